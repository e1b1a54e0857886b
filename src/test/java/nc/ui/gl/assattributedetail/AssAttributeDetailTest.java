package nc.ui.gl.assattributedetail;

import static nc.ui.gl.assbalanceOptm.AssBalanceTest.printed;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assattriquerybalance.QueryDlg1;
import nc.ui.gl.assattriquerybalance.QueryObjectList;
import nc.ui.gl.assbalanceOptm.AssBalanceTest;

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
