/*
 * Drives the voucher layout node through its toolbar buttons and checks the results in the shown
 * table and in the server's gl_uiconfig table. Small helpers each answer one dialog: load picks a
 * module, rowHeight types a height, hideFirstColumn edits the column modes. Others read results:
 * strip finds a panel by its border, stored counts stored rows, and storedRowHeight searches a
 * stored layout tree. The order of steps in each test matters, because save, reset, import and
 * distribute work on what the earlier steps stored. Message boxes are answered OK by the class
 * rule, so those steps never wait for a click.
 */
package nc.ui.gl.uicfg.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.border.MatteBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.voucher.dlg.UIConfigDistributeDlg;
import nc.ui.gl.voucher.dlg.UIConfigImportDlg;
import nc.ui.gl.voucher.dlg.UIConfigLoadDlg;
import nc.ui.gl.voucherlist.OutputDialog;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.SetterMethodVO;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.voucher.VoucherConfigVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.dlg.ModuleVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

/** The voucher layout node: its default layout at start, load, format, save, export, import, distribute and reset. */
public class ConfigToftPanelTest {
	/**
	 * Keys of the book and of two users; the stored rows and the remote load are looked up by them
	 * as org and owner.
	 */
	static final String BOOK = "GLORGBOOK00000000001", DEMO = "USER0000000000000001", CHECKER = "USER0000000000000002";
	/**
	 * Title of the confirm button the load, column and export dialogs are closed with.
	 */
	static final String OK = "UPP20021005-000158";

	/** The save's and the distribution's hints are answered OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/** Selects the module in the dialog's module tree, as a click on it does. */
	static void module(java.awt.Container dlg, String code) {
		JTree tree = User.find(dlg, JTree.class);
		// Walks every node depth first, not just the root's children.
		Enumeration<?> e = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
		while (e.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			// Every match is selected in turn, so with duplicate codes the last one found stays
			// selected.
			if (n.getUserObject() instanceof ModuleVO && code.equals(((ModuleVO) n.getUserObject()).getModulecode()))
				tree.setSelectionPath(new TreePath(n.getPath()));
		}
	}

	static void load(Launcher.NodeFrame f, String code) {
		User.press(f, "载入", UIConfigLoadDlg.class, d -> {
			// The module must be selected before OK, or the load has no module to load.
			module(d, code);
			User.click(d, OK);
		});
	}

	static VoucherTablePane table(Launcher.NodeFrame f) {
		return User.find(f.getPanel(), VoucherTablePane.class);
	}

	static void rowHeight(Launcher.NodeFrame f, int height) {
		User.press(f, "行高", RowHeightDlg.class, d -> {
			// The height reaches the dialog only as the text of its field.
			User.find(d, javax.swing.text.JTextComponent.class).setText(String.valueOf(height));
			User.click(d, "UC001-0000044");
		});
	}

	static void hideFirstColumn(Launcher.NodeFrame f) {
		User.press(f, "列格式", TableModeDefineDialog.class, d -> {
			ColumnmodeVO[] cms = d.getColumnModes();
			cms[0].setColumnvisiable(UFBoolean.FALSE);
			// The edited array is handed back, because changes to it reach the dialog only through
			// setColumnModes.
			d.setColumnModes(cms);
			User.click(d, OK);
		});
	}

	/** The layout's panel with this matte border: where its cell sits in the panel above, and its flow gaps. */
	static String strip(Launcher.NodeFrame f, Insets border) {
		// Borders and layouts are read on the event thread, as Swing requires.
		return User.onEdt(() -> {
			for (JComponent c : User.all(f.getPanel(), JComponent.class))
				if (c.getBorder() instanceof MatteBorder && border.equals(((MatteBorder) c.getBorder()).getBorderInsets())) {
					Container cell = c.getParent();
					FlowLayout flow = (FlowLayout) c.getLayout();
					// The answer is the cell's BorderLayout constraint in its parent, then the
					// flow's horizontal and vertical gaps, such as "North 0/" followed by the
					// vertical gap.
					return ((BorderLayout) cell.getParent().getLayout()).getConstraints(cell) + " " + flow.getHgap() + "/" + flow.getVgap();
				}
			// Null when no panel has that border, which fails the comparing assertion.
			return null;
		});
	}

	static int stored(String owner, String module) {
		// Counts the stored rows straight from the server table, bypassing the node.
		return ((Number) ServerDB.query("select count(*) from gl_uiconfig where pk_owner = ? and modulecode = ?", owner, module).get(0)[0])
				.intValue();
	}

	/** The row height a stored layout gives the entry table (0: none set). */
	static int storedRowHeight(NodeDataVO n) {
		// The node's own setters are searched before its children, so a height set higher in the
		// tree wins.
		for (SetterMethodVO m : ((UICellVO) n.getUserObject()).getSetterMethods())
			if ("setRowHeight".equals(m.getMethodName()))
				return ((Number) m.getParameters()[0].newValueInstance()).intValue();
		for (Object child : n) {
			// Children are searched depth first, and the first non-zero height found is returned.
			int h = storedRowHeight((NodeDataVO) child);
			if (h != 0)
				return h;
		}
		// Zero also comes back for a stored height of 0, which cannot be told apart from no
		// height.
		return 0;
	}

