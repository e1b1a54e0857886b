/*
 * Builds a dialog with one text field for an error message and two buttons, and lets callers put
 * and read that text through setText and getText. Each constructor runs initialize. It creates the
 * components lazily through their getters, places them on a null-layout content pane and then
 * registers one shared listener on both buttons. A click is routed by its source to the inherited
 * closeOK or closeCancel.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Dimension;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;

public class SignErrorDialog extends UIDialog {
	private nc.ui.pub.beans.UIButton ivjBnCancel = null;
	private nc.ui.pub.beans.UIButton ivjBnOK = null;
	private nc.ui.pub.beans.UITextField ivjTErrorMessage = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	/**
	 * One listener serves both buttons and tells them apart by comparing the event source with the
	 * getters' instances. These are the same objects that were clicked because each getter creates
	 * its button only once.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == SignErrorDialog.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == SignErrorDialog.this.getBnCancel())
				connEtoC2(e);
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	public SignErrorDialog(java.awt.Container parent) {
		super(parent);
		initialize();
	}
	
	public SignErrorDialog(java.awt.Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public SignErrorDialog(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	public SignErrorDialog(java.awt.Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
		return;
	}

	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
		return;
	}

	/**
	 * Any Throwable raised while handling the OK click is passed to handleException instead of
	 * propagating out of actionPerformed; connEtoC2 does the same for Cancel.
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

	private nc.ui.pub.beans.UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new nc.ui.pub.beans.UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000157"));
				ivjBnCancel.setBounds(220, 40, 120, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private nc.ui.pub.beans.UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new nc.ui.pub.beans.UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000158"));
				ivjBnOK.setBounds(60, 40, 120, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	private nc.ui.pub.beans.UITextField getTErrorMessage() {
		if (ivjTErrorMessage == null) {
			try {
				ivjTErrorMessage = new nc.ui.pub.beans.UITextField();
				ivjTErrorMessage.setName("TErrorMessage");
				ivjTErrorMessage.setText("");
				ivjTErrorMessage.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(), CompConsts.getTextFieldMaxWidth(),CompConsts.getTextHeight());
				ivjTErrorMessage.setPreferredSize(new Dimension(CompConsts.getTextFieldMaxWidth(),CompConsts.getTextHeight()));
				ivjTErrorMessage.setMaxLength(60);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTErrorMessage;
	}

	/**
	 * Returns whatever the field holds at the time of the call, whether set through setText or
	 * typed by the user.
	 */
	public String getText() {
		return getTErrorMessage().getText();
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				// The content pane has a null layout, so the text field keeps the bounds set in
				// its getter. Calling this getter again inside itself does not recurse, because
				// the field was assigned just above.
				getUIDialogContentPane().add(getTErrorMessage(),getTErrorMessage().getName());
				// This size, derived from the text field, replaces the 400 by 95 set in
				// initialize, because initialize reaches this method through setContentPane only
				// after its own setSize call.
				setSize(getDlgWidth(getTErrorMessage()),getDlgHeight(getTErrorMessage()));
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(getTErrorMessage(), getTErrorMessage(), getBnOK(), getBnCancel());
				getUIDialogContentPane().add(btnPanel);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(ivjEventHandler);
		getBnCancel().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("SignErrorDialog");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(400, 95);
			setTitle(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000162"));
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void setText(String text) {
		getTErrorMessage().setText(text);
	}
}
