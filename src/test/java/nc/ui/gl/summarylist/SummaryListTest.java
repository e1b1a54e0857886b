package nc.ui.gl.summarylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.detail.DetailBookTest;
import nc.ui.pub.beans.UIDialog;

public class SummaryListTest {
	/**
	 * The node shows its list; bank 100201 over January and February (untallied vouchers
	 * included) sums its entries by explanation: 113,000 in, 5,000 and 1,500 out, then the total.
	 */
	@Test
	public void sumsTheEntriesByExplanation() throws Exception {
		Launcher.NodeFrame f = User.open("summarylist");
		try {
			assertNotNull(User.find(f, TableUI.class)); // the node shows its list
			User.press(f, "查询", UIDialog.class, d -> {
				User.type(d, "UIsubjRef", "100201");
				DetailBookTest.periods(d, "01", "02");
				User.tick(d, "UICheckBox1", true);
				DetailBookTest.ok(d, "UPP20023030-000318");
			});
			JTable t = User.table(f);
			assertEquals("购买办公用品|0.00|0.00|0.00|1500.00|0.00|1500.00\n" + "收到华东商贸货款|0.00|0.00|113000.00|0.00|113000.00|0.00\n"
					+ "提取现金|0.00|0.00|0.00|5000.00|0.00|5000.00\n" + "UPP20023030-000075|0.00|0.00|113000.00|6500.00|113000.00|6500.00\n",
					DetailBookTest.rows(t, t.getColumnName(0)));
			User.press(f, "查询", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20023030-000317"));
			assertEquals(4, t.getRowCount());
		} finally {
			f.dispose();
		}
	}
}
