/*
 * Runs two tests of the print centre node. One adds a scheme row through the toolbar, sets its
 * query and print conditions through their dialogs, saves it and runs its print job, capturing the
 * preview table row by row. The other checks that a row left without conditions is not stored. It
 * also checks, directly against the server stub, that a private item is returned only for users on
 * its user list. The class rule answers each message box OK.
 */
package nc.ui.gl.accbookprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.balancebooks.BalancebookTest;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.accbookprint.PrintitemVO;

public class CommonPrintUITest {
	/** The refused save's warning is answered OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/**
	 * Unlike User.button, this searches only the top-level buttons and matches the name or code,
	 * not the tag.
	 */
	static ButtonObject button(Launcher.NodeFrame frame, String code) {
		for (ButtonObject b : frame.getPanel().getButtons())
			if (code.equals(b.getName()) || code.equals(b.getCode()))
				return b;
		throw new AssertionError("no button " + code);
	}

	@Test
	public void savesALedgerSchemeAndPrintsItThroughItsPrintJob() throws Exception {
		BalancebookTest.mine();
		Launcher.NodeFrame frame = User.open("printcentre");
		try {
			CommonPrintUI ui = (CommonPrintUI) frame.getPanel();
			int before = ui.getTableModel().getRowCount();
			// a new scheme: the three-column ledger of cash, tallied vouchers only
			User.press(frame, "增加");
			// The row added by the press is the model's last row.
			int row = ui.getTableModel().getRowCount() - 1;
			ui.getTableModel().setValueAt("T01", row, 0);
			ui.getTableModel().setValueAt("月末现金总账", row, 1);
			ui.getTableModel().setValueAt("UPP20023030-000534", row, 2);
			BalancebookTest.query(frame, nc.ui.gl.triaccbooks.QueryDlg.class, "01", "01", false, d -> {
				User.type(d, "refSubj0", "1001");
				User.type(d, "refSubj1", "1001");
			}, "查询条件");
			User.press(frame, "打印条件", PrintCondDialog.class, d -> BalancebookTest.click(d, "SpeBtn_Red"));
			User.press(frame, "保存");
			assertEquals(before + 1, ui.getTableModel().getRowCount());
			PrintitemVO[] items = ui.getCommonPrintModel().getDataVos();
			PrintitemVO saved = items[items.length - 1];
			assertEquals("T01", saved.getItemcode());
			assertEquals("generalbook", saved.getPrintobjectcode());
			// its print job for February to March previews the ledger's rows
			JTable table = User.find(ui, CalUITable.class);
			// This assumes the table lists rows in the same order as getDataVos, so the last item
			// is the last row.
			table.setRowSelectionInterval(items.length - 1, items.length - 1);
			List<String> shown = new ArrayList<String>();
			User.press(frame, "任务打印", PrintJobDlg.class, d -> {
				User.choose(d, "cbYear", "2026");
				User.choose(d, "cbStartMon", "02");
				User.choose(d, "cbEndMon", "03");
				// The timer is started inside the dialog step and before the click, because the
				// click opens the preview. It polls every 100 ms for a window whose class is
				// exactly JDialog, so PrintJobDlg and other subclasses are skipped. It records the
				// preview's name and title first, then each row as its cells each followed by '|',
				// and then disposes the preview.
				Timer t = new Timer(100, null);
				t.addActionListener(e -> {
					for (Window w : Window.getWindows())
						if (w.getClass() == JDialog.class && w.isShowing()) {
							t.stop();
							shown.add(w.getName() + ((JDialog) w).getTitle());
							JTable p = User.table(w);
							for (int r = 0; r < p.getRowCount(); r++) {
								StringBuilder b = new StringBuilder();
								for (int c = 0; c < p.getColumnCount(); c++)
									b.append(p.getValueAt(r, c)).append('|');
								shown.add(b.toString());
							}
							w.dispose();
						}
				});
				t.start();
				BalancebookTest.click(d, "SpeBtn_Red");
			});
			// cash: 5000 before February, my 2000 and 1000 after
			assertTrue(shown.toString(), shown.get(0).contains("1001"));
			// The opening row has empty period and amount cells, which is why the expected string
			// contains "|||". Its balance is a debit of 5,000.00.
			assertTrue(shown.toString(), shown.contains("|UPP20023030-000459|||借|5,000.00|"));
			// Running balance: 5,000 + 2,000 = 7,000 on the debit side.
			assertTrue(shown.toString(), shown.contains("02|UPP20023030-000254|2,000.00|0.00|借|7,000.00|"));
			// 7,000 + 1,000 = 8,000.
			assertTrue(shown.toString(), shown.contains("03|UPP20023030-000254|1,000.00|0.00|借|8,000.00|"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void refusesAnItemWithoutConditionsAndKeepsPrivateItemsToTheirUsers() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("printcentre"));
		try {
			CommonPrintUI ui = (CommonPrintUI) frame.getPanel();
			int stored = ui.getCommonPrintModel().getDataVos().length;
			frame.press(button(frame, "UC001-0000002"));
			int row = ui.getTableModel().getRowCount() - 1;
			ui.getTableModel().setValueAt("T02", row, 0);
			ui.getTableModel().setValueAt("无条件", row, 1);
			frame.press(button(frame, "UC001-0000001"));
			// The server's count for an empty condition must equal the count held before, so the
			// refused row was never saved. The refusal's box is answered OK by the rule.
			assertEquals(stored, new nc.stub.server.gl.PrintDealImpl().getPrintItem(new PrintitemVO()).length);
		} finally {
			frame.dispose();
		}
		// This half bypasses the UI and calls the print server stub directly.
		nc.stub.server.gl.PrintDealImpl server = new nc.stub.server.gl.PrintDealImpl();
		PrintitemVO mine = new PrintitemVO();
		mine.setItemcode("P01");
		mine.setIspublic(nc.vo.pub.lang.UFBoolean.FALSE);
		Vector users = new Vector();
		users.addElement("USER0000000000000009");
		mine.setV_user(users);
		server.savePrintItem(mine);
		PrintitemVO cond = new PrintitemVO();
		cond.setItemcode("P01");
		Vector other = new Vector();
		other.addElement("USER0000000000000001");
		cond.setV_user(other);
		cond.setIspublic(nc.vo.pub.lang.UFBoolean.TRUE);
		// The item is private and lists only user 9, so a query for user 1 finds nothing, even
		// though the condition's ispublic flag is TRUE.
		assertEquals(0, server.getPrintItem(cond).length);
		cond.setV_user(users);
		assertEquals(1, server.getPrintItem(cond).length);
	}
}
