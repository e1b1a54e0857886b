package nc.ui.gl.diarybooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.detail.DetailBookTest;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.glpub.UiManager;
import nc.ui.pub.beans.UIDialog;

/**
 * The journal and the cash and bank journals as a user runs them, on the sample vouchers of cash
 * 1001 and bank 100201 in January and February: each day and month gets its totals (the
 * explanation columns carry language ids here), the year to date closes a page. The total rows
 * keep their first entry's voucher and opposite subject: they are told by language texts, ids here.
 */
public class JournalTest {
	@ClassRule
	public static final TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/** Cash in January (from the month column): each entry, its day's total, the month, the year. */
	static final String CASH = "01|05|记账凭证-0001|提取现金|100201|5,000.00|0.00|借|5,000.00\n"
			+ "01|05|记账凭证-0001|UPP20023030-000255|100201|5,000.00|0.00|借|5,000.00\n"
			+ "01|20|付款凭证-0004|钱芳报销差旅费|660202|0.00|3,200.00|借|1,800.00\n"
			+ "01|20|付款凭证-0004|UPP20023030-000255|660202|0.00|3,200.00|借|1,800.00\n"
			+ "01|05|记账凭证-0001|UPP20023030-000254|100201|5,000.00|3,200.00|借|1,800.00\n"
			+ "01|05|记账凭证-0001|UPP20023030-000253|100201|5,000.00|3,200.00|借|1,800.00\n";

	static Launcher.NodeFrame query(String node, String lastSubject) throws Exception {
		Launcher.NodeFrame f = User.open(node);
		User.press(f, "查询", UIDialog.class, d -> {
			DetailBookTest.subjects(d);
			User.type(d, "refSubj1", lastSubject);
			DetailBookTest.periods(d, "01", "02");
			DetailBookTest.ok(d, okText(d));
		});
		return f;
	}

	interface Steps {
		void run(Launcher.NodeFrame f, JTable t) throws Exception;
	}

	/** Queries the node and runs the steps on it and its table. */
	static void run(String node, String lastSubject, Steps steps) throws Exception {
		Launcher.NodeFrame f = query(node, lastSubject);
		try {
			steps.run(f, User.table(f));
		} finally {
			f.dispose();
		}
	}

	static String okText(UIDialog d) {
		for (javax.swing.AbstractButton b : User.all(d, javax.swing.AbstractButton.class))
			if ("bnOk".equals(b.getName()))
				return b.getText();
		throw new AssertionError("no OK");
	}

	@Test
	public void journalPagesTheSubjectsWithVoucherTypeNamesAndRefreshes() throws Exception {
		run("journal", "100201", (f, t) -> {
			assertEquals(CASH.replaceAll("(?m)^", "2026|"), DetailBookTest.rows(t, "年"));
			// Print previews the page with the items of the journal's print template
			assertEquals("2026|01|20| |钱芳报销差旅费|付款凭证-0004|人民币| | | | |0.00| |0.00| |3,200.00| |3,200.00|借| |1,800.00| |1,800.00|660202| |null",
					DetailBookTest.preview(() -> User.press(f, "打印", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20023030-000054"))).split("\n")[2]);
			User.press(f, "下一页"); // 1002, its entries on 100201
			assertEquals("2026|01|05|记账凭证-0001|提取现金|1001|0.00|5,000.00|贷|5,000.00", DetailBookTest.rows(t, "年").split("\n")[0]);
			assertEquals("2026|02|03|付款凭证-0001|购买办公用品|660201|0.00|1,500.00|借|106,500.00", DetailBookTest.rows(t, "年").split("\n")[6]);
			// Refresh runs the whole query again: its first page, then on to the last (100201)
			User.press(f, "刷新");
			assertEquals(6, t.getRowCount());
			User.press(f, "末页");
			assertEquals(10, t.getRowCount());
			assertFalse(User.button(f, "下一页").isEnabled());
		});
	}

	@Test
	public void cashJournalOpensTheVoucherAndPrints() throws Exception {
		run("cashjournal", "1001", (f, t) -> {
			assertEquals(CASH, DetailBookTest.rows(t, "UC000-0002494"));
			// one page: no next or last page
			assertFalse(User.button(f, "下一页").isEnabled() || User.button(f, "末页").isEnabled());
			// Print: the current page through the print dialog to the preview
			String[] preview = DetailBookTest.preview(() -> User.press(f, "打印", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20023030-000054")))
					.split("\n");
			assertEquals(6, preview.length);
			assertEquals("2026|01|20|示例科技有限公司|钱芳报销差旅费|付款凭证-0004|人民币| | | | |0.00| |0.00| |3,200.00| |3,200.00|借| |1,800.00| |1,800.00|660202| ",
					preview[2]);
			// Voucher: the selected row's voucher in the card
			t.setRowSelectionInterval(2, 2);
			User.press(f, "凭证");
			UiManager ui = (UiManager) f.getPanel();
			assertTrue(ui.getCurrentPanel() instanceof VoucherBridge);
		});
	}

	@Test
	public void cashJournalTakesADateSpanOverThreeYears() throws Exception {
		run("cashjournal", "1001", (f, t) -> {
			// fifteen years are allowed: 2024-01-01 to 2026-03-31 shows January's cash entries
			User.press(f, "查询", UIDialog.class, d -> {
				User.tick(d, "rbDate", true);
				DetailBookTest.dates(d, "2024-01-01", "2026-03-31");
				DetailBookTest.ok(d, okText(d));
			});
			assertEquals(CASH, DetailBookTest.rows(User.table(f), "UC000-0002494"));
		});
	}

	@Test
	public void cancellingTheSubjectDialogKeepsTheSubjectRange() throws Exception {
		Launcher.NodeFrame f = User.open("cashjournal");
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				DetailBookTest.subjects(d);
				User.type(d, "refSubj1", "1001");
				DetailBookTest.periods(d, "01", "02");
				// the subject button's dialog, left with its Cancel: the range still holds
				DetailBookTest.subjectDialog(d, w -> User.click(w, "UPP20023030-000066"));
				DetailBookTest.ok(d, okText(d));
			});
			assertEquals(CASH, DetailBookTest.rows(User.table(f), "UC000-0002494"));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void bankJournalListsTheBankSubjects() throws Exception {
		run("bankjournal", "100201", (f, t) -> {
			assertEquals(10, t.getRowCount()); // 1002, its entries on 100201
			User.press(f, "末页");
			assertEquals(10, t.getRowCount());
			assertEquals("02|03|付款凭证-0001|购买办公用品|660201|null|0.00|1,500.00|借|106,500.00",
					DetailBookTest.rows(t, "UC000-0002494").split("\n")[6]);
			assertFalse(User.button(f, "下一页").isEnabled());
			// Refresh runs the whole query again, from its first page
			User.press(f, "刷新");
			assertTrue(User.button(f, "下一页").isEnabled());
			// Cancel leaves the node as it was
			User.press(f, "查询", UIDialog.class, d -> DetailBookTest.ok(d, "UPP2002004301-000012"));
			assertEquals(10, t.getRowCount());
		});
	}
}
