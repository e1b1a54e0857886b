package nc.ui.gl.uicfg.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Enumeration;
import java.util.function.Consumer;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.server.ServerDB;
import nc.ui.pub.beans.UIDialog;
import nc.ui.gl.voucher.dlg.UIConfigLoadDlg;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.dlg.ModuleVO;
import nc.vo.pub.lang.UFBoolean;

/** The voucher layout node: load a module's layout, show it, save it. */
public class ConfigToftPanelTest {
	private static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** Answers the dialog of the type, once it shows, on the event thread. */
	private static <D extends UIDialog> Thread answer(final Class<D> type, final Consumer<D> answer) {
		Thread t = new Thread(() -> {
			for (int i = 0; i < 200; i++) {
				for (Window w : Window.getWindows())
					if (type.isInstance(w) && w.isShowing()) {
						try {
							SwingUtilities.invokeAndWait(() -> answer.accept(type.cast(w)));
						} catch (Exception ex) {
							throw new IllegalStateException(ex);
						}
						return;
					}
				try {
					Thread.sleep(50);
				} catch (InterruptedException ex) {
					return;
				}
			}
		});
		t.start();
		return t;
	}

	/** Loads the layout of module 20021005 through the load dialog. */
	private static void load(Launcher.NodeFrame frame, ConfigToftPanel p) throws InterruptedException {
		Thread t = answer(UIConfigLoadDlg.class, dlg -> {
			JTree tree = find(dlg, JTree.class);
			Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
			while (e.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (n.getUserObject() instanceof ModuleVO && "20021005".equals(((ModuleVO) n.getUserObject()).getModulecode()))
					tree.setSelectionPath(new TreePath(n.getPath()));
			}
			dlg.closeOK();
		});
		frame.press(p.m_bnload);
		t.join(10000);
	}

	private static int stored() {
		return ((Number) ServerDB.query("select count(*) from gl_uiconfig where modulecode = ?", "20021005").get(0)[0]).intValue();
	}

	@Test
	public void loadsTheModulesLayoutAndSavesIt() throws Exception {
		System.setProperty("nc.dialog.answer", "1");
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("voucherlayout"));
		try {
			ConfigToftPanel p = (ConfigToftPanel) frame.getPanel();
			assertFalse("reset needs a module", p.m_bnReset.isEnabled());

			load(frame, p);
			assertEquals("20021005", p.modulcode);
			assertTrue(p.m_bnReset.isEnabled());
			VoucherCell book = VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(55));
			assertNotNull("the header shows the org book cell", book);
			assertFalse("header cells are not edited here", book.isEditable());
			assertNotNull("the entry table is shown", find(p, VoucherTablePane.class));

			Thread t = answer(RowHeightDlg.class, dlg -> {
				dlg.setRowheight(31);
				dlg.closeOK();
			});
			frame.press(p.m_bnrowheight);
			t.join(10000);
			assertEquals(31, find(p, VoucherTablePane.class).getRowHeight());

			ServerDB.update("delete from gl_uiconfig where modulecode = ?", "20021005");
			frame.press(p.m_bnsave);
			assertEquals("the layout is stored once", 1, stored());
			load(frame, p);
			assertEquals("the stored layout keeps the row height", 31, find(p, VoucherTablePane.class).getRowHeight());

			frame.press(p.m_bnReset);
			assertEquals("reset removes the stored layout", 0, stored());
			assertEquals("and shows the default one", 16, find(p, VoucherTablePane.class).getRowHeight());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void hiddenColumnStaysHiddenInTheSavedLayout() throws Exception {
		System.setProperty("nc.dialog.answer", "1");
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("voucherlayout"));
		try {
			ConfigToftPanel p = (ConfigToftPanel) frame.getPanel();
			load(frame, p);
			int columns = find(p, VoucherTablePane.class).getTable().getColumnCount();
			Thread t = answer(TableModeDefineDialog.class, dlg -> {
				ColumnmodeVO[] cms = dlg.getColumnModes();
				cms[0].setColumnvisiable(UFBoolean.FALSE);
				dlg.setColumnModes(cms);
				dlg.closeOK();
			});
			frame.press(p.m_bncolumnstyle);
			t.join(10000);
			assertEquals(columns - 1, find(p, VoucherTablePane.class).getTable().getColumnCount());

			frame.press(p.m_bnsave);
			load(frame, p);
			assertEquals(columns - 1, find(p, VoucherTablePane.class).getTable().getColumnCount());
			frame.press(p.m_bnReset);
			assertEquals(columns, find(p, VoucherTablePane.class).getTable().getColumnCount());
		} finally {
			frame.dispose();
		}
	}
}
