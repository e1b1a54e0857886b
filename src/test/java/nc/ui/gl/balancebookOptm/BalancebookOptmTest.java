package nc.ui.gl.balancebookOptm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.balancebooks.BalancebookTest;

public class BalancebookOptmTest {
	@Test
	public void queriesTheOptimisedBalanceBookFromTheNode() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("balancebookoptm"));
		try {
			BalancebookView view = BalancebookTest.find(frame.getPanel(), BalancebookView.class);
			view.doQueryAction(BalancebookTest.query("01", "01", true));
			assertEquals("226,000.00", BalancebookTest.cell(view.getBalancebookUI(), "1122", "本期发生 借方"));
			assertEquals("113,000.00", BalancebookTest.cell(view.getBalancebookUI(), "1122", "本期发生 贷方"));
			assertEquals("113,000.00", BalancebookTest.cell(view.getBalancebookUI(), "1122", "期末余额 本币"));
		} finally {
			frame.dispose();
		}
	}
}
