/*
 * Runs the multi-org balance book node end to end. Each test opens the node, queries it through
 * the shared BalancebookTest.query helper with a period range and a dialog callback, reads the
 * bill table by column key and disposes the frame in finally. value looks columns up in the table
 * model, so it reaches hidden columns. shown looks them up in the column model, so it answers
 * whether a column is displayed. One test changes server parameters and a detail row before
 * opening the node.
 */
package nc.ui.gl.mrbalancebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.MethodSorters;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.balancebooks.BalancebookTest;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.vo.pub.lang.UFDouble;

// by name: the query over two years adds its years first, before a node loads the client's period cache
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MrBalancebookTest {
	/**
	 * Every message box is answered OK and recorded; the cross-year test checks that this record
	 * stays empty.
	 */
	@ClassRule
	public static TestRule boxes = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	@Test
	public void acrossYearsShowsEverySubjectOfTheSpanWithoutAnErrorBox() throws Exception {
		nc.ui.gl.detail.DetailBookTest.earlierYears();
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("mrbalancebooks"));
		try {
			BalancebookView view = User.find(frame.getPanel(), BalancebookView.class);
			// Periods 01 to 03, with the years 2025 and 2026 set inside the dialog by the
			// callback.
			BalancebookTest.query(frame, QueryDlg.class, "01", "03", false, d -> BalancebookTest.years(d, "2025", "2026"));
			JTable table = view.getNewBalancebookUI().getReportBase().getBillTable();
			// An empty record of boxes means the cross-year query raised no error box.
			assertEquals("[]", User.boxes().toString());
			String codes = "";
			// Codes are joined in row order with a space after each one, hence the trailing space
			// in the expected string.
			for (int r = 0; r < table.getRowCount(); r++)
				codes += value(table, r, "bodysubjcode") + " ";
			assertEquals("1001 1002 1122 2221 6001 UPP20023030-000115 ", codes);
			// cash: 800 at the end of 2024; 2025 Dr 500, Cr 100; January 2026 Dr 5,000 (the 3,200 paid is untallied)
			assertEquals(0, new UFDouble(800).compareTo(value(table, 0, "beginlocalbalanceamount")));
			// Debits 500 in 2025 plus 5,000 in January 2026 give 5,500.
			assertEquals(0, new UFDouble(5500).compareTo(value(table, 0, "localdebitamount")));
			// Closing balance = 800 opening + 5,500 debits − 100 credits = 6,200.
			assertEquals(0, new UFDouble(6200).compareTo(value(table, 0, "endlocalbalanceamount")));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void queriesTheMultiOrgBalanceBookFromTheNode() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("mrbalancebooks"));
		try {
			BalancebookView view = User.find(frame.getPanel(), BalancebookView.class);
			BalancebookTest.query(frame, QueryDlg.class, "01", "02", true, d -> {
				// the period picker's month box shows whole inside the dialog
				JComboBox<?> month = User.find(d, YearPeriodDatePane.class).getPeriodComboBox1();
				// The box must be at least 20 pixels tall, and its visible rectangle must be the
				// whole box, so no part is clipped by the dialog.
				assertTrue(month.getHeight() >= 20 && month.getVisibleRect().getSize().equals(month.getSize()));
			});
			JTable table = view.getNewBalancebookUI().getReportBase().getBillTable();
			// -1 marks "not found"; the loop keeps the last matching row if 6001 appeared more
			// than once.
			int row = -1;
			for (int r = 0; r < table.getRowCount(); r++)
				if ("6001".equals(value(table, r, "bodysubjcode")))
					row = r;
			assertTrue("6001 shown", row >= 0);
			// income 6001: 200000 credited on 600101 in January, a credit closing balance
			assertEquals(0, new UFDouble(200000).compareTo(value(table, row, "localcreditamount")));
			assertEquals(0, new UFDouble(200000).compareTo(value(table, row, "endlocalbalanceamount")));
			assertEquals(nc.vo.gl.accbook.OrientConst.CREDIT, value(table, row, "enddirect"));
			// r6001 copies row into an effectively final local so the lambda passed to onEdt can
			// capture it; row itself is reassigned in the loop.
			int end = table.getColumnModel().getColumnIndex("endlocalbalanceamount"), r6001 = row;
			// prepareRenderer runs the real cell renderer on the event thread, so the text checked
			// is what the table displays, with thousands separators.
			assertEquals("200,000.00", User.onEdt(() -> ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(r6001, end), r6001, end)).getText()));
			// the print preview shows the amounts as the table does: formatted, a zero blank
			JTable p = User.preview(() -> User.press(frame, "打印"));
			int debit = table.getColumnModel().getColumnIndex("localdebitamount");
			// The preview is read at the bill table's row and column indices, so this relies on
			// the preview keeping the table's layout.
			assertEquals("200,000.00", p.getValueAt(row, end));
			assertEquals("", p.getValueAt(row, debit));
			// the hidden org-code column: the row's inner code and the org book's code
			assertTrue(String.valueOf(value(table, row, "glorgcode")), String.valueOf(value(table, row, "glorgcode")).endsWith("1001-01"));
			// the selected tree row leads back to its balance row (the detail book opens from it)
			table.setRowSelectionInterval(row, row);
			// Element 0 of the bridge's data VO for the selected row is its subject code.
			assertEquals("6001", view.getNewBalancebookUI().getBridge().getDataVoAt(row).getValue(0));
			// a double click opens the detail book of that subject
			java.awt.Rectangle cell = table.getCellRect(row, 0, true);
			// A single synthetic MOUSE_CLICKED event with a click count of 2, two pixels inside
			// the row's first cell, is what the table receives as a double click.
			table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false));
			assertTrue(User.find(frame.getPanel(), nc.ui.gl.detail.ToftPanelView.class) != null);
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void showsTheColumnsOfTheQueryAndTheChosenFormat() throws Exception {
		// With 3 quantity digits and a credit quantity of 12.3456 on one detail, the rounding to
		// 12.346 becomes visible in the quantity column.
		nc.stub.server.ServerDB.update("update gl_para set paravalue = '3' where paracode = 'quantitydigit'");
		nc.stub.server.ServerDB.update("update gl_detail set creditquantity = 12.3456 where pk_detail = 'DETAIL00000000000006'");
		nc.ui.gl.detail.DetailBookTest.forgetCachedCalendar();
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("mrbalancebooks"));
		try {
			BalancebookView view = User.find(frame.getPanel(), BalancebookView.class);
			BalancebookTest.query(frame, QueryDlg.class, "01", "02", true, null);
			NewBalancebookUI ui = view.getNewBalancebookUI();
			// local currency, one-way balances, amount format: local amounts only, no quantities
			assertTrue(shown(ui, "localcreditamount") >= 0);
			assertEquals(-1, shown(ui, "creditamount"));
			assertEquals(-1, shown(ui, "creditquantity"));
			assertEquals(-1, shown(ui, "initdebitlocamount"));
			assertEquals(-1, shown(ui, "year"));
			// the quantity-amount format shows the quantities too
			ui.getcbFormat().setSelectedIndex(0);
			assertTrue(shown(ui, "creditquantity") >= 0);
			assertEquals(-1, shown(ui, "creditamount"));
			JTable t = ui.getReportBase().getBillTable();
			int r = BalancebookTest.row(t, "6001"), c = t.getColumnModel().getColumnIndex("creditquantity");
			// 600101 credited 12.3456 in January, shown with the book's 3 digits
			assertEquals("12.346", User.onEdt(() -> ((javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(r, c), r, c)).getText()));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void assistantLinkShowsEachValueOfTheTypesAllEntriesCarry() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("mrbalancebooks"));
		try {
			BalancebookView view = User.find(frame.getPanel(), BalancebookView.class);
			BalancebookTest.query(frame, QueryDlg.class, "01", "03", true, null);
			JTable table = view.getNewBalancebookUI().getReportBase().getBillTable();
			// The last row coded 6602 ends up selected; if no row matches, nothing is selected
			// before the assistant-link check runs.
			for (int r = 0; r < table.getRowCount(); r++)
				if ("6602".equals(value(table, r, "bodysubjcode")))
					table.setRowSelectionInterval(r, r);
			BalancebookTest.assistantLinkOf6602(frame);
		} finally {
			frame.dispose();
		}
	}

	/**
	 * Searches the column model by identifier and returns the view index, or -1 when no displayed
	 * column has that key, even if the data model holds it.
	 */
	private static int shown(NewBalancebookUI ui, String key) {
		JTable t = ui.getReportBase().getBillTable();
		for (int c = 0; c < t.getColumnCount(); c++)
			if (key.equals(t.getColumnModel().getColumn(c).getIdentifier()))
				return c;
		return -1;
	}

	/**
	 * Matches model column names, not view columns, so it can read columns the view leaves out,
	 * such as the hidden org-code column; it returns null when no column has that name.
	 */
	private static Object value(JTable table, int row, String key) {
		for (int c = 0; c < table.getModel().getColumnCount(); c++)
			if (key.equals(table.getModel().getColumnName(c)))
				return table.getModel().getValueAt(row, c);
		return null;
	}
}
