package nc.ui.gl.newextendreportdef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.glcom.ass.AssRefPanel;
import nc.ui.glpub.UiManager;
import nc.vo.glcom.ass.AssVO;

/** The extended-report definitions node: New, Save, Modify and Delete a definition from its list. */
public class ExtendReportDefTest {
	/** The refused save's box is answered OK, the delete's question Yes. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.YES_OPTION);

	static Container panel(Launcher.NodeFrame f) {
		return (Container) ((UiManager) f.getPanel()).getCurrentPanel();
	}

	/** The item row of the definition table with this caption. */
	static int item(JTable t, String caption) {
		for (int r = 0; r < t.getRowCount(); r++)
			if (caption.equals(t.getValueAt(r, 1)))
				return r;
		throw new AssertionError("no item " + caption);
	}

	/** Chooses the document of the code as the item's value, in the value column's reference. */
	static void value(JTable t, int row, String code) {
		t.editCellAt(row, 5);
		AssRefPanel ref = (AssRefPanel) t.getEditorComponent();
		ref.getUITextField().setText(code);
		ref.getUITextField().postActionEvent();
		if (t.isEditing())
			t.getCellEditor().stopCellEditing();
	}

	/** The codes and names of the list. */
	static List<String> listed(Launcher.NodeFrame f) {
		JTable t = User.table(panel(f));
		List<String> l = new ArrayList<String>();
		for (int r = 0; r < t.getRowCount(); r++)
			l.add(t.getValueAt(r, 1) + " " + t.getValueAt(r, 2));
		return l;
	}

	static void select(Launcher.NodeFrame f, String code) {
		JTable t = User.table(panel(f));
		for (int r = 0; r < t.getRowCount(); r++)
			if (code.equals(t.getValueAt(r, 1)))
				t.setRowSelectionInterval(r, r);
	}

	static boolean selected(Container c, String name) {
		for (javax.swing.AbstractButton b : User.all(c, javax.swing.AbstractButton.class))
			if (name.equals(b.getName()))
				return b.isSelected();
		throw new AssertionError("no button " + name);
	}

	@Test
	public void aNewDefinitionIsSavedModifiedAndDeleted() throws Exception {
		Launcher.NodeFrame f = User.open("extendreportdef");
		assertEquals("[01 管理费用部门表]", listed(f).toString());

		User.press(f, "UPP20021386001-000061"); // New
		assertEquals("no error", "", f.getMessage().trim());
		Container p = panel(f);
		assertTrue(p instanceof DefPanel);
		JTable t = User.table(p);
		User.type(p, "TxtCode", "01");
		User.type(p, "TxtName", "差旅费部门表");
		int subject = item(t, "会计科目"), dept = item(t, "部门");
		assertEquals(Boolean.TRUE, t.getValueAt(subject, 0));
		t.setValueAt(Boolean.TRUE, subject, 3); // a row item
		value(t, subject, "660202");
		// a taken code and no column item are refused
		User.press(f, "UPP20021386001-000016");
		assertTrue(User.lastBox(), User.lastBox().contains("UPP20021386001-000052"));
		assertTrue(User.lastBox(), User.lastBox().contains("UPP20021386001-000049"));
		assertTrue(panel(f) instanceof DefPanel);

		t.setValueAt(Boolean.TRUE, dept, 0);
		t.setValueAt(Boolean.TRUE, dept, 4); // a column item
		User.type(p, "TxtCode", "02");
		User.press(f, "UPP20021386001-000016");
		assertEquals("[01 管理费用部门表, 02 差旅费部门表]", listed(f).toString());

		select(f, "02");
		User.press(f, "UPP20021386001-000015"); // Modify: the definition as saved
		p = panel(f);
		t = User.table(p);
		assertEquals(Boolean.TRUE, t.getValueAt(subject, 3));
		assertEquals("差旅费", ((AssVO[]) t.getValueAt(subject, 5))[0].getCheckvaluename());
		assertEquals(Boolean.TRUE, t.getValueAt(dept, 0));
		assertEquals(Boolean.TRUE, t.getValueAt(dept, 4));
		assertTrue("company scope, as saved", selected(p, "RBtnCorp"));
		User.type(p, "TxtName", "差旅费按部门");
		User.press(f, "UPP20021386001-000016");
		assertEquals("[01 管理费用部门表, 02 差旅费按部门]", listed(f).toString());

		select(f, "02");
		User.press(f, "UPP20021386001-000018"); // Delete, answered yes
		assertEquals("[01 管理费用部门表]", listed(f).toString());
	}
}
