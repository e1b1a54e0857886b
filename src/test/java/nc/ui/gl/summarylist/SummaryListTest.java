package nc.ui.gl.summarylist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.ui.gl.triaccbooks.TriAccbooksTest;
import nc.vo.gl.summarylist.DisplayDataVO;
import nc.vo.gl.summarylist.TableVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

public class SummaryListTest {
	@Test
	public void sumsTheEntriesByExplanation() throws Exception {
		// the bank in February, with January's entries as the opening
		GlQueryVO feb = TriAccbooksTest.query(new String[] { "ACCSUBJ0000000000002" }, new String[] { "1002" }, "02", "02");
		GlQueryVO jan = TriAccbooksTest.query(new String[] { "ACCSUBJ0000000000002" }, new String[] { "1002" }, "01", "01");
		GlDetailVO[] occur = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(feb);
		GlDetailVO[] opening = GLPubProxy.getRemoteCommAccBookPub().getDetailBook(jan);
		DisplayDataVO display = new DisplayDataVO();
		display.setBalanceStart(new UFDouble("-9999999999999999"));
		display.setBalanceEnd(new UFDouble("9999999999999999"));
		display.setBitCounter(200);
		TableVO[] rows = new TableModel().changeVOReturnTableVO(occur, opening, display);
		StringBuilder b = new StringBuilder();
		for (TableVO r : rows) {
			for (int k = 0; k < 7; k++)
				b.append(r.getValue(k)).append('|');
			b.append('\n');
		}
		// one explanation in February (1500 paid out, credit at the end) and the total row
		assertEquals("购买办公用品|0|0|0|1500|0|1500|\nUPP20023030-000075|0|0|0|1500|0|1500|\n", b.toString());
	}
}
