/*
 * A query dialog that collects print-item filter values (code, name, print object, operator, an
 * include-public flag and a memo) and turns them into a PrintitemVO via getconVO. Each component
 * is built lazily by its getter, and initialize assembles them, registers one shared listener and
 * sizes the window. OK and Cancel both route through IvjEventHandler to the inherited closeOK or
 * closeCancel. The caller then reads the entered values with getconVO. Layout is absolute, and
 * each field's position is taken from the component above it, so the order in which getters first
 * run fixes the layout.
 */
package nc.ui.gl.accbookprint;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbookprint.PrintitemVO;
import nc.vo.pub.lang.UFBoolean;

public class PrintJobQryDlg extends UIDialog {
	
	private UIButton ivjUIButtonCancel = null;
	private UIButton ivjUIButtonOK = null;
	private UIPanel ivjUIDialogContentPane = null;
	private UIPanel ivjUIPanel2 = null;
	/**
	 * One listener instance is registered on the OK button, the Cancel button and the checkbox,
	 * and it tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	//当前环境
	private ClientEnvironment ce = ClientEnvironment.getInstance();
	//pk_glorgbook
	private String m_pk_glorgbook;
	//组件
	private UIPanel ivjQryConditionPanel = null;
	private UILabel labelCode = null;
	private UITextField textFieldCode = null;//印刷项目编码
	private UILabel labelName = null;
	private UITextField textFieldName = null;//印刷项目名称
	private UILabel labelPrintObject = null;
	private GlComboBox comboBoxPrintObject = null;//打印对象
	private UILabel labelUser = null;
	private UIRefPane UIRefPaneUser = null;//操作员－用户
	private UICheckBox cbIncludePublic = null;//包含公有项目
	private UILabel labelMemo = null;
	private UITextField textFieldMemo = null;//备注

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Identity comparison works because each getter caches its component, so it returns
			// the same instance that initConnections registered.
			if (e.getSource() == PrintJobQryDlg.this.getUIButtonOK())
				connEtoC1();
			if (e.getSource() == PrintJobQryDlg.this.getUIButtonCancel())
				connEtoC2();
			// Checkbox clicks reach connEtoC3, whose branch is empty. The checked state matters
			// only when getconVO reads it.
			if (e.getSource() == PrintJobQryDlg.this.getCbIncludePublic())
				connEtoC3(e);
		}
	}

	public PrintJobQryDlg() {
		super();
		initialize();
	}

	/**
	 * Like the no-argument constructor, this one and the three below call initialize(), so the
	 * content pane, listeners and default size are set up.
	 */
	public PrintJobQryDlg(Container parent) {
		super(parent);
		initialize();
	}

