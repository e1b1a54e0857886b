/*
 * Collects the conditions for a general-ledger balance query across one or more ledger books and
 * turns them into a GlQueryVO. Widgets are built lazily by their getters, and each getter places
 * its widget relative to the one above it, so the book picker, period pane, subject chooser,
 * version chooser and the option panels stack top to bottom. Action listeners keep dependent check
 * boxes and radio buttons consistent as the user changes books, summary mode or sort order. The OK
 * button runs a chain of validations before closing. Callers then read the result through
 * getqryVO, getQryVector and getSubjVOsMap; getSubjVOsMap needs getqryVO to have run first, and
 * setQueryDlg restores a saved condition vector.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Log;
import nc.itf.fi.pub.Accperiod;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.CheckQueryDlgCond;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.style.Style;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * SINGLE_COLUMN_HEIGHT below is two look-and-feel vertical gaps plus one text field height, read
 * once when the class loads; the sort panel and the balance-direction panel both use it as their
 * height.
 */
@SuppressWarnings({ "deprecation", "serial", "restriction" })
public class QueryDlg extends UIDialog implements UIDialogListener,
		IPrintCenterQryDialog {
	// 降低单栏目的高度，统一定义
	public final static int SINGLE_COLUMN_HEIGHT = UIManager
			.getInt("Content.vgap") * 2 + UIManager.getInt("TextField.height");
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorpChooser = null;
	private UIButton ivjbnOk = null;

	private GlComboBox ivjcbCurrType = null;

	private UICheckBox ivjckContainCorpSub = null;
	private UICheckBox ivjckIsInstVoucher = null;
	private UICheckBox ivjckIsUnTally = null;

	// Filtered subject arrays keyed by ledger book primary key, filled by getSubjVOsMap; entries
	// are only ever put, never removed, so the map lives as long as the dialog.
	private HashMap<String, AccsubjVO[]> subjsMap = new HashMap<String, AccsubjVO[]>();

	private UICheckBox ivjckIncludeError = null;
	private UILabel ivjLabel1 = null;
	private UILabel ivjLabel11 = null;
	private UILabel ivjLabel12 = null;
	private UIPanel ivjPanel1 = null;
	private UIPanel ivjPanel11 = null;
	private UIPanel ivjPanel12 = null;
	private UIRadioButton ivjrbCorpJun = null;
	private UIRadioButton ivjrbListPerCorp = null;
	private SubjChooser ivjSubjChooser = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	// One handler instance serves every control wired in initConnections and also listens for
	// subject version changes, dispatching on the event source.
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	// Set in initCurrTypeData from the login book's parameter; when true the auxiliary currency
	// entry is offered and the flag is copied into every query VO.
	private boolean isLocalFrac = false;
	// Primary key of the login ledger book, set in initData; resetMultiCorpStat prefers it as the
	// base book whenever it is among the selected books.
	private String pk_LoginOrg;
	// Base book chosen by resetMultiCorpStat; it stays null until at least one book is selected,
	// and getqryVO falls back to pk_LoginOrg while it is null.
	private String pk_BaseOrg;

	private UICheckBox ivjckIsShowZeroBalanceOccor = null;
	private UICheckBox ivjckIsShowZeroOccor = null;
	private UIPanel ivjPanel13 = null;
	// When this still equals "20023010" at the end of initialize, the dialog is resized and
	// several option panels are hidden; constructors taking a node string must set it before
	// initialize runs.
	private String strUsedByNode = "20023010";
	private UICheckBox ivjcbCorpSubjDspBase = null;
	private nc.ui.gl.accbook.CorpChooserDlg ivjCorpChooserDlg1 = null;
	private UILabel ivjlabelSort = null;
	private UIRadioButton ivjrbAccsujPlusCurr = null;
	private UIRadioButton ivjrbCurrPlusAccsuj = null;
	private UIPanel ivjsortPanel = null;
	// Last VO built by getqryVO; getSubjVOsMap reads its subject type, so it is null until
	// getqryVO has been called once.
	private GlQueryVO m_qryVO = null;
	private YearPeriodDatePane ivjPeriodChooser = null;
	private nc.ui.gl.accbook.SubjVerChooser ivjivjsubjVerChooser = null;
	private nc.ui.pub.beans.UILabel ivjLabelAccsubj = null;
	private GlComboBox ivjcbAccsubjType = null;

	private UICheckBox cbSumBySubjType = null;
	//余额方向条件及双向余额相关变量
	private UIPanel UIPanelBalance = null;
	// Widgets for the balance-direction row; the label is created inside getUIPanelBalance, so
	// getCbBalanceDirection must not run before that method has.
	private UILabel UILabelBalanceText = null;
	private GlComboBox cbBalanceDirection = null;
	private UICheckBox UICheckBoxDspTwoWayBalance = null;
	private UIPanel UIPanel11 = null;
	private UILabel UILabel1111 = null;
	// Multi-select book picker; its selection drives the base book, the subject chooser's data,
	// the period pane and the enabled state of the multi-book options.
	private UIRefPane UIRefPaneOrgbook = null;
	private UICheckBox UICheckBoxQryByEachOrgbook = null;
	/** 定义内部类对象处理一些事件 **/
	class IvjEventHandler implements java.awt.event.ActionListener,
			nc.ui.gl.accbook.SubjectVersionListener {
		/**
		 * Dispatches by comparing the event source with each lazily built control, so the getters
		 * return the same instance that was registered in initConnections; unmatched sources are
		 * ignored.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == QueryDlg.this.getbnOk())
				connEtoC1(e);
			else if (e.getSource() == QueryDlg.this.getbnCancel())
				connEtoC2(e);
			else if (e.getSource() == QueryDlg.this.getrbCorpJun())
				connEtoC4(e);
			else if (e.getSource() == QueryDlg.this.getrbListPerCorp())
				connEtoC5(e);
			else if (e.getSource() == QueryDlg.this.getckIsShowZeroBalanceOccor())
				connEtoC6(e);
			else if (e.getSource() == QueryDlg.this.getckIsShowZeroOccor())
				connEtoC7(e);
			else if (e.getSource() == QueryDlg.this.getCkIncludeError())// 凭证包含错误的凭证
				connEtoC8(e);
			else if (e.getSource() == QueryDlg.this.getckIsUnTally())// 凭证未记账
				connEtoC9(e);

		}

		/**
		 * Reacts only to events from this dialog's own subject version chooser.
		 */
		public void subjectVersionChanged(SubjectVersionEvent e) {
			if (e.getSource() == QueryDlg.this.getivjsubjVerChooser()) {
				subjVerChooser_SubjectVersionChanged(e);
			}
		}
	}

	/**
	 * 构造函数
	 */
	public QueryDlg() {
		super();
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            java.awt.Container
	 */
	public QueryDlg(Container parent) {
		super(parent);
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Container parent, String title) {
		super(parent, title);
		initialize();
		// initialize sets its own default title, so the caller's title is reapplied afterwards to
		// win.
		setTitle(title);
	}

	/**
	 * 构造函数
	 * 
	 * @param parent
	 *            java.awt.Container
	 * @param title
	 *            java.lang.String
	 * @param strUse
	 *            java.lang.String
	 */
	public QueryDlg(Container parent, String title, String strUse) {
		// The node code is set before initialize because initialize decides which panels to hide
		// from it; the title argument is not applied by this constructor.
		super(parent);
		setStrUsedByNode(strUse);
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            java.awt.Frame
	 */
	public QueryDlg(Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            java.awt.Frame
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Frame owner, String title) {
		super(owner, title);
		initialize();
		setTitle(title);
	}

	public QueryDlg(String strUse) {
		super();
		setStrUsedByNode(strUse);
		initialize();
	}

	// Lazily created and placed one group gap to the right of the currency combo, so the currency
	// combo is built first if needed.
	private UILabel getLabelAccsubj() {
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new nc.ui.pub.beans.UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000039")/*
																															 * @res
																															 * "科目属性"
																															 */);
				ivjLabelAccsubj.setBoundsAutoSize(getcbCurrType()
						.getHorizontalGroupCompX(), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccsubj;
	}

	private GlComboBox getcbAccsubjType() {
		if (ivjcbAccsubjType == null) {
			try {
				ivjcbAccsubjType = new GlComboBox();
				ivjcbAccsubjType.setName("cbAccsubjType");
				ivjcbAccsubjType.setBounds(getLabelAccsubj()
						.getHorizontalCompX(), 0, UIManager
						.getInt("TextField.standardWidth"), UIManager
						.getInt("TextField.height"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbAccsubjType;
	}

	// Adds three fixed subject-type entries with null values; the combo is filled here even when
	// getPanel12 did not add it to the layout.
	private void initAccsubjItem() {
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000649")/* @res "资产" */, null);
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000650")/* @res "权益" */, null);
		getcbAccsubjType().addItem(
				NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000651")/* @res "损益" */, null);
	}

	public void bnCancel_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		closeCancel();
	}

	// Runs the checks in a fixed order and stops at the first failure with an error box, leaving
	// the dialog open: a valid subject selection, compatible subject level schemes, at most one
	// book per organisation, matching currency and period settings across books, and a limited
	// year span. Only when all pass does the dialog close with OK.
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog
					.showErrorDlg(
							this,
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000315")/* @res "错误" */,
							NCLangRes.getInstance().getStrByID("20023030",
									"UPP20023030-000492")/* @res "科目选择不合法" */);
			return;
		}

		//检查账簿各自选择科目类别，是否能同时查询
		if (!isSubjSameType()) {
			MessageDialog
			.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315")/*@res "错误"*/,
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
							"UPP2002GL502-000197"));
			return;
		}
		
		// Rejects a selection in which two books belong to the same organisation; see
		// hasChooseMultiBooksInOneOrg.
		if (hasChooseMultiBooksInOneOrg(getUIRefPaneOrgbook().getRefPKs())) {
			MessageDialog
			.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315")/*@res "错误"*/,
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
							"UPP2002GL502-000198"));
			return;
		}
		
		// The helper returns an empty string when the selected books agree, and otherwise the
		// message text, which is shown as is.
		String check = CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPaneOrgbook().getRefPKs());
		if(!"".equals(check)){
			MessageDialog
			.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315")/*@res "错误"*/,
							check);
			return;
		}
		
		//限制跨年查询的年限
		if(Integer.parseInt(getPeriodChooser().getEndyear())-Integer.parseInt(getPeriodChooser().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO){
			// Reached when end year minus begin year exceeds Accperiod.QUERY_YEAR_OVERTWO; for
			// example begin 2010 and end 2013 give a span of 3, which is compared with that
			// constant.
			MessageDialog
			.showErrorDlg(
					this,
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315")/*@res "错误"*/,
							"跨年仅支持十五年（含十五年）以内的查询！");
			return;
		}

		// closeOK is reached only after every check above has passed.
		closeOK();
	}

	/**
	 * 检查多选的账簿中，是否同时包含相同组织下的多个账簿！
	 * 
	 * @param orgBookPks
	 * @return
	 */
	private boolean hasChooseMultiBooksInOneOrg(String[] orgBookPks) {
		// Loads the book VOs for the given keys and walks them once, remembering each organisation
		// key; the first repeat returns true. For books A and B both under organisation X, the
		// loop returns true on B.
		GlorgbookVO[] orgBooks = BDGLOrgBookAccessor
				.getGlOrgBookVOByPrimaryKeys(orgBookPks);
		ArrayList<String> orgPkList = new ArrayList<String>();
		// ArrayList.contains is linear, which is enough for the handful of books a user picks.
		for (GlorgbookVO vo : orgBooks) {
			if (orgPkList.contains(vo.getPk_glorg()))
				return true;
			else
				orgPkList.add(vo.getPk_glorg());
		}
		return false;
	}

	public void ckIsShowZeroBalanceOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {

	}
	
	//检查各账簿的科目级别体系，是否能同时查询
	public boolean isSubjSameType(){
		// Compares the subject level schemes of every pair of selected books, but only when more
		// than one book is chosen, each book uses its own subjects and books are listed separately
		// rather than combined. Each scheme is turned into a string and a pair passes when either
		// string contains the other, so a scheme whose string is a prefix of another's is
		// accepted; the first pair with no containment returns false.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		boolean isEachOrgbookEverySubj = getUICheckBoxQryByEachOrgbook().isSelected();
		boolean isMultyOrgCombin = getrbCorpJun().isSelected();//按组织汇总合并，不需检查
		// Combined summaries skip the check, as the inline comment states, and so do single-book
		// queries.
		if(pk_glorgbooks.length > 1 && isEachOrgbookEverySubj && !isMultyOrgCombin){
			for(int i = 0; i < pk_glorgbooks.length; i++){
				int[] subjLevel1 = AccsubjDataCache.getInstance().getSubjLevelScheme(pk_glorgbooks[i]);
				String strSubjLevel = GlTools.getStrFromAryInt(subjLevel1);
				for(int j = i + 1; j < pk_glorgbooks.length; j++){
					int[] subjLevel2 = AccsubjDataCache.getInstance().getSubjLevelScheme(pk_glorgbooks[j]);
					String strSubjLevel2 = GlTools.getStrFromAryInt(subjLevel2);
					// Inner loop starts at i + 1 so each unordered pair is compared once.
					if(strSubjLevel.indexOf(strSubjLevel2)<0 && strSubjLevel2.indexOf(strSubjLevel)<0){
						return false;
					}
				}
			}
		}
		return true;
	}

	public void ckIsShowZeroOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// Showing zero-occurrence rows forces zero-balance rows on and locks that box; unticking
		// re-enables it only if the each-book box is clear, because that box also locks it.
		if (getckIsShowZeroOccor().isSelected()) {
			getckIsShowZeroBalanceOccor().setEnabled(false);
			getckIsShowZeroBalanceOccor().setSelected(true);
		}
		else if(!getUICheckBoxQryByEachOrgbook().isSelected())
			getckIsShowZeroBalanceOccor().setEnabled(true);
	}

	public void ckIsUnTally_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
	}

	// Each connEtoC wrapper forwards one event to its handler and routes any throwable to
	// handleException, so a failing handler does not propagate out of the Swing listener.
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.rbCorpJun_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.rbListPerCorp_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.ckIsShowZeroBalanceOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			this.ckIsShowZeroOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		try {
			// Clicking include-error while untallied vouchers are off unticks it again, so error
			// vouchers can be included only together with untallied ones.
			if (!getckIsUnTally().isSelected())
				getCkIncludeError().setSelected(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			// Include-error simply mirrors the untallied box whenever that box is clicked.
			if (getckIsUnTally().isSelected()) {
				getCkIncludeError().setSelected(true);
			} else
				getCkIncludeError().setSelected(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void dialogClosed(nc.ui.pub.beans.UIDialogEvent arg1) {
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return javax.swing.JButton
	 */
	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066")/*
																															 * @res
																															 * "取消"
																															 */);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnCorpChooser 特性值。
	 * 
	 * @return javax.swing.JButton
	 */
	private UIButton getbnCorpChooser() {
		if (ivjbnCorpChooser == null) {
			try {
				ivjbnCorpChooser = new nc.ui.pub.beans.UIButton();
				ivjbnCorpChooser.setName("bnCorpChooser");
				ivjbnCorpChooser.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000200")/* @res "..." */);
				ivjbnCorpChooser.setMargin(new java.awt.Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCorpChooser;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return javax.swing.JButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054")/*
																															 * @res
																															 * "确定"
																															 */);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbCorpSubjDspBase 特性值。
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getcbCorpSubjDspBase() {
		if (ivjcbCorpSubjDspBase == null) {
			try {
				ivjcbCorpSubjDspBase = new nc.ui.pub.beans.UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				ivjcbCorpSubjDspBase.setSelected(true);
				ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000494")/*
																												 * @res
																												 * "合并科目按本位币显示"
																												 */);
				ivjcbCorpSubjDspBase.setBounds(8, 21, 168, 20);
				ivjcbCorpSubjDspBase
						.setActionCommand(NCLangRes.getInstance()
								.getStrByID("20023030", "UPP20023030-000494")/*
																															 * @res
																															 * "合并科目按本位币显示"
																															 */);
				ivjcbCorpSubjDspBase.setVisible(false);
				ivjcbCorpSubjDspBase.setSelected(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	/**
	 * 返回 cbCurrType 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIComboBox
	 */

	private GlComboBox getcbCurrType() {
		if (ivjcbCurrType == null) {
			try {
				ivjcbCurrType = new GlComboBox();
				ivjcbCurrType.setName("cbCurrType");
				// Placed right of the currency label and sized with the look-and-feel year-field
				// width.
				ivjcbCurrType.setBounds(getLabel12().getHorizontalCompX(), 0,
						UIManager.getInt("DateField.yearWidth"), UIManager
								.getInt("TextField.height"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCurrType;
	}

	/**
	 * 返回 ckContainCorpSub 特性值。
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckContainCorpSub() {
		if (ivjckContainCorpSub == null) {
			try {
				ivjckContainCorpSub = new nc.ui.pub.beans.UICheckBox();
				ivjckContainCorpSub.setName("ckContainCorpSub");
				ivjckContainCorpSub.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000495")/*
																												 * @res
																												 * "是否查询互查余额"
																												 */);
				// Kept hidden and, in initialize and resetMultiCorpStat, disabled and unticked,
				// yet its state is still copied into the VO by getqryVO.
				ivjckContainCorpSub.setBounds(497, 404, 128, 22);
				ivjckContainCorpSub.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckContainCorpSub;
	}

	/**
	 * 返回 ckIsInstVoucher 特性值。
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsInstVoucher() {
		if (ivjckIsInstVoucher == null) {
			try {
				ivjckIsInstVoucher = new nc.ui.pub.beans.UICheckBox();
				ivjckIsInstVoucher.setName("ckIsInstVoucher");
				ivjckIsInstVoucher.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000210")/* @res "实时凭证" */);
				// Placed one group gap right of the untallied box, which in turn sits right of the
				// voucher label; building this box therefore builds those first.
				ivjckIsInstVoucher
						.setBoundsAutoSize(getckIsUnTally()
								.getHorizontalGroupCompX(), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsInstVoucher;
	}


	private UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// Label text is two resource strings joined; it is placed after the real-time
				// voucher box.
				ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
						+ NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333")/*@res "凭证"*/);
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBoundsAutoSize(getckIsInstVoucher().getHorizontalGroupCompX(),0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}

	/**
	 * 返回 ckIsShowZeroBalanceOccor 特性值。
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsShowZeroBalanceOccor() {
		if (ivjckIsShowZeroBalanceOccor == null) {
			try {
				ivjckIsShowZeroBalanceOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroBalanceOccor
						.setName("ckIsShowZeroBalanceOccor");
				ivjckIsShowZeroBalanceOccor.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000319")/*
																												 * @res
																												 * "无余额无发生"
																												 */);
				ivjckIsShowZeroBalanceOccor.setBoundsAutoSize(
						getckIsShowZeroOccor().getHorizontalGroupCompX(), 0);
				// Starts ticked, which getqryVO turns into setShowZeroAmountRec(false).
				ivjckIsShowZeroBalanceOccor.setSelected(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroBalanceOccor;
	}

	/**
	 * 返回 ckIsShowZeroOccor 特性值。
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsShowZeroOccor() {
		if (ivjckIsShowZeroOccor == null) {
			try {
				ivjckIsShowZeroOccor = new nc.ui.pub.beans.UICheckBox();
				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
				ivjckIsShowZeroOccor.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209")/*
																												 * @res
																												 * "无发生额"
																												 */);
				ivjckIsShowZeroOccor.setBoundsAutoSize(UIManager
						.getInt("DialogContent.hEmptyBorder"), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroOccor;
	}

	/**
	 * 返回 ckIsUnTally 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getckIsUnTally() {
		if (ivjckIsUnTally == null) {
			try {
				ivjckIsUnTally = new nc.ui.pub.beans.UICheckBox();
				ivjckIsUnTally.setName("ckIsUnTally");
				ivjckIsUnTally.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000320")/*
																															 * @res
																															 * "未记账凭证"
																															 */);
				ivjckIsUnTally.setBoundsAutoSize(getLabel1()
						.getHorizontalCompX(), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsUnTally;
	}

	/**
	 * 返回 CorpChooserDlg1 特性值。
	 * 
	 * @return nc.ui.gl.accbook.CorpChooserDlg
	 */
	private nc.ui.gl.accbook.CorpChooserDlg getCorpChooserDlg1() {
		if (ivjCorpChooserDlg1 == null) {
			try {
				ivjCorpChooserDlg1 = new nc.ui.gl.accbook.CorpChooserDlg();
				ivjCorpChooserDlg1.setName("CorpChooserDlg1");
				ivjCorpChooserDlg1
						.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCorpChooserDlg1;
	}

	/**
	 * 返回 SubjVerChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjVerChooser
	 */
	private nc.ui.gl.accbook.SubjVerChooser getivjsubjVerChooser() {
		if (ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new nc.ui.gl.accbook.SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				 // Reads the UILabel1111 field directly rather than through its getter, so
				 // getUIPanel11 or getUILabel1111 must already have run; in initialize this
				 // happens because getPanel1 evaluates getUIPanel11().getX() before calling this
				 // getter.
				 ivjivjsubjVerChooser.setLocation(
						UILabel1111.getX(),
						getSubjChooser().getY()
								+ getSubjChooser().getHeight()
								+ UIManager.getInt("Content.vgap"));
				ivjivjsubjVerChooser.setVisible(true);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}

	/**
	 * 返回 Label 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new nc.ui.pub.beans.UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000212")/*
																														 * @res
																														 * "凭证:"
																														 */);
				ivjLabel1.setBoundsAutoSize(UIManager
						.getInt("DialogContent.hEmptyBorder"), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * 返回 Label11 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getLabel11() {
		if (ivjLabel11 == null) {
			try {
				ivjLabel11 = new nc.ui.pub.beans.UILabel();
				ivjLabel11.setName("Label11");
				ivjLabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000496")/*
																															 * @res
																															 * "汇总方式:"
																															 */);
				ivjLabel11.setBounds(6, 4, 97, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}

	/**
	 * 返回 Label12 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getLabel12() {
		if (ivjLabel12 == null) {
			try {
				ivjLabel12 = new nc.ui.pub.beans.UILabel();
				ivjLabel12.setName("Label12");
				ivjLabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000060")/*
																															 * @res
																															 * "币种："
																															 */);
				ivjLabel12.setBoundsAutoSize(UIManager
						.getInt("DialogContent.hEmptyBorder"), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}

	/**
	 * 返回 labelSort 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabelSort() {
		if (ivjlabelSort == null) {
			try {
				ivjlabelSort = new nc.ui.pub.beans.UILabel();
				ivjlabelSort.setName("labelSort");
				ivjlabelSort.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216")/*
																															 * @res
																															 * "排序："
																															 */);
				ivjlabelSort.setBounds(43, 4, 63, 21);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSort;
	}

	/**
	 * 返回 Panel1 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new UIPanel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(null);
				// Sits one vertical gap below the subject version chooser, as wide as the subject
				// chooser and one text field high.
				ivjPanel1.setBounds(getUIPanel11().getX(), getivjsubjVerChooser().getY()
						+ getivjsubjVerChooser().getHeight()
						+ UIManager.getInt("Content.vgap"), getSubjChooser()
						.getWidth(), UIManager.getInt("TextField.height"));
				getPanel1().add(getLabel1(), getLabel1().getName());
				getPanel1().add(getckIsUnTally(), getckIsUnTally().getName());
				getPanel1().add(getckIsInstVoucher(),
						getckIsInstVoucher().getName());
				getPanel1().add(getCkIncludeError(),null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	/**
	 * 返回 Panel11 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel11() {
		if (ivjPanel11 == null) {
			try {
				ivjPanel11 = new UIPanel();
				ivjPanel11.setName("Panel11");
				ivjPanel11.setLayout(null);
				ivjPanel11.setBounds(4, 257, 404, 45);
				ivjPanel11.setBorder(BorderFactory
						.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
				getPanel11().add(getLabel11(), getLabel11().getName());
				getPanel11().add(getrbCorpJun(), getrbCorpJun().getName());
				getPanel11().add(getrbListPerCorp(),
						getrbListPerCorp().getName());
				getPanel11().add(getcbCorpSubjDspBase(),
						getcbCorpSubjDspBase().getName());
				ivjPanel11.add(getUICheckBoxQryByEachOrgbook(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel11;
	}

	/**
	 * 返回 Panel12 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel12() {
		if (ivjPanel12 == null) {
			try {
				ivjPanel12 = new UIPanel();
				ivjPanel12.setName("Panel12");
				ivjPanel12.setLayout(null);
				// Stacked below Panel1 with a width of 1000, so the clipping edge is the dialog
				// rather than the panel.
				ivjPanel12.setBounds(getPanel1().getX(), getPanel1().getY()
						+ getPanel1().getHeight()
						+ UIManager.getInt("Content.vgap"), 1000, UIManager
						.getInt("TextField.height"));
				getPanel12().add(getLabel12(), getLabel12().getName());
				getPanel12().add(getcbCurrType(), getcbCurrType().getName());
				// The subject-type label and combo are laid out only when PXJZCheckUtils.isPxjz()
				// is true at build time.
				if (PXJZCheckUtils.isPxjz()) {
					getPanel12().add(getLabelAccsubj(),
							getLabelAccsubj().getName());
					getPanel12().add(getcbAccsubjType(),
							getcbAccsubjType().getName());
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel12;
	}

	/**
	 * 返回 Panel13 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel13() {
		if (ivjPanel13 == null) {
			try {
				ivjPanel13 = new UIPanel();
				ivjPanel13.setName("Panel13");
				ivjPanel13.setLayout(null);
				// Stacked one vertical gap below Panel12; getUIPanelBalance in turn stacks below
				// this panel.
				ivjPanel13.setBounds(getUIPanel11().getX(), getPanel12().getY()
						+ getPanel12().getHeight() + UIManager.getInt("Content.vgap"), 1000,
						UIManager.getInt("TextField.height"));
				getPanel13().add(getckIsShowZeroOccor(),
						getckIsShowZeroOccor().getName());
				getPanel13().add(getckIsShowZeroBalanceOccor(),
						getckIsShowZeroBalanceOccor().getName());
				ivjPanel13.add(getCbSumBySubjType(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel13;
	}

	/**
	 * 返回期间选择面板，初始为登录账簿的当前期间
	 */
	private YearPeriodDatePane getPeriodChooser() {
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new YearPeriodDatePane();
				ivjPeriodChooser.setName("PeriodChooser");
				// Positioned under the book label using its vertical-component coordinates and
				// given the subject chooser's width, so the subject chooser is built here first if
				// needed.
				ivjPeriodChooser.setBounds(
						getUILabel1111().getVerticalCompX(),
						getUILabel1111().getVerticalCompY(),
						getSubjChooser().getWidth(),
						ivjPeriodChooser.getHeight());
				ivjPeriodChooser.setBorder(BorderFactory.createMatteBorder(1,
						1, 1, 1, Style.NCborderColor));
				// The client environment value is used both as GlorgbookVO and as GlorgbookExtVO;
				// begin and end are both set to the login book's current year and month, so the
				// default query covers a single period.
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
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
	 * 根据界面条件生成查询VO
	 * 
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getqryVO() {
		// Builds a new GlQueryVO from the dialog on every call and keeps it in m_qryVO, which
		// getSubjVOsMap reads. Any exception is rethrown unchecked, so a partly filled VO is
		// never returned.
		m_qryVO = new GlQueryVO();
		try {
			String[] pk_glorgbooks = getUIRefPaneOrgbook()
					.getRefPKs();
			// The base book is computed from the raw picker selection before the empty-selection
			// fallback below replaces it.
			String newBase = null;
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// 设置基准组织账簿
			newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
					pk_loginGlorgbook);
			m_qryVO.setBaseGlOrgBook(newBase);
			// With nothing picked the query runs on the login book alone.
			if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
				pk_glorgbooks = new String[] { pk_loginGlorgbook };
			// 设置查询账簿
			m_qryVO.setPk_glorgbook(pk_glorgbooks);
			// subject pk's
			m_qryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
			// subject codes setting
			m_qryVO.setSubjCodes(getSubjChooser().getResultSubjCodes());
			// beginyear and beginperiod
			String[] startYP = new String[2];
			startYP[0] = getPeriodChooser().getBeginyear();
			startYP[1] = getPeriodChooser().getBeginperiod();
			// The user's own begin year and period go into user data unclamped, while year and
			// period below may be moved forward to the ledger start.
			m_qryVO.setUserData(startYP);
			// true start year and period
			String[] startPeriod = GLParaDataCache.getInstance()
					.getStartPeriod(
							pk_BaseOrg == null ? pk_LoginOrg : pk_BaseOrg,
							"2002");
			// Clamps the begin point to the ledger start period fetched for the base book (or
			// login book) and module "2002". Example: start 2008/03 and chosen 2008/01 give
			// 2008/03; chosen 2007/05 gives 2008/03; chosen 2009/01 is kept. Comparisons are on
			// strings, so they order correctly only when both sides have the same width.
			if (startPeriod[0].compareTo(getPeriodChooser().getBeginyear()) > 0) {
				m_qryVO.setYear(startPeriod[0]);
				m_qryVO.setPeriod(startPeriod[1]);
			} else if (startPeriod[0].compareTo(getPeriodChooser()
					.getBeginyear()) == 0) {
				m_qryVO.setYear(startPeriod[0]);
				if (startPeriod[1].compareTo(getPeriodChooser()
						.getBeginperiod()) > 0)
					m_qryVO.setPeriod(startPeriod[1]);
				else
					m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
			} else {
				m_qryVO.setYear(getPeriodChooser().getBeginyear());
				m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
			}
			// end year and period
			if (startPeriod[0].compareTo(getPeriodChooser().getEndyear()) > 0) {
				// The end point is clamped the same way; a chosen end before the ledger start
				// collapses to the start period itself.
				m_qryVO.setEndYear(startPeriod[0]);
				m_qryVO.setEndPeriod(startPeriod[1]);
			} else if (startPeriod[0].compareTo(getPeriodChooser().getEndyear()) == 0) {
				m_qryVO.setEndYear(getPeriodChooser().getEndyear());
				if (startPeriod[1].compareTo(getPeriodChooser().getEndperiod()) > 0)
					m_qryVO.setEndPeriod(startPeriod[1]);
				else
					m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
			} else {
				m_qryVO.setEndYear(getPeriodChooser().getEndyear());
				m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
			}
			// The end date comes straight from the period pane, unclamped; user data is then set
			// again with the same begin array.
			m_qryVO.setEndDate(getPeriodChooser().getEnddate());
			m_qryVO.setUserData(startYP);
			m_qryVO.setIncludeUnTallyed(getckIsUnTally().isSelected());
			m_qryVO.setRealtimeVoucher(getckIsInstVoucher().isSelected());
			// The local-currency entry carries no user data, so choosing it leaves pk_currtype
			// null; other currencies carry their CurrtypeVO.
			Object currtype = getcbCurrType().getSelectedUserData();
			m_qryVO.setPk_currtype(currtype == null ? null
					: ((CurrtypeVO) currtype).getPk_currtype());
			m_qryVO.setCurrTypeName(getcbCurrType().getSelectedItem()
					.toString());
			// For the auxiliary entry the constant itself is stored as pk_currtype, replacing the
			// null from the line above.
			if (getcbCurrType().getSelectedItem().toString().equals(
					CurrTypeConst.AUX_CURRTYPE))
				m_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE);
			// 科目属性
			String accsubjType = (String) getcbAccsubjType()
					.getSelectdItemValue();
			m_qryVO.setAccsubjType(accsubjType);
			m_qryVO.setLocalFrac(isLocalFrac);
			// Combined summary mode follows the combine radio button; the list-separately button
			// is its complement.
			m_qryVO.setMultiCorpCombine(getrbCorpJun().isSelected());
			// 是否查询互查余额
			m_qryVO.setNeedCheckData(getckContainCorpSub().isSelected());
			m_qryVO.setIncludeRealtimeVoucher(getckIsInstVoucher()
					.isSelected());
			m_qryVO.setIncludeError(getCkIncludeError().isSelected());
			// These format flags are stored inverted from the boxes: ticking zero-occurrence or
			// zero-balance means those rows are not suppressed, and the base-currency and
			// each-book flags are likewise negated.
			m_qryVO.getFormatVO().setShowHasBalanceButZeroOccur(
					!getckIsShowZeroOccor().isSelected());
			m_qryVO.getFormatVO().setShowZeroAmountRec(
					!getckIsShowZeroBalanceOccor().isSelected());
			m_qryVO.getFormatVO().setCurrTypePlusSubj(
					getrbCurrPlusAccsuj().isSelected());
			m_qryVO.getFormatVO().setSumbySubjType(
					getCbSumBySubjType().isSelected());
			m_qryVO.getFormatVO().setIsCorpSubjDspBase(
					!getcbCorpSubjDspBase().isSelected());
			m_qryVO.setPk_user(ClientEnvironment.getInstance().getUser()
					.getPrimaryKey());

			// Version year and period are copied only when versioned subjects are enabled;
			// otherwise they stay at the VO's defaults.
			m_qryVO.setUseSubjVersion(getivjsubjVerChooser()
					.isEnableSubjVer());
			if (m_qryVO.isUseSubjVersion()) {
				m_qryVO.setSubjVersionYear(getivjsubjVerChooser()
						.getSubjVerYear());
				m_qryVO.setSubjVerisonPeriod(getivjsubjVerChooser()
						.getSubjVerPeriod());
			}
			m_qryVO.setDefaultAdjust(false);
			
			//初始化余额方向
			int iBalanceOri = 0;
			// Maps the selected text back to a code by comparing against the same four resource
			// strings getCbBalanceDirection added: all balances 0, debit 1, credit 2, either
			// direction 3. A text matching none keeps 0.
			if (getCbBalanceDirection().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018")/*@res "所有余额"*/)) 
				iBalanceOri = 0; 
			else if (getCbBalanceDirection().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025")/*@res "余额在借方"*/))
				iBalanceOri = 1;
			else if (getCbBalanceDirection().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026")/*@res "余额在贷方"*/))
				iBalanceOri = 2;
			else if (getCbBalanceDirection().getSelectedItem().equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201")/*@res "双方向可选*/))
				iBalanceOri = 3;
			// The two-way and each-book flags are written last; the each-book flag is stored
			// negated as query-by-base-book subjects.
			m_qryVO.getFormatVO().setBalanceOrient(iBalanceOri);
			//是否打开双向
			m_qryVO.getFormatVO().setTwoWayBalance(getUICheckBoxDspTwoWayBalance().isSelected());
			//是否每个账簿按自身科目取数
			m_qryVO.getFormatVO().setQryByBaseOrgSubj(!getUICheckBoxQryByEachOrgbook().isSelected());
		} catch (Throwable ivjExc) {
			throw new RuntimeException(ivjExc);
		}
		return m_qryVO;
	}

	/**
	 * 返回 rbAccsujPlusCurr 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrbAccsujPlusCurr() {
		if (ivjrbAccsujPlusCurr == null) {
			try {
				ivjrbAccsujPlusCurr = new nc.ui.pub.beans.UIRadioButton();
				ivjrbAccsujPlusCurr.setName("rbAccsujPlusCurr");
				ivjrbAccsujPlusCurr.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000497")/* @res "科目+币种" */);
				ivjrbAccsujPlusCurr.setBounds(260, 6, 89, 17);
				ivjrbAccsujPlusCurr
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								// Choosing subject-then-currency order locks the zero-balance box
								// ticked, the zero-occurrence box clear and the
								// sum-by-subject-type box clear, all disabled.
								getrbCurrPlusAccsuj().setSelected(false);
								getrbAccsujPlusCurr().setSelected(true);
								getckIsShowZeroBalanceOccor()
										.setEnabled(false);
								getckIsShowZeroBalanceOccor().setSelected(true);
								getckIsShowZeroOccor().setEnabled(false);
								getckIsShowZeroOccor().setSelected(false);
								getCbSumBySubjType().setEnabled(false);
								getCbSumBySubjType().setSelected(false);
							}
						});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbAccsujPlusCurr;
	}

	/**
	 * 返回 rbCorpJun 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new nc.ui.pub.beans.UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000498")/* @res "合并生成" */);
				ivjrbCorpJun.setBounds(134, 4, 88, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}

	/**
	 * 返回 rbCurrPlusAccsuj 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrbCurrPlusAccsuj() {
		if (ivjrbCurrPlusAccsuj == null) {
			try {
				ivjrbCurrPlusAccsuj = new nc.ui.pub.beans.UIRadioButton();
				ivjrbCurrPlusAccsuj.setName("rbCurrPlusAccsuj");
				// Currency-then-subject is the default sort; setMultiCorpEnabled and the
				// sum-by-type box also reset to it.
				ivjrbCurrPlusAccsuj.setSelected(true);
				ivjrbCurrPlusAccsuj.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000499")/*
																												 * @res
																												 * "币种+科目"
																												 */);
				ivjrbCurrPlusAccsuj.setBounds(136, 6, 88, 17);
				ivjrbCurrPlusAccsuj
						.addActionListener(new java.awt.event.ActionListener() {
							public void actionPerformed(
									java.awt.event.ActionEvent e) {
								// Going back to currency-then-subject re-enables the boxes the
								// other sort locked but clears zero-occurrence and sum-by-type
								// rather than restoring them.
								getrbCurrPlusAccsuj().setSelected(true);
								getrbAccsujPlusCurr().setSelected(false);
								getckIsShowZeroBalanceOccor().setEnabled(true);
								getckIsShowZeroOccor().setEnabled(true);
								getckIsShowZeroOccor().setSelected(false);
								getCbSumBySubjType().setEnabled(true);
								getCbSumBySubjType().setSelected(false);
							}
						});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCurrPlusAccsuj;
	}

	/**
	 * 返回 rbListPerCorp 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIRadioButton
	 */
	private UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new nc.ui.pub.beans.UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000500")/* @res "独立列示" */);
				ivjrbListPerCorp.setBounds(256, 4, 89, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbListPerCorp;
	}

	/**
	 * 返回 sortPanel 特性值。
	 * 
	 * @return javax.swing.JPanel
	 */
	private UIPanel getsortPanel() {
		if (ivjsortPanel == null) {
			try {
				ivjsortPanel = new nc.ui.pub.beans.UIPanel();
				ivjsortPanel.setName("sortPanel");
				ivjsortPanel.setLayout(null);
				// 降低单栏目的高度，统一定义
				ivjsortPanel.setBounds(4, 339, 406, SINGLE_COLUMN_HEIGHT);
				ivjsortPanel.setBorder(BorderFactory
						.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
				getsortPanel().add(getlabelSort(), getlabelSort().getName());
				getsortPanel().add(getrbCurrPlusAccsuj(),
						getrbCurrPlusAccsuj().getName());
				getsortPanel().add(getrbAccsujPlusCurr(),
						getrbAccsujPlusCurr().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsortPanel;
	}

	/**
	 * 返回使用本对话框的节点号
	 * 
	 * @return java.lang.String
	 */
	public String getStrUsedByNode() {
		return strUsedByNode;
	}

	/**
	 * 返回 SubjChooser 特性值。
	 * 
	 * @return nc.ui.gl.accbook.SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				// Built against the client environment and placed one vertical gap below the
				// period pane, which is created first if needed.
				ivjSubjChooser = new nc.ui.gl.accbook.SubjChooser(
						ClientEnvironment.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				ivjSubjChooser.setLocation(
						getPeriodChooser().getX(),
						getPeriodChooser().getY()
								+ getPeriodChooser().getHeight()
								+ UIManager.getInt("Content.vgap"));
				ivjSubjChooser.setBorder(BorderFactory.createMatteBorder(1, 1,
						1, 1, Style.NCborderColor));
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
				ivjUIDialogContentPane.setLayout(null);
				// The subject chooser is added in its own try so a failure there does not stop the
				// remaining widgets from being added.
				try {
					getUIDialogContentPane().add(getSubjChooser(),
							getSubjChooser().getName());

				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
				getUIDialogContentPane().add(getivjsubjVerChooser(),
						getivjsubjVerChooser().getName());
				getUIDialogContentPane().add(getUICheckBoxQryByEachOrgbook(),
						getUICheckBoxQryByEachOrgbook().getName());
				getUIDialogContentPane().add(getPanel1(), getPanel1().getName());
				getUIDialogContentPane().add(getPanel12(),
						getPanel12().getName());
				getUIDialogContentPane().add(getPanel13(),
						getPanel13().getName());
				getUIDialogContentPane().add(getPeriodChooser(),
						getPeriodChooser().getName());
				// The balance panel, book label and book picker are added directly to the
				// null-layout pane; every other position was fixed by the getters.
				ivjUIDialogContentPane.add(getUIPanelBalance(), null);
				ivjUIDialogContentPane.add(getUILabel1111(), null);
				ivjUIDialogContentPane.add(getUIRefPaneOrgbook(), null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	private nc.ui.pub.beans.UILabel getUILabel1111() {
		if (UILabel1111 == null) {
			UILabel1111 = new UILabel();
			UILabel1111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000229")/*@res "总账账簿："*/);
			UILabel1111.setBoundsAutoSize(UIManager.getInt("DialogContent.hEmptyBorder"),UIManager.getInt("DialogContent.vEmptyBorder"));
		}
		return UILabel1111;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		// Radio buttons for sort order, the sum-by-type box and the each-book box install their
		// own anonymous listeners in their getters, so they are not registered here.
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrbCorpJun().addActionListener(ivjEventHandler);
		getrbListPerCorp().addActionListener(ivjEventHandler);
		getckIsShowZeroBalanceOccor().addActionListener(ivjEventHandler);
		getckIsShowZeroOccor().addActionListener(ivjEventHandler);
		// The cast is needed because the version chooser's add method takes the listener
		// interface.
		getivjsubjVerChooser().addSubjectVersionListener(
				(SubjectVersionListener) ivjEventHandler);
		getCkIncludeError().addActionListener(ivjEventHandler);
		getckIsUnTally().addActionListener(ivjEventHandler);

	}

	/**
	 * 初始化币种数据
	 */
	private void initCurrTypeData() {
		// Fills the currency combo in a fixed order: local currency first, then the auxiliary
		// entry when the login book uses it, then every currency returned by the cache with its VO
		// as user data. Local currency is selected at the end. Any exception is printed and leaves
		// whatever items were already added.
		CurrtypeVO[] currTypes = null;
		try {
			currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(
					null);
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			getcbCurrType().addItem(CurrTypeConst.LOC_CURRTYPE, null);
			ClientEnvironment.getInstance().getCorporation()
					.getPk_corp();
			// Decides whether the auxiliary currency is offered and sets the isLocalFrac field
			// later copied into the VO.
			isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(
					pk_loginGlorgbook);
			if (isLocalFrac)
				getcbCurrType()
						.addItem(CurrTypeConst.AUX_CURRTYPE, null);
			if (currTypes != null && currTypes.length != 0)
				for (int i = 0; i < currTypes.length; i++) {
					getcbCurrType().addItem(currTypes[i].getCurrtypename(),
							currTypes[i]);
				}
			getcbCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initData() {
		// Combos are filled and pk_LoginOrg is set before resetMultiCorpStat, which compares the
		// selected books against pk_LoginOrg.
		initCurrTypeData();
		initAccsubjItem();
		pk_LoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
				"pk_glorgbook")).getPrimaryKey();
		resetMultiCorpStat();
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		// Building the content pane creates every lazily built widget, and listeners are wired
		// only afterwards, so the default selections made below do not fire handlers that were
		// registered through initConnections.
		try {
			setName("QueryDlg");
			setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			// getUIPanelBalance is built first here, which triggers the whole layout chain above
			// it.
			setSize(getDlgWidth(getUIPanelBalance()),getDlgHeight(getUIPanelBalance()));
			setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176")/*
																														 * @res
																														 * "查询"
																														 */);
			setContentPane(DlgComponent.getMainDlgPanel(
					getUIDialogContentPane(),
					new UIButton[] { getbnOk(), getbnCancel() }));
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so its exceptions reach the constructor caller.
		initData();
		// The login book is preselected in the picker after initData, so the resetMultiCorpStat
		// call inside initData sees whatever selection the picker had before this line.
		getUIRefPaneOrgbook().setPK(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
		getckIsUnTally().setSelected(false);
		getckIsInstVoucher().setEnabled(true); //允许查询实时凭证
		getckContainCorpSub().setSelected(false);
		getckContainCorpSub().setEnabled(false);
		// For the default node code the dialog is shrunk and the zero-occurrence box,
		// base-currency box, sum-by-type box, balance panel, each-book box and sort panel are
		// hidden.
		if(strUsedByNode.equals("20023010")) {
			setSize(400, 517);
			getckIsShowZeroOccor().setVisible(false);
			getcbCorpSubjDspBase().setVisible(false);
			getCbSumBySubjType().setVisible(false);
			getUIPanelBalance().setVisible(false);
			getUICheckBoxQryByEachOrgbook().setVisible(false);
			getsortPanel().setVisible(false);
		}
	}

	/**
	 * 启动程序的入口。
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Stand-alone launcher that shows the dialog modally and exits the JVM when its window
		// closes.
		try {
			QueryDlg aQueryDlg;
			aQueryDlg = new QueryDlg();
			aQueryDlg.setModal(true);
			aQueryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aQueryDlg.show();
			java.awt.Insets insets = aQueryDlg.getInsets();
			aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left
					+ insets.right, aQueryDlg.getHeight() + insets.top
					+ insets.bottom);
			aQueryDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	// Sets the summary radio pair without touching the dependent boxes that the action handlers
	// adjust.
	private void rb1Selected() {
		getrbCorpJun().setSelected(true);
		getrbListPerCorp().setSelected(false);
	}

	private void rb2Selected() {
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
	}

	public void rbCorpJun_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// Combined mode disables and clears base-currency display, each-book subjects,
		// zero-occurrence and two-way balance, while leaving zero-balance enabled.
		getrbCorpJun().setSelected(true);
		getrbListPerCorp().setSelected(false);
		getcbCorpSubjDspBase().setEnabled(false);
		getcbCorpSubjDspBase().setSelected(false);
		getUICheckBoxQryByEachOrgbook().setEnabled(false);
		getUICheckBoxQryByEachOrgbook().setSelected(false);
		getckIsShowZeroOccor().setEnabled(false);
		getckIsShowZeroOccor().setSelected(false);
		getckIsShowZeroBalanceOccor().setEnabled(true);
		getUICheckBoxDspTwoWayBalance().setEnabled(false);//合并时禁用
		getUICheckBoxDspTwoWayBalance().setSelected(false);
	}

	public void rbListPerCorp_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// List-separately re-enables those boxes; base-currency display is ticked, each-book is
		// cleared, and zero-occurrence and two-way keep their previous ticked state.
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
		getcbCorpSubjDspBase().setEnabled(true);
		getcbCorpSubjDspBase().setSelected(true);
		getUICheckBoxQryByEachOrgbook().setEnabled(true);
		getUICheckBoxQryByEachOrgbook().setSelected(false);
		getckIsShowZeroOccor().setEnabled(true);
		getUICheckBoxDspTwoWayBalance().setEnabled(true);
	}

	/**
	 * 根据查询的账簿，重新设置相关汇总方式的状态
	 */
	private void resetMultiCorpStat() {
		// Picks the base book as the login book if it is among the selected books, otherwise the
		// first selected book; with no selection pk_BaseOrg keeps its old value.
		String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
		if (pk_orgs != null && pk_orgs.length >= 1) {
			boolean isContainLoginCorp = false;
			for (int i = 0; i < pk_orgs.length; i++) {
				if (pk_orgs[i].equals(pk_LoginOrg)) {
					isContainLoginCorp = true;
					break;
				}
			}
			if (isContainLoginCorp)
				pk_BaseOrg = pk_LoginOrg;
			else
				pk_BaseOrg = pk_orgs[0];
		}

		// With more than one book the summary options open up, and base-currency display is
		// available only when not combining.
		if (pk_orgs != null && pk_orgs.length > 1) {
			setMultiCorpEnabled(true);
			if (getrbCorpJun().isSelected())
				getcbCorpSubjDspBase().setEnabled(false);
			else
				getcbCorpSubjDspBase().setEnabled(true);
		} else {
			// With zero or one book the dialog is forced into list-separately mode with the
			// multi-book controls disabled.
			setMultiCorpEnabled(false);
			getcbCorpSubjDspBase().setEnabled(false);
			getcbCorpSubjDspBase().setSelected(true);
			getrbCorpJun().setSelected(false);
			getrbListPerCorp().setSelected(true);
			getUICheckBoxQryByEachOrgbook().setEnabled(false);
		}
		getckContainCorpSub().setEnabled(false);
	}

	private void setMultiCorpEnabled(boolean isEnabled) {
		// The multi-book controls and the sort and sum-by-type controls are enabled in opposite
		// states, so sorting and summing by type are offered only for single-book queries.
		getLabel11().setEnabled(isEnabled);
		getrbCorpJun().setEnabled(isEnabled);
		getrbListPerCorp().setEnabled(isEnabled);

		getUICheckBoxQryByEachOrgbook().setEnabled(isEnabled);
		getCbSumBySubjType().setEnabled(!isEnabled);
		getCbSumBySubjType().setSelected(false);
		getrbCurrPlusAccsuj().setEnabled(!isEnabled);
		getrbAccsujPlusCurr().setEnabled(!isEnabled);
		// Every call resets the sort to currency-then-subject and clears sum-by-type, whichever
		// way it toggles.
		getrbCurrPlusAccsuj().setSelected(true);
		getrbAccsujPlusCurr().setSelected(false);

		if (!isEnabled)
			getckContainCorpSub().setSelected(false);
	}

	public void setStrUsedByNode(String newStrUsedByNode) {
		strUsedByNode = newStrUsedByNode;
	}

	public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e) {
		// Recomputes the base book from the current selection and reloads the subject chooser
		// either for the chosen subject version or for the book's current subjects.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// 设置基准组织账簿
		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
				pk_loginGlorgbook);
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		if (e.isEnableSubjectVersion())
			getSubjChooser().refreshMultiVersionData(newBase, versionInfo);
		else
			getSubjChooser().refreshSubjRefData(newBase);
	}

	private UICheckBox getCbSumBySubjType() {
		if (cbSumBySubjType == null) {
			cbSumBySubjType = new UICheckBox();
			cbSumBySubjType.setText(NCLangRes.getInstance().getStrByID(
			"20023030", "UPP20023030-000501")/*@res "统计科目类型金额（仅显示一级科目）"*/);
			// Placed right of the zero-balance box on the same row inside Panel13.
			cbSumBySubjType.setBoundsAutoSize(
					getckIsShowZeroBalanceOccor().getHorizontalGroupCompX(),
					getckIsShowZeroBalanceOccor().getHorizontalCompY());
			cbSumBySubjType.setVisible(true);
			
			cbSumBySubjType.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// While summing by subject type the sort is fixed to currency-then-subject and
					// its controls are disabled; unticking re-enables them and still resets to
					// currency-then-subject.
					if (cbSumBySubjType.isSelected()) {
						getlabelSort().setEnabled(false);
						getrbCurrPlusAccsuj().setEnabled(false);
						getrbAccsujPlusCurr().setEnabled(false);
						getrbCurrPlusAccsuj().setSelected(true);
						getrbAccsujPlusCurr().setSelected(false);
					} else {
						getlabelSort().setEnabled(true);
						getrbCurrPlusAccsuj().setEnabled(true);
						getrbAccsujPlusCurr().setEnabled(true);
						getrbCurrPlusAccsuj().setSelected(true);
						getrbAccsujPlusCurr().setSelected(false);
					}
					Log.getInstance(this.getClass().getName()).info(
							"actionPerformed()");
				}
			});
		}
		return cbSumBySubjType;
	}

	private UIPanel getUIPanelBalance() {
		if(UIPanelBalance == null){
			UIPanelBalance = new UIPanel();
			UILabelBalanceText = new UILabel();
			UIPanelBalance.setLayout(null);
			// Aligned with the zero-occurrence box's x, one vertical gap below Panel13 and as wide
			// as the subject chooser.
			UIPanelBalance.setBounds(
					getckIsShowZeroOccor().getX(), 
					getPanel13().getY() + getPanel13().getHeight() + UIManager.getInt("Content.vgap"), 
					getSubjChooser().getWidth(), 
					SINGLE_COLUMN_HEIGHT
					);
			UIPanelBalance.setBorder(BorderFactory.createMatteBorder(1, 1,
					1, 1, Style.NCborderColor));
			
			UILabelBalanceText.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000199"));
			// The label is created before the combo so getCbBalanceDirection can place itself to
			// the label's right.
			UILabelBalanceText.setBoundsAutoSize(0, UIManager.getInt("Content.vgap"));
			//余额方向一行排起来
			UIPanelBalance.add(UILabelBalanceText,null);
			UIPanelBalance.add(getCbBalanceDirection(), null);
			UIPanelBalance.add(getUICheckBoxDspTwoWayBalance(), null);
		}
		return UIPanelBalance;
	}

	private GlComboBox getCbBalanceDirection(){
		if(cbBalanceDirection == null){
			cbBalanceDirection = new GlComboBox();
			// Item order here defines balance codes 0 to 3 in getqryVO, which matches by these
			// same resource strings.
			cbBalanceDirection.setBoundsDefaultSize(UILabelBalanceText.getHorizontalCompX(), UIManager.getInt("Content.vgap"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201"));
		}
		return cbBalanceDirection;
	}

	private UICheckBox getUICheckBoxDspTwoWayBalance(){
		if(UICheckBoxDspTwoWayBalance == null){
			UICheckBoxDspTwoWayBalance = new UICheckBox();
			UICheckBoxDspTwoWayBalance.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000502")/*@res "显示双向余额"*/);
			UICheckBoxDspTwoWayBalance.setBoundsAutoSize(getCbBalanceDirection().getHorizontalGroupCompX(), getCbBalanceDirection().getHorizontalCompY());
		}
		return UICheckBoxDspTwoWayBalance;
	}

	private nc.ui.pub.beans.UIPanel getUIPanel11() {
		if(UIPanel11 == null){
			// Creates a fresh book label and assigns it to UILabel1111, replacing any label built
			// earlier by getUILabel1111.
			UILabel1111 = new UILabel();
			UIPanel11 = new nc.ui.pub.beans.UIPanel();
			UIPanel11.setLayout(null);
			UIPanel11.setBounds(4, 7, 230, 25);
			UILabel1111.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000229")/*@res "总账账簿："*/);
			UILabel1111.setBoundsAutoSize(UIManager.getInt("DialogContent.hEmptyBorder"),UIManager.getInt("DialogContent.vEmptyBorder"));
			UIPanel11.add(UILabel1111, null);
			UIPanel11.add(getUIRefPaneOrgbook(), null);
		}
		return UIPanel11;
	}

	private UIRefPane getUIRefPaneOrgbook(){
		if(UIRefPaneOrgbook == null){
			UIRefPaneOrgbook = new UIRefPane();
			GlbookorgTreeModel model = new GlbookorgTreeModel();
			// The reference model shows sealed books and allows multi-selection in the tree grid,
			// so getRefPKs may return several keys.
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20028002");
			model.setSealedDataShow(true);
			UIRefPaneOrgbook.setRefModel(model);
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setBoundsDefaultSize(getUILabel1111().getHorizontalCompX(), getUILabel1111().getHorizontalCompY());
			UIRefPaneOrgbook.addValueChangedListener(new nc.ui.pub.beans.ValueChangedListener(){
				public void valueChanged(nc.ui.pub.beans.ValueChangedEvent e) {

					String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
					// resetMultiCorpStat runs on every change, including an emptied selection;
					// subject and period data are reloaded only when at least one book is
					// selected.
					resetMultiCorpStat();
					if (pk_orgs != null && pk_orgs.length != 0) {
						String newBase = null;
						String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
								.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
						// 设置基准组织
						newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs,
								pk_loginGlorgbook);
						// The subject chooser is reloaded for the new base book using the current
						// subject version when versioning is enabled.
						if (getivjsubjVerChooser().isEnableSubjVer())
										getSubjChooser().refreshMultiVersionData(
												newBase,
												new String[] {
														getivjsubjVerChooser()
																.getSubjVerYear(),
														getivjsubjVerChooser()
																.getSubjVerPeriod() });
						else
										getSubjChooser().refreshSubjRefData(newBase);
						// The period pane is refreshed for the base book, so its valid years
						// follow the base rather than the login book.
						getPeriodChooser().refresh(newBase);
					}
				}
			});
			
		}
		return UIRefPaneOrgbook;
	}

	private UICheckBox getUICheckBoxQryByEachOrgbook(){
		if(UICheckBoxQryByEachOrgbook == null){
			UICheckBoxQryByEachOrgbook = new UICheckBox();
			UICheckBoxQryByEachOrgbook.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000503")/*@res "按每个账簿自身科目取数"*/);
			// Placed one group gap right of the subject version chooser on the same row.
			UICheckBoxQryByEachOrgbook.setBoundsAutoSize(getivjsubjVerChooser().getX()+getivjsubjVerChooser().getWidth() + UIManager.getInt("Content.group-hgap"), getivjsubjVerChooser().getY());
			UICheckBoxQryByEachOrgbook.setActionCommand(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000503")/*@res "按每个账簿自身科目取数"*/);
			UICheckBoxQryByEachOrgbook.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000504")/** 若科目级别体系相同，则取场景条件定义的级次；否则按高级别科目取数，若有余无发生则自动按发生额为零参与查询！ */);
			UICheckBoxQryByEachOrgbook.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Both branches leave zero-balance ticked; the box differs only in being
					// locked while each-book is selected.
					if(UICheckBoxQryByEachOrgbook.isSelected()){
						getckIsShowZeroBalanceOccor().setEnabled(false);
						getckIsShowZeroBalanceOccor().setSelected(true);
					}else{
						getckIsShowZeroBalanceOccor().setEnabled(true);
						getckIsShowZeroBalanceOccor().setSelected(true);
					}
				}
			});
		}
		return UICheckBoxQryByEachOrgbook;
	}
	
	public void setEditable(boolean blnEditable) {
		// The period pane is made read-only whatever the argument; only the OK button follows
		// blnEditable.
		getPeriodChooser().setEditable(false);
		getbnOk().setEnabled(blnEditable);
	}
	
	public void setQueryDlg(Vector qryVector) {
		// Expects the two-element vector produced by getQryVector: the query VO, then a
		// seven-element list of subject chooser display settings.
		GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);
		Vector showInfoVector = (Vector) qryVector.elementAt(1);
		try {
			getPeriodChooser().setBeginyear(qryVO.getYear());
			getPeriodChooser().setBeginperiod(qryVO.getPeriod());
			getPeriodChooser().setEndyear(qryVO.getEndYear());
			getPeriodChooser().setEndperiod(qryVO.getEndPeriod());
			// The VO stores the negation of the zero-balance box, as written by getqryVO, so it is
			// inverted back here.
			if (!qryVO.getFormatVO().isShowZeroAmountRec())
				getckIsShowZeroBalanceOccor().setSelected(true);
			else
				getckIsShowZeroBalanceOccor().setSelected(false);

			// 账簿初始化
			getUIRefPaneOrgbook().setPKs(qryVO.getPk_glorgbook());
			getSubjChooser().refreshSubjRefData(qryVO.getPk_glorgbook()[0]);// 总是以第一个账簿为基础账簿
			// Element 0 is the subject chooser's super-condition flag; when false, the reference
			// fields, class combos and the two check boxes are restored, and when true the
			// explicit subject list is rebuilt from the saved keys.
			if (!((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
				// 参照科目初始化
				getSubjChooser().getrefSubj0().setPK(
						(String) showInfoVector.elementAt(1));
				getSubjChooser().getrefSubj1().setPK(
						(String) showInfoVector.elementAt(2));
				String strClass1 = (String) showInfoVector.elementAt(3);
				String strClass2 = (String) showInfoVector.elementAt(4);
				int index1 = 0;
				// Finds the combo item whose text equals the saved class; when none matches, the
				// first item is selected.
				for (int i = 0; i < getSubjChooser().getcbClass1()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass1().getItemAt(i).toString()
							.equals(strClass1)) {
						index1 = i;
						break;
					}
				}
				getSubjChooser().getcbClass1().setSelectedIndex(index1);
				int index2 = 0;
				for (int i = 0; i < getSubjChooser().getcbClass2()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass2().getItemAt(i).toString()
							.equals(strClass2)) {
						index2 = i;
						break;
					}
				}
				getSubjChooser().getcbClass2().setSelectedIndex(index2);
				// These two boxes are only ever ticked here, never cleared, so a false entry
				// leaves their current state.
				if (((Boolean) showInfoVector.elementAt(5)).booleanValue())
					getSubjChooser().getckIsAll().setSelected(true);
				if (((Boolean) showInfoVector.elementAt(6)).booleanValue())
					getSubjChooser().getckOutSubj().setSelected(true);
			} else {
				// 初始化科目选择面板
				getSubjChooser().initSubjChooserData();
				// 赋值已选中的科目
				String[] pk_accsubjs = qryVO.getPk_accsubj();
				String[] showNames = null;
				// Loads the saved subject VOs and shows each as code, two spaces, name in the
				// right-hand list; with no VOs found the list is left untouched.
				AccsubjVO[] subjVOs = AccsubjBookBO_Client
						.queryByPks(pk_accsubjs);
				if (subjVOs != null && subjVOs.length != 0) {
					showNames = new String[subjVOs.length];
					for (int i = 0; i < subjVOs.length; i++)
						showNames[i] = subjVOs[i].getSubjcode() + "  "
								+ subjVOs[i].getSubjname();
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList().setRightData(showNames,
							subjVOs);
					// Tells the chooser its list is already filled, so it does not rebuild it.
					getSubjChooser().setNeedReQry(false);
				}
			}
			// The currency is matched by its display name, so a name absent from the combo leaves
			// the selection unchanged.
			getcbCurrType().setSelectedItem(qryVO.getCurrTypeName());
			// The voucher and version options are only switched on from the VO, never switched
			// off.
			if (qryVO.isIncludeUnTallyed())
				getckIsUnTally().setSelected(true);

			if (qryVO.isIncludeRealtimeVoucher())
				getckIsInstVoucher().setSelected(true);
			if (qryVO.isIncludeError())
				getCkIncludeError().setSelected(true);
			if (qryVO.isUseSubjVersion()) {
				getivjsubjVerChooser().setEnabled(true);
				getivjsubjVerChooser().getckEnableSubjVer().setSelected(true);
				getivjsubjVerChooser().setSubjVerYear(
						qryVO.getSubjVersionYear());
				getivjsubjVerChooser().setSubjVerPeriod(
						qryVO.getSubjVerisonPeriod());
			}
			// The summary radio pair is restored without running its action handler, so dependent
			// boxes keep their current state.
			if (qryVO.getFormatVO().isMultiOrgCombine()) {
				getrbCorpJun().setSelected(true);
				getrbListPerCorp().setSelected(false);
			} else {
				getrbCorpJun().setSelected(false);
				getrbListPerCorp().setSelected(true);
			}

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public Vector getQryVector() {
		// Element 0 is a freshly built query VO; element 1 holds seven subject chooser settings in
		// the exact order setQueryDlg reads them.
		Vector qryVector = new Vector();
		qryVector.addElement(getqryVO());
		Vector showInfoVector = new Vector();
		showInfoVector.addElement(new Boolean(getSubjChooser()
				.isSuperCondValid()));
		showInfoVector.addElement(getSubjChooser().getrefSubj0().getRefPK());
		showInfoVector.addElement(getSubjChooser().getrefSubj1().getRefPK());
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

	public HashMap<String, AccsubjVO[]> getSubjVOsMap() {
		// Returns null when the chooser's super condition is in effect; otherwise it fills
		// subjsMap for each selected book.
		if (getSubjChooser().isSuperCondValid())
			return null;
		String[] pk_glorgbooks = getUIRefPaneOrgbook()
				.getRefPKs();
		boolean isPxjz = PXJZCheckUtils.isPxjz();
		// The PXJZ branch filters by the subject type stored in m_qryVO, so getqryVO must have
		// been called before this method.
		if (isPxjz){
			for(int i = 0; i < pk_glorgbooks.length; i++)
				subjsMap.put(pk_glorgbooks[i], getSubjChooser().getFilteredSubjForPxjz(pk_glorgbooks[i],m_qryVO.getAccsubjType().toString()));
		}
		else{
			for(int i = 0; i < pk_glorgbooks.length; i++)
				subjsMap.put(pk_glorgbooks[i], getSubjChooser().getFilteredSubj(pk_glorgbooks[i]));
		}
		// Clears the chooser's re-query flag after the per-book subjects have been fetched.
		getSubjChooser().setNeedReQry1(false);
		return subjsMap;
	}
}
