/*
 * Shows a modal query dialog for a general-ledger detail book and turns its widget state into a
 * GlQueryVO. The user picks an account book, a period range or a date range, subjects, a currency
 * and voucher-inclusion options. Widgets are built lazily by getters that place each one relative
 * to the one above it, so calling any getter first builds everything it depends on.
 * IvjEventHandler sends widget events through connEtoC wrappers to the handler methods, and those
 * wrappers log any exception. For saved conditions, getVector writes the query as a positional
 * Vector, convertVecToQueryVo reads it back by the same indexes, and setQueryDlg restores the
 * widgets through the MyAccountPanel callbacks.
 */
package nc.ui.gl.detailbooks;

import java.util.Vector;

import javax.swing.UIManager;

import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Accperiod;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.accbook.DateChooser;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * A fixed-size dialog whose controls all use absolute bounds. bnOk_ActionPerformed checks the
 * input and closes with OK, after which callers read the result through getqryVO, getQryVector or
 * getVector.
 */
@SuppressWarnings("deprecation")
public class DetailQryDlg extends nc.ui.pub.beans.UIDialog implements
		nc.ui.pub.beans.UIDialogListener, IPrintCenterQryDialog,
		MyAccountListener {
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnOk = null;
	private UICheckBox ivjckRealTimeVoucher = null;
	private UICheckBox ivjckShowZeroAmount = null;
	private UICheckBox ivjckUntallied = null;
	private DateChooser ivjDateChooser = null;
	private YearPeriodDatePane ivjPeriodChooser = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel1 = null;
	/**
	 * A single handler instance registered by initConnections on every event source; it tells
	 * sources apart by object identity.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UILabel ivjLabel = null;
	private UIRadioButton ivjrbDate = null;
	private UIRadioButton ivjrbPeriod = null;
	/**
	 * Set by initCurrTypeData from the chosen book's currency system and copied into the query by
	 * getqryVO, so it follows the most recently loaded book.
	 */
	private boolean isLocalFrac = false;
	private GlComboBox ivjCurrType = null;
	private nc.ui.pub.beans.UILabel ivjUILabel11 = null;
	private UICheckBox ivjckSettlementInfo = null;

	private SubjChooser ivjSubjChooser = null;
	/**
	 * A subject filter passed to the SubjChooser when it is built; when it is non-null, initialize
	 * also shows the date-type panel.
	 */
	private String wherePart;
	private UIPanel ivjUIPanel1 = null;
	private UIComboBox ivjcbDateType = null;
	private UILabel ivjUILabel12 = null;
	private UILabel ivjUILabel121 = null;
	private UIPanel ivjUIPanel11 = null;

	private GlQueryVO ivjqryVO = null;
	private UIPanel UIPanel = null;
	private UIRefPane UIRefPane = null;
	private UIPanel UIPanel1 = null;
	private UIPanel UIPanel2 = null;
	private UIPanel UIPanel3 = null;
	private UICheckBox CheckBoxErrorVoucher = null;
	private SubjVerChooser subjVerChooser = null;
	private UIPanel UIPTree = null;
	/**
	 * Holds the query-template condition taken from the last MyAccountDef given to setCondition.
	 */
	private Object colms = null;

	/**
	 * Routes Swing, reference-pane and subject-version events to the dialog's connEtoC wrappers or
	 * handlers, matching on the event source.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.ItemListener, ValueChangedListener,
			SubjectVersionListener {
		public void valueChanged(ValueChangedEvent event) {
			if (event.getSource() == DetailQryDlg.this.getUIRefPaneBookOrg())
				DetailQryDlg.this.connEtoC5(event);
		};

		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DetailQryDlg.this.getrbPeriod())
				DetailQryDlg.this.connEtoC1(e);
			if (e.getSource() == DetailQryDlg.this.getrbDate())
				DetailQryDlg.this.connEtoC2(e);
			if (e.getSource() == DetailQryDlg.this.getbnOk())
				DetailQryDlg.this.connEtoC3(e);
			if (e.getSource() == DetailQryDlg.this.getbnCancel())
				DetailQryDlg.this.connEtoC4(e);
			else if (e.getSource() == DetailQryDlg.this.getCkErrorVoucher()
					|| e.getSource() == DetailQryDlg.this.getckUntallied()) {
				DetailQryDlg.this.connEtoC15(e);
			}
		};

		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == DetailQryDlg.this.getcbDateType())
				DetailQryDlg.this.connEtoC6(e);
		};

		public void subjectVersionChanged(SubjectVersionEvent e) {
			if (e.getSource() == DetailQryDlg.this.getSubjVerChooser())
				DetailQryDlg.this.subjVerChooser_SubjectVersionChanged(e);
		};

	};

	/**
	 * DetailQryDlg 构造子注解。
	 */
	public DetailQryDlg() {
		// Builds the full UI, listeners and default data, with no subject filter, so the date-type
		// panel stays hidden.
		super();
		initialize();
	}

	/**
	 * DetailQryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public DetailQryDlg(java.awt.Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * DetailQryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param subjWherePart
	 *            java.lang.String
	 */
	public DetailQryDlg(java.awt.Container parent, String subjWherePart) {
		super(parent);
		// Must be assigned before initialize, because getSubjChooser reads wherePart when it first
		// builds the chooser and initialize uses it to show the date-type panel.
		wherePart = subjWherePart;
		initialize();
	}

	/**
	 * DetailQryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public DetailQryDlg(java.awt.Frame owner) {
		// Unlike the Container constructors, this one and the next do not call initialize, so no
		// content pane, listeners or data are set up.
		super(owner);
	}

	/**
	 * DetailQryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public DetailQryDlg(java.awt.Frame owner, java.lang.String title) {
		super(owner, title);
	}

	/**
	 * 取消按钮事件
	 */
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	/**
	 * 确定按钮事件，校验查询条件后关闭
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// A null key array from the subject chooser means no subject is selected; the dialog shows
		// an error and stays open.
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000315"),
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000316"));
			return;
		}
		if (getrbPeriod().isSelected()) {
			// The span is measured in whole years only. For example, begin 2019 and end 2021 gives
			// 2, which is then compared with Accperiod.QUERY_YEAR_OVERTWO. A year that is not
			// numeric throws here, and connEtoC3 logs the exception, so the dialog simply stays
			// open after logging it.
			if (Integer.parseInt(getPeriodChooser().getEndyear())
					- Integer.parseInt(getPeriodChooser().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO) {
				MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000315"),
						"跨年仅支持十五年（含十五年）以内的查询！");
				return;
			}
		}
		if (getrbDate().isSelected()) {
			UFDate startDate = new UFDate(getDateChooser().getStartDate());
			UFDate endDate = new UFDate(getDateChooser().getEndDate());
			// Only the calendar years are compared: 2020-01-01 to 2021-12-31 gives 1 and passes,
			// while 2019-12-31 to 2021-01-01 gives 2 and is rejected.
			if (endDate.getYear() - startDate.getYear() > 1) {
				MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000315"),
						"跨年仅支持二年（含二年）以内的查询！");
				return;
			}
		}
		closeOK();
	}

	/**
	 * 日期类型切换事件
	 */
	public void cbDateType_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		// A combo box change fires both a DESELECTED and a SELECTED event; acting only on SELECTED
		// runs this logic once for each change.
		if (itemEvent.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
			// The string compared here is the second item added in getcbDateType. Choosing it
			// forces date mode and locks the period radio until the other item is chosen again.
			if (getcbDateType()
					.getSelectedItem()
					.equals(
							nc.ui.ml.NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000327"))) {
				// 按签字日期查询
				rbDate_ActionPerformed(null);
				getrbPeriod().setEnabled(false);
			} else {
				// 按制单日期查询
				getrbPeriod().setEnabled(true);

			}
		}
	}

	/**
	 * connEtoC1: (rbPeriod.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * DetailQryDlg.rbPeriod_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Each connEtoC wrapper catches Throwable and hands it to handleException, which logs
		// failures in the target handler.
		try {
			this.rbPeriod_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (rbDate.action.actionPerformed(java.awt.event.ActionEvent) --> DetailQryDlg.rbDate_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.rbDate_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) --> DetailQryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> DetailQryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (UIRefPaneBookOrg.valueChanged(nc.ui.pub.beans.ValueChangedEvent)
	 * --> DetailQryDlg.glorgbook_Changed(Lnc.ui.pub.beans.ValueChangedEvent;)V)
	 * 
	 * @param arg1
	 *            nc.ui.pub.beans.ValueChangedEvent
	 */
	private void connEtoC5(nc.ui.pub.beans.ValueChangedEvent arg1) {
		try {
			this.glorgbook_Changed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6: (cbDateType.item.itemStateChanged(java.awt.event.ItemEvent) --> DetailQryDlg.cbDateType_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC6(java.awt.event.ItemEvent arg1) {
		try {
			this.cbDateType_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 账簿变化时刷新币种、科目和期间
	 */
	public void glorgbook_Changed(nc.ui.pub.beans.ValueChangedEvent event) {

		/* 设置币种 */
		String pk_glorgbooks = this.getUIRefPaneBookOrg().getRefPK();
		// Rebuilds the currency list first so that isLocalFrac and the auxiliary-currency entry
		// match the new book before anything else reads them.
		this.initCurrTypeData(pk_glorgbooks);
		/* 刷新科目 */
		getSubjChooser().refreshSubjRefData(pk_glorgbooks);

		/* 刷新期间 */
		getPeriodChooser().refresh(pk_glorgbooks);

		// 基准财务账簿主键
		String newBaseGlorgbook = null;
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// Works out the base book from the selected book and the login book; the subject chooser
		// is refreshed a second time against this base book.
		newBaseGlorgbook = BaseCorpChooser.getPk_BasCorp(
				new String[] { pk_glorgbooks }, pk_loginGlorgbook);

		// When subject versions are on, subjects are loaded for the chosen version's year and
		// period. Otherwise the plain refresh runs again with the base book, and that refresh
		// replaces the one above.
		if (this.getSubjVerChooser().isEnableSubjVer())
			getSubjChooser().refreshMultiVersionData(
					newBaseGlorgbook,
					new String[] { this.getSubjVerChooser().getSubjVerYear(),
							this.getSubjVerChooser().getSubjVerPeriod() });
		else
			getSubjChooser().refreshSubjRefData(newBaseGlorgbook);
	}

	/**
	 * Required by UIDialogListener; closing the dialog needs no extra handling here.
	 */
	public void dialogClosed(nc.ui.pub.beans.UIDialogEvent event) {
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return UIButton
	 */
	private UIButton getbnCancel() {
		// Each lazily built widget follows this pattern: it is created and set up on the first
		// call, any Throwable is only logged, and later calls return the same field.
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000066"));
				ivjbnCancel.setBounds(526, 420, 71, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return UIButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setBounds(new java.awt.Rectangle(422, 420, 75, 22));
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000054"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbDateType 特性值。
	 * 
	 * @return UIComboBox
	 */
	private UIComboBox getcbDateType() {
		if (ivjcbDateType == null) {
			try {
				ivjcbDateType = new UIComboBox();
				ivjcbDateType.setName("cbDateType");
				ivjcbDateType.setBounds(39, 2, 109, 22);
				// The item order matters: cbDateType_ItemStateChanged and getqryVO compare the
				// selection with the second item's text to detect signature-date mode.
				ivjcbDateType
						.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000219"));
				ivjcbDateType
						.addItem(nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000327")/* "签字日期" */);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbDateType;
	}

	/**
	 * 返回 ckRealTimeVoucher 特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckRealTimeVoucher() {
		if (ivjckRealTimeVoucher == null) {
			try {
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher
						.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000210"));
				// Placed to the right of the untallied check box on the same row, so building this
				// box first builds that box and its label.
				ivjckRealTimeVoucher.setBounds(CompConsts.getXByBefore(
						this.getckUntallied(), 1), getckUntallied().getY(),
						CompConsts.getCbxTxtWidth(ivjckRealTimeVoucher
								.getText()), CompConsts.getTextHeight());
				ivjckRealTimeVoucher
						.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}

	/**
	 * 返回 ckSettlementInfo 特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckSettlementInfo() {
		if (ivjckSettlementInfo == null) {
			try {
				ivjckSettlementInfo = new UICheckBox();
				ivjckSettlementInfo.setName("ckSettlementInfo");
				ivjckSettlementInfo.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000328"));
				// Shares the currency row, placed after the zero-amount box, which is itself
				// placed after the currency combo.
				ivjckSettlementInfo.setBounds(CompConsts.getXByBefore(this
						.getckShowZeroAmount(), 1), getckShowZeroAmount()
						.getY(), CompConsts.getSelWidth(ivjckSettlementInfo
						.getText()), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckSettlementInfo;
	}

	/**
	 * 返回 ckShowZeroAmount 特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckShowZeroAmount() {
		if (ivjckShowZeroAmount == null) {
			try {
				ivjckShowZeroAmount = new UICheckBox();
				ivjckShowZeroAmount.setName("ckShowZeroAmount");
				ivjckShowZeroAmount.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000319"));
				ivjckShowZeroAmount.setBounds(CompConsts.getXByBefore(this
						.getCbCurrType(), 1), getCbCurrType().getY(),
						CompConsts.getSelWidth(ivjckShowZeroAmount.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckShowZeroAmount;
	}

	/**
	 * 返回 ckUntallied 特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckUntallied() {
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000320"));
				ivjckUntallied.setBounds(CompConsts.getXByBefore(this
						.getUILabel1(), 1), getUILabel1().getY(), CompConsts
						.getCbxTxtWidth(ivjckUntallied.getText()), CompConsts
						.getTextHeight());
				ivjckUntallied.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}

	/**
	 * 返回 CurrType 特性值。
	 * 
	 * @return GlComboBox
	 */
	private GlComboBox getCbCurrType() {
		if (ivjCurrType == null) {
			try {
				ivjCurrType = new GlComboBox();
				ivjCurrType.setName("CurrType");
				// The width is sized from a fixed sample text rather than from the real items,
				// which initCurrTypeData loads later.
				ivjCurrType.setBounds(CompConsts.getXByBefore(this
						.getUILabel11(), 0), getUILabel11().getY(),
						CompConsts.getSelWidth("所有币种"), CompConsts
								.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCurrType;
	}

	/**
	 * 返回 DateChooser 特性值。
	 * 
	 * @return DateChooser
	 */
	private DateChooser getDateChooser() {
		if (ivjDateChooser == null) {
			try {
				ivjDateChooser = new DateChooser();
				ivjDateChooser.setName("DateChooser");
				// Sits to the right of the date radio button; only the location is set here, and
				// the chooser keeps its own size.
				ivjDateChooser.setLocation(CompConsts.getXByBefore(this
						.getrbDate(), 1), getrbDate().getY());
				ivjDateChooser.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDateChooser;
	}

	/**
	 * 返回 Label 特性值。
	 * 
	 * @return UILabel
	 */
	private UILabel getLabel() {
		if (ivjLabel == null) {
			try {
				ivjLabel = new UILabel();
				ivjLabel.setName("Label");
				ivjLabel.setToolTipText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000329"));
				ivjLabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000285"));
				ivjLabel.setBoundsAutoSize(UIManager
						.getInt("InnerDlg.hEmptyBorder"), UIManager
						.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel;
	}

	/**
	 * 返回 ivjPeriodChooser 特性值。
	 * 
	 * @return YearPeriodDatePane
	 */
	private YearPeriodDatePane getPeriodChooser() {
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new YearPeriodDatePane();
				ivjPeriodChooser.setName("PeriodChooser");
				// Begins where the period radio button ends, on the same row, with the same
				// height.
				ivjPeriodChooser.setBounds(this.getrbPeriod().getX()
						+ this.getrbPeriod().getWidth(), getrbPeriod().getY(),
						CompConsts.getYearPeriodDatePaneNoRtbWidth() - 2,
						getrbPeriod().getHeight());

				// Periods are first loaded for the login book, and the range is then set to that
				// book's current year and month at both ends, so the default query covers a single
				// period.
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPrimaryKey();

				ivjPeriodChooser.refresh(pk_loginGlorgbook);

				ivjPeriodChooser
						.setBeginyear(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodYear());
				ivjPeriodChooser
						.setEndyear(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodYear());
				ivjPeriodChooser
						.setBeginperiod(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodMonth());
				ivjPeriodChooser
						.setEndperiod(((GlorgbookExtVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook"))
								.getPeriodMonth());

				ivjPeriodChooser.setShowMode(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPeriodChooser;
	}

	/**
	 * 根据界面选择生成查询条件
	 * 
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getqryVO() {
		try {
			// Creates a new VO on every call, so a VO returned earlier is not changed by later
			// edits to the dialog.
			ivjqryVO = new GlQueryVO();
			String pk_glorgbook = this.getUIRefPaneBookOrg().getRefPK();

			// 返回的查询结果是否基于期间
			ivjqryVO.setQueryByPeriod(getrbPeriod().isSelected());
			String date;
			if (getrbPeriod().isSelected()) {
				String[] startYP = new String[2];
				startYP[0] = getPeriodChooser().getBeginyear();
				startYP[1] = getPeriodChooser().getBeginperiod();
				ivjqryVO.setUserData(startYP);

				// These are plain string comparisons, so they follow numeric order only when years
				// and periods have the same width, such as four-digit years and two-digit periods.
				String[] startPeriod = GLParaDataCache.getInstance()
						.getStartPeriod(pk_glorgbook, "2002");
				// The start is clamped to the book's start period. With a start period of 2020/03:
				// a chosen begin of 2019/05 becomes 2020/03, 2020/01 becomes 2020/03, and 2020/07
				// or 2021/01 is kept.
				if (startPeriod[0].compareTo(getPeriodChooser().getBeginyear()) > 0) {
					/** 启用日期在自定义开始期间之后 */
					// 用启用期间
					ivjqryVO.setYear(startPeriod[0]);
					ivjqryVO.setPeriod(startPeriod[1]);
				} else if (startPeriod[0].compareTo(getPeriodChooser()
						.getBeginyear()) == 0) {
					/** 两个查询起始期间的年度相等 */
					ivjqryVO.setYear(startPeriod[0]);
					if (startPeriod[1].compareTo(getPeriodChooser()
							.getBeginperiod()) > 0) {
						/** 启用日期在自定义查询起始期间之后,用启用期间 */
						ivjqryVO.setPeriod(startPeriod[1]);
					} else {
						// 用户定义的查询起始年度/期间
						ivjqryVO.setPeriod(getPeriodChooser().getBeginperiod());
					}
				} else {
					// 用户定义的查询起始年度/期间
					ivjqryVO.setYear(getPeriodChooser().getBeginyear());
					ivjqryVO.setPeriod(getPeriodChooser().getBeginperiod());
				}

				// The end is clamped in the same way. With a start period of 2020/03, an end of
				// 2019/12 becomes 2020/03, an end of 2020/02 keeps year 2020 with period 03, and a
				// later end is kept.
				if (startPeriod[0].compareTo(getPeriodChooser().getEndyear()) > 0) {
					/** 启用日期在自定义结束期间之后 */
					// 用启用期间
					ivjqryVO.setEndYear(startPeriod[0]);
					ivjqryVO.setEndPeriod(startPeriod[1]);
				} else if (startPeriod[0].compareTo(getPeriodChooser()
						.getEndyear()) == 0) {
					/** 两个查询结束期间的年度相等 */
					ivjqryVO.setEndYear(getPeriodChooser().getEndyear());
					if (startPeriod[1].compareTo(getPeriodChooser()
							.getEndperiod()) > 0) {
						/** 启用日期在自定义查询结束期间之后,用启用期间 */
						ivjqryVO.setEndPeriod(startPeriod[1]);
					} else {
						// 用户定义的查询结束年度/期间
						ivjqryVO.setEndPeriod(getPeriodChooser().getEndperiod());
					}
				} else {
					// 用户定义的查询结束年度/期间
					ivjqryVO.setEndYear(getPeriodChooser().getEndyear());
					ivjqryVO.setEndPeriod(getPeriodChooser().getEndperiod());
				}

				ivjqryVO.setEndDate(getPeriodChooser().getEnddate());
				ivjqryVO.setUserData(startYP);
			} else {
				// In date mode the begin date is raised to the book's start date. For example, a
				// start date of 2020-03-01 turns a chosen 2020-01-15 into 2020-03-01, while
				// 2020-04-01 is kept.
				UFDate startDate = GLParaDataCache.getInstance().getStartDate(
						pk_glorgbook, "GL");
				date = getDateChooser().getStartDate();
				if (new UFDate(date).before(startDate)) {
					/** 自定义起始日期在启用日期之前 */
					// 用启用日期
					ivjqryVO.setDate(startDate);
				} else {
					/** 自定义起始日期在启用日期之后，或等于启用日期 */
					ivjqryVO.setDate(new UFDate(date));
				}

				ivjqryVO.setEndDate(new UFDate(getDateChooser().getEndDate()));
				// The user data keeps the begin date as typed, before clamping; in period mode it
				// holds the chosen begin year and period instead.
				ivjqryVO.setUserData(date);
			}

			// 选择的帐簿所有对应到的帐簿主键
			ivjqryVO.setPk_glorgbook(new String[] { pk_glorgbook });
			// 基准帐簿组织
			ivjqryVO.setBaseGlOrgBook(pk_glorgbook);

			ivjqryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
			ivjqryVO.setAccsubjCode(getSubjChooser().getResultSubjCodes());
			ivjqryVO.getFormatVO().setSubjChooserSubj0(
					getSubjChooser().getrefSubj0().getRefPK());
			ivjqryVO.getFormatVO().setSubjChooserSubj1(
					getSubjChooser().getrefSubj1().getRefPK());
			// The level combos hold numeric text. new Integer throws on anything else, and the
			// catch below then rethrows it.
			ivjqryVO.getFormatVO().setISubjChooserLevel0(
					new Integer(getSubjChooser().getcbClass1()
							.getSelectedItem().toString()));
			ivjqryVO.getFormatVO().setISubjChooserLevel1(
					new Integer(getSubjChooser().getcbClass2()
							.getSelectedItem().toString()));
			ivjqryVO.getFormatVO().setBlSubjChooserShowOutsubj(
					getSubjChooser().getckOutSubj().isSelected());
			ivjqryVO.getFormatVO().setBlSubjChooserSub(
					getSubjChooser().getckIsAll().isSelected());

			// The "all", "local" and "auxiliary" entries carry null user data, so for them
			// pk_currtype is null and only the currency name tells them apart.
			Object currtype = getCbCurrType().getSelectedUserData();
			ivjqryVO.setPk_currtype(currtype == null ? null
					: ((CurrtypeVO) currtype).getPk_currtype());
			ivjqryVO.setCurrTypeName(getCbCurrType().getSelectedItem()
					.toString());
			ivjqryVO.setLocalFrac(isLocalFrac);

			// The check box means that zero-amount records are hidden, so its value is negated;
			// setQueryDlg negates it again when restoring.
			ivjqryVO.setShowZeroAmountRec(!getckShowZeroAmount().isSelected());

			ivjqryVO.setIncludeUnTallyed(getckUntallied().isSelected());

			// realtime voucher
			ivjqryVO.setRealtimeVoucher(getckRealTimeVoucher().isSelected());

			ivjqryVO.setIncludeError(getCkErrorVoucher().isSelected());

			// Settlement information
			ivjqryVO.setNeedCheckData(getckSettlementInfo().isSelected());

			ivjqryVO.setDefaultAdjust(false);

			ivjqryVO.setPk_user(ClientEnvironment.getInstance().getUser()
					.getPrimaryKey());

			// The signature-date flag is set only while the date-type panel is visible, which
			// initialize ties to wherePart being non-null; otherwise the VO keeps its default.
			if (getUIPanel11().isVisible()) {
				ivjqryVO
						.setIsQueryBySignatureDate(new UFBoolean(getcbDateType()
								.getSelectedItem()
								.equals(nc.ui.ml.NCLangRes
										.getInstance()
										.getStrByID(
												"20023030",
												"UPP20023030-000327"/*
																	 * "签字日期"
																	 */))));
			}

			// 是否使用科目版本
			ivjqryVO.setUseSubjVersion(this.getSubjVerChooser()
					.isEnableSubjVer());
			// The subject version year and period are filled only when versions are enabled, so
			// they stay unset otherwise.
			if (ivjqryVO.isUseSubjVersion()) {
				// 科目版本年度
				ivjqryVO.setSubjVersionYear(this.getSubjVerChooser()
						.getSubjVerYear());
				// 科目版本期间
				ivjqryVO
						.setSubjVerisonPeriod((this.getSubjVerChooser()
								.getSubjVerPeriod()));
			}
			ivjqryVO.getFormatVO().setCombineOppositeSubj(true);
		} catch (java.lang.Throwable ivjExc) {
			// Any failure is logged and rethrown, so callers never receive a partly built
			// query.
			handleException(ivjExc);
			throw new RuntimeException(ivjExc);
		}
		return ivjqryVO;
	}

	/**
	 * 返回 ivjrbDate 特性值。
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrbDate() {
		if (ivjrbDate == null) {
			try {
				ivjrbDate = new UIRadioButton();
				ivjrbDate.setName("rbDate");
				// Has no text of its own; the date chooser placed beside it serves as its label.
				ivjrbDate.setText("");

				// Unlike the period radio, this button's height is the text height, matching the
				// date row.
				ivjrbDate.setBounds(UIManager.getInt("InnerDlg.hEmptyBorder"),
						UIManager.getInt("InnerDlg.vEmptyBorder"), CompConsts
								.getRbtnWidth(), CompConsts.getTextHeight());
				ivjrbDate.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbDate;
	}

	/**
	 * 返回 ivjrbPeriod 特性值。
	 * 
	 * @return UIRadioButton
	 */
	private UIRadioButton getrbPeriod() {
		if (ivjrbPeriod == null) {
			try {
				ivjrbPeriod = new UIRadioButton();
				ivjrbPeriod.setName("rbPeriod");
				ivjrbPeriod.setText("");
				ivjrbPeriod.setBounds(UIManager
						.getInt("InnerDlg.hEmptyBorder"), 1, CompConsts
						.getRbtnWidth(), CompConsts
						.getYearPeriodDatePaneHeight()
						- 2);
				ivjrbPeriod.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbPeriod;
	}

	private SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				// Receives the subject filter given to the constructor; a null wherePart is passed
				// through unchanged.
				ivjSubjChooser = new SubjChooser(ClientEnvironment.getInstance(),
						true, wherePart);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setBorder(CompConsts.getSmallPaneBorder());
				// Placed under the date panel and aligned with its left edge. The other panels
				// take this chooser's width, so it sets the width of the column.
				ivjSubjChooser.setLocation(this.getUIPanel12().getX(),
						CompConsts.getYByBefore(this.getUIPanel12()));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubjChooser;
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// A null layout means every child needs explicit bounds, which the lazy getters
				// compute from one another.
				ivjUIDialogContentPane.setLayout(null);

				// The tree panel is built first, because the book panel and every panel below it
				// take their x position from it.
				ivjUIDialogContentPane.add(this.getUIPTree(), null);
				ivjUIDialogContentPane.add(this.getUIPanel3(), null);
				ivjUIDialogContentPane.add(this.getUIPanel2(), null);
				ivjUIDialogContentPane.add(this.getUIPanel12(), null);

				ivjUIDialogContentPane.add(getSubjChooser(), getSubjChooser()
						.getName());
				// After the subject chooser is built, the three upper panels are resized to its
				// width so the column has one right edge.
				this.getUIPanel3().setSize(getSubjChooser().getWidth(),
						this.getUIPanel3().getHeight());
				this.getUIPanel2().setSize(getSubjChooser().getWidth(),
						this.getUIPanel2().getHeight());
				this.getUIPanel12().setSize(getSubjChooser().getWidth(),
						this.getUIPanel12().getHeight());

				ivjUIDialogContentPane.add(getSubjVerChooser(), null);
				ivjUIDialogContentPane.add(getUIPanel1(), getUIPanel1()
						.getName());
				ivjUIDialogContentPane.add(getUIPanel(), null);
				// 签字日期
				ivjUIDialogContentPane.add(getUIPanel11(), getUIPanel11()
						.getName());

				// The left tree panel is stretched down to the bottom of the currency panel,
				// replacing the fixed height set in getUIPTree.
				this.getUIPTree().setSize(
						this.getUIPTree().getWidth(),
						this.getUIPanel().getY()
								+ this.getUIPanel().getHeight()
								- CompConsts.getEmptyY());

				UIPanel btnBtn = DlgComponent.getDlgOKPanel(getUIPanel(),
						getUIPanel(), getbnOk(), getbnCancel());
				ivjUIDialogContentPane.add(btnBtn);

				// The final size is computed from the currency panel's layout and replaces the
				// fixed size that initialize sets before this pane is built.
				int width = getDlgWidth(getUIPanel());
				int height = getDlgHeight(getUIPanel());
				setSize(width, height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 返回 UILabel1 特性值。
	 * 
	 * @return UILabel
	 */
	private UILabel getUILabel1() {
		if (ivjUILabel1 == null) {
			try {
				ivjUILabel1 = new UILabel();
				ivjUILabel1.setName("UILabel1");
				ivjUILabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000212"));
				ivjUILabel1.setBoundsAutoSize(UIManager
						.getInt("InnerDlg.hEmptyBorder"), UIManager
						.getInt("InnerDlg.vEmptyBorder"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	/**
	 * 返回 UILabel11 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private nc.ui.pub.beans.UILabel getUILabel11() {
		if (ivjUILabel11 == null) {
			try {
				ivjUILabel11 = new nc.ui.pub.beans.UILabel();
				ivjUILabel11.setName("UILabel11");
				ivjUILabel11.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000060"));
				// Given a zero origin because it is the first control in the currency panel, and
				// the combo box after it is placed from its bounds.
				ivjUILabel11.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel11;
	}

	/**
	 * 返回 UILabel12 特性值。
	 * 
	 * @return UILabel
	 */
	private UILabel getUILabel12() {
		if (ivjUILabel12 == null) {
			try {
				ivjUILabel12 = new UILabel();
				ivjUILabel12.setName("UILabel12");
				ivjUILabel12.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000330"));
				ivjUILabel12.setBounds(9, 2, 18, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel12;
	}

	/**
	 * 返回 UILabel121 特性值。
	 * 
	 * @return UILabel
	 */
	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000176"));
				ivjUILabel121.setBounds(153, 2, 32, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel121;
	}

	/**
	 * 返回UIPanel1特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel1() {
		if (ivjUIPanel1 == null) {
			try {
				ivjUIPanel1 = new UIPanel();
				ivjUIPanel1.setName("UIPanel1");
				ivjUIPanel1.setBorder(CompConsts.getSmallPaneBorder());
				ivjUIPanel1.setLayout(null);
				// Sits below the subject-version chooser and takes the subject chooser's width and
				// the book panel's height.
				ivjUIPanel1.setBounds(this.getUIPanel3().getX(), CompConsts
						.getYByBefore(getSubjVerChooser()), getSubjChooser()
						.getWidth(), this.getUIPanel3().getHeight());
				ivjUIPanel1.add(getUILabel1(), getUILabel1().getName());
				ivjUIPanel1.add(getckUntallied(), getckUntallied().getName());
				ivjUIPanel1.add(getckRealTimeVoucher(), getckRealTimeVoucher()
						.getName());
				// 包括有错误的凭证
				ivjUIPanel1.add(getCkErrorVoucher(), null);
				ivjUIPanel1.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel1;
	}

	/**
	 * 返回日期类型选择面板。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel11() {
		if (ivjUIPanel11 == null) {
			try {
				ivjUIPanel11 = new UIPanel();
				ivjUIPanel11.setName("UIPanel11");
				ivjUIPanel11
						.setBorder(new javax.swing.border.EtchedBorder());
				ivjUIPanel11.setLayout(null);
				// The date-type panel is the last row, under the currency panel. It is made
				// visible here, but initialize then sets its visibility from wherePart.
				ivjUIPanel11.setBounds(this.getUIPanel().getX(), CompConsts
						.getYByBefore(this.getUIPanel()), getSubjChooser()
						.getWidth(), 32);
				ivjUIPanel11.setVisible(true);
				getUIPanel11().add(getUILabel12(), getUILabel12().getName());
				getUIPanel11().add(getUILabel121(), getUILabel121().getName());
				getUIPanel11().add(getcbDateType(), getcbDateType().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIPanel11;
	}

	/**
	 * 异常处理，记录异常。
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Logs the exception and returns it to no one, so callers go on with whatever state
		// exists, and a getter whose construction failed may return null.
		Log.getInstance(getClass()).error(exception);
	}

	/**
	 * 初始化类连接。
	 * 
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	private void initConnections() throws java.lang.Exception {
		// Every event source gets the same IvjEventHandler; registering a source twice would make
		// its handler run twice for each event.
		this.getSubjVerChooser().addSubjectVersionListener(ivjEventHandler);

		getrbPeriod().addActionListener(ivjEventHandler);
		getrbDate().addActionListener(ivjEventHandler);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getcbDateType().addItemListener(ivjEventHandler);
		this.getUIRefPaneBookOrg().addValueChangedListener(ivjEventHandler);
		this.getCkErrorVoucher().addActionListener(ivjEventHandler);
		this.getckUntallied().addActionListener(ivjEventHandler);

	}

	/**
	 * 初始化币种下拉框
	 */
	private void initCurrTypeData(String pk_glorgbook) {
		CurrtypeVO[] currTypes = null;
		// The list is cleared first, so reloading for another book does not keep the previous
		// book's entries.
		getCbCurrType().removeAllItems();
		try {
			// 公共币种
			currTypes = CurrencyDataCache.getInstance()
					.getCurrencyVOBypkCorp(null);

			getCbCurrType()
					.addItem(CurrTypeConst.ALL_CURRTYPE(), null);
			getCbCurrType()
					.addItem(CurrTypeConst.LOC_CURRTYPE(), null);

			// 账簿表对应的帐簿币别系统（本位币；辅币按主位辅币显示，主币按币种显示）
			isLocalFrac = (BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
					pk_glorgbook).getCurrtypesys().intValue() == 0) ? false
					: true;
			if (isLocalFrac)
				getCbCurrType()
						.addItem(CurrTypeConst.AUX_CURRTYPE(), null);

			// With no currencies the method returns before the local-currency entry is explicitly
			// selected, leaving the combo's own default selection.
			if (currTypes == null || currTypes.length == 0)
				return;

			// Each real currency carries its CurrtypeVO as user data, which getqryVO reads to get
			// pk_currtype.
			for (int i = 0; i < currTypes.length; i++)
				getCbCurrType().addItem(currTypes[i].getCurrtypename(),
						currTypes[i]);

			getCbCurrType().setSelectedItem(
					CurrTypeConst.LOC_CURRTYPE());
		} catch (Exception e) {
			// A failure is only logged, so the combo may keep whatever entries were added before
			// the error.
			Log.getInstance(getClass()).error(e);
		}
	}

	/**
	 * 初始化界面数据
	 */
	private void initData() {
		String pk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).getPrimaryKey();
		// Opens on the login book; the currency list and periods are loaded for that same book
		// next.
		getUIRefPaneBookOrg().setPK(pk_glorgbook);

		// 币种
		initCurrTypeData(pk_glorgbook);
		getPeriodChooser().refresh(pk_glorgbook);

		getDateChooser().setStartDate(ClientEnvironment.getInstance().getDate());
		getDateChooser().setEndDate(ClientEnvironment.getInstance().getDate());
		// Starts in period mode. rbPeriod_ActionPerformed then sets the enabled states that go
		// with the radio selection.
		getrbPeriod().setSelected(true);
		getrbDate().setSelected(false);
		rbPeriod_ActionPerformed(null);

		getckUntallied().setSelected(false);
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// Exceptions while building the UI are logged. The steps after the catch still run
		// against whatever components exist.
		try {
			setResizable(false);
			setName("DetailQryDlg");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setSize(978, 674);
			setContentPane(getUIDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		setTitle(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000325")); 
		// Runs after the content pane and listeners exist, because it fills widgets that the
		// getters above created.
		initData();
		this.getckRealTimeVoucher().setEnabled(true);
		if (wherePart != null)
			setDateTypeChooserEnabled(true);
		else
			setDateTypeChooserEnabled(false);
		String accPk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
				.getValue("pk_glorgbook")).getPrimaryKey();
		String accUser = ClientEnvironment.getInstance().getUser()
				.getPrimaryKey();
		// The saved-condition panel is tied to the login book's company and the current user.
		// Through its listener it calls getCondition, setCondition and setDefaultCondition on this
		// dialog.
		MyAccountPanel panel = new MyAccountPanel("20023035",
				getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
		panel.addMyAccountListener(this);
		this.getUIPTree().add(panel);
	}

	/**
	 * 启动该类的应用程序。
	 */
	public static void main(String[] args) {
		try {
			DetailQryDlg aDetailQryDlg;
			aDetailQryDlg = new DetailQryDlg();
			aDetailQryDlg.setModal(true);
			// Exits the JVM when the window closes, so this launcher is meant only for running the
			// dialog on its own.
			aDetailQryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aDetailQryDlg.show();
			java.awt.Insets insets = aDetailQryDlg.getInsets();
			aDetailQryDlg.setSize(aDetailQryDlg.getWidth() + insets.left
					+ insets.right, aDetailQryDlg.getHeight() + insets.top
					+ insets.bottom);
			aDetailQryDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	// 按日期查询时
	public void rbDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The two radio buttons are kept exclusive by hand here and in rbPeriod_ActionPerformed,
		// not by a button group.
		getrbDate().setSelected(true);
		getDateChooser().setEnabled(true);
		getrbPeriod().setSelected(false);
		// In date mode the period chooser is both disabled and made read-only;
		// rbPeriod_ActionPerformed reverses both.
		getPeriodChooser().setEnabled(false);
		getPeriodChooser().setEditable(false);
	}

	public void rbPeriod_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		getrbPeriod().setSelected(true);
		getPeriodChooser().setEnabled(true);
		getrbDate().setSelected(false);
		getDateChooser().setEnabled(false);
		getPeriodChooser().setEditable(true);
	}

	/**
	 * 设置日期类型选择面板是否可见
	 * 
	 * @param isEnabled
	 *            boolean
	 */
	public void setDateTypeChooserEnabled(boolean isEnabled) {
		// Controls visibility, not the enabled state, and getqryVO checks that visibility to
		// decide whether to send the signature-date flag.
		getUIPanel11().setVisible(isEnabled);
	}

	/**
	 * 返回UIPanel特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel() {
		if (UIPanel == null) {
			UIPanel = new UIPanel();
			UIPanel.setLayout(null);

			// Currency
			UIPanel.add(getUILabel11(), null);
			UIPanel.add(getCbCurrType(), null);
			UIPanel.add(getckShowZeroAmount(), null);
			UIPanel.add(getckSettlementInfo(), null);
			// The panel is as wide as the right edge of the settlement check box or the subject
			// chooser, whichever is larger.
			int width = this.getckSettlementInfo().getX()
					+ this.getckSettlementInfo().getWidth();
			UIPanel.setBounds(this.getUIPanel1().getX(), CompConsts
					.getYByBefore(this.getUIPanel1()), Math
					.max(width, getSubjChooser().getWidth()), CompConsts
					.getTextHeight());

		}
		return UIPanel;
	}

	/**
	 * 返回UIRefPane特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	private UIRefPane getUIRefPaneBookOrg() {
		if (UIRefPane == null) {
			UIRefPane = new UIRefPane();
			// A tree reference over book organisations that includes sealed entries; unlike the
			// ivj getters, this getter has no exception handling.
			GlbookorgTreeModel model = new GlbookorgTreeModel();
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20023030");
			model.setSealedDataShow(true);
			UIRefPane
					.setBounds(CompConsts.getXByBefore(this.getLabel(), 0),
							this.getLabel().getY(), CompConsts
									.getTextFieldMaxWidth(), CompConsts
									.getTextHeight());
			UIRefPane.setRefModel(model);
		}
		return UIRefPane;
	}

	/**
	 * 返回UIPanel1特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel12() {
		if (UIPanel1 == null) {
			UIPanel1 = new UIPanel();
			UIPanel1.setLayout(null);
			UIPanel1.setBorder(CompConsts.getSmallPaneBorder());
			UIPanel1.add(getrbDate(), null);
			UIPanel1.add(getDateChooser(), null);
			// The fixed width here is replaced later by the subject chooser's width in
			// getUIDialogContentPane.
			UIPanel1.setBounds(this.getUIPanel2().getX(), CompConsts
					.getYByBefore(this.getUIPanel2()), 569, this.getUIPanel3()
					.getHeight());
			UIPanel1.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIPanel1;
	}

	/**
	 * 返回UIPanel2特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel2() {
		if (UIPanel2 == null) {
			UIPanel2 = new UIPanel();
			UIPanel2.setLayout(null);

			// current period
			UIPanel2.add(getrbPeriod(), null);
			UIPanel2.add(getPeriodChooser(), null);
			// The width is the period radio's right edge plus the period pane's standard width,
			// which matches the bounds getPeriodChooser gives the chooser.
			int width = this.getrbPeriod().getX()
					+ this.getrbPeriod().getWidth()
					+ CompConsts.getYearPeriodDatePaneNoRtbWidth();
			UIPanel2.setBounds(this.getUIPanel3().getX(), CompConsts
					.getYByBefore(this.getUIPanel3()), width, CompConsts
					.getYearPeriodDatePaneHeight());
			UIPanel2.setBackground(CompConsts.getSmallPaneBgcolor());
			UIPanel2.setBorder(CompConsts.getSmallPaneBorder());
		}
		return UIPanel2;
	}

	/**
	 * 返回UIPanel3特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getUIPanel3() {
		if (UIPanel3 == null) {
			UIPanel3 = new UIPanel();
			UIPanel3.setLayout(null);
			// These bounds are replaced below once the height is known.
			UIPanel3.setBounds(CompConsts.getXByBefore(this.getUIPTree(), 2),
					CompConsts.getEmptyY(), 369, 36);
			UIPanel3.setBorder(CompConsts.getSmallPaneBorder());
			UIPanel3.add(getLabel(), null);
			UIPanel3.add(getUIRefPaneBookOrg(), null);
			// The height is two vertical borders plus one text row. For example, a border of 5 and
			// a text height of 22 give 32.
			int height = UIManager.getInt("InnerDlg.vEmptyBorder") * 2
					+ CompConsts.getTextHeight();
			UIPanel3.setBounds(CompConsts.getXByBefore(this.getUIPTree(), 2),
					CompConsts.getEmptyY(), 469, height);
			UIPanel3.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return UIPanel3;
	}

	/**
	 * 返回包括有错误的凭证复选框。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getCkErrorVoucher() {
		try {
			// The null check sits inside the try, unlike the other getters, but the effect is the
			// same: errors are logged and the field is returned.
			if (CheckBoxErrorVoucher == null) {
				CheckBoxErrorVoucher = new UICheckBox();
				CheckBoxErrorVoucher.setName("ckErrorVoucher");
				CheckBoxErrorVoucher.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000164")
						+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000333"));
				CheckBoxErrorVoucher.setBounds(CompConsts.getXByBefore(this
						.getckRealTimeVoucher(), 1), this
						.getckRealTimeVoucher().getY(), CompConsts
						.getCbxTxtWidth(CheckBoxErrorVoucher.getText()),
						CompConsts.getTextHeight());
				CheckBoxErrorVoucher.setBackground(CompConsts
						.getSmallPaneBgcolor());
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return CheckBoxErrorVoucher;
	}

	/**
	 * connEtoC15: (ckErrorVoucher/ckUntallied.action.actionPerformed(java.awt.event.ActionEvent))
	 * 错误凭证复选框跟随未记账凭证复选框联动
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC15(java.awt.event.ActionEvent arg1) {
		try {
			// Ticking or clearing the untallied box copies its state to the error-voucher box.
			if (arg1.getSource().equals(this.getckUntallied())) {
				if (this.getckUntallied().isSelected() == false)
					this.getCkErrorVoucher().setSelected(false);
				else
					this.getCkErrorVoucher().setSelected(true);
			}
			;
			// An error-voucher tick is undone while untallied is off: with untallied cleared,
			// clicking the error box leaves it cleared.
			if (arg1.getSource().equals(this.getCkErrorVoucher())) {
				if (this.getckUntallied().isSelected() == false) // 未选未记账凭证时不允许选错误凭证
					this.getCkErrorVoucher().setSelected(false);
			}
			;
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 设置为只读，确定按钮按参数决定是否可用。
	 * 
	 * @param blnEditable
	 *            boolean
	 */
	public void setEditable(boolean blnEditable) {
		// 只读
		this.getrbDate().setEnabled(false);
		// The radio buttons and period chooser are disabled whatever the argument is; only the OK
		// button follows blnEditable, and the date chooser is left as it is.
		this.getrbPeriod().setEnabled(false);
		this.getPeriodChooser().setEnabled(false);
		getbnOk().setEnabled(blnEditable);
	}

	/**
	 * 将查询条件转为向量
	 * 
	 * @return java.util.Vector
	 * @exception java.lang.Exception
	 *                异常说明。
	 */
	public Vector getVector() throws Exception {
		GlQueryVO qryvoTemp = null;
		try {
			// getqryVO wraps its failures in a RuntimeException, which is printed here and thrown
			// again to the caller.
			qryvoTemp = this.getqryVO();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		// The element positions form a contract with convertVecToQueryVo, which reads them by
		// index from 0 to 26; adding, removing or reordering an element here requires the same
		// change there.
		Vector v = new Vector();
		try {
			v.addElement(qryvoTemp.getPk_glorgbook());
			v.addElement(new Boolean(qryvoTemp.isQueryByPeriod()));
			v.addElement(qryvoTemp.getYear());
			v.addElement(qryvoTemp.getEndYear());
			v.addElement(qryvoTemp.getPeriod());
			v.addElement(qryvoTemp.getEndPeriod());
			v.addElement(qryvoTemp.getDate());
			v.addElement(qryvoTemp.getEndDate());
			v.addElement(new Boolean(qryvoTemp.isIncludeUnTallyed()));
			v.addElement(new Boolean(qryvoTemp.isIncludeRealtimeVoucher()));
			v.addElement(qryvoTemp.getCurrTypeName());
			v.addElement(new Boolean(qryvoTemp.isIncludeError()));
			// FormatVO
			v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj0());
			v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj1());
			v.addElement(new Integer(qryvoTemp.getFormatVO()
					.getISubjChooserLevel0()));
			v.addElement(new Integer(qryvoTemp.getFormatVO()
					.getISubjChooserLevel1()));
			v.addElement(new Boolean(qryvoTemp.getFormatVO().isBlSubjChooserSub()));
			v.addElement(new Boolean(qryvoTemp.getFormatVO()
					.isBlSubjChooserShowOutsubj()));
			v.addElement(new Boolean(qryvoTemp.getFormatVO()
					.isShowZeroAmountRec()));
			// subjVerChooserGroup
			// 是否使用科目版本
			v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));
			// 科目版本年度
			v.addElement(qryvoTemp.getSubjVersionYear());
			// 科目版本期间
			v.addElement(qryvoTemp.getSubjVerisonPeriod());
			// 科目选择器
			v.addElement(this.getSubjChooser().getsubjList().getLeftKeys());
			v.addElement(this.getSubjChooser().getsubjList().getRightKeys());
			v.addElement(new Boolean(qryvoTemp.isMultiCorpCombine()));
			// 是否按期间查询
			v.addElement(this.getrbPeriod().isSelected());
			v.addElement(this.getckSettlementInfo().isSelected());
			return v;
		} catch (Exception evt) {
			evt.printStackTrace();
			throw evt;
		}
	}

	/**
	 * 返回查询条件及科目选择显示信息
	 * 
	 * @return java.util.Vector
	 */
	public Vector getQryVector() {
		// Returns a two-element vector: the query VO, then seven display values read back by
		// setQueryDlg(Vector) at the same indexes.
		Vector qryVector = new Vector();
		qryVector.addElement(getqryVO());

		Vector showInfoVector = new Vector();
		showInfoVector.addElement(new Boolean(getSubjChooser()
				.isSuperCondValid()));
		showInfoVector.addElement(getSubjChooser().getrefSubj0().getRefPK());
		showInfoVector.addElement(getSubjChooser().getrefSubj1().getRefPK());
		// The level combo selections are stored as strings here, and setQueryDlg(Vector) matches
		// them back by text.
		showInfoVector.addElement(getSubjChooser().getcbClass1()
				.getSelectedItem().toString());
		showInfoVector.addElement(getSubjChooser().getcbClass2()
				.getSelectedItem().toString());
		showInfoVector.addElement(new Boolean(getSubjChooser().getckIsAll()
				.isSelected()));
		showInfoVector.addElement(new Boolean(getSubjChooser().getckOutSubj()
				.isSelected()));

		qryVector.addElement(showInfoVector);

		return qryVector;
	}

	/**
	 * 根据查询向量设置界面
	 */
	public void setQueryDlg(Vector qryVector) {
		// These casts run outside the try, so a vector of the wrong shape throws to the caller
		// instead of being logged.
		GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);
		Vector showInfoVector = (Vector) qryVector.elementAt(1);
		try {
			// 期间
			getPeriodChooser().setBeginyear(qryVO.getYear());
			getPeriodChooser().setEndyear(qryVO.getEndYear());
			getPeriodChooser().setBeginperiod(qryVO.getPeriod());
			getPeriodChooser().setEndperiod(qryVO.getEndPeriod());

			// 日期
			if (qryVO.getDate() != null)
				this.getDateChooser().setStartDate(qryVO.getDate());
			if (qryVO.getEndDate() != null)
				this.getDateChooser().setEndDate(qryVO.getEndDate());

			// 帐簿组织
			this.getUIRefPaneBookOrg().setPKs(qryVO.getPk_glorgbook());

			// subjVerChooserGroup
			this.getSubjVerChooser().getckEnableSubjVer().setSelected(
					qryVO.isUseSubjVersion());
			// With versions on, the version combo is selected by the text "year.period"; for
			// example, year 2021 and period 06 select "2021.06". Subjects are then reloaded for
			// that version from the first saved book.
			if (qryVO.isUseSubjVersion()) {
				// 科目版本
				String versionYearAndPriod = qryVO.getSubjVersionYear() + "."
						+ qryVO.getSubjVerisonPeriod();
				this.getSubjVerChooser().getcbVersion().setSelectedItem(
						versionYearAndPriod);

				this.getSubjVerChooser().setEnabled(true);
				this.getSubjVerChooser().getcbVersion().setEnabled(true);

				// 重新设置科目选择组件
				String[] strVersionInfo = new String[2];
				strVersionInfo[0] = qryVO.getSubjVersionYear();// 科目版本年度
				strVersionInfo[1] = qryVO.getSubjVerisonPeriod();// 科目版本期间
				getSubjChooser().refreshMultiVersionData(
						qryVO.getPk_glorgbook()[0], strVersionInfo);
			} else {
				this.getSubjVerChooser().setEnabled(false);
				getSubjChooser().refreshSubjRefData(
						qryVO.getPk_glorgbook()[0]);
			}

			// SubjChooser
			// SubjChooser0
			getSubjChooser().getrefSubj0().setPK(
					(String) showInfoVector.elementAt(1));
			// SubjChooser1
			getSubjChooser().getrefSubj1().setPK(
					(String) showInfoVector.elementAt(2));

			// SubjChooserLevel
			String strClass1 = (String) showInfoVector.elementAt(3);
			String strClass2 = (String) showInfoVector.elementAt(4);

			// If no item's text matches the saved level, the search falls back to index 0, so the
			// first level is selected.
			int index1 = 0;
			for (int i = 0; i < getSubjChooser().getcbClass1().getItemCount(); i++) {
				if (getSubjChooser().getcbClass1().getItemAt(i).toString()
						.equals(strClass1)) {
					index1 = i;
					break;
				}
			}
			getSubjChooser().getcbClass1().setSelectedIndex(index1);

			int index2 = 0;
			for (int i = 0; i < getSubjChooser().getcbClass2().getItemCount(); i++) {
				if (getSubjChooser().getcbClass2().getItemAt(i).toString()
						.equals(strClass2)) {
					index2 = i;
					break;
				}
			}
			getSubjChooser().getcbClass2().setSelectedIndex(index2);

			// SubjChooserSubToLastLevle
			if (((Boolean) showInfoVector.elementAt(5)).booleanValue()) {
				getSubjChooser().getckIsAll().setSelected(true);
			}

			// SubjChooserDisplayOutSubj
			if (((Boolean) showInfoVector.elementAt(6)).booleanValue()) {
				getSubjChooser().getckOutSubj().setSelected(true);
			}

			// 科目
			if (((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
				getSubjChooser().initSubjChooserData();

				// 科目
				String[] pk_accsubjs = qryVO.getPk_accsubj();
				String[] showNames = null;

				// 查找科目详细信息
				AccsubjVO[] subjVOs = null;
				subjVOs = AccsubjBookBO_Client.queryByPks(pk_accsubjs);

				// 配置科目参照
				if (subjVOs != null && subjVOs.length != 0) {
					showNames = new String[subjVOs.length];
					for (int i = 0; i < subjVOs.length; i++) {
						showNames[i] = subjVOs[i].getSubjcode()
								+ "  "
								+ subjVOs[i].getSubjname();
					}
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser()
							.getsubjList().setRightData(showNames, subjVOs);
					getSubjChooser().setSuperCondValid(true);
				}
			}

			// 包含实时凭证
			if (qryVO.isIncludeRealtimeVoucher())
				this.getckRealTimeVoucher().setSelected(true);
			// 币种
			getCbCurrType().setSelectedItem(qryVO.getCurrTypeName());
			// 包括未记账凭证
			if (qryVO.isIncludeUnTallyed()) {
				getckUntallied().setSelected(true);
			}
			// 包含实时凭证
			if (qryVO.isIncludeRealtimeVoucher()) {
				this.getckRealTimeVoucher().setSelected(true);
			}
			// 包含有错误的凭证
			if (qryVO.isIncludeError()) {
				getCkErrorVoucher().setSelected(true);
			} else {
				getCkErrorVoucher().setSelected(false);
			}
			// 不显示零发生额记录
			if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
				getckShowZeroAmount().setSelected(true);
			} else {
				getckShowZeroAmount().setSelected(false);
			}
			if (qryVO.isNeedCheckData()) {
				getckSettlementInfo().setSelected(true);
			} else {
				getckSettlementInfo().setSelected(false);
			}
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * 返回 SubjVerChooser 特性值。
	 * 
	 * @return SubjVerChooser
	 */
	private SubjVerChooser getSubjVerChooser() {
		if (subjVerChooser == null) {
			subjVerChooser = new SubjVerChooser();
			// Placed directly below the subject chooser; its version-change listener is added in
			// initConnections, not here.
			subjVerChooser.setBounds(this.getUIPanel3().getX(),
					CompConsts.getYByBefore(getSubjChooser()), 500,
					CompConsts.getTextHeight());
			return subjVerChooser;
		} else {
			return subjVerChooser;
		}

	}

	public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e) {
		// Uses every selected book key, not only the first, to pick the base book for the subject
		// reload.
		String[] pk_glorgbooks = this.getUIRefPaneBookOrg().getRefPKs();

		// 基准财务账簿主键
		String baseglorgbook = null;
		String pk_loginglorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

		baseglorgbook = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
				pk_loginglorgbook);

		// 科目
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		// A version-enabled event loads subjects for that year and period; otherwise subjects are
		// reloaded without a version.
		if (e.isEnableSubjectVersion()) {
			getSubjChooser().refreshMultiVersionData(baseglorgbook,
					versionInfo);
		} else {
			getSubjChooser().refreshSubjRefData(baseglorgbook);

		}
	}

	/**
	 * 返回 UIPTree 特性值。
	 * 
	 * @return UIPanel
	 */
	private UIPanel getUIPTree() {
		if (UIPTree == null) {
			UIPTree = new UIPanel();
			UIPTree.setName("uiPTree");
			UIPTree.setBorder(CompConsts.getSmallPaneBorder());
			// A border layout so the MyAccountPanel added by initialize fills the panel.
			UIPTree.setLayout(new java.awt.BorderLayout());
			// This button is never added to the panel; only its preferred width is used, added to
			// the tree width from the UI defaults.
			UIButton btn = new UIButton();
			btn.setText("新账夹");
			btn.setDefaultSize();
			UIPTree.setBounds(new java.awt.Rectangle(CompConsts.getEmptyX(),
					CompConsts.getEmptyY(), UIManager
							.getInt("LeftTreeInDlg.width")
							+ btn.getPreferredSize().width, 800));

		}
		return UIPTree;
	}

	// 以下实现MyAccountListener接口
	public String getPk_corp(String Pk_orgbook) {
		String corp = null;
		try {
			// Returns null, after logging, when the company cannot be resolved; initialize passes
			// that value to MyAccountPanel.
			corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
		} catch (Exception ex) {
			Log.getInstance(this.getClass()).error(ex);
		}
		return corp;
	}

	private GlQueryVO convertVecToQueryVo(Vector vec) {
		GlQueryVO qryVO = new GlQueryVO();
		GlQryFormatVO qryFormatVo = new GlQryFormatVO();

		// Each index has its own try, so a bad element is printed and skipped while the others are
		// still read; a shorter vector leaves the later fields at their defaults.
		for (int i = 0; i < vec.size(); i++) {
			try {

				switch (i) {
				case 0:// pk_glorgbook
					qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
					break;
				case 1:// isQueryByPeriod
					qryVO.setQueryByPeriod(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 2:// beginyear
					qryVO.setYear(vec.elementAt(i) == null ? null : vec
							.elementAt(i).toString());
					break;
				case 3:// endyear
					qryVO.setEndYear(vec.elementAt(i) == null ? null : vec
							.elementAt(i).toString());
					break;
				case 4:// beginperiod
					qryVO.setPeriod(vec.elementAt(i) == null ? null : vec
							.elementAt(i).toString());
					break;
				case 5:// endperiod
					qryVO.setEndPeriod(vec.elementAt(i) == null ? null : vec
							.elementAt(i).toString());
					break;
				case 6:// startdate
					// Dates are parsed from their string form, so an element whose toString is not
					// a date text throws and is skipped.
					qryVO.setDate(vec.elementAt(i) == null ? null : new UFDate(
							vec.elementAt(i).toString()));
					break;
				case 7:// enddate
					qryVO.setEndDate(vec.elementAt(i) == null ? null
							: new UFDate(vec.elementAt(i).toString()));
					break;
				case 8:// isuntallied
					qryVO.setIncludeUnTallyed(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 9:// isrealtime
					qryVO.setIncludeRealtimeVoucher(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 10:// currtype
					qryVO.setCurrTypeName(vec.elementAt(i) == null ? null : vec
							.elementAt(i).toString());
					break;
				case 11:// iserror
					qryVO.setIncludeError(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 12:
					qryFormatVo.setSubjChooserSubj0(vec.elementAt(i) == null ? null
							: vec.elementAt(i).toString());
					break;
				case 13:
					qryFormatVo.setSubjChooserSubj1(vec.elementAt(i) == null ? null
							: vec.elementAt(i).toString());
					break;
				case 14:
					qryFormatVo.setISubjChooserLevel0((Integer) vec.elementAt(i));
					break;
				case 15:
					qryFormatVo
							.setISubjChooserLevel1((Integer) vec.elementAt(i));
					break;
				case 16:
					qryFormatVo.setBlSubjChooserSub(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 17:
					qryFormatVo
							.setBlSubjChooserShowOutsubj(((Boolean) vec
									.elementAt(i)).equals(Boolean.TRUE));
					break;
				case 18:// 显示零发生额记录
					qryFormatVo.setShowZeroAmountRec(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 19:// 使用科目版本
					qryVO.setUseSubjVersion(((Boolean) vec.elementAt(i))
							.equals(Boolean.TRUE));
					break;
				case 20:// 科目版本年份
					qryVO.setSubjVersionYear(vec.elementAt(i) == null ? null
							: vec.elementAt(i).toString());
					break;
				case 21:// 科目版本期间
					qryVO.setSubjVerisonPeriod(vec.elementAt(i) == null ? null
							: vec.elementAt(i).toString());
					break;
				case 22:// 科目
					qryVO.setSubjChsLeftList((Object[]) vec.elementAt(i));
					break;
				case 23:// 科目
					qryVO.setSubjChsRightList((Object[]) vec.elementAt(i));
					break;
				case 24:
					qryFormatVo.setMultiCorpCombine((Boolean) vec
							.elementAt(i));
					break;
				case 25:// 按期间查询
					// Position 25 replaces the period flag read at position 1. With no break it
					// falls into case 26, so needCheckData first gets position 25's value, and
					// position 26 then replaces it when it is present.
					qryVO.setQueryByPeriod(new Boolean(vec.elementAt(i)
							.toString()));
					// 继续执行 case 26
				case 26:// 包含结算信息
					qryVO.setNeedCheckData(new Boolean(vec.elementAt(i)
							.toString()));
					break;

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// The format VO is attached only after the loop, so all the format fields read above end
		// up in the returned query.
		qryVO.setFormatVO(qryFormatVo);
		return qryVO;
	}

	public void setQueryDlg(GlQueryVO qryVO) {
		nc.bs.logging.Logger
				.info("****************************************************************");
		nc.bs.logging.Logger.info("将我的帐簿内容设置到QUERYDLG");
		nc.bs.logging.Logger
				.info("****************************************************************");

		// Restores the dialog from a saved GlQueryVO. A failure while resolving the book is
		// logged, and the restore stops there.
		GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
		String strLoginOrg = null;
		String pk_basOrgbook = null;

		try {
			String[] glOrgbooks = null;
			// A first key four characters long after trimming is replaced by the default books
			// that the accessor returns for it, and the VO is updated to match.
			if (qryVO.getPk_glorgbook()[0].trim().length() == 4) {
				// 通过集团编号到缓存拿默认的帐簿组织
				glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO
						.getPk_glorgbook());
				qryVO.setPk_glorgbook(glOrgbooks);
			} else {
				glOrgbooks = qryVO.getPk_glorgbook();
			}

			// Because the book is selected before anything else, the later subject reload can use
			// the base book worked out from these keys.
			getUIRefPaneBookOrg().setPKs(glOrgbooks);
			strLoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance()
					.getValue("pk_glorgbook")).getPrimaryKey();
			pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(
					qryVO.getPk_glorgbook(), strLoginOrg);
		} catch (Exception e) {
			handleException(e);
			return;
		}

		// 期间
		if (qryVO.getYear() == null && qryVO.getEndYear() == null) {
			// 按日期
			getDateChooser().setStartDate(qryVO.getDate());
			getDateChooser().setEndDate(qryVO.getEndDate());
		} else {
			getPeriodChooser().setEnabled(true);
			getPeriodChooser().setBeginyear(qryVO.getYear());
			getPeriodChooser().setBeginperiod(qryVO.getPeriod());
			getPeriodChooser().setEndyear(qryVO.getEndYear());
			getPeriodChooser().setEndperiod(qryVO.getEndPeriod());
		}

		// 包括未记帐凭证
		getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
		// 包括实时凭证
		getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
		// 显示结算信息
		getckSettlementInfo().setSelected(qryVO.isNeedCheckData());
		// 币种
		getCbCurrType().setSelectedItem(qryVO.getCurrTypeName());
		// 包括有错误的凭证
		getCkErrorVoucher().setSelected(qryVO.isIncludeError());

		// subjVerChooserGroup
		this.getSubjVerChooser().getckEnableSubjVer().setSelected(
				qryVO.isUseSubjVersion());
		// Unlike the Vector overload, the version-disabled path does not reload subjects here; the
		// reload depends on the chooser's re-query flag set below.
		if (qryVO.isUseSubjVersion()) {
			// 科目版本
			String versionYearAndPriod = qryVO.getSubjVersionYear() + "."
					+ qryVO.getSubjVerisonPeriod();
			this.getSubjVerChooser().getcbVersion().setSelectedItem(
					versionYearAndPriod);

			this.getSubjVerChooser().setEnabled(true);
			this.getSubjVerChooser().getcbVersion().setEnabled(true);

			String[] versionInfo = new String[2];
			versionInfo[0] = qryVO.getSubjVersionYear();
			versionInfo[1] = qryVO.getSubjVerisonPeriod();
			getSubjChooser().refreshMultiVersionData(pk_basOrgbook,
					versionInfo);
		} else {
			this.getSubjVerChooser().setEnabled(false);
			this.getSubjVerChooser().getcbVersion().setEnabled(false);
		}

		// SubjChooser0
		getSubjChooser().getrefSubj0().setPK(qryFormatVo.getSubjChooserSubj0());
		nc.bs.logging.Logger.info("qryFormatVo.getSubjChooserSubj0() : "
				+ qryFormatVo.getSubjChooserSubj0());
		// SubjChooser1
		getSubjChooser().getrefSubj1().setPK(qryFormatVo.getSubjChooserSubj1());
		nc.bs.logging.Logger.info("qryFormatVo.getSubjChooserSubj1() : "
				+ qryFormatVo.getSubjChooserSubj1());

		// SubjChooserLevel
		getSubjChooser().getcbClass1().setSelectedItem(
				new Integer(qryFormatVo.getISubjChooserLevel0()));
		getSubjChooser().getcbClass2().setSelectedItem(
				new Integer(qryFormatVo.getISubjChooserLevel1()));

		// SubjChooserDisplayOutSubj
		getSubjChooser().getckOutSubj().setSelected(
				qryFormatVo.isBlSubjChooserShowOutsubj());
		// SubjChooserSubToLastLevle
		getSubjChooser().getckIsAll().setSelected(
				qryFormatVo.isBlSubjChooserSub());

		getSubjChooser().setNeedReQry(true);

		getckShowZeroAmount().setSelected(
				!qryFormatVo.isShowZeroAmountRec());

		// 设置SubjChooser参照
		getSubjChooser().setSbjsetted(false);
		getSubjChooser().setSuperCondValid(false);

		// 设置左右框
		if (qryVO.getSubjChsLeftList() != null && qryVO.getSubjChsLeftList().length > 0) {
			Object[] showNames = null;
			Object[] keys = null;
			if (qryVO.getSubjChsLeftList() != null
					&& qryVO.getSubjChsLeftList().length != 0) {
				showNames = new Object[qryVO.getSubjChsLeftList().length];
				keys = new Object[qryVO.getSubjChsLeftList().length];
				for (int i = 0; i < qryVO.getSubjChsLeftList().length; i++) {
					// The saved list elements must be AccsubjVO objects; each is shown as code,
					// two spaces, then name, and is itself stored as the key.
					AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsLeftList()[i];
					showNames[i] = subjvo.getSubjcode() + "  "
							+ subjvo.getSubjname();
					keys[i] = subjvo;
				}
				try {
					getSubjChooser().getsubjList().removeLeftDataAll();
					getSubjChooser().getsubjList().setLeftData(showNames, keys);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSubjChooser().getsubjList().repaint();
			}
			getSubjChooser().setSbjsetted(true);
		} else
			getSubjChooser().getsubjList().setLeftData(null);

		if (qryVO.getSubjChsRightList() != null && qryVO.getSubjChsRightList().length > 0) {
			Object[] showNames = null;
			Object[] keys = null;
			if (qryVO.getSubjChsRightList() != null
					&& qryVO.getSubjChsRightList().length != 0) {
				showNames = new Object[qryVO.getSubjChsRightList().length];
				keys = new Object[qryVO.getSubjChsRightList().length];
				for (int i = 0; i < qryVO.getSubjChsRightList().length; i++) {
					AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsRightList()[i];
					showNames[i] = subjvo.getSubjcode() + "  "
							+ subjvo.getSubjname();
					keys[i] = subjvo;
				}
				try {
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList()
							.setRightData(showNames, keys);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSubjChooser().getsubjList().repaint();
			}
			getSubjChooser().setSbjsetted(true);
			getSubjChooser().setSuperCondValid(true);
		} else
			getSubjChooser().getsubjList().setRightData(null);

		// 设置年期间
		if (qryVO.isQueryByPeriod()) {
			getrbPeriod().setSelected(true);
			getrbDate().setSelected(false);
			getPeriodChooser().setEnabled(true);
			getDateChooser().setEnabled(false);
		} else {

			getrbPeriod().setSelected(false);

			getrbDate().setSelected(true);
			getDateChooser().setEnabled(true);
			getPeriodChooser().setEnabled(false);
		}

		nc.bs.logging.Logger
				.info("****************************************************************");
		nc.bs.logging.Logger.info("将我的帐簿内容设置到QUERYDLG 结束");
		nc.bs.logging.Logger
				.info("****************************************************************");
	}

	public Object getCondition() {
		MyAccountDef def = new MyAccountDef();
		// If building the vector fails, the error is printed and a MyAccountDef with no user
		// condition is returned.
		try {
			Vector vTemp = this.getVector();
			def.setUserDefCondition(vTemp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return def;
	}

	public void setCondition(Object qryCond) {
		try {
			// Expects a MyAccountDef whose user condition is the vector produced by getVector; a
			// null condition leaves the dialog unchanged.
			MyAccountDef def = (MyAccountDef) qryCond;
			Vector vTemp = (Vector) def.getUserDefCondition();
			colms = def.getQryTempletCondition();
			if (vTemp != null) {
				GlQueryVO tempQryVo = convertVecToQueryVo(vTemp);
				this.setQueryDlg(tempQryVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setDefaultCondition(Object cond) {
		MyAccountDef def = (MyAccountDef) cond;
		try {
			// Saves the dialog's current state as the given definition's default condition; a
			// failure is logged and the definition is left unchanged.
			def.setUserDefCondition(this.getVector());
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
