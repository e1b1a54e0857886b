package nc.ui.gl.diarybooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.detailbooks.DetailView;
import nc.ui.gl.triaccbooks.TriAccbooksTest;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;

public class JournalTest {
	/** Each row as explanation, local debit, local credit and local balance. */
	public static String dump(DetailBSVO[] rows) {
		StringBuilder b = new StringBuilder();
		for (DetailBSVO r : rows)
			b.append(r.getValue(3)).append('|').append(r.getValue(12)).append('|').append(r.getValue(16)).append('|')
					.append(r.getValue(34)).append('\n');
		return b.toString();
	}

	@Test
	public void listsTheCashEntriesWithDailyAndMonthlyTotals() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("journal"));
		try {
			DetailView view = TriAccbooksTest.find(frame.getPanel(), DetailView.class);
			assertNotNull(view);
			GlQueryVO q = TriAccbooksTest.query(new String[] { "ACCSUBJ0000000000001" }, new String[] { "1001" }, "01", "01");
			q.setDate(new nc.vo.pub.lang.UFDate("2026-01-01"));
			q.setEndDate(new nc.vo.pub.lang.UFDate("2026-01-31"));
			view.setQueryVO(q);
			nc.ui.gl.detail.NewDetailUI ui = TriAccbooksTest.find(view, nc.ui.gl.detail.NewDetailUI.class);
			String rows = dump((DetailBSVO[]) view.getDataList().getCurrentData());
			// the untallied payment counts (the query includes untallied vouchers); each day and the
			// month get a total, and the year to date closes the page
			assertEquals("提取现金|5000|0|5000\n" + "UPP20023030-000255|5000|0|5000\n"
					+ "钱芳报销差旅费|0|3200|1800\n" + "UPP20023030-000255|0|3200|1800\n"
					+ "UPP20023030-000254|5000|3200|1800\n" + "UPP20023030-000253|5000|3200|1800\n", rows);
			// and the journal's table shows them
			nc.ui.pub.bill.BillModel shown = TriAccbooksTest.find(ui, nc.ui.pub.report.ReportBaseClass.class).getBillModel();
			assertEquals(6, shown.getRowCount());
			assertEquals("钱芳报销差旅费", shown.getValueAt(2, "explanation"));
		} finally {
			frame.dispose();
		}
	}
}
