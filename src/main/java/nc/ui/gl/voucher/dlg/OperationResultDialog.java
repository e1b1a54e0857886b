/*
 * Hosts an OperationResultPanel that fills an 833 by 600 dialog and forwards a result array to it;
 * showResultMsgDialog builds, fills and shows one in a single call. The panel and the content pane
 * are created lazily, and any Throwable raised while building them or the dialog is passed to
 * handleException, which discards it.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JPanel;

import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;

/**
 * 显示操作结果的对话框
 */
public class OperationResultDialog extends UIDialog {
	private OperationResultPanel ivjResultPanel = null;
	private JPanel ivjUIDialogContentPane = null;

	public OperationResultDialog(Container parent) {
		super(parent);
		initialize();
	}

	public OperationResultDialog(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public OperationResultDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public OperationResultDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	private OperationResultPanel getResultPanel() {
		if (ivjResultPanel == null) {
			try {
				ivjResultPanel = new OperationResultPanel();
				ivjResultPanel.setName("ResultPanel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjResultPanel;
	}

	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new BorderLayout());
				// Calling the getter here returns the pane assigned three lines above instead of
				// recursing, because the field is already set.
				getUIDialogContentPane().add(getResultPanel(), BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initialize() {
		try {
			setName("VoucherResultDialog");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(833, 600);
			setContentPane(getUIDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void setResultVOs(OperationResultVO[] vos) {
		// Delegates to the panel, building it first if it does not exist yet.
		getResultPanel().setResultVOs(vos);
	}


	public static void showResultMsgDialog(Container container,
			OperationResultVO[] opresult) {
		// Results are set before showModal so the panel is already filled when the dialog appears.
		OperationResultDialog dlg = new OperationResultDialog(container);
		dlg.setResultVOs(opresult);
		dlg.showModal();
	}
}
