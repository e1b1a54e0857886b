/*
 * Shows a fixed-size dialog that wraps UIConfigImportPanel above a right-aligned strip with Cancel
 * and OK buttons. initialize sizes the import panel from look-and-feel metrics, grows the content
 * pane by the dialog's empty borders and sizes the dialog to match. It then wires the buttons
 * through one event handler. OK closes with closeOK, by click or by Enter on the OK button, and
 * Cancel closes with closeCancel. The chosen file path and the include-buttons flag are read from
 * the inner panel through the two delegating getters.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;

import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIManager;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.style.Style;

public class UIConfigImportDlg extends UIDialog {
	private UIButton ivjBnCancel = null;

	private UIButton ivjBnOK = null;

	private UIPanel ivjButtonPanel = null;

	private FlowLayout ivjButtonPanelFlowLayout = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private UIConfigImportPanel ivjUIConfigImportPanel1 = null;

	private JPanel ivjUIDialogContentPane = null;

	/**
	 * One handler routes action events from both buttons and key presses from the OK button,
	 * comparing each source with the lazily created button.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener {
		public void actionPerformed(
				java.awt.event.ActionEvent e) {
			if (e.getSource() == UIConfigImportDlg.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == UIConfigImportDlg.this.getBnCancel())
				connEtoC2(e);
		};
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == UIConfigImportDlg.this.getBnOK()) {
				connEtoC3(e);
			}
		}
		/**
		 * Released and typed keys are ignored; Enter is handled on press.
		 */
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	};

	public UIConfigImportDlg(java.awt.Container ivjParent) {
		super(ivjParent);
		initialize();
	}

	public UIConfigImportDlg(java.awt.Container ivjParent,
			java.lang.String strTitle) {
		super(ivjParent, strTitle);
		initialize();
	}

	public UIConfigImportDlg(java.awt.Frame ivjParent) {
		super(ivjParent);
		initialize();
	}

	public UIConfigImportDlg(java.awt.Frame ivjParent,
			java.lang.String strTitle) {
		super(ivjParent, strTitle);
		initialize();
	}

	public void bnCancel_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		closeCancel();
		return;
	}

	public void bnOK_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeOK();
		return;
	}

	public void bnOK_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Accepts either the newline key character or the Enter key code, so Enter closes with OK
		// whichever of the two the event carries.
		if ((keyEvent.getKeyChar() == '\n') || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER))
			closeOK();
	}
	/**
	 * These wrappers catch every Throwable and only log it, so a failure while closing never
	 * reaches the event dispatcher.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	private void connEtoC2(
			java.awt.event.ActionEvent arg1) {
		try {
			bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(
			java.awt.event.KeyEvent arg1) {
		try {
			this.bnOK_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new nc.ui.pub.beans.UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance()
						.getStrByID("20021005", "UPP20021005-000157"));
				ivjBnCancel.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {
			try {
				ivjBnOK = new nc.ui.pub.beans.UIButton();
				ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000158"));
				ivjBnOK.setDefaultSize();
				ivjBnOK.setName("SpeBtn_Red");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnOK;
	}

	private UIPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new nc.ui.pub.beans.UIPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setPreferredSize(new java.awt.Dimension(10, 30));
				ivjButtonPanel.setLayout(getButtonPanelFlowLayout());
				// Calls getButtonPanel again; the field is already set, so that call returns it
				// without re-entering this block.
				getButtonPanel().add(getBnOK(), getBnOK().getName());
				getButtonPanel().add(getBnCancel(), getBnCancel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	private FlowLayout getButtonPanelFlowLayout() {
		// Builds a new right-aligned FlowLayout on each call; this local shadows the field of the
		// same name, which is never assigned.
		FlowLayout ivjButtonPanelFlowLayout = null;
		try {
			ivjButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjButtonPanelFlowLayout
					.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjButtonPanelFlowLayout;
	}

	public String getSelectedFilePath() {
		return this.getUIConfigImportPanel1().getSelectedFilePath();
	}

	private UIConfigImportPanel getUIConfigImportPanel1() {
		if (ivjUIConfigImportPanel1 == null) {
			try {
				ivjUIConfigImportPanel1 = new nc.ui.gl.voucher.dlg.UIConfigImportPanel();
				ivjUIConfigImportPanel1.setName("UIConfigImportPanel1");
				// The width is the text-field width plus the label gap plus the horizontal empty
				// border plus three times the OK button's preferred width, since the cast and the
				// multiply bind only to the button width; for example, 200 + 5 + 10 + 3 × 80 =
				// 455. The height is a third of DialogType1.height, using integer division.
				int witdh = UIManager.getInt("TextField.standardWidth")
						+ UIManager.getInt("Content.label-box-hgap")
						+ UIManager.getInt("DialogContent.hEmptyBorder")
						+ (int) getBnOK().getPreferredSize().getWidth()
						* 3;
				int height = UIManager.getInt("DialogType1.height") / 3;
				ivjUIConfigImportPanel1.setSize(witdh, height);
				ivjUIConfigImportPanel1.setPreferredSize(new java.awt.Dimension(
						witdh, height));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIConfigImportPanel1;
	}

	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				// Added without a constraint, so BorderLayout puts the import panel in the center.
				ivjUIDialogContentPane.add(getUIConfigImportPanel1());
				UIPanel btnPanel = new UIPanel();
				FlowLayout flowLayout = new java.awt.FlowLayout();
				btnPanel.setLayout(flowLayout);
				flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
				flowLayout.setHgap(UIManager.getInt("Button.hgap"));
				flowLayout.setVgap(UIManager.getInt("Button.vgap"));
				btnPanel.setBorder(javax.swing.BorderFactory
						.createMatteBorder(1, 0, 0, 0, Style.NCborderColor));
				// A zero preferred width lets the SOUTH region stretch the strip to the pane's
				// width; only its height comes from dialogBtnPane.height.
				btnPanel.setPreferredSize(new java.awt.Dimension(0, UIManager
						.getInt("dialogBtnPane.height")));
				// Cancel is added first so that, with right alignment, OK ends up rightmost.
				btnPanel.add(getBnCancel(), getBnCancel().getName());
				btnPanel.add(getBnOK(), getBnOK().getName());
				ivjUIDialogContentPane.add(btnPanel, java.awt.BorderLayout.SOUTH);
				// The content size is the import panel's preferred size plus the dialog's
				// horizontal and vertical empty borders.
				int width = (int) getUIConfigImportPanel1()
						.getPreferredSize().getWidth()
						+ UIManager
								.getInt("DialogContent.hEmptyBorder");
				int height = (int) getUIConfigImportPanel1()
						.getPreferredSize().getHeight()
						+ UIManager.getInt("DialogContent.vEmptyBorder");
				ivjUIDialogContentPane.setSize(width, height);
				ivjUIDialogContentPane.setPreferredSize(new java.awt.Dimension(
						width, height));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private void handleException(
			java.lang.Throwable exception) {
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(ivjEventHandler);
		getBnCancel().addActionListener(ivjEventHandler);
		getBnOK().addKeyListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("UIConfigImportDlg");
			// Closing from the window frame disposes the dialog.
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setResizable(false);
			setTitle(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000189"));
			setContentPane(getUIDialogContentPane());
			// Sized after the content pane is set, so the dialog matches the pane's preferred
			// size; because it is not resizable, that size stays.
			int width = (int) getUIDialogContentPane()
					.getPreferredSize().getWidth();
			int height = (int) getUIDialogContentPane()
					.getPreferredSize().getHeight();
			setSize(width, height);
			setPreferredSize(new java.awt.Dimension(width, height));


			// Listeners are added last, after the buttons are already in the content pane.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	}

	public boolean isIncludeButtons() {
		// Delegates to the import panel, as getSelectedFilePath does.
		return this.getUIConfigImportPanel1().isIncludeButtons();
	}

}
