package nc.ui.gl.dailyreport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.ui.gl.triaccbooks.TriAccbooksTest;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.lang.UFDate;

public class DailyReportTest {
	@Test
	public void reportsTheDaysBalances() throws Exception {
		GlQueryVO q = TriAccbooksTest.query(new String[] { "ACCSUBJ0000000000001", "ACCSUBJ0000000000002" }, new String[] { "1001", "1002" },
				"01", "01");
		q.setQueryByPeriod(false);
		q.setDate(new UFDate("2026-01-20"));
		q.setEndDate(new UFDate("2026-01-20"));
		BalanceBSVO[] rows = (BalanceBSVO[]) new DailyReportModel().dealQuery(q);
		// cash on 20 January: 5000 brought forward, 3200 paid out that day, 1800 debit at the end;
		// the bank has no entries that day, and a total row closes the report
		assertEquals(2, rows.length);
		assertEquals("1001", rows[0].getValue(0));
		assertEquals("5000", rows[0].getValue(8).toString());
		assertEquals("3200", rows[0].getValue(20).toString());
		assertEquals("1800", rows[0].getValue(44).toString());
		assertEquals("UPP20023030-000115", rows[1].getValue(0));
	}
}
