/*
 * Checks the voucher card node: opening on a new voucher, lines typed into the table, the band
 * cells under the table, save, line delete, cut and paste, abandon, paging, offset, cash-flow and
 * difference analysis, assistant info, the rate rebuild, the card's game, the bridge, subject data
 * power and the configuration lookup. Columns and band cells are addressed by integer voucher keys
 * through column() and band(). enter() and saved() build the balanced two-line voucher many tests
 * start from. The model's getValue(-1, 0) gives the whole voucher on the card, and shown() takes
 * its key from it. Tests that change shared rows, the currency mode and data power, undo the
 * change in finally.
 */
package nc.ui.gl.vouchercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.voucherlist.ListModel;
import nc.ui.gl.voucherlist.ListView;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.gl.uicfg.voucher.VoucherCell;
import nc.ui.gl.voucher.dlg.Diamonds;
import nc.ui.glpub.UiManager;
import nc.ui.pub.bill.BillScrollPane;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.ui.gl.cachefeed.GlBizzDocAccessor;
import nc.ui.gl.voucher.ref.DetailAssistantRefPane;
import nc.ui.gl.voucherrela.VoucherRelation;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.uicfg.UIConfigVO;

import org.junit.Test;

/** The voucher card node: it opens on a new voucher, takes lines, and shows a stored voucher. */
public class VoucherCardTest {
	/** Leaving an unsaved card is answered Yes (save), the saved hint OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.YES_OPTION);

	/**
	 * Searches the component tree depth first and returns the first VoucherToftPanel, or null when
	 * none is found. A matching child is searched twice: once to test it and once to return it.
	 */
	public static VoucherToftPanel card(Component c) {
		if (c instanceof VoucherToftPanel)
			return (VoucherToftPanel) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				if (card(k) != null)
					return card(k);
		return null;
	}

	private static VoucherToftPanel openPrepare() throws Exception {
		// Opening the voucher node with its default parameters gives the preparing card.
		return card(Launcher.open(Launcher.find("voucher")).getPanel());
	}

