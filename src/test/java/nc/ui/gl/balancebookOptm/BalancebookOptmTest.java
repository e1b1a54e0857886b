package nc.ui.gl.balancebookOptm;

import static nc.ui.gl.balancebooks.BalancebookTest.cell;
import static nc.ui.gl.balancebooks.BalancebookTest.query;
import static org.junit.Assert.assertEquals;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;

public class BalancebookOptmTest {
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
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void assistantLinkShowsEachValueOfTheTypesAllEntriesCarry() throws Exception {
		nc.ui.gl.balancebooks.BalancebookTest.assistantLinkByTheTypesAllEntriesCarry("balancebookoptm");
	}
}
