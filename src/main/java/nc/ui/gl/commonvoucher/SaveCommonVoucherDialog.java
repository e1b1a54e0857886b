/*
 * Lets the user save the voucher passed to setVoucherVO as a common voucher, under a code and a
 * summary. setVoucherVO must run before the dialog is confirmed, because it builds the
 * CommonvoucherVO that the OK handler fills in and sends to the remote common-voucher service.
 * Each widget is built lazily by its getter and placed at fixed coordinates on a null-layout
 * panel, and initialize wires OK and Cancel to one shared listener. Enter on a focused button and
 * Escape in either text field call the same OK and Cancel handlers directly, and showModal moves
 * focus to the code field once the dialog is on screen.
 */
package nc.ui.gl.commonvoucher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 功能：保存常用凭证
 */
public class SaveCommonVoucherDialog extends  UIDialog {
	private UIButton ivjBnCancel = null;
	private UIButton ivjBnOK = null;
	private UICheckBox ivjChkIspub = null;
	/**
	 * One listener serves both buttons and tells them apart by comparing the event source with the
	 * cached button instances.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UILabel ivjLCode = null;
	private UILabel ivjLSummary = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private UITextField ivjUITextField1 = null;
	private UITextField ivjUITextField2 = null;
	/**
	 * Built by setVoucherVO, then filled in and saved by bnOK_ActionPerformed; it stays null until
	 * setVoucherVO is called.
	 */
	private CommonvoucherVO m_commonvoucher;

	/**
	 * 按钮事件分发。
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The getters return the same cached buttons on every call, so this identity test
			// matches the exact instance the listener was added to.
			if (e.getSource() == SaveCommonVoucherDialog.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == SaveCommonVoucherDialog.this.getBnCancel())
				connEtoC2(e);
		}
	}

/**
 * SaveCommonVoucherDialog constructor comment.
 * @param parent java.awt.Container
 */
public SaveCommonVoucherDialog(java.awt.Container parent) {
	super(parent);
	initialize();
}
/**
 * SaveCommonVoucherDialog constructor comment.
 * @param parent java.awt.Container
 * @param title java.lang.String
 */
public SaveCommonVoucherDialog(java.awt.Container parent, String title) {
	super(parent, title);
	initialize();
}
/**
 * SaveCommonVoucherDialog constructor comment.
 * @param owner java.awt.Frame
 */
public SaveCommonVoucherDialog(java.awt.Frame owner) {
	super(owner);
	initialize();
}
/**
 * SaveCommonVoucherDialog constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public SaveCommonVoucherDialog(java.awt.Frame owner, String title) {
	super(owner, title);
	initialize();
}
/**
 * 功能：取消
 * 参数：ActionEvent actionEvent
 */
public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Closes with a cancel result and saves nothing, so m_commonvoucher is left as setVoucherVO
	// built it.
	closeCancel();
	return;
}
/**
 * 功能：确定
 * 参数：ActionEvent actionEvent
 */
public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Any exception from the checks, the remote save or a null m_commonvoucher is caught below, so
	// on failure the dialog stays open with the error shown and closeOK is not reached.
	try{
	//凭证类型为1的凭证不能保存为常用凭证
	if(m_commonvoucher.getVoucherkind()!=null
		&&m_commonvoucher.getVoucherkind().intValue()== 1){
		throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000469"));
	}
	// The check trims the code, but the next line saves the untrimmed field text, so leading and
	// trailing spaces are kept.
	if(getUITextField1().getText()==null||getUITextField1().getText().trim().length()==0){
		throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000470"));
	}
	m_commonvoucher.setCommoncode(getUITextField1().getText());
	m_commonvoucher.setCommonsummary(getUITextField2().getText());
	// This replaces the false set in setVoucherVO; the checkbox starts selected and is hidden, so
	// the value sent stays true unless other code changes the checkbox.
	m_commonvoucher.setIspublic(new UFBoolean(getChkIspub().isSelected()));
	// The owner is the user logged in on this client, whatever voucher was passed in.
	m_commonvoucher.setPk_user(nc.ui.pub.ClientEnvironment.getInstance().getUser().getPrimaryKey());
	nc.vo.glcom.tools.GLPubProxy.getRemoteCommonvoucher()
		.saveCommonvoucher(m_commonvoucher);
	// Reached only when the remote save returns without throwing.
	closeOK();
	}catch(Exception e){
		e.printStackTrace();
		// The title is empty, and the exception message becomes the dialog text.
		nc.ui.pub.beans.MessageDialog.showErrorDlg(this,"",e.getMessage());
		
	}
	
}
/**
 * Wraps the OK handler so that any Throwable it lets through, meaning anything other than the
 * Exceptions it catches itself, goes to handleException instead of propagating to the event
 * thread.
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	try {
		bnOK_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		bnCancel_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 返回取消按钮。
 * @return UIButton
 */
