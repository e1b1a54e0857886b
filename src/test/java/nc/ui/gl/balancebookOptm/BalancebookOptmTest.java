package nc.ui.gl.balancebookOptm;

import static nc.ui.gl.balancebooks.BalancebookTest.cell;
import static nc.ui.gl.balancebooks.BalancebookTest.firstRowThenDown;
import static nc.ui.gl.balancebooks.BalancebookTest.query;
import static nc.ui.gl.balancebooks.BalancebookTest.row;
import static nc.ui.gl.balancebooks.BalancebookTest.years;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTable;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import nc.stub.host.Launcher;
import nc.stub.host.User;

// by name: the query over two years adds its years first, before a node loads the client's period cache
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BalancebookOptmTest {
	@Test
	public void acrossYearsTheBookRunsToTheEndYearAndItsDetailCoversTheSpan() throws Exception {
		nc.ui.gl.detail.DetailBookTest.earlierYears();
		Launcher.NodeFrame frame = User.open("balancebookoptm");
		try {
			query(frame, QueryDlg.class, "01", "03", false, d -> years(d, "2025", "2026"));
			JTable t = User.table(frame.getPanel());
			// cash: 800 at the end of 2024; 2025 Dr 500, Cr 100; January 2026 Dr 5,000 (the 3,200 paid is untallied)
			assertEquals("800.00", cell(t, "期初余额 本币", "1001"));
			assertEquals("5,500.00", cell(t, "本期发生 借方", "1001"));
			assertEquals("100.00", cell(t, "本期发生 贷方", "1001"));
			assertEquals("6,200.00", cell(t, "期末余额 本币", "1001"));
			// its detail lists the entries of both years
			t.setRowSelectionInterval(row(t, "1001"), row(t, "1001"));
			User.press(frame, "明细");
			JTable d = User.table(frame.getPanel());
			assertTrue(row(d, "2025", "12", "31", "100.00") >= 0);
			assertTrue(row(d, "2026", "01", "05", "5,000.00") >= 0);
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void queriesTheOptimisedBalanceBookThroughItsDialog() throws Exception {
		Launcher.NodeFrame frame = User.open("balancebookoptm");
		try {
			query(frame, QueryDlg.class, "01", "01", true, null);
			JTable t = User.table(frame.getPanel());
			// receivables: 226000 sold to C002, 113000 received from C001
			assertEquals("226,000.00", cell(t, "本期发生 借方", "1122"));
			assertEquals("113,000.00", cell(t, "本期发生 贷方", "1122"));
			assertEquals("113,000.00", cell(t, "期末余额 本币", "1122"));
			// the arrow keys move through the rows
			assertEquals(1, firstRowThenDown(t));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void assistantLinkShowsEachValueOfTheTypesAllEntriesCarry() throws Exception {
		nc.ui.gl.balancebooks.BalancebookTest.assistantLinkByTheTypesAllEntriesCarry("balancebookoptm");
	}
}
