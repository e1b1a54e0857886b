/*
 * A dialog that shows operation results in a VoucherResultPanel filling its whole content pane.
 * setResultVOs hands the result rows straight to that panel. Every constructor builds the same
 * layout through initialize, and closing the window disposes the dialog.
 */
package nc.ui.gl.voucherlist;

import nc.vo.gl.pubvoucher.OperationResultVO;

public class VoucherResultDialog extends nc.ui.pub.beans.UIDialog {
	private VoucherResultPanel ivjResultPanel = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
public VoucherResultDialog(java.awt.Container parent) {
	super(parent);
	initialize();
}
public VoucherResultDialog(java.awt.Container parent, java.lang.String title) {
	super(parent, title);
	initialize();
}
public VoucherResultDialog(java.awt.Frame owner) {
	super(owner);
	initialize();
}
public VoucherResultDialog(java.awt.Frame owner, java.lang.String title) {
	super(owner, title);
	initialize();
}
/**
 * 返回 ResultPanel 特性值。
 * @return nc.ui.gl.voucherlist.VoucherResultPanel
 */
private VoucherResultPanel getResultPanel() {
	if (ivjResultPanel == null) {
		try {
			ivjResultPanel = new VoucherResultPanel();
			ivjResultPanel.setName("ResultPanel");
		} catch (java.lang.Throwable ivjExc) {
			// handleException ignores the error, so a failed construction leaves the field null
			// and this getter returns null.
			handleException(ivjExc);
		}
	}
	return ivjResultPanel;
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
			// The content pane field is already set, so this call returns the same pane. The
			// result panel takes its whole center.
			getUIDialogContentPane().add(getResultPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUIDialogContentPane;
}
/**
 * 异常处理的出口，异常被忽略
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {	
}
/**
 * 初始化界面。
 */
private void initialize() {
	try {
		setName("VoucherResultDialog");
		// Closing disposes the dialog rather than only hiding it.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(700, 300);
		setContentPane(getUIDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param vos nc.vo.gl.pubvoucher.OperationResultVO[]
 */
public void setResultVOs(OperationResultVO[] vos) {
	// Delegates to the panel, which replaces the table model's rows and refreshes the table.
	getResultPanel().setResultVOs(vos);
}
}
