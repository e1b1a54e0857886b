/*
 * Shows a QuerySubjFreePanel table of SubjFreeValueInputVO rows in a dialog with OK and Cancel
 * buttons. A caller sets pk_glorgbook and pk_corp, then calls setData, shows the dialog, and after
 * OK reads the edited rows with getData. setPk_glorgbook must come before setData(null), because
 * the panel builds empty rows from that org book's free items. Both buttons end any cell edit
 * before closing, so typed text reaches the model first. initialize lays out a top spacer, the
 * panel and a button strip, then wires one shared handler to both buttons.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import nc.bs.logging.Logger;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;

public class QuerySubjFreeDialog extends nc.ui.pub.beans.UIDialog {
	private nc.ui.pub.beans.UIButton ivjBnCancel = null;
	private nc.ui.pub.beans.UIButton ivjBnOK = null;
  /**
   * A single handler registered on both buttons; it tells them apart by the event source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private QuerySubjFreePanel ivjQuerySubjFreePanel1 = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private nc.ui.pub.beans.UIPanel ivjUIPanel1 = null;
	private java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
/**
 * QuerySubjFreeDialog 构造子注解。
 */
public QuerySubjFreeDialog(java.awt.Container parent) {
	super(parent);
	initialize();
}
/**
 * QuerySubjFreeDialog 构造子注解。
 */
public QuerySubjFreeDialog(java.awt.Container parent, String title) {
	super(parent, title);
	initialize();
}
/**
 * QuerySubjFreeDialog 构造子注解。
 */
public QuerySubjFreeDialog(java.awt.Frame owner) {
	super(owner);
	initialize();
}
/**
 * QuerySubjFreeDialog 构造子注解。
 */
public QuerySubjFreeDialog(java.awt.Frame owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * class IvjEventHandler
 */
class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QuerySubjFreeDialog.this.getBnOK()) {
				connEtoC1(e);
			}
			// The two checks are independent ifs, and a given source matches at most one button.
			if (e.getSource() == QuerySubjFreeDialog.this.getBnCancel()) {
				connEtoC2(e);
			}
		};
}
/**
 * bnCancel_ActionPerformed 注解。
 */
public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Cancel also ends the current edit, so the model always holds the committed value whichever
	// way the dialog closes.
	getQuerySubjFreePanel1().stopEditing();
	closeCancel();
	return;
}
/**
 * bnOK_ActionPerformed 注解。
 */
public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Without stopEditing, text still in the cell editor would be missing from getData after OK.
	getQuerySubjFreePanel1().stopEditing();
	closeOK();
	return;
}
/**
 * connEtoC1:  (BnOK.action.actionPerformed(java.awt.event.ActionEvent) --> QuerySubjFreeDialog.bnOK_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
		// Every Throwable from the OK path is printed through handleException, so the dialog may
		// stay open if closing fails.
		bnOK_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (BnCancel.action.actionPerformed(java.awt.event.ActionEvent) --> QuerySubjFreeDialog.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		bnCancel_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 返回 BnCancel 特性值。
 */