	public PrintJobQryDlg(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public PrintJobQryDlg(Frame owner) {
		super(owner);
		initialize();
	}

	public PrintJobQryDlg(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	/**
	 * Any Throwable from the close call goes to handleException, whose body is empty, so it is
	 * discarded without notice.
	 */
	private void connEtoC1() {
		try {
			this.uIButtonOK_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2() {
		try {
			this.uIButtonCancel_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a new VO on every call. Text fields that are null, empty or whitespace-only are left
	 * unset, and other text is trimmed, so "  A01 " becomes "A01". The ispublic flag and
	 * pk_glorgbook are always set, whatever the user entered.
	 */
	public PrintitemVO getconVO() {
		PrintitemVO conVO = new PrintitemVO();
		//印刷项目编码
		if (getTextFieldCode().getText() != null
				&& getTextFieldCode().getText().trim()
						.length() != 0) {
			conVO.setItemcode(getTextFieldCode().getText().trim());
		}
		//印刷项目名称
		if (getTextFieldName().getText() != null
				&& getTextFieldName().getText().trim()
						.length() != 0) {
			conVO.setItemname(getTextFieldName().getText().trim());
		}
		//打印对象
		if (getComboBoxPrintObject().getSelectedIndex() != 0) {
			conVO.setPrintobjectcode(getComboBoxPrintObject()
					.getSelectedUserData().toString());
		}
		//操作员－用户
		if ((getUIRefPaneUser().getRefPK() != null)) {
			String pk_user = getUIRefPaneUser().getRefPK();
			Vector v_user = new Vector();
			v_user.addElement(pk_user);

			conVO.setV_user(v_user);
		}
		//包含公有项目
		if (getCbIncludePublic().isSelected()) {
			conVO.setIspublic(new UFBoolean(true));
		} else {
			conVO.setIspublic(new UFBoolean(false));
		}
		//备注
		if (getTextFieldMemo().getText() != null
				&& getTextFieldMemo().getText().trim()
						.length() != 0) {
			conVO.setMemo(getTextFieldMemo().getText().trim());
		}
		//pk_glorgbook
		conVO.setPk_glorgbook(getPK_GLOrgBook());

		return conVO;
	}

	private UIButton getUIButtonCancel() {
		if (ivjUIButtonCancel == null) {
			try {
				ivjUIButtonCancel = new UIButton();
				ivjUIButtonCancel.setName("UIButtonCancel");
				ivjUIButtonCancel.setText(NCLangRes.getInstance().getStrByID(
						"200235", "UPP200235-000023"));/* @res "取消" */
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonCancel;
	}

	private UIButton getUIButtonOK() {
		if (ivjUIButtonOK == null) {
			try {
				ivjUIButtonOK = new UIButton();
				ivjUIButtonOK.setName("UIButtonOK");
				ivjUIButtonOK.setText(NCLangRes.getInstance().getStrByID(
						"200235", "UPP200235-000036"));/* @res "确定" */
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIButtonOK;
	}

	private UIPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new UIPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(new java.awt.BorderLayout());
				// The field was assigned a few lines earlier, so this nested getter call returns
				// the same panel rather than building a second one.
				getUIDialogContentPane().add(getQryConditionPanel(),
						java.awt.BorderLayout.CENTER);
				getUIDialogContentPane().add(getUIPanel2(),
						java.awt.BorderLayout.SOUTH);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}
	private UIPanel getUIPanel2() {
		if (ivjUIPanel2 == null) {
			try {
				ivjUIPanel2 = new UIPanel();
				ivjUIPanel2.setName("UIPanel2");
				getUIPanel2().add(getUIButtonOK(), getUIButtonOK().getName());
				getUIPanel2().add(getUIButtonCancel(),
						getUIButtonCancel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel2;
	}

	/**
	 * Its body is empty, so every exception caught in this class ends here and is dropped.
	 */
	private void handleException(Throwable exception) {
	}
	private void initConnections() throws Exception {
		getUIButtonOK().addActionListener(ivjEventHandler);
		getUIButtonCancel().addActionListener(ivjEventHandler);
		getCbIncludePublic().addActionListener(ivjEventHandler);
	}
	/**
	 * The content pane is built first, and building it creates every field through
	 * getQryConditionPanel. Listeners are attached only after that, and the size is set last.
	 */
	private void initialize() {
		try {
			setName("CashFlowQueryQ");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			setContentPane(DlgComponent.getMainDlgPanel(getUIDialogContentPane(), new UIButton[] {getUIButtonOK(),getUIButtonCancel()}));
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The checkbox starts checked, so getconVO reports ispublic as true unless the user clears
		// it.
		this.getCbIncludePublic().setSelected(true);
		// Width and height are derived from the memo field, which is the bottom-most component.
		this.setSize(getDlgWidth(getTextFieldMemo()),getDlgHeight(getTextFieldMemo()));
	}

	/**
	 * Standalone launcher that makes the dialog modal and exits the JVM when the window closes.
	 */
	public static void main(String[] args) {
		try {
			PrintJobQryDlg aCashFlowQueryQ;
			aCashFlowQueryQ = new PrintJobQryDlg();
			aCashFlowQueryQ.setModal(true);
			aCashFlowQueryQ.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// For a modal dialog, show blocks until the dialog is hidden, so the inset resize and
			// setVisible below run only afterwards.
			aCashFlowQueryQ.show();
			java.awt.Insets insets = aCashFlowQueryQ.getInsets();
			aCashFlowQueryQ.setSize(aCashFlowQueryQ.getWidth() + insets.left
					+ insets.right, aCashFlowQueryQ.getHeight() + insets.top
					+ insets.bottom);
			aCashFlowQueryQ.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	public void uIButtonCancel_ActionEvents() {
		this.closeCancel();
	}

	public void uIButtonOK_ActionEvents() {
		this.closeOK();
	}
	/**
	 * 获得PK_GLOrgBook,如果为空则取客户端环境中的主账簿PK
	 * 
	 * @return PK
	 */
	public String getPK_GLOrgBook() {
		// The first call reads the GlorgbookVO stored under "pk_glorgbook" and caches its PK. The
		// cast and field access need that entry to exist and to be a GlorgbookVO. A value set
		// earlier is returned unchanged.
		if (m_pk_glorgbook == null) {
			//主账簿
			m_pk_glorgbook = ((GlorgbookVO) ce.getValue("pk_glorgbook")).m_pk_glorgbook;
		}
		return m_pk_glorgbook;
	}

	private UIPanel getQryConditionPanel() {
		if (ivjQryConditionPanel == null) {
			try {
				// 印刷项目编码
				labelCode = new UILabel();
				labelCode.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000555"));/*@res "印刷项目编码"*/
				// Each label's y comes from getYByBefore applied to the label above it, which
				// stacks the labels into rows starting at the empty-area origin.
				labelCode.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getEmptyY());
				// 印刷项目名称
				labelName = new UILabel();
				labelName.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000556"));/*@res "印刷项目名称"*/
				labelName.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getYByBefore(labelCode));
				// 打印对象
				labelPrintObject = new UILabel();
				labelPrintObject.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000557"));/*@res "打印对象"*/
				labelPrintObject.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getYByBefore(labelName));
				// 操作员-用户
				labelUser = new UILabel();
				labelUser.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000559"));/*@res "操作员-用户"*/
				labelUser.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getYByBefore(labelPrintObject));
				// 备注
				labelMemo = new UILabel();
				labelMemo.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000422"));/*@res "备注"*/
				// The memo label sits below the checkbox. Calling getCbIncludePublic here first
				// creates the chain of checkbox, user ref, combo box, name field and code field,
				// because each one positions itself below the one before. All of them take their x
				// from labelCode, so this call must come after labelCode exists.
				labelMemo.setBoundsAutoSize(CompConsts.getEmptyX(),CompConsts.getYByBefore(getCbIncludePublic()));
				
				ivjQryConditionPanel = new UIPanel();
				ivjQryConditionPanel.setName("QryConditionPanel");
				// With no layout manager, the setBounds values alone decide where components
				// appear.
				ivjQryConditionPanel.setLayout(null);

				ivjQryConditionPanel.add(labelCode, null);
				ivjQryConditionPanel.add(getTextFieldCode(), null);
				ivjQryConditionPanel.add(labelName,null);
				ivjQryConditionPanel.add(getTextFieldName(), null);
				ivjQryConditionPanel.add(labelPrintObject, null);
				ivjQryConditionPanel.add(getComboBoxPrintObject(),null);
				ivjQryConditionPanel.add(labelUser, null);
				ivjQryConditionPanel.add(getUIRefPaneUser(), null);
				ivjQryConditionPanel.add(getCbIncludePublic(), null);
				ivjQryConditionPanel.add(labelMemo, null);
				ivjQryConditionPanel.add(getTextFieldMemo(), null);
				
				// The panel is given the same width and height that initialize later applies to
				// the dialog.
				ivjQryConditionPanel.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(),getDlgWidth(getTextFieldMemo()),getDlgHeight(getTextFieldMemo()));
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQryConditionPanel;
	}

	private UITextField getTextFieldCode() {
		if (textFieldCode == null) {
			textFieldCode = new UITextField();
			// An x offset of 0 past labelCode places every input field in one column to the right
			// of the labels.
			textFieldCode.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getEmptyY(),CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
		}
		return textFieldCode;
	}

	private UITextField getTextFieldName() {
		if (textFieldName == null) {
			textFieldName = new UITextField();
			textFieldName.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getYByBefore(getTextFieldCode()),CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
		}
		return textFieldName;
	}

	private GlComboBox getComboBoxPrintObject() {
		if (comboBoxPrintObject == null) {
			comboBoxPrintObject = new GlComboBox();
			comboBoxPrintObject.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getYByBefore(getTextFieldName()),
					CompConsts.getSelWidth("三栏式明细账"), CompConsts.getTextHeight()); //设置宽度 
			// The blank first entry with user data "all" stands for no filter. getconVO recognizes
			// it only by its index, 0, so it must stay first.
			comboBoxPrintObject.addItem("", "all");
			comboBoxPrintObject.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000534"), "generalbook");/* @res "总账" */
			comboBoxPrintObject.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000309"), "detailbook");/* @res "明细账" */
			comboBoxPrintObject.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000332"), "diarybook");
			comboBoxPrintObject.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000295"), "assdetail");/* @res "辅助明细表" */
			comboBoxPrintObject.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000170"), "assbalance");
		}
		return comboBoxPrintObject;
	}

	private UIRefPane getUIRefPaneUser() {
		if (UIRefPaneUser == null) {
			UIRefPaneUser = new UIRefPane();
			UIRefPaneUser.setName("RefOperator");
			UIRefPaneUser.setRefNodeName("权限操作员");
			UIRefPaneUser.setAdjustHight(true);
			UIRefPaneUser.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getYByBefore(getComboBoxPrintObject()),CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
			// Single selection keeps getRefPK to one PK, which getconVO wraps in a one-element
			// Vector.
			UIRefPaneUser.setMultiSelectedEnabled(false);
		}
		return UIRefPaneUser;
	}

	private UICheckBox getCbIncludePublic() {
		if (cbIncludePublic == null) {
			cbIncludePublic = new UICheckBox();
			cbIncludePublic.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000644"));/* @res "包含公有项目" */
			// The width fits the checkbox's own label text, so the text must be set before this
			// line.
			cbIncludePublic.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getYByBefore(getUIRefPaneUser()),CompConsts.getCbxTxtWidth(cbIncludePublic.getText()), CompConsts.getTextHeight());
		}
		return cbIncludePublic;
	}
	private UITextField getTextFieldMemo() {
		if (textFieldMemo == null) {
			textFieldMemo = new UITextField();
			// Placed below the checkbox, so the memo field ends up as the lowest component, which
			// initialize relies on for sizing.
			textFieldMemo.setBounds(CompConsts.getXByBefore(labelCode,0), CompConsts.getYByBefore(getCbIncludePublic()),CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());
		}
		return textFieldMemo;
	}
	
	
	private void connEtoC3(ActionEvent e) {
		try {
			// The branch body is empty, so the click changes nothing beyond the checkbox's own
			// selected state.
			if(e.getSource().equals(this.getCbIncludePublic())){
				
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
