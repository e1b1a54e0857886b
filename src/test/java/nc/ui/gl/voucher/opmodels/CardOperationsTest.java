/*
 * Drives the voucher card's buttons and checks what they leave on the card and on the server. open
 * starts the voucher node and stores its frame in the static card field. button, press and shown
 * find a button, press it with a dialog answered, and read the voucher the card shows. Several
 * tests save or store vouchers, common vouchers or classes through GLPubProxy and remove what they
 * made. The offset tests reopen the card with another module code, and the display test draws a
 * cell to read its pixels. The class rule answers message boxes Yes; one test cancels a prompt
 * itself by polling for it with a timer.
 */
package nc.ui.gl.voucher.opmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.JTable;

import org.junit.Test;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.vouchercard.VoucherCardTest;
import nc.ui.gl.voucher.dlg.CommonVoucherDlg;
import nc.ui.gl.voucher.dlg.CycleVoucherDlg;
import nc.ui.gl.voucher.dlg.DisplaySettingDlg;
import nc.ui.gl.voucher.dlg.OffsetTypeDialog;
import nc.ui.gl.voucher.dlg.SearchReplaceDlg;
import nc.ui.gl.voucher.dlg.VoucherHotkeyDlg;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.gl.voucherlist.VoucherListTest;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * The voucher card's common-voucher, cycle-voucher and hotkey buttons, with their dialogs answered
 * as a user would.
 */
public class CardOperationsTest {
	/** The delete's question is answered Yes. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.YES_OPTION);

	/**
	 * The current card's frame, set by open and replaced by the offset tests; CardLinksTest
	 * presses on it too, and an earlier frame is not disposed when it is replaced.
	 */
	static Launcher.NodeFrame card;

	static VoucherToftPanel open() throws Exception {
		card = Launcher.open(Launcher.find("voucher"));
		// The node's panel is a UiManager, and its current panel is the card.
		return (VoucherToftPanel) ((UiManager) card.getPanel()).getCurrentPanel();
	}

	static ButtonObject button(ButtonObject[] bs, String code) {
		// Searches depth first through each button's child group and returns the first code match
		// in order, or null.
		for (ButtonObject b : bs) {
			if (code.equals(b.getCode()))
				return b;
			ButtonObject c = button(b.getChildButtonGroup(), code);
			if (c != null)
				return c;
		}
		return null;
	}

	/** Presses the card's button (on the event thread); the first dialog of that class shown is handed to the answer. */
	static <T extends Window> void press(VoucherToftPanel p, String code, Class<T> dialog, Consumer<T> answer) {
		// The answer is registered before the press, so a modal dialog is handled while the press
		// waits on it.
		User.answer(dialog, answer, () -> card.press(button(p.getButtons(), code)));
	}