private nc.ui.pub.beans.UIButton getBnCancel() {
	if (ivjBnCancel == null) {
		try {
			ivjBnCancel = new nc.ui.pub.beans.UIButton();
			ivjBnCancel.setName("BnCancel");
			// Cancel label from the same resource module as the OK label.
			ivjBnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
			ivjBnCancel.setDefaultSize();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnCancel;
}
/**
 * 返回 BnOK 特性值。
 */
private nc.ui.pub.beans.UIButton getBnOK() {
	if (ivjBnOK == null) {
		try {
			ivjBnOK = new nc.ui.pub.beans.UIButton();
			ivjBnOK.setName("SpeBtn_Red");
			ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
			ivjBnOK.setDefaultSize();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnOK;
}
/**
 * 返回 Data 特性值。
 */
public SubjFreeValueInputVO[] getData() {
	  // Returns the rows as currently held by the panel's table model.
	  return getQuerySubjFreePanel1().getData();
}
/**
 * 返回 QuerySubjFreePanel1 特性值。
 */
private QuerySubjFreePanel getQuerySubjFreePanel1() {
	if (ivjQuerySubjFreePanel1 == null) {
		try {
			ivjQuerySubjFreePanel1 = new QuerySubjFreePanel();
			ivjQuerySubjFreePanel1.setName("QuerySubjFreePanel1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuerySubjFreePanel1;
}
/**
 * 返回 UIDialogContentPane 特性值。
 */
private javax.swing.JPanel getUIDialogContentPane() {
	if (ivjUIDialogContentPane == null) {
		try {
			ivjUIDialogContentPane = new javax.swing.JPanel();
			ivjUIDialogContentPane.setName("UIDialogContentPane");
			ivjUIDialogContentPane.setLayout(new BorderLayout());
			nc.ui.pub.beans.UIPanel dd = new nc.ui.pub.beans.UIPanel() ;
			// A top spacer whose height comes from UIManager; a missing key gives 0, which
			// collapses the spacer.
			dd.setPreferredSize(new Dimension(10, UIManager.getInt("DialogTopContent.vEmptyBorder")));
			// The field is already assigned at this point, so calling the getter returns it
			// instead of building the pane again.
			getUIDialogContentPane().add(dd, java.awt.BorderLayout.NORTH);
			getUIDialogContentPane().add(getQuerySubjFreePanel1(), java.awt.BorderLayout.CENTER);
			getUIDialogContentPane().add(getUIPanel1(), java.awt.BorderLayout.SOUTH);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 返回 UIPanel1 特性值。
 */
private nc.ui.pub.beans.UIPanel getUIPanel1() {
	if (ivjUIPanel1 == null) {
		try {
			ivjUIPanel1 = new nc.ui.pub.beans.UIPanel();
			ivjUIPanel1.setName("UIPanel1");
			ivjUIPanel1.setPreferredSize(new java.awt.Dimension(10, UIManager.getInt("dialogBtnPane.height")));
			// The strip is right-aligned, with the horizontal and vertical gaps taken from
			// UIManager.
			ivjUIPanel1.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT, UIManager.getInt("Button.hgap"), UIManager.getInt("dialogBtn.vgap")));
			// FlowLayout ignores the name constraint; only the adding order matters, so OK appears
			// before Cancel.
			ivjUIPanel1.add(getBnOK(), getBnOK().getName());
			ivjUIPanel1.add(getBnCancel(), getBnCancel().getName());
			// A one-pixel line on the top edge only, separating the buttons from the table.
			ivjUIPanel1.setBorder(BorderFactory.createMatteBorder(1,0,0,0,nc.ui.pub.style.Style.NCborderColor));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIPanel1;
}
/**
 * 返回 UIPanel1FlowLayout 特性值。
 */
private java.awt.FlowLayout getUIPanel1FlowLayout() {
	// The local hides the field, so each call returns a new right-aligned layout and the field
	// stays null.
	java.awt.FlowLayout ivjUIPanel1FlowLayout = null;
	try {
		ivjUIPanel1FlowLayout = new java.awt.FlowLayout();
		ivjUIPanel1FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjUIPanel1FlowLayout;
}
/**
 * 处理该类抛出的异常。
 */
private void handleException(Throwable exception) {

	Logger.debug("--------- 未捕捉到的异常 ---------");
	exception.printStackTrace(System.out);
}
/**
 * 初始化类连接。
 */
private void initConnections() throws java.lang.Exception {
	getBnOK().addActionListener(ivjEventHandler);
	getBnCancel().addActionListener(ivjEventHandler);
}
/**
 * 对 QuerySubjFreeDialog 初始化连接。
 */
private void initialize() {
	try {
		setTitle("科目自由项");
		setName("QuerySubjFreeDialog");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE) ;
		// The size comes from UIManager keys for this dialog type.
		this.setSize(UIManager.getInt("DialogType1.width"), UIManager.getInt("DialogType1.height"));
		// Replaces the whole content pane with the one built lazily in getUIDialogContentPane.
		setContentPane(getUIDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 设置 Data 特性值。
 */
public void setData(SubjFreeValueInputVO[] data) {
	  // Passing null makes the panel build one empty row per free item of the current org book.
	  getQuerySubjFreePanel1().setData(data);
}
/**
 * 设置 Pk_corp 特性值。
 */
public void setPk_corp(String pk_corp) {
	  // A null key makes the panel throw GlBusinessException.
	  getQuerySubjFreePanel1().setPk_corp(pk_corp);
}
/**
 * 设置 Pk_glorgbook 特性值。
 */
public void setPk_glorgbook(String pk_glorgbook) {
	  getQuerySubjFreePanel1().setPk_glorgbook(pk_glorgbook);
}
}
