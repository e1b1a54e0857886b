package nc.vo.gl.uicfg.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.MatteBorder;

import org.junit.Test;

import nc.itf.gl.uicfg.IVoucherConfig;
import nc.ui.gl.uicfg.CellLoader;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.PanelVOCreator;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.glcom.tools.GLPubProxy;

/** Layouts kept by the configuration service, and the cells they make. */
public class VoucherConfigStoreTest {
	static final String BOOK = "GLORGBOOK00000000001";
	static final String DEMO = "USER0000000000000001";

	@Test
	public void storedArgumentsMakeTheSameCellsAgain() throws Exception {
		UICellVO cell = PanelVOCreator.createFlowLayOutUICellVO(3, 7);
		cell.addSetterMethods(new SetterMethodVO[] { VoucherConfigVO.getBorderMethod(1, 0, 2, 0),
				VoucherConfigVO.getFlagMethod("setVisible", false) });
		cell.modSetterMethods(VoucherConfigVO.getFlagMethod("setVisible", true));
		cell.setInwardlyParam(PanelVOCreator.createBorderInwardlyParamVO("North"));
		NodeDataVO root = new NodeDataVO();
		root.setIsRoot(true);
		root.setUserObject(PanelVOCreator.createUICellVO(1));
		NodeDataVO child = new NodeDataVO();
		child.setUserObject(cell);
		root.addElement(child);
		UIConfigVO vo = new UIConfigVO();
		vo.setViewConfigTree(root);

		IVoucherConfig service = GLPubProxy.getRemoteVoucherConfig();
		service.save(vo, BOOK, DEMO, "cells", "x", "UTF-8", null);
		UIConfigVO back = service.load(BOOK, DEMO, "cells", "x", null, null);
		service.delete(BOOK, DEMO, "cells");
		assertEquals("modSetterMethods replaced setVisible(false)", 3, ((UICellVO) ((NodeDataVO) back.getViewConfigTree().get(0)).getUserObject()).getSetterMethods().length);

		JPanel pane = new JPanel();
		new CellLoader().installCell(pane, back.getViewConfigTree(), null);
		assertTrue(pane.getLayout() instanceof java.awt.BorderLayout);
		JPanel made = (JPanel) ((java.awt.BorderLayout) pane.getLayout()).getLayoutComponent("North");
		assertNotNull(made);
		FlowLayout flow = (FlowLayout) made.getLayout();
		assertEquals(7, flow.getHgap());
		assertEquals(3, flow.getVgap());
		assertTrue(made.isVisible());
		MatteBorder border = (MatteBorder) made.getBorder();
		assertEquals(new java.awt.Insets(1, 0, 2, 0), border.getBorderInsets());
	}
}
