/*
 * Provides a two-pane dialog: the left tree has a root, class nodes under it and, in SAVE mode,
 * saved template nodes under each class, while the right pane shows a class form, a template form
 * or a template table. The patern string picks the flow. In SAVE the buttons add, edit, delete,
 * move and overwrite classes and templates through the ICommonvoucher service, and new templates
 * are built from the VoucherVO given to setVoucherVO. In any other mode only the table is shown,
 * and getVoucherVO turns the chosen row back into a VoucherVO. The depth of the selected tree path
 * (1 root, 2 class, 3 template) picks the branch in most handlers, and setButtonStatus keeps the
 * buttons in step with that depth. onBtnRefrush reloads commcvclassvos for pk_glorgbook and the
 * current user and rebuilds both the tree and the table, so the book key must be set before it
 * runs.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.itf.gl.voucher.ICommonvoucher;
import nc.ui.gl.datacache.UserDataCache;
import nc.ui.newstyle.tools.StyleParams;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UILabelLayout;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIScrollPane;
import nc.ui.pub.beans.UISplitPane;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.ui.pub.beans.UITree;
import nc.ui.pub.beans.table.NCTableModel;
import nc.ui.pub.beans.tree.ExTreeNode;
import nc.vo.gl.commonvoucher.CommmonvoucherTool;
import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public class CommonVoucherDlg extends UIDialog implements ListSelectionListener{

	private static final long serialVersionUID = 1L;
	private UIPanel UIPanel = null;
	private UIPanel UIPanel1 = null;
	private UIPanel UIPanel2 = null;
	private UIButton UIBtnAdd = null;
	private UIPanel UIPanel3 = null;
	private UIPanel UIPanel4 = null;
	private UIPanel UIPanel5 = null;
	private UIPanel UIPanel6 = null;
	private UIPanel UIPanel7 = null ;
	private Box 		UIPanel8 = null ;
	/**
	 * Right-hand pane of the split pane, reached only through getUIPanel19; every form switch
	 * removes its content and adds the class form, the template form or the table panel to its
	 * centre.
	 */
	private UIPanel		UIPanel11 = null ;
	private UITablePane UITablePane = null;
	private UITree		UITree = null;
	private UIButton UIBtnDel = null;
	private UIButton UIBtnMove = null;
	private UIButton UIBtnRefrush = null;
	private UIButton UIBtnOk = null;
	private UIButton UIBtnCancel = null;
	/**
	 * Model of the template table: code, summary and a "vo" column holding the CommonvoucherVO
	 * itself, which the view hides but treeValueChange and getVoucherVO read at index 2.
	 */
	private NCTableModel tablemodel=null;
	private NCTableModel classtablemodel = null;
	/**
	 * Last book key passed to setPk_orgbook; a repeated call with the same key skips the reload.
	 */
	private String currentpk_orgbook;
    /**
     * Tree root, created in getUITree; rebuildTree and onBtnSave add class nodes straight under
     * it.
     */
    private DefaultMutableTreeNode root;
	private UIButton UIBtnModify = null;
	private UIButton UIBtnCover = null;
	private UITable commonvoucherclasstable;
	private UITable commonvouchertable;
	private UIPanel UIPanel12 = null;
	private UIPanel UIPanel13 = null;
	private UILabel UILabel2 = null;
	private UITextField UITFcode = null;
	private UILabel UILabel11 = null;
	private UITextField UITFDetail = null;
	/**
	 * Voucher that new or overwritten templates are built from in getCommonvoucherVO and
	 * onBtnCover; setPk_orgbook and setPatern also use a null value here as a reason to reload.
	 */
	private VoucherVO vouchervo = null;
	private String pk_glorgbook = null;
	private UISplitPane UISplitPane = null;
	private UIButton UIBtnSave = null;
	/**
	 * Template nodes queued by Move, oldest first; treeValueChange takes the head each time a
	 * class node is selected in SAVE mode, and onBtnRefrush empties the queue.
	 */
	private ArrayList<ExTreeNode> node_al = new ArrayList<ExTreeNode>();
	private UIPanel UIPanel9 = null;
	/**
	 * Result of the last server query; in non-SAVE mode, selecting the root refills the table from
	 * it.
	 */
	private CommnvClassVO[] commcvclassvos = null;
	/**
	 * Mode switch: "SAVE" (the default) enables editing, and any other value is treated as the
	 * read-only picking mode, which hides the edit buttons and shows the template table.
	 */
	private String patern = "SAVE";
	private UIScrollPane UIScrollPane = null;
	private UIPanel UIPanel10 = null;
	private UIPanel UIPanel101 = null;
	private UIPanel UIPanel102 = null;
	private UIPanel UIPanel103 = null;
	private UILabel UILabel3 = null;
	private UILabel UILabel31 = null;
	private UILabel UILabel311 = null;
	private UILabel UILabel312 = null;
	private UIPanel UIPanel14 = null;
	private UIPanel UIPanel141 = null;
	private UIPanel UIPanel142 = null;
	private UIPanel UIPanel143 = null;
	private UILabel UILabel4 = null;
	private UILabel UILabel41 = null;
	private UILabel UILabel42 = null;
	private UILabel UILabel43 = null;
	private UILabel UILabel = null;
	private UITextField UITFClass = null;
	private UILabel UILabel1 = null;
	private UIComboBox UIComboBoxClassProperty = null;
	private UIPanel UIPanel15 = null;
	private UIScrollPane UIScrollPane1;
	private UIScrollPane UIScrollPane2;

	/**
	 * Both constructors build the whole dialog through initialize; the getters create each
	 * component on first use.
	 */
	public CommonVoucherDlg() {
		super();
		initialize();
		
	}
	public CommonVoucherDlg(Container c) {
		super(c);
		initialize();
		
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        // Dialog width and height come from the look-and-feel keys rather than fixed numbers.
        this.setSize(new Dimension(UIManager.getInt("DialogType1.width"),UIManager.getInt("DialogType1.height")));
		// The nine buttons are handed to the framework panel builder together with the main panel,
		// so each button getter runs here and attaches its listener once.
		this.setContentPane(
				nc.bs.uif2.common.DlgComponentUtil.getMainDlgPanel(getUIPanel(), new UIButton[]{getUIBtnAdd(),getUIBtnModify(), getUIBtnDel(), getUIBtnSave(),getUIBtnMove(),getUIBtnCover(),getUIBtnRefrush(),
						getUIBtnOk(), getUIBtnCancel()}));
		// setPatern repeats this same title and button switch whenever the mode is changed after
		// construction.
		if(patern.equals("SAVE")){
			this.setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55", "UPP2002gl55-000325"));
			this.setButtonStatus("INIT");
		}else{
			this.setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
            .getStrByID("2002gl55","UPP2002gl55-000326"));
			this.setButtonStatus("LOAD");
		}
	}
	/**
	 * Creates the model and its three column headers once, and on every call, not only the first,
	 * applies the editable flags for all three columns.
	 */
	public NCTableModel getTablemodel(){
		if(tablemodel==null){
			tablemodel = new NCTableModel();
			Vector vec = new Vector();
			vec.addElement(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UPP2002gl55-000327"));
			vec.addElement(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000328"));
			vec.addElement("vo");
			
			tablemodel.setColumnIdentifiers(vec);
			
		}
		tablemodel.setAndEditable(true);
		tablemodel.setColEditable(0, false);
		tablemodel.setColEditable(1, false);
		tablemodel.setColEditable(2, false);
		return tablemodel;
	}
	/**
	 * This method initializes UIPanel	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel() {
		if (UIPanel == null) {
			UIPanel = new UIPanel();
			UIPanel.setLayout(new BorderLayout());
			UIPanel.add(getUIPanel2(), BorderLayout.CENTER);
	}
		return UIPanel;
	}
	/**
	 * This method initializes UIPanel1	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel1() {
		if (UIPanel1 == null) {
			UIPanel1 = new UIPanel();
			UIPanel1.setLayout(new FlowLayout());
			UIPanel1.setPreferredSize(new Dimension(10, 40));
			UIPanel1.add(getUIBtnAdd(), null);
			UIPanel1.add(getUIBtnModify(), null);
			UIPanel1.add(getUIBtnDel(), null);
			UIPanel1.add(getUIBtnSave(), null);
			UIPanel1.add(getUIBtnMove(), null);
			UIPanel1.add(getUIBtnCover(), null);
			UIPanel1.add(getUIBtnRefrush(),null);
			UIPanel1.add(getUIBtnOk(), null);
			UIPanel1.add(getUIBtnCancel(), null);
			
	}
		return UIPanel1;
	}
	/**
	 * This method initializes UIPanel2	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel2() {
		if (UIPanel2 == null) {
			UIPanel2 = new UIPanel();
			UIPanel2.setLayout(new BorderLayout());
			UIPanel2.add(getUIPanel7(), BorderLayout.CENTER);
			// Padding around the split pane comes from the shared style spacing, X for top and
			// bottom, Y for left and right.
			UIPanel2.setBorder(new EmptyBorder(StyleParams.getSpaceX(),StyleParams.getSpaceY(),StyleParams.getSpaceX(),StyleParams.getSpaceY()));
	}
		return UIPanel2;
	}
	/**
	 * This method initializes UIBtnAdd	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnAdd() {
		if (UIBtnAdd == null) {
			UIBtnAdd = new UIButton();
			UIBtnAdd.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000002"));
			UIBtnAdd.setPreferredSize(new Dimension(40, 20));
			UIBtnAdd.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onAddbtn();
				}
			});
	}
		return UIBtnAdd;
	}
	/**
	 * The chosen form depends on the selection. A class or template node opens the template form,
	 * blank for a class and filled from the template's values for a template. No selection, or a
	 * node whose text equals the root label, opens an empty class form. The later Save still
	 * chooses its branch by path depth, so Add on a template node followed by Save updates that
	 * template.
	 */
	protected void onAddbtn() {
		TreePath tp = this.getUITree().getSelectionPath();
		if(tp!=null&&!tp.getLastPathComponent().toString().equals(
				nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                "2002gl55", "UPP2002gl55-000331"))){
			// Same test as the enclosing if, so this block runs for every non-root selection.
			if(tp!=null&&!tp.getLastPathComponent().toString().equals(
							nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                    "2002gl55", "UPP2002gl55-000331"))){
				// Clears whatever the right pane showed before the new form is placed in its
				// centre.
				this.getUIPanel19().removeAll();
				setButtonStatus("ADDCLASSFOLDER");
				addCommonVoucherPanel();
				setCommonVoucherPanelEditable(true);
				ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
				setCommonVoucherPanel(node);
				this.getUIPanel19().updateUI();
			}
		}else{
			this.getUIPanel19().removeAll();
			setButtonStatus("ADDCLASSFOLDER");
			addClassFoderPanel();
			setClassFolderPanelEditable(true);
			// setClassFolderPanel blanks the name field and selects the first property label when
			// the node holds no VO.
			ExTreeNode node = new ExTreeNode();
			setClassFolderPanel(node);
			this.getUIPanel19().updateUI();
		}
		
	}
	/**
	 * This method initializes commonvoucherclasstable	
	 * 	
	 * @return nc.ui.pub.beans.UITable	
	 */
	private UITable getCommonVoucherClassTb(){
		if(commonvoucherclasstable==null){
			commonvoucherclasstable = new UITable();
			UIComboBox combobox = new UIComboBox();
			combobox.addItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000329"));
			combobox.addItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000330"));
			commonvoucherclasstable.setModel(this.getClasstablemodel());
			// removeColumn only drops the column from the view, so the model still keeps the VO in
			// its third column.
			commonvoucherclasstable.removeColumn(commonvoucherclasstable.getColumn("vo"));
			// The column is looked up by its header text, so this resource key must match the
			// second header set in getClasstablemodel.
			commonvoucherclasstable.getColumn(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UC000-0001652")).setCellEditor(new DefaultCellEditor(combobox));
			commonvoucherclasstable.getSelectionModel().addListSelectionListener(this);
		}
		return commonvoucherclasstable;
	}
	private UITable getCommonVoucherTb() {
		if(commonvouchertable==null){
			commonvouchertable = new UITable();
			commonvouchertable.setModel(this.getTablemodel());
			commonvouchertable.removeColumn(commonvouchertable.getColumn("vo"));
			// Single selection lets getVoucherVO read one row from getSelectedRow.
			commonvouchertable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			commonvouchertable.getSelectionModel().addListSelectionListener(this);
		}
		return commonvouchertable;
	}
	private UIPanel getUIPanel3() {
		if (UIPanel3 == null) {
			UIPanel3 = new UIPanel();
	}
		return UIPanel3;
	}
	/**
	 * This method initializes UIPanel4	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel4() {
		if (UIPanel4 == null) {
			UIPanel4 = new UIPanel();
	}
		return UIPanel4;
	}
	/**
	 * This method initializes UIPanel5	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel5() {
		if (UIPanel5 == null) {
			UIPanel5 = new UIPanel();
			UIPanel5.setPreferredSize(new Dimension(15, 15));
	}
		return UIPanel5;
	}
	/**
	 * This method initializes UIPanel6	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel6() {
		if (UIPanel6 == null) {
			UIPanel6 = new UIPanel();
			UIPanel6.setPreferredSize(new Dimension(15, 10));
	}
		return UIPanel6;
	}
	/**
	 * This method initializes UIPanel7	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel7() {
		if (UIPanel7 == null) {
			
			UIPanel7 = new UIPanel();
			UIPanel7.setLayout(new BorderLayout());
			UIPanel7.add(getUISplitPane(), BorderLayout.CENTER);
	}
		return UIPanel7;
	}

	/**
	 * Left side of the split pane: a horizontal box holding the tree's scroll pane.
	 */
	private Box getUIPanel8() {
		
		if (UIPanel8 == null) {
			UIPanel8 = Box.createHorizontalBox() ;
			UIPanel8.add(getUIScrollPane());

	
		}
		return UIPanel8;
	}

	/**
	 * This method initializes UIPanel11	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel19() {
		if (UIPanel11 == null) {
			UIPanel11 = new UIPanel();
			UIPanel11.setBorder(StyleParams.getSmallPaneBorder());
			UIPanel11.setLayout(new BorderLayout());
	
		}

		return UIPanel11;
	}

	/**
	 * This method initializes UITablePane	
	 * 	
	 * @return nc.ui.pub.beans.UITablePane	
	 */
	private UITablePane getUITablePane() {
		if (UITablePane == null) {
			UITablePane = new UITablePane();
			UITablePane.setViewportView(getCommonVoucherTb());
	}
		return UITablePane;
	}
	/**
	 * This method initializes UITree	
	 * 	
	 * @return nc.ui.pub.beans.UITree	
	 */
	private UITree getUITree() {
		if (UITree == null) {
		      root = new DefaultMutableTreeNode(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
						.getStrByID("2002gl55", "UPP2002gl55-000331"));
		      UITree = new UITree(root);
              UITree.setBorder(StyleParams.getSmallPaneBorder());
			  // The icon is loaded from the classpath path /images/treeImages/Closed.gif.
			  ImageIcon imageicon = new ImageIcon(this.getClass().getResource("/images/treeImages/Closed.gif"));
			  DefaultTreeCellRenderer renders = new DefaultTreeCellRenderer();
			  renders.setIcon(imageicon);
			  renders.setLeafIcon(imageicon);
			  UITree.addTreeSelectionListener(new TreeSelectionListener(){
				public void valueChanged(TreeSelectionEvent e) {
					treeValueChange(e);
				}});
		}

	
		return UITree;
	}
	/**
	 * In SAVE mode the selected depth picks the read-only form to show: class form for 2, template
	 * form for 3, and an empty pane with INIT buttons for the root. In any other mode it drives
	 * the table instead: the root lists all templates from commcvclassvos, a class lists only its
	 * own templates, and a template node selects its matching row.
	 */
	private void treeValueChange(TreeSelectionEvent e) {
		TreePath tp = this.getUITree().getSelectionPath();
		if(tp!=null){
			if(patern.equals("SAVE")){
				if(tp.getPathCount()==2){
					this.getUIPanel19().removeAll();
					setButtonStatus("CLASSFOLDER");
					addClassFoderPanel();
					setClassFolderPanelEditable(false);
					ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
					setClassFolderPanel(node);
					this.getUIPanel19().updateUI();
					// Selecting a class node is also where a Move finishes. The oldest node queued
					// in node_al gets this class's key and is sent to the server; once the update
					// succeeds it is reparented under this class. Only one queued node is moved per
					// class selection.
					if(node_al.size()>0){
						ExTreeNode newnode = node_al.get(0);
						CommonvoucherVO commonvoucher = (CommonvoucherVO)newnode.getVO();
						CommnvClassVO classvo = (CommnvClassVO)node.getVO();
						String oldpk_commnvclass = commonvoucher.getPk_commnvclass();
						commonvoucher.setPk_commnvclass(classvo.getPk_commnvclass());	
						ICommonvoucher commonvoucherserver = (ICommonvoucher) NCLocator.getInstance().lookup(ICommonvoucher.class.getName());
						try {
							commonvoucherserver.update(commonvoucher);
							newnode.removeFromParent();
							node.add(newnode);
						} catch (BusinessException e1) {
							// The class key is put back so the in-memory VO matches the server
							// when the update fails; the node stays under its old class.
							commonvoucher.setPk_commnvclass(oldpk_commnvclass);
							e1.printStackTrace();
							MessageDialog.showErrorDlg(this,
									nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				                "2002gl55", "UPP2002gl55-000313"),e1.getMessage());
						}
						// The head is dequeued whether or not the update succeeded, so a failed
						// move is not retried on the next class selection.
						node_al.remove(0);
						this.getUITree().updateUI();
							
					}
				}else if(tp.getPathCount()==3){
					this.getUIPanel19().removeAll();
					setButtonStatus("COMMONVOUCHER");
					addCommonVoucherPanel();
					setCommonVoucherPanelEditable(false);
					ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
					setCommonVoucherPanel(node);
					this.getUIPanel19().updateUI();
					
				}else if(tp.getPathCount()==1){
					setButtonStatus("INIT");
					this.getUIPanel19().removeAll();
					this.getUIPanel19().updateUI();
				}
			}else{
				if(tp.getPathCount()==1){
					this.refrushCommonvoucherTable(commcvclassvos);
				}else if(tp.getPathCount()==2){
					// Row selection is cleared before the table is refilled for the chosen class.
					this.getUITablePane().getTable().getSelectionModel().clearSelection();
					ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
					CommnvClassVO classvo = (CommnvClassVO)node.getVO();
					// A class with a null or empty template array gets an empty table through the
					// null branch of refrushCommonvoucherTable.
					if(classvo.getCommonvouchers()!=null&&
							classvo.getCommonvouchers().length>0){
						this.refrushCommonvoucherTable(new CommnvClassVO[]{classvo});
					}else{
						this.refrushCommonvoucherTable(null);
					}
				}else if(tp.getPathCount()==3){
					ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
					CommonvoucherVO vo = (CommonvoucherVO)node.getVO();
					// Rows are matched by template primary key; for example, if row 2 holds the
					// same key as the selected node, rows 2 to 2 are selected and the loop stops.
					if(this.getTablemodel().getRowCount()>0){
						for(int i =0;i<this.getTablemodel().getRowCount();i++){
							CommonvoucherVO voucher = (CommonvoucherVO)this.getTablemodel().getValueAt(i, 2);
							if(voucher.getPk_commonvoucher().equals(vo.getPk_commonvoucher())){
								this.getUITablePane().getTable().getSelectionModel().setSelectionInterval(i, i);
								this.getUITablePane().updateUI();
								break;
							}
						}
					}
				}
			}

		}
	
		
		
	}
	/**
	 * Maps the stored property back to a combo label: "COMMON" gives the first label and any other
	 * value, such as a user key, gives the second.
	 */
	private void setClassFolderPanel(ExTreeNode node) {
		CommnvClassVO vo = (CommnvClassVO)node.getVO();
		if(vo == null ){
			this.getUITFClass().setText(null);
			this.getUIComboBoxClassProperty().setSelectedItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55", "UPP2002gl55-000329"));
		}else{
			this.getUITFClass().setText(vo.getName());
			if(vo.getProperty().equals("COMMON")){
				this.getUIComboBoxClassProperty().setSelectedItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                "2002gl55", "UPP2002gl55-000329"));
			}else{
				this.getUIComboBoxClassProperty().setSelectedItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                "2002gl55", "UPP2002gl55-000330"));				
			}
		}

	}
	private void setClassFolderPanelEditable(boolean editable) {
		this.getUIComboBoxClassProperty().setEnabled(editable);
		this.getUITFClass().setEnabled(editable);
		
	}
	private void setCommonVoucherPanelEditable(boolean editable) {
		this.getUITFcode().setEnabled(editable);
		this.getUITFDetail().setEnabled(editable);
		
	}
	/**
	 * 
	 * @return CommnvClassVO
	 */
	private CommnvClassVO getClassFolderPanel(ExTreeNode node) {
		CommnvClassVO vo = null ;
		if( node != null ){
			vo = (CommnvClassVO)node.getVO().clone();
		}
		if(vo == null ){
			vo = new CommnvClassVO();
		}
		vo.setName(this.getUITFClass().getText());
		if(this.getUIComboBoxClassProperty().getSelectedItem().equals(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
        "2002gl55", "UPP2002gl55-000329"))){
			vo.setProperty("COMMON");
		}else{
			vo.setProperty(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		}
		// The class is always tied to the dialog's current book key, whatever the cloned VO held.
		vo.setPk_glorgbook(this.pk_glorgbook);
		return vo;
	}
	/**
	 * Fills the template form from a template node, and clears both fields when the node holds a
	 * class, so Add on a class starts empty.
	 */
	private void setCommonVoucherPanel(ExTreeNode node) {
		if(node.getVO() instanceof CommonvoucherVO){
			CommonvoucherVO vo = (CommonvoucherVO)(node.getVO());
			this.getUITFcode().setText(vo.getCommoncode());
			this.getUITFDetail().setText(vo.getCommonsummary());
		}else{
			CommnvClassVO vo = (CommnvClassVO)(node.getVO());
			this.getUITFcode().setText(null);
			this.getUITFDetail().setText(null);
		}
		
	
}
	private void addCommonVoucherPanel() {
		this.getUIPanel19().add(this.getUIScrollPane2(),BorderLayout.CENTER);
		this.getUIPanel19().updateUI();
		
		
	}
	private UIScrollPane getUIScrollPane2() {
		if(UIScrollPane2 ==null){
			UIScrollPane2 = new UIScrollPane();
			UIScrollPane2.setViewportView(getUIPanel13());
		}
		return UIScrollPane2;
	}
	/**
	 * Name kept as is; adds the class form's scroll pane, whose parent onBtnSave later tests to
	 * tell which form is showing.
	 */
	private void addClassFoderPanel() {
		this.getUIPanel19().add(this.getUIScrollPane1(),BorderLayout.CENTER);
		this.getUIPanel19().updateUI();
	}
	/**
	 * Applies one of six named states. Save is only touched by INIT (off), MODIFYFOLDER and
	 * ADDCLASSFOLDER (on), so CLASSFOLDER and COMMONVOUCHER leave it as it was. LOAD hides the six
	 * edit buttons instead of disabling them. onBtnOk treats an enabled Save as a pending edit.
	 */
	private void setButtonStatus(String status) {
		if(status.equals("INIT")){
			this.getUIBtnCover().setEnabled(false);
			this.getUIBtnMove().setEnabled(false);
			this.getUIBtnAdd().setEnabled(true);
			this.getUIBtnSave().setEnabled(false);
			this.getUIBtnDel().setEnabled(false);
			this.getUIBtnModify().setEnabled(false);
		}else if(status.equals("CLASSFOLDER")){
			this.getUIBtnCover().setEnabled(false);
			this.getUIBtnMove().setEnabled(false);
			this.getUIBtnAdd().setEnabled(true);
			this.getUIBtnDel().setEnabled(true);
			this.getUIBtnModify().setEnabled(true);
		}else if(status.equals("COMMONVOUCHER")){
			this.getUIBtnCover().setEnabled(true);
			this.getUIBtnMove().setEnabled(true);
			this.getUIBtnAdd().setEnabled(false);
			this.getUIBtnDel().setEnabled(true);
			this.getUIBtnModify().setEnabled(true);
		}else if(status.equals("MODIFYFOLDER")){
			this.getUIBtnCover().setEnabled(false);
			this.getUIBtnMove().setEnabled(false);
			this.getUIBtnAdd().setEnabled(false);
			this.getUIBtnDel().setEnabled(false);
			this.getUIBtnModify().setEnabled(false);
			this.getUIBtnSave().setEnabled(true);
		}else if(status.equals("ADDCLASSFOLDER")){
			this.getUIBtnCover().setEnabled(false);
			this.getUIBtnMove().setEnabled(false);
			this.getUIBtnAdd().setEnabled(true);
			this.getUIBtnSave().setEnabled(true);
			this.getUIBtnDel().setEnabled(false);
			this.getUIBtnModify().setEnabled(false);
		}else if(status.equals("LOAD")){
			this.getUIBtnCover().setVisible(false);
			this.getUIBtnMove().setVisible(false);
			this.getUIBtnAdd().setVisible(false);
			this.getUIBtnSave().setVisible(false);
			this.getUIBtnDel().setVisible(false);
			this.getUIBtnModify().setVisible(false);
		}
		
	}
	/**
	 * This method initializes UIBtnDel	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnDel() {
		if (UIBtnDel == null) {
			UIBtnDel = new UIButton();
			UIBtnDel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000039"));
			UIBtnDel.setPreferredSize(new Dimension(40, 20));
			UIBtnDel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					onBtnDel();
				}
			});
	}
		return UIBtnDel;
	}
	/**
	 * 删除
	 */
	protected void onBtnDel() {
		TreePath tp = this.getUITree().getSelectionPath();
		if(tp==null) return ;
		ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
		ICommonvoucher commonvoucherserver = (ICommonvoucher) NCLocator.getInstance().lookup(ICommonvoucher.class.getName());
		if(tp!=null){
			if(tp.getPathCount()==2){
				int result = -1;
				// isLeaf is true for a class node with no template children, which skips the
				// prompt.
				if(!node.isLeaf()){
					result = MessageDialog.showOkCancelDlg(this, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                    "2002gl55", "UC001-0000044"),nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                    "2002gl55", "UPP2002gl55-000332"));
					if(result!=MessageDialog.ID_OK ) return ;
				}
				try {
				commonvoucherserver.deleteByCommnvclassVO((CommnvClassVO)node.getVO());
				} catch (BusinessException e) {
					Logger.error(e.getMessage(),e);
					return ;
				}
			}else if(tp.getPathCount()==3){
				int result = -1;
				result = MessageDialog.showOkCancelDlg(this, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				                "2002gl55", "UC001-0000044"),nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				                "2002gl55", "UPP2002gl55-000333"));
				if(result != MessageDialog.ID_OK ) return ;
				try {
					commonvoucherserver.delete((CommonvoucherVO)node.getVO());
				} catch (BusinessException e) {
					Logger.error(e.getMessage(),e);
					return ;
				}
			}

		}
		// Clearing the selection fires treeValueChange with no path, which does nothing there; the
		// reset of pane and buttons is done below instead.
		this.getUITree().getSelectionModel().clearSelection();
		node.removeFromParent();
		this.getUITree().updateUI();
		this.getUIPanel19().removeAll();
		this.getUIPanel19().updateUI();
		setButtonStatus("INIT");
		
	}
	/**
	 * This method initializes UIBtnMove	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnMove() {
		if (UIBtnMove == null) {
			UIBtnMove = new UIButton();
			UIBtnMove.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UPP2002gl55-000334"));
			UIBtnMove.setPreferredSize(new Dimension(40, 20));
			UIBtnMove.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnMove();
				}
			});
	}
		return UIBtnMove;
	}
	/**
	 * 移动
	 */
	protected void onBtnMove() {
		TreePath tp = this.getUITree().getSelectionPath();
		ICommonvoucher commonvoucherserver = (ICommonvoucher) NCLocator.getInstance().lookup(ICommonvoucher.class.getName());
		if(tp!=null){
			if(tp.getPathCount()==3){
				ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
				CommonvoucherVO vo = (CommonvoucherVO)node.getVO();
				node_al.add(node);
			}
		}
		
		
	}
	/**
	 * This method initializes UIBtnRefrush	
	 * 	
	 * 刷新
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnRefrush() {
		if (UIBtnRefrush == null) {
			UIBtnRefrush = new UIButton();
			UIBtnRefrush.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000009"));
			UIBtnRefrush.setPreferredSize(new Dimension(40, 20));
			UIBtnRefrush.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnRefrush();
				}
			});
	}
		return UIBtnRefrush;
	}
	/**
	 * Queued moves are discarded before reloading. If the query fails, the trace is printed and
	 * commcvclassvos keeps its previous value, so the tree and table are rebuilt from the old
	 * data.
	 */
	protected void onBtnRefrush() {
		ICommonvoucher iCommonvoucher = (ICommonvoucher) NCLocator.getInstance().lookup(ICommonvoucher.class.getName());
		node_al.clear();
		try {
			this.commcvclassvos = iCommonvoucher.queryForClass(this.pk_glorgbook,ClientEnvironment.getInstance().getUser().getPrimaryKey());
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		this.rebuildTree(commcvclassvos);
		this.refrushCommonvoucherTable(commcvclassvos);
	}
	
	/**
	 * Adds one row per template, class by class. For example, classes holding 2 and 1 templates
	 * give 3 rows in that order. A null or empty array resets the data to an empty vector.
	 */
	private void refrushCommonvoucherTable(CommnvClassVO[] vos) {
		this.getUITablePane().updateUI();
		this.getUITablePane().getTable().getSelectionModel().clearSelection();
		this.getTablemodel().getDataVector().removeAllElements();
		if(vos!=null&&vos.length>0){
			for(CommnvClassVO classVO:vos){
				CommonvoucherVO[] commonvouchers = classVO.getCommonvouchers();
				if(commonvouchers!=null&&commonvouchers.length>0){
					for(CommonvoucherVO commonvoucherVO:commonvouchers){
						Vector rowvec = new Vector ();
						rowvec.addElement(commonvoucherVO.getCommoncode());
						rowvec.addElement(commonvoucherVO.getCommonsummary());
						rowvec.addElement(commonvoucherVO);
						this.getTablemodel().addRow(rowvec);
					}
				}
			}
		}else{
			this.getTablemodel().setDataVector(new Vector());
		}
	}
	/**
	 * Rebuilds the tree from scratch. Each class label is its name followed, in brackets, by the
	 * common label when the property is "COMMON" or otherwise by the user name for that key.
	 * Template children ("code(summary)") are added only in SAVE mode, so the picking mode shows
	 * classes alone. The renderer with the closed-folder icon is installed only in non-SAVE mode.
	 */
	private void rebuildTree(CommnvClassVO[] vos) {
		root.removeAllChildren();
		ExTreeNode node ;
		if(vos!=null&&vos.length>0){
			for(CommnvClassVO classVO:vos){
				node = null ;
				CommonvoucherVO[] commonvopuchers = null;
				node = new ExTreeNode(classVO.getName()+"("+(classVO.getProperty().equals("COMMON")?nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                "2002gl55", "UPP2002gl55-000329"):UserDataCache.getInstance().getUserNameBypk(classVO.getProperty()))+")",classVO) ;
				if(patern.equals("SAVE")){
					commonvopuchers = classVO.getCommonvouchers();
					for(CommonvoucherVO commonvoucherVO:commonvopuchers){
						ExTreeNode commonvouchernode = new ExTreeNode(commonvoucherVO.getCommoncode()+"("+
								commonvoucherVO.getCommonsummary()+")",commonvoucherVO);
						node.add(commonvouchernode);
					}
					
				}	
				root.add(node);

			}
		}
		if(patern.equals("LOAD")){
			DefaultTreeCellRenderer renders = new DefaultTreeCellRenderer();
			ImageIcon imageicon = new ImageIcon(this.getClass().getResource("/images/treeImages/Closed.gif"));
			renders.setIcon(imageicon);
			renders.setLeafIcon(imageicon);
			UITree.setCellRenderer(renders);
		}
		this.getUITree().updateUI();
		// Selecting the root fires treeValueChange only if the selection changes, which is why
		// onBtnRefrush also refreshes the table itself.
		this.getUITree().setSelectionRow(0);

	}
	/**
	 * This method initializes UIBtnOk	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnOk() {
		if (UIBtnOk == null) {
			UIBtnOk = new UIButton();
			UIBtnOk.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000044"));
			UIBtnOk.setPreferredSize(new Dimension(40, 20));
			UIBtnOk.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnOk();
				}
			});
	}
		return UIBtnOk;
	}
	
	
	/**
	 * An enabled Save in SAVE mode means an edit is open. The enabled field shows which kind: the
	 * class name field gives the class prompt, the summary field gives the template prompt. Yes
	 * saves and closes only if Save became disabled, which happens when the save succeeded. No
	 * closes without saving, and Cancel keeps the dialog open. Otherwise the dialog closes at
	 * once.
	 */
	protected void onBtnOk() {
		if(this.patern.trim().equalsIgnoreCase("save")&&
				this.getUIBtnSave().isEnabled()){
			if(this.getUITFClass().isEnabled()){
				int result = MessageDialog.showYesNoCancelDlg(this,
						nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UC001-0000044"), nc.vo.ml.NCLangRes4VoTransl
			                .getNCLangRes().getStrByID("2002gl55",
			                        "UPP2002gl55-000335"));
				if(result==MessageDialog.ID_YES){
					onBtnSave();
					if(!this.getUIBtnSave().isEnabled()){
						closeOK();
					}
				}else if(result==MessageDialog.ID_NO){
					closeOK();
				}
				return ;
			}else if(this.getUITFDetail().isEnabled()){
				int result = MessageDialog.showYesNoCancelDlg(this, nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
	                "2002gl55", "UC001-0000044"),nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
	                "2002gl55", "UPP2002gl55-000336"));
				if(result==MessageDialog.ID_YES){
					onBtnSave();
					if(!this.getUIBtnSave().isEnabled()){
						closeOK();
					}
				}else if(result==MessageDialog.ID_NO){
					closeOK();
				}
				return ;
			}
		}
		closeOK();
		
	}
	/**
	 * This method initializes UIBtnCancel	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnCancel() {
		if (UIBtnCancel == null) {
			UIBtnCancel = new UIButton();
			UIBtnCancel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000008"));
			UIBtnCancel.setPreferredSize(new Dimension(40, 20));
			UIBtnCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					closeCancel();
				}
			});
	}
		return UIBtnCancel;
	}

	/**
	 * 
	 * @param pk_orgbook
	 */
	public void setPk_orgbook(String pk_orgbook) {
		if(this.currentpk_orgbook==null||!this.currentpk_orgbook.equals(pk_orgbook)){
			this.currentpk_orgbook = pk_orgbook;
			this.pk_glorgbook = pk_orgbook;
			if(this.vouchervo==null||this.root.getChildCount()==0){
				onBtnRefrush();
			}
		}
		
	}

	/**
	 * Stores the voucher used as the source of new templates, takes its book key and always
	 * reloads, whatever the key was before.
	 */
	public void setVoucherVO(VoucherVO voucher){
		vouchervo = voucher;
		setPk_glorgbook(voucher.getPk_glorgbook());
		this.onBtnRefrush();
	}
	/**
	 * Returns null when no row is selected or the row index is out of range. Otherwise it reads
	 * the CommonvoucherVO from the hidden third column, builds a VoucherVO from it and passes that
	 * through the remote catVouchers call, returning the first result. A failure shows an error
	 * dialog and also yields null.
	 */
	public VoucherVO getVoucherVO(){
		VoucherVO voucher = null ;
		int index = getCommonVoucherTb().getSelectedRow() ;
		if( index >= 0 ){
			try {
				Vector vec = getTablemodel().getDataVector().get(index);
				CommonvoucherVO commonvoucher = (CommonvoucherVO)vec.get(2);
				if(voucher == null){
					try {
						voucher = GLPubProxy.getRemoteVoucher().catVouchers(new VoucherVO[]{CommmonvoucherTool.constructToVoucherVO(commonvoucher)})[0];
					} catch (Exception e) {
						e.printStackTrace();
						MessageDialog.showErrorDlg(this, "", e.getMessage());
					}
				}
			} catch( ArrayIndexOutOfBoundsException e2 ){
				return null ;
			}
		}
		
		return voucher;
	}
	
	
	/**
	 * This method initializes UIBtnModify	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnModify() {
		if (UIBtnModify == null) {
			UIBtnModify = new UIButton();
			UIBtnModify.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UC001-0000045"));
			UIBtnModify.setPreferredSize(new Dimension(40, 20));
			UIBtnModify.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnModify();
				}
			});
	}
		return UIBtnModify;
	}
	/**
	 * Unlocks the form already shown for the selected class or template; both cases use
	 * MODIFYFOLDER, which leaves only Save enabled.
	 */
	protected void onBtnModify() {
		TreePath tp = this.getUITree().getSelectionPath();
		if(tp!=null){
			if(tp.getPathCount()==2){
				setClassFolderPanelEditable(true);
				setButtonStatus("MODIFYFOLDER");
			}else if(tp.getPathCount()==3){
				this.setCommonVoucherPanelEditable(true);
				setButtonStatus("MODIFYFOLDER");
			}
		}
		
	}
	/**
	 * This method initializes UIBtnCover	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnCover() {
		if (UIBtnCover == null) {
			UIBtnCover = new UIButton();
			UIBtnCover.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000337"));
			UIBtnCover.setPreferredSize(new Dimension(40, 20));
			UIBtnCover.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnCover();
				}
			});
	}
	return UIBtnCover;
	}
	/**
	 * Replaces the selected template with one built from the current vouchervo, keeping the old
	 * template's class key and taking code and summary from the form fields, which show the old
	 * values unless edited. vouchervo must have been set through setVoucherVO first. On a server
	 * error the node keeps its old VO and label.
	 */
	protected void onBtnCover() {
		TreePath tp = this.getUITree().getSelectionPath();
		ICommonvoucher commonvoucherserver = (ICommonvoucher) NCLocator.getInstance().lookup(ICommonvoucher.class.getName());
		if(tp!=null){
			if(tp.getPathCount()==3){
				int result = MessageDialog.showOkCancelDlg(this,
						nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UC001-0000044"),
						nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UPP2002gl55-000338"));
				if(result==MessageDialog.ID_OK ){
					ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
					CommonvoucherVO vo = (CommonvoucherVO)node.getVO();
					this.vouchervo.clearEmptyDetail();
					CommonvoucherVO commonvoucher = CommonvoucherVO.constructByVoucherVO(vouchervo);
					commonvoucher.setPk_commnvclass(vo.getPk_commnvclass());
					commonvoucher.setIspublic(new UFBoolean(false));
					commonvoucher.setCommoncode(this.getUITFcode().getText().trim());
					commonvoucher.setCommonsummary(this.getUITFDetail().getText().trim());
					commonvoucher.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
					try {					
						commonvoucher = commonvoucherserver.coverCommonvoucher(vo,commonvoucher);
					} catch (BusinessException e) {
						e.printStackTrace();
						MessageDialog.showErrorDlg(this,
								nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UPP2002gl55-000313"),e.getMessage());
						return ;
					}
					// After a successful call, the node's VO is replaced with the object built
					// here, or with the server's result when the call returns one.
					node.setVO(commonvoucher);
			
				}		
			}
			
		}
	}
	/**
	 * This method initializes classtablemodel	
	 * 	
	 * @return nc.ui.pub.beans.table.NCTableModel	
	 */
	public NCTableModel getClasstablemodel() {
		if(classtablemodel == null){
			classtablemodel = new NCTableModel();
			Vector columnvec = new Vector();
			columnvec.addElement(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
                    .getStrByID("2002gl55", "UPP2002gl55-000331"));
			columnvec.addElement(nc.vo.ml.NCLangRes4VoTransl
			        .getNCLangRes().getStrByID("2002gl55", "UC000-0001652"));
			columnvec.addElement("vo");
			classtablemodel.setColumnIdentifiers(columnvec);
		}
		return classtablemodel;
	}
	public void setClasstablemodel(NCTableModel classtablemodel) {
		this.classtablemodel = classtablemodel;
	}
	/**
	 * Receives selection events from both tables, which register this dialog in
	 * getCommonVoucherClassTb and getCommonVoucherTb.
	 */
	public void valueChanged(ListSelectionEvent e) {	
		if(e.getSource().equals(getCommonVoucherClassTb())){	
		}
	}
	/**
	 * This method initializes UIPanel12	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel12() {
		if (UIPanel12 == null) {
			UILabelLayout layout = new UILabelLayout();
			layout.setTop(StyleParams.getEmptyY());
			layout.setLeft(StyleParams.getEmptyX());
			layout.setColumns(1);
			layout.setRows(2);
			UIPanel12 = new UIPanel();
			UIPanel12.setLayout(layout);
			UILabel = new UILabel() ;
			UILabel.setText("常用凭证分类名称");
			UILabel.setDefaultSize();
			UILabel1 = new UILabel() ;
			UILabel1.setText("常用凭证分类属性");
			UILabel1.setDefaultSize();			
		
			UIPanel12.add(UILabel);
			UIPanel12.add(this.getUITFClass());
			UIPanel12.add(UILabel1);
			UIPanel12.add(this.getUIComboBoxClassProperty());
	}
		return UIPanel12;
	}

	/**
	 * This method initializes UIPanel13	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel13() {
		if (UIPanel13 == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(4);
			UILabelLayout layOut = new UILabelLayout();
			layOut.setTop(StyleParams.getEmptyY());
			layOut.setLeft(StyleParams.getEmptyX());
			layOut.setColumns(1);
			layOut.setRows(2);
			UILabel11 = new UILabel() ;
			UILabel11.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
                    "2002gl55", "UPP2002gl55-000339"));
			UILabel11.setDefaultSize();
			UILabel2 = new UILabel() ;
			UILabel2.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UPP2002gl55-000327"));
			UILabel2.setDefaultSize();
			
			UIPanel13 = new UIPanel();
			UIPanel13.setLayout(layOut);
			UIPanel13.add(UILabel2);
			UIPanel13.add(this.getUITFcode());
			UIPanel13.add(UILabel11);
			UIPanel13.add(this.getUITFDetail());
	}
		return UIPanel13;
	}

	/**
	 * This method initializes UITFcode	
	 * 	
	 * @return nc.ui.pub.beans.UITextField	
	 */
	private UITextField getUITFcode() {
		if (UITFcode == null) {
			UITFcode = new UITextField();
			UITFcode.setDefaultSize();
			UITFcode.setTextType("TextStr");
			// Codes are capped at 20 characters; the summary field below allows 40.
			UITFcode.setMaxLength(20);
		}
		return UITFcode;
	}

	/**
	 * This method initializes UITFDetail	
	 * 	
	 * @return nc.ui.pub.beans.UITextField	
	 */
	private UITextField getUITFDetail() {
		if (UITFDetail == null) {
			UITFDetail = new UITextField();
			UITFDetail.setDefaultSize();
			UITFDetail.setTextType("TextStr");
			UITFDetail.setMaxLength(40);
		}
		return UITFDetail;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/**
	 * This method initializes UISplitPane	
	 * 	
	 * @return nc.ui.pub.beans.UISplitPane	
	 */
	private UISplitPane getUISplitPane() {
		if (UISplitPane == null) {
			UISplitPane = new UISplitPane();
			UISplitPane.setOneTouchExpandable(true);
			UISplitPane.setDividerSize(12);
			UISplitPane.setDividerLocation(UIManager.getInt("LeftTreeInDlg.width"));
			UISplitPane.setLeftComponent(getUIPanel8());
			UISplitPane.setRightComponent(getUIPanel19());
		}
		return UISplitPane;
	}

	/**
	 * This method initializes UIBtnSave	
	 * 	
	 * @return nc.ui.pub.beans.UIButton	
	 */
	private UIButton getUIBtnSave() {
		if (UIBtnSave == null) {
			UIBtnSave = new UIButton();
			UIBtnSave.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UC001-0000001"));
			UIBtnSave.setPreferredSize(new Dimension(40, 20));
			UIBtnSave.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Logger.debug("actionPerformed()");
					onBtnSave();
				}
			});
		}
		return UIBtnSave;
	}

	/**
	 * The selected depth and the form showing choose one of four saves. Root: a new class is
	 * created from the form. Class with the class form showing: the class is updated and the tree
	 * reloaded. Class with the template form showing: a new template is built from vouchervo.
	 * Template: that template is updated. Each success resets the pane and returns the buttons to
	 * INIT, which disables Save, and each failure returns early with Save still enabled.
	 */
	protected void onBtnSave() {
		
		TreePath tp = this.getUITree().getSelectionPath();
		ICommonvoucher commonvoucherserver = (ICommonvoucher) NCLocator
				.getInstance().lookup(ICommonvoucher.class.getName());
		if (tp != null) {
			if (tp.getPathCount() == 1) {
				CommnvClassVO vo = getClassFolderPanel(null);
				// Passing null makes getClassFolderPanel start from a new VO; a blank or
				// whitespace-only name is rejected before any server call.
				if (vo.getName()==null||vo.getName().trim().length() == 0) {
					MessageDialog.showErrorDlg(this,
							nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
		                    .getStrByID("2002gl55", "UPP2002gl55-000313"),
							 nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UPP2002gl55-000340"));
					return;
				}
				try {
					vo = commonvoucherserver.saveCommnvClassVO(vo);
					ExTreeNode node = null;
					node = new ExTreeNode(vo.getName()+"("+(vo.getProperty().equals("COMMON")?nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
	                "2002gl55", "UPP2002gl55-000329"):UserDataCache.getInstance().getUserNameBypk(vo.getProperty()))+")",vo) ;
					root.add(node);
					this.getUITree().updateUI();
					// Reselecting the root returns the tree to its starting state; the explicit
					// INIT and pane reset below still run when the root was already selected.
					this.getUITree().setSelectionRow(0);
					this.setButtonStatus("INIT");
					this.getUIPanel19().removeAll();
					this.getUIPanel19().updateUI();					
				} catch (BusinessException e) {
					MessageDialog.showErrorDlg(this,
	                nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
		                    .getStrByID("2002gl55", "UPP2002gl55-000313"),e.getMessage());
					return;
				}
			} else if (tp.getPathCount() == 2) {
				// Removing a component from its container clears its parent, so a non-null parent
				// means the class form is currently shown; after Add on a class node the template
				// form is shown instead and the new-template branch runs.
				if(this.getUIScrollPane1().getParent()!=null){
					ExTreeNode node = (ExTreeNode) tp.getLastPathComponent();
					CommnvClassVO vo = getClassFolderPanel(node);
					try {
						vo = commonvoucherserver.saveCommnvClassVO(vo);
						node.removeFromParent();
						node = new ExTreeNode(vo.getName()+"("+(vo.getProperty().equals("COMMON")?nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
	                    "2002gl55", "UPP2002gl55-000329"):UserDataCache.getInstance().getUserNameBypk(vo.getProperty()))+")",vo) ;
						root.add(node);
						this.getUITree().updateUI();
						this.getUITree().setSelectionRow(0);
						this.setButtonStatus("INIT");
						this.getUIPanel19().removeAll();
						this.getUIPanel19().updateUI();
						// The full reload replaces the node just appended with nodes rebuilt from
						// the server, including template children.
						this.onBtnRefrush();
					} catch (BusinessException e) {
						MessageDialog.showErrorDlg(this,
		                nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
		                        .getStrByID("2002gl55", "UPP2002gl55-000313"),e.getMessage());
						return;
					}
				}else{
					ExTreeNode node = (ExTreeNode) tp.getLastPathComponent();
					CommonvoucherVO vo = getCommonvoucherVO(node);
					if ( vo.getCommoncode()==null||vo.getCommoncode().trim().length() == 0 ){
						MessageDialog.showErrorDlg(this,nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			                    .getStrByID("2002gl55", "UPP2002gl55-000313"),
								nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
				                "2002gl55", "UPP2002gl55-000341"));
						return;
					}
					try {
						// A null attachment count is sent as 0.
						if(vo.getAttachment()==null){
							vo.setAttachment(0);
						}
						vo = commonvoucherserver.saveCommonvoucher(vo);
					} catch (BusinessException e) {
						MessageDialog.showErrorDlg(this,
								nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
			                "2002gl55", "UPP2002gl55-000313"),e.getMessage());
						return;
					}
					ExTreeNode childnode = new ExTreeNode(vo.getCommoncode()+"("+vo.getCommonsummary()+")",vo);
					node.add(childnode);
					this.getUITree().updateUI();
					this.getUITree().setSelectionRow(0);
					this.setButtonStatus("INIT");
					this.getUIPanel19().removeAll();
					this.getUIPanel19().updateUI();
				}
			} else if (tp.getPathCount() == 3) {
				ExTreeNode node = (ExTreeNode)tp.getLastPathComponent();
				// getCommonvoucherVO changes the node's own VO in place here, so the form values
				// are already in the tree's VO before the update call, even if it fails.
				CommonvoucherVO vo = getCommonvoucherVO(node);
				if ( vo.getCommoncode()==null||vo.getCommoncode().trim().length() == 0 ){
					MessageDialog.showErrorDlg(this,
							nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
		                "2002gl55", "UPP2002gl55-000313"), nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
		                "2002gl55", "UPP2002gl55-000341"));
					return;
				}
				try{
					commonvoucherserver.update(vo);
				}catch(BusinessException e){
					MessageDialog.showErrorDlg(this,
							nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
		                "2002gl55", "UPP2002gl55-000313"),e.getMessage());
					return ;
				}
				// The parent is read before removal because removeFromParent clears it. The
				// replacement node is appended at the end and labelled with the code alone, not
				// the code(summary) form rebuildTree uses.
				ExTreeNode parent = (ExTreeNode)node.getParent();
				node.removeFromParent();
				node = new ExTreeNode(vo.getCommoncode(),vo);
				parent.add(node);
				this.getUITree().updateUI();
				this.getUITree().setSelectionRow(0);
				this.setButtonStatus("INIT");
				this.getUIPanel19().removeAll();
				this.getUIPanel19().updateUI();
				
			}
		}

	}

	/**
	 * For a class node, builds a new template from vouchervo tied to that class's primary key. For
	 * a template node, it reuses and edits the node's existing VO. In both cases it then sets the
	 * not-public flag, the trimmed code and summary, and the current user key.
	 */
	private CommonvoucherVO getCommonvoucherVO(ExTreeNode node) {
		CommonvoucherVO commonvoucher = null ;
		if(node.getVO() instanceof CommnvClassVO){
			this.vouchervo.clearEmptyDetail();
			commonvoucher = CommonvoucherVO.constructByVoucherVO(vouchervo);
			commonvoucher.setPk_commnvclass(((CommnvClassVO)node.getVO()).getPrimaryKey());
		}else if(node.getVO() instanceof CommonvoucherVO){
			commonvoucher = (CommonvoucherVO)node.getVO();
		}

		commonvoucher.setIspublic(new UFBoolean(false));
		commonvoucher.setCommoncode(this.getUITFcode().getText().trim());
		commonvoucher.setCommonsummary(this.getUITFDetail().getText().trim());
		commonvoucher.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		return commonvoucher;
	}
	/**
	 * This method initializes UIPanel9	
	 * 	
	 * @return nc.ui.pub.beans.UIPanel	
	 */
	private UIPanel getUIPanel9() {
		// Wraps the template table pane; setPatern puts this panel in the right pane for the
		// picking mode.
		if (UIPanel9 == null) {
			UIPanel9 = new UIPanel();
			UIPanel9.setLayout(new BorderLayout());
			UIPanel9.setSize(new Dimension(263, 223));
			UIPanel9.add(this.getUITablePane(), BorderLayout.CENTER);
	}
		return UIPanel9;
	}
	public String getPatern() {
		return patern;
	}
	/**
	 * In SAVE mode it only resets the title and buttons. Any other value reloads first if no
	 * voucher is set or the tree is empty, then hides the edit buttons and places the table panel
	 * in the right pane.
	 */
	public void setPatern(String patern) {
		this.patern = patern;
		if(patern.equals("SAVE")){
			this.setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55", "UPP2002gl55-000325"));
			this.setButtonStatus("INIT");
		}else{
			if(this.vouchervo==null||this.root.getChildCount()==0){
				this.onBtnRefrush();
			}
			this.setTitle(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55","UPP2002gl55-000326"));
			this.setButtonStatus("LOAD");
			this.getUIPanel19().add(getUIPanel9(),BorderLayout.CENTER);
		}
	}
	/**
	 * Scroll pane around the tree, preferring 200 by 100 pixels inside the left box.
	 */
	private UIScrollPane getUIScrollPane() {
		if(UIScrollPane==null){
			UIScrollPane = new UIScrollPane();
			UIScrollPane.setPreferredSize(new Dimension(200,100));
			UIScrollPane.setViewportView(getUITree());
		}
		return UIScrollPane;
	}
	private UIScrollPane getUIScrollPane1() {
		if(UIScrollPane1==null){
			UIScrollPane1 = new UIScrollPane();
			UIScrollPane1.setViewportView(getUIPanel12());
		}
		return UIScrollPane1;
	}
	/**
	 * Pairs a zero-size label with UILabel2, which is assigned only in getUIPanel13, so that
	 * getter must run first.
	 */
	private UIPanel getUIPanel10() {
		if(UIPanel10==null){
			UILabel3 = new UILabel();
			UILabel3.setPreferredSize(new Dimension(0,0));
			UIPanel10 = new UIPanel();
			UIPanel10.add(UILabel3,null);
			UIPanel10.add(UILabel2,null);
		}
		return UIPanel10;
	}
	/**
	 * Same pattern as getUIPanel10, pairing a zero-size label with the shared code field.
	 */
	private UIPanel getUIPanel101() {
		if(UIPanel101==null){
			UILabel31 = new UILabel();
			UILabel31.setPreferredSize(new Dimension(0,0));
			UIPanel101 = new UIPanel();
			UIPanel101.add(UILabel31,null);
			UIPanel101.add(getUITFcode(),null);	
		}
		return UIPanel101;
	}
	private UIPanel getUIPanel102() {
		if(UIPanel102==null){
			UILabel311 = new UILabel();
			UILabel311.setPreferredSize(new Dimension(0,0));
			UIPanel102 = new UIPanel();
			UIPanel102.add(UILabel311,null);
			UIPanel102.add(UILabel11,null);	
		}
		return UIPanel102;
	}
	private UIPanel getUIPanel103() {
		if(UIPanel103==null){
			UILabel312 = new UILabel();
			UILabel312.setPreferredSize(new Dimension(0,0));
			UIPanel103 = new UIPanel();
			UIPanel103.add(UILabel312,null);
			UIPanel103.add(getUITFDetail(),null);	
		}
		return UIPanel103;
	}
	/**
	 * Assigns a new label to the UILabel field, replacing the one getUIPanel12 created if that ran
	 * first.
	 */
	private UIPanel getUIPanel14() {
		if ( UIPanel14 == null ){
			UILabel = new UILabel();
			UILabel.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UPP2002gl55-002808"));
			UILabel.setDefaultSize();
			UILabel4 = new UILabel();
			UIPanel14 = new UIPanel();
			UIPanel14.add(UILabel4,null);
			UIPanel14.add(UILabel,null);
		}
		return UIPanel14;
	}
	private UIPanel getUIPanel141() {
		if ( UIPanel141 == null ){
			UILabel41 = new UILabel();
			UIPanel141 = new UIPanel();
			UIPanel141.add(UILabel41,null);
			UIPanel141.add(this.getUITFClass(),null);
		}
		return UIPanel141;
	}
	/**
	 * Assigns a new label to UILabel1, so whichever of this method and getUIPanel12 runs last owns
	 * the field.
	 */
	private UIPanel getUIPanel142() {
		if ( UIPanel142 == null ){
			FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT, StyleParams.getSpace(), StyleParams.getSpaceY());
			UILabel1 = new UILabel();
			UILabel1.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
			        .getStrByID("2002gl55", "UPP2002gl55-002809"));
			UILabel1.setDefaultSize();
			UILabel42 = new UILabel();
			UILabel42.setPreferredSize(new Dimension(0,0));
			UIPanel142 = new UIPanel();
			UIPanel142.setLayout(flowLayout1);
			UIPanel142.add(UILabel42,null);
			UIPanel142.add(UILabel1,null);
		}
		return UIPanel142;
	}
	private UIPanel getUIPanel143() {
		if ( UIPanel143 == null ){
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.CENTER);
			UILabel43 = new UILabel();
			UIPanel143 = new UIPanel();
			UIPanel143.setLayout(flowLayout);
			UIPanel143.add(UILabel43,null);
			UIPanel143.add(this.getUIComboBoxClassProperty(),null);
		}
		return UIPanel143;
	}
	private UITextField getUITFClass() {
		if ( UITFClass == null ){
			UITFClass = new UITextField();
			UITFClass.setDefaultSize();
			UITFClass.setTextType("TextStr");
			UITFClass.setMaxLength(40);
		}
		return UITFClass;
	}
	/**
	 * The first label stands for the "COMMON" property and the second for the current user's own
	 * key; the first is selected when the box is created.
	 */
	private UIComboBox getUIComboBoxClassProperty() {
		if ( UIComboBoxClassProperty == null ){
			UIComboBoxClassProperty = new UIComboBox();
			UIComboBoxClassProperty.setDefaultSize();
			UIComboBoxClassProperty.addItem(nc.vo.ml.NCLangRes4VoTransl
			        .getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000329"));
			UIComboBoxClassProperty.addItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55", "UPP2002gl55-000330"));
			UIComboBoxClassProperty.setSelectedItem(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID(
            "2002gl55", "UPP2002gl55-000329"));
		}
		return UIComboBoxClassProperty;
	}
	/**
	 * Returns UIPanel15, created with a BorderLayout; the right-hand pane is UIPanel11, reached
	 * through getUIPanel19.
	 */
	private UIPanel getUIPanel11() {
		if(UIPanel15==null){
			UIPanel15 = new UIPanel();
			UIPanel15.setLayout(new BorderLayout());
		}
		return UIPanel15;
	}
}
