package nc.ui.gl.newextendreportdef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.extendreport.PlanebookVO;
import nc.vo.gl.extendreport.PlanebookitemVO;
import nc.vo.pub.ValidationException;
import nc.vo.pub.lang.UFBoolean;

/** The extended-report definitions: a saved definition is listed; code and layout are checked. */
public class ExtendReportDefTest {
	private static PlanebookitemVO item(String caption, String prop, int type) {
		PlanebookitemVO i = new PlanebookitemVO();
		i.setPk_item(caption);
		i.setPk_prop(prop);
		i.setItemtype(Integer.valueOf(type));
		i.setCodenameflag("2");
		return i;
	}

	private static DefDlgModel definition(String code, PlanebookitemVO... items) {
		PlanebookVO vo = new PlanebookVO();
		vo.setDefcode(code);
		vo.setDefname("部门客户表" + code);
		vo.setPk_corp("1001");
		vo.setPk_glorgbook("GLORGBOOK00000000001");
		vo.setPk_operator("USER0000000000000001");
		vo.setIncludesubs(UFBoolean.TRUE);
		vo.setItems(items);
		DefDlgModel m = new DefDlgModel();
		m.setData(vo);
		return m;
	}

	@Test
	public void savedDefinitionIsListedAndARepeatedCodeOrOneSidedLayoutIsRefused() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("extendreportdef"));
		DefList list = (DefList) ((UiManager) f.getPanel()).getCurrentPanel();

		DefDlgModel m = definition("R01", item("部门", "00010000000000000001", 1), item("客户", "00010000000000000003", 2));
		assertTrue(m.validate());
		m.save();
		f.press(list.getButtons()[4]);
		assertEquals(1, ((javax.swing.table.TableModel) list.getTableModel()).getRowCount());
		assertEquals("R01", ((javax.swing.table.TableModel) list.getTableModel()).getValueAt(0, 1));

		try {
			definition("R01", item("部门", "00010000000000000001", 1), item("客户", "00010000000000000003", 2)).validate();
			fail("the code is taken");
		} catch (ValidationException e) {
			// refused
		}
		try {
			definition("R02", item("部门", "00010000000000000001", 1)).validate();
			fail("a definition needs a column item");
		} catch (ValidationException e) {
			// refused
		}
	}
}
