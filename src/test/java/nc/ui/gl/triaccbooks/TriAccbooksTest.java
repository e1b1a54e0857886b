package nc.ui.gl.triaccbooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.table.TableModel;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.balancebooks.BalancebookTest;

public class TriAccbooksTest {
	static final String BOOK = "GLORGBOOK00000000001";

	static String dump(TableModel m) {
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < m.getRowCount(); r++) {
			for (int c = 0; c < m.getColumnCount(); c++)
				b.append(m.getValueAt(r, c)).append('|');
			b.append('\n');
		}
		return b.toString();
	}

	/** Queries the ledger of the subjects from code to code over the periods. */
	static TriAccbooksView ledger(Launcher.NodeFrame frame, String from, String to, boolean untallied, String code0, String code1) {
		BalancebookTest.query(frame, QueryDlg.class, from, to, untallied, d -> {
			User.type(d, "refSubj0", code0);
			User.type(d, "refSubj1", code1);
		});
		return User.find(frame.getPanel(), TriAccbooksView.class);
	}

	@Test(timeout = 60000)
	public void showsTheLedgerOfEachSubjectFromTheFirstPeriod() throws Exception {
		Launcher.NodeFrame frame = User.open("triaccbooks");
		try {
			TriAccbooksView view = ledger(frame, "01", "01", true, "1001", "1002");
			String page = dump(view.getTriAccbook().getModel());
			// cash: 5000 drawn, 3200 paid out in January, debit balance 1800
			assertTrue(page, page.contains("5,000.00|null|5,000.00|0.00|3,200.00|null|3,200.00|借|0.00|1,800.00"));
			// the next page is the bank: 113000 in, 5000 out
			User.press(frame, "下一页");
			page = dump(view.getTriAccbook().getModel());
			assertTrue(page, page.contains("借|0.00|108,000.00"));
			assertTrue(view.getDataList().isEndRecord());
			// 明细 opens the bank's detail book; its 返回 brings back the ledger on the bank's page
			User.press(frame, "明细");
			assertTrue(BalancebookTest.row(User.table(frame.getPanel()), "收到华东商贸货款", "108,000.00") >= 0);
			User.press(frame, "返回");
			assertEquals(view, User.find(frame.getPanel(), TriAccbooksView.class));
			assertTrue(dump(view.getTriAccbook().getModel()).contains("借|0.00|108,000.00"));
			// the window still answers, query after query
			for (int i = 0; i < 3; i++)
				view = ledger(frame, "01", "01", true, "1001", "1002");
			assertTrue(dump(view.getTriAccbook().getModel()).contains("借|0.00|1,800.00"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void opensALaterPeriodWithTheBalanceBeforeItAndPrintsThePage() throws Exception {
		BalancebookTest.mine();
		Launcher.NodeFrame frame = User.open("triaccbooks");
		try {
			// tallied only: cash 5000 before February, 2000 and 1000 of mine after
			TriAccbooksView view = ledger(frame, "02", "03", false, "1001", "1001");
			String[] page = dump(view.getTriAccbook().getModel()).split("\n");
			assertEquals(5, page.length);
			assertTrue(page[0], page[0].endsWith("借|0.00|5,000.00|0|5,000.00|"));
			assertTrue(page[1], page[1].startsWith("0.00|2,000.00|null|2,000.00|0.00|0.00|null|0.00|借|0.00|7,000.00|"));
			assertTrue(page[3], page[3].startsWith("0.00|1,000.00|null|1,000.00|0.00|0.00|null|0.00|借|0.00|8,000.00|"));
			// the ledger's print previews the page as it is shown
			User.press(frame, "打印", JDialog.class, d -> {
				String shown = dump(User.table(d).getModel());
				d.dispose();
				assertTrue(shown, shown.contains("02|UPP20023030-000254|2,000.00|0.00|借|7,000.00|"));
			});
			// receivables: 113000 debit before February, 50000 received from C002
			view = ledger(frame, "02", "03", false, "1122", "1122");
			page = dump(view.getTriAccbook().getModel()).split("\n");
			assertTrue(page[0], page[0].endsWith("借|0.00|113,000.00|0|113,000.00|"));
			assertTrue(page[1], page[1].contains("0.00|50,000.00|null|50,000.00|借|0.00|63,000.00|"));
		} finally {
			frame.dispose();
		}
	}
}