	static JTable table(Container c, javax.swing.table.TableModel model) {
		for (Component k : c.getComponents()) {
			// A null model matches the first table found; otherwise only the table showing that
			// model.
			if (k instanceof JTable && (model == null || ((JTable) k).getModel() == model))
				return (JTable) k;
			if (k instanceof Container) {
				JTable t = table((Container) k, model);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static VoucherVO shown(VoucherToftPanel p) {
		// The card keeps its voucher as the model's "vouchervo" parameter.
		return (VoucherVO) p.getVoucherPanel().getVoucherModel().getParameter("vouchervo");
	}

	/** The lines with a subject (the card keeps an empty line at the end). */
	static int lines(VoucherVO v) {
		int n = 0;
		for (int i = 0; i < v.getNumDetails(); i++)
			if (v.getDetail(i).getPk_accsubj() != null)
				n++;
		return n;
	}

	@Test
	public void loadCommonPutsTheTemplateOnTheCard() throws Exception {
		String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		VoucherVO source = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001");
		CommnvClassVO cls = new CommnvClassVO();
		cls.setName("日常");
		cls.setProperty("COMMON");
		cls.setPk_glorgbook(source.getPk_glorgbook());
		// The class must be saved first, because the common voucher refers to the key that the
		// save returns.
		cls = GLPubProxy.getRemoteCommonvoucher().saveCommnvClassVO(cls);
		CommonvoucherVO common = CommonvoucherVO.constructByVoucherVO(source);
		common.setPk_commnvclass(cls.getPk_commnvclass());
		common.setCommoncode("T01");
		common.setCommonsummary("提现");
		common.setPk_user(user);
		common.setIspublic(UFBoolean.FALSE);
		GLPubProxy.getRemoteCommonvoucher().saveCommonvoucher(common);
		// The first class of this user must hold exactly the one template, so the dialog's first
		// row is that template.
		assertEquals(1, GLPubProxy.getRemoteCommonvoucher().queryForClass(source.getPk_glorgbook(), user)[0].getCommonvouchers().length);

		VoucherToftPanel p = open();
		press(p, "调用常用", CommonVoucherDlg.class, d -> {
			table(d.getContentPane(), d.getTablemodel()).setRowSelectionInterval(0, 0);
			d.closeOK();
		});
		VoucherVO v = shown(p);
		// A null key means the template comes onto the card as a new, unsaved voucher.
		assertNull(v.getPk_voucher());
		assertEquals(2, lines(v));
		DetailVO first = v.getDetail(0);
		assertEquals(source.getDetail(0).getPk_accsubj(), first.getPk_accsubj());
		assertEquals(new UFDouble(5000), first.getLocaldebitamount());
		// The class is deleted with its templates, and the query afterwards shows none left.
		GLPubProxy.getRemoteCommonvoucher().deleteByCommnvclassVO(cls);
		assertEquals(0, GLPubProxy.getRemoteCommonvoucher().query(source.getPk_glorgbook(), user).length);
	}

	static Object call(Object o, String method) {
		try {
			// Declared methods of CommonVoucherDlg itself, made accessible, so private ones can be
			// called too; any reflection failure fails the test.
			java.lang.reflect.Method m = CommonVoucherDlg.class.getDeclaredMethod(method);
			m.setAccessible(true);
			return m.invoke(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Stores a common-voucher class of the login user in the source's book. */
	private static CommnvClassVO commonClass(String name, VoucherVO source) throws Exception {
		CommnvClassVO cls = new CommnvClassVO();
		cls.setName(name);
		// The class property holds the login user's key here, where the first test used "COMMON".
		cls.setProperty(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		cls.setPk_glorgbook(source.getPk_glorgbook());
		return GLPubProxy.getRemoteCommonvoucher().saveCommnvClassVO(cls);
	}

	/** Selects the class in the dialog's tree and starts a new common voucher under it. */
	private static void addUnder(CommonVoucherDlg d, CommnvClassVO saved) {
		javax.swing.JTree tree = (javax.swing.JTree) call(d, "getUITree");
		javax.swing.tree.DefaultMutableTreeNode root = (javax.swing.tree.DefaultMutableTreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			nc.ui.pub.beans.tree.ExTreeNode n = (nc.ui.pub.beans.tree.ExTreeNode) root.getChildAt(i);
			// Class nodes are direct children of the root; the one whose key matches the saved
			// class is selected.
			if (((CommnvClassVO) n.getVO()).getPk_commnvclass().equals(saved.getPk_commnvclass()))
				tree.setSelectionPath(new javax.swing.tree.TreePath(new Object[] { root, n }));
		}
		// onAddbtn adds under the selected class, so the selection has to come first.
		call(d, "onAddbtn");
	}

	@Test
	public void maintainCommonSavesTheCardsVoucherUnderAClass() throws Exception {
		String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		VoucherVO source = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000002");
		final CommnvClassVO saved = commonClass("收款", source);
		VoucherToftPanel p = open();
		p.invoke(source, "showVoucher");
		press(p, "维护常用", CommonVoucherDlg.class, d -> {
			addUnder(d, saved);
			((nc.ui.pub.beans.UITextField) call(d, "getUITFcode")).setText("T02");
			((nc.ui.pub.beans.UITextField) call(d, "getUITFDetail")).setText("收货款");
			call(d, "onBtnSave");
			d.closeOK();
		});
		CommonvoucherVO[] commons = GLPubProxy.getRemoteCommonvoucher().queryForClass(source.getPk_glorgbook(), user)[0].getCommonvouchers();
		// The class is deleted before the assertions run, so the stored data is cleaned up even
		// when one of them fails.
		GLPubProxy.getRemoteCommonvoucher().deleteByCommnvclassVO(saved);
		assertEquals(1, commons.length);
		assertEquals("T02", commons[0].getCommoncode());
		// Only lines with a subject go into the template, so the count matches lines rather than
		// getNumDetails.
		assertEquals(lines(source), commons[0].getCommonDetails().size());
		assertEquals(source.getTotaldebit(), commons[0].getTotaldebit());
	}

	@Test
	public void cancelAtTheOkPromptOfMaintainCommonKeepsTheDialogAndItsEdit() throws Exception {
		VoucherVO source = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000002");
		final CommnvClassVO saved = commonClass("付款", source);
		VoucherToftPanel p = open();
		p.invoke(source, "showVoucher");
		press(p, "维护常用", CommonVoucherDlg.class, d -> {
			addUnder(d, saved);
			((nc.ui.pub.beans.UITextField) call(d, "getUITFcode")).setText("T03");
			// the save-first question (yes/no/cancel) is answered Cancel, before the class's rule says Yes
			javax.swing.Timer cancel = new javax.swing.Timer(20, null);
			cancel.addActionListener(e -> {
				for (Window w : Window.getWindows())
					if (w instanceof javax.swing.JDialog && w.isShowing() && w != d) {
						// Stopped before answering, so the prompt is cancelled only once.
						cancel.stop();
						User.find(((javax.swing.JDialog) w).getContentPane(), javax.swing.JOptionPane.class).setValue(javax.swing.JOptionPane.CANCEL_OPTION);
					}
			});
			cancel.start();
			User.click(d, "UC001-0000044"); // OK
			// Stopped again in case no prompt appeared and the timer is still running.
			cancel.stop();
			assertTrue("the dialog stays open", d.isShowing());
			assertEquals("T03", ((nc.ui.pub.beans.UITextField) call(d, "getUITFcode")).getText());
			// Closed with Cancel, so the T03 edit is never saved.
			d.closeCancel();
		});
		GLPubProxy.getRemoteCommonvoucher().deleteByCommnvclassVO(saved);
	}

	@Test
	public void cycleVoucherMakesThisPeriodsAmortization() throws Exception {
		VoucherToftPanel p = open();
		press(p, "周期凭证", CycleVoucherDlg.class, d -> {
			// The first row of the head table is the amortization setting this test makes a
			// voucher from.
			d.getBillListPanel().getHeadTable().setRowSelectionInterval(0, 0);
			d.closeOK();
		});
		VoucherVO v = shown(p);
		assertNotNull(v);
		assertEquals(2, lines(v));
		assertEquals(new UFDouble(1000), v.getDetail(0).getLocaldebitamount()); // 12000 over 12 periods
		assertEquals(new UFDouble(1000), v.getDetail(1).getLocalcreditamount());
		// made for this month: not offered again
		assertEquals(0, NCLocator.getInstance().lookup(IAmorSettingQryService.class).getVOUnexcused(ClientEnvironment.getInstance().getMonthVO().getPk_accperiodmonth(),
				v.getPk_glorgbook(), UFBoolean.FALSE).length);
	}

	static Object field(Object o, String name) {
		try {
			// Only fields declared on the object's own class are found, not inherited ones.
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void replaceAllChangesTheMatchingExplanations() throws Exception {
		VoucherToftPanel p = open();
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001"), "showVoucher");
		press(p, "查找替换", SearchReplaceDlg.class, d -> {
			((nc.ui.pub.beans.UIComboBox) field(d, "uiScope")).setSelectedItem("摘要");
			((nc.ui.pub.beans.UITextField) field(d, "uiSearch")).setText("现金");
			((nc.ui.pub.beans.UITextField) field(d, "uiReplace")).setText("备用金");
			((nc.ui.pub.beans.UIButton) field(d, "b_replaceAll")).doClick();
			// The replacement is already applied to the card, so closing with Cancel does not undo
			// it.
			d.closeCancel();
		});
		VoucherVO v = shown(p);
		assertEquals("提取备用金", v.getDetail(0).getExplanation());
		assertEquals("提取备用金", v.getDetail(1).getExplanation());
	}

	@Test
	public void copyEditSaveAndDeleteAVoucher() throws Exception {
		VoucherToftPanel p = open();
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001"), "showVoucher");
		// The copy is a new voucher, so its key is null until it is saved.
		User.onEdt(() -> card.press(button(p.getButtons(), "复制凭证")));
		assertNull(shown(p).getPk_voucher());
		// selectedindexes picks the line that copy and the later delete act on; the paste adds
		// one, taking two lines to three.
		p.getVoucherPanel().getVoucherModel().setParameter("selectedindexes", new int[] { 0 });
		User.onEdt(() -> card.press(button(p.getButtons(), "复制")));
		User.onEdt(() -> card.press(button(p.getButtons(), "粘贴")));
		assertEquals(3, lines(shown(p)));
		p.getVoucherPanel().getVoucherModel().setParameter("selectedindexes", new int[] { 0 });
		User.onEdt(() -> card.press(button(p.getButtons(), "删行")));
		assertEquals(2, lines(shown(p)));
		User.onEdt(() -> card.press(button(p.getButtons(), "保存")));
		String pk = shown(p).getPk_voucher();
		assertNotNull(pk);
		VoucherVO stored = GLPubProxy.getRemoteVoucher().queryByPk(pk);
		assertEquals(ClientEnvironment.getInstance().getAccountMonth(), stored.getPeriod());
		// The copy keeps the source's 5,000 debit; with no checker it is saved untallied.
		assertEquals(new UFDouble(5000), stored.getTotaldebit());
		assertNull(stored.getPk_checked());
		// January's copy is filed in December: its lines in December's books, itself in December's list
		for (Object[] d : ServerDB.query("select year, period, prepareddate from gl_detail where pk_voucher=?", pk))
			assertEquals("2026-12 2026-12-17", d[0] + "-" + d[1] + " " + d[2]);
		JTable list = VoucherListTest.query(User.open("voucherquery"), "查询", "12", "12", d -> {
		});
		// The list's third column shows the type name and number joined by two spaces.
		assertTrue(VoucherListTest.column(list, 2).contains(stored.getVouchertypename() + "  " + stored.getNo()));
		// The delete question is answered Yes by the class rule, and the key then finds nothing.
		User.onEdt(() -> card.press(button(p.getButtons(), "删除")));
		assertNull(GLPubProxy.getRemoteVoucher().queryByPk(pk));
	}

	@Test
	public void aTalliedVoucherWithAChineseExplanationIsOffsetWithItsBytesCountedInGBK() throws Exception {
		// with the offset's words before it, past 100 bytes in UTF-8 (three a character), not in GBK (two)
		String text = "收到某公司支付的货款";
		Launcher.NodeFrame f = VoucherCardTest.saved(text, "1001", "600101", "10");
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk(shown(VoucherCardTest.card(f.getPanel())).getPk_voucher());
		v.setPk_checked("USER0000000000000002");
		v.setPk_manager("USER0000000000000003");
		// A checker and a manager are set, and the voucher is saved again with TRUE, so it is
		// stored as tallied.
		GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE);
		Launcher.Node node = Launcher.find("voucher");
		// The module code must be set on the node before open, or the card lacks the offset
		// button.
		node.parameters.setProperty("modulecode", "20021030"); // the card of the offset module
		card = Launcher.open(node);
		VoucherToftPanel p = VoucherCardTest.card(card.getPanel());
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk(v.getPk_voucher()), "showVoucher");
		press(p, "冲销", OffsetTypeDialog.class, d -> User.click(d, "UPP20021005-000192")); // red
		VoucherVO red = shown(p);
		assertNull(red.getPk_voucher());
		// The red voucher is new and unsaved, and it points back to the voucher it offsets.
		assertEquals(v.getPk_voucher(), red.getOffervoucher());
		String e = red.getDetail(0).getExplanation();
		// The original explanation goes in brackets at the end of the offset's explanation.
		assertTrue(e, e.endsWith("[" + text + "]"));
		// The 10 debit is negated to -10.
		assertEquals(new UFDouble(-10), red.getDetail(0).getDebitamount());
	}

	/** December's subject summary of the tallied vouchers. */
	static String decemberTallied() throws Exception {
		// Opens its own summary frame and disposes it in finally, apart from the card's frame.
		Launcher.NodeFrame f = User.open("subjassemble");
		try {
			User.press(f, "查询", nc.ui.gl.subjassemble.QueryDlg.class, d -> {
				nc.ui.gl.assbalanceOptm.AssBalanceTest.periods(d.getContentPane(), "12", "12");
				User.tick(d.getContentPane(), "rdTallied", true);
				User.click(d.getContentPane(), nc.ui.gl.assbalanceOptm.AssBalanceTest.OK);
			});
			return nc.ui.gl.assbalanceOptm.AssBalanceTest.rows(f.getContentPane());
		} finally {
			f.dispose();
		}
	}

	@Test
	public void aRedOffsetOfATalliedVoucherIsLeftOutOfTheTalliedBooks() throws Exception {
		// Captured before the offset, so only what the offset itself changes shows up in the
		// comparison.
		String before = decemberTallied();
		Launcher.Node node = Launcher.find("voucher");
		node.parameters.setProperty("modulecode", "20021030"); // the card of the offset module
		card = Launcher.open(node);
		VoucherToftPanel p = VoucherCardTest.card(card.getPanel());
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001"); // January's cash drawn, 5,000, tallied
		User.onEdt(() -> p.invoke(v, "showVoucher"));
		press(p, "冲销", OffsetTypeDialog.class, d -> User.click(d, "UPP20021005-000192")); // red, made today in December
		User.press(card, "保存");
		assertNotNull(shown(p).getPk_voucher());
		// An unchanged summary shows that the saved red offset adds nothing to December's tallied
		// figures.
		assertEquals(before, decemberTallied());
	}

	/** The card's debit amount cell of the first line, drawn as the card draws it. */
	static java.awt.image.BufferedImage debitCell(VoucherToftPanel p) {
		JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		// Looks up the debit column by its column identifier 114, not by its place in the table.
		int col = t.getColumnModel().getColumnIndex(Integer.valueOf(114));
		Component c = t.prepareRenderer(t.getCellRenderer(0, col), 0, col);
		// Sized to thirteen places of 20 pixels, so place n starts at x = 20 * n.
		c.setSize(13 * 20, t.getRowHeight()); // thirteen digit places of 20 pixels
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(c.getWidth(), c.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
		// Painted off screen with the card's own renderer, so the pixels are what the card would
		// draw.
		c.paint(img.getGraphics());
		return img;
	}

	/** Chooses the display mode (the radio button of that name) in the card's display settings and confirms it. */
	static void display(Launcher.NodeFrame f, String mode) {
		User.press(f, "显示设置", DisplaySettingDlg.class, d -> {
			User.click(d, mode);
			User.click(d, "确定");
		});
	}

	@Test
	public void theClassicDisplayDrawsTheAmountsInADigitGridAndAttachmentsOpenOnASavedVoucher() throws Exception {
		Launcher.NodeFrame f = VoucherCardTest.saved("显示测试", "1001", "600101", "80");
		VoucherToftPanel p = VoucherCardTest.card(f.getPanel());
		display(f, "经典模式");
		try {
			// x = 11 * 20 = 220 is the start of the eleventh place, one row below the top; the
			// alpha is masked off.
			assertEquals(0xEC9F9E, debitCell(p).getRGB(11 * 20, 1) & 0xFFFFFF); // the line before the cents
		} finally {
			// Switched back in finally, so the later assertions and tests see the advanced mode.
			display(f, "高级模式");
		}
		assertEquals(0xFFFFFF, debitCell(p).getRGB(11 * 20, 1) & 0xFFFFFF); // advanced: plain
		User.press(f, "原始凭单", nc.ui.pub.beans.UIDialog.class, d -> {
			// Upload is enabled only because the voucher has been saved.
			assertTrue(User.all(d, nc.ui.pub.beans.UIButton.class).stream().anyMatch(b -> "上传".equals(b.getText()) && b.isEnabled()));
			d.closeCancel();
		});
	}

	@Test
	public void aNewVoucherSavedTemporarilyIsStoredAndTheCardGoesOnToANewOne() throws Exception {
		VoucherToftPanel p = open();
		VoucherCardTest.enter(p, "暂存测试", "1001", "600101", "60");
		User.press(card, "系统暂存");
		// The query counts only rows whose dr is 0 or null, so exactly one stored row is expected.
		assertEquals(1, ServerDB.query("select 1 from gl_voucher where explanation=? and isnull(dr,0)=0", "暂存测试").size());
		assertNull(shown(p).getPk_voucher());
		// The card moves on to a fresh, empty voucher: no key and no lines with a subject.
		assertEquals(0, lines(shown(p)));
	}

	@Test
	public void hotkeysListTheCardsRegisteredKeys() throws Exception {
		VoucherToftPanel p = open();
		// A one-element array, so the lambda can write the count back.
		int[] n = { -1 };
		press(p, "快捷键", VoucherHotkeyDlg.class, d -> {
			n[0] = d.getData().length;
			d.closeOK();
		});
		assertTrue(n[0] > 0);
	}
}
