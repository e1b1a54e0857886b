package nc.ui.gl.accbookprint;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.accbook.PrintCondVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.glcom.balance.GlQueryVO;

public class CommonPrintUITest {
	static ButtonObject button(Launcher.NodeFrame frame, String code) {
		for (ButtonObject b : frame.getPanel().getButtons())
			if (code.equals(b.getName()) || code.equals(b.getCode()))
				return b;
		throw new AssertionError("no button " + code);
	}

	@Test
	public void savesAPrintItemWithItsConditions() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("printcentre"));
		try {
			CommonPrintUI ui = (CommonPrintUI) frame.getPanel();
			int before = ui.getTableModel().getRowCount();
			frame.press(button(frame, "UC001-0000002"));
			int row = ui.getTableModel().getRowCount() - 1;
			ui.getTableModel().setValueAt("T01", row, 0);
			ui.getTableModel().setValueAt("月末明细账", row, 1);
			ui.getTableModel().setValueAt("UPP20023030-000309", row, 2);
			GlQueryVO q = new GlQueryVO();
			q.setYear("2026");
			Vector qv = new Vector();
			qv.addElement(q);
			ui.getQryMap().put(Integer.valueOf(row), qv);
			ui.getPrintMap().put(Integer.valueOf(row), new PrintCondVO());
			frame.press(button(frame, "UC001-0000001"));
			assertEquals(before + 1, ui.getTableModel().getRowCount());
			PrintitemVO[] items = ui.getCommonPrintModel().getDataVos();
			PrintitemVO saved = items[items.length - 1];
			assertEquals("T01", saved.getItemcode());
			assertEquals("detailbook", saved.getPrintobjectcode());
			assertEquals("2026", ((GlQueryVO) ((Vector) saved.getConvertedGlqueryvo()).elementAt(0)).getYear());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void refusesAnItemWithoutConditionsAndKeepsPrivateItemsToTheirUsers() throws Exception {
		System.setProperty("nc.dialog.answer", "1");
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("printcentre"));
		try {
			CommonPrintUI ui = (CommonPrintUI) frame.getPanel();
			int stored = ui.getCommonPrintModel().getDataVos().length;
			frame.press(button(frame, "UC001-0000002"));
			int row = ui.getTableModel().getRowCount() - 1;
			ui.getTableModel().setValueAt("T02", row, 0);
			ui.getTableModel().setValueAt("无条件", row, 1);
			frame.press(button(frame, "UC001-0000001"));
			assertEquals(stored, new nc.stub.server.gl.PrintDealImpl().getPrintItem(new PrintitemVO()).length);
		} finally {
			frame.dispose();
		}
		nc.stub.server.gl.PrintDealImpl server = new nc.stub.server.gl.PrintDealImpl();
		PrintitemVO mine = new PrintitemVO();
		mine.setItemcode("P01");
		mine.setIspublic(nc.vo.pub.lang.UFBoolean.FALSE);
		Vector users = new Vector();
		users.addElement("USER0000000000000009");
		mine.setV_user(users);
		server.savePrintItem(mine);
		PrintitemVO cond = new PrintitemVO();
		cond.setItemcode("P01");
		Vector other = new Vector();
		other.addElement("USER0000000000000001");
		cond.setV_user(other);
		cond.setIspublic(nc.vo.pub.lang.UFBoolean.TRUE);
		assertEquals(0, server.getPrintItem(cond).length);
		cond.setV_user(users);
		assertEquals(1, server.getPrintItem(cond).length);
	}
}