private UIButton getBnCancel() {
	if (ivjBnCancel == null) {
		try {
			ivjBnCancel = new UIButton();
			ivjBnCancel.setName("BnCancel");
			ivjBnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000157"));
			ivjBnCancel.setLocation(237, 140);
			// Enter on the focused Cancel button cancels directly; the null event is harmless
			// because bnCancel_ActionPerformed ignores its argument.
			ivjBnCancel.addKeyListener(new KeyAdapter(){
						public void keyPressed(KeyEvent e){
							if(e.getKeyCode()==KeyEvent.VK_ENTER){
								bnCancel_ActionPerformed(null);
							}	
						}
			});
				
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnCancel;
}
/**
 * 返回确定按钮。
 * @return UIButton
 */
private UIButton getBnOK() {
	if (ivjBnOK == null) {
		try {
			ivjBnOK = new UIButton();
			ivjBnOK.setName("BnOK");
			ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000158"));
			ivjBnOK.setLocation(81, 140);
			// Enter on the focused OK button runs the save path directly and bypasses connEtoC1;
			// bnOK_ActionPerformed never reads its event argument, so null is accepted.
			ivjBnOK.addKeyListener(new KeyAdapter(){
				
											public void keyPressed(KeyEvent e){
												if(e.getKeyCode() == KeyEvent.VK_ENTER){
													bnOK_ActionPerformed(null);
												}
											}
							
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBnOK;
}
/**
 * 复选框。
 * @return UICheckBox
 */
private UICheckBox getChkIspub() {
	if (ivjChkIspub == null) {
		try {
			ivjChkIspub = new UICheckBox();
			ivjChkIspub.setName("ChkIspub");
			// Starts selected and is made invisible below, so the user cannot change its state.
			ivjChkIspub.setSelected(true);
			ivjChkIspub.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000471"));
			ivjChkIspub.setLocation(30, 100);
			ivjChkIspub.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjChkIspub;
}
/**
 * 标签。
 * @return UILabel
 */
private UILabel getLCode() {
	if (ivjLCode == null) {
		try {
			ivjLCode = new UILabel();
			ivjLCode.setName("LCode");
			ivjLCode.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000472"));
			ivjLCode.setBounds(30, 25, 60, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLCode;
}
/**
 * 标签。
 * @return UILabel
 */
private UILabel getLSummary() {
	if (ivjLSummary == null) {
		try {
			ivjLSummary = new UILabel();
			ivjLSummary.setName("LSummary");
			ivjLSummary.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000473"));
			ivjLSummary.setBounds(30, 60, 60, 22);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLSummary;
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
			// With a null layout each child shows only where its own setBounds or setLocation puts
			// it, so a new widget needs explicit coordinates.
			ivjUIDialogContentPane.setLayout(null);
			// Adding the children here is what first creates them through their getters; the
			// nested getUIDialogContentPane() calls return the panel just stored in the field, so
			// they do not recurse further.
			getUIDialogContentPane().add(getLCode(), getLCode().getName());
			getUIDialogContentPane().add(getUITextField1(), getUITextField1().getName());
			getUIDialogContentPane().add(getLSummary(), getLSummary().getName());
			getUIDialogContentPane().add(getUITextField2(), getUITextField2().getName());
			getUIDialogContentPane().add(getChkIspub(), getChkIspub().getName());
			getUIDialogContentPane().add(getBnOK(), getBnOK().getName());
			getUIDialogContentPane().add(getBnCancel(), getBnCancel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 文本。
 * @return UITextField
 */
private UITextField getUITextField1() {
	if (ivjUITextField1 == null) {
		try {
			ivjUITextField1 = new UITextField();
			ivjUITextField1.setName("UITextField1");
			ivjUITextField1.setBounds(90, 25, 200, 22);
			// Escape while typing the code cancels the dialog, and this listener ignores every
			// other key.
			ivjUITextField1.addKeyListener(new KeyAdapter(){
							public void keyPressed(KeyEvent e){
								if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
									bnCancel_ActionPerformed(null);
							
							}	
			});
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITextField1;
}
/**
 * 文本。
 * @return UITextField
 */
private UITextField getUITextField2() {
	if (ivjUITextField2 == null) {
		try {
			ivjUITextField2 = new UITextField();
			ivjUITextField2.setName("UITextField2");
			ivjUITextField2.setBounds(90, 60, 270, 22);
			// The summary is capped at 100 characters, while the code field has no such limit.
			ivjUITextField2.setMaxLength(100);
			ivjUITextField2.addKeyListener(new KeyAdapter(){
					public void keyPressed(KeyEvent e){
						if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
							bnCancel_ActionPerformed(null);
					
					}	
			});
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUITextField2;
}
/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * 注册事件侦听器。
 */
private void initConnections() throws java.lang.Exception {
	getBnOK().addActionListener(ivjEventHandler);
	getBnCancel().addActionListener(ivjEventHandler);
}
/**
 * 初始化类。
 */
private void initialize() {
	try {
		setName("SaveCommonVoucherDialog");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(400, 240);
		setResizable(false);
		// Setting the content pane creates every widget first, so initConnections then attaches
		// the shared listener to the same OK and Cancel instances that are on screen.
		setContentPane(getUIDialogContentPane());
		initConnections();
		setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("2002100555","UPP2002100555-000000"));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * 功能：设置公共凭证VO
 * 参数：CommonvoucherVO commonvoucher 公共凭证VO
 */
public void setCommonvoucherVO(CommonvoucherVO commonvoucher ){
	return;
}

	/**
 * 功能：设置凭证VO
 * 参数：VoucherVO voucher 凭证VO
 */
public void setVoucherVO(VoucherVO voucher) {
	// clearEmptyDetail is called on the caller's own voucher object before the common voucher is
	// built from it.
	voucher.clearEmptyDetail();	
	m_commonvoucher = CommonvoucherVO.constructByVoucherVO(voucher);
	m_commonvoucher.setIspublic(new UFBoolean(false));
	return ;
}
	public int showModal() {
		// The Thread is never started; it serves only as the Runnable given to invokeLater, so the
		// focus request runs on the event thread after the blocking super.showModal has put the
		// dialog on screen.
		Thread newthread = new Thread(){
			public void run() {
				getUITextField1().requestFocus() ;
			}
		};
		SwingUtilities.invokeLater(newthread) ;
		return super.showModal();
	}
}