	@Test
	public void prepareCardOpensOnANewEditableVoucherWithItsButtons() throws Exception {
		VoucherToftPanel p = openPrepare();
		assertEquals("preparevoucher", p.getFunctionName());
		// getValue(-1, 0) on the model returns the whole voucher rather than one cell.
		VoucherVO v = (VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		assertNotNull(v);
		assertNull(v.getPk_voucher());
		assertEquals("GLORGBOOK00000000001", v.getPk_glorgbook());
		// Either an active editor or an editable voucher UI counts as editable.
		assertTrue(p.getVoucherPanel().isEditing() || p.getVoucherPanel().getVoucherUI().isEditable());
		boolean print = false;
		// Buttons with a null code are skipped; one button coded as print is enough.
		for (ButtonObject b : p.getButtons())
			print |= b.getCode() != null && b.getCode().equals("打印");
		assertTrue(print);
	}

	@Test
	public void aLineEnteredInTheTableGoesToTheVoucherBySubjectCode() throws Exception {
		VoucherToftPanel p = openPrepare();
		VoucherUI ui = (VoucherUI) p.getVoucherPanel().getVoucherUI();
		JTable t = ui.getTablePane().getTable();
		int subj = -1, debit = -1;
		// Looks up column positions by identifier: key 103 holds the subject and key 114 the
		// debit.
		for (int i = 0; i < t.getColumnCount(); i++) {
			Object key = t.getColumnModel().getColumn(i).getIdentifier();
			if (new Integer(103).equals(key))
				subj = i;
			if (new Integer(114).equals(key))
				debit = i;
		}
		assertTrue(subj >= 0 && debit >= 0);
		assertTrue(t.getRowCount() >= 1);
		// Writing through the table's model still reaches the voucher. Code 1001 resolves to the
		// subject's key, and the cell then shows code and name.
		t.getModel().setValueAt("1001", 0, subj);
		t.getModel().setValueAt("250", 0, debit);
		DetailVO d = ((VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getDetail(0);
		assertEquals("ACCSUBJ0000000000001", d.getPk_accsubj());
		assertEquals(250, d.getDebitamount().doubleValue(), 0.001);
		assertEquals("1001 库存现金", String.valueOf(t.getModel().getValueAt(0, subj)));
	}

	/** The text of the card's cell (the band under the table) of the voucher key. */
	private static String band(VoucherToftPanel p, int key) {
		// Reads the label's text on the event thread. It throws AssertionError when no cell
		// carries the key.
		for (VoucherCell c : User.all(p, VoucherCell.class))
			if (c.getVoucherKey().intValue() == key)
				return User.onEdt(() -> c.getLValue().getText());
		throw new AssertionError("no cell " + key);
	}

	@Test
	public void theBandUnderTheTableShowsTheAmountInWordsAndTheDifferenceWhileEntering() throws Exception {
		VoucherToftPanel p = openPrepare();
		// enter() puts 5000 on the debit of row 0 and on the credit of row 1, so the voucher
		// balances and cell 208 shows the amount in words.
		enter(p, "合计测试", "1001", "600101", "5000");
		assertEquals("伍仟元整", band(p, 208));
		JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		// Lowering the credit to 4990 unbalances the voucher: the words clear, and cell 218 shows
		// 5000 − 4990 = 10.00.
		User.edit(t, 1, column(t, 118), "4990");
		assertEquals("", band(p, 208));
		assertEquals("10.00", band(p, 218));
	}

	@Test
	public void theCellsUnderTheTableShowTheSelectedRowsLineWhileEnteringAndAfterSaving() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		VoucherToftPanel p = card(f.getPanel());
		enter(p, "分录栏测试", "1001", "600101", "5000");
		JTable t = User.table(f.getPanel());
		// the row being entered stays selected, and the cells follow what is typed in it
		User.onEdt(() -> t.setRowSelectionInterval(1, 1));
		User.edit(t, 1, column(t, 118), "3000");
		assertEquals(1, t.getSelectedRow());
		assertEquals("3000.00", band(p, 310));
		// A third line crediting 2000 makes 3000 + 2000 balance the 5000 debit, and cell 310
		// follows that line.
		User.edit(t, 2, column(t, 103), "600102");
		User.edit(t, 2, column(t, 118), "2000");
		assertEquals("2000.00", band(p, 310));
		User.press(f, "保存");
		assertNotNull(shown(p));
		// After the save, selecting row 1 again shows its stored 3000.
		User.onEdt(() -> t.setRowSelectionInterval(1, 1));
		assertEquals("3000.00", band(p, 310));
		// a deleted line is no longer shown: the cells show the first row's, as on opening
		User.press(f, "删行");
		assertEquals(3, t.getRowCount());
		assertEquals("5000.00", band(p, 310));
	}

	/** The stored lines of the card's voucher in their order: number and explanation. */
	private static String storedLines(VoucherToftPanel p) {
		StringBuilder s = new StringBuilder();
		// Only rows whose dr is null or 0 are read, in detailindex order. Each row is written as
		// "index explanation", joined by commas.
		for (Object[] r : nc.stub.server.ServerDB.query("select detailindex, explanation from gl_detail where pk_voucher=? and isnull(dr,0)=0 order by detailindex",
				shown(p)))
			s.append(s.length() == 0 ? "" : ", ").append(r[0]).append(' ').append(r[1]);
		return s.toString();
	}

	@Test
	public void linesAreNumberedAfreshAfterADeleteAndKeepTheirOrderAfterACutAndPaste() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		VoucherToftPanel p = card(f.getPanel());
		JTable t = User.table(f.getPanel());
		// Each entry gives the explanation, the subject, the amount column's key (114 debit, 118
		// credit) and the amount. Once the second line is deleted, the 500 debit equals the
		// credits 400 + 100.
		String[][] lines = { { "甲", "1001", "114", "500" }, { "删", "600101", "118", "100" }, { "乙", "600101", "118", "400" },
				{ "丙", "600101", "118", "100" } };
		for (int i = 0; i < lines.length; i++) {
			User.edit(t, i, column(t, 109), lines[i][0]);
			User.edit(t, i, column(t, 103), lines[i][1]);
			User.edit(t, i, column(t, Integer.parseInt(lines[i][2])), lines[i][3]);
		}
		User.onEdt(() -> t.setRowSelectionInterval(1, 1));
		User.press(f, "删行");
		User.press(f, "保存");
		// After the delete the stored indexes run 1 to 3 with no gap.
		assertEquals("1 甲, 2 乙, 3 丙", storedLines(p));
		// The third line is cut and pasted at row 0, so after save and refresh the explanations
		// read in the new order.
		User.onEdt(() -> t.setRowSelectionInterval(2, 2));
		User.press(f, "剪切");
		User.onEdt(() -> t.setRowSelectionInterval(0, 0));
		User.press(f, "粘贴");
		User.press(f, "保存");
		User.press(f, "刷新");
		assertEquals("丙 甲 乙", t.getValueAt(0, column(t, 109)) + " " + t.getValueAt(1, column(t, 109)) + " " + t.getValueAt(2, column(t, 109)));
		// The currency cell, key 304, of the first row still shows CNY after the paste.
		assertEquals("CNY", t.getValueAt(0, column(t, 304)));
	}

	@Test
	public void aZeroTypedIntoALinesLocalDebitClearsItsDebitAmount() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		JTable t = User.table(f.getPanel());
		User.edit(t, 0, column(t, 103), "1001");
		User.edit(t, 0, column(t, 114), "500");
		// Key 116 is the local debit; a zero typed there after a debit of 500 clears both amounts.
		User.edit(t, 0, column(t, 116), "0");
		DetailVO d = ((VoucherVO) card(f.getPanel()).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getDetail(0);
		assertEquals(0, d.getLocaldebitamount().doubleValue(), 0.001);
		assertEquals(0, d.getDebitamount().doubleValue(), 0.001);
	}

	@Test
	public void anExplanationTypedOnALineThatIsACommonOneFillsItsSubject() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		JTable t = User.table(f.getPanel());
		// An explanation that matches a common one fills subject 1001 into the line.
		User.edit(t, 0, column(t, 109), "提取现金");
		assertEquals("1001 库存现金", String.valueOf(t.getValueAt(0, column(t, 103))));
		assertEquals("ACCSUBJ0000000000001", ((VoucherVO) card(f.getPanel()).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0)))
				.getDetail(0).getPk_accsubj());
	}

	@Test
	public void aDateTypedIntoTheDateFieldSetsThePeriodAndIsStored() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		VoucherToftPanel p = card(f.getPanel());
		// The date typed into RefDate is reflected at once in cell 620 as year and period, and
		// both are stored with the voucher.
		User.type(p, "RefDate", "2026-02-09");
		assertEquals("2026-02", band(p, 620));
		enter(p, "日期测试", "1001", "600101", "90");
		User.press(f, "保存");
		Object[] stored = nc.stub.server.ServerDB.query("select prepareddate, period from gl_voucher where pk_voucher=?", shown(p)).get(0);
		assertEquals("2026-02-09", stored[0]);
		assertEquals("02", stored[1]);
	}

	/**
	 * Returns -1 when no column carries the key, and callers pass the result straight to the
	 * table.
	 */
	private static int column(JTable t, int key) {
		for (int i = 0; i < t.getColumnCount(); i++)
			if (new Integer(key).equals(t.getColumnModel().getColumn(i).getIdentifier()))
				return i;
		return -1;
	}

	/** Enters two lines on the card's table: the amount to the debit of one subject and the credit of the other. */
	public static void enter(VoucherToftPanel p, String explanation, String debit, String credit, String amount) {
		// Writes through the table model, not through a cell editor. The same amount goes to both
		// sides, so the voucher balances.
		JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		t.getModel().setValueAt(explanation, 0, column(t, 109));
		t.getModel().setValueAt(debit, 0, column(t, 103));
		t.getModel().setValueAt(amount, 0, column(t, 114));
		t.getModel().setValueAt(credit, 1, column(t, 103));
		t.getModel().setValueAt(amount, 1, column(t, 118));
	}

	/** Opens the card node, enters a voucher of two lines and saves it. */
	public static Launcher.NodeFrame saved(String explanation, String debit, String credit, String amount) throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		enter(card(f.getPanel()), explanation, debit, credit, amount);
		User.press(f, "保存");
		return f;
	}

	@Test
	public void anAbandonedVoucherChangedOnTheCardIsRefusedOnSaveAndStaysAsStored() throws Exception {
		Launcher.NodeFrame f = saved("作废测试", "1001", "600101", "700");
		// After abandon, both sides are raised to 800 and a save is refused with a resource code,
		// while the server keeps the total of 700.
		User.press(f, "作废");
		JTable t = User.table(f.getPanel());
		User.edit(t, 0, column(t, 114), "800");
		User.edit(t, 1, column(t, 118), "800");
		User.press(f, "保存");
		assertEquals("UPP20021005-000066", card(f.getPanel()).getErrorMessage());
		VoucherVO stored = nc.vo.glcom.tools.GLPubProxy.getRemoteVoucher().queryByPk(shown(card(f.getPanel())));
		assertEquals(700, stored.getTotaldebit().doubleValue(), 0.001);
		User.press(f, "取消作废");
		// After unabandon the same edits save, and the status line is empty again.
		User.press(f, "保存");
		assertEquals("a good save clears the refusal", "", f.getMessage().trim());
	}

	@Test
	public void aVoucherEnteredOnTheCardIsSavedWhenTheCardIsLeft() throws Exception {
		VoucherToftPanel p = openPrepare();
		enter(p, "保存测试", "1001", "600101", "321");
		// Rows with this explanation are counted first, so rows left by earlier runs do not change
		// the result.
		int before = nc.stub.server.ServerDB.query("select 1 from gl_voucher where explanation=? and isnull(dr,0)=0", "保存测试").size();
		// Back to list is pressed through onButtonClicked. With the class rule's Yes answer,
		// leaving stores the voucher, and the count rises by exactly one.
		for (ButtonObject b : p.getButtons())
			if ("返回列表".equals(b.getCode()))
				p.onButtonClicked(b);
		assertEquals("", p.getErrorMessage());
		assertEquals(before + 1,
				nc.stub.server.ServerDB.query("select 1 from gl_voucher where explanation=? and totaldebit=321 and isnull(dr,0)=0", "保存测试").size());
	}

	@Test
	public void aNewVoucherOffersItsBooksTypesAndIsSavedWithTheOneChosen() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		VoucherToftPanel p = card(f.getPanel());
		VoucherTypeComboBox types = User.find(p, VoucherTypeComboBox.class);
		// The book offers four voucher types, and the combo's editor does not accept typing.
		assertEquals(4, types.getItemCount());
		assertFalse("a type is chosen, not typed", ((JTextComponent) types.getEditor().getEditorComponent()).isEditable());
		User.onEdt(() -> types.setSelectedPk("VTYPE000000000000003"));
		enter(p, "类别测试", "1001", "600101", "40");
		User.press(f, "保存");
		// The key is read from the model after the save.
		String pk = ((VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getPk_voucher();
		assertEquals("VTYPE000000000000003", nc.stub.server.ServerDB.query("select pk_vouchertype from gl_voucher where pk_voucher=?", pk).get(0)[0]);
	}

	/**
	 * Returns null for a card whose voucher has never been saved.
	 */
	private static String shown(VoucherToftPanel p) {
		return ((VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getPk_voucher();
	}

	@Test
	public void browsingStepsThroughTheListTheCardCameFromAndACardOnItsOwnStaysPut() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		// On a card opened on its own, the paging buttons raise no error and the card stays on its
		// unsaved voucher.
		for (String b : new String[] { "首页", "上一页", "下一页", "末页" })
			User.press(f, b);
		assertEquals("", card(f.getPanel()).getErrorMessage());
		assertNull(shown(card(f.getPanel())));

		Launcher.NodeFrame l = User.open("voucherquery");
		ListModel list = ((ListView) ((UiManager) l.getPanel()).getCurrentPanel()).getListModel();
		User.press(l, "查询", QueryConditionDialog.class, d -> {
			d.setYearPeriod("2026", "01");
			d.closeOK();
		});
		// At least three rows are needed so that row 1 has a row on each side.
		assertTrue(list.size() >= 3);
		User.onEdt(() -> User.table(l.getPanel()).setRowSelectionInterval(1, 1));
		User.press(l, "卡片显示");
		VoucherToftPanel c = card(l.getPanel());
		assertEquals(list.getVoucherVO(1).getPk_voucher(), shown(c));
		User.press(l, "下一页");
		// Next moves to row 2, and the type combo follows that voucher's own type.
		assertEquals(list.getVoucherVO(2).getPk_voucher(), shown(c));
		assertEquals("the voucher's own type", list.getVoucherVO(2).getPk_vouchertype(), User.find(c, VoucherTypeComboBox.class).getSelectedPk());
		// Three presses of previous from row 2 end on row 0: the press past the first row stays
		// put without an error.
		User.press(l, "上一页");
		User.press(l, "上一页");
		User.press(l, "上一页");
		assertEquals(list.getVoucherVO(0).getPk_voucher(), shown(c));
		assertEquals("", c.getErrorMessage());
	}

	@Test
	public void aCancelAtTheSavePromptOfFirstOrLastKeepsTheUnsavedOffset() throws Exception {
		String pk = shown(card(saved("翻页取消测试", "1001", "600101", "60").getPanel()));
		// The saved voucher is marked checked and tallied by two other users on the server before
		// the offset list is queried.
		VoucherVO tallied = nc.vo.glcom.tools.GLPubProxy.getRemoteVoucher().queryByPk(pk);
		tallied.setPk_checked("USER0000000000000002");
		tallied.setPk_manager("USER0000000000000003");
		nc.vo.glcom.tools.GLPubProxy.getRemoteVoucher().save(tallied, Boolean.TRUE);
		Launcher.NodeFrame l = User.open("voucheroffset");
		ListModel list = ((ListView) ((UiManager) l.getPanel()).getCurrentPanel()).getListModel();
		User.press(l, "查询", QueryConditionDialog.class, d -> {
			d.setYearPeriod("2026", "12");
			d.closeOK();
		});
		int row = 0;
		// Walks the list to the saved voucher's row; r is a final copy for the lambda.
		while (!pk.equals(list.getVoucherVO(row).getPk_voucher()))
			row++;
		int r = row;
		User.onEdt(() -> User.table(l.getPanel()).setRowSelectionInterval(r, r));
		User.press(l, "卡片显示");
		// The offset puts a new, unsaved voucher on the card that refers to the original.
		User.press(l, "冲销", nc.ui.gl.voucher.dlg.OffsetTypeDialog.class, d -> User.click(d, "UPP20021005-000192")); // red
		VoucherToftPanel c = card(l.getPanel());
		for (String b : new String[] { "首页", "末页" }) {
			// First and last ask whether to save; the prompt is answered Cancel. The card keeps
			// the unsaved offset: no key, and offervoucher still set to the original.
			User.press(l, b, javax.swing.JDialog.class, d -> User.find(d, javax.swing.JOptionPane.class).setValue(javax.swing.JOptionPane.CANCEL_OPTION));
			VoucherVO v = (VoucherVO) c.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
			assertNull(b, v.getPk_voucher());
			assertEquals(b, pk, v.getOffervoucher());
		}
	}

	@Test
	public void aCashFlowItemChosenForALineIsStoredAsItsCaseWhenTheVoucherIsSaved() throws Exception {
		Launcher.NodeFrame f = saved("现金流量测试", "1001", "600101", "500");
		User.press(f, "现金流量分析", CFAnalyzeJitUI.class, d -> {
			// The dialog gets line number 1, an item typed as 1101 in the cell editor, then OK,
			// which closes it.
			User.click(d, "UC001-0000012"); // a line, typed the number of the voucher's cash line
			JTable t = User.find(d, BillScrollPane.class).getTable();
			User.edit(t, 0, 0, "1");
			t.setRowSelectionInterval(0, 0);
			t.editCellAt(0, 5);
			User.type(d, "mainCfItemPane", "1101");
			User.click(d, "UC001-0000044");
			assertFalse(d.isShowing());
		});
		// a receipt (an inflow) on the cash debit counts positive
		assertSaved(f, 0, "select pk_cashflow, money from gl_cashflowcase where pk_detail=?", "CASHFLOW000000000001", 500);
	}

	@Test
	public void theCashFlowAnalysisGivesTheBankLineOfAReceiptTheItemOfTheReceivable() throws Exception {
		// Bank 100201 is debited and receivable 1122 credited 800; the analysis gives the bank
		// line the cash-flow item that is checked.
		Launcher.NodeFrame f = saved("现金流量分析测试", "100201", "1122", "800");
		User.press(f, "现金流量分析", CFAnalyzeJitUI.class, d -> {
			User.click(d, "UPP2002gl55-000370"); // load the lines
			assertEquals("100201 工商银行", User.find(d, BillScrollPane.class).getTable().getValueAt(0, 1));
			User.click(d, "UPP2002gl55-000368"); // analyse
			User.click(d, "UC001-0000044");
		});
		assertSaved(f, 0, "select pk_cashflow, money from gl_cashflowcase where pk_detail=?", "CASHFLOW000000000001", 800);
	}

	/** Saves the card's voucher; the query finds one row for its line: the item and amount given. */
	private static void assertSaved(Launcher.NodeFrame f, int line, String sql, String item, double amount) {
		User.press(f, "保存");
		VoucherVO v = (VoucherVO) card(f.getPanel()).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		java.util.List<Object[]> rows = nc.stub.server.ServerDB.query(sql, v.getDetail(line).getPk_detail());
		assertEquals(1, rows.size());
		assertEquals(item, rows.get(0)[0]);
		assertEquals(amount, ((Number) rows.get(0)[1]).doubleValue(), 0.001);
	}

	@Test
	public void anExpenseLineAnalysedOnTheCardStoresItsDifferenceItem() throws Exception {
		Launcher.NodeFrame f = saved("差异测试", "660201", "1001", "300");
		User.press(f, "差异分析", DiffAnalyzeUI.class, d -> {
			// The mode is chosen, automatic analysis is run and OK closes the dialog.
			User.choose(d, "analyTypeBox", "各分录单独分析直接计入各分录");
			User.click(d, "自动分析");
			User.click(d, "确定");
			assertFalse(d.isShowing());
		});
		// office expenses take the administrative expenses' item; an expense on the debit side counts positive
		assertSaved(f, 0, "select mainitem, amount from gl_diffanalyze where pk_detail=? and isnull(dr,0)=0", "DIFFANALY00000000002", 300);
	}

	@Test
	public void anIncomeLineChosenByItsNumberInTheDifferenceAnalysisProposesItsCreditAmount() throws Exception {
		Launcher.NodeFrame f = saved("差异收入测试", "1001", "600101", "500");
		User.press(f, "差异分析", DiffAnalyzeUI.class, d -> {
			User.click(d, "增行");
			JTable t = User.find(d, BillScrollPane.class).getTable();
			// Line number 2 is the income line of 600101, and column 5 proposes its credit of 500.
			User.edit(t, 0, 0, "2");
			assertEquals(500, ((nc.vo.pub.lang.UFDouble) t.getValueAt(0, 5)).doubleValue(), 0.001);
			User.click(d, "取消");
		});
	}

	@Test
	public void theAutomaticDifferenceAnalysesSignACreditExpenseLineAsACredit() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		JTable table = User.table(f.getPanel());
		String[][] lines = { { "660201", "114", "300" }, { "660202", "118", "100" }, { "1001", "118", "200" } };
		for (int i = 0; i < lines.length; i++) {
			User.edit(table, i, column(table, 103), lines[i][0]);
			User.edit(table, i, column(table, Integer.parseInt(lines[i][1])), lines[i][2]);
		}
		User.press(f, "保存");
		User.press(f, "差异分析", DiffAnalyzeUI.class, d -> {
			JTable t = User.find(d, BillScrollPane.class).getTable();
			for (String type : new String[] { "各分录单独分析直接计入各分录", "分析为对应分录，按财务方匹配", "分析为对应分录，按预算方匹配" }) {
				User.choose(d, "analyTypeBox", type);
				User.click(d, "自动分析");
				StringBuilder s = new StringBuilder();
				for (int r = 0; r < t.getRowCount(); r++)
					s.append(t.getValueAt(r, 0)).append(' ').append(((nc.vo.pub.lang.UFDouble) t.getValueAt(r, 5)).intValue()).append(';');
				assertEquals(type, "1 300;2 -100;", s.toString());
			}
			User.click(d, "取消");
		});
	}

	/** The card on February's stored voucher: a cash-flow case of 1,500 on its bank line (2), a difference of 300 on its expense line (1). */
	private static Launcher.NodeFrame february() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		VoucherVO v = nc.vo.glcom.tools.GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000005");
		// The sample is shown through invoke with showVoucher on the event thread, as stored and
		// unchanged.
		User.onEdt(() -> card(f.getPanel()).invoke(v, "showVoucher"));
		return f;
	}

	@Test
	public void aStoredCashFlowCaseAndDifferenceAreShownAndStayOnceAfterTheirOKAndASave() throws Exception {
		Launcher.NodeFrame f = february();
		User.press(f, "现金流量分析", CFAnalyzeJitUI.class, d -> {
			JTable t = User.find(d, BillScrollPane.class).getTable();
			// Row 0 gives the line number in column 0, the item name in column 5 and the amount in
			// column 7.
			assertEquals("2 支付的其他与经营活动有关的现金 1500.00", t.getValueAt(0, 0) + " " + t.getValueAt(0, 5) + " " + t.getValueAt(0, 7));
			User.click(d, "UC001-0000044");
		});
		User.press(f, "差异分析", DiffAnalyzeUI.class, d -> {
			JTable t = User.find(d, BillScrollPane.class).getTable();
			assertEquals("1 折旧年限差异 300", t.getValueAt(0, 0) + " " + t.getValueAt(0, 4) + " " + t.getValueAt(0, 5));
			User.click(d, "确定");
		});
		// After OK and a save, each line still has exactly one row, so confirming the stored
		// values did not duplicate them.
		assertSaved(f, 1, "select pk_cashflow, money from gl_cashflowcase where pk_detail=?", "CASHFLOW000000000004", 1500);
		assertSaved(f, 0, "select mainitem, amount from gl_diffanalyze where pk_detail=? and isnull(dr,0)=0", "DIFFANALY00000000003", 300);
	}

	@Test
	public void anAmountChangedOnBothSidesOfAStoredSampleVoucherIsStored() throws Exception {
		Launcher.NodeFrame f = february();
		JTable t = User.table(f.getPanel());
		// Changing both sides to 1600 keeps the voucher balanced; rows are read in detailindex
		// order.
		User.edit(t, 0, column(t, 114), "1600");
		User.edit(t, 1, column(t, 118), "1600");
		User.press(f, "保存");
		User.press(f, "刷新");
		assertEquals("", card(f.getPanel()).getErrorMessage());
		java.util.List<Object[]> rows = nc.stub.server.ServerDB.query("select debitamount, creditamount from gl_detail where pk_voucher=? and isnull(dr,0)=0"
				+ " order by detailindex", "VOUCHER0000000000005");
		assertEquals(1600, ((Number) rows.get(0)[0]).doubleValue(), 0.001);
		assertEquals(1600, ((Number) rows.get(1)[1]).doubleValue(), 0.001);
	}

	@Test
	public void aCopyStoresItsOwnCashFlowCaseAndDifferenceAndTheOriginalKeepsItsOwn() throws Exception {
		Launcher.NodeFrame f = february();
		// The copy is saved by assertSaved, which finds one row for each of its own lines. The
		// original's lines keep their rows under their own keys.
		User.press(f, "复制凭证");
		assertSaved(f, 1, "select pk_cashflow, money from gl_cashflowcase where pk_detail=?", "CASHFLOW000000000004", 1500);
		assertSaved(f, 0, "select mainitem, amount from gl_diffanalyze where pk_detail=? and isnull(dr,0)=0", "DIFFANALY00000000003", 300);
		assertFalse("VOUCHER0000000000005".equals(shown(card(f.getPanel()))));
		// the original's stay on its lines
		assertEquals(1, nc.stub.server.ServerDB.query("select 1 from gl_cashflowcase where pk_detail=? and money=1500", "DETAIL00000000000011").size());
		assertEquals(1, nc.stub.server.ServerDB.query("select 1 from gl_diffanalyze where pk_detail=? and amount=300 and isnull(dr,0)=0",
				"DETAIL00000000000010").size());
	}

	/** The voucher's line as stored: its assistant id and the values stored under that id. */
	private static String storedAss(Launcher.NodeFrame f, int line) {
		VoucherVO v = (VoucherVO) card(f.getPanel()).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		StringBuilder s = new StringBuilder();
		// Joins the line's assistant id with its free values in checktype order and writes "assid
		// code code…".
		for (Object[] r : nc.stub.server.ServerDB.query("select d.assid, f.valuecode from gl_detail d join gl_freevalue f on f.assid=d.assid"
				+ " where d.pk_detail=? order by f.checktype", v.getDetail(line).getPk_detail()))
			s.append(s.length() == 0 ? r[0] : "").append(' ').append(r[1]);
		return s.toString();
	}

	@Test
	public void aCustomerChosenInTheAssistantCellIsSavedUnderItsStoredAssistantId() throws Exception {
		Launcher.NodeFrame f = User.open("voucher");
		enter(card(f.getPanel()), "辅助测试", "1122", "600102", "5000");
		JTable t = ((VoucherUI) card(f.getPanel()).getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		// Opening the editor gives the assistant reference pane. Its button opens VoucherRelation,
		// answered by choosing a customer, and stopCellEditing commits the choice.
		assertTrue(t.editCellAt(0, column(t, 108)));
		User.answer(VoucherRelation.class, d -> {
			User.choose(d, "客户", "C002 北方电子股份有限公司");
			User.click(d, "确定");
		}, () -> ((DetailAssistantRefPane) t.getEditorComponent()).getUIButton().doClick());
		t.getCellEditor().stopCellEditing();
		assertEquals("客户:北方电子股份有限公司", t.getValueAt(0, column(t, 108)));
		User.press(f, "保存");
		// The customer is saved under an assistant id that is already stored, with code C002.
		assertEquals("ASSID000000000000002 C002", storedAss(f, 0));
		// Reopening the voucher through a bridge shows the same assistant text.
		VoucherBridge bridge = new VoucherBridge();
		bridge.setVoucherPk(shown(card(f.getPanel())));
		JTable again = ((VoucherUI) card(bridge).getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		assertEquals("客户:北方电子股份有限公司", again.getValueAt(0, column(again, 108)));
	}

	@Test
	public void aDepartmentAndPersonGivenInTheAssistantInfoAreSavedUnderANewAssistantId() throws Exception {
		Launcher.NodeFrame f = saved("辅助信息测试", "660202", "1001", "450");
		User.onEdt(() -> User.table(f.getPanel()).setRowSelectionInterval(0, 0));
		User.press(f, "辅助信息", VoucherRelation.class, d -> {
			User.choose(d, "部门", "03 销售部");
			User.choose(d, "人员", "003 孙强");
			User.click(d, "确定");
		});
		User.press(f, "保存");
		// A department and person not stored together get a new id made of ASS and digits, holding
		// codes 03 and 003.
		assertTrue(storedAss(f, 0), storedAss(f, 0).matches("ASS\\d+ 03 003"));
		// Subject conversion changes only how the line is shown; the model still counts as saved.
		User.press(f, "科目转换");
		assertEquals("660202 差旅费", User.table(f.getPanel()).getValueAt(0, 2));
		assertTrue("shown otherwise, not edited", ((VoucherModel) card(f.getPanel()).getVoucherPanel().getVoucherModel()).isSaved());
	}

	@Test
	public void aBillDateThatIsNoDateIsRefusedWithAMessageAndTheAssistantInfoStaysOpen() throws Exception {
		Launcher.NodeFrame f = saved("票据日期测试", "660202", "1001", "120");
		User.onEdt(() -> User.table(f.getPanel()).setRowSelectionInterval(0, 0));
		User.press(f, "辅助信息", VoucherRelation.class, d -> {
			java.util.List<JTextComponent> fields = User.all(d, JTextComponent.class);
			// The last text field is the bill date. Day 32 is refused with a message and the
			// dialog stays open; a valid date then reaches the line's checkdate.
			JTextComponent date = fields.get(fields.size() - 1);
			date.setText("2026-12-32");
			User.click(d, "确定");
			assertTrue(d.isShowing());
			assertEquals("票据日期格式不正确", User.lastBox());
			date.setText("2026-12-15");
			User.click(d, "确定");
		});
		VoucherVO v = (VoucherVO) card(f.getPanel()).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		assertEquals("2026-12-15", String.valueOf(v.getDetail(0).getCheckdate()));
	}

	@Test
	public void rate2EditedOnAForeignDebitLineWithOnlyALocalAmountRebuildsTheDebitByThatCurrencysMode() throws Exception {
		// Sets conversion mode N for the second currency; finally puts Y back.
		nc.stub.server.ServerDB.update("update bd_currinfo set convmode='N' where pk_currtype=?", "CURR0000000000000002");
		try {
			VoucherToftPanel p = openPrepare();
			JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
			User.edit(t, 0, column(t, 103), "1001");
			// The currency is set through the model, key 104. Local debit 710, debit 0 and rate2
			// (key 112) of 7.2 rebuild the debit as 710 × 7.2 = 5112.
			User.onEdt(() -> p.getVoucherPanel().getVoucherModel().setValue(0, new Integer(104), "CURR0000000000000002"));
			User.edit(t, 0, column(t, 116), "710");
			User.edit(t, 0, column(t, 114), "0");
			User.edit(t, 0, column(t, 112), "7.2");
			DetailVO d = ((VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0))).getDetail(0);
			assertEquals("dividing mode: debit = local x rate", 5112, d.getDebitamount().doubleValue(), 0.001);
		} finally {
			nc.stub.server.ServerDB.update("update bd_currinfo set convmode='Y' where pk_currtype=?", "CURR0000000000000002");
		}
	}

	@Test
	public void startPressedAgainInTheGameOfTheCardsCellLeavesOneFallingThread() throws Exception {
		VoucherToftPanel p = openPrepare();
		// Clicking cell 27's label opens the Diamonds game window.
		for (VoucherCell c : User.all(p, VoucherCell.class))
			if (c.getVoucherKey().intValue() == 27)
				User.onEdt(() -> c.getLValue().dispatchEvent(new java.awt.event.MouseEvent(c.getLValue(), java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 20, false)));
		Diamonds d = null;
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w instanceof Diamonds && w.isShowing())
				d = (Diamonds) w;
		User.click(d, "UPP20021005-000211");
		User.click(d, "UPP20021005-000211");
		Thread.sleep(700);
		// After start is pressed twice and 700 ms pass, threads are counted by class name; stop is
		// pressed before the assertion.
		long falling = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().startsWith(Diamonds.class.getName())).count();
		User.click(d, "UPP20021005-000212");
		assertEquals(1, falling);
	}

	@Test
	public void aPieceThatFillsTheTopRowOfTheCardsGameClearsItBeforeTheNextPieceComes() {
		Diamonds.Matrix m = Diamonds.Matrix.newInstance();
		// On the 20 × 10 board the top row is full except column 4, and every other row is full
		// except column 0.
		boolean[][] board = new boolean[20][10];
		for (int i = 0; i < 20; i++)
			for (int j = 0; j < 10; j++)
				board[i][j] = i == 0 ? j != 4 : j != 0;
		m.setBackgroundMatrix(board);
		java.util.List<String> events = new java.util.ArrayList<String>();
		// On stopDown the listener supplies the next one-cell piece, as the game would.
		m.addPropertyChangeListener(e -> {
			events.add(e.getPropertyName());
			if ("stopDown".equals(e.getPropertyName()))
				m.setActiveMatrix(new boolean[][] { { true } });
		});
		m.setActiveMatrix(new boolean[][] { { true } });
		m.activeDown();
		// No over event, and an empty [0][0] afterwards, show the full top row was cleared first.
		assertFalse(events.toString(), events.contains("over"));
		assertFalse(m.getBackgroundMatrix()[0][0]);
	}

	@Test
	public void theBridgeShowsAStoredVoucherOnTheCard() throws Exception {
		VoucherBridge bridge = new VoucherBridge();
		// Setting a key builds a VoucherToftPanelForBridge showing that voucher with at least two
		// lines.
		bridge.setVoucherPk("VOUCHER0000000000002");
		VoucherToftPanel p = card(bridge);
		assertTrue(p instanceof VoucherToftPanelForBridge);
		VoucherVO v = (VoucherVO) p.getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
		assertEquals("VOUCHER0000000000002", v.getPk_voucher());
		assertTrue(((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable().getRowCount() >= 2);
	}

	@Test
	public void aBookThatLimitsSubjectsShowsTheUserOnlyTheLinesOfTheSubjectsGrantedToThem() throws Exception {
		// Data power is turned on for the book and the user is granted only subject 3.
		// forgetCachedCalendar is called before the change and again after undoing it.
		nc.stub.server.ServerDB.update("insert into gl_para (pk_glorgbook, paracode, paravalue) values ('GLORGBOOK00000000001', 'datapower', 'Y')");
		nc.stub.server.ServerDB.update("insert into sm_datapower (pk_datapower, pk_org, resourcetable, pk_user, pk_doc) values (?, ?, ?, ?, ?)",
				"DATAPOWER00000000001", "GLORGBOOK00000000001", "bd_accsubj", "USER0000000000000001", "ACCSUBJ0000000000003");
		nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		try {
			VoucherBridge bridge = new VoucherBridge();
			bridge.setVoucherPk("VOUCHER0000000000002");
			VoucherVO v = (VoucherVO) card(bridge).getVoucherPanel().getVoucherModel().getValue(-1, new Integer(0));
			java.util.List<String> subjs = new java.util.ArrayList<String>();
			for (int i = 0; i < v.getNumDetails(); i++)
				if (v.getDetail(i).getPk_accsubj() != null)
					subjs.add(v.getDetail(i).getPk_accsubj());
			// Only lines of the granted subject reach the voucher's lines.
			assertEquals(java.util.Arrays.asList("ACCSUBJ0000000000003"), subjs);
		} finally {
			nc.stub.server.ServerDB.update("delete from gl_para where paracode = 'datapower'");
			// Removes every sm_datapower row, not just the one inserted.
			nc.stub.server.ServerDB.update("delete from sm_datapower");
			nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		}
	}

	@Test
	public void theCardConfigurationIsFoundByBookUserAndModule() {
		// The lookup key is book key, user key and module code joined; an unknown book gives null.
		UIConfigVO sign = GlBizzDocAccessor.getInstance().getVoucherConfigVO("GLORGBOOK00000000001" + "USER0000000000000001" + "20021010");
		assertNotNull(sign);
		assertFalse(sign.getButtons().length == 0);
		assertNull(GlBizzDocAccessor.getInstance().getVoucherConfigVO("NOBOOK" + "USER0000000000000001" + "20021010"));
	}
}
