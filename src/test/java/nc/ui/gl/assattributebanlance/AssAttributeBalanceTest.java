package nc.ui.gl.assattributebanlance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import nc.stub.host.Launcher;
import nc.ui.gl.assattriquerybalance.ButtonKey;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.beans.UITable;

import org.junit.Test;

public class AssAttributeBalanceTest {
	private static <T> T find(java.awt.Container c, Class<T> type) {
		for (java.awt.Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof java.awt.Container) {
				T t = find((java.awt.Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * The node shows the balance table and its twelve buttons, locate, accumulate and recover
	 * hidden; in its query dialog, choosing a query-object row lists that object's type under it.
	 */
	@Test
	public void opensAndFollowsQueryObject() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("assattributebalance"));
		try {
			BalanceSubjAssView view = find(f.getContentPane(), BalanceSubjAssView.class);
			assertNotNull(view.getAssUI().getUITablePane().getTable());
			ButtonObject[] bs = f.getPanel().getButtons();
			assertEquals(12, bs.length);
			assertEquals(ButtonKey.bnQRY, bs[0].getName());
			assertFalse(bs[1].isVisible());
			assertFalse(bs[3].isVisible());
			assertFalse(bs[6].isVisible());
			assertTrue(bs[10].isVisible());

			QryObjectList objs = find(view.getQryDlg().getContentPane(), QryObjectList.class);
			AssAttributeList attrs = find(view.getQryDlg().getContentPane(), AssAttributeList.class);
			objs.getTableModel().getQuryObjVOs()[2].setType("客户");
			objs.getTable().setRowSelectionInterval(2, 2);
			assertEquals("客户", attrs.getStrCurrentObjName());
			assertEquals("客户", attrs.getTable().getValueAt(0, 0));
		} finally {
			f.dispose();
		}
	}
}
