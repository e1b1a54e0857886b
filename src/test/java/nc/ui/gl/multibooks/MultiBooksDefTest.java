package nc.ui.gl.multibooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.multibooksdef.CardModel;
import nc.ui.gl.multibooksdef.ChartModel;
import nc.ui.gl.multibooksdef.ChartView;
import nc.ui.glpub.UiManager;
import nc.vo.gl.multibooks.AnalysisVO;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.pub.BusinessException;

/** The definition screens of the multi-column book: the list and the card's save. */
public class MultiBooksDefTest {
	private static AnalysisVO column(String code, String name, String pk) {
		AnalysisVO a = new AnalysisVO();
		a.setAnalycolCode(code);
		a.setAnalycolName(name);
		a.setAnalyOri(Integer.valueOf(1));
		a.setPk_AnalycolValue(pk);
		return a;
	}

	private static CardModel card(ChartView view, ChartModel list, String name, AnalysisVO... columns) throws Throwable {
		CardModel card = new CardModel(view);
		card.addCardListener(list);
		card.addAccsubj();
		card.setMulticolName(name);
		card.setAnalycolType("00010000000000000002");
		card.setStatcolType(Integer.valueOf(1));
		card.setAnalyVOs(columns);
		return card;
	}

	@Test
	public void savedDefinitionIsListedAndNamesAndColumnsAreChecked() throws Throwable {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("multibooksdef"));
		ChartView view = (ChartView) ((UiManager) f.getPanel()).getCurrentPanel();
		ChartModel list = new ChartModel(view);
		list.QueryAll();
		int before = list.getSize();

		card(view, list, "人员费用", column("001", "赵明", "BDDATA00000000000006"), column("002", "钱芳", "BDDATA00000000000007")).saveMultiFormat();
		assertEquals("the saved card joins the list", before + 1, list.getSize());
		ChartModel again = new ChartModel(view);
		again.QueryAll();
		boolean found = false;
		for (int i = 0; i < again.getSize(); i++) {
			MultiFormatVO vo = (MultiFormatVO) again.getVO(i);
			if ("人员费用".equals(vo.getMulticolName())) {
				found = true;
				assertEquals("钱芳", vo.getAnalyVOs()[1].getAnalycolName());
			}
		}
		assertTrue("stored", found);

		try {
			card(view, list, "人员费用", column("001", "赵明", "BDDATA00000000000006")).saveMultiFormat();
			fail("a second definition of the same name is refused");
		} catch (BusinessException e) {
			assertEquals(before + 1, list.getSize());
		}
		try {
			card(view, list, "无分析列").saveMultiFormat();
			fail("a definition without analysis columns is refused");
		} catch (BusinessException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("UPP20023030-000028"));
		}
	}
}
