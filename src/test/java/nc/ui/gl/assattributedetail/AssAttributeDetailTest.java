package nc.ui.gl.assattributedetail;

import static nc.ui.gl.assbalanceOptm.AssBalanceTest.printed;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assattributebanlance.AssAttributeBalanceTest;
import nc.ui.gl.assattriquerybalance.AssAttrsChooserDlg;
import nc.ui.gl.assattriquerybalance.QueryDlg1;
import nc.ui.gl.assattriquerybalance.QueryObjectList;
import nc.ui.gl.assbalanceOptm.AssBalanceTest;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.ui.pub.beans.UIRefPane;

import org.junit.BeforeClass;
import org.junit.Test;

/** The assistant-attribute detail book queried through its own dialog (the vouchers of AssBalanceTest). */
public class AssAttributeDetailTest {
	@BeforeClass
	public static void vouchers() throws Exception {
		AssBalanceTest.vouchers();
	}

	/** Queries February to March of 1122 through the node's dialog: a customer (else all), in the page head or not, untallied included. */
	static void query(Launcher.NodeFrame f, String customer, boolean head) {
		User.press(f, "UPP20023030-000176", QueryDlg1.class, d -> {
			AssBalanceTest.periods(d.getContentPane(), "02", "03");
			JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
			User.edit(t, 0, 0, AssBalanceTest.SUBJECT);
			User.edit(t, 0, 1, "1122");
			User.edit(t, 1, 0, "客户");
			if (customer != null)
				User.edit(t, 1, 1, customer);
			if (head)
				User.edit(t, 1, 2, AssBalanceTest.HEAD);
			User.tick(d.getContentPane(), "ckUntallied", true);
			User.click(d.getContentPane(), AssBalanceTest.OK);
		});
	}

	/**
	 * February to March for C002: its payment of 80,000 against the opening 226,000 (balance
	 * 146,000); Print prints it and Link voucher shows the entry's voucher.
	 */
	@Test
	public void queryPrintAndLinkVoucher() throws Exception {
		Launcher.NodeFrame f = User.open("assattributedetail");
		try {
			query(f, "C002", false);
			String rows = rows(f.getContentPane());
			assertTrue(rows, rows.contains("02 | 10 | 1122 | 应收账款 | 0001 | 收到北方电子货款 | 0.00 | 0.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00"));
			assertTrue(printed(() -> User.press(f, "UPP20023030-000181")).contains("收到北方电子货款 | 0.00 | 0.00 | 80,000.00"));
			int r = rows.substring(0, rows.indexOf("收到北方电子货款")).split("\n").length - 1;
			User.onEdt(() -> User.table(f.getContentPane()).setRowSelectionInterval(r, r));
			User.press(f, "UPP20023030-000305");
			assertEquals("收到北方电子货款", AssBalanceTest.linkedVoucher(f));
		} finally {
			f.dispose();
		}
	}

	/**
	 * January to March by the customers' salesman Zhao Ming (C001, C003), through the dialog's
	 * attribute chooser, the subtotal column ticked or not.
	 */
	static void bySalesman(Launcher.NodeFrame f, boolean subtotal) {
		User.press(f, "UPP20023030-000176", QueryDlg1.class, d -> {
			AssBalanceTest.periods(d.getContentPane(), "01", "03");
			JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
			User.edit(t, 0, 0, AssBalanceTest.SUBJECT);
			User.edit(t, 0, 1, "1122");
			User.edit(t, 1, 0, "客户" + GlPubLangConstant.get$_2002GL57_UPP2002gl57_000000());
			UIRefPane attrs = User.onEdt(() -> t.editCellAt(1, 1) ? (UIRefPane) t.getEditorComponent() : null);
			User.answer(AssAttrsChooserDlg.class, c -> {
				JTable a = User.table(c.getContentPane());
				// the chooser opens tall enough to show its attributes whole
				assertEquals(a.getSize(), a.getVisibleRect().getSize());
				a.setValueAt(Boolean.TRUE, 0, 0);
				User.edit(a, 0, 2, "001");
				User.click(c.getContentPane(), "UPP2002033381-000061");
			}, () -> attrs.getUIButton().doClick());
			User.onEdt(() -> {
				t.getCellEditor().stopCellEditing();
				t.setValueAt(Boolean.valueOf(subtotal), 1, 3);
			});
			User.tick(d.getContentPane(), "ckUntallied", true);
			User.click(d.getContentPane(), AssBalanceTest.OK);
		});
	}

