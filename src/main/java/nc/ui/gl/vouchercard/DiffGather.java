/*
 * Dialog that asks the user to pick one difference-analysis item from a tree reference and then
 * closes with OK or Cancel. Components are built lazily by their getters and placed at fixed
 * coordinates in a null-layout content pane. initialize builds the pane, which creates every
 * component, and then wires the shared handler to both buttons. The OK handler closes the dialog
 * only when the reference pane holds both text and a reference name; otherwise it warns and the
 * dialog stays open. The account book key is read from the client environment on first request and
 * then cached.
 */
package nc.ui.gl.vouchercard;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.WindowConstants;

import nc.bs.logging.Logger;
import nc.ui.bd.ref.busi.DiffanalysisTreeRef;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 汇总条件录入对话框
 * 
 */

public class DiffGather extends UIDialog {
	/**
	 * One listener shared by both buttons, which tells them apart by comparing the event source
	 * with the button instances the getters cache.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Identity comparison works because each button getter returns the same cached
			// instance on every call.
			if (e.getSource() == DiffGather.this.getUIButtonOK()) {
				DiffGather.this.connEtoC1();
			}
			if (e.getSource() == DiffGather.this.getUIButtonCancel()) {
				DiffGather.this.connEtoC2();
			}
		}
	}

	private UIButton ivjUIButtonCancel = null;
	private UIButton ivjUIButtonOK = null;
	private UIPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel1 = null;
	private UIRefPane ivjUIRefPane1 = null;
	private ClientEnvironment ce = ClientEnvironment.getInstance();
	/**
	 * Account book key cached by getPK_GLOrgBook; null until it is first requested.
	 */
	private String m_pk_glorgbook;

	public DiffGather() {
		super();
		initialize();
	}

	public DiffGather(Container parent) {
		super(parent);
		initialize();
	}

	public DiffGather(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public DiffGather(Frame owner) {
		super(owner);
		initialize();
	}

	public DiffGather(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// Any Throwable here goes to handleException, whose body is empty, so a failed setup
		// raises no error to the caller.
		try {
			setName("DiffGather");
			setTitle(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000500"));
			// Closing the window disposes the dialog.
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			// Fixed size, sized to the absolute positions the getters give each component.
			setSize(279, 180);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		try {
			getCashflow();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 确定按钮事件转发
	 */
	private void connEtoC1() {
		// Throwables from the OK handling go to handleException instead of propagating out of the
		// event handler.
		try {
			this.uIButtonOK_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 取消按钮事件转发
	 */
	private void connEtoC2() {
		try {
			this.uIButtonCancel_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void getCashflow() throws Exception {

	}

	/**
	 * 返回 UIButtonCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getUIButtonCancel() {
		if (ivjUIButtonCancel == null) {
			try {
				ivjUIButtonCancel = new nc.ui.pub.beans.UIButton();
				ivjUIButtonCancel.setName("UIButtonCancel");
				ivjUIButtonCancel.setText(NCLangRes.getInstance().getStrByID("200235", "UPP200235-000023")/* @res "取消" */);
				// Placed at a fixed point because the content pane has no layout manager.
				ivjUIButtonCancel.setLocation(146, 100);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonCancel;
	}

	/**
	 * 返回 UIButtonOK 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getUIButtonOK() {
		if (ivjUIButtonOK == null) {
			try {
				ivjUIButtonOK = new nc.ui.pub.beans.UIButton();
				ivjUIButtonOK.setName("UIButtonOK");
				ivjUIButtonOK.setText(NCLangRes.getInstance().getStrByID("200235", "UPP200235-000036")/* @res "确定" */);
				ivjUIButtonOK.setLocation(37, 100);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonOK;
	}

	/**
	 * 返回 UILabel1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new nc.ui.pub.beans.UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText("差异分析项目");
				ivjUILabel1.setBounds(21, 33, 93, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	/**
	 * 返回 UIRefPane1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	public nc.ui.pub.beans.UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			try {
				// The field is still null at this point, so getDiffItemPane always builds a new
				// pane named mainItem.
				ivjUIRefPane1 = getDiffItemPane("mainItem", ivjUIRefPane1, "差异分析项");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIRefPane1;
	}

	private UIRefPane getDiffItemPane(String name, UIRefPane itemPane, String refnode) {
		try {
			if (itemPane == null) {
				itemPane = new UIRefPane();
				itemPane.setLocation(124, 33);
				itemPane.setSize(new Dimension(120, 20));
				itemPane.setRefNodeName(refnode);
				DiffanalysisTreeRef refmodel = new DiffanalysisTreeRef();
				// Only leaf items can be chosen, because both the tree model and the pane disable
				// selection of non-leaf nodes.
				refmodel.setNotLeafSelectedEnabled(false);
				itemPane.setRefModel(refmodel);
				itemPane.setNotLeafSelectedEnabled(false);
				itemPane.setName(name);
			}
		} catch (Throwable e) {
			// On failure the error is logged and whatever was built so far is returned, which may
			// be null.
			Logger.error(e.getMessage(), e);
		}
		return itemPane;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * 初始化连接。
	 */
	private void initConnections() throws Exception {
		// Both buttons get the same handler, which dispatches by event source.
		getUIButtonOK().addActionListener(ivjEventHandler);
		getUIButtonCancel().addActionListener(ivjEventHandler);
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private nc.ui.pub.beans.UIPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new nc.ui.pub.beans.UIPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// With no layout, every child keeps the location or bounds set in its getter.
				ivjUIDialogContentPane.setLayout(null);
				// Calling getUIDialogContentPane here does not recurse, because the field was
				// already assigned above.
				getUIDialogContentPane().add(getUILabel1(), getUILabel1().getName());
				getUIDialogContentPane().add(getUIRefPane1(), getUIRefPane1().getName());
				getUIDialogContentPane().add(getUIButtonOK(), getUIButtonOK().getName());
				getUIDialogContentPane().add(getUIButtonCancel(), getUIButtonCancel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * <p>
	 * UIButtonCancel 响应事件
	 */
	public void uIButtonCancel_ActionEvents() {
		this.closeCancel();
	}

	/**
	 * <p>
	 * UIButtonOK鼠标响应事件
	 */
	public void uIButtonOK_ActionEvents() {
		// 判断汇总条件选项
		if (getUIRefPane1().getText() == null || getUIRefPane1().getText().length() < 1) {
			// Empty text means nothing was chosen, so the dialog warns and stays open.
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID("200235", "UPP200235-000044")/*
																												 * @res
																												 * "警告"
																												 */,
					"必须选择差异分析项目！");
			return;
		} else if (getUIRefPane1().getRefName() == null || getUIRefPane1().getRefName().length() < 1) {
			// Text alone is not enough: the pane must also report a reference name, or the same
			// warning is shown.
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID("200235", "UPP200235-000044")/*
																												 * @res
																												 * "警告"
																												 */,
					"必须选择差异分析项目！");
			return;
		} else {
			// 确定
			this.closeOK();
		}
	}

	public String getPK_GLOrgBook() {
		if (m_pk_glorgbook == null) {
			// Read once from the client environment's pk_glorgbook value and kept for later calls.
			GlorgbookVO glorgbookvo = (GlorgbookVO) ce.getValue("pk_glorgbook");
			m_pk_glorgbook = glorgbookvo.m_pk_glorgbook;
		}
		return m_pk_glorgbook;
	}
}
