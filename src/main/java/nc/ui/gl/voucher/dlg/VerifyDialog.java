package nc.ui.gl.voucher.dlg;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.bs.logging.Logger;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.gl.voucher.dlg.VerifyVO;

/**
 * Dialog with a single OK button that edits an array of VerifyVO through a VerifyPanel. There is
 * no cancel button.
 */
public class VerifyDialog extends UIDialog {

	private UIButton bnOK = null;
	class EventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == VerifyDialog.this.getBnOK())
				connEtoC1(e);
		}
	};

	EventHandler eventHandler = new EventHandler();
	private JPanel uiDialogContentPane = null;
	private UIPanel buttonPanel = null;
	private FlowLayout buttonPanelFlowLayout = null;

	private VerifyPanel verifyPanel = null; // 实际修改的Panel!

	/**
	 * VerifyDialog constructor.
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public VerifyDialog(Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * VerifyDialog constructor.
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param name
	 *            java.lang.String
	 */
	public VerifyDialog(Container parent, String name) {
		super(parent, name);
		initialize();
	}

	/**
	 * VerifyDialog constructor.
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public VerifyDialog(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * VerifyDialog constructor.
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public VerifyDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * bnOK Action Handler
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void bnOK_ActionPerformed(ActionEvent actionEvent) {
		// Editing stops first, so a value still in an open cell editor is committed before callers
		// read getVOs.
		this.getVerifyPanel1().stopEditing();
		closeOK();
	}

	/**
	 * Ends editing before the base close, so any pending cell input is settled on every path that
	 * goes through here.
	 */
	protected void close() {

		// 取消最后一个编辑模式
		this.getVerifyPanel1().stopEditing();
		super.close();
	}

	/**
	 * Wraps the OK handler so any exception it throws is logged instead of reaching the event
	 * thread.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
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
				getUIDialogContentPane().add(getVerifyPanel1(), "Center");
				getUIDialogContentPane().add(getUIPanel1(), "South");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return uiDialogContentPane;
	}

	/**
	 * Return the UIPanel1 property value.
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel1() {
		if (buttonPanel == null) {
			try {
				buttonPanel = new UIPanel();
				buttonPanel.setName("UIPanel1");
				// Only the 40 height matters here: BorderLayout's South slot keeps the preferred
				// height and stretches the width.
				buttonPanel.setPreferredSize(new Dimension(40, 40));
				buttonPanel.setLayout(getUIPanel1FlowLayout());
				// FlowLayout ignores the name passed as the constraint; it only places components
				// in the order they were added.
				getUIPanel1().add(getBnOK(), getBnOK().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return buttonPanel;
	}

	/**
	 * Return the UIPanel1FlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private FlowLayout getUIPanel1FlowLayout() {
		FlowLayout layout = null;
		try {
			/* 创建部件 */
			layout = new FlowLayout();
			layout.setAlignment(java.awt.FlowLayout.RIGHT);
			// Right-aligned with a 20-pixel horizontal gap.
			layout.setHgap(20);
		} catch (Throwable e) {
			handleException(e);
		}
		return layout;
	}

	/**
	 * @return VerifyVO[]
	 */
	public VerifyVO[] getVOs() {
		// Returns whatever the panel currently holds. Read it after OK, so edits are committed.
		return getVerifyPanel1().getVOs();
	}

	/**
	 * Return the VerifyPanel1 property value.
	 * 
	 * @return nc.ui.gl.voucher.dlg.VerifyPanel
	 */
	private VerifyPanel getVerifyPanel1() {
		if (verifyPanel == null) {
			try {
				verifyPanel = new VerifyPanel();
				verifyPanel.setName("VerifyPanel1");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return verifyPanel;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getBnOK().addActionListener(this.eventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("VerifyDialog");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setSize(400, 240);
			setContentPane(getUIDialogContentPane());
			// Listener registration comes last. If an earlier step throws, the catch skips it and
			// OK does nothing.
			initConnections();
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}

	/**
	 * Passes the data to the verify panel.
	 * 
	 * @param newM_datas
	 *            nc.vo.gl.voucher.dlg.VerifyVO[]
	 */
	public void setVOs(VerifyVO[] newM_datas) {
		// Hands the array to the panel; getVOs later reads back from that same panel.
		getVerifyPanel1().setVOs(newM_datas);
	}
}
