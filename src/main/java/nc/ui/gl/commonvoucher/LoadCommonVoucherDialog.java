/*
 * Dialog that lists the common vouchers of the current book (currentpk_orgbook) for the logged-in
 * user. From the list the user can refresh, delete, pick one with OK, or distribute one through a
 * hidden button. Controls are built lazily by their getters, and initialize wires the buttons to
 * one IvjEventHandler, which routes each click through a connEtoC method to the matching action
 * method. showModal reloads the list before the dialog appears, so setPk_orgbook must be called
 * first. Afterwards callers read the chosen row through getVoucherVO or getSelectedCommonVoucher;
 * converted vouchers are cached by key until the next refresh.
 */
package nc.ui.gl.commonvoucher;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import nc.ui.gl.accbook.CorpChooserDlg;
import nc.ui.glcom.control.CorpListToListDialog;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UITablePane;
import nc.vo.gl.commonvoucher.CommmonvoucherTool;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;

/**
 * 加载公用凭证对话框。
 */
public class LoadCommonVoucherDialog extends UIDialog
{
	//取消
	private UIButton ivjBnCancel = null;
	//删除
	private UIButton ivjBnDelete = null;
	//确定
	private UIButton ivjBnOK = null;
	//刷新
	private UIButton ivjBnRefresh = null;
	/**
	 * One handler serves all five buttons. It is created by the field initializer, before a
	 * constructor body calls initialize.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private UIPanel ivjUIPanel1 = null;
	private UIPanel ivjUIPanel2 = null;
	private UIPanel ivjUIPanel3 = null;
	private UITablePane ivjUITablePane1 = null;
	/**
	 * Installed on the table at the end of initialize. setTablemodel later only replaces this
	 * field and does not reinstall the model on the table.
	 */
	private CommonVoucherTableModel tablemodel = new CommonVoucherTableModel();
	//当前账簿
	private String currentpk_orgbook;
	//按公用凭证主键缓存已转换的凭证VO
	private HashMap vouchervocache = new HashMap();
	private UIButton ivjBnDistribute = null;
	private CorpListToListDialog ivjCorpListToListDialog = null;
	/**
	 * When true, OK asks for confirmation before closing; it starts as false.
	 */
	private UFBoolean issave=new UFBoolean(false);

	class IvjEventHandler implements java.awt.event.ActionListener{
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Each check compares the event source with the lazily created button, so the getters
			// return the same instances that initConnections registered.
			if (e.getSource() == LoadCommonVoucherDialog.this.getBnRefresh())
				connEtoC1(e);
			if (e.getSource() == LoadCommonVoucherDialog.this.getBnDelete())
				connEtoC2(e);
			if (e.getSource() == LoadCommonVoucherDialog.this.getBnOK())
				connEtoC3(e);
			if (e.getSource() == LoadCommonVoucherDialog.this.getBnCancel())
				connEtoC4(e);
			if (e.getSource() == LoadCommonVoucherDialog.this.getBnDistribute())
				connEtoC5(e);
		};
	}

//公司显示对话框
	private CorpChooserDlg ivjCorpChooserDlg1 = null;

/**
 * Every constructor runs the superclass setup first and then initialize.
 */
public LoadCommonVoucherDialog(Container parent) {
	super(parent);
	initialize();
}

public LoadCommonVoucherDialog(Container parent, String title) {
	super(parent, title);
	initialize();
}

public LoadCommonVoucherDialog(Frame owner) {
	super(owner);
	initialize();
}

public LoadCommonVoucherDialog(Frame owner, String title) {
	super(owner, title);
	initialize();
}

public void bnCancel_ActionPerformed(java.awt.event.ActionEvent e) {
	closeCancel();
}