	/**
	 * Zhao Ming's customers, January to March: with the subtotal column unticked, C001's payment
	 * and C003's freight with their month's and year's totals, no subtotal, and a total row with
	 * the sums alone (the page has no opening row); Detail on Zhao Ming's row of the attribute
	 * balance gives the same rows. Ticked, each customer's year closes with its one subtotal.
	 */
	@Test
	public void salesmansCustomersWithAndWithoutSubtotals() throws Exception {
		String rows = "01 | 10 | 1122 | 应收账款 | 0002 | 收到华东商贸货款 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"
				+ " |  |  |  | null | UPP20023030-000254 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"
				+ " |  |  |  | null | UPP20023030-000253 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"
				+ "03 | 05 | 1122 | 应收账款 | 0001 | 代垫南方物流运费 | 50,000.00 | 50,000.00 | 0.00 | 0.00 | 贷 | 63,000.00 | 63,000.00\n"
				+ " |  |  |  | null | UPP20023030-000254 | 50,000.00 | 50,000.00 | 0.00 | 0.00 | 贷 | 63,000.00 | 63,000.00\n"
				+ " |  |  |  | null | UPP20023030-000253 | 50,000.00 | 50,000.00 | 113,000.00 | 113,000.00 | 贷 | 63,000.00 | 63,000.00\n"
				+ "null | null | null | null | null | UPP20023030-000115 | 50,000.00 | 50,000.00 | 113,000.00 | 113,000.00 | 贷 | 63,000.00 | 63,000.00\n";
		Launcher.NodeFrame f = User.open("assattributedetail");
		try {
			bySalesman(f, false);
			assertEquals(rows, rows(f.getContentPane()));
			bySalesman(f, true);
			String sub = rows(f.getContentPane());
			assertTrue(sub, sub.contains("| UPP20023030-000253 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"
					+ " |  |  |  | null | UPP20023030-000271 | 0.00 | 0.00 | 113,000.00 | 113,000.00 | 贷 | 113,000.00 | 113,000.00\n"));
			assertTrue(sub, sub.contains("| UPP20023030-000253 | 50,000.00 | 50,000.00 | 0.00 | 0.00 | 借 | 50,000.00 | 50,000.00\n"
					+ " |  |  |  | null | UPP20023030-000271 | 50,000.00 | 50,000.00 | 0.00 | 0.00 | 借 | 50,000.00 | 50,000.00\n"));
		} finally {
			f.dispose();
		}
		Launcher.NodeFrame b = AssAttributeBalanceTest.query("01", "03", false);
		try {
			User.onEdt(() -> User.table(b.getContentPane()).setRowSelectionInterval(0, 0));
			User.press(b, "UPP20023030-000178");
			assertEquals(rows, rows(b.getContentPane()));
		} finally {
			b.dispose();
		}
	}

	/**
	 * The customers above the subject, both subtotals ticked (January to February): each customer
	 * has one subtotal of its subject, and its own subtotal shows no xxxx in the subject column.
	 */
	@Test
	public void customersAboveTheSubjectWithSubtotals() throws Exception {
		Launcher.NodeFrame f = User.open("assattributedetail");
		try {
			User.press(f, "UPP20023030-000176", QueryDlg1.class, d -> {
				AssBalanceTest.periods(d.getContentPane(), "01", "02");
				JTable t = User.find(d.getContentPane(), QueryObjectList.class).getTable();
				User.edit(t, 0, 0, "客户");
				User.edit(t, 1, 0, AssBalanceTest.SUBJECT);
				User.edit(t, 1, 1, "1122");
				User.onEdt(() -> {
					t.setValueAt(Boolean.TRUE, 0, 3);
					t.setValueAt(Boolean.TRUE, 1, 3);
				});
				User.tick(d.getContentPane(), "ckUntallied", true);
				User.click(d.getContentPane(), AssBalanceTest.OK);
			});
			String rows = rows(f.getContentPane());
			assertEquals(rows, 2, rows.split("\\| UPP20023030-000121 \\|", -1).length - 1);
			assertTrue(rows, rows.contains("| UPP20023030-000121 | 226,000.00 | 226,000.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n"
					+ " |  | null |  | null | UPP20023030-000271 | 226,000.00 | 226,000.00 | 80,000.00 | 80,000.00 | 借 | 146,000.00 | 146,000.00\n"));
		} finally {
			f.dispose();
		}
	}

	/**
	 * With every customer in the page head, the last page holds them all: it opens with their net
	 * balance, C002's 226,000 debit less C001's 113,000 credit.
	 */
	@Test
	public void lastHeadPageOpensWithTheCustomersNetBalance() throws Exception {
		Launcher.NodeFrame f = User.open("assattributedetail");
		try {
			query(f, null, true);
			User.press(f, ">|");
			String opening = rows(f.getContentPane()).split("\n")[0];
			assertTrue(opening, opening.contains("| UPP20023030-000000 |") && opening.endsWith("| 借 | 113,000.00 | 113,000.00"));
		} finally {
			f.dispose();
		}
	}
}
