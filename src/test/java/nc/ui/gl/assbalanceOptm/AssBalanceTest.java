package nc.ui.gl.assbalanceOptm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assbalance.QueryObjectList;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.glpub.UiManager;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The assistant balance of receivables (1122) by customer. Sample data: in January C001 paid
 * 113,000 (credit) and C002 bought for 226,000 (debit). Vouchers of our own (below): in February
 * C002 pays 80,000, in March freight of 50,000 is paid for C003.
 */
public class AssBalanceTest {
	/** Switch's select box is answered OK, on the page it offers (the first). */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	public static final String SUBJECT = "UPP20023030-000031", HEAD = "UPP20023030-000197", OK = "UPP20023030-000054",
			CANCEL = "UPP20023030-000066";

	/** A voucher of our own, saved through the ledger's voucher service: bank against a customer's receivable. */
	public static String voucher(String date, String explanation, long amount, boolean receivableDebit, String pk, String code, String name)
			throws Exception {
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000002"); // bank 100201, then receivable 1122
		UFDate d = new UFDate(date);
		v.setPk_voucher(null);
		v.setNo(null);
		v.setPk_checked(null);
		v.setPk_manager(null);
		v.setTallydate(null);
		v.setPeriod(date.substring(5, 7));
		v.setPrepareddate(d);
		v.setExplanation(explanation);
		UFDouble a = new UFDouble(amount), zero = new UFDouble(0);
		for (int i = 0; i < v.getNumDetails(); i++) {
			DetailVO l = v.getDetail(i);
			boolean debit = (i == 1) == receivableDebit;
			l.setPk_detail(null);
			l.setPk_voucher(null);
			l.setPeriod(null);
			l.setPrepareddate(null);
			l.setBusiness_date(d);
			l.setExplanation(explanation);
			l.setDebitamount(debit ? a : zero);
			l.setLocaldebitamount(debit ? a : zero);
			l.setCreditamount(debit ? zero : a);
			l.setLocalcreditamount(debit ? zero : a);
			if (i == 1) {
				AssVO c = new AssVO();
				c.setPk_Checktype("00010000000000000003");
				c.setPk_Checkvalue(pk);
				c.setCheckvaluecode(code);
				c.setCheckvaluename(name);
				l.setAssid(null);
				l.setAss(new AssVO[] { c });
			}
		}
		return GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	/** Our vouchers of February and March (each test class runs on a fresh database). */
	@BeforeClass
	public static void vouchers() throws Exception {
		voucher("2026-02-10", "收到北方电子货款", 80000, false, "BDDATA00000000000010", "C002", "北方电子股份有限公司");
		voucher("2026-03-05", "代垫南方物流运费", 50000, true, "BDDATA00000000000011", "C003", "南方物流有限公司");
	}

	/** Sets the period range of a query dialog's period pane. */
	public static void periods(Container dialog, String from, String to) {
		YearPeriodDatePane p = User.find(dialog, YearPeriodDatePane.class);
		p.setBeginyear("2026");
		p.setEndyear("2026");
		p.setBeginperiod(from);
		p.setEndperiod(to);
	}

	/** The cells of a table row, joined by " | ". */
	public static String line(JTable t, int r) {
		StringBuilder b = new StringBuilder();
		for (int c = 0; c < t.getColumnCount(); c++)
			b.append(c == 0 ? "" : " | ").append(t.getValueAt(r, c));
		return b.toString();
	}

	/** The rows of the node's tables (the fixed columns first), one line each. */
	public static String rows(Container c) {
		java.util.List<JTable> ts = User.all(c, JTable.class);
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < ts.get(0).getRowCount(); r++)
			b.append(line(ts.get(1), r)).append(" | ").append(line(ts.get(0), r)).append('\n');
		return b.toString();
	}