public void bnDelete_ActionPerformed(java.awt.event.ActionEvent e) {
	try {
		// The selected row index is used directly as an index into getVOs, so table rows must stay
		// in array order.
		int index = getUITablePane1().getTable().getSelectedRow();
		if (index < 0)
			return;
		// Only Yes goes on to delete; any other answer leaves the list as it is.
		if (MessageDialog.showYesNoDlg(
			this,
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000052"),
			NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000476")) != MessageDialog.ID_YES) //问是否确定删除？
			return;

		//删除被选择的凭证：
		GLPubProxy
			.getRemoteCommonvoucher()
			.delete(getTablemodel().getVOs()[index]);

		//从表格模式中去掉被选择项：
		CommonvoucherVO[] commonvouchers =
			new CommonvoucherVO[getTablemodel().getVOs().length - 1];
		// Builds a copy without the deleted element. Example: length 4 with index 1 gives length
		// 3, copying element 0, then elements 2 and 3 into slots 1 and 2.
		for (int i = 0; i < index; i++) //拷贝被选择项之前的所有项
			commonvouchers[i] = getTablemodel().getVOs()[i];
		for (int i = index; i < commonvouchers.length; i++) //拷贝被选择项之后的所有项
			commonvouchers[i] = getTablemodel().getVOs()[i + 1];

		// Selection is cleared before the shorter array is installed, so no selection points past
		// the new last row.
		getUITablePane1().getTable().clearSelection();
		getTablemodel().setVOs(commonvouchers);
		getUITablePane1().getTable().updateUI(); //刷新界面
	} catch (Exception ee) {
		// The local list is rebuilt only after the remote delete returns, so a failed delete
		// leaves the table unchanged and shows the error.
		ee.printStackTrace();
		MessageDialog.showErrorDlg(this, "", ee.getMessage());
	}
}

public void bnDistribute_ActionPerformed(java.awt.event.ActionEvent e) {
	try {
		// The company chooser opens before the selected row is checked; if no row is selected, the
		// chosen companies are discarded.
		if (getCorpListToListDialog().showModal()
			== UIDialog.ID_OK) { //如果选择了一些公司，则分配给相应的公司
			int index = getUITablePane1().getTable().getSelectedRow();
			if (index < 0)
				return;
			CommonvoucherVO commonvoucher = getTablemodel().getVOs()[index];
			String[] pk_corps = getCorpListToListDialog().getSelectedCorps();
			GLPubProxy.getRemoteCommonvoucher().distribute(commonvoucher, pk_corps);
			MessageDialog.showHintDlg(
				this,
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000110"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000412"));
		}
	} catch (Exception ee) {
		ee.printStackTrace();
		MessageDialog.showErrorDlg(this, "", ee.getMessage());
	}
}

public void bnOK_ActionPerformed(java.awt.event.ActionEvent e) {
	// When issave is true, only an OK answer lets the dialog close with OK.
	if(issave.booleanValue()){
		// Any answer other than OK returns here and leaves the dialog open.
		int Result =MessageDialog.showOkCancelDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000026"),
				  NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502","UPP2002GL502-000027")  );
		if (Result != MessageDialog.ID_OK)
			return;
	}	
	closeOK();
}

public void bnRefresh_ActionPerformed(java.awt.event.ActionEvent e) {
	try {
		//清空缓存：
		vouchervocache.clear();

			//查询当前账簿下当前用户的公用凭证：
			CommonvoucherVO[] commonvouchers =
				GLPubProxy.getRemoteCommonvoucher().query(
					currentpk_orgbook,
					ClientEnvironment.getInstance().getUser().getPrimaryKey());
			// A null result from the query leaves the table empty, because getRowCount treats a
			// null array as zero rows.
			getTablemodel().setVOs(commonvouchers);

		getUITablePane1().getTable().updateUI(); //刷新界面
	} catch (Exception ee) {
		ee.printStackTrace();
		MessageDialog.showErrorDlg(this, "", ee.getMessage());
	}
}
/**
 * 刷新按钮事件
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(ActionEvent arg1) {
	// Any Throwable goes to handleException, whose body is empty, so errors not caught inside the
	// action method end here without a message.
	try {
		this.bnRefresh_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 删除按钮事件
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		this.bnDelete_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 确定按钮事件
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC3(ActionEvent arg1) {
	try {
		this.bnOK_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 取消按钮事件
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC4(ActionEvent arg1) {
	try {
		this.bnCancel_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 分配按钮事件
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC5(ActionEvent arg1) {
	try {
		this.bnDistribute_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 返回 BnCancel 特性值。
 * @return UIButton
 */
private UIButton getBnCancel() {
	// The first call creates and names the button and later calls return the same instance. The
	// name doubles as the layout constraint in getUIPanel1.
	if (ivjBnCancel == null) {
		try {
			ivjBnCancel = new UIButton();
			ivjBnCancel.setName("BnCancel");
			ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnCancel;
}
/**
 * 返回 BnDelete 特性值。
 * @return UIButton
 */
private UIButton getBnDelete() {
	if (ivjBnDelete == null) {
		try {
			ivjBnDelete = new UIButton();
			ivjBnDelete.setName("BnDelete");
			ivjBnDelete.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000013"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnDelete;
}
/**
 * 返回 BnDistribute 特性值。
 * @return UIButton
 */
private UIButton getBnDistribute() {
	if (ivjBnDistribute == null) {
		try {
			ivjBnDistribute = new UIButton();
			ivjBnDistribute.setName("BnDistribute");
			ivjBnDistribute.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000401"));
	                // Still added to the button panel and wired to the handler, but not shown.
	                ivjBnDistribute.setVisible(false); // 分配按钮不显示
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnDistribute;
}
/**
 * 返回 BnOK 特性值。
 * @return UIButton
 */
private UIButton getBnOK() {
	if (ivjBnOK == null) {
		try {
			ivjBnOK = new UIButton();
			ivjBnOK.setName("BnOK");
			ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnOK;
}
/**
 * 返回 BnRefresh 特性值。
 * @return UIButton
 */
private UIButton getBnRefresh() {
	if (ivjBnRefresh == null) {
		try {
			ivjBnRefresh = new UIButton();
			ivjBnRefresh.setName("BnRefresh");
			ivjBnRefresh.setText(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477"));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnRefresh;
}
/**
 * 返回 CorpChooserDlg1 特性值。
 * @return nc.ui.gl.accbook.CorpChooserDlg
 */
private CorpChooserDlg getCorpChooserDlg1() {
	if (ivjCorpChooserDlg1 == null) {
		try {
			ivjCorpChooserDlg1 = new CorpChooserDlg();
			ivjCorpChooserDlg1.setName("CorpChooserDlg1");
			ivjCorpChooserDlg1.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCorpChooserDlg1;
}
/**
 * 返回 CorpListToListDialog 特性值。
 * @return nc.ui.glcom.control.CorpListToListDialog
 */
private CorpListToListDialog getCorpListToListDialog() {
	if (ivjCorpListToListDialog == null) {
		try {
			// Owned by this dialog and created on the first distribute click.
			ivjCorpListToListDialog = new nc.ui.glcom.control.CorpListToListDialog(this);
			ivjCorpListToListDialog.setName("CorpListToListDialog");
			ivjCorpListToListDialog.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCorpListToListDialog;
}
/**
 * @return nc.ui.gl.commonvoucher.CommonVoucherTableModel
 */
public CommonVoucherTableModel getTablemodel() {
	return tablemodel;
}
/**
 * 返回 UIDialogContentPane 特性值。
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new javax.swing.JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
			// BorderLayout puts the button column east and the table in the center; the north and
			// south panels hold no components.
			getUIDialogContentPane().add(getUIPanel1(), "East");
			getUIDialogContentPane().add(getUIPanel2(), "North");
			getUIDialogContentPane().add(getUIPanel3(), "South");
			getUIDialogContentPane().add(getUITablePane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 返回 UIPanel1 特性值。
 * @return UIPanel
 */
private UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			// BorderLayout east uses the preferred width of 100 and stretches the height, so 10
			// does not limit it.
			ivjUIPanel1.setPreferredSize(new java.awt.Dimension(100, 10));
			getUIPanel1().add(getBnRefresh(), getBnRefresh().getName());
			getUIPanel1().add(getBnDistribute(), getBnDistribute().getName());
			getUIPanel1().add(getBnDelete(), getBnDelete().getName());
			getUIPanel1().add(getBnOK(), getBnOK().getName());
			getUIPanel1().add(getBnCancel(), getBnCancel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * 返回 UIPanel2 特性值。
 * @return UIPanel
 */
private UIPanel getUIPanel2() {
	if (ivjUIPanel2 == null) {
		try {
			ivjUIPanel2 = new UIPanel();
			ivjUIPanel2.setName("UIPanel2");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel2;
}
/**
 * 返回 UIPanel3 特性值。
 * @return UIPanel
 */
private UIPanel getUIPanel3() {
	if (ivjUIPanel3 == null) {
		try {
			ivjUIPanel3 = new UIPanel();
			ivjUIPanel3.setName("UIPanel3");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel3;
}
/**
 * 返回 UITablePane1 特性值。
 * @return UITablePane
 */
private UITablePane getUITablePane1() {
	if (ivjUITablePane1 == null) {
		try {
			ivjUITablePane1 = new UITablePane();
			ivjUITablePane1.setName("UITablePane1");
			// Enter on the table acts as OK, passing a null event. Consuming the key stops the
			// table's own Enter handling, which would move the selection to the next row.
			ivjUITablePane1.getTable().addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent e){
				if(e.getKeyCode()== java.awt.event.KeyEvent.VK_ENTER){
					bnOK_ActionPerformed(null);
					e.consume();
				};
				}
			});			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITablePane1;
}
/**
 * 返回所选公用凭证对应的凭证VO，未选择时返回null。
 * @return nc.vo.gl.pubvoucher.VoucherVO
 */
public VoucherVO getVoucherVO() {
	// Stays null when no row is selected or when the conversion fails.
	VoucherVO voucher = null;
	//根据所选择的公用凭证，优先从缓存中取，否则远程转换后放入缓存
	int index = getUITablePane1().getTable().getSelectedRow();
	if (index >= 0) {
		// Cache key is the common voucher's primary key, so selecting the same row again returns
		// the earlier conversion without a remote call.
		voucher =
			(VoucherVO) vouchervocache.get(
				getTablemodel().getVOs()[index].getPk_commonvoucher());
		if (voucher == null) {
			try {
				// The common voucher is built into a VoucherVO and sent alone in a one-element
				// array; the first result is kept and cached.
				voucher =
					GLPubProxy.getRemoteVoucher().catVouchers(
						new VoucherVO[] {
							CommmonvoucherTool.constructToVoucherVO(
								getTablemodel().getVOs()[index]) })[0];
				vouchervocache.put(
					getTablemodel().getVOs()[index].getPk_commonvoucher(),
					voucher);
			} catch (Exception e) {
				e.printStackTrace();
				MessageDialog.showErrorDlg(this, "", e.getMessage());
			}
		}

	}
	return voucher;
}

public CommonvoucherVO getSelectedCommonVoucher() {
	// A selected row of -1 means nothing is selected, which gives null.
	int index = getUITablePane1().getTable().getSelectedRow();
	if(index<0)
		return null;
	return getTablemodel().getVOs()[index];
}
/**
 * 控件抛出的异常由此方法处理。
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 初始化类中的连接。
 * @exception java.lang.Exception 异常说明。
 */
private void initConnections() throws java.lang.Exception {
	getBnRefresh().addActionListener(ivjEventHandler);
	getBnDelete().addActionListener(ivjEventHandler);
	getBnOK().addActionListener(ivjEventHandler);
	getBnCancel().addActionListener(ivjEventHandler);
	getBnDistribute().addActionListener(ivjEventHandler);
}
/**
 * 初始化类。
 */
private void initialize() {
	// The content pane is built first, which also creates the buttons, and only then does
	// initConnections register the handler on them.
	try {
		setName("LoadCommonVoucherDialog");
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(542, 207);
		setTitle(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000478"));
		setContentPane(getUIDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Placed outside the try, so the model is set on the table even if the earlier setup fails.
	getUITablePane1().getTable().setModel(getTablemodel());
}
/**
 * @param newPk_orgbook java.lang.String
 */
public void setPk_orgbook(String newPk_orgbook) {
	currentpk_orgbook = newPk_orgbook;
}
/**
 * @param newTablemodel nc.ui.gl.commonvoucher.CommonVoucherTableModel
 */
public void setTablemodel(CommonVoucherTableModel newTablemodel) {
	tablemodel = newTablemodel;
}

public int showModal() {

	// Loads the list for currentpk_orgbook before the dialog becomes visible, passing a null
	// event.
	bnRefresh_ActionPerformed(null);

	//加载完毕，将焦点定在加载的第一行记录
	//用Thread实现，防止与showModal中的setVisible冲突，出现焦点消失现象
	Thread newthread = new Thread() {
		public void run() {
			try {
				this.sleep(200);
			} catch (Exception e) {
			}
			//必须把焦点置于表格，才能通过加键盘监听器
			getUITablePane1().getTable().requestFocus();
			// Only when rows exist does it select row 0 and column 0 and call editCellAt(0, 0).
			if (getTablemodel().getRowCount() > 0) {
				//选择第一行
				getUITablePane1().getTable().getSelectionModel().setSelectionInterval(0, 0);
				//选择第一列
				getUITablePane1().getTable().getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
				//使第一行第一列的单元格处于编辑状态，必须调用此语句
				getUITablePane1().getTable().editCellAt(0, 0);
			}
		}
	};
	javax.swing.SwingUtilities.invokeLater(newthread);

	// The result of the superclass showModal is returned unchanged.
	return super.showModal();
}

public UFBoolean getIssave() {
	return issave;
}

public void setIssave(UFBoolean issave) {
	this.issave = issave;
}
}
