/*
 * Lets the user pick which voucher import items are used by moving them between a left tree of
 * available items and a right tree of chosen items. Each tree has a hidden root. Under it are
 * position groups (head, body, tail), then tab groups, then item leaves sorted by their order. One
 * map per tree finds the group nodes by tab code or by position string. When the dialog opens, the
 * trees are rebuilt from two cached lists if both are present; otherwise they are built from the
 * passed items, with items flagged not-null placed on the right and locked. The four arrow buttons
 * move item leaves between the trees, and getInputItems reads the right tree in display order and
 * writes both trees back to the cache.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UITree;
import nc.ui.pub.beans.layout.TableLayout;
import nc.ui.pub.style.Style;
import nc.ui.trade.excelimport.InputItem;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;

/**
 * 凭证导入项目的关联界面
 *
 */
public class BillItemImportSetDlg extends UIDialog {
	/**
	 * Each widget field stays null until its getter first builds it, and the rest of the class
	 * reaches widgets through those getters.
	 */
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private nc.ui.pub.beans.UIPanel ivjUITreeToTreePanel = null;
	private nc.ui.pub.beans.UIPanel ivjButtonPanel = null;
	private nc.ui.pub.beans.UIButton ivjBtnOK = null;
	private nc.ui.pub.beans.UIButton ivjBtnClose = null;
	// 移动按钮
	private nc.ui.pub.beans.UIButton ivjHJBtn = null;
	private nc.ui.pub.beans.UIButton ivjHRBtn = null;
	private nc.ui.pub.beans.UIButton ivjHJALLBtn = null;
	private nc.ui.pub.beans.UIButton ivjHRALLBtn = null;

	private nc.ui.pub.beans.UIScrollPane ivjSourceData = null;

	private nc.ui.pub.beans.UITree ivjSourceDataTree = null;

	private nc.ui.pub.beans.UIScrollPane ivjTargetData = null;

	private nc.ui.pub.beans.UITree ivjTargetDataTree = null;

	private javax.swing.JLabel ivjSourceTitile = null;

	private javax.swing.JLabel ivjTargetTitle = null;

	// 传入的全部输入项目
	private List<InputItem> inputitems = new ArrayList<InputItem>();

	private IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Hidden root of the left tree; its children are only position group nodes, which
	 * getParentNode adds, never items directly.
	 */
	private DefaultMutableTreeNode rootsource = new DefaultMutableTreeNode();

	/**
	 * Hidden root of the right tree with the same layout; getInputItems walks it to build its
	 * result.
	 */
	private DefaultMutableTreeNode roottarget = new DefaultMutableTreeNode();

	// 页签及头、体、尾节点映射
	private HashMap<String, DefaultMutableTreeNode> hsourcenode = new HashMap<String, DefaultMutableTreeNode>();

	/**
	 * Like hsourcenode, one map holds both kinds of group node for its tree: tab nodes keyed by
	 * tab code and position nodes keyed by the position's string form.
	 */
	private HashMap<String, DefaultMutableTreeNode> htargetnode = new HashMap<String, DefaultMutableTreeNode>();

