package nc.ui.gl.balancebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.balancebookOptm.QueryDlg;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class BalancebookTest {
	/**
	 * Presses the node's Query; in its dialog of the type sets the periods of 2026, ticks or clears
	 * "include untallied vouchers", lets the step fill the rest and presses OK.
	 */
	public static <D extends Window> void query(Launcher.NodeFrame f, Class<D> dlg, String from, String to, boolean untallied,
			Consumer<D> more) {
		query(f, dlg, from, to, untallied, more, "查询");
	}

	/** The same through the node's button of that name. */
	public static <D extends Window> void query(Launcher.NodeFrame f, Class<D> dlg, String from, String to, boolean untallied,
			Consumer<D> more, String button) {
		User.press(f, button, dlg, d -> {
			YearPeriodDatePane p = User.find(d, YearPeriodDatePane.class);
			p.setBeginperiod(from);
			p.setEndperiod(to);
			User.tick(d, "ckIsUnTally", untallied);
			if (more != null)
				more.accept(d);
			click(d, "bnOk");
		});
	}

	/** Sets the from and to years of the dialog's period pane (the periods stay as chosen). */
	public static void years(Container d, String from, String to) {
		YearPeriodDatePane p = User.find(d, YearPeriodDatePane.class);
		p.setBeginyear(from);
		p.setEndyear(to);
	}

	/** Clicks the button with that component name. */
	public static void click(Container c, String name) {
		for (AbstractButton b : User.all(c, AbstractButton.class))
			if (name.equals(b.getName())) {
				b.doClick();
				return;
			}
		throw new AssertionError("no button " + name);
	}

	/** The first row whose cells show all the texts, or -1. */
	public static int row(JTable t, String... texts) {
		for (int r = 0; r < t.getRowCount(); r++) {
			int found = 0;
			for (String x : texts)
				for (int c = 0; c < t.getColumnCount(); c++)
					if (x.equals(String.valueOf(t.getValueAt(r, c)))) {
						found++;
						break;
					}
			if (found == texts.length)
				return r;
		}
		return -1;
	}

	/**
	 * Shows the node's window, selects the table's first row and presses the Down key on the
	 * table; the row selected after.
	 */
	public static int firstRowThenDown(JTable t) {
		return User.onEdt(() -> {
			SwingUtilities.getWindowAncestor(t).setVisible(true);
			t.changeSelection(0, 0, false, false);
			t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			return t.getSelectedRow();
		});
	}

	/** The text of the row with the code (and other texts) in the named column. */
	public static String cell(JTable t, String column, String... texts) {
		int r = row(t, texts);
		for (int c = 0; r >= 0 && c < t.getColumnCount(); c++)
			if (t.getColumnName(c).equals(column))
				return String.valueOf(t.getValueAt(r, c));
		return null;
	}

	/**
	 * Vouchers of my own, tallied, saved through the ledger's voucher service: February, cash
	 * 2,000 drawn from ICBC; a receipt of 50,000 from customer C002 into CCB; March, cash 1,000
	 * drawn from CCB (saved once for the test class: each class runs in a database of its own).
	 * Their keys.
	 */
	public static String[] mine() throws Exception {
		return new String[] { voucher("2026-02-12", "ACCSUBJ0000000000001", null, 2000, "ACCSUBJ0000000000003"),
				voucher("2026-02-20", "ACCSUBJ0000000000004", null, 50000, "ACCSUBJ0000000000005", "ASSID000000000000002"),
				voucher("2026-03-05", "ACCSUBJ0000000000001", null, 1000, "ACCSUBJ0000000000004") };
	}

	/** Debits the first subject (assistant id) and credits the second (assistant id) with the amount. */
	private static String voucher(String date, String debit, String debitAss, int amount, String credit, String... creditAss)
			throws Exception {
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001");
		v.setPk_voucher(null);
		v.setNo(null);
		v.setPeriod(date.substring(5, 7));
		v.setPrepareddate(new UFDate(date));
		v.setTallydate(new UFDate(date));
		DetailVO[] lines = { (DetailVO) v.getDetail(0).clone(), (DetailVO) v.getDetail(0).clone() };
		for (int i = 0; i < 2; i++) {
			lines[i].setPk_detail(null);
			lines[i].setPk_voucher(null);
			lines[i].setDetailindex(null);
			lines[i].setPeriod(v.getPeriod());
			lines[i].setPrepareddate(v.getPrepareddate());
			lines[i].setExplanation("own " + date);
			lines[i].setPk_accsubj(i == 0 ? debit : credit);
			lines[i].setAssid(i == 0 ? debitAss : creditAss.length > 0 ? creditAss[0] : null);
			UFDouble a = new UFDouble(amount), zero = new UFDouble(0);
			lines[i].setDebitamount(i == 0 ? a : zero);
			lines[i].setLocaldebitamount(i == 0 ? a : zero);
			lines[i].setCreditamount(i == 0 ? zero : a);
			lines[i].setLocalcreditamount(i == 0 ? zero : a);
		}
		v.setDetails(lines);
		return GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	@BeforeClass
	public static void saveMine() throws Exception {
		mine();
	}

	@Test
	public void queriesThroughItsDialogAndCancelLeavesTheRows() throws Exception {
		Launcher.NodeFrame frame = User.open("balancebooks");
		try {
			query(frame, QueryDlg.class, "01", "01", true, d -> {
				// the currency box shows at a usable size, whole inside the dialog
				JComboBox<?> cb = User.all(d, JComboBox.class).stream().filter(b -> "cbCurrType".equals(b.getName())).findFirst().get();
				assertTrue(cb.getWidth() >= cb.getPreferredSize().width && cb.getHeight() >= 20 && cb.getVisibleRect().getSize().equals(cb.getSize()));
			});
			JTable t = User.table(frame.getPanel());
			// bank: 113000 received, 5000 drawn as cash (on the child subject 100201, level 2 not asked)
			assertEquals("113,000.00", cell(t, "本期发生 借方", "1002"));
			assertEquals("5,000.00", cell(t, "本期发生 贷方", "1002"));
			assertEquals("108,000.00", cell(t, "期末余额 本币", "1002"));
			assertEquals(-1, row(t, "100201"));
			// cash: 5000 in, 3200 out on the untallied voucher
			assertEquals("1,800.00", cell(t, "期末余额 本币", "1001"));
			// the arrow keys move through the rows
			assertEquals(1, firstRowThenDown(t));
			int rows = t.getRowCount();
			User.press(frame, "查询", QueryDlg.class, d -> click(d, "bnCancel"));
			assertEquals(rows, t.getRowCount());
			assertEquals("1,800.00", cell(t, "期末余额 本币", "1001"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void carriesTheOpeningIntoALaterPeriodByLevel() throws Exception {
		Launcher.NodeFrame frame = User.open("balancebooks");
		try {
			// tallied only, February to March, levels 1 to 2
			query(frame, QueryDlg.class, "02", "03", false, d -> User.choose(d, "cbClass2", "2"));
			JTable t = User.table(frame.getPanel());
			String[][] figures = {
					// cash: 5000 drawn in January (the 3200 paid out is not tallied), 2000 + 1000 of mine
					{ "1001", "期初余额 本币", "5,000.00" }, { "1001", "本期发生 借方", "3,000.00" }, { "1001", "期末余额 本币", "8,000.00" },
					// bank 108000, in 50000 from C002 to CCB, out 2000 (ICBC) and 1000 (CCB)
					{ "1002", "期初余额 本币", "108,000.00" }, { "1002", "本期发生 贷方", "3,000.00" }, { "1002", "期末余额 本币", "155,000.00" },
					{ "100202", "本期发生 借方", "50,000.00" }, { "100202", "期末余额 本币", "49,000.00" }, { "100201", "期末余额 本币", "106,000.00" },
					// receivables: 113000 open, 50000 received; the year so far 226000 / 163000
					{ "1122", "期初余额 本币", "113,000.00" }, { "1122", "累计发生 贷方", "163,000.00" }, { "1122", "期末余额 本币", "63,000.00" } };
			for (String[] f : figures)
				assertEquals(f[0] + " " + f[1], f[2], cell(t, f[1], f[0]));
			// a level row has its own subject's name; subject conversion shows the short names, the
			// foreign-name button the foreign names
			assertEquals("银行存款", t.getValueAt(row(t, "1002"), 1));
			assertEquals("银行存款\\建设银行", t.getValueAt(row(t, "100202"), 1));
			User.press(frame, "科目转换");
			assertEquals("建设银行", t.getValueAt(row(t, "100202"), 1));
			User.press(frame, "外文名称");
			assertEquals("CCB account", t.getValueAt(row(t, "100202"), 1));
			User.press(frame, "外文名称");
			User.press(frame, "科目转换");
			assertEquals("银行存款\\建设银行", t.getValueAt(row(t, "100202"), 1));
		} finally {
			frame.dispose();
		}
	}

	/** Queries February to March, selects the row of the code and presses the link button. */
	private static JTable link(Launcher.NodeFrame frame, String code, String button) {
		query(frame, QueryDlg.class, "02", "03", false, null);
		JTable t = User.table(frame.getPanel());
		t.setRowSelectionInterval(row(t, code), row(t, code));
		User.press(frame, button);
		return User.table(frame.getPanel());
	}

	@Test
	public void linksOpenTheChosenSubjectsDetailLedgerAndAssistantBalanceAndReturnToTheBook() throws Exception {
		String[][] links = { { "1001", "明细" }, { "1001", "总账" }, { "1122", "辅助" } };
		for (String[] l : links) {
			Launcher.NodeFrame frame = User.open("balancebooks");
			try {
				JTable t = link(frame, l[0], l[1]);
				if (l[1].equals("明细")) {
					// the detail book of cash: my February voucher, the balance after it
					assertTrue(row(t, "own 2026-02-12", "2,000.00", "7,000.00") >= 0);
					assertEquals(-1, row(t, "own 2026-02-20"));
				} else if (l[1].equals("总账")) {
					// the ledger of cash: February's and March's totals and balances
					assertTrue(row(t, "2,000.00", "7,000.00") >= 0);
					assertTrue(row(t, "1,000.00", "8,000.00") >= 0);
				} else {
					// receivables by customer: C001 paid 113000 in January, C002 owes 176000
					assertEquals("113,000.00", cell(t, "期末余额 本币", "1122", "[客户:华东商贸有限公司]"));
					assertEquals("UPP20023030-000026", cell(t, "期末余额 方向", "1122", "[客户:华东商贸有限公司]"));
					assertEquals("50,000.00", cell(t, "本期发生 贷方", "1122", "[客户:北方电子股份有限公司]"));
					assertEquals("176,000.00", cell(t, "期末余额 本币", "1122", "[客户:北方电子股份有限公司]"));
				}
				// the linked page's 返回 brings back the balance book with its rows
				User.press(frame, "返回");
				assertEquals("8,000.00", cell(User.table(frame.getPanel()), "期末余额 本币", "1001"));
			} finally {
				frame.dispose();
			}
		}
	}

	/**
	 * On the node, 6602 (660201 by department: 1500; 660202 by department and person: 3200,
	 * untallied) over January to March: its 辅助 link.
	 */
	public static void assistantLinkByTheTypesAllEntriesCarry(String node) throws Exception {
		Launcher.NodeFrame frame = User.open(node);
		try {
			query(frame, QueryDlg.class, "01", "03", true, null);
			JTable t = User.table(frame.getPanel());
			assertEquals("4,700.00", cell(t, "期末余额 本币", "6602"));
			t.setRowSelectionInterval(row(t, "6602"), row(t, "6602"));
			assistantLinkOf6602(frame);
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Presses 辅助 on the selected row of 6602 (January to March, untallied included): each
	 * department with its figure and the total; each department's 明细 lists its entry alone.
	 */
	public static void assistantLinkOf6602(Launcher.NodeFrame frame) {
		User.press(frame, "辅助");
		JTable t = User.table(frame.getPanel());
		assertEquals("4,700.00", cell(t, "期末余额 本币", "UPP20023030-000115"));
		String[][] values = { { "[部门:综合办公室]", "1,500.00", "购买办公用品", "钱芳报销差旅费" },
				{ "[部门:财务部]", "3,200.00", "钱芳报销差旅费", "购买办公用品" } };
		for (String[] v : values) {
			assertEquals(v[1], cell(t, "期末余额 本币", "6602", v[0]));
			t.setRowSelectionInterval(row(t, "6602", v[0]), row(t, "6602", v[0]));
			User.press(frame, "明细");
			JTable d = User.table(frame.getPanel());
			assertTrue(row(d, v[2], v[1]) >= 0);
			assertEquals(-1, row(d, v[3]));
			User.press(frame, "返回");
			t = User.table(frame.getPanel());
		}
	}

	@Test
	public void assistantLinkShowsEachValueOfTheTypesAllEntriesCarry() throws Exception {
		assistantLinkByTheTypesAllEntriesCarry("balancebooks");
	}
}
