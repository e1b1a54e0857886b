/*
 * Asks the user for a single date through a reference pane and exposes the entered value as a
 * UFDate. Every constructor runs initialize, which builds the content pane through lazy getters:
 * the label goes west, the date pane in the center and the button panel south. It then attaches
 * the inner handler to the OK button. A click on OK flows through the handler and connEtoC1 to
 * bnOK_ActionPerformed, which calls closeOK, and any throwable along that path is passed to
 * handleException. Callers can seed the field with setDate and read it with getDate.
 */
package nc.ui.gl.voucher.dlg;

import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.pub.lang.UFDate;

public class DateInputDialog extends UIDialog {

	private UIButton ivjBnOK = null;
	/**
	 * One shared listener, attached to the OK button in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UILabel ivjLDate = null;

	private UIRefPane ivjRefDate = null;

	private javax.swing.JPanel ivjUIDialogContentPane = null;

	private UIPanel ivjUIPanel1 = null;

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The handler acts only on events from the OK button.
			if (e.getSource() == DateInputDialog.this.getBnOK())
				connEtoC1(e);
		}
	}

	public DateInputDialog(java.awt.Container parent) {
		super(parent);
		initialize();
	}

	public DateInputDialog(java.awt.Container parent, java.lang.String title) {
		super(parent, title);
		initialize();
	}

	public DateInputDialog(java.awt.Frame owner) {
		super(owner);
		initialize();
	}

	public DateInputDialog(java.awt.Frame owner, java.lang.String title) {
		super(owner, title);
		initialize();
	}

	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
	}

	/**
	 * Wraps the OK action so any throwable is logged by handleException instead of propagating out
	 * of the listener.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new UIButton();
				ivjBnOK.setName("BnOK");
				ivjBnOK.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000158"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	/**
	 * Reads the raw text of the reference pane's field. Blank or whitespace-only text gives null,
	 * so setDate(null) followed by getDate() returns null. Any other text is handed to the UFDate
	 * constructor unchanged.
	 */
	public UFDate getDate() {
		String str = getRefDate().getUITextField().getText();
		if (str == null || str.trim().length() == 0) {
			return null;
		} else {
			return new UFDate(str);
		}
	}
	
	private UILabel getLDate() {
		if (ivjLDate == null) {
			try {
				ivjLDate = new UILabel();
				ivjLDate.setName("LDate");
				ivjLDate.setPreferredSize(new java.awt.Dimension(100, 22));
				ivjLDate.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000214"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLDate;
	}

	private UIRefPane getRefDate() {
		if (ivjRefDate == null) {
			try {
				ivjRefDate = new UIRefPane();
				ivjRefDate.setName("RefDate");
				ivjRefDate.setRefNodeName("日历");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefDate;
	}

	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				getUIDialogContentPane().add(getRefDate(),
						java.awt.BorderLayout.CENTER);
				getUIDialogContentPane().add(getLDate(),
						java.awt.BorderLayout.WEST);
				getUIDialogContentPane().add(getUIPanel1(),
						java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setPreferredSize(new java.awt.Dimension(10, 30));
				// The button is added with its own name as the layout constraint.
				getUIPanel1().add(getBnOK(), getBnOK().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * Logs a fixed debug marker and prints the stack trace to standard output; the exception is
	 * not rethrown.
	 */
	private void handleException(java.lang.Throwable exception) {
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("DateInputDialog");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(328, 59);
			setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000215"));
			// initConnections runs after the content pane is set, and both use the same lazily
			// created OK button, so the listener attaches to the button shown in the panel.
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void setDate(UFDate date) {
		// A null date clears the field; otherwise the UFDate's string form is written, and getDate
		// later parses it back.
		getRefDate().getUITextField().setText(
				date == null ? "" : date.toString());
	}

}