	/**
	 * 事件处理类.
	 */
	private class IvjEventHandler implements java.awt.event.ActionListener {
		@Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
			// Each getter returns the same instance after its first call, so comparing identity
			// with the event source finds the pressed button; the double-arrow buttons pass true
			// to move everything instead of the selection.
			if (e.getSource() == BillItemImportSetDlg.this.getHJBtn())
				onMoveTreeNodeToTagetTree();
			else if (e.getSource() == BillItemImportSetDlg.this.getHRBtn())
				onMoveTreeNodeToSourceTree();
			else if (e.getSource() == BillItemImportSetDlg.this.getHJALLBtn())
				onMoveTreeNodeToTagetTree(true);
			else if (e.getSource() == BillItemImportSetDlg.this.getHRALLBtn())
				onMoveTreeNodeToSourceTree(true);
			else if (e.getSource() == BillItemImportSetDlg.this.getBtnClose())
				onClose();
			else if (e.getSource() == BillItemImportSetDlg.this.getBtnOK())
				onOK();
		}
	}

	/**
	 * 树子结点信息VO，信息项目，
	 *
	 */
	private class ItemValueTreeNode extends DefaultMutableTreeNode {
		/**
		 * Cleared for items flagged not-null when they are placed in the right tree; moveNode
		 * skips such nodes, so they stay on the right.
		 */
		boolean isCanMove = true; //是否可移动

		public ItemValueTreeNode(InputItem userObject) {
			super(userObject);
		}

		@Override
        public String toString() {
			// The tree renderer labels nodes with toString, so each leaf shows the item's display
			// name.
			InputItem iv = (InputItem) this.getUserObject();
			return iv.getShowName();
		}

		boolean isCanMove() {
			return isCanMove;
		}

		void setCanMove(boolean isCanMove) {
			this.isCanMove = isCanMove;
		}
	}

	/**
	 * 非叶子树结构
	 *
	 */
	private class NotLeafTreeNode extends DefaultMutableTreeNode {
		/**
		 * Used for position and tab groups; reporting false from isLeaf keeps an emptied group
		 * shown as a folder, and makes the move code treat it as a group whose children move,
		 * never as an item itself.
		 */
		public NotLeafTreeNode(Object userObject) {
			super(userObject);
		}

		@Override
        public boolean isLeaf() {
			return false;
		}
	}

	/**
	 * BillItemImportSetDlg 构造子注解。
	 */
	public BillItemImportSetDlg(java.awt.Container parent, List<InputItem> inputitems) {
		// The items are copied into the dialog's own list before initialize, because initTreeModel
		// reads that list; centring comes last so it uses the size set in initialize.
		super(parent);
		this.inputitems.addAll(inputitems);
		initialize();
		setLocationRelativeTo(parent); // 让本窗口居于父窗口的中心

	}

	/**
	 * 返回 TargetData 特性值。
	 *
	 * @return nc.ui.pub.beans.UIScrollPane
	 */
	private nc.ui.pub.beans.UIScrollPane getTargetData() {
		// As in every getter here, an exception during building is only printed by
		// handleException, so the field may stay null and callers then receive null.
		if (ivjTargetData == null) {
			try {
				ivjTargetData = new nc.ui.pub.beans.UIScrollPane();
				ivjTargetData.setName("TargetData");
				ivjTargetData.setViewportView(getTargetDataTree());
				ivjTargetData.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjTargetData;
	}

	/**
	 * 返回 TargetDataTree 特性值。
	 *
	 * @return nc.ui.pub.beans.UITree
	 */
	private nc.ui.pub.beans.UITree getTargetDataTree() {
		if (ivjTargetDataTree == null) {
			try {
				ivjTargetDataTree = new nc.ui.pub.beans.UITree();
				ivjTargetDataTree.setName("TargetDataTree");
				// With the root hidden, row 0 of either tree is a position group; getChildrenPath
				// relies on this to recover the root's path.
				ivjTargetDataTree.setRootVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTargetDataTree;
	}

	/**
	 * 返回 TargetTitle 特性值。
	 *
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTargetTitle() {
		if (ivjTargetTitle == null) {
			try {
				ivjTargetTitle = new javax.swing.JLabel();
				ivjTargetTitle.setName("TargetTitle");
				ivjTargetTitle.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjTargetTitle.setText(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000013"));
				ivjTargetTitle.setBounds(41, 8, 162, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTargetTitle;
	}

	/**
	 * 返回 BtnOK 特性值。
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBtnOK() {
		if (ivjBtnOK == null) {
			try {
				ivjBtnOK = new nc.ui.pub.beans.UIButton();
				ivjBtnOK.setName("BtnOK");
				ivjBtnOK.setText(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000014"));
				ivjBtnOK.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBtnOK;
	}

	/**
	 * 返回 SourceData 特性值。
	 *
	 * @return nc.ui.pub.beans.UIScrollPane
	 */
	private nc.ui.pub.beans.UIScrollPane getSourceData() {
		if (ivjSourceData == null) {
			try {
				ivjSourceData = new nc.ui.pub.beans.UIScrollPane();
				ivjSourceData.setName("SourceData");
				ivjSourceData.setViewportView(getSourceDataTree());
				ivjSourceData.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceData;
	}

	/**
	 * 返回 SourceDataTree 特性值。
	 *
	 * @return nc.ui.pub.beans.UITree
	 */
	private nc.ui.pub.beans.UITree getSourceDataTree() {
		if (ivjSourceDataTree == null) {
			try {
				ivjSourceDataTree = new nc.ui.pub.beans.UITree();
				ivjSourceDataTree.setName("SourceDataTree");
				ivjSourceDataTree.setRootVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceDataTree;
	}

	/**
	 * 返回 HJBtn 特性值。
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getHJBtn() {
		if (ivjHJBtn == null) {
			try {
				ivjHJBtn = new nc.ui.pub.beans.UIButton();
				ivjHJBtn.setName("HJBtn");
				ivjHJBtn.setText(">");
				ivjHJBtn.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHJBtn;
	}

	/**
	 * 返回 HJALLBtn 特性值。
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getHJALLBtn() {
		if (ivjHJALLBtn == null) {
			try {
				ivjHJALLBtn = new nc.ui.pub.beans.UIButton();
				ivjHJALLBtn.setName("HJALLBtn");
				ivjHJALLBtn.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjHJALLBtn.setText(">>");
				ivjHJALLBtn.setBounds(217, 35, 64, 22);
				ivjHJALLBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHJALLBtn;
	}

	/**
	 * 返回 HRALLBtn 特性值。
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getHRALLBtn() {
		if (ivjHRALLBtn == null) {
			try {
				ivjHRALLBtn = new nc.ui.pub.beans.UIButton();
				ivjHRALLBtn.setName("HRALLBtn");
				ivjHRALLBtn.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjHRALLBtn.setText("<<");
				ivjHRALLBtn.setBounds(217, 93, 64, 22);
				ivjHRALLBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHRALLBtn;
	}

	/**
	 * 返回ivjBtnClose特性值.
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getBtnClose() {
		if (ivjBtnClose == null) {
			try {
				ivjBtnClose = new nc.ui.pub.beans.UIButton();
				ivjBtnClose.setName("BtnClose");
				ivjBtnClose.setText(NCLangRes.getInstance().getStrByID("bdpub","UPPbdpub-000030"));
				ivjBtnClose.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBtnClose;
	}

	/**
	 * 返回 SourceTitile 特性值。
	 *
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getSourceTitile() {
		if (ivjSourceTitile == null) {
			try {
				ivjSourceTitile = new javax.swing.JLabel();
				ivjSourceTitile.setName("HopeTitile");
				ivjSourceTitile.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				ivjSourceTitile.setText(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000012"));
				ivjSourceTitile.setBounds(332, 10, 162, 16);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSourceTitile;
	}

	/**
	 * 返回 HRBtn 特性值。
	 *
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getHRBtn() {
		if (ivjHRBtn == null) {
			try {
				ivjHRBtn = new nc.ui.pub.beans.UIButton();
				ivjHRBtn.setName("HRBtn");
				ivjHRBtn.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
				ivjHRBtn.setText("<");
				ivjHRBtn.setBounds(217, 93, 64, 22);
				ivjHRBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHRBtn;
	}

	/**
	 * 返回 UITreeToTreePanel 特性值。
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUITreeToTreePanel() {
		if (ivjUITreeToTreePanel == null) {
			try {
				ivjUITreeToTreePanel = new nc.ui.pub.beans.UIPanel();
				ivjUITreeToTreePanel.setName("UITreeToTreePanel1");
				ivjUITreeToTreePanel.setLocation(15, 16);

				// Gaps come from look-and-feel defaults; UIManager.getInt gives 0 when a key holds
				// no integer.
				double border = javax.swing.UIManager.getInt("DialogTopContent.hEmptyBorder");
				double borderv = javax.swing.UIManager.getInt("DialogTopContent.vEmptyBorder");
				// The columns are the left tree, a 60-wide button column and the right tree,
				// separated by border gaps. The rows are a title row, a 130-high gap, then four
				// button rows separated by getSpaceY rows, then a -1.0 filler row and a bottom
				// border.
				double[][] size = {
						{
								border,
								-1.0,
								border,
								60,
								border,
								-1.0,
								border },
						{
								0,
								CompConsts.getTextHeight(),
								130,
								CompConsts.getTextHeight(),
								CompConsts.getSpaceY(),
								CompConsts.getTextHeight(),
								CompConsts.getSpaceY(),
								CompConsts.getTextHeight(),
								CompConsts.getSpaceY(),
								CompConsts.getTextHeight(),
								-1.0,
								borderv } };
				ivjUITreeToTreePanel.setLayout(new TableLayout(size));
				// Constraints give first column, first row, last column, last row; the trees span
				// rows 2 to 10, from below the titles down to the filler row, beside all four
				// buttons.
				ivjUITreeToTreePanel.add(getSourceTitile(), "1,1,1,1");
				ivjUITreeToTreePanel.add(getTargetTitle(), "5,1,5,1");
				ivjUITreeToTreePanel.add(getSourceData(), "1,2,1,10");
				ivjUITreeToTreePanel.add(getTargetData(), "5,2,5,10");

				// The buttons sit in column 3 at rows 3, 5, 7 and 9, in the order >, >>, <, <<.
				ivjUITreeToTreePanel.add(getHJBtn(), "3,3,3,3");
				ivjUITreeToTreePanel.add(getHJALLBtn(), "3,5,3,5");
				ivjUITreeToTreePanel.add(getHRBtn(), "3,7,3,7");
				ivjUITreeToTreePanel.add(getHRALLBtn(), "3,9,3,9");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITreeToTreePanel;
	}

	/**
	 * 返回ivjButtonPanel特性值.
	 *
	 * @return nc.ui.pub.beans.UIPanel
	 */
	public nc.ui.pub.beans.UIPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new nc.ui.pub.beans.UIPanel();
				ivjButtonPanel.setName("ivjButtonPael");
				ivjButtonPanel.setLayout(new java.awt.FlowLayout(
						java.awt.FlowLayout.RIGHT,
						javax.swing.UIManager.getInt("Button.hgap"),
						javax.swing.UIManager.getInt("dialogBtn.vgap")));
				ivjButtonPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Style.NCborderColor));
				ivjButtonPanel.add(getBtnOK());
				ivjButtonPanel.add(getBtnClose());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				// The getter calls itself here after the field is set, so it just returns that
				// same panel.
				getUIDialogContentPane().add(getUITreeToTreePanel(), "Center");
				getUIDialogContentPane().add(getButtonPanel(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * <p>
	 * <b>本方法的功能
	 * </b>
	 * </p>
	 * 初始化该对话框相关的参数
	 *
	 */
	private void initialize() {
		try {
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			this.setSize(
					javax.swing.UIManager.getInt("DialogType1.width"),
					javax.swing.UIManager.getInt("DialogType1.height"));
			setTitle(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000011"));
			// The content pane is built first, so both trees exist before their models are set
			// below.
			setContentPane(getUIDialogContentPane());

			setResizable(true);

			// 如果缓存中有则使用缓存中的，否则则用默认

			CacheConfig cacheConfig = new CacheConfig();
			cacheConfig.setRegionName("voucherExport");
			cacheConfig.setCacheType(4);

			ICache cache = CacheManager.getInstance().getCache(cacheConfig);

			Object voucher_targetitem = cache.get("voucher_targetitem");
			Object voucher_sourceitem = cache.get("voucher_sourceitem");
			// Both lists are required; if either is missing, the trees come from the passed items
			// and the other cached list is ignored.
			if (voucher_targetitem == null || voucher_sourceitem == null) {
				initTreeModel();
			} else {
				// On a cache hit the passed items are not read at all, so an item passed now but
				// absent from both cached lists does not appear.
				initTreeModelByCache(voucher_targetitem, voucher_sourceitem);
			}

			// Listeners are attached once, last; a second initConnections call would register the
			// handler twice and run each action twice per click.
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			// Any exception above is only printed, leaving the dialog with whatever parts were
			// built so far.
			handleException(ivjExc);
		}
	}

	/**
	 * <p>
	 * <b>本方法的功能
	 * </b>
	 * </p>
	 * 根据缓存中的参数来初始化左右树的Model
	 *
	 */
	private void initTreeModelByCache(Object voucher_targetitem, Object voucher_sourceitem) {
		// 放入右树
		List<InputItem> targetitem = (List<InputItem>) voucher_targetitem;
		// The casts are unchecked and expect the lists saveCache stored. Right-side items flagged
		// not-null are locked again because the lock lives on the tree node, not in the stored
		// item.
		List<InputItem> sourceitem = (List<InputItem>) voucher_sourceitem;
		for (int i = 0; i < targetitem.size(); i++) {
			InputItem iv = targetitem.get(i);
			ItemValueTreeNode node = addTreeNode(roottarget, htargetnode, iv);
			if (iv.isNotNull())
				node.setCanMove(false);
		}

		// Left-side items get no lock, and the isShow/isEdit filter is not applied here.
		for (int i = 0; i < sourceitem.size(); i++) {
			InputItem iv = sourceitem.get(i);
			addTreeNode(rootsource, hsourcenode, iv);
		}

		// 构造模型
		DefaultTreeModel sourcemodel = new DefaultTreeModel(rootsource);
		// Each model is created only after all its nodes are inserted, so the inserts need no
		// model events; expandTree then opens every level.
		getSourceDataTree().setModel(sourcemodel);
		expandTree(getSourceDataTree(), rootsource);

		DefaultTreeModel targetmodel = new DefaultTreeModel(roottarget);
		getTargetDataTree().setModel(targetmodel);
		expandTree(getTargetDataTree(), roottarget);
	}

	/**
	 * Items not shown or not editable are dropped. Items flagged not-null go into the right tree
	 * locked, and all others go into the left tree.
	 */
	private void initTreeModel() {
		// 根据非空项及已经存在的节点构造树模型
		for (int i = 0; i < inputitems.size(); i++) {
			InputItem iv = inputitems.get(i);
			if (!iv.isShow() || !iv.isEdit())
				continue;
			if (iv.isNotNull()) {
				ItemValueTreeNode node = addTreeNode(roottarget, htargetnode, iv);
				node.setCanMove(false);
			} else
				addTreeNode(rootsource, hsourcenode, iv);
		}
		// 构造模型
		DefaultTreeModel sourcemodel = new DefaultTreeModel(rootsource);
		getSourceDataTree().setModel(sourcemodel);
		expandTree(getSourceDataTree(), rootsource);

		DefaultTreeModel targetmodel = new DefaultTreeModel(roottarget);
		getTargetDataTree().setModel(targetmodel);
		expandTree(getTargetDataTree(), roottarget);
	}

	/**
	 * 将Item VO按顺序加进去
	 */
	private ItemValueTreeNode addTreeNode(DefaultMutableTreeNode root, HashMap<String, DefaultMutableTreeNode> hnode,
			InputItem iv) {
		// The new leaf goes after every leading sibling whose order is not greater than its own,
		// so siblings stay sorted and equal orders keep their arrival order. Example: siblings 1,
		// 3, 5 and a new item with order 4 set index to 1, then 2, then stop at 5, so it is
		// inserted at index 2.
		ItemValueTreeNode node = new ItemValueTreeNode(iv);
		DefaultMutableTreeNode parentnode = getParentNode(root, hnode, iv);
		int index = 0;
		if (parentnode.getChildCount() > 0)
			for (int i = 0; i < parentnode.getChildCount(); i++) {
				DefaultMutableTreeNode childnode = (DefaultMutableTreeNode) parentnode.getChildAt(i);
				InputItem childiv = (InputItem) childnode.getUserObject();
				if (childiv.getOrder().intValue() > iv.getOrder().intValue())
					break;
				index = i + 1;
			}

		// Inserting directly into the node fires no model event; callers either set a new model
		// afterwards or reset the root, as onMoveTreeNodeToTree does.
		parentnode.insert(node, index);
		return node;
	}

	/**
	 * 取得信息VO所属的页签节点，不存在时创建并放入树中
	 */
	private DefaultMutableTreeNode getParentNode(DefaultMutableTreeNode root,
			HashMap<String, DefaultMutableTreeNode> hnode, InputItem iv) {
		// Only one tab node is created per tab code per tree. When one is created, its position
		// group is looked up or created and added to the root, so position groups appear in the
		// order their first tab arrives.
		DefaultMutableTreeNode parentnode = null;
		if (hnode.containsKey(iv.getTabCode())) {
			parentnode = hnode.get(iv.getTabCode());
		} else {
			parentnode = new NotLeafTreeNode(iv.getTabName());
			hnode.put(iv.getTabCode(), parentnode);

			DefaultMutableTreeNode posnode = null;
			// The map key is the position's string form, such as "1"; the move-all path reads
			// position groups back with String.valueOf(0), (1) and (2).
			if (hnode.containsKey(iv.getPos().toString()))
				posnode = hnode.get(iv.getPos().toString());
			else {
				posnode = getDefaultTreeNodeByPos(iv.getPos());
				hnode.put(iv.getPos().toString(), posnode);
				root.add(posnode);
			}
			posnode.add(parentnode);
		}
		return parentnode;
	}

	/**
	 * 递归展开树所有节点
	 */
	private void expandTree(javax.swing.JTree tree, DefaultMutableTreeNode node) {
		// Each node is expanded before its children are visited, so every level opens; a leaf has
		// no children and ends the recursion.
		TreePath path = new TreePath(node.getPath());
		tree.expandPath(path);
		int childCount = node.getChildCount();
		for (int i = 0; i < childCount; i++) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) node.getChildAt(i);
			expandTree(tree, childNode);
		}
	}

	/**
	 * 依据头尾体标志取得节点
	 */
	private DefaultMutableTreeNode getDefaultTreeNodeByPos(int pos) {
		// Positions 0, 1 and 2 get three resource labels. Any other value returns null, which
		// root.add in getParentNode rejects with IllegalArgumentException.
		DefaultMutableTreeNode node = null;
		switch (pos) {
		case 0:
			node = new NotLeafTreeNode(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000015"));
			break;
		case 1:
			node = new NotLeafTreeNode(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000016"));
			break;
		case 2:
			node = new NotLeafTreeNode(NCLangRes.getInstance().getStrByID("glpub_0","ExcelImporter-000017"));
			break;
		default:
			break;
		}
		return node;
	}

	/**
	 * All six buttons share the one handler, which tells them apart by source.
	 */
	private void initConnections() throws Exception {
		getHJBtn().addActionListener(ivjEventHandler);
		getHJALLBtn().addActionListener(ivjEventHandler);
		getHRBtn().addActionListener(ivjEventHandler);
		getHRALLBtn().addActionListener(ivjEventHandler);
		getBtnOK().addActionListener(ivjEventHandler);
		getBtnClose().addActionListener(ivjEventHandler);
	}

	/**
	 * 异常处理
	 */
	private void handleException(java.lang.Throwable exception) {
		// Failures are only printed to standard output; nothing is shown to the user, and the
		// caller carries on.
		System.out.println("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * 关闭框按钮处理
	 */
	private void onClose() {
		close();
	}

	/**
	 * 确定按钮处理
	 */
	private void onOK() {
		// OK does not read the trees; the caller gets the choice by calling getInputItems, which
		// also writes the cache.
		this.closeOK();
	}

	/**
	 * 将树的节点移动到右树上面
	 */
	private void onMoveTreeNodeToTagetTree() {
		// The right tree's root and map are passed as the destination, so items are regrouped
		// under the right tree's own groups.
		onMoveTreeNodeToTree(getSourceDataTree(), getTargetDataTree(), roottarget, htargetnode);
	}

	/**
	 * 点左移动时处理
	 */
	private void onMoveTreeNodeToSourceTree() {
		// Locked items in the right tree fail moveNode and stay where they are.
		onMoveTreeNodeToTree(getTargetDataTree(), getSourceDataTree(), rootsource, hsourcenode);
	}

	/**
	 * 数据节点移动
	 */
	private void onMoveTreeNodeToTree(UITree sourcetree, UITree targettree, DefaultMutableTreeNode roottarget,
			HashMap<String, DefaultMutableTreeNode> htargetnode) {
		// The parameters roottarget and htargetnode hide the fields of the same names and mean the
		// destination tree, which is the left tree when moving left. With nothing selected,
		// getSelectionPaths returns null and nothing happens.
		TreePath[] path = sourcetree.getSelectionPaths();
		if (path == null)
			return;
		for (int i = 0; i < path.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path[i].getLastPathComponent();
			// The hidden root has no parent and is skipped.
			if (node.getParent() == null)
				continue;
			// A selected item moves alone. A selected group moves only its direct leaf children,
			// so a position group, whose children are tab groups, moves nothing; group nodes stay
			// even when emptied.
			if (node.isLeaf())
				moveNode(sourcetree, node, roottarget, htargetnode);
			else {
				// j advances only when a child stays, because a moved child is removed and the
				// next child shifts into index j. Example: with children A, B (locked) and C, A
				// moves and B shifts to index 0; B stays so j becomes 1; C moves, the count drops
				// to 1 and the loop ends.
				for (int j = 0; j < node.getChildCount();) {
					DefaultMutableTreeNode cnode = (DefaultMutableTreeNode) node.getChildAt(j);
					if (!moveNode(sourcetree, cnode, roottarget, htargetnode))
						j++;
				}
			}
		}
		((DefaultTreeModel) targettree.getModel()).setRoot(roottarget);
		// Destination inserts fired no model events, so setRoot above fires a structure change
		// that refreshes the view, and expandTree then opens every level again.
		expandTree(targettree, roottarget);
	}

	/**
	 * 移动节点
	 */
	private boolean moveNode(UITree sourcetree, DefaultMutableTreeNode node, DefaultMutableTreeNode roottarget,
			HashMap<String, DefaultMutableTreeNode> htargetnode) {
		// The result is true only when a leaf actually moved; groups and locked items give false,
		// which the caller uses to decide whether to advance its child index. The item is added to
		// the destination first and then removed through the source model, so the source tree is
		// notified.
		boolean ismove = false;
		if (!node.isLeaf())
			return ismove;
		// Every leaf reaching this line is an item node, because group nodes never report being
		// leaves.
		ItemValueTreeNode n = (ItemValueTreeNode) node;
		if (n.isCanMove) {
			InputItem iv = (InputItem) node.getUserObject();
			addTreeNode(roottarget, htargetnode, iv);
			((DefaultTreeModel) sourcetree.getModel()).removeNodeFromParent(node);
			ismove = true;
		}
		return ismove;
	}

	/**
	 * 导入的参数
	 */
	public ArrayList<InputItem> getInputItems() {
		// The walk goes position by position, then tab by tab, then item by item, so the list
		// follows the display: positions and tabs in the order they were created, and items by
		// their order value.
		ArrayList<InputItem> vos = new ArrayList<InputItem>();
		for (int pos = 0; pos < roottarget.getChildCount(); pos++) {
			TreeNode posnode = roottarget.getChildAt(pos);
			for (int tab = 0; tab < posnode.getChildCount(); tab++) {
				TreeNode tabnode = posnode.getChildAt(tab);
				for (int i = 0; i < tabnode.getChildCount(); i++) {
					ItemValueTreeNode node = (ItemValueTreeNode) tabnode.getChildAt(i);
					InputItem iv = (InputItem) node.getUserObject();
					vos.add(iv);
				}
			}
		}

		// Every call also stores the current right and left lists. initialize checks only for
		// null, so stored empty lists still lead to a rebuild from the cache at the next opening.
		saveCache(vos, getSourceInputItems());

		return vos;
	}

	private List<InputItem> getSourceInputItems() {
		// The same three-level walk over the left tree; its result is used only for the cache.
		List<InputItem> vos = new ArrayList<InputItem>();
		for (int pos = 0; pos < rootsource.getChildCount(); pos++) {
			TreeNode posnode = rootsource.getChildAt(pos);
			for (int tab = 0; tab < posnode.getChildCount(); tab++) {
				TreeNode tabnode = posnode.getChildAt(tab);
				for (int i = 0; i < tabnode.getChildCount(); i++) {
					ItemValueTreeNode node = (ItemValueTreeNode) tabnode.getChildAt(i);
					InputItem iv = (InputItem) node.getUserObject();
					vos.add(iv);
				}
			}
		}

		return vos;
	}

	private void saveCache(List<InputItem> targetvos, List<InputItem> sourcevos) {
		// The region and type match initialize, so the two keys written here are the ones read
		// there.
		CacheConfig cacheConfig = new CacheConfig();
		cacheConfig.setRegionName("voucherExport");
		cacheConfig.setCacheType(4);
		ICache cache = CacheManager.getInstance().getCache(cacheConfig);
		cache.put("voucher_targetitem", targetvos);
		cache.put("voucher_sourceitem", sourcevos);
	}

	/**
	 * 全部数据节点移动
	 */
	private void onMoveTreeNodeToTagetTree(boolean isAll) {
		// The last argument is the left tree's own map, used to find its position groups for a
		// move of everything.
		onMoveTreeNodeToTree(getSourceDataTree(), getTargetDataTree(), roottarget, htargetnode, isAll, hsourcenode);
	}

	private void onMoveTreeNodeToSourceTree(boolean isAll) {
		// Moves every unlocked item of the right tree back, finding its groups through the right
		// tree's map.
		onMoveTreeNodeToTree(getTargetDataTree(), getSourceDataTree(), rootsource, hsourcenode, isAll, htargetnode);
	}

	private void onMoveTreeNodeToTree(UITree sourcetree, UITree targettree, DefaultMutableTreeNode roottarget,
			HashMap<String, DefaultMutableTreeNode> htargetnode, boolean isAll,
			HashMap<String, DefaultMutableTreeNode> map) {
		TreePath[] path;
		// For a move of everything, the source tree's position groups are read under keys "0", "1"
		// and "2", and a path to each of their tab groups is collected; any missing position is
		// skipped.
		if (isAll) {
			DefaultMutableTreeNode headRoot = map.get(String.valueOf(0));
			DefaultMutableTreeNode bodyRoot = map.get(String.valueOf(1));
			DefaultMutableTreeNode tailRoot = map.get(String.valueOf(2));
			List<TreePath> listTemp = new ArrayList<TreePath>();
			if (headRoot != null) {
				getChildrenPath(sourcetree, headRoot, listTemp);
			}
			if (bodyRoot != null) {
				getChildrenPath(sourcetree, bodyRoot, listTemp);
			}
			if (tailRoot != null) {
				getChildrenPath(sourcetree, tailRoot, listTemp);
			}
			// toArray never yields null, so the null check below only matters for an empty
			// selection.
			path = listTemp.toArray(new TreePath[0]);
		} else {
			path = sourcetree.getSelectionPaths();
		}
		if (path == null)
			return;
		for (int i = 0; i < path.length; i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path[i].getLastPathComponent();
			if (node.getParent() == null)
				continue;
			// From here on the code matches the single-selection version: each collected path ends
			// at a tab group, and its leaf children are moved.
			if (node.isLeaf())
				moveNode(sourcetree, node, roottarget, htargetnode);
			else {
				for (int j = 0; j < node.getChildCount();) {
					DefaultMutableTreeNode cnode = (DefaultMutableTreeNode) node.getChildAt(j);
					if (!moveNode(sourcetree, cnode, roottarget, htargetnode)) {
						j++;
					}
				}
			}
		}
		((DefaultTreeModel) targettree.getModel()).setRoot(roottarget);
		expandTree(targettree, roottarget);
	}

	private void getChildrenPath(UITree sourcetree, DefaultMutableTreeNode root, List<TreePath> listTemp) {
		// Row 0 is a position group because the root is hidden, so its parent path is the root
		// path. Each path built is root, then the given position node, then one of its tab nodes.
		// The enumeration and the count step through the same children together.
		Enumeration<TreeNode> enumChildren = root.children();
		for (int i = 0; i < root.getChildCount(); i++) {
			listTemp.add(sourcetree.getPathForRow(0).getParentPath().pathByAddingChild(root)
					.pathByAddingChild(enumChildren.nextElement()));
		}
	}
}