	/** Runs the action; answers the rows of the print preview it opens (and closes it). */
	public static String printed(Runnable action) throws Exception {
		JTable t = User.preview(action);
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < t.getRowCount(); r++)
			b.append(line(t, r)).append('\n');
		return b.toString();
	}

	/** The explanation of the voucher the node's voucher page (Link voucher) shows. */
	public static String linkedVoucher(Launcher.NodeFrame f) {
		nc.ui.glpub.IUiPanel page = ((UiManager) f.getPanel()).getCurrentPanel();
		return ((VoucherVO) User.find((Container) page, nc.ui.gl.vouchercard.VoucherToftPanel.class).getVoucherPanel().getVoucherModel()
				.getParameter("vouchervo")).getExplanation();
	}

	/** Fills the query dialog: periods, subject 1122, customers (all) in head or body, untallied included. */
	static void ask(QueryDlg d, String from, String to, boolean customerInHead) {
		periods(d.getContentPane(), from, to);
		JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
		User.edit(t, 0, 0, SUBJECT);
		User.edit(t, 0, 1, "1122");
		User.edit(t, 1, 0, "客户");
		if (customerInHead)
			User.edit(t, 1, 2, HEAD);
		User.tick(d.getContentPane(), "ckUntallied", true);
		User.click(d.getContentPane(), OK);
	}

	/**
	 * With the subject and the customers in the body the balance is one page, a row per customer
	 * with its name in a column: February to March, C001 keeps its credit opening balance, C002
	 * pays 80,000 of its 226,000, C003 owes the 50,000 freight. Cancel leaves the table, Refresh
	 * runs the query again and shows a voucher saved since.
	 */
	@Test
	public void balanceByCustomerInTheBody() throws Exception {
		Launcher.NodeFrame f = User.open("assbalance");
		try {
			User.press(f, "查询", QueryDlg.class, d -> ask(d, "02", "03", false));
			String rows = "1122 | 应收账款 | 华东商贸有限公司 | UPP20023030-000026 | 0.00 | 113,000.00 | 0.00 | 0.00 | UPP20023030-000026 | 0.00 | 113,000.00\n"
					+ "1122 | 应收账款 | 北方电子股份有限公司 | UPP20023030-000025 | 226,000.00 | 0.00 | 0.00 | 80,000.00 | UPP20023030-000025 | 146,000.00 | 0.00\n"
					+ "1122 | 应收账款 | 南方物流有限公司 | UPP20023030-000201 | 0.00 | 0.00 | 50,000.00 | 0.00 | UPP20023030-000025 | 50,000.00 | 0.00\n";
			assertEquals(rows, rows(f.getContentPane()));
			User.press(f, "查询", QueryDlg.class, d -> {
				User.edit(User.find(d.getContentPane(), QueryObjectList.class).getTable(), 1, 0, "部门");
				User.click(d.getContentPane(), CANCEL);
			});
			assertEquals(rows, rows(f.getContentPane()));
			// Refresh runs the query shown, not the one left in the cancelled dialog, with a voucher
			// saved since: C003 owes 30,000 more
			voucher("2026-03-18", "代垫南方物流装卸费", 30000, true, "BDDATA00000000000011", "C003", "南方物流有限公司");
			User.press(f, "刷新");
			assertEquals(rows.replace("50,000.00 | 0.00 | UPP20023030-000025 | 50,000.00", "80,000.00 | 0.00 | UPP20023030-000025 | 80,000.00"),
					rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * With the customers in the page head each customer is a page (January to March): Next shows
	 * C002, Switch lets one pick a page (the first), Print prints the page and Detail opens the
	 * assistant detail of the selected row.
	 */
	@Test
	public void pagesPerCustomerSwitchPrintAndDetail() throws Exception {
		Launcher.NodeFrame f = User.open("assbalance");
		try {
			User.press(f, "查询", QueryDlg.class, d -> ask(d, "01", "03", true));
			assertTrue(rows(f.getContentPane()).startsWith("1122 | 应收账款 | 华东商贸有限公司 |"));
			User.press(f, "下一页");
			assertEquals("1122 | 应收账款 | 北方电子股份有限公司 | UPP20023030-000201 | 0.00 | 0.00 | 226,000.00 | 80,000.00 | UPP20023030-000025 | 146,000.00 | 0.00\n",
					rows(f.getContentPane()));
			User.press(f, "转换");
			assertTrue(rows(f.getContentPane()).startsWith("1122 | 应收账款 | 华东商贸有限公司 | UPP20023030-000201 | 0.00 | 0.00 | 0.00 | 113,000.00 |"));
			assertTrue(printed(() -> User.press(f, "打印")).contains("华东商贸有限公司 | UPP20023030-000201 | 0.00 | 0.00 | 0.00 | 113,000.00"));
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(0, 0));
			User.press(f, "明细");
			UiManager ui = (UiManager) f.getPanel();
			assertTrue(ui.getCurrentPanel() instanceof nc.ui.gl.assdetail.ToftPanelView);
			assertTrue(line(User.table(f.getContentPane()), 0).startsWith("0002 | 收到华东商贸货款 | 0.00 | 0.00 | 113,000.00 | 113,000.00 |"));
			// the entry, the month's and the year's totals, as a direct detail query gives them
			assertEquals(3, User.table(f.getContentPane()).getRowCount());
		} finally {
			f.dispose();
		}
	}
}
