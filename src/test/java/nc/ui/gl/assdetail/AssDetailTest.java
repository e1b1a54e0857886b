package nc.ui.gl.assdetail;

import static nc.ui.gl.assbalanceOptm.AssBalanceTest.printed;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assbalance.QueryDlg1;
import nc.ui.gl.assbalance.QueryObjectList;
import nc.ui.gl.assbalanceOptm.AssBalanceTest;
import nc.ui.gl.detail.DetailBookTest;
import nc.ui.glpub.UiManager;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** The assistant detail book over the sample data and the vouchers of AssBalanceTest. */
public class AssDetailTest {
	/** Switch's select box is answered OK, on the page it offers (the first); the refused query's box OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	@BeforeClass
	public static void vouchers() throws Exception {
		AssBalanceTest.vouchers();
	}

	/**
	 * Queries through the node's dialog: the periods, a subject and an assistant type (the values
	 * of these codes, picked together in the reference's list, else all), untallied included.
	 */
	static Launcher.NodeFrame query(String from, String to, String subject, String type, boolean typeInHead, String... codes) throws Exception {
		Launcher.NodeFrame f = User.open("assdetail");
		Class<? extends UIDialog> list = Class.forName("nc.ui.pub.beans.UIRefPane$RefDialog").asSubclass(UIDialog.class);
		User.press(f, "查询", QueryDlg1.class, d -> {
			AssBalanceTest.periods(d.getContentPane(), from, to);
			JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
			User.edit(t, 0, 0, AssBalanceTest.SUBJECT);
			User.edit(t, 0, 1, subject);
			User.edit(t, 1, 0, type);
			if (codes.length > 0) {
				UIRefPane values = User.onEdt(() -> t.editCellAt(1, 1) ? (UIRefPane) t.getEditorComponent() : null);
				User.answer(list, l -> {
					JTable rows = User.table(l);
					for (int r = 0; r < rows.getRowCount(); r++)
						if (Arrays.asList(codes).contains(rows.getValueAt(r, 0)))
							rows.addRowSelectionInterval(r, r);
					User.click(l, "确定");
				}, () -> values.getUIButton().doClick());
			}
			if (typeInHead)
				User.edit(t, 1, 2, AssBalanceTest.HEAD);
			User.tick(d.getContentPane(), "ckUntallied", true);
			User.click(d.getContentPane(), AssBalanceTest.OK);
		});
		return f;
	}

