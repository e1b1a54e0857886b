package nc.ui.gl.dailyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.MethodSorters;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.detail.DetailBookTest;
import nc.ui.pub.beans.UIDialog;

/**
 * The daily and the capital report from 20 January to 3 February: cash 1001 brings 5,000 forward
 * and pays 3,200 on the 20th; the bank (1002 and its 100201) brings 108,000 forward and pays 1,500
 * on 3 February. Detail opens the selected subject's detail book over the same days.
 */
// by name: the year-crossing query adds earlier years, so it runs after the others
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DailyReportTest {
	@ClassRule
	public static TestRule boxes = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	static void reportAndDetail(String node) throws Exception {
		Launcher.NodeFrame f = User.open(node);
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				DetailBookTest.subjects(d);
				DetailBookTest.dates(d, "2026-01-20", "2026-02-03");
				DetailBookTest.ok(d, "UPP20023030-000054");
			});
			JTable t = User.all(f, JTable.class).get(0);
			assertEquals("借|5,000.00|0.00|3,200.00|借|1,800.00\n" + "借|108,000.00|0.00|1,500.00|借|106,500.00\n"
					+ "借|108,000.00|0.00|1,500.00|借|106,500.00\n" + "借|113,000.00|0.00|4,700.00|借|108,300.00\n",
					DetailBookTest.rows(t, t.getColumnName(0)));
			// the print dialog opens wide enough to hold its OK button whole
			User.press(f, "UPP20023030-000181", UIDialog.class, d -> {
				AbstractButton ok = User.all(d, AbstractButton.class).stream().filter(b -> "UPP20023030-000054".equals(b.getText())).findFirst().get();
				assertEquals(ok.getSize(), ok.getVisibleRect().getSize());
				DetailBookTest.ok(d, "UPP20023030-000066");
			});
			// Cancel leaves the report as it was
			User.press(f, "查询", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20023030-000066"));
			assertEquals(4, t.getRowCount());
			t.setRowSelectionInterval(0, 0);
			User.press(f, "明细");
			// the opening balance, the day's entry, the period's and the year's totals
			assertEquals("2026|null|null||UPP2002004301-000006|null|null|null|借|5,000.00|null\n"
					+ "2026|01|20|付款凭证-0004|钱芳报销差旅费|660202|0.00|3,200.00|借|1,800.00|null\n"
					+ "2026|null|null||UPP2002004301-000004||0.00|3,200.00|借|1,800.00|null\n"
					+ "2026|null|null||UPP2002004301-000005||5,000.00|3,200.00|借|1,800.00|null\n", DetailBookTest.rows(User.table(f), "年"));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void dailyReportGivesTheDaysBalancesAndTheirDetail() throws Exception {
		reportAndDetail("dailyreport");
	}

	@Test
	public void capitalReportGivesTheDaysBalancesAndTheirDetail() throws Exception {
		reportAndDetail("capitalreport");
	}

	/**
	 * On a calendar with 2025 (DetailBookTest.earlierYears), 20 December 2025 to 15 February 2026
	 * is refused, the dates not in one year (000506), on the first query as on a later one: the
	 * dialog stays open. 20 to 31 December 2025 is then taken: cash's 1,300 of 2024-2025 less the
	 * 100 paid on the 31st, the bank's the other way.
	 */
	@Test
	public void yearCrossingDatesAreRefused() throws Exception {
		DetailBookTest.earlierYears();
		DetailBookTest.forgetCachedCalendar();
		Launcher.NodeFrame f = User.open("dailyreport");
		try {
			JTable t = User.all(f, JTable.class).get(0);
			for (int i = 0; i < 2; i++)
				User.press(f, "查询", UIDialog.class, d -> {
					DetailBookTest.subjects(d);
					DetailBookTest.dates(d, "2025-12-20", "2026-02-15");
					User.click(d, "UPP20023030-000054");
					assertTrue(d.isShowing());
					assertEquals("UPP20023030-000506", User.lastBox());
					DetailBookTest.dates(d, "2025-12-20", "2025-12-31");
					DetailBookTest.ok(d, "UPP20023030-000054");
				});
			assertEquals("借|1,300.00|0.00|100.00|借|1,200.00\n" + "贷|1,300.00|100.00|0.00|贷|1,200.00\n"
					+ "贷|1,300.00|100.00|0.00|贷|1,200.00\n" + "平|0.00|100.00|100.00|平|0.00\n", DetailBookTest.rows(t, t.getColumnName(0)));
		} finally {
			f.dispose();
		}
	}
}
