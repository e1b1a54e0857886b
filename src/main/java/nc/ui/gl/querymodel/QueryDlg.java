/*
 * Runs a Swing query dialog that collects a report, a year and period range, voucher inclusion, a
 * currency and four column options. It turns them into a CondtionVO holding year and period SQL
 * fragments. getConditionVo validates through checkQryObjs, clamps the range to the book's start
 * period, looks up the period after the end period in the accounting calendar, and builds the
 * fragments. getMuliYearConditionVos splits a multi-year range into one condition per year.
 * getNewQueryData and getQueryData send a condition to a remote service and push the result into
 * the ClientUI field, which only the ClientUI constructor sets. Components are built lazily by
 * getters, and some getters share one field, so the order of creation decides their layout.
 */
package nc.ui.gl.querymodel;

import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.StorageDataSet;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import nc.bd.accperiod.AccountCalendar;
import nc.bs.logging.Log;
import nc.bs.logging.Logger;
import nc.ui.bd.CorpBO_Client;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.bd.util.MultiCorpDlg;
import nc.ui.gl.common.CompConsts;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.sm.user.UserPowerBO_Client;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.gl.chkbalance.ComboItem;
import nc.vo.gl.querymodel.CacheRotateCrossVO;
import nc.vo.gl.querymodel.CondtionVO;
import nc.vo.gl.querymodel.CrossResultDescriptor;
import nc.vo.gl.querymodel.ExtendreportVO;
import nc.vo.gl.querymodel.GLMRSTool;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.sm.cmenu.GlorgbookExtVO;
import nc.vo.trade.voutils.VOUtil;

/**
 * Its own actionPerformed links the two voucher checkboxes, while the inner IvjEventHandler
 * handles OK, Cancel and the zero-occurrence checkbox. The UIDialogListener and MyAccountListener
 * methods below have empty or cast-only bodies.
 */
