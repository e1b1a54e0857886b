package nc.ui.gl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.diarybooks.JournalTest;
import nc.ui.gl.triaccbooks.TriAccbooksTest;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDate;

public class DetailBookTest {
	@Test
	public void pagesTheDetailBookBySubjectWithRunningBalances() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("detail"));
		try {
			DetailView view = TriAccbooksTest.find(frame.getPanel(), DetailView.class);
			assertNotNull(view);
			GlQueryVO q = TriAccbooksTest.query(new String[] { "ACCSUBJ0000000000001", "ACCSUBJ0000000000003" },
					new String[] { "1001", "100201" }, "01", "02");
			q.setDate(new UFDate("2026-01-01"));
			q.setEndDate(new UFDate("2026-02-28"));
			view.setQueryVO(q);
			// cash: January's entries, the month's total and the year to date (February has none)
			assertEquals("提取现金|5000|0|5000\n" + "钱芳报销差旅费|0|3200|1800\n" + "UPP2002004301-000004|5000|3200|1800\n"
					+ "UPP2002004301-000005|5000|3200|1800\n", JournalTest.dump((DetailBSVO[]) view.getDataList().getCurrentData()));
			// the next page is the bank subject, its balance running on into February
			view.next();
			assertEquals("提取现金|0|5000|-5000\n" + "收到华东商贸货款|113000|0|108000\n" + "UPP2002004301-000004|113000|5000|108000\n"
					+ "UPP2002004301-000005|113000|5000|108000\n" + "购买办公用品|0|1500|106500\n" + "UPP2002004301-000004|0|1500|106500\n"
					+ "UPP2002004301-000005|113000|6500|106500\n", JournalTest.dump((DetailBSVO[]) view.getDataList().getCurrentData()));
		} finally {
			frame.dispose();
		}
	}
}
