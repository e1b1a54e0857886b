package nc.ui.gl.extendreport;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.extendreport.ExtendreportBVO;
import nc.vo.gl.extendreport.ExtendreportItemVO;
import nc.vo.gl.extendreport.ExtendreportVO;

/** The extended-report wizard: its items, and a saved report in its list. */
public class ExtendReportWizardTest {
	@Test
	public void wizardOffersItemsAndListsASavedReport() throws Exception {
		ExReportModel model = new ExReportModel();
		ExtendreportItemVO[] items = model.getItem();
		assertTrue("the org book, the subject and the document types", items != null && items.length > 2);

		ExtendreportVO vo = new ExtendreportVO();
		vo.setReportcode("W01");
		vo.setReportname("向导报表");
		vo.setPk_corp("1001");
		vo.setApplyrange("C");
		ExtendreportBVO row = new ExtendreportBVO(), col = new ExtendreportBVO();
		row.setColumnname(items[2].getCaption());
		row.setCoordinateflag("0");
		col.setColumnname(items[1].getCaption());
		col.setCoordinateflag("1");
		vo.m_extendre_b = new ExtendreportBVO[] { row, col };
		model.save(vo);

		Launcher.NodeFrame f = Launcher.open(Launcher.find("extendreport"));
		ExtendreportConfig ui = (ExtendreportConfig) f.getPanel();
		Field refresh = ExtendreportConfig.class.getDeclaredField("m_bButtonRefrashe");
		refresh.setAccessible(true);
		f.press((ButtonObject) refresh.get(ui));
		Field list = ExtendreportConfig.class.getDeclaredField("ivjListPanel1");
		list.setAccessible(true);
		Field table = ListPanel.class.getDeclaredField("listtabModel1");
		table.setAccessible(true);
		Vector<?> rows = ((ListtabModel) table.get(list.get(ui))).getDataVector();
		assertTrue(rows.toString(), rows.toString().contains("W01, 向导报表,  " + items[2].getCaption() + ",  " + items[1].getCaption()));
	}
}