public class QueryDlg extends UIDialog implements UIDialogListener,
    MyAccountListener, ActionListener {
	/**
	 * Holds the parent given to the Container constructor; every other constructor leaves it null.
	 */
	Container container = null;
	/**
	 * The report UI that receives the filter, the results and the disabled state. The query
	 * methods call it directly, so they need a dialog built with QueryDlg(ClientUI).
	 */
	private ClientUI clientUI = null;

	// 取表名称个选择框
	private UIRefPane ivjcbtablename = null;

	private UILabel ivjUILabeltablename = null;

	private UIPanel ivjTableNameDispUIPanel = null;

	private UIButton ivjbnCancel = null;

	private UIButton ivjbnOk = null;

	private UICheckBox ivjckUntallied = null;

	private JPanel ivjUIDialogContentPane = null;

	private UILabel ivjUILabel121 = null;

	/**
	 * Initialised from the logged-in corporation when the dialog is constructed; setStrBasecorp
	 * can replace it later.
	 */
	private String strBasecorp = ClientEnvironment.getInstance().getCorporation()
	    .getPk_corp();

	/**
	 * Field initialisers run before a constructor body, so this handler already exists when
	 * initialize calls initConnections and registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private MultiCorpDlg m_CorpChooserDlg = null;

	private UILabel ivjlabel1 = null;

	/**
	 * 辅助余额使用
	 */
	private static final int iAssBalanceUse = 0;

	/**
	 * 辅助明细使用
	 */
	private static final int iAssDetailUse = 1;

	/**
	 * Selects the balance layout (0) or the detail layout (1). The getters read it when they first
	 * create a component, so it must be set before initialize runs, as QueryDlg(int) does.
	 */
	private int iUsedByBookStyle = iAssBalanceUse;

	private UIPanel ivjincludeVouchUIPanel = null;

	private YearPeriodDatePane ivjYearPeriodDatePane1 = null;

	private UIPanel ivjmultiUnitDispUIPanel = null;

	private UIPanel ivjuiPQry = null;

	/**
	 * Shared by getcbCorpSubjDspBase and getcbPeriodInit. Whichever getter runs first creates the
	 * box and sets its bounds.
	 */
	private UICheckBox ivjcbCorpSubjDspBase = null;

	/**
	 * Shared by getcbQryByCorpAss and getcbDebit; the first getter to run creates the box.
	 */
	private UICheckBox ivjcbQryByCorpAss = null;

	/**
	 * Shared by getcbQryByCorpAss1 and getcbCrebit; the first getter to run creates the box.
	 */
	private UICheckBox ivjcbQryByCorpAss1 = null;

	/**
	 * Shared by getcbQryByCorpAss2 and getcbPeriodEnd; the first getter to run creates the box.
	 */
	private UICheckBox ivjcbQryByCorpAss2 = null;

	private UILabel ivjlabel11 = null;

	/**
	 * Routes clicks by comparing the source with the getter results. The comparison works by
	 * identity because each lazy getter returns the same instance on every call.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QueryDlg.this.getbnOk()) connEtoC1(e);
			if (e.getSource() == QueryDlg.this.getbnCancel()) connEtoC2(e);
			// initConnections also registers ckIsShowZeroBalanceOccor with this handler, but no
			// branch matches that source, so its clicks do nothing here.
			if (e.getSource() == QueryDlg.this.getckIsShowZeroOccor()) connEtoC3(e);
		};
	}

	private UIComboBox ivjcboCurrType = null;

	/**
	 * Cached environment that getPk_Corp reads for the login corporation.
	 */
	private ClientEnvironment ce = ClientEnvironment.getInstance();

	private UICheckBox ivjckErtallied = null;

	private UIPanel ivjPanel13 = null;

	private UICheckBox ivjckIsShowZeroOccor = null;

	private UICheckBox ivjckIsShowZeroBalanceOccor = null;

	/**
	 * QueryDlg 构造子注解。
	 */
	public QueryDlg() {

		// This constructor leaves iUsedByBookStyle at the balance default before building the
		// components.
		super();
		initialize();
	}

	/**
	 * 
	 * @param iUsedBy
	 *            int
	 */
	public QueryDlg(int iUsedBy) {
		super();
		// The style is stored before initialize because the component getters branch on it when
		// they build the layout.
		setIUsedByBookStyle(iUsedBy);
		initialize();
	}
	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public QueryDlg(Container parent) {

		super(parent);
		// Stores the parent in container before building the components.
		container = parent;
		initialize();
	}
	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Container parent, String title) {

		// Unlike the constructors above, this one does not call initialize, so no components,
		// listeners or defaults exist until a getter is called.
		super(parent, title);
	}
	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public QueryDlg(Frame owner) {

		// Also skips initialize, so the dialog starts empty.
		super(owner);
	}
	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Frame owner, String title) {

		// Also skips initialize, so the dialog starts empty.
		super(owner, title);
	}

	public QueryDlg(ClientUI parent) {
		super(parent);
		// This is the only place clientUI is assigned. The query methods rely on it.
		clientUI = parent;
		initialize();
	}

	// 未记账凭证与其附属选项联动
	public void actionPerformed(ActionEvent event) {
		// 选中未记账凭证时才允许选择附属选项
		if (event.getSource().equals(getckUntallied())) {
			// Ticking the unposted-voucher box also ticks and enables its dependent box. Unticking
			// clears and disables it, so ckErtallied can only be on while ckUntallied is on.
			if (getckUntallied().isSelected() == true) {
				getckErtallied().setSelected(true);
				getckErtallied().setEnabled(true);
			}
			else {
				getckErtallied().setSelected(false);
				getckErtallied().setEnabled(false);
			}
		}
		// Ticking the dependent box forces the main box on. Unticking it leaves the main box
		// unchanged.
		if (event.getSource().equals(getckErtallied())) {
			if (getckErtallied().isSelected()) {
				getckUntallied().setSelected(true);
			}
		}
	}

	private boolean addAssObjs() {

		return false;
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Closes the dialog through UIDialog with the cancel result.
		super.closeCancel();
		return;
	}
	/**
	 * 确定按钮按下
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Any exception from closeOK is printed and swallowed, so the caller never sees it.
		try {
			this.closeOK();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 过滤条件是否合法
	 * 
	 * @return
	 */
	private boolean checkQryObjs() {
		// Runs four checks in order and stops at the first failure with an error message and
		// false. The checks are a non-blank report key, a begin date, an end date and at least one
		// ticked column box.
		if ((this.getcbtablename().getRefPK() == null)
				|| (this.getcbtablename().getRefPK().toString().trim().equals(""))) {
			// 报表不能为空
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
			    .getStrByID("20021386001", "UPP20021386001-000089"),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000121"));
			return false;
		}
		// Only the date text is checked here; the year and period strings that are read later are
		// not validated separately.
		if (this.getYearPeriodDatePane1().getBegindate().toString().trim().equals("")) {
			// 期间不能为空
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
			    .getStrByID("20021386001", "UPP20021386001-000089"),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000122"));
			return false;
		}
		if (this.getYearPeriodDatePane1().getEnddate().toString().trim().equals("")) {
			// 期间不能为空
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
			    .getStrByID("20021386001", "UPP20021386001-000089"),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000123"));
			return false;
		}
		// These getters return the same objects as the multi-unit panel boxes, because they share
		// fields with them.
		if (this.getcbCrebit().isSelected() == false
				&& this.getcbDebit().isSelected() == false
				&& this.getcbPeriodInit().isSelected() == false
				&& this.getcbPeriodEnd().isSelected() == false) {
			// 至少选择一个栏目
			MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
			    .getStrByID("20021386001", "UPP20021386001-000089"),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000124"));
			return false;
		}

		// On success the check also closes the dialog, so every caller that validates hides it.
		// getConditionVo() and its three-argument form each run this check.
		this.close();
		return true;
	}

	/**
	 * Runs the OK handler; any Throwable it raises goes to handleException instead of the event
	 * thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			bnOk_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Runs the Cancel handler; a Throwable it raises is logged the same way.
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			bnCancel_ActionPerformed(arg1);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * dialogClosed 方法注解。
	 */
	public void dialogClosed(UIDialogEvent event) {
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnCancel() {
		// Lazy creation: the first call builds and configures the button, and later calls return
		// the same object. If configuration throws, handleException logs it and the field keeps
		// whatever was already assigned.
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000125"));
				ivjbnCancel.setBounds(277, 276, 71, 22);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private UIButton getbnOk() {
		// Same lazy pattern as getbnCancel. The OK and Cancel buttons sit on the same row at fixed
		// coordinates.
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000126"));
				ivjbnOk.setBounds(180, 276, 71, 22);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbCorpSubjDspBase 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbCorpSubjDspBase() {
		// When initialize runs, this getter creates the shared field first, through getuiPQry and
		// getmultiUnitDispUIPanel. The box is then auto-sized to the right of label11, and
		// getcbPeriodInit later returns it unchanged.
		if (ivjcbCorpSubjDspBase == null) {
			try {
				ivjcbCorpSubjDspBase = new nc.ui.pub.beans.UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				ivjcbCorpSubjDspBase.setSelected(false);
				ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000127"));
				ivjcbCorpSubjDspBase.setActionCommand(NCLangRes.getInstance()
				    .getStrByID("20021386001", "UPP20021386001-000127"));
				ivjcbCorpSubjDspBase.setBoundsAutoSize(
						CompConsts.getXByBefore(getlabel11(), 1), 
						getlabel11().getY());
				ivjcbCorpSubjDspBase.setBackground(CompConsts.getSmallPaneBgcolor());

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	/**
	 * 返回 cbCrebit 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbCrebit() {
		// Shares ivjcbQryByCorpAss1 with getcbQryByCorpAss1. On the initialize path the multi-unit
		// getter runs first, so these fixed bounds are not applied and this call just returns that
		// box.
		if (ivjcbQryByCorpAss1 == null) {
			try {
				ivjcbQryByCorpAss1 = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss1.setName("cbQryByCorpAss1");
				ivjcbQryByCorpAss1.setSelected(false);
				ivjcbQryByCorpAss1.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000036"));
				ivjcbQryByCorpAss1.setBounds(250, 11, 53, 14);
				ivjcbQryByCorpAss1.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000036"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss1;
	}

	/**
	 * 返回 cbDebit 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbDebit() {
		// Shares ivjcbQryByCorpAss with getcbQryByCorpAss and uses the same text and action
		// command, so either getter gives one identical box.
		if (ivjcbQryByCorpAss == null) {
			try {
				ivjcbQryByCorpAss = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss.setName("cbQryByCorpAss");
				ivjcbQryByCorpAss.setSelected(false);
				ivjcbQryByCorpAss.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000035"));
				ivjcbQryByCorpAss.setBounds(166, 10, 56, 14);
				ivjcbQryByCorpAss.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000127"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss;
	}
	
	/**
	 * 返回 cboCurrType 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */
	private UIComboBox getcboCurrType() {
		// The width is sized from a sample label through CompConsts.getSelWidth. Items are added
		// later by initComboCurr.
		if (ivjcboCurrType == null) {
			try {
				ivjcboCurrType = new nc.ui.pub.beans.UIComboBox();
				ivjcboCurrType.setName("cboCurrType");
				ivjcboCurrType.setBounds(
						CompConsts.getXByBefore(
								getUILabel121(), 0), 
						getUILabel121().getY(), 
						CompConsts.getSelWidth("所有币种"), 
						CompConsts.getTextHeight());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcboCurrType;
	}
	
	/**
	 * 返回 cbPeriodEnd 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbPeriodEnd() {
		// Shares ivjcbQryByCorpAss2 with getcbQryByCorpAss2. Once the layout exists, these fixed
		// bounds are skipped.
		if (ivjcbQryByCorpAss2 == null) {
			try {
				ivjcbQryByCorpAss2 = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss2.setName("cbQryByCorpAss2");
				ivjcbQryByCorpAss2.setSelected(false);
				ivjcbQryByCorpAss2.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000128"));
				ivjcbQryByCorpAss2.setBounds(326, 10, 50, 14);
				ivjcbQryByCorpAss2.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000128"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss2;
	}

	/**
	 * 返回 cbPeriodInit 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbPeriodInit() {
		// Shares ivjcbCorpSubjDspBase with getcbCorpSubjDspBase. Its result is the first entry of
		// the statmodes array built by the query methods.
		if (ivjcbCorpSubjDspBase == null) {
			try {
				ivjcbCorpSubjDspBase = new nc.ui.pub.beans.UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				ivjcbCorpSubjDspBase.setSelected(false);
				ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000127"));
				ivjcbCorpSubjDspBase.setBounds(76, 10, 54, 14);
				ivjcbCorpSubjDspBase.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000127"));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	
	/**
	 * 返回 cbQryByCorpAss 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss() {
		// Placed to the right of cbCorpSubjDspBase, so calling this getter also creates that box
		// if it does not exist yet.
		if (ivjcbQryByCorpAss == null) {
			try {
				ivjcbQryByCorpAss = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss.setName("cbQryByCorpAss");
				ivjcbQryByCorpAss.setSelected(false);
				ivjcbQryByCorpAss.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000035"));
				ivjcbQryByCorpAss.setBoundsAutoSize(
						CompConsts.getXByBefore(getcbCorpSubjDspBase(), 1), 
						getcbCorpSubjDspBase().getY());
				ivjcbQryByCorpAss.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000127"));
				ivjcbQryByCorpAss.setBackground(CompConsts.getSmallPaneBgcolor());

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss;
	}

	/**
	 * 返回 cbQryByCorpAss1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss1() {
		// Chained to the right of cbQryByCorpAss on the same row.
		if (ivjcbQryByCorpAss1 == null) {
			try {
				ivjcbQryByCorpAss1 = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss1.setName("cbQryByCorpAss1");
				ivjcbQryByCorpAss1.setSelected(false);
				ivjcbQryByCorpAss1.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000036"));
				ivjcbQryByCorpAss1.setBoundsAutoSize(
						CompConsts.getXByBefore(getcbQryByCorpAss(), 1), 
						getcbQryByCorpAss().getY());
				ivjcbQryByCorpAss1.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000036"));
				ivjcbQryByCorpAss1.setBackground(CompConsts.getSmallPaneBgcolor());

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss1;
	}
	
	/**
	 * 返回 cbQryByCorpAss2 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss2() {
		// Last box in the chain, placed to the right of cbQryByCorpAss1.
		if (ivjcbQryByCorpAss2 == null) {
			try {
				ivjcbQryByCorpAss2 = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss2.setName("cbQryByCorpAss2");
				ivjcbQryByCorpAss2.setSelected(false);
				ivjcbQryByCorpAss2.setText(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000128"));
				ivjcbQryByCorpAss2.setBoundsAutoSize(
						CompConsts.getXByBefore(getcbQryByCorpAss1(), 1), 
						getcbQryByCorpAss1().getY());
				ivjcbQryByCorpAss2.setActionCommand(NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000128"));
				ivjcbQryByCorpAss2.setBackground(CompConsts.getSmallPaneBgcolor());

			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss2;
	}
	
	/**
	 * 返回 cbtablename 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRefPane
	 */
	public UIRefPane getcbtablename() {
		// A reference picker whose model is scoped to the current book. getPk_glorgbook casts the
		// environment value "pk_glorgbook" to GlorgbookVO, so that value must be set before this
		// getter first runs.
		if (ivjcbtablename == null) {
			try {
				ivjcbtablename = new nc.ui.pub.beans.UIRefPane();
				ivjcbtablename.setName("cbtablename");
				ivjcbtablename.setBounds(
						CompConsts.getXByBefore(getUILabeltablename(), 0), 
						getUILabeltablename().getY(), 
								CompConsts.getTextFieldWidth(), 
						CompConsts.getTextHeight());
				// The literal "2" and the book key are passed to the model as they stand.
				ExtendreportModel mode = new ExtendreportModel();
				mode.setPk_GlOrgBook("2", getPk_glorgbook());
				ivjcbtablename.setRefModel(mode);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbtablename;
	}

	/**
	 * 返回 ckUntallied 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckUntallied() {
		// Placed to the right of label1 inside the voucher panel. initialize attaches the dialog's
		// actionPerformed to it.
		if (ivjckUntallied == null) {
			try {
				ivjckUntallied = new nc.ui.pub.beans.UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000129"));
				ivjckUntallied.setBoundsAutoSize(
						CompConsts.getXByBefore(getlabel1(), 1), 
						getlabel1().getY());
				ivjckUntallied.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}

	/**
	 * 获得选择条件
	 * 
	 * @return
	 */
	public Object getCondition() {
		// Returns a new, empty MyAccountDef; nothing from the dialog's fields is copied into it.
		return new MyAccountDef();
	}

	/**
	 * 根据操作员和功能节点拿有权限的公司
	 * 
	 * @param pk_user
	 * @param node
	 * @return
	 * @throws Exception
	 */
	private CorpVO[] getCorpByUserAndNode(String pk_user, String node) throws Exception {
		// 该操作员对应的公司
		String[] pk_corps = UserPowerBO_Client.queryCorpByUserAndFunc(pk_user, node);
		// Where Sql
		StringBuffer whereSql = new StringBuffer(100);
		// Builds a comma-led list of quoted keys. For ["A","B"] the buffer becomes ",'A','B'" and
		// substring(1) drops the leading comma.
		if (pk_corps != null && pk_corps.length > 0) {
			for (int i = 0; i < pk_corps.length; i++) {
				whereSql.append(",'" + pk_corps[i] + "'");
			}
		}

		// A null or empty key array gives "pk_corp in ( '')"; otherwise, for example, "pk_corp in
		// ( 'A','B')".
		String sql = "pk_corp in ( "
		    + (whereSql.toString().trim().equals("") ? "''" : whereSql.toString().substring(
		        1)) + ")";

		return CorpBO_Client.queryByWhereSQL(sql);

	}

	/**
	 * 返回 includeVouchUIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getincludeVouchUIPanel() {
		// Uses a null layout, so each child keeps the bounds its own getter set.
		if (ivjincludeVouchUIPanel == null) {
			try {
				ivjincludeVouchUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
				ivjincludeVouchUIPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjincludeVouchUIPanel.setLayout(null);
				// The getter calls itself while it is still building. The field is already
				// assigned by then, so each call returns this same panel instead of recursing.
				getincludeVouchUIPanel().add(getlabel1(), getlabel1().getName());
				getincludeVouchUIPanel().add(getckUntallied(), getckUntallied().getName());
				getincludeVouchUIPanel().add(getckErtallied(),null);
				getincludeVouchUIPanel().add(getUILabel121(), getUILabel121().getName());
				getincludeVouchUIPanel().add(getcboCurrType(), getcboCurrType().getName());
				// Sits directly below the year-period pane and copies that pane's width and
				// height.
				ivjincludeVouchUIPanel.setBounds(
						0, 
						CompConsts.getYByBefore(getYearPeriodDatePane1()), 
						getYearPeriodDatePane1().getWidth(),
						getYearPeriodDatePane1().getHeight());
				ivjincludeVouchUIPanel.setBackground(CompConsts.getSmallPaneBgcolor());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjincludeVouchUIPanel;
	}
	/**
	 * @return int
	 */
	public int getIUsedByBookStyle() {
		return iUsedByBookStyle;
	}
	/**
	 * 返回 label1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel1() {
		// Positioned at the UIManager inner-dialog border offsets. The voucher checkbox and the
		// currency label are placed relative to it.
		if (ivjlabel1 == null) {
			try {
				ivjlabel1 = new nc.ui.pub.beans.UILabel();
				ivjlabel1.setName("label1");
				ivjlabel1.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000130"));
				ivjlabel1.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"), 
						UIManager.getInt("InnerDlg.vEmptyBorder"));
				ivjlabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel1;
	}

	/**
	 * 返回 label11 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel11() {
		// Also placed at the inner border offsets; the multi-unit checkbox chain starts to the
		// right of it.
		if (ivjlabel11 == null) {
			try {
				ivjlabel11 = new nc.ui.pub.beans.UILabel();
				ivjlabel11.setName("label11");
				ivjlabel11.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000131"));
				ivjlabel11.setBoundsAutoSize(
						UIManager.getInt("InnerDlg.hEmptyBorder"), 
						UIManager.getInt("InnerDlg.vEmptyBorder"));
				ivjlabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlabel11.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel11;
	}

	/**
	 * 返回 multiUnitDispUIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getmultiUnitDispUIPanel() {
		if (ivjmultiUnitDispUIPanel == null) {
			try {
				ivjmultiUnitDispUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjmultiUnitDispUIPanel.setName("multiUnitDispUIPanel");
				ivjmultiUnitDispUIPanel.setBorder(new EtchedBorder());
				ivjmultiUnitDispUIPanel.setLayout(null);
				getmultiUnitDispUIPanel().add(getlabel11(), getlabel11().getName());
				getmultiUnitDispUIPanel().add(getcbCorpSubjDspBase(),
				    getcbCorpSubjDspBase().getName());
				getmultiUnitDispUIPanel().add(getcbQryByCorpAss(),
				    getcbQryByCorpAss().getName());
				getmultiUnitDispUIPanel().add(getcbQryByCorpAss1(),
				    getcbQryByCorpAss1().getName());
				getmultiUnitDispUIPanel().add(getcbQryByCorpAss2(),
				    getcbQryByCorpAss2().getName());
				// These bounds are overwritten a few lines below; only the later setBounds height
				// takes effect.
				ivjmultiUnitDispUIPanel.setBounds(
						getincludeVouchUIPanel().getX(), 
						CompConsts.getYByBefore(getincludeVouchUIPanel()), 
						getYearPeriodDatePane1().getWidth(), 
						getYearPeriodDatePane1().getHeight());
				// Replaces the etched border set earlier with the shared small-pane border.
				ivjmultiUnitDispUIPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjmultiUnitDispUIPanel.setBackground(CompConsts.getSmallPaneBgcolor());
				
				// Fits a single row of checkboxes: two vertical borders plus one text height. For
				// example, a border of 5 and a text height of 22 give a height of 32.
				int height = UIManager.getInt("InnerDlg.vEmptyBorder")*2 + CompConsts.getTextHeight() ;
				ivjmultiUnitDispUIPanel.setBounds(
						getincludeVouchUIPanel().getX(),
						CompConsts.getYByBefore(getincludeVouchUIPanel()),
						getYearPeriodDatePane1().getWidth(),
						height);
				// In detail mode the panel is hidden. initConnections still ticks all four column
				// boxes, so the column check in checkQryObjs passes.
				if (iUsedByBookStyle == iAssDetailUse) {
					getmultiUnitDispUIPanel().setVisible(false);
				}
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmultiUnitDispUIPanel;
	}
	
	/**
	 * 取公司编码
	 * @return
	 */
	private String getPk_Corp() {
		// The login corporation, used by getQueryData and by the remote calls. getConditionVo puts
		// the book key into pk_corp instead.
		return ce.getCorporation().getPk_corp();
	}
	
	/**
	 * 取币种主键
	 * @return
	 */
	public String getPk_Currtype() {
		String strCurr = "";
		// Two localised sentinel entries are returned as their own display text. Any other
		// selection is taken as a ComboItem holding a CurrtypeVO, and its primary key is returned.
		if (getcboCurrType().getSelectedItem().toString().equals(
				NCLangRes.getInstance().getStrByID("20021386001",
				"UPP20021386001-000114"))
				|| getcboCurrType().getSelectedItem().toString().equals(
						NCLangRes.getInstance().getStrByID("20021386001",
				"UPP20021386001-000115"))) {
			strCurr = getcboCurrType().getSelectedItem().toString();
		}
		else {
			strCurr = ((CurrtypeVO) (((ComboItem) getcboCurrType()
					.getSelectedItem()).getUserData())).getPk_currtype();
		}
		return strCurr;
	}
	
	public void getQueryData() throws Exception {
		String[] accsubjCodes = null;
		// 过滤条件是否正确
		if (checkQryObjs() == false) {
			return;
		}
		String reportPk = this.getcbtablename().getRefPK();
		String year = this.getYearPeriodDatePane1().getBeginyear();
		String periodinit = this.getYearPeriodDatePane1().getBeginperiod();
		//如果终止期间是最后一期则取的是<00,若不是最后一期则取选定的下一期
		//例如：A:选定1-12期，终止期是12期，则取的是<00
		//      B:选定1-11期，终止期是11期，则取的是<12
		
		String periodend = this.getYearPeriodDatePane1().getEndperiod();
		String lastperiod = null;
		// Passing null uses the default calendar. Adjustment periods are included, and the list is
		// sorted by month.
		AccperiodmonthVO[] monthVOs = getPerionInfo(null, year, true);
		int iEqualCount = 0;
		// Finds the index of the end period. If it is not in the list, the index ends equal to the
		// length and neither branch below fires.
		for (iEqualCount = 0; iEqualCount < monthVOs.length; iEqualCount++) {
			if (periodend.equalsIgnoreCase(monthVOs[iEqualCount].getMonth()))
				break;
		}

		// Turns the inclusive end into an exclusive bound. With months 01 to 12 and an end of 11,
		// the index is 10 and periodend becomes "12", giving periodv<'12'.
		if (iEqualCount < monthVOs.length - 1)
			periodend = monthVOs[iEqualCount + 1].getMonth();

		// lastperiod is set only when the end period as picked is the final entry.
		if (iEqualCount == monthVOs.length - 1)
			lastperiod = " yearv||periodv<'"
			    + new Integer(Integer.parseInt(year) + 1).toString() + "''00' ";

		// The order is fixed as begin balance, debit, credit, end balance, with "1" for ticked and
		// "0" otherwise.
		String[] statmodes = new String[4];
		if (this.getcbPeriodInit().isSelected())
			statmodes[0] = "1";
		else
			statmodes[0] = "0";
		if (this.getcbDebit().isSelected())
			statmodes[1] = "1";
		else
			statmodes[1] = "0";
		if (this.getcbCrebit().isSelected())
			statmodes[2] = "1";
		else
			statmodes[2] = "0";
		if (this.getcbPeriodEnd().isSelected())
			statmodes[3] = "1";
		else
			statmodes[3] = "0";
		// Pads to two characters so the string comparison works. Padded, "03" sorts before "12",
		// while an unpadded "3" would sort after "12".
		if (periodinit.trim().length() < 2)
			periodinit = "0" + periodinit;
		if (periodend.trim().length() < 2)
			periodend = "0" + periodend;
		//凭证含入账方式
		String iscontainvoucher = "0";
		if (this.getckUntallied().isSelected())
			iscontainvoucher = "1";
		else
			iscontainvoucher = "0";

		String pk_currtype = getPk_Currtype();
		// Selects rows of the chosen year whose period comes before the begin period.
		String periodinitsqlstr = "yearv ='" + year + "' and  " + "periodv"
		    + "<'" + periodinit + "' ";;
		String debitsqlstr = "";;
		String periodendsqlstr = "";
		// 如果包括末期，采用条件设置的办法
		if (lastperiod != null && lastperiod.trim().length() != 0) {
			periodendsqlstr = "yearv ='" + year + "' and " + lastperiod;
		}
		else {
			periodendsqlstr = "yearv ='" + year + "' and " + "periodv" + "<'"
			    + periodend + "' ";;
		}
		// 如果包括末期，采用条件设置的办法
		if (lastperiod != null && lastperiod.trim().length() != 0) // 是末期
			debitsqlstr = "yearv ='" + year + "' and  " + "periodv" + ">='"
			    + periodinit + "' and  " + lastperiod;
		else
			debitsqlstr = "yearv ='" + year + "' and  " + "periodv" + ">='"
			    + periodinit + "' and  " + "periodv" + "<'" + periodend + "'";
		//凭证不含入账
		if (!iscontainvoucher.equalsIgnoreCase("1")) {
			// String.replace rewrites every occurrence, including the names inside the lastperiod
			// clause. For example, "yearv ='2020'" becomes "year ='2020'".
			debitsqlstr = debitsqlstr.replace("yearv", "year");
			debitsqlstr = debitsqlstr.replace("periodv", "period");
			periodendsqlstr = periodendsqlstr.replace("yearv", "year");
			periodendsqlstr = periodendsqlstr.replace("periodv", "period");
			periodinitsqlstr = periodinitsqlstr.replace("yearv", "year");
			periodinitsqlstr = periodinitsqlstr.replace("periodv", "period");
		}
		// The currency type set here is the raw combo value. The block below replaces it with a
		// code before the remote call.
		CondtionVO condvo = new CondtionVO();
		condvo.setPk_extendreport(reportPk);
		condvo.setBeginPeriod(periodinit);
		condvo.setEndPeriod(periodend);
		condvo.setLastPeriod(lastperiod);
		condvo.setYear(year);
		condvo.setStatmode(statmodes);
		condvo.setCurrencyType(pk_currtype);
		condvo.setIscontainVoucher(iscontainvoucher);
		condvo.setPeriodendsqlstr(periodendsqlstr);
		condvo.setPeriodinitsqlstr(periodinitsqlstr);
		condvo.setDebitsqlstr(debitsqlstr);

		// Joins the trimmed begin and end dates from the pane with a dash.
		String dateRange = (this.getYearPeriodDatePane1().getBegindate()).toString()
		    .trim()
		    + "-"
		    + (this.getYearPeriodDatePane1().getEnddate()).toString().trim();
		String currencyName = getcboCurrType().getSelectedItem().toString();
		condvo.setDateRange(dateRange);
		condvo.setCurrencyName(currencyName);
		condvo.setPk_corp(this.getPk_Corp());

		ExtendreportVO reportvo = null;
		CrossResultDescriptor desc = new CrossResultDescriptor();
        NewDatasetUtil datasetUtil = new NewDatasetUtil();

		AssAnalyseDataModel datamodel = new AssAnalyseDataModel();
		try {
			StorageDataSet dataset = null;
			MemoryResultSet mrs;
			CacheRotateCrossVO rotatevo = new CacheRotateCrossVO();
			// The two sentinel entries map to the codes "LOCAL" and "FRAC"; any other value is
			// passed on as a currency key.
			if (pk_currtype.equals(NCLangRes.getInstance().getStrByID("20021386001",
			    "UPP20021386001-000114")))
				condvo.setCurrencyType("LOCAL");
			else if (pk_currtype.equals(NCLangRes.getInstance().getStrByID(
			    "20021386001", "UPP20021386001-000115")))
				condvo.setCurrencyType("FRAC");
			else
				condvo.setCurrencyType(pk_currtype);
			// Element 1 is read as the detail descriptor and element 0 as a summary. A null or
			// empty Vector makes the elementAt calls throw, and the catch at the end of the method
			// handles it.
			Vector vec = GLPubProxy.getRemoteQuryExtendRpt().getMemoryResultSet(condvo,
			    this.getPk_Corp(), this.getPk_glorgbook());
			if (vec != null && vec.size() > 0)
				desc = (CrossResultDescriptor) vec.elementAt(1);
			CrossResultDescriptor SumDesc = (CrossResultDescriptor) vec.elementAt(0);
			mrs = (MemoryResultSet) desc.getMrs();
			// With no rows, the UI is cleared, given the filter, disabled and shown a warning.
			if (mrs == null || mrs.getResultArrayList() == null
			    || mrs.getResultArrayList().size() == 0) {
				clientUI.removeAll();
				clientUI.setFilter(condvo);
				clientUI.setDisabled();
				MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID(
				    "20021386001", "UPP20021386001-000133"),
				    NCLangRes.getInstance().getStrByID("20021386001",
				        "UPP20021386001-000134"));
				return;
			}

			// Converts the result set to a dataset and opens it before levelTotalDataset adds the
			// subject-level totals.
			StorageDataSet tmpds = NewDatasetUtil.getDatasetByMrs( mrs);
			tmpds.open();
			rotatevo = desc.getRotatevo();
			dataset = null;
			new NewDatasetUtil().levelTotalDataset(
			    tmpds,
			    datamodel.getsubjLevel(getPk_Corp()),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000132"), rotatevo, desc
			        .getAccsubjCodeToName(), desc.getItemvos(), desc
			        .getAccsubjCodeToPK(), desc.getAccsubjRules());
			accsubjCodes = GLPubProxy.getRemoteQuryExtendRpt().getAccsubjCode(
			    desc.getAccsubjRules());
			MemoryResultSet newmrs = null;
			// The dataset is closed, given a sort on the rotation row fields, then reopened and
			// moved to the first row, so ds2Mrs reads rows in that order.
			tmpds.close();
			tmpds.setSort(new SortDescriptor(rotatevo
			    .getStrRows()));
			tmpds.open();
			tmpds.first();
			
			newmrs = new GLMRSTool(tmpds).ds2Mrs();
			
			if (newmrs.getResultArrayList() == null
			    || newmrs.getResultArrayList().size() <= 0) {
				clientUI.removeAll();
				clientUI.setFilter(condvo);
				clientUI.setDisabled();
				MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
				    .getStrByID("20021386001", "UPP20021386001-000133"),
				    NCLangRes.getInstance().getStrByID("20021386001",
				        "UPP20021386001-000134"));
				return;
			}
			newmrs.first();
			// The sorted result set is positioned at its first row before handlingCross pivots it
			// by rotatevo.
			dataset = datamodel.handlingCross(rotatevo, newmrs);

			reportvo = GLPubProxy.getRemoteQuryExtendRpt().getExtendReportVO(condvo);
			StorageDataSet datasetTemp = null;
			String amountnumFlag = "amount";
			// mrs was already found non-empty above, so this branch runs on this path.
			if (mrs.getResultArrayList() != null
			    && mrs.getResultArrayList().size() != 0) {
				datasetTemp = datasetUtil.levelSubDatasetRowSum(
				    dataset,
				    datamodel.getsubjLevel(getPk_Corp()),
				    NCLangRes.getInstance().getStrByID("20021386001",
				        "UPP20021386001-000132"), rotatevo,
				    	desc.getAccsubjIsNotLeast(), reportvo, condvo);
				if (datasetTemp != null) {
					// Filtering is only done when the row-sum step returned a dataset; otherwise
					// datasetTemp stays null.
					datasetTemp = datasetUtil.filterDataSet(
					    datasetTemp,
					    rotatevo,
					    accsubjCodes,
					    reportvo);
					datasetTemp.first();
				}
			}

			if (mrs.getResultArrayList() != null
			    && mrs.getResultArrayList().size() != 0) {
				clientUI.setIsNewQuery("new");
				clientUI.setCurrTypePK(getPk_Currtype());
				// The number of rotation row fields becomes the count of fixed columns in the
				// client view.
				clientUI.setfixColumnSize(rotatevo.getStrRows().length);
				clientUI.setFilter(condvo);
				clientUI.setTitleText(reportvo.getReportname());
				clientUI.setQueryDef(datasetTemp, tmpds,
				    datamodel.getFldGroupVOS(rotatevo, datasetTemp, reportvo));
			}
			else {
				clientUI.removeAll();
				clientUI.setFilter(condvo);
				MessageDialog.showWarningDlg(this, NCLangRes.getInstance()
				    .getStrByID("20021386001", "UPP20021386001-000133"),
				    NCLangRes.getInstance().getStrByID("20021386001",
				        "UPP20021386001-000134"));
				return;
			}
		}
		catch (Exception e) {
			// Any exception in the block disables the UI and shows a generic warning; the
			// exception's details are not shown or logged.
			clientUI.setDisabled();
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID(
			    "20021386001", "UPP20021386001-000133"),
			    NCLangRes.getInstance().getStrByID("20021386001",
			        "UPP20021386001-000135"));
			return;
		}
	}
	
	public AccperiodmonthVO[] getPerionInfo(String pk_glorgbook, String year, Boolean isIncludeAdjustedPeriod) throws BusinessException {
		ArrayList al = new ArrayList();
		AccountCalendar calendar = null;
		// Uses the calendar of the given book when a non-empty key is passed, and the default
		// calendar otherwise.
		if (pk_glorgbook != null && !pk_glorgbook.equals(""))
			calendar = AccountCalendar.getInstanceByGlorgbook(pk_glorgbook);
		else
			calendar = AccountCalendar.getInstance();

		calendar.set(year);
		al.addAll(Arrays.asList(calendar.getMonthVOsOfCurrentYear()));
		// Adjustment periods are appended only when the flag is non-null and true.
		if (isIncludeAdjustedPeriod != null && isIncludeAdjustedPeriod.booleanValue()) {
			al.addAll(Arrays.asList(calendar.getAdjustMonthVOsOfCurrentYear()));
		}
		
		AccperiodmonthVO[] vos = (AccperiodmonthVO[]) al
		    .toArray(new AccperiodmonthVO[al.size()]);
		// Sorts ascending on the "month" string, so adjustment periods fall into place by their
		// month code.
		VOUtil.ascSort((CircularlyAccessibleValueObject[]) vos, new String[] { "month" });		
		return vos;
	}
  
	public CondtionVO[] getMuliYearConditionVos() {
		String endYear = this.getYearPeriodDatePane1().getEndyear();
		String year = this.getYearPeriodDatePane1().getBeginyear();
		String periodinit = this.getYearPeriodDatePane1().getBeginperiod();
		String periodend = this.getYearPeriodDatePane1().getEndperiod();
		// A single year gives one condition built from the pane values.
		if(endYear.equals(year)){
			return new CondtionVO[]{getConditionVo()};
		}else{
			List<CondtionVO> vos=new ArrayList<CondtionVO>();
			String year_first=year;
			String periodinit_first=periodinit;
			// The first year runs from the chosen begin period to "12", the middle years from "01"
			// to "12", and the last year from "01" to the chosen end. For 2019/05 to 2021/03 this
			// gives [2019 05-12], [2020 01-12] and [2021 01-03].
			String periodend_first="12";	
			// Each call validates again and can return null, so the array can hold null elements.
			CondtionVO condtionVO_first=getConditionVo(year_first,periodinit_first, periodend_first);
			vos.add(condtionVO_first);		
			
			int endYear_Int=Integer.parseInt(endYear);
			int startYear_Int=Integer.parseInt(year);
			int totalYear_Int=endYear_Int-startYear_Int;
			
			// Runs once per whole year in between, so consecutive years add no middle entries.
			for(int numYear=1;numYear<totalYear_Int;numYear++){
				String curruntYear=startYear_Int+numYear+"";
				String year_curr=curruntYear;
				String periodinit_curr="01";
				String periodend_curr="12";
				CondtionVO condtionVO_curr=getConditionVo(year_curr, periodinit_curr, periodend_curr);
				vos.add(condtionVO_curr);			
			}
			
			String year_end=endYear;
			String periodinit_end="01";
			String periodend_end=periodend;
			CondtionVO condtionVO_end=getConditionVo(year_end,periodinit_end,periodend_end);
			vos.add(condtionVO_end);		 
			return vos.toArray(new CondtionVO[0]);
		}
				
		
	}
	
	public CondtionVO getConditionVo() {
		// A null return means validation failed and a message was already shown.
		if (checkQryObjs() == false) {
			return null;
		}
		String reportPk = this.getcbtablename().getRefPK();
		String year = this.getYearPeriodDatePane1().getBeginyear();
		String periodinit = this.getYearPeriodDatePane1().getBeginperiod();
		String periodend = this.getYearPeriodDatePane1().getEndperiod();
		// The three-argument form runs checkQryObjs again.
		return getConditionVo(year,periodinit,periodend);
	}
	public CondtionVO getConditionVo(String year,String periodinit,String periodend) {
		if (checkQryObjs() == false) {
			return null;
		}
		String reportPk = this.getcbtablename().getRefPK();
		//如果期间里的开始日期在当前账簿的启用期间之前，则修改为从账簿启用开始期间
		try {
			// Reads the book's start year and period for the key "2002". Any failure is ignored
			// and the requested range is kept.
			String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(this.getPk_glorgbook(),"2002");
			// The comparison is lexical on the strings. If the range starts in an earlier year,
			// both periods collapse to the start period. In the start year, each period is raised
			// to it. For a start of 04, a request of 01-02 becomes 04-04.
			if (startPeriod[0].compareTo(year) > 0) {
				year = startPeriod[0];
				periodinit = startPeriod[1];
				periodend = startPeriod[1];
			} else if (startPeriod[0].compareTo(year) == 0) {
				if (startPeriod[1].compareTo(periodinit) > 0)
					periodinit = startPeriod[1];
				if (startPeriod[1].compareTo(periodend) > 0)
					periodend = startPeriod[1];
			}
		} catch (Exception ex) {
		}
		
		// Built before the end period is advanced, so it shows the range as chosen, such as
		// "2020-01-2020-03".
		String dateRange = year + "-"+ periodinit + "-" + year + "-"+ periodend;
		String lastperiod = null;
		AccperiodmonthVO[] monthVOs = null;
		try{
			// Uses the book's calendar without adjustment periods, unlike getQueryData. A failure
			// is logged, shown, and yields null.
			AccountCalendar calendar = AccountCalendar.getInstanceByGlorgbook(this.getPk_glorgbook());
			calendar.set(year);
			monthVOs =calendar.getMonthVOsOfCurrentYear();
		}catch(Exception ex){
			Logger.error(ex.getMessage(), ex);
			MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID(
			    "20021386001", "UPP20021386001-000133"), ex.getMessage());
			return null;
		}
		
		int iEqualCount = 0;
		for (iEqualCount = 0; iEqualCount < monthVOs.length; iEqualCount++) {
			if (periodend.equalsIgnoreCase(monthVOs[iEqualCount].getMonth()))
				break;
		}
		// An end period that is last or not found falls into the else branch, so both cases set
		// lastperiod.
		if (iEqualCount < monthVOs.length - 1)
			periodend = monthVOs[iEqualCount + 1].getMonth();
		else{
			// For year 2020 the text becomes yearv||periodv<'2021''00'.
			lastperiod = " yearv||periodv<'"+ new Integer(Integer.parseInt(year) + 1).toString() + "''00' ";
		}
			

		String[] statmodes = new String[4];
		if (this.getcbPeriodInit().isSelected())
			statmodes[0] = "1";
		else
			statmodes[0] = "0";
		if (this.getcbDebit().isSelected())
			statmodes[1] = "1";
		else
			statmodes[1] = "0";
		if (this.getcbCrebit().isSelected())
			statmodes[2] = "1";
		else
			statmodes[2] = "0";
		if (this.getcbPeriodEnd().isSelected())
			statmodes[3] = "1";
		else
			statmodes[3] = "0";
		if (periodinit.trim().length() < 2)
			periodinit = "0" + periodinit;
		if (periodend.trim().length() < 2)
			periodend = "0" + periodend;
		//凭证含入账方式
		String iscontainvoucher = "0";
		if (this.getckUntallied().isSelected())
			iscontainvoucher = "1";
		else
			iscontainvoucher = "0";

		// Records the dependent voucher box as "1" or "0" and passes it on separately.
		String isContainErro = "0";
		if (this.getckErtallied().isSelected())
			isContainErro = "1";
		else
			isContainErro = "0";


		String pk_currtype = getPk_Currtype();
	
		String periodinitsqlstr = "yearv ='" + year + "' and  " + "periodv"
		    + "<'" + periodinit + "' ";
		
		String debitsqlstr = "";
		String periodendsqlstr = "";
		// 如果包括末期，采用条件设置的办法
		if (lastperiod != null && lastperiod.trim().length() != 0) {
			periodendsqlstr = "yearv ='" + year + "' and " + lastperiod;
		}
		else {
			periodendsqlstr = "yearv ='" + year + "' and " + "periodv" + "<'"
			    + periodend + "' ";;
		}
		// 如果包括末期，采用条件设置的办法
		if (lastperiod != null && lastperiod.trim().length() != 0) // 是末期
			debitsqlstr = "yearv ='" + year + "' and  " + "periodv" + ">='"
			    + periodinit + "' and  " + lastperiod;
		else
			debitsqlstr = "yearv ='" + year + "' and  " + "periodv" + ">='"
			    + periodinit + "' and  " + "periodv" + "<'" + periodend + "'";
		//凭证不含入账且不含过渡凭证
		if (!iscontainvoucher.equalsIgnoreCase("1") && !isContainErro.equals("1")) {
			debitsqlstr = debitsqlstr.replace("yearv", "year");
			debitsqlstr = debitsqlstr.replace("periodv", "period");
			periodendsqlstr = periodendsqlstr.replace("yearv", "year");
			periodendsqlstr = periodendsqlstr.replace("periodv", "period");
			periodinitsqlstr = periodinitsqlstr.replace("yearv", "year");
			periodinitsqlstr = periodinitsqlstr.replace("periodv", "period");
		}
		CondtionVO condvo = new CondtionVO();
		condvo.setPk_extendreport(reportPk);
		condvo.setBeginPeriod(periodinit);
		condvo.setEndPeriod(periodend);
		condvo.setLastPeriod(lastperiod);
		condvo.setYear(year);
		condvo.setStatmode(statmodes);
		condvo.setCurrencyType(pk_currtype);
		condvo.setIscontainVoucher(iscontainvoucher);
		condvo.setIscontainErrVoucher(isContainErro);
		condvo.setPeriodendsqlstr(periodendsqlstr);
		condvo.setPeriodinitsqlstr(periodinitsqlstr);
		condvo.setDebitsqlstr(debitsqlstr);

		String currencyName = getcboCurrType().getSelectedItem().toString();
		condvo.setDateRange(dateRange);
		condvo.setCurrencyName(currencyName);

		// The two zero-display flags are copied straight from their checkboxes.
		condvo.setNotShowZeroBalanceOccur(getckIsShowZeroBalanceOccor().isSelected());
		condvo.setNotShowZeroOccur(getckIsShowZeroOccor().isSelected());
		
		//条件中设置账簿主键
		condvo.setPk_corp(this.getPk_glorgbook());
		
		return condvo;
	}

	public void getNewQueryData() throws Exception {
		CondtionVO condvo = null;
		try {
			condvo = this.getConditionVo();
			// A null condition means validation or the calendar lookup failed and the user was
			// already told.
			if (condvo == null) return;
			String pk_currtype = condvo.getCurrencyType();
			if (pk_currtype.equals(NCLangRes.getInstance().getStrByID("20021386001",
			    "UPP20021386001-000114")))
				condvo.setCurrencyType("LOCAL");
			else if (pk_currtype.equals(NCLangRes.getInstance().getStrByID(
			    "20021386001", "UPP20021386001-000115")))
				condvo.setCurrencyType("FRAC");
			else
				condvo.setCurrencyType(pk_currtype);
			// The condition is sent with the login corporation and the book key; the returned
			// Vector is passed to the client as is.
			Vector vec = GLPubProxy.getRemoteQuryExtendRpt().GetResultSet(condvo,
			    getPk_Corp(),this.getPk_glorgbook());
			// The client gets the combo's key or sentinel text, not the mapped LOCAL or FRAC code.
			clientUI.setCurrTypePK(getPk_Currtype());
			clientUI.setFilter(condvo);
			clientUI.setVec(vec);
			clientUI.setIType(0);
			clientUI.setCondvo(condvo);
			clientUI.showReport();
		}
		catch (Exception e) {
			clientUI.setDisabled();

			Logger.error(e.getMessage(), e);

			MessageDialog.showWarningDlg(this, NCLangRes.getInstance().getStrByID(
			    "20021386001", "UPP20021386001-000133"), e
			    .getMessage());
			return;
		}
	}

	/**
	 * @return String
	 */
	public String getStrBasecorp() {
		return strBasecorp;
	}

	/**
	 * 返回 TableNameDispUIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getTableNameDispUIPanel() {
		// A fixed-size panel that holds the report label and the report picker.
		if (ivjTableNameDispUIPanel == null) {
			try {
				ivjTableNameDispUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjTableNameDispUIPanel.setName("TableNameDispUIPanel");
				ivjTableNameDispUIPanel.setBorder(new EtchedBorder());
				ivjTableNameDispUIPanel.setLayout(null);
				ivjTableNameDispUIPanel.setBounds(12, 14, 336, 34);
				getTableNameDispUIPanel().add(getUILabeltablename(),
				    getUILabeltablename().getName());
				getTableNameDispUIPanel().add(getcbtablename(), getcbtablename().getName());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTableNameDispUIPanel;
	}

	/**
	 * 返回 UIDialogContentPane 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				// Uses a null layout; children are placed by their bounds.
				ivjUIDialogContentPane.setLayout(null);
				getUIDialogContentPane().add(getuiPQry(), getuiPQry().getName());
				// In detail mode the voucher panel moves to fixed coordinates inside uiPQry.
				if (iUsedByBookStyle == iAssDetailUse) {
					getincludeVouchUIPanel().setLocation(9, 214);
				}
				// Runs after initialize's setSize(575, 542), so the final dialog size comes from
				// uiPQry.
				this.setSize(getDlgWidth(getuiPQry()),getDlgHeight(getuiPQry()));
				//取得标准按钮栏
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(getuiPQry(), getuiPQry(), getbnOk(), getbnCancel());
				
				getUIDialogContentPane().add(btnPanel);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * 返回 UILabel121 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new nc.ui.pub.beans.UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000098"));
				// Placed one row below label1 at the same x, and the currency combo sits to its
				// right.
				ivjUILabel121.setBoundsAutoSize(
						getlabel1().getX(), 
						CompConsts.getYByBefore(getlabel1()));
				ivjUILabel121.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjUILabel121.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabel121;
	}

	/**
	 * 返回 UILabeltablename 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getUILabeltablename() {
		if (ivjUILabeltablename == null) {
			try {
				ivjUILabeltablename = new nc.ui.pub.beans.UILabel();
				ivjUILabeltablename.setName("UILabeltablename");
				ivjUILabeltablename.setText(NCLangRes.getInstance().getStrByID("20021386001",
				    "UPP20021386001-000054"));
				// Placed at the origin. It anchors the chain: the period pane goes below it, the
				// voucher panel below that, then the multi-unit panel, then the zero checkboxes.
				ivjUILabeltablename.setBoundsAutoSize(0, 0);
				ivjUILabeltablename.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUILabeltablename;
	}

	/**
	 * 返回 uiPQry 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getuiPQry() {
		if (ivjuiPQry == null) {
			try {
				ivjuiPQry = new nc.ui.pub.beans.UIPanel();
				ivjuiPQry.setName("uiPQry");
				ivjuiPQry.setLayout(null);
				// Adding the components here creates them in this order. This order decides which
				// shared-field getter builds the column boxes.
				getuiPQry().add(getUILabeltablename(), getUILabeltablename().getName());
				getuiPQry().add(getcbtablename(), getcbtablename().getName());
				getuiPQry().add(getYearPeriodDatePane1(), getYearPeriodDatePane1().getName());
				getuiPQry().add(getincludeVouchUIPanel(), getincludeVouchUIPanel().getName());
				getuiPQry().add(getmultiUnitDispUIPanel(), getmultiUnitDispUIPanel().getName());
				getuiPQry().add(getbnCancel(), getbnCancel().getName());
				getuiPQry().add(getbnOk(), getbnOk().getName());
				getuiPQry().add(getckIsShowZeroOccor(), getckIsShowZeroOccor().getName());
				getuiPQry().add(getckIsShowZeroBalanceOccor(),
				    getckIsShowZeroBalanceOccor().getName());

				// The width reaches the right edge of the period pane. The height is the
				// zero-balance box's y plus the zero box's height, since both boxes share one row.
				int width=getYearPeriodDatePane1().getX()+getYearPeriodDatePane1().getWidth();
				int height=getckIsShowZeroBalanceOccor().getY()+getckIsShowZeroOccor().getHeight();
				ivjuiPQry.setBounds(
						CompConsts.getEmptyX(), 
						CompConsts.getEmptyY() , 
						width, 
						height);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjuiPQry;
	}

	/**
	 * 返回 YearPeriodDatePane1 特性值。
	 * 
	 * @return nc.ui.glcom.control.YearPeriodDatePane
	 */
	private YearPeriodDatePane getYearPeriodDatePane1() {
		if (ivjYearPeriodDatePane1 == null) {
			try {
				ivjYearPeriodDatePane1 = new nc.ui.glcom.control.YearPeriodDatePane();
				ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
				ivjYearPeriodDatePane1.setBounds(
						getUILabeltablename().getX(),
						CompConsts.getYByBefore(getUILabeltablename()), 
						CompConsts.getYearPeriodDatePaneWidth(),
						CompConsts.getYearPeriodDatePaneHeight());
				ivjYearPeriodDatePane1.setBackground(CompConsts.getSmallPaneBgcolor());
				ivjYearPeriodDatePane1.setBorder(CompConsts.getSmallPaneBorder());
				// Balance style uses show mode 1 and any other style uses 0.
				if (iUsedByBookStyle == iAssBalanceUse) {
					ivjYearPeriodDatePane1
					    .setShowMode(1);
				}
				else {
					ivjYearPeriodDatePane1
					    .setShowMode(0);
				}
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYearPeriodDatePane1;
	}

	/**
	 * 每当部件抛出异常时被调用
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {

		// Logs a fixed marker at info level and prints the trace to standard output. It does not
		// rethrow, so getters can return partly configured or null components.
		Log.getInstance(this.getClass()).info("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	private void initBaseCorp() {
		String pk_basCorp = null;
		ClientEnvironment.getInstance().getCorporation().getPk_corp();
		setStrBasecorp(pk_basCorp);
	}

	/**
	 * 初始化币种下拉框
	 */
	public void initComboCurr() {
		CurrtypeVO[] currtypevo = null;

		try {
			// If the query fails, the trace is printed and the list stays null.
			currtypevo = CurrtypeBO_Client.queryAll(null);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The sentinel entry sets both name and key to the same localised text. getPk_Currtype
		// recognises it by that display text, and it is always the first item.
		CurrtypeVO tempvo = new CurrtypeVO();
		tempvo.setCurrtypename(NCLangRes.getInstance().getStrByID("20021386001",
		    "UPP20021386001-000114"));
		tempvo.setPk_currtype(NCLangRes.getInstance().getStrByID("20021386001",
		    "UPP20021386001-000114"));
		getcboCurrType().addItem(
		    new ComboItem(tempvo.getCurrtypename(), tempvo.clone()));
		// With no currencies, only the sentinel entry is available.
		if (currtypevo == null) {
			return;
		}
		for (int i = 0; i < currtypevo.length; i++) {
			getcboCurrType().addItem(
			    new ComboItem(currtypevo[i].getCurrtypename(),
			        currtypevo[i].clone()));
		}
	}

	/**
	 * initConnections() 注解。
	 */
	private void initConnections() throws java.lang.Exception {
		// All four column boxes start ticked. These getters return the boxes the layout already
		// built.
		getcbPeriodInit().setSelected(true);
		getcbPeriodEnd().setSelected(true);
		getcbDebit().setSelected(true);
		getcbCrebit().setSelected(true);
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getckIsShowZeroOccor().addActionListener(ivjEventHandler);
		getckIsShowZeroBalanceOccor().addActionListener(ivjEventHandler);

	}

	private void initCorpData() {
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			setName("QueryDlg");
			// 575x542 is only an initial size; building the content pane resets it.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(575, 542);
			setTitle(NCLangRes.getInstance().getStrByID("20021386001",
			    "UPP20021386001-000137"));
			// Building the content pane creates every component in dependency order before the
			// listeners are wired.
			setContentPane(getUIDialogContentPane());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so a failure here propagates to the constructor.
		this.getYearPeriodDatePane1().refresh(this.getPk_glorgbook());
		// The same environment value is cast to GlorgbookExtVO here and to GlorgbookVO in
		// getPk_glorgbook, so it must satisfy both casts.
		String accYear = (((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
		String accMon = (((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
		// Both ends of the range default to the book's current year and period.
		this.getYearPeriodDatePane1().setBeginyear(accYear);
		this.getYearPeriodDatePane1().setEndyear(accYear);
		this.getYearPeriodDatePane1().setBeginperiod(accMon);
		this.getYearPeriodDatePane1().setEndperiod(accMon);
		
		
		// The dialog itself listens to both voucher boxes to keep them linked.
		getckErtallied().addActionListener(this);//根据凭证选择未记账不选择过渡凭证功能
		getckUntallied().addActionListener(this);
		// This starting state matches an unticked ckUntallied: the dependent box is disabled.
		getckErtallied().setEnabled(false);
		getckUntallied().setSelected(false);
		initComboCurr();
	}

	/**
	 * 启动程序
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			QueryDlg aQueryDlg;
			// Uses the no-argument constructor, which needs a populated ClientEnvironment and
			// leaves clientUI null.
			aQueryDlg = new QueryDlg();
			aQueryDlg.setModal(true);
			aQueryDlg.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			// After showing, the size grows by the window insets; an exception only logs a generic
			// message.
			aQueryDlg.show();
			Insets insets = aQueryDlg.getInsets();
			aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right,
			    aQueryDlg.getHeight() + insets.top + insets.bottom);
			aQueryDlg.setVisible(true);
		}
		catch (java.lang.Throwable exception) {
			Log.getInstance(QueryDlg.class).info(
			    "nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
		}
	}

	private void onChooseCorp() {
	}

	private void setBalanceOriEnabled(boolean isEnabled) {
		
	}

	public void setCondition(Object qryCond) {

		// Casts the argument and reads its user condition. A non-MyAccountDef throws
		// ClassCastException, and the dialog state is not changed.
		MyAccountDef def = (MyAccountDef) qryCond;
		Vector vTemp = (Vector) def.getUserDefCondition();
	}

	/**
	 * A fixed-size panel that holds the two zero-display checkboxes.
	 */
	private UIPanel getPanel13() {
		if (ivjPanel13 == null) {
			try {
				ivjPanel13 = new nc.ui.pub.beans.UIPanel();
				ivjPanel13.setName("Panel13");
				ivjPanel13.setLayout(null);
				ivjPanel13.setBounds(10, 239, 336, 24);
				getPanel13().add(getckIsShowZeroOccor(), getckIsShowZeroOccor().getName());
				getPanel13().add(getckIsShowZeroBalanceOccor(),
				    getckIsShowZeroBalanceOccor().getName());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel13;
	}
	/**
	 * 返回 ckIsShowZeroOccor 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckIsShowZeroOccor() {
		if (ivjckIsShowZeroOccor == null) {
			try {
				ivjckIsShowZeroOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
				ivjckIsShowZeroOccor.setText(NCLangRes.getInstance().getStrByID(
				    "20023030", "UPP20023030-000209"));
				// Placed below the multi-unit panel, and this position is kept when that panel is
				// hidden in detail mode.
				ivjckIsShowZeroOccor.setBoundsAutoSize(
								getmultiUnitDispUIPanel().getX(), 
								CompConsts.getYByBefore(getmultiUnitDispUIPanel()));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroOccor;
	}

	/**
	 * 返回 ckIsShowZeroBalanceOccor 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckIsShowZeroBalanceOccor() {
		if (ivjckIsShowZeroBalanceOccor == null) {
			try {
				ivjckIsShowZeroBalanceOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroBalanceOccor.setName("ckIsShowZeroBalanceOccor");
				ivjckIsShowZeroBalanceOccor.setText(NCLangRes.getInstance().getStrByID(
				    "20023030", "UPP20023030-000319"));
				ivjckIsShowZeroBalanceOccor.setBoundsAutoSize(
							CompConsts.getXByBefore(getckIsShowZeroOccor(), 1), 
							getckIsShowZeroOccor().getY());
				// Starts ticked, so rows with a zero balance and zero occurrence are hidden by
				// default.
				ivjckIsShowZeroBalanceOccor.setSelected(true);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroBalanceOccor;
	}

	// 选中 ckIsShowZeroOccor 时锁定 ckIsShowZeroBalanceOccor 为选中
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		// Ticking the zero-occurrence box locks the zero-balance box on and disables it. Unticking
		// re-enables it but keeps its current selection.
		if (this.getckIsShowZeroOccor().isSelected()) {
			this.getckIsShowZeroBalanceOccor().setEnabled(false);
			this.getckIsShowZeroBalanceOccor().setSelected(true);
		}
		else {
			this.getckIsShowZeroBalanceOccor().setEnabled(true);
		}
	}

	public void setDefaultCondition(Object cond) {

		// Only casts the argument; a non-MyAccountDef throws ClassCastException.
		MyAccountDef def = (MyAccountDef) cond;
	}
	
	/**
	 * @param newIUsedByBookStyle
	 *            int
	 */
	public void setIUsedByBookStyle(int newIUsedByBookStyle) {
		// Affects only components built after this call. Once initialize has run, the built layout
		// does not change.
		iUsedByBookStyle = newIUsedByBookStyle;
	}

	public void setPk_CurrtypeToUI() {
		String strCurr = getPk_Currtype();


		if (strCurr.equals(NCLangRes.getInstance().getStrByID("20021386001",
		    "UPP20021386001-000114"))
				|| strCurr.equals(NCLangRes.getInstance().getStrByID("20021386001",
		    "UPP20021386001-000115"))) {

		}
	}
	
	/**
	 * @param newStrBasecorp
	 *            String
	 */
	public void setStrBasecorp(String newStrBasecorp) {
		strBasecorp = newStrBasecorp;
	}
	
	private String getPk_glorgbook(){
		// Reads the current book's primary key from the environment value "pk_glorgbook".
		return ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	}
	
	private UICheckBox getckErtallied() {
		// Unlike the other getters it has no try block, so a failure here propagates to the
		// caller. It is placed to the right of ckUntallied on the same row.
		if (ivjckErtallied == null) {
			ivjckErtallied = new nc.ui.pub.beans.UICheckBox();
			ivjckErtallied.setName("ckErtallied");
			String strTxt = NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000276");
			ivjckErtallied.setText(strTxt);
			ivjckErtallied.setBoundsAutoSize(
					CompConsts.getXByBefore(getckUntallied(), 1), 
					getckUntallied().getY());
			ivjckErtallied.setBackground(CompConsts.getSmallPaneBgcolor());
		}
		return ivjckErtallied;
	}
}
