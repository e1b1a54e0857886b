/*
 * A voucher-adjustment panel: it puts a ListUI table in the center, wires a ListModel to it, and
 * turns toolbar button clicks into calls on the model (query, adjust, insert a voucher number,
 * print, reference updates). Dialogs are built lazily on first use and the same instance is reused
 * afterwards. Button handlers preset or read the org book, year and period through
 * VoucherDataCenter and gather parameters through modal dialogs. Business errors and other
 * exceptions end as an error message on the panel. Three adjustment buttons start hidden and
 * appear only after ten clicks on the table and the input "debug".
 */
package nc.ui.gl.voucheradjust;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.gl.voucher.dlg.AdjustQueryDialog;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.ToftPanel;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;

public class ListView extends ToftPanel {
	private ListUI ivjListUI1 = null;
	ConformDialog m_ConformDialog;
	AdjustNoDialog m_AdjustNoDialog;
	AdjustQueryDialog m_AdjustQueryDialog;
	/**
	 * Built once in initButtons with all eight buttons in toolbar order; each button's tag is set
	 * to its own name.
	 */
	private ButtonObject[] m_arryCurrentButtons;
	// 查询
	private ButtonObject m_qryButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000242"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000242"), 2, "查询");

	// 整理
	private ButtonObject m_adjustButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000515"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000515"), 2, "整理");
	// 凭证操作员按照当前操作员刷新的按钮
	private ButtonObject m_userAdjustButton = new ButtonObject(
			NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
					"UPP2002gl55-000359"), NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("2002gl55", "UPP2002gl55-000359"), 2,
			"凭证操作员参照更新");

	/**
	 * Hidden by initButtons; once revealed, it calls adjustoppsubj with no confirmation step.
	 */
	private ButtonObject m_oppsubjButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000516"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000516"), 2, "调整对方科目");

	/**
	 * Hidden by initButtons; once revealed, it asks yes/no before calling adjustass.
	 */
	private ButtonObject m_assButton = new ButtonObject(NCLangRes.getInstance()
			.getStrByID("20021005", "UPP20021005-000517"), NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000517"), 2,
			"调整辅助核算（当前状态）");

	private ButtonObject m_maxassButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000518"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000518"), 2, "调整辅助核算（最大模式）");

	// 打印
	private ButtonObject m_printButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPP20021005-000012"),
			NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000012"), 2, "打印");

	// 调整凭证号的按钮
	private ButtonObject m_adjustNoButton = new ButtonObject(NCLangRes
			.getInstance().getStrByID("20021005", "UPT2002100573-900037"),
			NCLangRes.getInstance()
					.getStrByID("20021005", "UPT2002100573-900037"), 2,
			"调整凭证号");

	/**
	 * Created lazily by getListModel; if the constructor throws, the error is only logged and the
	 * field stays null.
	 */
	private ListModel ivjListModel = null;

	/**
	 * Only mouseClicked acts, and only for clicks whose source is the list UI; the other four
	 * mouse events do nothing.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ListView.this.getListUI1())
				connEtoC1(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * ListView 构造子注解。
	 */
	public ListView() {
		super();
		initialize();
	}

	/**
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		// Any Throwable from the click handler is logged here instead of reaching the AWT event
		// thread.
		try {
			listUI1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Creates the dialog on the first call and returns the same instance after that; if
	 * construction throws, the field stays null and the next call tries again.
	 */
	private AdjustQueryDialog getAdjustQueryDialog() {
		if (m_AdjustQueryDialog == null) {
			try {
				m_AdjustQueryDialog = new AdjustQueryDialog(this);
				m_AdjustQueryDialog.setName("AdjustQueryDialog1");
				m_AdjustQueryDialog
						.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return m_AdjustQueryDialog;
	}

	private ConformDialog getConformDialog() {
		if (m_ConformDialog == null) {
			try {
				m_ConformDialog = new ConformDialog(this);
				m_ConformDialog.setName("ConformDialog1");
				m_ConformDialog
						.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return m_ConformDialog;
	}

	private AdjustNoDialog getAdjustNoDialog() {
		if (m_AdjustNoDialog == null) {
			try {
				m_AdjustNoDialog = new AdjustNoDialog(this);
				m_AdjustNoDialog.setName("m_AdjustNoDialog");
				m_AdjustNoDialog
						.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return m_AdjustNoDialog;
	}

	/**
	 * @return nc.ui.gl.voucheradjust.ListModel
	 */
	private ListModel getListModel() {
		if (ivjListModel == null) {
			try {
				ivjListModel = new nc.ui.gl.voucheradjust.ListModel();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjListModel;
	}

	private nc.ui.gl.voucheradjust.ListUI getListUI1() {
		if (ivjListUI1 == null) {
			try {
				ivjListUI1 = new nc.ui.gl.voucheradjust.ListUI();
				ivjListUI1.setName("ListUI1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjListUI1;
	}

	/**
	 * @return java.lang.String
	 */
	public String getTitle() {
		return nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000519");
	}

	/**
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Logs a marker line at debug level and prints the stack trace to standard output without
		// rethrowing, so the caller carries on in whatever state it reached.
		nc.bs.logging.Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Tags are assigned only on the first call, but visibility is reset and the array is
	 * republished through setButtons on every call.
	 */
	private void initButtons() {
		if (m_arryCurrentButtons == null) {
			m_arryCurrentButtons = new nc.ui.pub.ButtonObject[] { m_qryButton,
					m_oppsubjButton, m_adjustButton, m_assButton,
					m_maxassButton, m_printButton, m_userAdjustButton,
					m_adjustNoButton };
			for (int i = 0; i < m_arryCurrentButtons.length; i++) {
				m_arryCurrentButtons[i].setTag(m_arryCurrentButtons[i]
						.getName());
			}
		}
		// These three start hidden; calling initButtons again would hide them even after the debug
		// reveal.
		m_assButton.setVisible(false);
		m_maxassButton.setVisible(false);
		m_oppsubjButton.setVisible(false);
		setButtons(m_arryCurrentButtons);
	}

	/**
	 * 初始化类关系。
	 */
	private void initConnections() throws java.lang.Exception {
		// Only mouse clicks on the list UI are routed, and they go to listUI1_MouseClicked through
		// connEtoC1.
		this.getListUI1().addMouseListener(ivjEventHandler);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("ListView");
			setSize(774, 419);
			add(getListUI1(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs after the try block, so the model gets the UI even if adding the component or
		// connecting listeners failed.
		getListModel().setListUI(getListUI1());
		initButtons();

		// The ListUI listens for the model's property changes, which is how query and adjust
		// results reach the table.
		getListModel().addPropertyChangeListener(getListUI1());

		// For any corporation other than "0001", the GlorgbookVO stored under "pk_glorgbook"
		// supplies the name shown in the status bar; postInit repeats the same step.
		if (!this.getClientEnvironment().getCorporation().getPk_corp().equals(
				"0001")) {
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getGlorgbookname();
			this.updateStatusBarAccountMsg(orgbookname);
		}
	}

	/**
	 * 十次点击后输入 "debug" 可显示隐藏的调整按钮。
	 */
	public void listUI1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Matches exactly ten: a rapid run of clicks raises the count once to 10, and the eleventh
		// click no longer matches.
		if (mouseEvent.getClickCount() == 10) {
			// A null result, which the check below treats as cancel, leaves the buttons as they
			// are.
			Object o = MessageDialog.showInputDlg(this, "", "", "");
			if (o != null) {
				if (o.toString().equals("debug")) {
					m_assButton.setVisible(true);
					m_maxassButton.setVisible(true);
					m_oppsubjButton.setVisible(true);
					// updateButtons is needed so the toolbar picks up the changed visibility.
					updateButtons();
				}
			}
		}
	}

	/**
	 * onButtonClicked 方法注解。
	 */
	public void onButtonClicked(nc.ui.pub.ButtonObject bo) {

		try {
			// Before the dialog opens, it is preset with the client's current org book, year and
			// period.
			if (bo == m_qryButton) {
				getAdjustQueryDialog().setPk_orgbook(
						VoucherDataCenter.getClientPk_orgbook());
				this.getAdjustQueryDialog().setYear(
						VoucherDataCenter.getClientYear());
				this.getAdjustQueryDialog().setPeriod(
						VoucherDataCenter.getClientPeriod());

				// 弹成对话框
				if (getAdjustQueryDialog().showModal() == UIDialog.ID_OK) {
					String pk_glorgbook = getAdjustQueryDialog()
							.getPk_orgbook();

					String pk_corp = BDGLOrgBookAccessor
							.getPk_corp(pk_glorgbook);
					String loginCorp = ClientEnvironment.getInstance()
							.getCorporation().getPk_corp();

					// If the chosen org book belongs to another corporation, the user must
					// confirm; cancelling returns before the success hint is shown.
					if (!loginCorp.equals(pk_corp)) {
						int retNum = MessageDialog
								.showOkCancelDlg(
										this.getListUI1(),
										"提示",
										"查询的主体账簿不属于当前登陆公司，凭证整理可能会影响其他公司数据，且该功能是不可逆操作， 因此请慎用，是否继续？");
						if (retNum != MessageDialog.ID_OK) {
							return;
						}
					}

					// Every query argument is read fresh from the dialog, so it matches the org
					// book that was checked above.
					getListModel().query(
							getAdjustQueryDialog().getPk_orgbook(),
							getAdjustQueryDialog().getYear(),
							getAdjustQueryDialog().getPeriod(),
							getAdjustQueryDialog().getPk_vouchertype(),
							getAdjustQueryDialog().getVouchertype());
				}

			} else if (bo == m_adjustButton) {
				if (getConformDialog().showModal() == UIDialog.ID_OK) {
					// Type 1 passes the dialog's begin and end numbers; every other type passes
					// nulls for both.
					if (getConformDialog().getSelectedType() == 1) {
						// 输入凭证号
						getListModel().adjust(
								getConformDialog().getSelectedType(),
								getConformDialog().getBeginNo(),
								getConformDialog().getEndNo());
					} else {
						getListModel().adjust(
								getConformDialog().getSelectedType(), null,
								null);
					}
				}
			} else if (bo == m_adjustNoButton) {
				// 获取当前选中的凭证
				int selectRow = this.getListUI1().getUITablePane1().getTable()
						.getSelectedRow();
				// getSelectedRow returns -1 when no row is selected, and the dialog is then never
				// opened.
				if (selectRow == -1) {
					MessageDialog.showWarningDlg(this.getListUI1(), "提示",
							"请选择需要调整的凭证");
					return;
				}
				if (getAdjustNoDialog().showModal() == UIDialog.ID_OK) {
					Integer no = getAdjustNoDialog().getBeginNo();
					if (no == null) {
						MessageDialog.showWarningDlg(this.getListUI1(), "提示",
								"请检查要调整的凭证号，不允许为空");
						return;
					}
					// For example 0 or -3 is rejected with a warning, while 5 goes on to
					// insertVoucherNo.
					if (no.intValue() <= 0) {
						MessageDialog.showWarningDlg(this.getListUI1(), "提示",
								"请检查要调整的凭证号，必须为正整数");
						return;
					}
					// Column 8 of the table model at the selected row is read as the voucher's
					// primary key string.
					String pk_voucher = (String) this.getListUI1()
							.getTablemodel().getValueAt(selectRow, 8);
					getListModel().insertVoucherNo(no, pk_voucher);
				}
			} else if (bo == m_printButton) {
				getListModel().print();
			} else if (bo == m_oppsubjButton) {
				// 设置对方科目
				getListModel().adjustoppsubj();
			} else if (bo == m_assButton) {
				// 设置辅助核算
				String msg = nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000520");
				// The confirmation text is three resource strings joined in order; the third is
				// shared with the maximum-mode branch.
				msg += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000521");
				msg += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000522");
				int r = MessageDialog.showYesNoDlg(this, nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20021005",
								"UPP20021005-000110"), msg);
				if (r == MessageDialog.ID_YES)
					getListModel().adjustass();
			} else if (bo == m_maxassButton) {
				// 设置辅助核算
				String msg = nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20021005", "UPP20021005-000523");
				msg += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000524");
				msg += nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005",
						"UPP20021005-000522");
				int r = MessageDialog.showYesNoDlg(this, nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20021005",
								"UPP20021005-000110"), msg);
				if (r == MessageDialog.ID_YES)
					getListModel().adjustassmax();
			} else if (bo == m_userAdjustButton) {
				// 获取参数
				Integer voucherusermethod = GLParaDataCacheUseUap
						.getVoucherUserMethod(VoucherDataCenter
								.getClientPk_orgbook());
				// Only a method value of 1 leads to adjustUser, and only after a yes answer; any
				// other value shows a hint instead. A null value would throw and be caught by the
				// generic handler below.
				if (voucherusermethod.intValue() == 1) {
					String msg = NCLangRes4VoTransl.getNCLangRes().getStrByID(
							"2002gl55", "UPP2002gl55-000360");
					int r = MessageDialog.showYesNoDlg(this, nc.ui.ml.NCLangRes
							.getInstance().getStrByID("20021005",
									"UPP20021005-000110"), msg);
					if (r == MessageDialog.ID_YES)
						getListModel().adjustUser(
								VoucherDataCenter.getClientPk_orgbook());
				} else {
					MessageDialog.showHintDlg(this, NCLangRes4VoTransl
							.getNCLangRes().getStrByID("2002gl55",
									"UPP2002gl55-000293"),
							NCLangRes4VoTransl.getNCLangRes().getStrByID(
									"2002gl55", "UPP2002gl55-000361"));
				}
			} else {
				// Buttons not handled above return without the success hint.
				return;
			}
			// Reached after every handled branch that does not return early, including when the
			// user cancels a dialog or answers no.
			showHintMessage(NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000525"));

		} catch (GlBusinessException e) {
			// Business exceptions show only their message; any other exception also prints its
			// stack trace first.
			this.showErrorMessage(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			this.showErrorMessage(e.getMessage());
		}

	}

	/**
	 * Repeats the status-bar org book update from initialize with the same corporation check.
	 */
	protected void postInit() {
		if (!this.getClientEnvironment().getCorporation().getPk_corp().equals(
				"0001")) {
			String orgbookname = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getGlorgbookname();
			this.updateStatusBarAccountMsg(orgbookname);
		}
	}
}
