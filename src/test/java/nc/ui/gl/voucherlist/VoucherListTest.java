/*
 * Drives the voucher list nodes (sign, query, list, check, tally, offset) through the stub host
 * the way a user would. Vouchers are saved through the remote voucher service, a node is opened by
 * its code, the query dialog is filled and confirmed, and the resulting JTable is read as rendered
 * text. Results are checked both on screen and in the database through ServerDB. The six March
 * vouchers are saved once for the whole class. Tests that need their own data save it in other
 * months so their queries see only those rows, and tests that change parameters or periods undo
 * them in finally and clear the cached calendar.
 */
package nc.ui.gl.voucherlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.voucher.dlg.OffsetTypeDialog;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucher.dlg.SignErrorDialog;
import nc.ui.gl.voucher.dlg.VoucherTallyBachDlg;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.gl.voucherquery.VoucherQueryCell;
import nc.ui.gl.voucherquery.VoucherQueryConditionPanel;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.glpub.UiManager;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The voucher lists as a user drives them: the query dialog's fields and its OK, the list's
 * buttons, the list's table; on six March vouchers of the test's own.
 */
public class VoucherListTest {
	/** The delete's question is answered Yes. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.YES_OPTION);

	public static final String JI = "VTYPE000000000000001", SHOU = "VTYPE000000000000002", FU = "VTYPE000000000000003",
			ZHUAN = "VTYPE000000000000004";
	public static final String CASH = "ACCSUBJ0000000000001", ICBC = "ACCSUBJ0000000000003", CCB = "ACCSUBJ0000000000004",
			RECEIVABLE = "ACCSUBJ0000000000005", GOODS = "ACCSUBJ0000000000007", COST = "ACCSUBJ0000000000016",
			OFFICE = "ACCSUBJ0000000000018", TRAVEL = "ACCSUBJ0000000000019";

	/** A voucher of one's own of 2026 (debit one subject, credit another), saved by the ledger's voucher service. */
	public static String save(String type, String date, String text, String debit, String credit, int amount, String checker)
			throws Exception {
		VoucherVO v = new VoucherVO();
		v.setPk_glorgbook("GLORGBOOK00000000001");
		v.setPk_glbook("GLBOOK00000000000001");
		v.setPk_glorg("GLORG000000000000001");
		v.setPk_sob("GLBOOK00000000000001");
		v.setPk_corp("1001");
		v.setPk_vouchertype(type);
		v.setYear("2026");
		// The date must be given as "MM-DD", and the period is its month: "03-12" gives period
		// "03" and prepared date 2026-03-12.
		v.setPeriod(date.substring(0, 2));
		v.setPrepareddate(new UFDate("2026-" + date));
		v.setPk_prepared("USER0000000000000001");
		// A null checker leaves the voucher unchecked; passing a user key makes it checked, which
		// the tally, delete and offset tests depend on.
		v.setPk_checked(checker);
		v.setExplanation(text);
		v.setPk_system("GL");
		v.setVoucherkind(0);
		v.setAttachment(0);
		v.setDiscardflag(UFBoolean.FALSE);
		v.setSignflag(UFBoolean.FALSE);
		DetailVO[] ds = new DetailVO[2];
		for (int i = 0; i < 2; i++) {
			ds[i] = new DetailVO();
			ds[i].setPk_accsubj(i == 0 ? debit : credit);
			ds[i].setPk_currtype("CURR0000000000000001");
			ds[i].setExplanation(text);
			// With a rate of 1 the local amounts equal the original ones.
			ds[i].setExcrate2(new UFDouble(1));
			UFDouble a = new UFDouble(amount), z = new UFDouble(0);
			ds[i].setDebitamount(i == 0 ? a : z);
			ds[i].setLocaldebitamount(i == 0 ? a : z);
			ds[i].setCreditamount(i == 1 ? a : z);
			ds[i].setLocalcreditamount(i == 1 ? a : z);
		}
		v.setDetails(ds);
		// The key of the first saved result is the pk_voucher that later SQL checks look up.
		return GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	/** The six March vouchers: 记 1, 付 1, 付 2, 收 1, 转 1, 记 2. */
	public static void march() throws Exception {
		save(JI, "03-02", "提取备用金", CASH, ICBC, 2000, null);
		save(FU, "03-05", "购买办公用品", OFFICE, CASH, 800, null);
		save(FU, "03-10", "差旅费报销", TRAVEL, CCB, 1200, null);
		save(SHOU, "03-12", "收到货款", ICBC, RECEIVABLE, 50000, null);
		save(ZHUAN, "03-20", "结转成本", COST, GOODS, 30000, null);
		save(JI, "03-25", "办公设备维修", OFFICE, CCB, 600, null);
	}

	/**
	 * These vouchers are never removed, and the March counts in the tests rely on them.
	 */
	@BeforeClass
	public static void setUp() throws Exception {
		march();
	}

	/** Chooses the months in the dialog's start and end period boxes. */
	public static void period(Container dialog, String from, String to) {
		// The first period box found is taken as the start and the second as the end.
		List<YearPeriodDatePane.PeriodComboBox> boxes = User.all(dialog, YearPeriodDatePane.PeriodComboBox.class);
		boxes.get(0).setSelectedItem(from);
		boxes.get(1).setSelectedItem(to);
	}

	/** Presses the node's query button, fills the period and the step's fields, presses OK; the list's table. */
	public static JTable query(Launcher.NodeFrame f, String button, String from, String to, Consumer<QueryConditionDialog> fields) {
		// The step's own fields are filled after the period, and the click on the confirm key
		// closes the dialog and runs the query.
		User.press(f, button, QueryConditionDialog.class, d -> {
			period(d, from, to);
			fields.accept(d);
			User.click(d, "UPP20021005-000158");
		});
		// The table is taken from the node's panel only after the dialog has closed.
		return User.table(f.getPanel());
	}

	static JTable query(Launcher.NodeFrame f, String from, String to, Consumer<QueryConditionDialog> fields) {
		return query(f, "查询", from, to, fields);
	}

	static JTable query(Launcher.NodeFrame f, String from, String to) {
		return query(f, from, to, d -> {
		});
	}

	/** The cell's text as the table shows it. */
	public static String cell(JTable t, int row, int col) {
		// Going through the renderer returns the displayed text, such as formatted amounts or
		// names, rather than the model value. A renderer that is not a JLabel falls back to
		// String.valueOf of the model value.
		Component c = t.prepareRenderer(t.getCellRenderer(row, col), row, col);
		return c instanceof JLabel ? ((JLabel) c).getText() : String.valueOf(t.getValueAt(row, col));
	}

	/** The column's texts, sorted. */
	public static List<String> column(JTable t, int col) {
		List<String> l = new ArrayList<String>();
		for (int r = 0; r < t.getRowCount(); r++)
			l.add(cell(t, r, col));
		// The result is sorted so that comparisons do not depend on the table's row order.
		return sorted(l.toArray(new String[l.size()]));
	}

	static List<String> sorted(String... texts) {
		List<String> l = new ArrayList<String>(Arrays.asList(texts));
		// A null comparator sorts the strings in their natural order.
		l.sort(null);
		return l;
	}

	/**
	 * Returns the first row whose rendered text in the column equals the text; otherwise it fails
	 * the test and names the missing text.
	 */
	static int row(JTable t, int col, String text) {
		for (int r = 0; r < t.getRowCount(); r++)
			if (text.equals(cell(t, r, col)))
				return r;
		throw new AssertionError("no row " + text);
	}

	@Test
	public void queryListsThePeriodsVouchers() throws Exception {
		Launcher.NodeFrame f = User.open("vouchersign");
		assertEquals(4, query(f, "01", "01").getRowCount());
		assertEquals(1, query(f, "02", "02").getRowCount());
		// Only the six vouchers from march() fall in March, because the other tests here save in
		// other months, so this count holds whatever order the tests run in.
		assertEquals(6, query(f, "03", "03").getRowCount());
	}

	@Test
	public void conditionsNarrowTheList() throws Exception {
		Launcher.NodeFrame f = User.open("voucherquery");
		assertEquals("two periods", 5, query(f, "01", "02").getRowCount());
		// Narrowing January to the untallied state leaves one voucher.
		JTable t = query(f, "01", "01", d -> User.choose(d, "VoucherState", "未记账"));
		assertEquals("only the untallied voucher", 1, t.getRowCount());
		assertEquals("报销差旅费", cell(t, 0, 3));
		// State is set back to 全部. Then the 付 type and a number from 2 leave only 付 2 of March's
		// two 付 vouchers, which is 差旅费报销.
		t = query(f, "03", "03", d -> {
			User.choose(d, "VoucherState", "全部");
			User.choose(d, "Vouchertype", "付款凭证");
			User.type(d, "VouchernoFrom", "2");
		});
		assertEquals(sorted("差旅费报销"), column(t, 3));
		// Type and starting number are emptied again, and May has no vouchers yet, so the list is
		// empty.
		t = query(f, "05", "05", d -> {
			User.choose(d, "Vouchertype", "");
			User.type(d, "VouchernoFrom", "");
		});
		assertEquals(0, t.getRowCount());
		// The May voucher is saved after the query, and refresh fills the same table object with
		// it without opening the dialog.
		save(FU, "05-06", "预付房租", RECEIVABLE, ICBC, 3000, null);
		User.press(f, "刷新");
		assertEquals("refresh runs the last query again", sorted("预付房租"), column(t, 3));
	}

	@Test
	public void printShowsEachVouchersDebitAndCreditTotals() throws Exception {
		Launcher.NodeFrame f = User.open("voucherquery");
		query(f, "03", "03");
		// The print preview's table is captured, and its columns are found by identifier rather
		// than by position.
		JTable p = User.preview(() -> User.press(f, "打印"));
		int r = 0;
		while (!"收到货款".equals(p.getValueAt(r, p.getColumnModel().getColumnIndex("voucher35"))))
			r++;
		// The receipt voucher of 50000 shows the same total on both sides because save always
		// balances it.
		assertEquals("50,000.00", p.getValueAt(r, p.getColumnModel().getColumnIndex("voucher78")));
		assertEquals("50,000.00", p.getValueAt(r, p.getColumnModel().getColumnIndex("voucher43")));
	}

	@Test
	public void wildcardsMatchTheSummarysWordsAndTheParentSubjectsChildren() throws Exception {
		Launcher.NodeFrame f = User.open("voucherquery");
		// 办公 matches two March summaries: 购买办公用品 and 办公设备维修.
		JTable t = query(f, "03", "03", d -> User.type(d, "FirstTextField", "办公"));
		assertEquals(sorted("办公设备维修", "购买办公用品"), column(t, 3));
		t = query(f, "03", "03", d -> {
			// The summary text from the previous query is emptied first.
			User.type(d, "FirstTextField", "");
			// The condition cell with key 103 gets a comma-separated list, and one of its entries
			// ends in an asterisk. The expected result leaves out only 购买办公用品, the one March
			// voucher whose subjects are OFFICE and CASH.
			for (VoucherQueryCell c : User.all(d, VoucherQueryCell.class))
				if (c.getVoucherkey() == 103)
					User.type(c, "FirstTextField", "1002*,6401");
		});
		assertEquals("the bank's two accounts and the cost subject",
				sorted("差旅费报销", "办公设备维修", "提取备用金", "收到货款", "结转成本"), column(t, 3));
	}

	@Test
	public void voucherListShowsTheNamesOfTypeCompanyAndUsers() throws Exception {
		Launcher.NodeFrame f = User.open("voucherlist");
		// The voucher list node takes the query button's text key instead of 查询, and no extra
		// field is filled.
		JTable t = query(f, "UPP20021005-000242", "03", "03", d -> {
		});
		assertEquals(6, t.getRowCount());
		// The row is found by its summary because no row order is assumed.
		int r = row(t, 3, "收到货款");
		assertEquals("示例科技有限公司", cell(t, r, 0));
		// The type column shows the type name followed by the voucher number.
		assertEquals("收款凭证  1", cell(t, r, 2));
		assertEquals("张会计", cell(t, r, 6));
	}

	@Test
	public void deleteInTheVoucherListDropsTheDeletedVoucherAndKeepsTheRefusedOne() throws Exception {
		// There are two April vouchers: one unchecked and one checked by a second user.
		String mine = save(ZHUAN, "04-28", "计提折旧", COST, GOODS, 900, null);
		String checked = save(ZHUAN, "04-29", "计提工资", COST, GOODS, 700, "USER0000000000000002");
		Launcher.NodeFrame f = User.open("voucherlist");
		JTable t = query(f, "UPP20021005-000242", "04", "04", d -> {
		});
		assertEquals(2, t.getRowCount());
		t.setRowSelectionInterval(row(t, 3, "计提折旧"), row(t, 3, "计提折旧"));
		t.addRowSelectionInterval(row(t, 3, "计提工资"), row(t, 3, "计提工资"));
		// Both are selected and deleted; the class rule answers Yes to the confirmation.
		User.press(f, "UPP20021005-000013");
		assertEquals(sorted("计提工资"), column(t, 3));
		assertTrue("the checked voucher is refused: " + f.getMessage(), f.getMessage().contains("2026-04 No.2"));
		// The deleted voucher keeps its row with dr set to 1, while the refused one keeps dr null
		// or 0, hence the isnull.
		assertEquals(1, ((Number) ServerDB.query("select dr from gl_voucher where pk_voucher=?", mine).get(0)[0]).intValue());
		assertEquals(0, ((Number) ServerDB.query("select isnull(dr,0) from gl_voucher where pk_voucher=?", checked).get(0)[0]).intValue());
		// A later query is expected to clear the refusal message from the frame.
		query(f, "UPP20021005-000242", "04", "04", d -> {
		});
		assertEquals("a good press after the refusal", "", f.getMessage().trim());
	}

	@Test
	public void viewButtonOpensTheSelectedVoucherInTheCard() throws Exception {
		Launcher.NodeFrame f = User.open("vouchercheck");
		// The node's panel switches its current panel between the list and the card.
		UiManager ui = (UiManager) f.getPanel();
		JTable t = query(f, "02", "02");
		t.setRowSelectionInterval(0, 0);
		User.press(f, "卡片显示");
		assertTrue(ui.getCurrentPanel() instanceof VoucherBridge);
		ui.closeMe();
		// Closing the card returns to the list view.
		assertTrue(ui.getCurrentPanel() instanceof ListView);
	}

	@Test
	public void aVoucherMarkedAsErrorOnTheCheckListKeepsItsLines() throws Exception {
		// This is the only July voucher, so it is row 0 of the July query.
		String pk = save(JI, "07-08", "标错测试", OFFICE, CASH, 450, null);
		Launcher.NodeFrame f = User.open("vouchercheck");
		JTable t = query(f, "07", "07");
		// The selection is changed on the event thread.
		User.onEdt(() -> t.setRowSelectionInterval(0, 0));
		User.press(f, "凭证标错", SignErrorDialog.class, d -> {
			User.type(d, "TErrorMessage", "金额有误");
			User.click(d, "UPP20021005-000158");
		});
		// Column 10 shows the mark's message, and column 4 still shows the debit total.
		assertEquals("金额有误", cell(t, 0, 10));
		assertEquals("the debit total", "450.00", cell(t, 0, 4));
		// Both detail lines are still undeleted after the mark.
		assertEquals(2, ServerDB.query("select 1 from gl_detail where pk_voucher=? and isnull(dr,0)=0", pk).size());
	}

	@Test
	public void anEmptyMarkOnTheCheckListMarksOnlyTheVouchersWithLineErrors() throws Exception {
		// Only this August voucher's detail lines carry an error message; the voucher itself has
		// none.
		String lines = save(JI, "08-03", "分录有错", OFFICE, CASH, 100, null);
		save(JI, "08-04", "分录无错", OFFICE, CASH, 200, null);
		ServerDB.update("update gl_detail set errmessage='金额有误' where pk_voucher=?", lines);
		Launcher.NodeFrame f = User.open("vouchercheck");
		JTable t = query(f, "08", "08");
		User.onEdt(() -> t.setRowSelectionInterval(0, 1));
		// The mark is confirmed with the message left empty.
		User.press(f, "凭证标错", SignErrorDialog.class, d -> User.click(d, "UPP20021005-000158"));
		// The voucher with line errors shows the text under key UPP20021005-000116, and the other
		// stays blank.
		assertEquals("UPP20021005-000116", cell(t, row(t, 3, "分录有错"), 10));
		assertEquals("", cell(t, row(t, 3, "分录无错"), 10));
	}

	@Test
	public void theErrorFlagKeepsTheVouchersWithOrWithoutAnErrorMessage() throws Exception {
		// The error here is set on the voucher row, not on its lines.
		String wrong = save(JI, "09-14", "标了错的", OFFICE, CASH, 150, null);
		save(JI, "09-15", "没有错的", OFFICE, CASH, 250, null);
		ServerDB.update("update gl_voucher set errmessage='金额有误' where pk_voucher=?", wrong);
		Launcher.NodeFrame f = User.open("voucherquery");
		// The panel's bug flag 是 keeps only the voucher that has a message, and 否 keeps only the
		// one without.
		JTable t = query(f, "09", "09", d -> User.find(d, VoucherQueryConditionPanel.class).getBugflag().setSelectedItem("是"));
		assertEquals(sorted("标了错的"), column(t, 3));
		t = query(f, "09", "09", d -> User.find(d, VoucherQueryConditionPanel.class).getBugflag().setSelectedItem("否"));
		assertEquals(sorted("没有错的"), column(t, 3));
	}

	@Test
	public void quickTallyTalliesThePeriodWithoutASaveBoxAndTheListShowsIt() throws Exception {
		// In December one voucher is checked and one is not.
		save(JI, "12-08", "快速记账一", OFFICE, CASH, 300, "USER0000000000000002");
		save(JI, "12-09", "快速记账二", OFFICE, CASH, 400, null);
		Launcher.NodeFrame f = User.open("vouchertally");
		JTable t = query(f, "12", "12");
		// Boxes recorded before this point are cleared, so the later assertion sees only those
		// raised by the tally.
		User.boxes().clear();
		List<String> refused = new ArrayList<String>();
		// The result dialog's fourth column lists the refused summaries, and the dialog is then
		// closed.
		User.answer(OperationResultDialog.class, d -> {
			refused.addAll(column(User.table(d), 4));
			d.closeCancel();
		}, () -> User.press(f, "快速记账", VoucherTallyBachDlg.class, d -> User.click(d, "UC001-0000044"))); // December, tally
		assertTrue("the unchecked voucher is refused: " + refused, refused.contains("快速记账二"));
		// The text key UPP20021005-000165 must not appear among the refused rows.
		assertTrue("only refused vouchers: " + refused, !refused.contains("UPP20021005-000165"));
		assertEquals("no save box, only the done hint", Arrays.asList("UPP2002GL502-000298"), User.boxes());
		// Column 9 shows the tallier's name for the tallied voucher only.
		assertEquals("the tallier", "张会计", cell(t, row(t, 3, "快速记账一"), 9));
		assertEquals("", cell(t, row(t, 3, "快速记账二"), 9));
	}

	@Test
	public void quickTallyAfterTheYearIsChangedAndBackStillOffersTheBooksPeriods() throws Exception {
		// This checked November voucher is the one to be tallied.
		save(JI, "11-10", "快速记账三", OFFICE, CASH, 500, "USER0000000000000002");
		// the book's next year is open
		String year = "PERIOD00000000002027";
		// A 2027 year with a single month is opened for the book's period scheme.
		ServerDB.update("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values (?, ?, ?, ?, ?)", year, "PSCHEME0000000000001", "2027", "2027-01-01", "2027-12-31");
		ServerDB.update("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values (?, ?, ?, ?, ?)", "PMONTH00000000202701", year, "01", "2027-01-01", "2027-01-31");
		// The cached calendar is cleared so the node sees the new year, and cleared again in
		// finally after the rows are deleted.
		nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		try {
			Launcher.NodeFrame f = User.open("vouchertally");
			JTable t = query(f, "11", "11");
			User.press(f, "快速记账", VoucherTallyBachDlg.class, d -> {
				// Switching the year to 2027 and back to 2026 must still offer November for
				// selection.
				User.find(d, nc.ui.glcom.control.YearComboBox.class).setSelectedItem("2027");
				User.find(d, nc.ui.glcom.control.YearComboBox.class).setSelectedItem("2026");
				User.find(d, nc.ui.glcom.control.PeriodComboBox.class).setSelectedItem("11");
				User.click(d, "UC001-0000044"); // tally
			});
			assertEquals("the tallier", "张会计", cell(t, row(t, 3, "快速记账三"), 9));
		} finally {
			ServerDB.update("delete from bd_accperiodmonth where pk_accperiod=?", year);
			ServerDB.update("delete from bd_accperiod where pk_accperiod=?", year);
			nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		}
	}

	@Test
	public void aCashVoucherSavedOnTheCardIsSignedFromTheSignListWhereTheBookRequiresIt() throws Exception {
		// the book requires a cashier's signature, signed on the login date
		ServerDB.update("insert into gl_para (pk_glorgbook, paracode, paravalue) values ('GLORGBOOK00000000001', 'requirecashersign', 'Y')");
		ServerDB.update("insert into gl_para (pk_glorgbook, paracode, paravalue) values ('GLORGBOOK00000000001', 'signdatemethod', '1')");
		nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		try {
			// The voucher is saved through the card node, and its key is read from the card's
			// voucher model.
			Launcher.NodeFrame card = nc.ui.gl.vouchercard.VoucherCardTest.saved("出纳签字测试", "1001", "600101", "500");
			String pk = ((VoucherVO) nc.ui.gl.vouchercard.VoucherCardTest.card(card.getPanel()).getVoucherPanel().getVoucherModel()
					.getValue(-1, new Integer(0))).getPk_voucher();
			Launcher.NodeFrame f = User.open("vouchersign");
			JTable t = query(f, "12", "12");
			User.onEdt(() -> t.setRowSelectionInterval(row(t, 3, "出纳签字测试"), row(t, 3, "出纳签字测试")));
			List<String> refused = new ArrayList<String>();
			try {
				User.answer(OperationResultDialog.class, d -> {
					JTable r = User.table(d);
					for (int c = 0; c < r.getColumnCount(); c++)
						refused.add(cell(r, 0, c));
					d.closeCancel();
				}, () -> f.press(User.button(f, "批签字")));
			} catch (AssertionError noneRefused) { // no result dialog: nothing was refused
			}
			// The cashier key on the voucher row proves it was signed.
			assertEquals("signed, none refused: " + refused, "USER0000000000000001",
					ServerDB.query("select pk_casher from gl_voucher where pk_voucher=?", pk).get(0)[0]);
		} finally {
			ServerDB.update("delete from gl_para where paracode in ('requirecashersign', 'signdatemethod')");
			nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		}
	}

	/** Opens the list node, queries the period and shows the first voucher on the list's card. */
	static Launcher.NodeFrame card(String node, String period) throws Exception {
		Launcher.NodeFrame f = User.open(node);
		// The first row of the queried period is selected and shown on the card.
		query(f, period, period).setRowSelectionInterval(0, 0);
		User.press(f, "卡片显示");
		return f;
	}

	@Test
	public void theOffsetListsCardOffsetsATalliedVoucher() throws Exception {
		// This checked June voucher is first tallied through the tally node's card.
		String pk = save(FU, "06-03", "冲销测试", OFFICE, CASH, 700, "USER0000000000000002");
		User.press(card("vouchertally", "06"), "记账");
		Launcher.NodeFrame f = card("voucheroffset", "06");
		// The offset dialog's choice is confirmed, and the new voucher is saved.
		User.press(f, "冲销", OffsetTypeDialog.class, d -> User.click(d, "UPP20021005-000192")); // red
		User.press(f, "保存");
		// The offset voucher refers to the original through offervoucher and carries the negated
		// debit total, 700 becoming -700.
		assertEquals(-700, ((Number) ServerDB.query("select totaldebit from gl_voucher where offervoucher=?", pk).get(0)[0]).intValue());
	}
}
