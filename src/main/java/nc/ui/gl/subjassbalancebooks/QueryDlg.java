/*
 * Builds and runs a query dialog for general-ledger balance books, where the user picks books, a
 * period range, subjects, auxiliary accounting items and display options. Components are created
 * lazily by getter methods. getUIDialogContentPane stacks them in rows, and initialize wires the
 * events and loads the defaults. When OK is pressed, fillQryObjs first fills in auxiliary rows
 * that have no value. bnOk_ActionPerformed then validates the input and closes the dialog, after
 * which callers read getqryVO or getQryVector. Several fields are shared across methods:
 * pk_LoginOrg, pk_BaseOrg (set by resetMultiCorpStat) and isLocalFrac (set by initCurrTypeData)
 * all feed into getqryVO. Only constructors that call initialize produce a usable dialog.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Log;
import nc.bs.uif2.common.DlgComponentUtil;
import nc.itf.fi.pub.Accperiod;
import nc.pub.gl.query.GlQueryVOAssTool;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.ui.dbcache.DBCacheFacade;
import nc.ui.gl.accbook.CorpChooserDlg;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.assbalance.QueryObjectList;
import nc.ui.gl.assbalance.QueryObjectListPanel;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.datacache.AccsubjDataCache;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.glref.GlbookorgTreeModel;
import nc.ui.glcom.control.ChartSettingPane;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIButton;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRadioButton;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.beans.layout.ContentFlowLayout;
import nc.ui.pub.style.Style;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.glreporttools.GlTools;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.util.Convertor;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * The dialog implements UIDialogListener with an empty dialogClosed. Its public entry points are
 * getqryVO, getQryVector, setQueryDlg and setEditable, and callers use them to read or restore the
 * query conditions.
 */
