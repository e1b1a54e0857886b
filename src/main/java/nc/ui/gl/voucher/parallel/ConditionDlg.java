/*
 * Dialog that shows a supplied NormalConditionPanel above an OK and Cancel button row. The
 * constructor stores the panel, builds the content lazily through the getters, and then registers
 * the dialog as the listener of both buttons. OK runs the panel's checkCondition. If the check
 * passes, the dialog closes with OK. If it fails, the user chooses to accept, stay or cancel.
 */
package nc.ui.gl.voucher.parallel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIPanel;
import nc.vo.pub.BusinessException;

public class ConditionDlg extends UIDialog implements ActionListener {
	private static final long serialVersionUID = -4959489986015622983L;
	private UIPanel addivjPanel = null;
	private NormalConditionPanel conditionPanel = null;
	private UIPanel addivjCmdPanel = null;
	private JPanel btnPanel = new JPanel();
	private UIButton btnCancel = null;
	private UIButton btnOK = null;

	/**
	 * The panel must be stored before initialize embeds it, and addListener runs last so that the
	 * lazily built buttons already exist.
	 */
	public ConditionDlg(java.awt.Container parent,NormalConditionPanel conditionPanel) {
		super(parent);
		this.conditionPanel = conditionPanel;
		initialize();
		addListener();
	}

	private UIPanel getAddOtherSchPanel() {

		if (addivjPanel == null) {
			try {
				addivjPanel = new UIPanel();
				addivjPanel.setName("AddPanelMany");
				addivjPanel.setLayout(new BorderLayout());
				// "Before" is the BorderLayout line-start constraint, so the condition panel sits
				// at the leading edge and the buttons run along the bottom.
				addivjPanel.add(getCondditionPanel(), "Before");
				addivjPanel.add(getCmdPanel(), "South");
			} catch (java.lang.Throwable e) {
			}
		}
		return addivjPanel;
	}

	private void initialize() {
		try {
			setName("createsch");
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			// getCondditionPanel runs after this during setContentPane, so the condition panel's
			// preferred size becomes this 300 by 150.
			setSize(300, 150);
			String sTitle = "请选择";
			setTitle(sTitle);
			setLocationRelativeTo(null);

			setContentPane(getAddOtherSchPanel());
		} catch (java.lang.Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}

	protected void addListener() {
		getbtnOK().addActionListener(this);
		getbtnCancel().addActionListener(this);
	}

	public UIButton getbtnCancel() {
		if (btnCancel == null) {
			try {
				btnCancel = new UIButton();
				btnCancel.setName("addbtnCancel1");
				btnCancel.setText("取消");
				btnCancel.setSize(40, 30);
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
			}
		}
		return btnCancel;
	}

	public UIButton getbtnOK() {
		if (btnOK == null) {
			try {
				btnOK = new UIButton();
				btnOK.setName("addbtnCancel1");
				btnOK.setText("确定"/*@res "确定"*/);
				btnOK.setSize(40, 30);
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
			}
		}
		return btnOK;
	}

	private UIPanel getCmdPanel() {
		if (addivjCmdPanel == null) {
			try {
				addivjCmdPanel = new UIPanel();
				addivjCmdPanel.setName("cmd");
				// btnPanel is created with the field, and the null check on addivjCmdPanel keeps
				// the buttons from being added twice.
				btnPanel.add(getbtnOK());
				btnPanel.add(getbtnCancel());
				addivjCmdPanel.add(btnPanel);
			} catch (java.lang.Throwable ivjExc) {
				ivjExc.printStackTrace();
			}
		}
		return addivjCmdPanel;
	}

	/**
	 * Not cached: every call re-enables the panel and resets its preferred size to the dialog's
	 * current size.
	 */
	public NormalConditionPanel getCondditionPanel() {
		try {
			conditionPanel.setEnabled(true);
			conditionPanel.setPreferredSize(getSize());
		} catch (Throwable e) {
			
		}
		return conditionPanel;
	}

	public void actionPerformed(ActionEvent event) {
		try {
			// Identity comparison works because the getters return the same cached button each
			// time.
			if (event.getSource() == getbtnCancel()) {
				this.closeCancel();
				return;
			} else if (event.getSource() == getbtnOK()) {
				try {
					// checkCondition may throw any Exception; only BusinessException gets the
					// question below, while other exceptions reach the outer catch.
					conditionPanel.checkCondition();
				} catch (BusinessException e) {
					int res = MessageDialog.showYesNoCancelDlg(this, "询问", e.getMessage()  + "\n是否继续下载？"/* 校验结果信息 */);
					// Yes accepts despite the failed check. No keeps the dialog open. Any other
					// result cancels.
					if(MessageDialog.ID_YES==res){
						this.closeOK();
						return;
					}else if(MessageDialog.ID_NO==res){//不处理
						return;
					}
					this.closeCancel();
					return;
				}
				this.closeOK();
				return;
			}
		} catch (Exception e) {
			// The dialog stays open after this warning.
			MessageDialog.showWarningDlg(this,"提示", e.getMessage());
		}
	}
}
