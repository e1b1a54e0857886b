package nc.ui.gl.mrbalancebooks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.balancebooks.BalancebookTest;

public class MrBalancebookTest {
	@Test
	public void queriesTheMultiOrgBalanceBookFromTheNode() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("mrbalancebooks"));
		try {
			BalancebookView view = BalancebookTest.find(frame.getPanel(), BalancebookView.class);
			view.doQueryAction(BalancebookTest.query("01", "02", true));
			// income 6001: 200000 credited on 600101 in January
			assertEquals("200,000.00", BalancebookTest.cell(view.getBalancebookUI(), "6001", "本期发生 贷方"));
			assertEquals("200,000.00", BalancebookTest.cell(view.getBalancebookUI(), "6001", "期末余额 本币"));
		} finally {
			frame.dispose();
		}
	}
}