@SuppressWarnings("all")
public class QueryDlg extends UIDialog implements UIDialogListener,
		IPrintCenterQryDialog {
	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorpChooser = null;
	private UIButton ivjbnOk = null;
	private GlComboBox ivjcbCurrType = null;
	private UICheckBox ivjckContainCorpSub = null;
	private UICheckBox ivjckIsInstVoucher = null;
	private UICheckBox ivjckIsUnTally = null;
	private ChartSettingPane chartSettingPanel;
	private UICheckBox ivjckIncludeError = null;
	private UILabel ivjLabel1 = null;
	private UILabel ivjLabel11 = null;
	private UILabel ivjLabel12 = null;
	private UIPanel ivjPanel1 = null;
	private UIPanel ivjPanel11 = null;
	private UIPanel ivjPanel12 = null;
	private UILabel ivjLabelAccsubj = null;
	private GlComboBox ivjcbAccsubjType = null;
	private UIRadioButton ivjrbCorpJun = null;
	private UIRadioButton ivjrbListPerCorp = null;
	private SubjChooser ivjSubjChooser = null;
	private UIPanel ivjUIDialogContentPane = null;
	/**
	 * A single handler instance receives the OK, Cancel, radio and checkbox actions,
	 * subject-version changes and auxiliary table edits; it dispatches on the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Set by initCurrTypeData from the login book's parameter. When true, an auxiliary currency
	 * entry is added to the currency combo, and the flag is copied into every query VO.
	 */
	private boolean isLocalFrac = false;
	/**
	 * Primary key of the login account book, captured in initData before resetMultiCorpStat needs
	 * it for comparison.
	 */
	private String pk_LoginOrg;

	/**
	 * Base book chosen by resetMultiCorpStat. It is the login book when that book is among the
	 * selected books, and otherwise the first selected one. getqryVO falls back to pk_LoginOrg
	 * while this is null.
	 */
	private String pk_BaseOrg;
	private UICheckBox ivjckIsShowZeroBalanceOccor = null;
	private UICheckBox ivjckIsShowZeroOccor = null;
	private UIPanel ivjPanel13 = null;
	/**
	 * When this still equals its default at the end of initialize, several option controls are
	 * hidden and the dialog is resized to a fixed size.
	 */
	private String strUsedByNode = "20023010";
	private UICheckBox ivjcbCorpSubjDspBase = null;
	private CorpChooserDlg ivjCorpChooserDlg1 = null;
	private UILabel ivjlabelSort = null;
	private UIRadioButton ivjrbAccsujPlusCurr = null;
	private UIRadioButton ivjrbCurrPlusAccsuj = null;
	private UIPanel ivjsortPanel = null;
	/**
	 * Overwritten with a fresh GlQueryVO on every getqryVO call, so it only reflects the most
	 * recent read of the widgets.
	 */
	private GlQueryVO m_qryVO = null;
	private YearPeriodDatePane ivjPeriodChooser = null;

	private SubjVerChooser ivjivjsubjVerChooser = null;
	private UICheckBox cbSumBySubjType = null;
	private UIPanel UIPanelBalance = null;
	private UIPanel UIPanelShowSubjSum = null;
	private UILabel UILabelBalanceText = null;
	private GlComboBox cbBalanceDirection = null;
	private UICheckBox UICheckBoxDspTwoWayBalance = null;
	private UICheckBox UICheckBoxShowSubjSum = null;
	private UIPanel UIPanel11 = null;
	private UILabel UILabel1111 = null;
	private UIRefPane UIRefPaneOrgbook = null;
	private UICheckBox UICheckBoxQryByEachOrgbook = null;

	private UICheckBox checkbox_CombineYear = null;

	private UIPanel ivAssPanel = null;
	private QueryObjectListPanel ivjQueryObjectListPanel1 = null;
	/**
	 * Auxiliary item definitions loaded at most once by fillQryObjs, from the first selected book.
	 * They then stay cached for the life of the dialog, even if the book selection changes.
	 */
	private BdinfoVO[] aBdInfoVos;

	/**
	 * Routes Swing events to the dialog's handler methods by comparing the event source with the
	 * lazily created components. Each getter returns the same instance once it has been built.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			SubjectVersionListener, TableModelListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// fillQryObjs runs before the OK handler, so rows that name an auxiliary type without
			// a value already carry an "ALL" entry when validation runs and the caller later reads
			// the query.
			if (e.getSource() == QueryDlg.this.getbnOk()) {
				QueryDlg.this.fillQryObjs();
				QueryDlg.this.connEtoC1(e);
			} else if (e.getSource() == QueryDlg.this.getbnCancel()) {
				QueryDlg.this.connEtoC2(e);
			} else if (e.getSource() == QueryDlg.this.getrbCorpJun()) {
				QueryDlg.this.connEtoC4(e);
			} else if (e.getSource() == QueryDlg.this.getrbListPerCorp()) {
				QueryDlg.this.connEtoC5(e);
			} else if (e.getSource() == QueryDlg.this
					.getckIsShowZeroBalanceOccor()) {
				QueryDlg.this.connEtoC6(e);
			} else if (e.getSource() == QueryDlg.this.getckIsShowZeroOccor()) {
				QueryDlg.this.connEtoC7(e);
			} else if (e.getSource() == QueryDlg.this.getCkIncludeError()) {
				QueryDlg.this.connEtoC8(e);
			} else if (e.getSource() == QueryDlg.this.getckIsUnTally()) {
				QueryDlg.this.connEtoC9(e);
			}
		}

		public void subjectVersionChanged(SubjectVersionEvent e) {
			if (e.getSource() == QueryDlg.this.getivjsubjVerChooser()) {
				QueryDlg.this.subjVerChooser_SubjectVersionChanged(e);
			}
		}

		/**
		 * Rebuilds the chart legend, X and Y combos only when column 0 or 2 changes. A whole-row
		 * event reports TableModelEvent.ALL_COLUMNS (-1), so it does not trigger a rebuild here.
		 */
		public void tableChanged(TableModelEvent e) {
			int colIndex = e.getColumn();
			if (colIndex == 0 || colIndex == 2) {
				GLQueryObj[] aVosTemp = QueryDlg.this
						.getQueryObjectListPanel1().getIvjQueryObjectList1()
						.getTableModel().getQuryObjVOs();
				List<GLQueryObj> vTemp0 = new ArrayList();
				QueryDlg.this.getChartSettingPanel().getCmbLegend()
						.removeAllItems();
				QueryDlg.this.getChartSettingPanel().getCmbX().removeAllItems();
				QueryDlg.this.getChartSettingPanel().getCmbY().removeAllItems();
				for (int i = 0; i < aVosTemp.length; i++) {
					// Rows with no type, or rows flagged as head elements, are left out of the
					// chart axes, so only concrete auxiliary types become axis choices.
					if (aVosTemp[i].getType() == null
							|| aVosTemp[i].getType().equals("")
							|| aVosTemp[i].getHeadEle())
						continue;
					vTemp0.add(aVosTemp[i]);
					QueryDlg.this.getChartSettingPanel().getCmbLegend()
							.addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
					QueryDlg.this.getChartSettingPanel().getCmbX()
							.addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
					QueryDlg.this.getChartSettingPanel().getCmbY()
							.addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
				}
				// The Y axis always gets one extra fixed amount entry with user data "13" after
				// the auxiliary types, and that last entry becomes the default selection. With two
				// typed rows, for example, Y holds three items and index 2 is selected.
				QueryDlg.this.getChartSettingPanel().getCmbY()
						.addItem("金额(本币)", "13");
				QueryDlg.this
						.getChartSettingPanel()
						.getCmbY()
						.setSelectedIndex(
								QueryDlg.this.getChartSettingPanel().getCmbY()
										.getItemCount() - 1);
			}
		}
	};

	/**
	 * Created on first request with a null argument. The table-change handler fills its combos
	 * from the auxiliary query rows.
	 */
	public ChartSettingPane getChartSettingPanel() {
		if (chartSettingPanel == null) {
			chartSettingPanel = new ChartSettingPane(null);
		}
		return chartSettingPanel;
	}

	/**
	 * QueryDlg 构造子注解。
	 */
	public QueryDlg() {
		super();
		// initialize builds the components, wires the events and loads the defaults; without it
		// the dialog has no content.
		this.initialize();
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            Container
	 */
	public QueryDlg(Container parent) {
		// This constructor and the other Container/Frame ones that pass only a parent and optional
		// title stop at the superclass constructor, so no components are built or wired.
		super(parent);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param parent
	 *            Container
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Container parent, String title) {
		super(parent, title);
	}

	public QueryDlg(Container parent, String title, String strUse) {
		super(parent);
		// The node code must be set before initialize, because initialize checks it to decide
		// which options to hide.
		this.setStrUsedByNode(strUse);
		this.initialize();
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            Frame
	 */
	public QueryDlg(Frame owner) {
		super(owner);
	}

	/**
	 * QueryDlg 构造子注解。
	 * 
	 * @param owner
	 *            Frame
	 * @param title
	 *            java.lang.String
	 */
	public QueryDlg(Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * QueryDlg 构造子注解。
	 */
	public QueryDlg(String strUse) {
		super();
		// The node code is assigned ahead of initialize for the same reason as in the
		// three-argument constructor.
		this.setStrUsedByNode(strUse);
		this.initialize();
	}

	/**
	 * @return javax.swing.JLabel
	 */
	private UILabel getLabelAccsubj() {
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000648"));
				// Placed horizontally after the currency combo, which in turn is positioned from
				// Label12. These getters therefore depend on each other for their coordinates.
				ivjLabelAccsubj.setBoundsAutoSize(getcbCurrType()
						.getHorizontalGroupCompX(), 0);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccsubj;
	}

	private void initAccsubjItem() {
		// Adds three localized subject-type choices, each with null user data. getqryVO later
		// reads the selected value into the query's subject type.
		getcbAccsubjType().addItem(
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000649"), null);
		getcbAccsubjType().addItem(
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000650"), null);
		getcbAccsubjType().addItem(
				nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000651"), null);
	}

	/**
	 * @return javax.swing.JComboBox
	 */
	private GlComboBox getcbAccsubjType() {
		if (ivjcbAccsubjType == null) {
			try {
				ivjcbAccsubjType = new GlComboBox();
				ivjcbAccsubjType.setName("cbAccsubjType");
				// Positioned right after the subject-type label, so calling this getter also
				// creates that label.
				ivjcbAccsubjType.setBoundsDefaultSize(getLabelAccsubj()
						.getHorizontalCompX(), getLabelAccsubj()
						.getHorizontalCompY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbAccsubjType;
	}

	public void bnCancel_ActionPerformed(ActionEvent actionEvent) {
		closeCancel();
	}

	public void bnOk_ActionPerformed(ActionEvent actionEvent) {
		// Open cell editors in the auxiliary table are stopped first, so a value still being typed
		// is committed to the model before anything is checked.
		fireStopEditing();
		// 必须选择科目
		if (getSubjChooser().getResultSubjKeys() == null) {
			MessageDialog
					.showErrorDlg(
							this,
							nc.ui.ml.NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000315"),
							nc.ui.ml.NCLangRes.getInstance().getStrByID(
									"20023030", "UPP20023030-000492"));
			return;
		}
		// With several books listed per book and queried by each book's own subjects, their level
		// schemes must nest; otherwise the query is refused.
		if (!isSubjSameType()) {
			MessageDialog.showErrorDlg(
					this,
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315"),
					NCLangRes4VoTransl.getNCLangRes().getStrByID("2002GL502",
							"UPP2002GL502-000197"));
			return;
		}
		// The year span is the end year minus the begin year, both parsed as integers, and it must
		// not exceed Accperiod.QUERY_YEAR_OVERTWO. A non-numeric year makes parseInt throw, and
		// connEtoC1 passes that to handleException.
		if (Integer.parseInt(this.getPeriodChooser().getEndyear())
				- Integer.parseInt(this.getPeriodChooser().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO) {
			MessageDialog.showErrorDlg(
					this,
					nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
			return;
		}
		// Reached only after all three checks pass; closeOK ends the modal dialog so the caller
		// can read the conditions.
		closeOK();
	}

	private void fireStopEditing() {
		// Stops the editor of every cell in the first ten rows and first two columns, whether or
		// not it is editing. The table must therefore have at least ten rows.
		for (int j = 0; j < 2; j++) {
			for (int i = 0; i < 10; i++) {
				getQueryObjectListPanel1().getIvjQueryObjectList1().getTable()
						.getCellEditor(i, j).stopCellEditing();
			}
		}
	}

	public void ckIsShowZeroBalanceOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
	}

	/*
	 * 多账簿分别按科目查询时，各账簿的科目级次方案必须存在包含关系
	 * 
	 * @return boolean
	 */
	public boolean isSubjSameType() {
		// Checks pairs only when more than one book is selected, the per-book checkbox is on and
		// the combined-summary radio is off. In every other case it returns true.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		boolean isEachOrgbookEverySubj = getUICheckBoxQryByEachOrgbook()
				.isSelected();
		boolean isMultyOrgCombin = getrbCorpJun().isSelected();

		if (pk_glorgbooks != null
				&& pk_glorgbooks.length > 1
				&& isEachOrgbookEverySubj
				&& !isMultyOrgCombin) {

			// Each pair is compared once; with three books, for example, the pairs are (0,1),
			// (0,2) and (1,2).
			for (int i = 0; i < pk_glorgbooks.length; i++) {
				int[] subjLevel1 = AccsubjDataCache.getInstance()
						.getSubjLevelScheme(pk_glorgbooks[i]);
				String strSubjLevel = GlTools.getStrFromAryInt(subjLevel1);
				for (int j = i + 1; j < pk_glorgbooks.length; j++) {
					int[] subjLevel2 = AccsubjDataCache.getInstance()
							.getSubjLevelScheme(pk_glorgbooks[j]);
					String strSubjLevel2 = GlTools.getStrFromAryInt(subjLevel2);
					// Two schemes are compatible when the string form of one contains the other.
					// The first pair where neither contains the other returns false at once.
					if (strSubjLevel.indexOf(strSubjLevel2) < 0
							&& strSubjLevel2.indexOf(strSubjLevel) < 0)
						return false;
				}
			}

		}
		return true;

	}

	public void ckIsShowZeroOccor_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// Selecting this option forces the zero-balance option on and locks it; clearing it
		// unlocks that option but leaves its current state.
		if (this.getckIsShowZeroOccor().isSelected()) {
			this.getckIsShowZeroBalanceOccor().setEnabled(false);
			this.getckIsShowZeroBalanceOccor().setSelected(true);
		} else {
			this.getckIsShowZeroBalanceOccor().setEnabled(true);
		}
	}

	public void ckIsUnTally_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	}

	/**
	 * connEtoC1: (bnOk.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.bnOk_ActionPerformed()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Each connEtoC wrapper catches any Throwable and hands it to handleException, so a
		// failing handler shows an error dialog instead of propagating out of the event dispatch.
		try {
			this.bnOk_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (bnCancel.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.bnCancel_ActionPerformed()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.bnCancel_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (rbCorpJun.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.rbCorpJun_ActionPerformed()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.rbCorpJun_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (rbListPerCorp.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.rbListPerCorp_ActionPerformed()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent arg1) {
		try {
			this.rbListPerCorp_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6:
	 * (ckIsShowZeroBalanceOccor.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> QueryDlg.ckIsShowZeroBalanceOccor_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.ckIsShowZeroBalanceOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7:
	 * (ckIsShowZeroOccor.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * QueryDlg.ckIsShowZeroOccor_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC7(java.awt.event.ActionEvent arg1) {
		try {
			this.ckIsShowZeroOccor_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8:
	 * (CkIncludeError.action.actionPerformed(java.awt.event.ActionEvent))
	 * 未选未记账凭证时，不允许包括草稿凭证
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC8(java.awt.event.ActionEvent arg1) {
		try {
			// Draft vouchers may only be included together with untallied vouchers. Ticking the
			// include-error box while the untallied box is clear unticks it again.
			if (!this.getckIsUnTally().isSelected()) {
				this.getCkIncludeError().setSelected(false);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9:
	 * (ckIsUnTally.action.actionPerformed(java.awt.event.ActionEvent))
	 * 草稿凭证选项随未记账凭证选项同步
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC9(java.awt.event.ActionEvent arg1) {
		try {
			// The include-error box simply follows the untallied box in both directions.
			if (this.getckIsUnTally().isSelected()) {
				this.getCkIncludeError().setSelected(true);
			} else {
				this.getCkIncludeError().setSelected(false);
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void dialogClosed(UIDialogEvent e) {
	}

	/**
	 * @return javax.swing.JButton
	 */
	private UIButton getbnCancel() {
		if (ivjbnCancel == null) {
			try {
				ivjbnCancel = new UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000066"));
				ivjbnCancel.setBounds(226, 494, 84, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * @return javax.swing.JButton
	 */
	private UIButton getbnCorpChooser() {
		if (ivjbnCorpChooser == null) {
			try {
				ivjbnCorpChooser = new UIButton();
				ivjbnCorpChooser.setName("bnCorpChooser");
				ivjbnCorpChooser.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000200"));
				ivjbnCorpChooser.setMargin(new Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnCorpChooser;
	}

	/**
	 * @return javax.swing.JButton
	 */
	private UIButton getbnOk() {
		if (ivjbnOk == null) {
			try {
				ivjbnOk = new UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000054"));
				ivjbnOk.setBounds(100, 494, 84, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getcbCorpSubjDspBase() {
		if (ivjcbCorpSubjDspBase == null) {
			try {
				ivjcbCorpSubjDspBase = new UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				// The box ends up unselected and hidden, because the later calls override the
				// initial selection. rbListPerCorp_ActionPerformed and resetMultiCorpStat can
				// select it again, and getqryVO stores its negation.
				ivjcbCorpSubjDspBase.setSelected(true);
				ivjcbCorpSubjDspBase.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000494"));
				ivjcbCorpSubjDspBase.setBounds(8, 21, 168, 20);
				ivjcbCorpSubjDspBase.setActionCommand(nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000494"));
				ivjcbCorpSubjDspBase.setVisible(false);
				ivjcbCorpSubjDspBase.setSelected(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	/**
	 * @return javax.swing.JComboBox
	 */
	private GlComboBox getcbCurrType() {
		if (ivjcbCurrType == null) {
			try {
				ivjcbCurrType = new GlComboBox();
				ivjcbCurrType.setName("cbCurrType");
				ivjcbCurrType.setBoundsDefaultSize(getLabel12()
						.getHorizontalCompX(), getLabel12()
						.getHorizontalCompY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbCurrType;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckContainCorpSub() {
		if (ivjckContainCorpSub == null) {
			try {
				ivjckContainCorpSub = new UICheckBox();
				ivjckContainCorpSub.setName("ckContainCorpSub");
				ivjckContainCorpSub.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000495"));
				// Stays hidden and is disabled by both initialize and resetMultiCorpStat. getqryVO
				// still reads it into setNeedCheckData.
				ivjckContainCorpSub.setBounds(497, 404, 128, 22);
				ivjckContainCorpSub.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckContainCorpSub;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsInstVoucher() {
		if (ivjckIsInstVoucher == null) {
			try {
				ivjckIsInstVoucher = new UICheckBox();
				ivjckIsInstVoucher.setName("ckIsInstVoucher");
				ivjckIsInstVoucher.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000210"));
				// The options row is chained left to right: Label1, untallied, real-time voucher,
				// include-error and combine-year. Each box takes its X from the group position of
				// the previous one.
				ivjckIsInstVoucher.setBoundsAutoSize(getckIsUnTally()
						.getHorizontalGroupCompX(), 0);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsInstVoucher;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getCkIncludeError() {
		if (ivjckIncludeError == null) {
			try {
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				ivjckIncludeError.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000164")
						+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000333"));
				ivjckIncludeError.setVisible(true);
				ivjckIncludeError.setBoundsAutoSize(getckIsInstVoucher()
						.getHorizontalGroupCompX(), 0);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsShowZeroBalanceOccor() {
		if (ivjckIsShowZeroBalanceOccor == null) {
			try {
				ivjckIsShowZeroBalanceOccor = new UICheckBox();
				ivjckIsShowZeroBalanceOccor.setName("ckIsShowZeroBalanceOccor");
				ivjckIsShowZeroBalanceOccor.setText(nc.ui.ml.NCLangRes
						.getInstance().getStrByID("20023030",
								"UPP20023030-000319"));
				// Positioned after the zero-occurrence box on the same row. It starts selected, so
				// zero-amount records are hidden by default through the inverted flag in getqryVO.
				ivjckIsShowZeroBalanceOccor
						.setBoundsAutoSize(getckIsShowZeroOccor()
								.getHorizontalGroupCompX(),
								getckIsShowZeroOccor().getHorizontalCompY());
				ivjckIsShowZeroBalanceOccor.setSelected(true);
				ivjckIsShowZeroBalanceOccor.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroBalanceOccor;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsShowZeroOccor() {
		if (ivjckIsShowZeroOccor == null) {
			try {
				ivjckIsShowZeroOccor = new UICheckBox();
				ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
				ivjckIsShowZeroOccor.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209"));
				ivjckIsShowZeroOccor.setBoundsAutoSize(0, 0);
				ivjckIsShowZeroOccor.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsShowZeroOccor;
	}

	/**
	 * @return javax.swing.JCheckBox
	 */
	private UICheckBox getckIsUnTally() {
		if (ivjckIsUnTally == null) {
			try {
				ivjckIsUnTally = new UICheckBox();
				ivjckIsUnTally.setName("ckIsUnTally");
				ivjckIsUnTally.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000320"));
				ivjckIsUnTally.setBoundsAutoSize(getLabel1()
						.getHorizontalCompX(), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjckIsUnTally;
	}

	/**
	 * @return nc.ui.gl.accbook.CorpChooserDlg
	 */
	private CorpChooserDlg getCorpChooserDlg1() {
		if (ivjCorpChooserDlg1 == null) {
			try {
				ivjCorpChooserDlg1 = new nc.ui.gl.accbook.CorpChooserDlg();
				ivjCorpChooserDlg1.setName("CorpChooserDlg1");
				ivjCorpChooserDlg1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCorpChooserDlg1;
	}

	/**
	 * @return the ivjivjsubjVerChooser
	 */
	private SubjVerChooser getivjsubjVerChooser() {
		if (ivjivjsubjVerChooser == null) {
			try {
				ivjivjsubjVerChooser = new SubjVerChooser();
				ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
				// Placed directly under the subject chooser, one vertical gap below it. The
				// preferred size copies its current size so that the flow layout reserves that
				// space.
				ivjivjsubjVerChooser.setLocation(getSubjChooser().getX(),
						getSubjChooser().getY()
								+ getSubjChooser().getHeight()
								+ UIManager.getInt("Content.vgap"));
				ivjivjsubjVerChooser.setVisible(true);
				ivjivjsubjVerChooser.setPreferredSize(new Dimension(
						ivjivjsubjVerChooser.getWidth(), ivjivjsubjVerChooser
								.getHeight()));

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjivjsubjVerChooser;
	}

	/**
	 * @return javax.swing.JLabel
	 */
	private UILabel getLabel1() {
		if (ivjLabel1 == null) {
			try {
				ivjLabel1 = new UILabel();
				ivjLabel1.setName("Label1");
				ivjLabel1.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000212"));
				ivjLabel1.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}

	/**
	 * @return javax.swing.JLabel
	 */
	private UILabel getLabel11() {
		if (ivjLabel11 == null) {
			try {
				ivjLabel11 = new UILabel();
				ivjLabel11.setName("Label11");
				ivjLabel11.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000496"));
				ivjLabel11.setBounds(6, 4, 97, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}

	/**
	 * @return javax.swing.JLabel
	 */
	private UILabel getLabel12() {
		if (ivjLabel12 == null) {
			try {
				ivjLabel12 = new UILabel();
				ivjLabel12.setName("Label12");
				ivjLabel12.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000060"));
				ivjLabel12.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12;
	}

	/**
	 * @return the ivjlabelSort
	 */
	private UILabel getlabelSort() {
		if (ivjlabelSort == null) {
			try {
				ivjlabelSort = new UILabel();
				ivjlabelSort.setName("labelSort");
				ivjlabelSort.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000216"));
				ivjlabelSort.setDefaultSize();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabelSort;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new UIPanel();
				ivjPanel1.setName("Panel1");
				// Null layout, so the children rely on the absolute bounds set in their getters.
				// The panel's Y is derived from the auxiliary panel above it.
				ivjPanel1.setLayout(null);
				ivjPanel1.setPreferredSize(new Dimension(getDlgWidth(),
						UIManager.getInt("TextField.height")));
				ivjPanel1.setBounds(getIvAssPanel().getX(), getIvAssPanel()
						.getY()
						+ getIvAssPanel().getHeight()
						+ UIManager.getInt("Content.vgap"), getDlgWidth(),
						UIManager.getInt("TextField.height"));
				// Calling getPanel1 inside its own construction returns the instance already
				// assigned to the field, so no recursion occurs.
				getPanel1().add(getLabel1(), getLabel1().getName());
				getPanel1().add(getckIsUnTally(), getckIsUnTally().getName());
				getPanel1().add(getckIsInstVoucher(),
						getckIsInstVoucher().getName());
				getPanel1().add(getCkIncludeError(), null);
				getPanel1().add(this.getck_CombineYear());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	/**
	 * @return the checkbox_CombineYear
	 */
	private UICheckBox getck_CombineYear() {
		if (checkbox_CombineYear == null) {
			try {
				checkbox_CombineYear = new UICheckBox();
				checkbox_CombineYear.setName("checkbox_CombineYear");
				checkbox_CombineYear.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20021005", "UPT20021005-000084"));
				// Label text comes from another resource module. The checked state becomes
				// setCombinYearShow in getqryVO.
				checkbox_CombineYear.setBoundsAutoSize(
						getCkIncludeError().getHorizontalGroupCompX(), 0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return checkbox_CombineYear;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel11() {
		if (ivjPanel11 == null) {
			try {
				ivjPanel11 = new UIPanel();
				ivjPanel11.setName("Panel11");
				ivjPanel11.setLayout(null);
				// Fixed bounds and a raised etched border. It groups the combined/list-per-book
				// radios, the hidden base-subject box and the per-book query box.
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
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel12() {
		if (ivjPanel12 == null) {
			try {
				ivjPanel12 = new UIPanel();
				ivjPanel12.setName("Panel12");
				ivjPanel12.setLayout(null);
				ivjPanel12.setBounds(getPanel1().getX(), getPanel1().getY()
						+ getPanel1().getHeight()
						+ UIManager.getInt("Content.vgap"), getDlgWidth(),
						UIManager.getInt("TextField.height"));
				getPanel12().add(getLabel12(), getLabel12().getName());
				getPanel12().add(getcbCurrType(), getcbCurrType().getName());
				// The currency combo is always added; the subject-type label and combo only when
				// PXJZCheckUtils.isPxjz() is true. getqryVO reads the subject-type combo either
				// way.
				if (PXJZCheckUtils.isPxjz()) {
					getPanel12().add(getLabelAccsubj(),
							getLabelAccsubj().getName());
					getPanel12().add(getcbAccsubjType(),
							getcbAccsubjType().getName());
				}
				ivjPanel12.setPreferredSize(new Dimension(getDlgWidth(),
						UIManager.getInt("TextField.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel12;
	}

	/**
	 * @return javax.swing.JPanel
	 */
	private UIPanel getPanel13() {
		if (ivjPanel13 == null) {
			try {
				ivjPanel13 = new UIPanel();
				ivjPanel13.setName("Panel13");
				ivjPanel13.setLayout(null);
				// The width comes from the display-options row measured by getDlgWidth, so this
				// row and the dialog share one width.
				int width = getDlgWidth();
				this.getPanel13().add(getckIsShowZeroOccor(),
						getckIsShowZeroOccor().getName());
				this.getPanel13().add(getckIsShowZeroBalanceOccor(),
						getckIsShowZeroBalanceOccor().getName());
				getPanel13().add(getUICheckBoxShowSubjSum(), null);
				this.getPanel13().add(getCbSumBySubjType(), null);

				ivjPanel13.setBounds(getsortPanel().getX(), getsortPanel()
						.getY()
						+ getsortPanel().getHeight()
						+ UIManager.getInt("Content.vgap"), width,
						UIManager.getInt("TextField.height"));
				ivjPanel13.setPreferredSize(new Dimension(width, UIManager
						.getInt("TextField.height")));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel13;
	}

	/**
	 * Zero marks the width as not yet measured; getDlgWidth fills it once.
	 */
	int width = 0;

	/**
	 * 对话框宽度取显示选项一行的宽度
	 */
	private int getDlgWidth() {
		// Lays out the four display checkboxes in a throwaway ContentFlowLayout and keeps the
		// resulting width. The subject chooser, option panels and dialog size all derive from this
		// number.
		if (width == 0) {
			width = new ContentFlowLayout(new UIPanel(), 1).addComponent(
					new JComponent[] { getckIsShowZeroOccor(),
							getckIsShowZeroBalanceOccor(),
							getUICheckBoxShowSubjSum(), getCbSumBySubjType() })
					.getSize().width;
		}
		return width;
	}

	/**
	 * @return YearPeriodDatePane
	 */
	private YearPeriodDatePane getPeriodChooser() {
		if (ivjPeriodChooser == null) {
			try {
				ivjPeriodChooser = new YearPeriodDatePane();
				ivjPeriodChooser.setName("PeriodChooser");
				ivjPeriodChooser
						.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
								Style.NCborderColor));
				// Assumes the client environment holds the login book under "pk_glorgbook" as an
				// object that is both a GlorgbookVO and a GlorgbookExtVO, because both casts are
				// applied to it.
				String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPrimaryKey();
				ivjPeriodChooser.refresh(pk_loginGlorgbook);
				// Begin and end are both set to the login book's current year and month, so the
				// default range is a single period.
				ivjPeriodChooser.setBeginyear(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPeriodYear());
				ivjPeriodChooser.setEndyear(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPeriodYear());
				ivjPeriodChooser.setBeginperiod(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPeriodMonth());
				ivjPeriodChooser.setEndperiod(((GlorgbookExtVO) ClientEnvironment
						.getInstance().getValue("pk_glorgbook"))
						.getPeriodMonth());
				ivjPeriodChooser.setShowMode(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		// Runs on every call, outside the lazy block, and keeps the period pane as wide as the
		// subject chooser.
		ivjPeriodChooser.setPreferredSize(getSubjChooser()
				.getPreferredSize());
		return ivjPeriodChooser;
	}

	/**
	 * @return nc.vo.glcom.balance.GlQueryVO
	 */
	public GlQueryVO getqryVO() {
		// Each call reads every widget again into a new VO. Calling it twice, for example through
		// getQryVector, yields two independent objects.
		m_qryVO = new GlQueryVO();
		try {
			String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
			String newBase = null;
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			// The base book is computed from the raw selection before the empty-selection fallback
			// below. BaseCorpChooser therefore sees null or an empty array when nothing is picked.
			newBase = BaseCorpChooser
					.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
			m_qryVO.setBaseGlOrgBook(newBase);

			if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
				pk_glorgbooks = new String[] { pk_loginGlorgbook };// 如果没有选择任何账簿则为登陆账簿

			m_qryVO.setPk_glorgbook(pk_glorgbooks);

			// Forces the subject chooser to re-resolve its keys and codes against the chosen books
			// and base book in the next two calls.
			getSubjChooser().setNeedReQry(true);

			m_qryVO.setPk_accsubj(getSubjChooser()
					.getResultSubjKeysByPkGlorgbooks(pk_glorgbooks, newBase));
			m_qryVO.setSubjCodes(getSubjChooser()
					.getResultSubjCodesByPkGlorgbooks(pk_glorgbooks, newBase));

			String[] startYP = new String[2];
			startYP[0] = this.getPeriodChooser().getBeginyear();
			startYP[1] = this.getPeriodChooser().getBeginperiod();
			m_qryVO.setUserData(startYP);
			// Start period of module "2002" for the base book, or the login book if there is no
			// base. Index 0 is the year and index 1 the period.
			String[] startPeriod = GLParaDataCache.getInstance()
					.getStartPeriod(
							pk_BaseOrg == null ? pk_LoginOrg : pk_BaseOrg,
							"2002");
			// The begin point becomes the later of the picked begin and the module start. For
			// example, a start at year Y period 03 with a pick of Y/01 gives Y/03, a pick of Y/05
			// gives Y/05, and any earlier year gives Y/03. Comparison is lexicographic, so values
			// must share a width, such as two-digit periods.
			if (startPeriod[0].compareTo(this.getPeriodChooser()
					.getBeginyear()) > 0) {
				m_qryVO.setYear(startPeriod[0]);
				m_qryVO.setPeriod(startPeriod[1]);
			} else if (startPeriod[0].compareTo(this.getPeriodChooser()
					.getBeginyear()) == 0) {
				m_qryVO.setYear(startPeriod[0]);
				if (startPeriod[1].compareTo(this.getPeriodChooser()
						.getBeginperiod()) > 0) {
					m_qryVO.setPeriod(startPeriod[1]);
				} else {
					m_qryVO
							.setPeriod(this.getPeriodChooser().getBeginperiod());
				}
			} else {
				m_qryVO.setYear(this.getPeriodChooser().getBeginyear());
				m_qryVO.setPeriod(this.getPeriodChooser().getBeginperiod());
			}

			// The end point is clamped the same way, so it never falls before the module start. An
			// end year before the start year takes the start year and period, and the same year
			// keeps the later period.
			if (startPeriod[0].compareTo(this.getPeriodChooser().getEndyear()) > 0) {
				m_qryVO.setEndYear(startPeriod[0]);
				m_qryVO.setEndPeriod(startPeriod[1]);
			} else if (startPeriod[0].compareTo(this.getPeriodChooser()
					.getEndyear()) == 0) {
				m_qryVO.setEndYear(this.getPeriodChooser().getEndyear());
				if (startPeriod[1].compareTo(this.getPeriodChooser()
						.getEndperiod()) > 0) {
					m_qryVO.setEndPeriod(startPeriod[1]);
				} else {
					m_qryVO
							.setEndPeriod(this.getPeriodChooser().getEndperiod());
				}
			} else {
				m_qryVO.setEndYear(this.getPeriodChooser().getEndyear());
				m_qryVO.setEndPeriod(this.getPeriodChooser().getEndperiod());
			}
			m_qryVO.setEndDate(this.getPeriodChooser().getEnddate());
			m_qryVO.setUserData(startYP);
			m_qryVO.setIncludeUnTallyed(getckIsUnTally().isSelected());
			m_qryVO.setRealtimeVoucher(getckIsInstVoucher().isSelected());

			// Only real currency entries carry a CurrtypeVO. The all, local and auxiliary entries
			// have null user data and give a null currency key.
			Object currtype = getcbCurrType().getSelectedUserData();
			m_qryVO.setPk_currtype(currtype == null ? null
					: ((CurrtypeVO) currtype).getPk_currtype());
			m_qryVO.setCurrTypeName(getcbCurrType().getSelectedItem()
					.toString());
			// For the auxiliary entry the key is replaced by the auxiliary constant itself, so
			// downstream code can tell it apart from the null of the all/local entries.
			if (getcbCurrType().getSelectedItem().toString().equals(
					CurrTypeConst.AUX_CURRTYPE)) // 选择'辅助'时 PK 值也设为'辅助'
				m_qryVO.setPk_currtype(CurrTypeConst.AUX_CURRTYPE);
			String accsubjType = (String) getcbAccsubjType()
					.getSelectdItemValue();
			m_qryVO.setAccsubjType(accsubjType);

			// Copied from the value computed in initCurrTypeData, not read from any widget.
			m_qryVO.setLocalFrac(isLocalFrac);

			m_qryVO.setMultiCorpCombine(getrbCorpJun().isSelected());

			m_qryVO.setNeedCheckData(getckContainCorpSub().isSelected());
			m_qryVO.setIncludeRealtimeVoucher(getckIsInstVoucher().isSelected());
			m_qryVO.setIncludeError(getCkIncludeError().isSelected());
			// The format flags are stored as the negation of the checkboxes. A selected
			// zero-occurrence box, for example, sets ShowHasBalanceButZeroOccur to false.
			m_qryVO.getFormatVO().setShowHasBalanceButZeroOccur(
					!getckIsShowZeroOccor().isSelected());
			m_qryVO.getFormatVO().setShowZeroAmountRec(
					!getckIsShowZeroBalanceOccor().isSelected());
			// 币种在前
			m_qryVO.getFormatVO().setCurrTypePlusSubj(
					getrbCurrPlusAccsuj().isSelected());
			// 如果选中了"只显示科目小计"
			m_qryVO.getFormatVO().setSumbySubjType(
					getCbSumBySubjType().isSelected());
			// Also inverted: the hidden base-subject box, which is unselected after construction,
			// gives true here.
			m_qryVO.getFormatVO().setIsCorpSubjDspBase(
					!getcbCorpSubjDspBase().isSelected());
			m_qryVO.setPk_user(ClientEnvironment.getInstance().getUser()
					.getPrimaryKey());
			m_qryVO.setUseSubjVersion(getivjsubjVerChooser()
					.isEnableSubjVer());
			// Version year and period are copied only when subject versions are enabled; otherwise
			// they keep the VO defaults.
			if (m_qryVO.isUseSubjVersion()) {
				m_qryVO.setSubjVersionYear(getivjsubjVerChooser()
						.getSubjVerYear());
				m_qryVO.setSubjVerisonPeriod(getivjsubjVerChooser()
						.getSubjVerPeriod());
			}
			m_qryVO.setDefaultAdjust(false);
			// The balance orientation is the position of the selected text among the four
			// localized items added in getCbBalanceDirection. The third item, for example, gives
			// 2. Text that matches none of them leaves 0.
			int iBalanceOri = 0;
			if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000018"))) {
				iBalanceOri = 0;
			} else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000025"))) {
				iBalanceOri = 1;
			} else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000026"))) {
				iBalanceOri = 2;
			} else if (getCbBalanceDirection().getSelectedItem().equals(
					NCLangRes.getInstance().getStrByID("20023030",
							"UPP20023030-000201"))) {
				iBalanceOri = 3;
			}
			m_qryVO.getFormatVO().setBalanceOrient(iBalanceOri);
			m_qryVO.getFormatVO().setTwoWayBalance(
					getUICheckBoxDspTwoWayBalance().isSelected());

			// Querying by each book's own subjects is stored as the negation, that is, not
			// querying by the base book's subjects.
			m_qryVO.getFormatVO().setQryByBaseOrgSubj(
					!getUICheckBoxQryByEachOrgbook().isSelected());
			m_qryVO.setShowSubjSum(getUICheckBoxShowSubjSum().isSelected());
			// 跨年显示结余数据
			m_qryVO.setCombinYearShow(this.getck_CombineYear().isSelected());

			// 辅助核算信息
			GLQueryObj[] aVosTemp = getQueryObjectListPanel1()
					.getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
			Vector vTemp0 = new Vector();
			for (int i = 0; i < aVosTemp.length; i++) {
				if (aVosTemp[i].getType() == null
						|| aVosTemp[i].getType().equals(""))
					continue;
				vTemp0.add(aVosTemp[i]);
			}
			GLQueryObj[] aGlQueryObjs = (GLQueryObj[]) Convertor
					.convertVectorToArray(vTemp0);
			AssVO[] assvos = GlQueryVOAssTool.getAssInfoFromQryObjs(
					aGlQueryObjs);
			m_qryVO.setAssVos(assvos);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return m_qryVO;
	}

	/**
	 * @return javax.swing.JRadioButton
	 */
	private UIRadioButton getrbAccsujPlusCurr() {
		if (ivjrbAccsujPlusCurr == null) {
			try {
				ivjrbAccsujPlusCurr = new UIRadioButton();
				ivjrbAccsujPlusCurr.setName("rbAccsujPlusCurr");
				ivjrbAccsujPlusCurr.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000497"));
				ivjrbAccsujPlusCurr.setDefaultSize();
				// The two sort radios share no ButtonGroup, so each listener sets both states by
				// hand. Subject-first also forces zero-balance rows on and zero-occurrence and
				// sum-by-type off, and disables all three.
				ivjrbAccsujPlusCurr.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						QueryDlg.this.getrbCurrPlusAccsuj().setSelected(false);
						QueryDlg.this.getrbAccsujPlusCurr().setSelected(true);
						QueryDlg.this.getckIsShowZeroBalanceOccor().setEnabled(
								false);
						QueryDlg.this.getckIsShowZeroBalanceOccor().setSelected(
								true);
						QueryDlg.this.getckIsShowZeroOccor().setEnabled(false);
						QueryDlg.this.getckIsShowZeroOccor().setSelected(false);
						QueryDlg.this.getCbSumBySubjType().setEnabled(false);
						QueryDlg.this.getCbSumBySubjType().setSelected(false);
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbAccsujPlusCurr;
	}

	/**
	 * @return javax.swing.JRadioButton
	 */
	private UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000498"));
				ivjrbCorpJun.setBounds(134, 4, 108, 18);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}

	/**
	 * @return javax.swing.JRadioButton
	 */
	private UIRadioButton getrbCurrPlusAccsuj() {
		if (ivjrbCurrPlusAccsuj == null) {
			try {
				ivjrbCurrPlusAccsuj = new UIRadioButton();
				ivjrbCurrPlusAccsuj.setName("rbCurrPlusAccsuj");
				ivjrbCurrPlusAccsuj.setSelected(true);
				ivjrbCurrPlusAccsuj.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000499"));
				ivjrbCurrPlusAccsuj.setDefaultSize();
				// Currency-first is the default selection. Choosing it again re-enables the zero
				// options and the sum-by-type box and clears zero-occurrence and sum-by-type.
				ivjrbCurrPlusAccsuj.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						QueryDlg.this.getrbCurrPlusAccsuj().setSelected(true);
						QueryDlg.this.getrbAccsujPlusCurr().setSelected(false);
						QueryDlg.this.getckIsShowZeroBalanceOccor().setEnabled(
								true);
						QueryDlg.this.getckIsShowZeroOccor().setEnabled(true);
						QueryDlg.this.getckIsShowZeroOccor().setSelected(false);
						QueryDlg.this.getCbSumBySubjType().setEnabled(true);
						QueryDlg.this.getCbSumBySubjType().setSelected(false);
					}
				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCurrPlusAccsuj;
	}

	/**
	 * @return javax.swing.JRadioButton
	 */
	private UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setText(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000500"));
				ivjrbListPerCorp.setBounds(256, 4, 108, 18);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbListPerCorp;
	}

	/**
	 * @return the ivjsortPanel
	 */
	private UIPanel getsortPanel() {
		if (ivjsortPanel == null) {
			try {
				ivjsortPanel = new UIPanel();
				ivjsortPanel.setName("sortPanel");
				// Width follows the subject chooser and height is one text field plus a vertical
				// gap. The FlowLayout uses half the vertical gap, obtained by the right shift by
				// 1.
				ivjsortPanel.setPreferredSize(new Dimension(getSubjChooser()
						.getWidth(), UIManager.getInt("TextField.height")
						+ UIManager.getInt("Content.vgap")));
				ivjsortPanel
						.setLayout(new FlowLayout(FlowLayout.CENTER,
								UIManager.getInt("Content.label-box-hgap"),
								UIManager.getInt("Content.vgap") >> 1));
				ivjsortPanel.setBounds(getPanel12().getX(), getPanel12().getY()
						+ getPanel12().getHeight()
						+ UIManager.getInt("Content.vgap"), getSubjChooser()
						.getWidth(), UIManager.getInt("TextField.height")
						+ UIManager.getInt("Content.vgap"));
				ivjsortPanel.setBorder(BorderFactory
						.createMatteBorder(1, 1, 1, 1, Style.NCborderColor));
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
	 * @return java.lang.String
	 */
	public String getStrUsedByNode() {
		return strUsedByNode;
	}

	/**
	 * @return nc.ui.gl.accbook.SubjChooser
	 */
	private SubjChooser getSubjChooser() {
		if (ivjSubjChooser == null) {
			try {
				ivjSubjChooser = new SubjChooser(ClientEnvironment
						.getInstance(), true);
				ivjSubjChooser.setName("SubjChooser");
				// Width is the dialog width minus the horizontal empty border. Later panels read
				// this width, so the chooser must be sized before they are built.
				ivjSubjChooser.setSize(new Dimension(getDlgWidth()
						- UIManager.getInt("DialogContent.hEmptyBorder"),
						ivjSubjChooser.getHeight()));
				ivjSubjChooser.setPreferredSize(new Dimension(getDlgWidth()
						- UIManager.getInt("DialogContent.hEmptyBorder"),
						ivjSubjChooser.getHeight()));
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
	private UIPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new UIPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");

				// Rows are added top to bottom: book reference, period, subject chooser, subject
				// version, auxiliary table, options row, currency, sort, display options, balance.
				// The order of the addComponentNewLin calls is the on-screen order.
				ContentFlowLayout contentFlowLayout = new ContentFlowLayout(
						ivjUIDialogContentPane, 1);
				UILabel1111 = new UILabel();
				UILabel1111
						.setText(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000229"));
				UILabel1111.setDefaultSize();

				// UILabel1111 is assigned here with default size; getUIPanel11 would replace it
				// with its own label.
				contentFlowLayout.addComponent(
						new JComponent[] { UILabel1111,
								this.getUIRefPaneOrgbook() })
						.addComponentNewLin(
								new JComponent[] { getPeriodChooser() });
				try {
					contentFlowLayout
							.addComponentNewLin(new JComponent[] { getSubjChooser() });
				} catch (java.lang.Throwable ivjExc) {
					handleException(ivjExc);
				}
				contentFlowLayout.addComponentNewLin(new JComponent[] { this
						.getivjsubjVerChooser() }).addComponentNewLin(
						new JComponent[] { this.getIvAssPanel() })
						.addComponentNewLin(
								new JComponent[] { this.getPanel1() })
						.addComponentNewLin(
								new JComponent[] { this.getPanel12() })
						.addComponentNewLin(new JComponent[] { this
								.getsortPanel() })
						.addComponentNewLin(
								new JComponent[] { this.getPanel13() })
						.addComponentNewLin(
								new JComponent[] { this.getUIPanelBalance() });
				// The dialog size comes from the measured option width plus the border and from
				// the height the flow layout accumulated. initialize may override it for the
				// default node.
				this.setSize(getDlgWidth()
						+ nc.ui.pub.beans.UIManager
								.getInt("DialogContent.hEmptyBorder"),
						contentFlowLayout.getDlgSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUIDialogContentPane;
	}

	/**
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Prints the stack trace and shows the exception text in an error dialog. Because every
		// lazy getter routes failures here, a failing component leaves its field null instead of
		// aborting construction.
		exception.printStackTrace();
		MessageDialog.showErrorDlg(this, nc.ui.ml.NCLangRes.getInstance()
				.getStrByID("20023030", "UPP20023030-000315"), exception
				.toString());
	}

	/**
	 * 初始化事件连接。
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after the content pane is built. Each getter returns the existing component, so
		// the listeners attach to the instances already on screen.
		getbnOk().addActionListener(ivjEventHandler);
		getbnCancel().addActionListener(ivjEventHandler);
		getrbCorpJun().addActionListener(ivjEventHandler);
		getrbListPerCorp().addActionListener(ivjEventHandler);
		getckIsShowZeroBalanceOccor().addActionListener(ivjEventHandler);
		getckIsShowZeroOccor().addActionListener(ivjEventHandler);
		this.getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
		this.getCkIncludeError().addActionListener(ivjEventHandler);
		this.getckIsUnTally().addActionListener(ivjEventHandler);
		// The table listener is registered on the model of the list returned by
		// getQueryObjectListNosubj(true), the same list whose columns getQueryObjectListPanel1
		// trimmed.
		this.getQueryObjectListPanel1().getQueryObjectListNosubj(true)
				.getTable().getModel().addTableModelListener(ivjEventHandler);
	}

	private void initCurrTypeData() {
		// 取币种定义
		CurrtypeVO[] currTypes = null;
		try {
			currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(
					null);
			// 写入币种下拉框
			String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
					.getInstance().getValue("pk_glorgbook"))
					.getPrimaryKey();
			// Order in the combo: all currencies, local currency, optionally auxiliary, then each
			// currency from the cache with its CurrtypeVO as user data.
			getcbCurrType().addItem(CurrTypeConst.ALL_CURRTYPE, null);
			getcbCurrType().addItem(CurrTypeConst.LOC_CURRTYPE, null);
			ClientEnvironment.getInstance().getCorporation().getPk_corp();
			isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(
					pk_loginGlorgbook);
			if (isLocalFrac)
				getcbCurrType().addItem(CurrTypeConst.AUX_CURRTYPE, null);
			if (currTypes != null && currTypes.length != 0) {
				int currLength = currTypes.length;
				for (int i = 0; i < currLength; i++) {
					getcbCurrType().addItem(currTypes[i].getCurrtypename(),
							currTypes[i]);

				}
			}
			// Local currency is preselected. Exceptions while loading are only printed, which can
			// leave the combo partly filled.
			getcbCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order is required: currencies and subject types first, then pk_LoginOrg, which
	 * resetMultiCorpStat compares against. This runs before initialize sets the book reference, so
	 * the reference's state at that moment drives the first enablement pass.
	 */
	private void initData() {

		// 初始化币种
		initCurrTypeData();

		// 初始科目属性
		initAccsubjItem();

		pk_LoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue(
				"pk_glorgbook")).getPrimaryKey();

		// 检测是否为多法人统计,主要针对 "法人+科目" "法人汇总" 等选项进行 Enable/Disable 的设置
		resetMultiCorpStat();
	}

	/**
	 * 初始化类。
	 */
	private void initialize() {
		try {
			// The content pane is built before initConnections, because the connections attach to
			// components that the pane creation instantiates.
			setName("QueryDlg");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setTitle(nc.ui.ml.NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000176"));
			setContentPane(DlgComponent.getMainDlgPanel(
					getUIDialogContentPane(), new UIButton[] { getbnOk(),
							getbnCancel() }));
			this.initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// 初始化细节
		initData();
		// Preselects the login book in the book reference, then forces list-per-book mode with the
		// untallied and contain-sub options cleared.
		getUIRefPaneOrgbook().setPK(
				((GlorgbookVO) ClientEnvironment.getInstance().getValue(
						"pk_glorgbook")).getPrimaryKey());
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
		getckIsUnTally().setSelected(false);
		getckIsInstVoucher().setEnabled(true);
		getckContainCorpSub().setSelected(false);
		getckContainCorpSub().setEnabled(false);

		// For the default node, several controls are hidden and a fixed size overrides the one
		// computed from the layout.
		if (strUsedByNode.equals("20023010")) {
			this.setSize(400, 517);
			getckIsShowZeroOccor().setVisible(false);
			getcbCorpSubjDspBase().setVisible(false);
			getCbSumBySubjType().setVisible(false);
			getUIPanelBalance().setVisible(false);
			getUICheckBoxQryByEachOrgbook().setVisible(false);
			getsortPanel().setVisible(false);
		}
	}

	/**
	 * 启动该程序的测试方法。
	 */
	public static void main(java.lang.String[] args) {
		try {
			QueryDlg aQueryDlg;
			aQueryDlg = new QueryDlg();
			aQueryDlg.setModal(true);
			// Test launcher: closing the window ends the JVM, and the size is grown by the window
			// insets after showing.
			aQueryDlg.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			aQueryDlg.show();
			Insets insets = aQueryDlg.getInsets();
			aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left
					+ insets.right, aQueryDlg.getHeight() + insets.top
					+ insets.bottom);
			aQueryDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err
					.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
			exception.printStackTrace(System.out);
		}
	}

	private void rb1Selected() {
		getrbCorpJun().setSelected(true);
		getrbListPerCorp().setSelected(false);
	}

	private void rb2Selected() {
		getrbCorpJun().setSelected(false);
		getrbListPerCorp().setSelected(true);
	}

	public void rbCorpJun_ActionPerformed(ActionEvent actionEvent) {
		// Combined mode turns off the per-book options: base-subject display, per-book query,
		// zero-occurrence and two-way balance are all cleared and disabled. The zero-balance box
		// stays enabled.
		getrbCorpJun().setSelected(true);
		getrbListPerCorp().setSelected(false);
		getcbCorpSubjDspBase().setEnabled(false);
		getcbCorpSubjDspBase().setSelected(false);
		getUICheckBoxQryByEachOrgbook().setEnabled(false);
		getUICheckBoxQryByEachOrgbook().setSelected(false);
		getckIsShowZeroOccor().setEnabled(false);
		getckIsShowZeroOccor().setSelected(false);
		getckIsShowZeroBalanceOccor().setEnabled(true);
		getUICheckBoxDspTwoWayBalance().setEnabled(false);
		getUICheckBoxDspTwoWayBalance().setSelected(false);
	}

	public void rbListPerCorp_ActionPerformed(ActionEvent actionEvent) {
		// List-per-book mode re-enables those options and selects base-subject display. The
		// per-book query box is enabled but left cleared.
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
	 * 确定基准账簿，并根据所选账簿数量设置各选项的可用状态
	 */
	private void resetMultiCorpStat() {

		// Picks the base book. For example, with selection [B, L] where L is the login book the
		// base is L, while [B, C] gives B. A null or empty selection leaves pk_BaseOrg unchanged.
		String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
		if (pk_orgs != null && pk_orgs.length >= 1) {
			boolean isContainLoginCorp = false;
			for (int i = 0; i < pk_orgs.length; i++) {
				if (pk_orgs[i].equals(pk_LoginOrg)) {
					isContainLoginCorp = true;
					break;
				}
			}
			if (isContainLoginCorp) {
				pk_BaseOrg = pk_LoginOrg;
			} else {
				pk_BaseOrg = pk_orgs[0];
			}

		}

		// 根据多账簿的选取情况的处理
		if (pk_orgs != null && pk_orgs.length > 1) {
			setMultiCorpEnabled(true);
			if (getrbCorpJun().isSelected()) {
				getcbCorpSubjDspBase().setEnabled(false);
			} else {
				getcbCorpSubjDspBase().setEnabled(true);
			}
		} else { // 不是多法人汇总情况
			// With one book or none, the dialog returns to list-per-book mode with multi-book
			// controls disabled and base-subject display selected.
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
		getLabel11().setEnabled(isEnabled);
		getrbCorpJun().setEnabled(isEnabled);
		getrbListPerCorp().setEnabled(isEnabled);
		getUICheckBoxQryByEachOrgbook().setEnabled(isEnabled);

		// 多账簿主体 不显示小计
		getCbSumBySubjType().setEnabled(!isEnabled);
		getCbSumBySubjType().setSelected(false);
		getrbCurrPlusAccsuj().setEnabled(!isEnabled);
		getrbAccsujPlusCurr().setEnabled(!isEnabled);
		getrbCurrPlusAccsuj().setSelected(true);
		getrbAccsujPlusCurr().setSelected(false);
		if (!isEnabled) {
			getckContainCorpSub().setSelected(false);
		}

	}

	/**
	 * @param newStrUsedByNode
	 *            java.lang.String
	 */
	public void setStrUsedByNode(String newStrUsedByNode) {
		strUsedByNode = newStrUsedByNode;
	}

	/**
	 * @param e
	 */
	public void subjVerChooser_SubjectVersionChanged(SubjectVersionEvent e) {
		// The subject chooser is reloaded for the base book of the current selection, with the
		// event's version year and period when versions are enabled or with plain subject data
		// otherwise.
		String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;
		String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
				.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		newBase = BaseCorpChooser
				.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();
		if (e.isEnableSubjectVersion()) {
			getSubjChooser().refreshMultiVersionData(newBase, versionInfo);
		} else {
			getSubjChooser().refreshSubjRefData(newBase);
		}
	}

	/**
	 * @return UICheckBox
	 */
	private UICheckBox getCbSumBySubjType() {
		if (cbSumBySubjType == null) {
			cbSumBySubjType = new UICheckBox();
			cbSumBySubjType.setText(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000501"));
			cbSumBySubjType.setBoundsAutoSize(getUICheckBoxShowSubjSum()
					.getHorizontalGroupCompX(), 0);
			cbSumBySubjType.setDefaultSize();
			cbSumBySubjType.setVisible(true);
			cbSumBySubjType.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Both branches reset the sort to currency-first. Selecting sum-by-type
					// additionally disables the sort label and radios, and clearing it enables
					// them.
					if (cbSumBySubjType.isSelected()) {
						QueryDlg.this.getlabelSort().setEnabled(false);
						QueryDlg.this.getrbCurrPlusAccsuj().setEnabled(false);
						QueryDlg.this.getrbAccsujPlusCurr().setEnabled(false);
						QueryDlg.this.getrbCurrPlusAccsuj().setSelected(true);
						QueryDlg.this.getrbAccsujPlusCurr().setSelected(false);
					} else {
						QueryDlg.this.getlabelSort().setEnabled(true);
						QueryDlg.this.getrbCurrPlusAccsuj().setEnabled(true);
						QueryDlg.this.getrbAccsujPlusCurr().setEnabled(true);
						QueryDlg.this.getrbCurrPlusAccsuj().setSelected(true);
						QueryDlg.this.getrbAccsujPlusCurr().setSelected(false);
					}
					Log.getInstance(this.getClass().getName()).info(
							"actionPerformed()");
				}
			});

		}
		return cbSumBySubjType;
	}

	/**
	 * @return UIPanel
	 */
	private UIPanel getUIPanelBalance() {
		if (UIPanelBalance == null) {
			UIPanelBalance = new UIPanel();
			UIPanelBalance.setPreferredSize(new Dimension(getSubjChooser()
					.getWidth(), UIManager.getInt("TextField.height")
					+ UIManager.getInt("Content.vgap")));
			// The label must exist before getCbBalanceDirection runs, because the combo takes its
			// position from the label. Calling that getter first would fail on a null label.
			UILabelBalanceText = new UILabel();
			UIPanelBalance.setLayout(new FlowLayout(FlowLayout.CENTER,
					UIManager.getInt("Content.label-box-hgap"), UIManager
							.getInt("Content.vgap") >> 1));
			UIPanelBalance.setBounds(getPanel13().getX(), getPanel13().getY()
					+ getPanel13().getHeight()
					+ UIManager.getInt("Content.vgap"), getSubjChooser()
					.getWidth(), UIManager.getInt("TextField.height")
					+ UIManager.getInt("Content.vgap"));
			UIPanelBalance
					.setPreferredSize(new Dimension(getSubjChooser().getWidth(),
							UIManager.getInt("TextField.height")+UIManager.getInt("Content.vgap")));
			UIPanelBalance.setBorder(BorderFactory.createMatteBorder(1, 1, 1,
					1, Style.NCborderColor));
			UILabelBalanceText.setText(nc.ui.ml.NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000199"));
			UILabelBalanceText.setBoundsAutoSize(0, 0);
			UIPanelBalance.add(UILabelBalanceText, null);
			// The two-way balance box is wrapped in a group panel, and rbCorpJun_ActionPerformed
			// disables and clears it.
			UIPanelBalance.add(getCbBalanceDirection(), null);
			UIPanelBalance.add(DlgComponentUtil
					.getGroupPanel(new JComponent[] { getUICheckBoxDspTwoWayBalance() }), null);
		}
		return UIPanelBalance;
	}

	/**
	 * @return UIPanel
	 */
	private UIPanel getUIPanelShowSubjSum() {
		if (UIPanelShowSubjSum == null) {
			UIPanelShowSubjSum = new UIPanel();
			UIPanelShowSubjSum.setLayout(null);
			UIPanelShowSubjSum.setBounds(5, 438, 406, 24);
			UIPanelShowSubjSum.add(getUICheckBoxShowSubjSum(), null);
			UIPanelShowSubjSum.add(getCbSumBySubjType(), null);
		}
		return UIPanelShowSubjSum;
	}

	/**
	 * @return GlComboBox
	 */
	private GlComboBox getCbBalanceDirection() {
		if (cbBalanceDirection == null) {
			cbBalanceDirection = new GlComboBox();
			// Requires UILabelBalanceText to be set, which only getUIPanelBalance does. The order
			// of the four items fixes the orientation codes 0 to 3 in getqryVO.
			cbBalanceDirection.setBoundsDefaultSize(
					UILabelBalanceText.getHorizontalCompX(),
					UILabelBalanceText.getHorizontalCompY());
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000018"));
			cbBalanceDirection
					.addItem(NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000025"));
			cbBalanceDirection
					.addItem(NCLangRes.getInstance().getStrByID(
							"20023030", "UPP20023030-000026"));
			cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID(
					"20023030", "UPP20023030-000201"));

		}
		return cbBalanceDirection;
	}

	/**
	 * @return UICheckBox
	 */
	private UICheckBox getUICheckBoxDspTwoWayBalance() {
		if (UICheckBoxDspTwoWayBalance == null) {
			UICheckBoxDspTwoWayBalance = new UICheckBox();

			UICheckBoxDspTwoWayBalance.setText(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000502"));
			UICheckBoxDspTwoWayBalance.setBoundsAutoSize(
					getCbBalanceDirection().getHorizontalGroupCompX(), 0);
		}
		return UICheckBoxDspTwoWayBalance;
	}

	/**
	 * @return UICheckBox
	 */
	private UICheckBox getUICheckBoxShowSubjSum() {
		if (UICheckBoxShowSubjSum == null) {
			UICheckBoxShowSubjSum = new UICheckBox();
			// Label text is fixed rather than taken from the resource bundle. The state goes to
			// setShowSubjSum in getqryVO.
			UICheckBoxShowSubjSum.setText("显示科目小计");
			UICheckBoxShowSubjSum.setBoundsAutoSize(
					getckIsShowZeroBalanceOccor().getHorizontalGroupCompX(), 0);
			UICheckBoxShowSubjSum.setDefaultSize();
		}
		return UICheckBoxShowSubjSum;
	}

	/**
	 * @return UIPanel
	 */
	private UIPanel getUIPanel11() {
		if (UIPanel11 == null) {
			UILabel1111 = new UILabel();
			UIPanel11 = new UIPanel();

			UILabel1111.setText(NCLangRes.getInstance().getStrByID("20023030",
					"UPP20023030-000229"));
			UILabel1111.setBoundsAutoSize(UIManager
					.getInt("DialogContent.hEmptyBorder"), UIManager
					.getInt("DialogContent.vEmptyBorder"));

			UIPanel11.add(UILabel1111, null);
			UIPanel11.add(this.getUIRefPaneOrgbook(), null);
		}
		return UIPanel11;
	}

	/**
	 * @return UIRefPane
	 */
	private UIRefPane getUIRefPaneOrgbook() {
		if (UIRefPaneOrgbook == null) {
			UIRefPaneOrgbook = new UIRefPane();
			GlbookorgTreeModel model = new GlbookorgTreeModel();
			model.setRefNodeName("账簿主体");
			model.setFunc_code("20023005");
			model.setSealedDataShow(true);
			UIRefPaneOrgbook.setRefModel(model);
			// Several books can be selected, but tree nodes are not multi-selected.
			// resetMultiCorpStat and getqryVO depend on getRefPKs returning that selection.
			UIRefPaneOrgbook.setTreeGridNodeMultiSelected(false);
			UIRefPaneOrgbook.setMultiSelectedEnabled(true);
			UIRefPaneOrgbook.setDefaultSize();
			UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener() {
				public void valueChanged(ValueChangedEvent e) {
					// resetMultiCorpStat runs for every change, including a cleared selection. The
					// subject and period refresh below is skipped when nothing is selected.
					resetMultiCorpStat();
					// 切换权限账簿时,重置科目的参照
					String[] pk_orgs = QueryDlg.this.getUIRefPaneOrgbook()
							.getRefPKs();
					if (pk_orgs == null || pk_orgs.length == 0) {
						return;
					}
					String newBase = null;
					String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
							.getInstance().getValue("pk_glorgbook"))
							.getPrimaryKey();
					newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs,
							pk_loginGlorgbook);
					// The subject data is reloaded for the new base book, using the current
					// version year and period when subject versions are enabled. The period pane
					// is then refreshed for the same book.
					if (QueryDlg.this.getivjsubjVerChooser()
							.isEnableSubjVer()) {
						QueryDlg.this.getSubjChooser().refreshMultiVersionData(
								newBase,
								new String[] {
										QueryDlg.this.getivjsubjVerChooser()
												.getSubjVerYear(),
										QueryDlg.this.getivjsubjVerChooser()
												.getSubjVerPeriod() });
					} else {
						QueryDlg.this.getSubjChooser().refreshSubjRefData(
								newBase);
					}

					// 更换期间的参照
					QueryDlg.this.getPeriodChooser().refresh(newBase);

				}
			});
		}
		return UIRefPaneOrgbook;
	}

	/**
	 * @return UICheckBox
	 */
	private UICheckBox getUICheckBoxQryByEachOrgbook() {
		if (UICheckBoxQryByEachOrgbook == null) {
			UICheckBoxQryByEachOrgbook = new UICheckBox();
			UICheckBoxQryByEachOrgbook.setBounds(187, 20, 209, 20);
			UICheckBoxQryByEachOrgbook.setText(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000503"));
			UICheckBoxQryByEachOrgbook.setActionCommand(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000503"));
			UICheckBoxQryByEachOrgbook.setToolTipText(NCLangRes.getInstance()
					.getStrByID("20023030", "UPP20023030-000504"));
			UICheckBoxQryByEachOrgbook.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Both branches leave zero-balance rows selected; the per-book query only
					// decides whether the user may change that box.
					if (UICheckBoxQryByEachOrgbook.isSelected()) {
						getckIsShowZeroBalanceOccor().setEnabled(false);
						getckIsShowZeroBalanceOccor().setSelected(true);
					} else {
						getckIsShowZeroBalanceOccor().setEnabled(true);
						getckIsShowZeroBalanceOccor().setSelected(true);
					}
				}
			});
		}
		return UICheckBoxQryByEachOrgbook;
	}

	public void setEditable(boolean blnEditable) {
		// The period pane is made non-editable whatever the argument; only the OK button follows
		// it.
		getPeriodChooser().setEditable(false);
		getbnOk().setEnabled(blnEditable);
	}

	/**
	 * @param qryVector
	 */
	public void setQueryDlg(Vector qryVector) {
		// Expects the two-element vector built by getQryVector: the GlQueryVO first, then a
		// seven-item list of subject chooser display state.
		GlQueryVO qryVO = (GlQueryVO) qryVector.elementAt(0);
		Vector showInfoVector = (Vector) qryVector.elementAt(1);
		try {
			getPeriodChooser().setBeginyear(qryVO.getYear());
			getPeriodChooser().setBeginperiod(qryVO.getPeriod());
			getPeriodChooser().setEndyear(qryVO.getEndYear());
			getPeriodChooser().setEndperiod(qryVO.getEndPeriod());
			// Inverse of getqryVO: a VO that hides zero-amount records selects the box.
			if (!qryVO.getFormatVO().isShowZeroAmountRec()) {
				getckIsShowZeroBalanceOccor().setSelected(true);
			} else {
				getckIsShowZeroBalanceOccor().setSelected(false);
			}
			getUIRefPaneOrgbook().setPKs(qryVO.getPk_glorgbook());
			// Subject data is refreshed for the first stored book, so the VO must hold at least
			// one book key.
			getSubjChooser().refreshSubjRefData(qryVO.getPk_glorgbook()[0]);
			// When the range condition was not the valid one, the two range references, both class
			// combos and the two flags are restored. Class names that are not found fall back to
			// index 0.
			if (!((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
				getSubjChooser().getrefSubj0().setPK(
						(String) showInfoVector.elementAt(1));
				getSubjChooser().getrefSubj1().setPK(
						(String) showInfoVector.elementAt(2));
				String strClass1 = (String) showInfoVector.elementAt(3);
				String strClass2 = (String) showInfoVector.elementAt(4);
				int index1 = 0;
				for (int i = 0; i < getSubjChooser().getcbClass1()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass1().getItemAt(i)
							.toString().equals(strClass1)) {
						index1 = i;
						break;
					}
				}
				getSubjChooser().getcbClass1().setSelectedIndex(index1);
				int index2 = 0;
				for (int i = 0; i < getSubjChooser().getcbClass2()
						.getItemCount(); i++) {
					if (getSubjChooser().getcbClass2().getItemAt(i)
							.toString().equals(strClass2)) {
						index2 = i;
						break;
					}
				}
				getSubjChooser().getcbClass2().setSelectedIndex(index2);
				if (((Boolean) showInfoVector.elementAt(5)).booleanValue())
					getSubjChooser().getckIsAll().setSelected(true);
				if (((Boolean) showInfoVector.elementAt(6)).booleanValue())
					getSubjChooser().getckOutSubj().setSelected(true);
			} else {
				// Otherwise the explicit subject list is rebuilt from the stored keys as "code
				// name" entries. setNeedReQry(false) keeps that list from being queried again.
				getSubjChooser().initSubjChooserData();
				String[] pk_accsubjs = qryVO.getPk_accsubj();
				String[] showNames = null;
				AccsubjVO[] subjVOs = AccsubjBookBO_Client.queryByPks(pk_accsubjs);
				if (subjVOs != null && subjVOs.length != 0) {
					showNames = new String[subjVOs.length];
					for (int i = 0; i < subjVOs.length; i++)
						showNames[i] = subjVOs[i].getSubjcode() + "  "
								+ subjVOs[i].getSubjname();
					getSubjChooser().getsubjList().removeRightDataAll();
					getSubjChooser().getsubjList().setRightData(showNames,
							subjVOs);
					getSubjChooser().setNeedReQry(false);
				}

			}
			getcbCurrType().setSelectedItem(qryVO.getCurrTypeName());
			// These options are only ever set to true here, so a box that is already ticked stays
			// ticked when the stored query has it off.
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
			// Only the radio selection is restored; the enablement changes done by the radio
			// handlers are not repeated.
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

	/**
	 * @return Vector
	 */
	public Vector getQryVector() {
		// Element 0 is a fresh query VO; element 1 holds, in order, the range-condition flag, the
		// two range reference keys, the two class combo texts and the select-all and out-subject
		// flags. setQueryDlg reads them back by these indices.
		Vector qryVector = new Vector();
		qryVector.addElement(getqryVO());
		Vector showInfoVector = new Vector();
		showInfoVector.addElement(new Boolean(getSubjChooser()
				.isSuperCondValid()));
		showInfoVector.addElement(getSubjChooser().getrefSubj0().getRefPK());
		showInfoVector.addElement(getSubjChooser().getrefSubj1().getRefPK());
		showInfoVector.addElement(getSubjChooser().getcbClass1().getSelectedItem()
				.toString());
		showInfoVector.addElement(getSubjChooser().getcbClass2().getSelectedItem()
				.toString());
		showInfoVector.addElement(new Boolean(getSubjChooser().getckIsAll()
				.isSelected()));
		showInfoVector.addElement(new Boolean(getSubjChooser().getckOutSubj()
				.isSelected()));
		qryVector.addElement(showInfoVector);
		return qryVector;
	}

	/**
	 * @return the ivAssPanel
	 */
	private UIPanel getIvAssPanel() {
		if (ivAssPanel == null) {
			try {
				ivAssPanel = new UIPanel();
				ivAssPanel.setName("ivAssPanel");
				// Placed under the subject-version chooser with a fixed height of 126; the list
				// panel fills its center.
				ivAssPanel.setBounds(getivjsubjVerChooser().getX(), getivjsubjVerChooser().getY()
						+ getivjsubjVerChooser().getHeight()+UIManager.getInt("Content.vgap"), this
						.getSubjChooser().getWidth(), 126);
				ivAssPanel.setLayout(new BorderLayout());
				ivAssPanel.setPreferredSize(new java.awt.Dimension(
						this.getSubjChooser().getPreferredSize().width,
						126));
				ivAssPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1,
						1, Style.NCborderColor));
				ivAssPanel.add(getQueryObjectListPanel1(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivAssPanel;
	}

	/**
	 * @return QueryObjectListPanel
	 */
	private QueryObjectListPanel getQueryObjectListPanel1() {
		if (ivjQueryObjectListPanel1 == null) {
			try {
				ivjQueryObjectListPanel1 = new QueryObjectListPanel(0,
						true);
				QueryObjectList queryObjectListNosubj = ivjQueryObjectListPanel1
						.getQueryObjectListNosubj(true);
				UITable table = queryObjectListNosubj.getTable();
				// Four columns are removed from the view by header text, and JTable.getColumn
				// throws if a header is missing. Only the view changes, so the model keeps its
				// column indices and fillQryObjs and tableChanged still use 0, 1 and 2.
				table
						.removeColumn(table
								.getColumn(NCLangRes
										.getInstance()
										.getStrByID(
												"20023030", "UPP20023030-000231")));
				table
						.removeColumn(table
								.getColumn(NCLangRes
										.getInstance()
										.getStrByID(
												"20023030", "UPP20023030-000232")));
				table
						.removeColumn(table
								.getColumn(NCLangRes
										.getInstance()
										.getStrByID(
												"20023030", "UPP20023030-000233")));
				table.removeColumn(table.getColumn("分级展现"));
				// After removal the remaining columns are fitted to their titles and then
				// stretched across the table width.
				table.sizeColumnsToFitTitle();
				table.setAutoResizeMode(UITable.AUTO_RESIZE_ALL_COLUMNS);
				queryObjectListNosubj.setSize(new java.awt.Dimension(this
						.getSubjChooser().getWidth(), 144));
				queryObjectListNosubj.setBounds(0, 0, this.getSubjChooser()
						.getWidth(), 144);
				ivjQueryObjectListPanel1
						.setName("QueryObjectListPanel1");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQueryObjectListPanel1;
	}

	/**
	 * 未选具体值的辅助核算项填为"ALL"
	 * 
	 * @return boolean
	 */
	private boolean fillQryObjs() {
		AssVO[] assVOs = null;
		AbstractTableModel model = (AbstractTableModel) this
				.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable()
				.getModel();
		// Scans the first ten model rows. Column 0 holds the auxiliary type's display name and
		// column 1 its chosen values.
		for (int i = 0; i < 10; i++) {
			nc.vo.bd.access.BdinfoVO aBdInfoVo = null;
			// Row with a type but no value, or the value "ALL": the display name is mapped to a
			// base-data name through refData1, and an unmatched name stays empty.
			if (model.getValueAt(i, 0) != null
					&& !model.getValueAt(i, 0).equals("")
					&& (model.getValueAt(i, 1) == null
							|| model.getValueAt(i, 1).equals("") || model
							.getValueAt(i, 1).equals("ALL"))) {
				BdinfoVO[] refData1 = this.getQueryObjectListPanel1()
						.getIvjQueryObjectList1().getRefData1();
				String bdinfoDipName = model.getValueAt(i, 0).toString();

				// 通过名称得到辅助核算bdinfo属性
				String bdinfoName = "";
				for (int j = 0; j < refData1.length; j++) {
					if (bdinfoDipName.equals(refData1[j].getDispName())) {
						bdinfoName = refData1[j].getBdname();
						break;
					}
				}
				// Rows of the special localized type, or with no matching name, are left
				// unchanged.
				if (bdinfoName.equals(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000031"))
						|| bdinfoName.equals("")) {
					continue;
				}
				// The cache is filled only once and only when bd_bdinfo is cached, using the first
				// selected book. Otherwise each row is resolved through BdinfoManager.
				if (aBdInfoVos == null && DBCacheFacade.isTableCached("bd_bdinfo", null))
					aBdInfoVos = DbUICache.getInstance()
							.querySubjBdinfoVosByGlorgbook(
									this.getUIRefPaneOrgbook().getRefPKs()[0],
									null);
				// Every cached entry whose display name equals the resolved name writes a
				// one-element AssVO array with a null value key and the name "ALL" into column 1.
				if (aBdInfoVos != null) {
					for (int j = 0; j < aBdInfoVos.length; j++) {
						BdinfoVO bdinfoVO = aBdInfoVos[j];

						if (bdinfoVO.getDispName().equals(bdinfoName)) {
							assVOs = new AssVO[1];
							AssVO assvoTemp = new AssVO();
							assvoTemp.setPk_Checktype(bdinfoVO.getPk_bdinfo());
							assvoTemp.setPk_Checkvalue(null);
							assvoTemp.setCheckvaluecode(null);
							assvoTemp.setCheckvaluename("ALL");
							assVOs[0] = assvoTemp;
							model.setValueAt(assVOs, i, 1);

						}
					}
				} else {
					aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
					assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
					assvoTemp.setPk_Checkvalue(null);
					assvoTemp.setCheckvaluecode(null);
					assvoTemp.setCheckvaluename("ALL");
					assVOs[0] = assvoTemp;
					model.setValueAt(assVOs, i, 1);
				}
			} else if (model.getValueAt(i, 0) != null
					&& !model.getValueAt(i, 0).equals("")
					&& model.getValueAt(i, 1).toString().toLowerCase().equals(
							"null")) {
				// This branch is reached only when column 1 is non-null, because a null value
				// already satisfied the first branch. A value whose text is "null" in any case
				// gets an AssVO with an empty value key and a null name.
				String bdinfoName = this.getQueryObjectListPanel1()
						.getIvjQueryObjectList1().getQryObjVOs()[i].getType();
				if (bdinfoName
						.equals(NCLangRes.getInstance().getStrByID("20023030",
								"UPP20023030-000031"))) {
					continue;
				}

				aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
				assVOs = new AssVO[1];
				AssVO assvoTemp = new AssVO();
				assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
				assvoTemp.setPk_Checkvalue("");
				assvoTemp.setCheckvaluecode(null);
				assvoTemp.setCheckvaluename(null);
				assVOs[0] = assvoTemp;
				model.setValueAt(assVOs, i, 1);
			}
		}
		// Always returns true; OK processing does not check the result.
		return true;
	}
}