	/**
	 * February to March, a page per customer: C002's page shows its payment of 80,000 against
	 * the opening 226,000 (balance 146,000), the month's and the year's totals. Switch picks a
	 * page (the first, C001), Link voucher shows the entry's voucher, Print prints the page and
	 * Filter lists the entry's own line in the sequence book.
	 */
	@Test
	public void pagesPerCustomerWithTheirButtons() throws Exception {
		Launcher.NodeFrame f = query("02", "03", "1122", "客户", true);
		try {
			UiManager ui = (UiManager) f.getPanel();
			User.press(f, "下一页");
			String page = "02 | 10 | 1122 | 应收账款 | 0001 | 收到北方电子货款 | 0.00 | 0.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n"
					+ " |  |  |  | null | UPP20023030-000254 | 0.00 | 0.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n"
					+ " |  |  |  | null | UPP20023030-000253 | 226,000.00 | 226,000.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n";
			assertTrue(rows(f.getContentPane()).endsWith(page));
			assertTrue(printed(() -> User.press(f, "打印")).contains("收到北方电子货款 | 0.00 | 0.00 | 80,000.00"));
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(1, 1));
			User.press(f, "联查凭证");
			assertEquals("收到北方电子货款", AssBalanceTest.linkedVoucher(f));
			ui.closeMe();
			User.press(f, "过滤");
			assertTrue(ui.getCurrentPanel() instanceof nc.ui.gl.squencebooks.ToftPanelView);
			// the entry's own line, not the bank line of its voucher; then the total
			String lines = rows(f.getContentPane());
			assertEquals(lines, 2, lines.split("\n").length);
			assertTrue(lines, lines.startsWith("2026 | 02 | 10 | 0001 | 2 | 收到北方电子货款 | 1122 |"));
			ui.closeMe();
			User.press(f, "转换");
			assertTrue(rows(f.getContentPane()).contains("| 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00"));
			// Refresh runs the query shown, not the one left in the cancelled dialog, and lists a
			// voucher saved since; a query with no assistant type is refused (000194) and leaves the
			// book to refresh
			User.press(f, "查询", QueryDlg1.class, d -> {
				User.edit(User.find(d.getContentPane(), QueryObjectList.class).getTable(), 1, 0, "部门");
				User.click(d.getContentPane(), AssBalanceTest.CANCEL);
			});
			AssBalanceTest.voucher("2026-03-20", "收到华东商贸余款", 20000, false, "BDDATA00000000000009", "C001", "华东商贸有限公司");
			User.press(f, "刷新");
			assertTrue(rows(f.getContentPane()).contains("| 收到华东商贸余款 | 0.00 | 0.00 | 20,000.00 | 20,000.00 | 贷 | 133,000.00 |"));
			assertEquals("", ((nc.ui.pub.ToftPanel) ui.getCurrentPanel()).getErrorMessage());
			User.press(f, "查询", QueryDlg1.class, d -> {
				User.edit(User.find(d.getContentPane(), QueryObjectList.class).getTable(), 1, 0, "");
				User.click(d.getContentPane(), AssBalanceTest.OK);
			});
			assertEquals("UPP20023030-000194", User.lastBox());
			AssBalanceTest.voucher("2026-03-25", "收到华东商贸尾款", 30000, false, "BDDATA00000000000009", "C001", "华东商贸有限公司");
			User.press(f, "刷新");
			assertTrue(rows(f.getContentPane()).contains("| 收到华东商贸尾款 | 0.00 | 0.00 | 30,000.00 | 30,000.00 | 贷 | 163,000.00 |"));
			assertEquals("", ((nc.ui.pub.ToftPanel) ui.getCurrentPanel()).getErrorMessage());
		} finally {
			f.dispose();
		}
	}

	/**
	 * C001 and C002 picked together, January to February: Filter on January's total lists the
	 * entries of both customers in the sequence book, and so does the sequence book's own query,
	 * whose dialog keeps the two customers.
	 */
	@Test
	public void filterOnAPageOfTwoCustomers() throws Exception {
		Launcher.NodeFrame f = query("01", "02", "1122", "客户", false, "C001", "C002");
		try {
			UiManager ui = (UiManager) f.getPanel();
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(2, 2));
			assertTrue(AssBalanceTest.line(User.table(f.getContentPane()), 2).contains("| UPP20023030-000254 |"));
			User.press(f, "过滤");
			assertTrue(ui.getCurrentPanel() instanceof nc.ui.gl.squencebooks.ToftPanelView);
			String lines = rows(f.getContentPane());
			assertEquals(lines, 4, lines.split("\n").length);
			assertTrue(lines, lines.startsWith("2026 | 01 | 10 | 0002 | 2 | 收到华东商贸货款 | 1122 |"));
			assertTrue(lines, lines.split("\n")[1].startsWith("2026 | 01 | 15 | 0003 | 1 | 销售产品给北方电子 | 1122 |"));
			assertTrue(lines, lines.split("\n")[2].startsWith("2026 | 02 | 10 | 0001 | 2 | 收到北方电子货款 | 1122 |"));
			User.press(f, "查询", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20021005-000158"));
			assertEquals(lines, rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * The customers' subtotal column ticked (January to February), the customers before the
	 * subject: each customer's entries close with its own subtotal, C001's credit 113,000 and
	 * C002's 226,000 less 80,000. The subtotals and the total show no entry's month, day or
	 * voucher number, the customers before the subject or after it.
	 */
	@Test
	public void aSubtotalPerCustomer() throws Exception {
		String rows = subtotalled(0);
		assertTrue(rows, rows.contains("| UPP20023030-000271 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"));
		assertTrue(rows, rows.contains("| UPP20023030-000271 | 226,000.00 | 226,000.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n"));
		noEntryOnSubtotals(rows);
		noEntryOnSubtotals(subtotalled(1));
	}

	/** The rows of January to February by customer (on the dialog's row given) and 1122, the customers' subtotal ticked. */
	static String subtotalled(int customerRow) throws Exception {
		Launcher.NodeFrame f = User.open("assdetail");
		try {
			User.press(f, "查询", QueryDlg1.class, d -> {
				AssBalanceTest.periods(d.getContentPane(), "01", "02");
				JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
				User.edit(t, customerRow, 0, "客户");
				User.edit(t, 1 - customerRow, 0, AssBalanceTest.SUBJECT);
				User.edit(t, 1 - customerRow, 1, "1122");
				User.onEdt(() -> t.setValueAt(Boolean.TRUE, customerRow, 3));
				User.tick(d.getContentPane(), "ckUntallied", true);
				User.click(d.getContentPane(), AssBalanceTest.OK);
			});
			return rows(f.getContentPane());
		} finally {
			f.dispose();
		}
	}

	/** The rows' subtotals (UPP20023030-00027x) and total (000115) show no month, day or number. */
	static void noEntryOnSubtotals(String rows) {
		String[] sums = Arrays.stream(rows.split("\n")).filter(l -> l.matches(".*\\| UPP20023030-000(27\\d|115) \\|.*")).toArray(String[]::new);
		assertTrue(rows, sums.length > 1 && Arrays.stream(sums).allMatch(l -> l.matches("null \\| null \\| .* \\| null \\| UPP20023030-000.*")));
	}

	/**
	 * With the customers in the body one page holds them all: February to March opens with their
	 * net balance, C002's 226,000 debit less C001's 113,000 credit.
	 */
	@Test
	public void customersInTheBodyOpenWithTheirNetBalance() throws Exception {
		Launcher.NodeFrame f = query("02", "03", "1122", "客户", false);
		try {
			String opening = rows(f.getContentPane()).split("\n")[0];
			assertTrue(opening, opening.contains("| UPP20023030-000000 |") && opening.endsWith("| 借 | 113,000.00 | 113,000.00"));
		} finally {
			f.dispose();
		}
	}

	/** Subject switch shows the short name of a lower subject, Foreign name its foreign name. */
	@Test
	public void subjectNames() throws Exception {
		Launcher.NodeFrame f = query("01", "01", "660202", "部门", false);
		try {
			assertTrue(rows(f.getContentPane()).startsWith("01 | 20 | 660202 | 管理费用\\差旅费 | 0004 | 钱芳报销差旅费 | 3,200.00"));
			User.press(f, "科目转换");
			assertTrue(rows(f.getContentPane()).startsWith("01 | 20 | 660202 | 差旅费 |"));
			User.press(f, "外文名称");
			assertTrue(rows(f.getContentPane()).startsWith("01 | 20 | 660202 | Travel expenses |"));
		} finally {
			f.dispose();
		}
	}
}
