/*
 * Asks the user to pick an accounting period from a reference pane bound to the client's current
 * org book, then returns the chosen year and period through getters after OK. Components are built
 * lazily. initialize installs the content pane, which creates the label, the reference pane and
 * the button panel and then resizes the dialog. OK closes the dialog only when a non-blank period
 * is selected; Cancel closes it directly.
 */
package nc.ui.gl.voucher.dlg;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.WindowConstants;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.glref.AccperiodRefModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;

/**
 * 对帐询问对话框
 */
public class BalancePeriodDialog extends UIDialog {
	private UIButton ivjBnCancel = null; // 对帐询问对话框取消按钮

	private UIButton ivjBnOK = null; // 对帐询问对话框确认按钮

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JPanel ivjUIDialogContentPane = null;

	private UIRefPane ivjUIRefPane1 = null;

	/**
	 * Dispatches by comparing the event source with the cached buttons returned by the lazy
	 * getters.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == BalancePeriodDialog.this.getBnOK())
				connEtoC1(e);
			if (e.getSource() == BalancePeriodDialog.this.getBnCancel())
				connEtoC2(e);
		}
	}

	private UILabel ivjUILabel1 = null;

	public BalancePeriodDialog(Container parent) {
		super(parent);
		initialize();
	}

	public BalancePeriodDialog(Container parent, String title) {
		super(parent, title);
		initialize();
	}

	public BalancePeriodDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public BalancePeriodDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		this.closeCancel();
	}

	/**
	 * When the period is blank the method returns without closing, so the dialog stays open.
	 */
	public void bnOK_ActionPerformed(ActionEvent actionEvent) {
		// 只有选定了对帐期间才关闭
		if (getBalancePeriod() != null
				&& getBalancePeriod().trim().length() != 0) {
			this.closeOK();
			return;
		}
	}

	private void connEtoC1(ActionEvent arg1) {
		try {
			this.bnOK_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The period is column 1 of the first selected row and the year, read by getBalanceYear, is
	 * column 0; both are trimmed. Both methods need at least one selected row.
	 */
	public String getBalancePeriod() {
		return ((Vector) this.getUIRefPane1().getSelectedData().get(0)).get(1)
				.toString().trim();
	}

	public String getBalanceYear() {
		return ((Vector) this.getUIRefPane1().getSelectedData().get(0)).get(0)
				.toString().trim();
	}

	private UIButton getBnCancel() {
		if (ivjBnCancel == null) {
			try {
				ivjBnCancel = new UIButton();
				ivjBnCancel.setName("BnCancel");
				ivjBnCancel.setText(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000157"));// 返回
				ivjBnCancel.setBounds(180, 10, 80, 28);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBnCancel;
	}

	private UIButton getBnOK() {
		if (ivjBnOK == null) {

			ivjBnOK = new UIButton();
			ivjBnOK.setName("SpeBtn_Red");
			ivjBnOK.setText(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000158")); // 确定
			ivjBnOK.setBounds(270, 10, 80, 28);
		}
		return ivjBnOK;
	}

	/**
	 * Returns the reference pane's a.endmonth value, cast to String.
	 */
	public String getEndPeriod() {
		return (String) this.getUIRefPane1().getRefValue("a.endmonth");
	}

	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {

				ivjUIDialogContentPane = new JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				ivjUIDialogContentPane.add(getUILabel1(), getUILabel1()
						.getName());
				ivjUIDialogContentPane.add(getUIRefPane1(), getUIRefPane1()
						.getName());
				UIPanel btnpan = new UIPanel();
				// Sizes the dialog from the reference pane. initialize calls setSize(360, 176)
				// before installing this pane, so this computed size replaces the fixed one.
				int width = getDlgWidth(getUIRefPane1());
				int height = getDlgHeight(getUIRefPane1());
				this.setSize(width, height);

				// The button panel is laid out against the reference pane, which is passed as both
				// controls because it is the only input.
				btnpan = DlgComponent.getDlgOKPanel(getUIRefPane1(),
						getUIRefPane1(), getBnOK(), getBnCancel());
				ivjUIDialogContentPane.add(btnpan);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjUIDialogContentPane;
	}

	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000190"));// 对帐期间
				ivjUILabel1.setBoundsAutoSize(CompConsts.getEmptyX(),
						CompConsts.getEmptyY());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UIRefPane getUIRefPane1() {
		if (ivjUIRefPane1 == null) {
			try {

				ivjUIRefPane1 = new UIRefPane();
				ivjUIRefPane1.setName("UIRefPane1");
				ivjUIRefPane1.setBounds(CompConsts.getXByBefore(getUILabel1(),
						0), CompConsts.getEmptyY(), CompConsts
						.getTextFieldWidth(), CompConsts.getTextHeight());
				// The period model is keyed by the glbook PK of the org book that
				// VoucherDataCenter reports for the client, so the periods listed belong to that
				// book. If the lookup throws, the trace is printed and the pane is left without a
				// model.
				ivjUIRefPane1
						.setRefModel(new AccperiodRefModel(
								BDGLOrgBookAccessor
										.getGlOrgBookVOByPrimaryKey(
												VoucherDataCenter
														.getClientPk_orgbook())
										.getPk_glbook()));

			} catch (Throwable ivjExc) {
				ivjExc.printStackTrace();
				handleException(ivjExc);
			}
		}
		return ivjUIRefPane1;
	}

	/**
	 * The body is empty, so exceptions routed here are discarded.
	 */
	private void handleException(Throwable exception) {
	}

	private void initConnections() throws Exception {
		this.getBnOK().addActionListener(ivjEventHandler);
		this.getBnCancel().addActionListener(ivjEventHandler);
	}

	/**
	 * The fixed size set here is replaced when setContentPane builds the pane and computes its own
	 * size. initConnections runs afterwards, when both buttons already exist.
	 */
	private void initialize() {
		try {
			this.setName("BalancePeriodDialog");
			this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.setSize(360, 176);
			this.setContentPane(getUIDialogContentPane());
			initConnections();
			this.setTitle(NCLangRes.getInstance().getStrByID("2002100555",
					"UPP2002100555-000031"));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Passes the year to the reference model's setyear.
	 */
	public void setYear(String year) {
		((nc.ui.bd.period.AccperiodRefModel) this.getUIRefPane1().getRefModel())
				.setyear(year);
	}
}
