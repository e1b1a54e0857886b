/*
 * Shows a modal-style dialog that wraps a module tree panel with OK and Cancel buttons and closes
 * through the dialog's OK or cancel path. Each constructor calls initialize, which builds the
 * content pane (tree panel in the centre, button panel at the bottom), sets the title and
 * registers one shared listener on both buttons. The inner EventHandler compares the event source
 * with the cached buttons and routes the event through wrappers that catch any Throwable before
 * calling the public handlers. After the dialog closes, callers ask getSelectedModuleCode for the
 * chosen module, which is read from the tree panel.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.gl.common.DlgComponent;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;

/**
 * Configration Load Dlg
 */
public class UIConfigLoadDlg extends UIDialog {
	private UIButton bnCancel = null;
	private UIButton bnOK = null;
	private UIPanel buttonPanel = null;
	private FlowLayout buttonPanelFlowLayout = null;
	class EventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The match is by identity, so it works only because getBnOK and getBnCancel return
			// the same cached button each time; the two checks are independent, and a source that
			// matches neither is ignored.
			if (e.getSource() == UIConfigLoadDlg.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == UIConfigLoadDlg.this.getBnCancel())
				connEtoC2(e);
		}
	};

	/**
	 * One handler instance serves both buttons.
	 */
	EventHandler eventHandler = new EventHandler();
	private UIConfigLoadPanel uiConfigLoadPanel1 = null;
	private JPanel uiDialogContentPane = null;

	/**
	 * UIConfigLoadDlg constructor.
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public UIConfigLoadDlg(Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * UIConfigLoadDlg constructor.
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param name
	 *            java.lang.String
	 */
	public UIConfigLoadDlg(Container parent, String name) {
		super(parent, name);
		initialize();
	}

	/**
	 * UIConfigLoadDlg constructor.
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public UIConfigLoadDlg(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * UIConfigLoadDlg constructor.
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public UIConfigLoadDlg(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * bnCancel Action Handler
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		// Ends the dialog through the inherited cancel close; no selection is cleared, so
		// getSelectedModuleCode still reads the tree afterwards.
		closeCancel();
	}

	/**
	 * bnOK Action Handler
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void bnOK_ActionPerformed(ActionEvent actionEvent) {
		// Ends the dialog through the inherited OK close without checking whether a module is
		// selected.
		closeOK();
	}

	/**
	 * Wraps the OK handler so that any Throwable is logged and swallowed instead of reaching the
	 * event dispatch thread; connEtoC2 does the same for Cancel.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the bnCancel property value.
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getBnCancel() {
		if (bnCancel == null) {
			try {
				bnCancel = new UIButton();
				bnCancel.setName("BnCancel");
				bnCancel.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000157"));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return bnCancel;
	}

	/**
	 * Return the bnOK property value.
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getBnOK() {
		if (bnOK == null) {
			try {
				bnOK = new UIButton();
				bnOK.setName("BnOK");
				bnOK.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000158"));
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return bnOK;
	}

	/**
	 * Return the ButtonPanel property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getButtonPanel() {
		if (buttonPanel == null) {
			try {
				// Reads the panel field directly instead of calling its getter, so the field must
				// already be filled; getUIDialogContentPane makes sure of this by adding the load
				// panel before it asks for this button panel.
				buttonPanel = DlgComponent.getDlgOKPanel(this.uiConfigLoadPanel1, this.uiConfigLoadPanel1,
						getBnOK(), getBnCancel());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * Return the ButtonPanelFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout getButtonPanelFlowLayout() {
		// Builds a fresh right-aligned layout on every call instead of caching it in a field.
		FlowLayout layout = null;
		try {
			/* 创建部件 */
			layout = new FlowLayout();
			layout.setAlignment(FlowLayout.RIGHT);
		} catch (Throwable e) {
			handleException(e);
		}
		return layout;
	}

	/**
	 * Code of the module selected in the module tree.
	 * 
	 * @return java.lang.String
	 */
	public String getSelectedModuleCode() {
		// Returns null when no tree node is selected, as the panel's method does.
		return getUIConfigLoadPanel1().getSelectedModuleCode();

	}

	/**
	 * Return the UIConfigLoadPanel1 property value.
	 * 
	 * @return nc.ui.gl.voucher.dlg.UIConfigLoadPanel
	 */
	private UIConfigLoadPanel getUIConfigLoadPanel1() {
		if (uiConfigLoadPanel1 == null) {
			try {
				uiConfigLoadPanel1 = new UIConfigLoadPanel();
				uiConfigLoadPanel1.setName("UIConfigLoadPanel1");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return uiConfigLoadPanel1;
	}

	/**
	 * Return the UIDialogContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (uiDialogContentPane == null) {
			try {
				uiDialogContentPane = new JPanel();
				uiDialogContentPane.setName("UIDialogContentPane");
				uiDialogContentPane.setLayout(new BorderLayout());
				// This line must stay before the next one: it creates uiConfigLoadPanel1, which
				// getButtonPanel then passes to DlgComponent by field.
				getUIDialogContentPane().add(getUIConfigLoadPanel1(), "Center");
				getUIDialogContentPane().add(getButtonPanel(), "South");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return uiDialogContentPane;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Swallows the exception after logging a banner and printing the stack trace to standard
		// output.
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connectivity.
	 */
	private void initConnections() throws java.lang.Exception {
		// Because initialize runs once per constructor, each button gets exactly one registration;
		// calling this again would make every click fire twice.
		getBnOK().addActionListener(this.eventHandler);
		getBnCancel().addActionListener(this.eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("UIConfigLoadDlg");
			// The dialog is disposed when closed from the window frame.
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(400, 340);
			// Installing the content pane triggers the lazy creation of the tree panel and both
			// buttons, so they exist before initConnections attaches listeners.
			setContentPane(getUIDialogContentPane());
			this.setTitle(NCLangRes.getInstance().getStrByID("2002100555", "UPP2002100555-000023"));
			initConnections();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
}
