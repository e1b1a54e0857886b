/*
 * Provides a voucher layout editor panel: a split pane holds a hidden strip of toggle buttons and
 * a scrolling desktop whose maximized internal frame shows a Wrapper canvas. The toggle buttons
 * put a freshly built cell or pane wrapper on the shared DefaultMouseListener so it can be placed
 * on the canvas. setUIConfigVO clears the canvas, installs cells from the config tree and then
 * locks several cached cells. getUIConfigVO walks the Wrapper hierarchy back into a NodeDataVO
 * tree and stores it in that same UIConfigVO. Because of this, a setUIConfigVO call with a
 * non-null tree must come before getUIConfigVO.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.tree.DefaultMutableTreeNode;

import nc.ui.gl.uicfg.CellCreator;
import nc.ui.gl.uicfg.DefaultMouseListener;
import nc.ui.gl.uicfg.PropertyDescriptorCreator;
import nc.ui.gl.uicfg.Wrapper;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDesktopPane;
import nc.ui.pub.beans.UIInternalFrame;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UISplitPane;
import nc.vo.gl.uicfg.NodeDataVO;
import nc.vo.gl.uicfg.PanelVOCreator;
import nc.vo.gl.uicfg.UICellVO;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.uicfg.voucher.VoucherCellVO;
import nc.vo.glpub.GlBusinessException;

public class VoucherConfigPane extends nc.ui.pub.beans.UIPanel {
	private UIDesktopPane ivjUIDesktopPane1 = null;

	private JPanel ivjUIInternalFrameContentPane = null;

	private UIScrollPane ivjUIScrollPane1 = null;

	private UISplitPane ivjUISplitPane = null;

	private javax.swing.JToggleButton ivjBnCell = null;

	private javax.swing.JToggleButton ivjBnPane = null;

	/**
	 * One handler instance is shared by all three toggle buttons and is registered in
	 * initConnections, so it tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UIInternalFrame ivjTreeFrame = null;

	private JPanel ivjUIInternalFrameContentPane1 = null;

	private UIInternalFrame ivjVoucherFrame = null;

	/**
	 * Created lazily as a Wrapper and installed by initialize as the voucher frame's content pane;
	 * it is the root that setUIConfigVO fills and getUIConfigVO reads.
	 */
	Container m_UIInternalFrameContainer = null;

	private javax.swing.JToggleButton ivjBnTable = null;

	private nc.ui.pub.beans.UIPanel ivjButtonPanel = null;

	private UIScrollPane ivjTreeScrollPane = null;

	/**
	 * Assigned only by setUIConfigVO after cells install without error; getUIConfigVO overwrites
	 * its view tree in place rather than building a new config object.
	 */
	private UIConfigVO m_cfgvo = null;;

	/**
	 * Set as a side effect whenever getNodeFromWrapper meets a VoucherTablePane bean, and read by
	 * setTableHeightDirect for the row height.
	 */
	private VoucherTablePane vouchertablepane = null;

	class IvjEventHandler implements java.awt.event.ItemListener {
		@Override
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			// The source comparisons work because each getter returns the same cached button after
			// its first call.
			if (e.getSource() == VoucherConfigPane.this.getBnCell())
				connEtoC1(e);
			if (e.getSource() == VoucherConfigPane.this.getBnPane())
				connEtoC2(e);
			if (e.getSource() == VoucherConfigPane.this.getBnTable())
				connEtoC3(e);
		};
	};

	public VoucherConfigPane() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one and the two below skip initialize, so no child
	 * components, listeners or descriptor creators are set up.
	 */
	public VoucherConfigPane(java.awt.LayoutManager param) {
		super(param);
	}

	public VoucherConfigPane(java.awt.LayoutManager param1, boolean param2) {
		super(param1, param2);
	}

	public VoucherConfigPane(boolean param) {
		super(param);
	}

	/**
	 * Selecting the button puts a new default cell wrapper on the mouse and clears the focused
	 * bean; deselecting removes the pending bean so a click no longer places one.
	 */
	public void bnCell_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getBnCell().isSelected()) {
			DefaultMouseListener.getInstance().setBeanOnMouse(createCellWrapper(VoucherCellVO.getDefaultVO(0)));
			DefaultMouseListener.getInstance().setFocusBean(null);
		} else {
			DefaultMouseListener.getInstance().setBeanOnMouse(null);
		}
	}

	/**
	 * Only the selected state is handled; deselecting leaves any bean already put on the mouse in
	 * place.
	 */
	public void bnPane_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getBnPane().isSelected()) {
			DefaultMouseListener.getInstance().setBeanOnMouse(this.createPaneWrapper(PanelVOCreator.createUICellVO(0)));
		}
	}

	public void bnTable_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {


	}

	/**
	 * Exceptions from the handler go to handleException, which prints them, so they do not reach
	 * the event thread.
	 */
	private void connEtoC1(java.awt.event.ItemEvent e) {
		try {
			bnCell_ItemStateChanged(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ItemEvent e) {
		try {
			this.bnPane_ItemStateChanged(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ItemEvent e) {
		try {
			this.bnTable_ItemStateChanged(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Unlike createPaneWrapper, this gives the wrapper a tree node whose user object is the cell
	 * VO, so the placed cell carries its data node.
	 */
	private Wrapper createCellWrapper(UICellVO cellvo) {
		Wrapper w = (Wrapper) VoucherConfigCellLoader.creareCell(cellvo);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode();
		node.setUserObject(cellvo);
		w.setBeanNode(node);
		return w;
	}

	private Wrapper createPaneWrapper(UICellVO cellvo) {
		Wrapper w = (Wrapper) VoucherConfigCellLoader.creareCell(cellvo);
		return w;
	}

	/**
	 * Each getter in this class builds its component once and caches it; if creation throws, the
	 * exception is only printed and the getter can return null.
	 */
	private javax.swing.JToggleButton getBnCell() {
		if (ivjBnCell == null) {
			try {
				ivjBnCell = new javax.swing.JToggleButton();
				ivjBnCell.setName("BnCell");
				ivjBnCell.setPreferredSize(new java.awt.Dimension(36, 20));
				ivjBnCell.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000313"));
				ivjBnCell.setMargin(new java.awt.Insets(0, 0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCell;
	}

	private javax.swing.JToggleButton getBnPane() {
		if (ivjBnPane == null) {
			try {
				ivjBnPane = new javax.swing.JToggleButton();
				ivjBnPane.setName("BnPane");
				ivjBnPane.setPreferredSize(new java.awt.Dimension(36, 20));
				ivjBnPane.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000314"));
				ivjBnPane.setMargin(new java.awt.Insets(0, 0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnPane;
	}

	private javax.swing.JToggleButton getBnTable() {
		if (ivjBnTable == null) {
			try {
				ivjBnTable = new javax.swing.JToggleButton();
				ivjBnTable.setName("BnTable");
				ivjBnTable.setPreferredSize(new java.awt.Dimension(36, 20));
				ivjBnTable.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000315"));
				ivjBnTable.setMargin(new java.awt.Insets(0, 0, 0, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnTable;
	}

	private nc.ui.pub.beans.UIPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new nc.ui.pub.beans.UIPanel();
				ivjButtonPanel.setName("ButtonPanel");

				// A zero minimum size lets the split pane collapse this panel fully when its
				// divider is moved to 0 in getUISplitPane.
				ivjButtonPanel.setMinimumSize(new java.awt.Dimension(0, 0));
				getButtonPanel().add(getBnCell(), getBnCell().getName());
				getButtonPanel().add(getBnPane(), getBnPane().getName());
				getButtonPanel().add(getBnTable(), getBnTable().getName());
				// The buttons are built and wired but the strip starts hidden.
				getButtonPanel().setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * Recursively turns a Wrapper into a NodeDataVO whose user object is the wrapper's cell VO and
	 * whose children come from nested Wrappers; for example, a bean panel holding two Wrappers
	 * yields a node with two child nodes built the same way. A null wrapper gives null.
	 */
	private NodeDataVO getNodeFromWrapper(Wrapper w) {
		if (w == null)
			return null;
		NodeDataVO nd = new NodeDataVO();
		nd.setUserObject(w.getUICellVO());
		Component cmp = w.getBeanComponent();
		Component[] cmps = null;
		if (cmp instanceof VoucherTablePane) {
			vouchertablepane = (VoucherTablePane) cmp;
		}
		// For a scroll pane bean, Wrappers sit inside the JViewport child rather than directly in
		// the pane, so the viewport's children are collected first.
		if (cmp instanceof UIScrollPane) {
			cmps = ((Container) cmp).getComponents();
			if (cmps != null && cmps.length > 0)
				for (int i = 0; i < cmps.length; i++) {
					if (cmps[i] instanceof JViewport) {
						JViewport view = (JViewport) cmps[i];
						Component[] cmpsScroll = view.getComponents();
						if (cmpsScroll != null && cmpsScroll.length > 0)
							for (int num = 0; num < cmpsScroll.length; num++) {
								if (cmpsScroll[num] instanceof Wrapper) {
									nd.addElement(getNodeFromWrapper((Wrapper) cmpsScroll[num]));
								}
							}
					}
				}
		}
		// This second pass scans the bean's direct children and runs for any container bean,
		// scroll panes included.
		if (cmp != null && (cmp instanceof Container))
			cmps = ((Container) cmp).getComponents();
		if (cmps != null && cmps.length > 0)
			for (int i = 0; i < cmps.length; i++) {
				if (cmps[i] instanceof Wrapper) {
					nd.addElement(getNodeFromWrapper((Wrapper) cmps[i]));
				}
			}
		return nd;
	}

	/**
	 * Walks the wrapper tree depth first; at the first level holding a VoucherTablePane it records
	 * a setRowHeight setter call on that wrapper, using the height of the vouchertablepane field.
	 * That field must already be set, for example by getUIConfigVO or setVouchertablepane. It does
	 * not descend below a table wrapper.
	 */
	public void setTableHeightDirect(Wrapper w) {
		Component cmp = w.getBeanComponent();
		if (cmp instanceof VoucherTablePane) {
			try {
				w.modifySetterMethod(VoucherTablePane.class.getMethod("setRowHeight", new Class[] {
						int.class
				}), new Object[] {
						Integer.valueOf(vouchertablepane.getRowHeight())
				});
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		} else {
			Component[] cmps = null;
			if (cmp != null && (cmp instanceof Container))
				cmps = ((Container) cmp).getComponents();
			if (cmps != null && cmps.length > 0)
				for (int i = 0; i < cmps.length; i++) {
					if (cmps[i] instanceof Wrapper) {
						setTableHeightDirect((Wrapper) cmps[i]);
					}
				}
		}
	}

	private UIInternalFrame getTreeFrame() {
		if (ivjTreeFrame == null) {
			try {
				ivjTreeFrame = new UIInternalFrame();
				ivjTreeFrame.setName("TreeFrame");

				ivjTreeFrame.setIconifiable(true);
				// Placed at x 777, one pixel right of the voucher frame's 776-wide bounds, so the
				// two frames sit side by side.
				ivjTreeFrame.setBounds(777, 0, 260, 240);
				getTreeFrame().setContentPane(getUIInternalFrameContentPane1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTreeFrame;
	}

	private UIScrollPane getTreeScrollPane() {
		if (ivjTreeScrollPane == null) {
			try {
				ivjTreeScrollPane = new UIScrollPane();
				ivjTreeScrollPane.setName("TreeScrollPane");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTreeScrollPane;
	}

	/**
	 * Rebuilds the view tree from the canvas root. Any failure, including m_cfgvo still being
	 * null, is printed and rethrown as a GlBusinessException with a localized message.
	 */
	public UIConfigVO getUIConfigVO() {
		try {
			m_cfgvo.setViewConfigTree(getNodeFromWrapper((Wrapper) getUIInternalFrameContainer()));
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000316"));
		}
		return m_cfgvo;
	}

	private UIDesktopPane getUIDesktopPane1() {
		if (ivjUIDesktopPane1 == null) {
			try {
				ivjUIDesktopPane1 = new UIDesktopPane();
				ivjUIDesktopPane1.setName("UIDesktopPane1");
				// The large preferred size makes the desktop wider and taller than a normal
				// viewport, so the always-on scroll bars in getUIScrollPane1 have room to scroll.
				ivjUIDesktopPane1.setPreferredSize(new java.awt.Dimension(1200, 900));

				ivjUIDesktopPane1.setLocation(0, 0);
				getUIDesktopPane1().add(getVoucherFrame(), getVoucherFrame().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDesktopPane1;
	}

	/**
	 * The inner UIPanel is the area that setUIConfigVO clears and fills with cells. The mouse and
	 * motion listeners route canvas clicks and drags to the shared DefaultMouseListener, which
	 * handles bean placement.
	 */
	public java.awt.Container getUIInternalFrameContainer() {
		if (m_UIInternalFrameContainer == null) {
			try {
				m_UIInternalFrameContainer = new Wrapper();
				m_UIInternalFrameContainer.add(new UIPanel());
				m_UIInternalFrameContainer.addMouseListener(DefaultMouseListener.getInstance());
				m_UIInternalFrameContainer.addMouseMotionListener(DefaultMouseListener.getInstance());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return m_UIInternalFrameContainer;
	}

	private JPanel getUIInternalFrameContentPane() {
		if (ivjUIInternalFrameContentPane == null) {
			try {
				ivjUIInternalFrameContentPane = new javax.swing.JPanel();
				ivjUIInternalFrameContentPane.setName("UIInternalFrameContentPane");
				// A null layout means children keep absolute bounds; initialize later replaces
				// this pane with the Wrapper canvas.
				ivjUIInternalFrameContentPane.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIInternalFrameContentPane;
	}

	private JPanel getUIInternalFrameContentPane1() {
		if (ivjUIInternalFrameContentPane1 == null) {
			try {
				ivjUIInternalFrameContentPane1 = new javax.swing.JPanel();
				ivjUIInternalFrameContentPane1.setName("UIInternalFrameContentPane1");
				ivjUIInternalFrameContentPane1.setLayout(new java.awt.BorderLayout());
				getUIInternalFrameContentPane1().add(getTreeScrollPane(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIInternalFrameContentPane1;
	}

	private UIScrollPane getUIScrollPane1() {
		if (ivjUIScrollPane1 == null) {
			try {
				ivjUIScrollPane1 = new UIScrollPane();
				ivjUIScrollPane1.setName("UIScrollPane1");
				ivjUIScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				ivjUIScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

				getUIScrollPane1().setViewportView(getUIDesktopPane1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIScrollPane1;
	}

	private UISplitPane getUISplitPane() {
		if (ivjUISplitPane == null) {
			try {
				ivjUISplitPane = new UISplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT);
				ivjUISplitPane.setName("UISplitPane");

				ivjUISplitPane.setMinimumSize(new java.awt.Dimension(0, 0));
				// The first divider location is overridden after the children are added: location
				// 0 with a 1-pixel divider leaves the button panel collapsed.
				ivjUISplitPane.setDividerLocation(40);
				getUISplitPane().add(getButtonPanel(), "left");
				getUISplitPane().add(getUIScrollPane1(), "right");
				ivjUISplitPane.setDividerLocation(0);
				ivjUISplitPane.setDividerSize(1);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUISplitPane;
	}

	private UIInternalFrame getVoucherFrame() {
		if (ivjVoucherFrame == null) {
			try {
				ivjVoucherFrame = new UIInternalFrame();

				// Removing the UI's north pane and the border hides the title bar, so the frame
				// looks like a plain canvas inside the desktop.
				BasicInternalFrameUI ui = (BasicInternalFrameUI) ivjVoucherFrame.getUI();
				ivjVoucherFrame.setBorder(null);
				ui.setNorthPane(null);
				ivjVoucherFrame.setName("VoucherFrame");
				ivjVoucherFrame.setIcon(false);

				ivjVoucherFrame.setBounds(0, 0, 776, 445);
				// setMaximum can be vetoed with a checked exception, which the surrounding catch
				// only prints.
				ivjVoucherFrame.setMaximum(true);
				ivjVoucherFrame.setResizable(true);
				getVoucherFrame().setContentPane(getUIInternalFrameContentPane());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVoucherFrame;
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace();
	}

	private void initConnections() throws Exception {
		getBnCell().addItemListener(ivjEventHandler);
		getBnPane().addItemListener(ivjEventHandler);
		getBnTable().addItemListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			this.setName("VoucherConfigPane");
			this.setLayout(new java.awt.BorderLayout());
			this.setSize(653, 414);
			this.add(getUISplitPane(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// These steps run even if the layout setup above failed, so the frames, the mouse
		// listener's top pane and the descriptor registry are still configured.
		getVoucherFrame().setVisible(true);
		getTreeFrame().setVisible(true);
		getVoucherFrame().setContentPane(getUIInternalFrameContainer());
		DefaultMouseListener.getInstance().setTopPane(getUIDesktopPane1());
		// The registry is global: clearing it first leaves only the voucher cell and table
		// descriptor creators registered.
		PropertyDescriptorCreator.clearExtendDescriptorCreator();
		PropertyDescriptorCreator.addExtendDescriptorCreator(new VoucherCellDescriptorCreator());
		PropertyDescriptorCreator.addExtendDescriptorCreator(new VoucherTableDescriptorCreator());

	}

	/**
	 * The canvas is emptied before the tree is checked, so a config with no view tree leaves the
	 * canvas blank and keeps the previous m_cfgvo.
	 */
	public void setUIConfigVO(UIConfigVO configvo) {
		((Container) ((Wrapper) getUIInternalFrameContainer()).getBeanComponent()).removeAll();
		if (configvo.getViewConfigTree() == null)
			return;
		VoucherConfigCellLoader cellloader = new VoucherConfigCellLoader();
		// CellCreator is flagged as in use only while cells are installed and adjusted; the flag
		// is cleared even if either step fails.
		CellCreator.setIsUsing(true);
		try {
			cellloader.installCell(getUIInternalFrameContainer(), configvo.getViewConfigTree());
			// Cell locking depends on installCell having filled the loader's static cell cache.
			refrushVoucherCell(cellloader);
		} finally {
			CellCreator.setIsUsing(false);
		}
		// If installation throws, this assignment is skipped and the previous config object stays
		// in use.
		m_cfgvo = configvo;
	}

	/**
	 * Marks fixed cells from the static key cache as read-only. The first six lookups are used
	 * without a null check, so those keys must be in the cache after installCell; key 401 may be
	 * absent and is skipped then.
	 */
	private void refrushVoucherCell(VoucherConfigCellLoader cellloader) {
		VoucherCell cell1 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(55));
		cell1.setEditable(false);
		VoucherCell cell2 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(11));
		cell2.setEditable(false);
		VoucherCell cell3 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(16));
		cell3.setEditable(false);
		VoucherCell cell4 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(17));
		cell4.setEditable(false);
		VoucherCell cell5 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(19));
		cell5.setEditable(false);
		VoucherCell cell6 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(32));
		cell6.setEditable(false);
		VoucherCell cell7 = (VoucherCell) VoucherConfigCellLoader.getKey_vouchercell_cache().get(Integer.valueOf(401));
		if (cell7 != null)
			 cell7.setEditable(false);
	}

	/**
	 * Returns the last table pane found by getNodeFromWrapper or set through setVouchertablepane;
	 * it is null before either runs.
	 */
	public VoucherTablePane getVouchertablepane() {
		return vouchertablepane;
	}

	public void setVouchertablepane(VoucherTablePane vouchertablepane) {
		this.vouchertablepane = vouchertablepane;
	}

}
