package nc.ui.gl.subjassbalancebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.balancebooks.BalancebookTest;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;

public class SubjAssBalancebookTest {
	@Test
	public void queriesTheBalanceOfOneCustomerFromTheNode() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("subjassbalancebooks"));
		try {
			assertTrue(frame.getPanel() instanceof UiManager);
			BalancebookView view = BalancebookTest.find(frame.getPanel(), BalancebookView.class);
			GlQueryVO q = BalancebookTest.query("01", "01", true);
			AssVO customer = new AssVO();
			customer.setPk_Checktype("00010000000000000003");
			customer.setPk_Checkvalue("BDDATA00000000000009");
			q.setAssVos(new AssVO[] { customer });
			view.doQueryAction(q);
			// only the receipt of 华东商贸 on receivables; the sale to 北方电子 is left out
			assertEquals("113,000.00", BalancebookTest.cell(view.getBalancebookUI(), "1122", "本期发生 贷方"));
			assertEquals("0.00", BalancebookTest.cell(view.getBalancebookUI(), "1122", "本期发生 借方"));
			assertNull(BalancebookTest.cell(view.getBalancebookUI(), "1002", "本期发生 借方"));
		} finally {
			frame.dispose();
		}
	}
}
