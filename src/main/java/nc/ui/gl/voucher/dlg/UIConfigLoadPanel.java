/*
 * Shows a fixed list of nine modules as a tree inside a scroll pane and reports which codes are
 * selected. The inner ModuleTreeFilter supplies the tree's data: each ModuleVO's name is the
 * display text, its code is the field used for grade rules, and all nodes are visible and
 * selectable. getModuleTree installs the filter and rebuilds the tree once. The selection getters
 * then read the ModuleVO stored as each selected node's user object and return its code.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import nc.bs.logging.Logger;
import nc.ui.gl.beans.GLTree;
import nc.ui.gl.beans.tree.ITreeDataFilter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.vo.gl.voucher.dlg.ModuleVO;

public class UIConfigLoadPanel extends UIPanel {
	/**
	 * Adapts ModuleVO objects for GLTree; every datavo passed in is cast to ModuleVO, so any other
	 * object type would cause a ClassCastException.
	 */
	public class ModuleTreeFilter implements ITreeDataFilter {
		/**
		 * Filled lazily by getVOs on first call and kept afterwards.
		 */
		ModuleVO[] vos = null;

		public Color getBackground(java.lang.Object datavo) {
			return null;
		}

		public java.lang.String getDisplayText(java.lang.Object datavo) {
			return ((ModuleVO) datavo).getModulename();
		}

		public Color getForeground(java.lang.Object datavo) {
			return null;
		}

		public java.lang.String getGradeRuleField(java.lang.Object datavo) {
			return ((ModuleVO) datavo).getModulecode();
		}

		public int[] getGraderules() {
			// The five levels are each two characters wide; the codes below have lengths 2, 4, 6
			// and 8, each shorter code being a prefix of the longer ones, for example 20, 2002,
			// 200210 and 20021005.
			return new int[] { 2, 2, 2, 2, 2 };
		}

		public java.lang.Object getParentVO(java.lang.Object datavo) {
			// No explicit parent is given for any module, so parent links are not supplied through
			// this method.
			return null;
		}

		public java.lang.Object[] getVOs() {
			// The array is built once; later calls return the same array and reuse the names
			// fetched on the first call.
			if (vos == null) {
				// Nine entries: six eight-character codes sharing the prefix 200210, followed by
				// the shorter codes 200210, 2002 and 20.
				vos = new ModuleVO[9];
				vos[0] = new ModuleVO();
				vos[0].setModulecode("20021005");
				vos[0].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000241"));
				vos[1] = new ModuleVO();
				vos[1].setModulecode("20021010");
				vos[1].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000023"));
				vos[2] = new ModuleVO();
				vos[2].setModulecode("20021015");
				vos[2].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000021"));
				vos[3] = new ModuleVO();
				vos[3].setModulecode("20021020");
				vos[3].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000022"));
				vos[4] = new ModuleVO();
				vos[4].setModulecode("20021025");
				vos[4].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242"));
				vos[5] = new ModuleVO();
				vos[5].setModulecode("20021030");
				vos[5].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000027"));
				vos[6] = new ModuleVO();
				vos[6].setModulecode("200210");
				vos[6].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000243"));
				vos[7] = new ModuleVO();
				vos[7].setModulecode("2002");
				vos[7].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000244"));
				vos[8] = new ModuleVO();
				vos[8].setModulecode("20");
				vos[8].setModulename(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000245"));
			}
			return vos;
		}

		public boolean isSelectable(java.lang.Object datavo) {
			return true;
		}

		public boolean isVisible(java.lang.Object datavo) {
			return true;
		}

		/**
		 * The body is empty, so the nine built-in modules remain the only data regardless of what
		 * is passed in.
		 */
		public void setVOs(java.lang.Object[] datavos) {
		}
	};

	private UIScrollPane uiScrollPane1 = null;
	private GLTree moduleTree = null;

	/**
	 * UIConfigLoadPanel constructor.
	 */
	public UIConfigLoadPanel() {
		super();
		initialize();
	}

	/**
	 * UIConfigLoadPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public UIConfigLoadPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * UIConfigLoadPanel constructor.
	 * 
	 * @param layout
	 *            java.awt.LayoutManager
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public UIConfigLoadPanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/**
	 * UIConfigLoadPanel constructor.
	 * 
	 * @param isDoubleBuffered
	 *            boolean
	 */
	public UIConfigLoadPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Return the ModuleTree property value.
	 * 
	 * @return nc.ui.gl.beans.GLTree
	 */
	private GLTree getModuleTree() {
		if (moduleTree == null) {
			try {
				moduleTree = new GLTree();
				moduleTree.setName("ModuleTree");
				// Fixed bounds; once the tree is placed in the scroll pane's viewport, its shown
				// size depends on the layout rather than on these values.
				moduleTree.setBounds(0, 0, 78, 72);
				// With the root hidden, the top visible entries are the root's children.
				moduleTree.setRootVisible(false);
				// 构造树
				moduleTree.setTreedatafilter(new ModuleTreeFilter());
				// Rebuilt after the filter is installed, so the rebuild reads the module list
				// supplied by ModuleTreeFilter.
				moduleTree.rebuildTree();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return moduleTree;
	}

	/**
	 * Code of the selected module, or null if nothing is selected.
	 * 
	 * @return java.lang.String
	 */
	public String getSelectedModuleCode() {
		// With several nodes selected, only the path returned by getSelectionPath is used.
		TreePath selectedpath = this.getModuleTree().getSelectionPath();
		if (selectedpath != null) {
			// Assumes GLTree nodes are DefaultMutableTreeNode instances whose user object is a
			// ModuleVO; a node without a user object yields null.
			DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) selectedpath.getLastPathComponent();
			ModuleVO tmp_vo = (ModuleVO) selectednode.getUserObject();
			return tmp_vo == null ? null : tmp_vo.getModulecode();
		} else
			return null;
	}

	/**
	 * Codes of all selected modules, or null if nothing is selected.
	 */
	public String[] getSelectedModuleCodes() {
		// Unlike the single-selection getter, this returns one entry for each selected path.
		TreePath[] selectedpath = this.getModuleTree().getSelectionPaths();
		if (selectedpath != null && selectedpath.length > 0) {
			// The result array has the same length and order as the selection paths; entries are
			// null where a node has no ModuleVO, so the array can hold nulls even when it is not
			// itself null.
			String[] path = new String[selectedpath.length];
			for (int i = 0; i < selectedpath.length; i++) {
				DefaultMutableTreeNode selectednode = (DefaultMutableTreeNode) selectedpath[i].getLastPathComponent();
				ModuleVO tmp_vo = (ModuleVO) selectednode.getUserObject();
				path[i] = tmp_vo == null ? null : tmp_vo.getModulecode();
			}
			return path;
		} else
			return null;
	}

	/**
	 * Return the UIScrollPane1 property value.
	 * 
	 * @return nc.ui.pub.beans.UIScrollPane
	 */
	private UIScrollPane getUIScrollPane1() {
		if (uiScrollPane1 == null) {
			try {
				uiScrollPane1 = new UIScrollPane();
				uiScrollPane1.setName("UIScrollPane1");
				// Creating the scroll pane also creates and builds the module tree through
				// getModuleTree.
				getUIScrollPane1().setViewportView(getModuleTree());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return uiScrollPane1;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Swallows the exception after logging a banner and printing the stack trace to standard
		// output.
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("UIConfigLoadPanel");
			// BorderLayout with the scroll pane in the centre lets the tree area fill the whole
			// panel, including inside UIConfigLoadDlg, which sizes the dialog at 400 by 340.
			setLayout(new BorderLayout());
			setSize(330, 272);
			add(getUIScrollPane1(), "Center");
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
}
