/*
 * Checks the receivables-by-customer balance node end to end. The second test adds vouchers
 * through BalancebookTest.mine and opens the node. It then runs the shared query helper for
 * subject 1122 with the customer type, and reads cells by column title and row keys. It covers
 * January alone, then February to March with January carried in, then drills one customer's row
 * into its detail book. The frame is disposed in finally so a failed assertion leaves no window
 * open.
 */
package nc.ui.gl.subjassbalancebooks;

import static nc.ui.gl.balancebooks.BalancebookTest.cell;
import static nc.ui.gl.balancebooks.BalancebookTest.query;
import static nc.ui.gl.balancebooks.BalancebookTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.assbalance.QueryObjectList;
import nc.ui.gl.balancebooks.BalancebookTest;
import nc.ui.gl.detail.DetailBookTest;

public class SubjAssBalancebookTest {
	/**
	 * Row labels as the table shows the auxiliary key, customer type and name in brackets; cell
	 * and row match them together with the subject code.
	 */
	static final String C001 = "[客户:华东商贸有限公司]", C002 = "[客户:北方电子股份有限公司]";

	/** Queries receivables by customer (any customer) over the periods. */
	private static JTable byCustomer(Launcher.NodeFrame frame, String from, String to) {
		// The false flag leaves untallied vouchers out of the query.
		query(frame, QueryDlg.class, from, to, false, d -> {
			User.type(d, "refSubj0", "1122");
			// The same code in both subject references narrows the range to subject 1122 alone.
			User.type(d, "refSubj1", "1122");
			// Only the type is set, with no value, so every customer gets a row of its own.
			User.find(d, QueryObjectList.class).getTableModel().setValueAt("客户", 0, 0);
		});
		return User.table(frame.getPanel());
	}

	@Test
	public void showsOneRowPerCustomerFromTheFirstAndALaterPeriod() throws Exception {
		BalancebookTest.mine();
		Launcher.NodeFrame frame = User.open("subjassbalancebooks");
		try {
			assertTrue(frame.getPanel() instanceof UiManager);
			JTable t = byCustomer(frame, "01", "01");
			// January: 113000 received from C001, 226000 sold to C002; the total of both
			assertEquals("113,000.00", cell(t, "本期发生 贷方", "1122", C001));
			assertEquals("0.00", cell(t, "本期发生 借方", "1122", C001));
			assertEquals("226,000.00", cell(t, "期末余额 本币", "1122", C002));
			// The total row is keyed by its label alone: 226,000 debit less 113,000 credit gives
			// 113,000.
			assertEquals("113,000.00", cell(t, "期末余额 本币", "UPP20023030-000115"));
			// The bank subject 1002 lies outside the subject range, so row answers -1.
			assertEquals(-1, row(t, "1002"));
			// February to March: C002 pays 50000 of mine
			t = byCustomer(frame, "02", "03");
			assertEquals("113,000.00", cell(t, "期初余额 本币", "1122", C001));
			// C001 has no entries in these periods, so its opening and closing balances are equal.
			assertEquals("113,000.00", cell(t, "期末余额 本币", "1122", C001));
			assertEquals("226,000.00", cell(t, "期初余额 本币", "1122", C002));
			assertEquals("50,000.00", cell(t, "本期发生 贷方", "1122", C002));
			// 226,000 opening less the 50,000 credit gives 176,000.
			assertEquals("176,000.00", cell(t, "期末余额 本币", "1122", C002));
			// 176,000 for C002 less C001's 113,000 credit balance gives 63,000.
			assertEquals("63,000.00", cell(t, "期末余额 本币", "UPP20023030-000115"));
			// the detail of C001's row is C001's alone: no entry in the periods, its credit balance
			t.setRowSelectionInterval(row(t, "1122", C001), row(t, "1122", C001));
			User.press(frame, "明细");
			assertEquals("2026|null|null||UPP2002004301-000006|null|null|null|贷|113,000.00|null\n",
					DetailBookTest.rows(User.table(frame.getPanel()), "年"));
		} finally {
			frame.dispose();
		}
	}
}