	@Test
	public void beforeALoadTheNodeShowsTheDefaultLayoutAndItsButtonsWorkOnIt() throws Exception {
		Launcher.NodeFrame f = User.open("voucherlayout");
		assertNotNull("the default layout's entry table", table(f));
		// 16 is the default layout's row height, before any change.
		assertEquals(16, table(f).getRowHeight());
		int columns = table(f).getTable().getColumnCount();
		rowHeight(f, 20);
		// Two heights in a row: the save must keep only the later one.
		rowHeight(f, 30);
		hideFirstColumn(f);
		assertEquals(30, table(f).getRowHeight());
		// A hidden column leaves the table, so the count drops by one.
		assertEquals(columns - 1, table(f).getTable().getColumnCount());

		User.press(f, "保存");
		assertEquals("UPP2002100555-000006", f.getMessage());
		// The node's own module is the empty string; the other load arguments are left null.
		assertEquals("stored for the node's own (empty) module, the second height in place of the first", 30,
				storedRowHeight(GLPubProxy.getRemoteVoucherConfig().load(BOOK, DEMO, "", null, null, null).getViewConfigTree()));

		File xml = File.createTempFile("layout", ".xml");
		xml.deleteOnExit();
		User.press(f, "导出", OutputDialog.class, d -> {
			User.type(d, "TOutputFore", xml.getPath());
			User.click(d, OK);
		});
		// A non-empty file shows the export wrote the layout.
		assertTrue(xml.length() > 0);
	}

	@Test
	public void columnsAreDeletedDownToFourAndTheLastDeletedIsOfferedAgain() throws Exception {
		Launcher.NodeFrame f = User.open("voucherlayout");
		User.press(f, "列格式", TableModeDefineDialog.class, d -> {
			TableModeDefinePanel p = User.find(d, TableModeDefinePanel.class);
			int key = 0;
			// Column 0 is deleted again and again until four modes remain; key keeps the key of
			// the last one deleted.
			while (d.getColumnModes().length > 4) {
				key = d.getColumnModes()[0].getColumnkey().intValue();
				p.getUITablePane().getTable().setColumnSelectionInterval(0, 0);
				User.click(d, "UC001-0000039");
			}
			boolean offered = false;
			for (int i = 0; i < p.getAddSubMenu().getItemCount(); i++)
				offered |= ColumnsFinder.getNameByKey(key).equals(p.getAddSubMenu().getItem(i).getText());
			assertTrue("the add menu offers the column just deleted", offered);
			User.click(d, OK);
		});
		assertEquals(4, table(f).getTable().getColumnCount());
	}

	@Test
	public void loadedLayoutIsSavedExportedImportedDistributedAndReset() throws Exception {
		Launcher.NodeFrame f = User.open("voucherlayout");
		ConfigToftPanel p = (ConfigToftPanel) f.getPanel();
		// Reset stays disabled until a module has been loaded.
		assertFalse("reset needs a module", p.m_bnReset.isEnabled());
		load(f, "20021005");
		assertTrue(p.m_bnReset.isEnabled());
		VoucherCell book = VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(55));
		assertFalse("header cells are not edited here", book.isEditable());
		int columns = table(f).getTable().getColumnCount();
		rowHeight(f, 31);
		hideFirstColumn(f);
		User.press(f, "保存");
		// Exactly one row, so the save writes a single layout for this owner and module.
		assertEquals("the layout is stored once", 1, stored(DEMO, "20021005"));
		// Loading again reads the layout back from storage rather than from the open table.
		load(f, "20021005");
		assertEquals("the stored layout keeps the row height", 31, table(f).getRowHeight());
		assertEquals(columns - 1, table(f).getTable().getColumnCount());
		assertEquals("and the header strip: a line below, in the north, its cells flowing with the row gap", "North 0/" + VoucherConfigVO.yPad,
				strip(f, new Insets(0, 0, 1, 0)));

		File xml = File.createTempFile("layout", ".xml");
		xml.deleteOnExit();
		User.press(f, "导出", OutputDialog.class, d -> {
			User.type(d, "TOutputFore", xml.getPath());
			User.click(d, OK);
		});
		// Reset deletes the stored row and puts the default height and every column back.
		User.press(f, "恢复默认格式");
		assertEquals("reset removes the stored layout", 0, stored(DEMO, "20021005"));
		assertEquals("and shows the default one", 16, table(f).getRowHeight());
		assertEquals(columns, table(f).getTable().getColumnCount());

		// The import opens a load dialog to pick the target module; User.answer handles it while
		// the import press runs.
		User.answer(UIConfigLoadDlg.class, d -> {
			module(d, "20021010");
			User.click(d, OK);
		}, () -> User.press(f, "导入", UIConfigImportDlg.class, d -> {
			User.type(d, "FileChooserRefPane", xml.getPath());
			User.click(d, OK);
		}));
		// The import restores the exported layout even though reset has already removed the stored
		// one.
		assertEquals("the exported layout comes back", 31, table(f).getRowHeight());
		assertEquals(columns - 1, table(f).getTable().getColumnCount());

		User.press(f, "分配", UIConfigDistributeDlg.class, d -> {
			// The distribution needs an org, a module and a target user before OK.
			User.type(d, "UIRefPane1", "1001-01");
			module(d, "20021005");
			User.type(d, "RefUser", "checker");
			User.click(d, OK);
		});
		assertEquals("given to the checker in the book", 1,
				((Number) ServerDB.query("select count(*) from gl_uiconfig where pk_org = ? and pk_owner = ? and modulecode = ?", BOOK,
						CHECKER, "20021005").get(0)[0]).intValue());
		assertEquals("the checker's card gets the distributed layout", 31,
				storedRowHeight(GLPubProxy.getRemoteVoucherConfig().load(BOOK, CHECKER, "20021005", null, null, null).getViewConfigTree()));
		// The reset already removed the distributor's own row, and distributing does not add it
		// back.
		assertEquals("not the one who distributed it", 0, stored(DEMO, "20021005"));
	}
}
