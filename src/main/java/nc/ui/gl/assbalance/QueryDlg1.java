/*
 * Collects filter settings for the auxiliary balance and detail ledgers and turns them into a
 * GlQueryVO. Pressing OK runs bnOk_ActionPerformed, which commits table edits, fills rows left
 * without values, and rejects mixed book currencies or periods, over-long year spans and invalid
 * level-display choices before closing. getqryVO separately copies every control into a fresh
 * GlQueryVO and runs checkQryObjs, returning null when that check fails. getVector flattens the VO
 * into an 81-slot Vector and convertVecToQueryVo reads it back by position, so a condition saved
 * in a MyAccountDef can be replayed through setQueryDlg. The field strBaseOrg holds the base book
 * organization shared by subject lookups, currency and period clamping and the query-object table.
 */
package nc.ui.gl.assbalance;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.event.TableModelListener;
import nc.itf.fi.pub.Accperiod;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.beans.GLTextField;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.control.ChartSettingPane;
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
import nc.ui.pub.beans.UITabbedPane;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.querytemplate.querytype.IQueryTypeEditor;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.util.Convertor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import nc.pub.gl.query.CBalanceAssTool;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDouble;
import javax.swing.table.AbstractTableModel;
import nc.bs.framework.common.NCLocator;
import nc.itf.uap.bd.accsubj.ISubjassQry;
import nc.ui.dbcache.DBCacheFacade;
import nc.ui.gl.datacache.DbUICache;
import nc.ui.pub.beans.UIDialogEvent;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.glcom.balance.GlQueryVO;
import java.awt.Insets;
import java.util.Enumeration;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import nc.ui.bd.CorpBO_Client;
import nc.vo.bd.CorpVO;
import nc.vo.pub.report.MyAccountDef;
import nc.pub.gl.chart.IChartModel;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.glcom.balance.GlChartConditionVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.querytemplate.querytype.QueryTypeInfo;
import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import nc.bs.bd.pub.PXJZCheckUtils;
import nc.ui.gl.common.DlgComponent;
import nc.ui.gl.query.GlAsynQueryDeal;
import nc.ui.pub.style.Style;
import java.util.Hashtable;
import nc.bs.logging.Log;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.pub.report.MyAccountPanel;
import nc.vo.sm.cmenu.GlorgbookExtVO;
import java.awt.Container;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;

/**
 * Query dialog for the auxiliary ledger books; iUsedByBookStyle picks which query-object check
 * runs when OK is pressed.
 *
 * One query dialog serves both the balance layout and the detail layout, chosen by
 * iUsedByBookStyle. Components are built lazily by their getters and placed with absolute bounds,
 * so every position depends on the component it is chained to.
 *
 * Query dialog whose settings getqryVO gathers into a GlQueryVO. iUsedByBookStyle switches
 * controls: 0 hides the local currency sum box and adds chart settings, and 1 hides the multi-unit
 * display panel.
 *
 * Dialog laid out with absolute bounds. Most components are built lazily by getters that place
 * themselves relative to another component, so the first call to one getter can create a whole
 * chain of others.
 *
 * 查询对话框。
 *
 * Query dialog for the auxiliary balance book. Besides the form fields, it rebuilds the
 * query-object table whenever the selected book-organization set changes its base organization.
 */
@SuppressWarnings("serial")
public class QueryDlg1 extends UIDialog implements UIDialogListener,MyAccountListener, IPrintCenterQryDialog {

	private nc.ui.pub.beans.UIButton ivjbnCancel = null;
	private nc.ui.pub.beans.UIButton ivjbnCorpChooser = null;
	private nc.ui.pub.beans.UIButton ivjbnOk = null;
	private UICheckBox ivjckRealTimeVoucher = null;
    /**
     * Built by getckShowZeroAmount under the component name "ckShowZeroAmount". In style 0
     * getqryVO stores the inverse of its selection as showHasBalanceButZeroOccur.
     * chkZeroOccurNoDsp_ActionPerformed reacts to its clicks.
     */
    private UICheckBox ivjckNotShowZeroOccur = null;
    // 不显示余额为零但有发生额
    private UICheckBox ivjckNotShowZeroBalanceButHasOccur = null;
    /**
     * An unchecked box becomes showZeroAmountRec true in getqryVO.
     * chkZeroOccurNoDsp_ActionPerformed can force it checked and disabled.
     * rbCorpJun_ActionPerformed1 clears and disables it.
     */
    private UICheckBox ivjckNotShowZeroOccurZeroBalance = null;
	private UICheckBox ivjckIncludeError = null;
	private UICheckBox ivjckUntallied = null;
	private JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel121 = null;
	/**
	 * Runs when the dialog is constructed, before any constructor body. The value under
	 * "pk_glorgbook" must be a non-null GlorgbookVO, or construction throws.
	 *
	 * Evaluated when the dialog is constructed, so the client environment must already hold a
	 * GlorgbookVO under "pk_glorgbook" at that point.
	 *
	 * Read once from the client environment when the dialog is built. After that it changes only
	 * through setStrBasecorp, setStrBaseOrg or the book-organization listener.
	 */
	private String strBaseOrg = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();


	//主币是否启用辅币
	private boolean isLocalFrac = false;

	/**
	 * Shared by every control the dialog listens to. When the base organization changes, the
	 * book-organization listener registers it again on the new table model so chart axes keep
	 * following the table.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private GlComboBox ivjcbCurrtype = null;
	private UILabel ivjlabel1 = null;
	private UILabel ivjlabel11 = null;
	private UILabel ivjUILabel1 = null;
	private UILabel ivjUILabel1211 = null;
	private GlComboBox ivjcbBookStyle = null;
	private UILabel ivjlabel12 = null;
	private GLTextField ivjtfBalanceFrom = null;
	private GLTextField ivjtfBalanceTo = null;
	private UILabel ivjUILabel1212 = null;
	private GlComboBox ivjcbBalanceDirection = null;
	private UICheckBox ivjcbDisplayUnitAfterQueryItem = null;
	private UICheckBox ivjcbIncludeInner = null;
	private UICheckBox ivjcbIncludeSubUnit = null;
	private GlComboBox ivjcbSOB = null;
	private UIRadioButton ivjrbCorpJun = null;
	private UIRadioButton ivjrbListPerCorp = null;
	/** 辅助总账使用 */
	private static final int iAssBalanceUse = 0;
	/** 辅助明细账使用 */
	private static final int iAssDetailUse = 1;
	/**
	 * Same values that getSortSelect returns for the fill-date, voucher-number and subject-code
	 * radio buttons.
	 */
	private static final int SORT_BY_FILLDATE = 0;
	private static final int SORT_BY_VOUCHERNO = 1;
	private static final int SORT_BY_SUBJCODE = 2;
	/**
	 * The default 0 equals iAssBalanceUse. Any other value takes the detail-ledger path in
	 * bnOk_ActionPerformed.
	 *
	 * Style 1 forbids any parent-child selection. Style 0 also requires one year for it and enforces
	 * the body-item rule below.
	 *
	 * 0：余额表界面，其他：明细账界面
	 *
	 * 0 selects function code 20023055 for the book-organization reference; any other value
	 * selects 20023060.
	 */
	//主账簿使用的查询模板，还是单账簿使用的查询模板，默认值是单账簿
	//帐簿样式标志，0 或 1
	// 使用方式标志，缺省为0
	private int iUsedByBookStyle = 0;
	/**
	 * Set to true in fillQryObjs once a subject row has been filled with every subject; cleared
	 * at the start of each OK.
	 */
	// 标志科目是否为[全选]
	private boolean blnSubjSelectAll = false;
	private UIPanel ivjincludeVouchUIPanel = null;
	private YearPeriodDatePane ivjYearPeriodDatePane1 = null;
	private UIPanel ivjmultiUnitDispUIPanel = null;
	private UIPanel ivjbalanceRangeUIPanel = null;
	/**
	 * Table panel whose rows are read by index 0 to 9 throughout the class. Column 0 holds the
	 * object type text, column 1 its value range and column 2 its position text. fillQryObjs and
	 * checkQryObjs read the cells directly, while getqryVO reads the GLQueryObj array behind them.
	 */
	private QueryObjectListPanel ivjQueryObjectListPanel1 = null;
	private UILabel ivjlabel121 = null;
	private UIRadioButton ivjrbCorpPlusQryObjs = null;
	private UIRadioButton ivjrbQryObjsPlusCorp = null;
	private UIPanel ivjdeatailSortTypeUIPanel = null;
	private UILabel ivjlabel1211 = null;
	private UIRadioButton ivjrbFillDate = null;
	private UIRadioButton ivjrbVoucherNo = null;
	private UIRadioButton ivjrbAccountCode = null;
	private UIPanel ivjuiPTree = null;
	private UIPanel ivjuiPQry = null;
	private UICheckBox ivjcbCorpSubjDspBase = null;
	private UICheckBox ivjcbQryByCorpAss = null;
	private UICheckBox ivjDisLocalCurySum = null;
	private UICheckBox ivjckAddupByDay = null;
	private UICheckBox ivjckDspAccumu = null;
	private UICheckBox ivjckNoAccurNoDsp = null;
	private nc.ui.pub.beans.UICheckBox ckCombineVoucher = null;
	private UILabel ivjLabelAccsubj = null;
	private GlComboBox ivjcbAccsubjType = null;
	/**
	 * Top row of the query page. It holds a label, the book-organization reference and the subject
	 * version chooser. getUIPanel creates it together with UILabel.
	 */
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;
	/**
	 * Multi-select reference whose selected keys decide the books queried and, through
	 * BaseCorpChooser, the base organization.
	 */
	private nc.ui.pub.beans.UIRefPane UIRefPaneOrgbook = null;
	/**
	 * Created on first use by getQueryTypeEditor and then reused. getQueryTypeInfo reads from it.
	 */
	private IQueryTypeEditor asySetpanel = null;
	private nc.ui.gl.accbook.SubjVerChooser ivjivjsubjVerChooser = null;// 科目版本选择器
	/** 查询模板-列 * */
	private Object colms = null;
	private UITabbedPane ivjUITabbedPane = null;

	/**
	 * Placed one row below includeVouchUIPanel. Its first call therefore builds that panel and the
	 * balance-range and period panes it hangs from.
	 */
	private UILabel getLabelAccsubj() {
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText("科目类型");
				ivjLabelAccsubj.setBoundsAutoSize(getincludeVouchUIPanel().getX(), CompConsts.getYByBefore(getincludeVouchUIPanel()));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelAccsubj;
	}

	/**
	 * Placed one gap to the right of the subject-type label. Its width is sized to fit the widest
	 * expected option text.
	 */
	private GlComboBox getcbAccsubjType() {
		if (ivjcbAccsubjType == null) {
			try {
				ivjcbAccsubjType = new GlComboBox();
				ivjcbAccsubjType.setName("cbAccsubjType");
				ivjcbAccsubjType.setBounds(CompConsts.getXByBefore(getLabelAccsubj(), 1), getLabelAccsubj().getY(), CompConsts.getSelWidth("全部科目"), CompConsts.getTextHeight());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbAccsubjType;
	}

	// 科目类型下拉框的选项
	private void initAccsubjItem() {
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651"), null);
	}

	/**
	 * One listener for button, checkbox, subject-version, currency-item and table-model events. It
	 * compares the event source with the cached components and forwards to the matching connEto
	 * wrapper.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, SubjectVersionListener, java.awt.event.ItemListener, TableModelListener {
        @Override
        @SuppressWarnings("deprecation")//$JL-DEPR$
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Identity comparison works because each getter returns the same cached instance once
			// built. ckShowZeroAmount and ckNoAccurNoDsp both route to connEtoCZeroOccurNoDsp.
			if (e.getSource() == QueryDlg1.this.getbnOk())
				connEtoC1(e);
			else if (e.getSource() == QueryDlg1.this.getckShowZeroAmount())
				connEtoCZeroOccurNoDsp(e);
			else if (e.getSource() == QueryDlg1.this.getbnCancel())
				connEtoC2(e);
			else if (e.getSource() == QueryDlg1.this.getckNoAccurNoDsp())
				connEtoCZeroOccurNoDsp(e);
			else if (e.getSource() == QueryDlg1.this.getrbCorpJun())
				connEtoC6(e);
			else if (e.getSource() == QueryDlg1.this.getrbListPerCorp())
				connEtoC3(e);
			else if (e.getSource() == QueryDlg1.this.getrbCorpPlusQryObjs())
				connEtoC4(e);
			else if (e.getSource() == QueryDlg1.this.getrbQryObjsPlusCorp())
				connEtoC7(e);
			else if (e.getSource() == QueryDlg1.this.getrbFillDate())
				connEtoC8(e);
			else if (e.getSource() == QueryDlg1.this.getrbVoucherNo())
				connEtoC9(e);
			else if (e.getSource() == QueryDlg1.this.getAccountCode())
				connEtoC10(e);
            else if ( e.getSource() == QueryDlg1.this.getCkIncludeError()||e.getSource() == QueryDlg1.this.getckUntallied()) 
                connEtoC15(e);
		};

		@Override
		public void subjectVersionChanged(final SubjectVersionEvent e) {
			// Reacts only to the dialog's own subject version chooser.
			if (e.getSource() == getivjsubjVerChooser() ) {
				// A cell still being edited in the value column is committed first. Otherwise its
				// editor would hold an old value while sVChs_SVChged clears that column.
				if ((getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor()) != null) {
					getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
				}
				sVChs_SVChged(e);
			}
		};

		@Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
		    // Only item events from the currency combo matter. connEtoC21 then decides whether the
		    // local-currency sum box is enabled.
		    if(e.getSource() == QueryDlg1.this.getcbCurrtype())
		        connEtoC21(e);
		    
		}

        @Override
        public void tableChanged(final javax.swing.event.TableModelEvent e) {
            // Swing reports TableModelEvent.ALL_COLUMNS (-1) for whole-table changes. Those events
            // fall outside the test below and leave the chart combos unchanged.
            int colIndex = e.getColumn();
			        // Only edits to the type column (0) or the position column (2) rebuild the
			        // chart choices.
			        if (colIndex == 0 || colIndex == 2) {
		            GLQueryObj[] aVosTemp = QueryDlg1.this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		            List<GLQueryObj> vTemp0 = new ArrayList<GLQueryObj>();

		            // All three combos are emptied first, so repeated edits do not pile up
		            // duplicate entries.
		            QueryDlg1.this.getChartSettingPanel().getCmbLegend().removeAllItems();
		            QueryDlg1.this.getChartSettingPanel().getCmbX().removeAllItems();
		            QueryDlg1.this.getChartSettingPanel().getCmbY().removeAllItems();

		            for (int i = 0; i < aVosTemp.length; i++) {

		                // Blank rows and header rows are skipped. Only typed body rows become
		                // legend, X-axis and Y-axis candidates.
		                if (aVosTemp[i].getType() == null || aVosTemp[i].getType().equals("") || aVosTemp[i].getHeadEle())
		                    continue;
		                else {
		                    vTemp0.add(aVosTemp[i]);
		                    QueryDlg1.this.getChartSettingPanel().getCmbLegend().addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
		                    QueryDlg1.this.getChartSettingPanel().getCmbX().addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
		                    QueryDlg1.this.getChartSettingPanel().getCmbY().addItem(aVosTemp[i].getTypeName(), aVosTemp[i]);
		                }
		            }

		            // 增加金额的选项了
		            QueryDlg1.this.getChartSettingPanel().getCmbY().addItem("金额(本币)", "13");
		            // Selects the last entry, which is the amount option just appended. Example:
		            // two body rows give the Y combo three items, and index 2 is selected.
		            QueryDlg1.this.getChartSettingPanel().getCmbY().setSelectedIndex(QueryDlg1.this.getChartSettingPanel().getCmbY().getItemCount() - 1);
		            
		        }
        }
	};

	/**
	 * Leaves iUsedByBookStyle at 0, so the balance-ledger layout is built.
	 */
	public QueryDlg1() {
		super();
		initialize();
	}

	/**
	 * The style is stored before initialize runs, because getters such as getbalanceRangeUIPanel
	 * and getUITabbedPane read it while they build components.
	 */
	public QueryDlg1(int iUsedBy) {
		super();
		setIUsedByBookStyle(iUsedBy);
		initialize();
	}

	/**
	 * @param parent
	 *            java.awt.Container
	 */
	public QueryDlg1(java.awt.Container parent) {
		// Builds the balance-ledger layout under the given parent.
		super(parent);
		initialize();
	}

	/**
	 * Only passes parent and title to UIDialog. initialize is not called here, so no content pane
	 * or listeners are set up by this constructor.
	 */
	public QueryDlg1(java.awt.Container parent, String title) {
		super(parent, title);
	}

	/**
	 * Like the titled constructors, this one does not call initialize.
	 */
	public QueryDlg1(java.awt.Frame owner) {
		super(owner);
	}

	public QueryDlg1(java.awt.Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * Returns false. checkQryObjs therefore shows an error whenever fewer than two table rows are
	 * filled.
	 */
	private boolean addAssObjs() {
		return false;
	}

	/**
	 * Closes with a cancel result; no settings are read.
	 */
	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		super.closeCancel();
	}

	/**
	 * Runs for the OK button through connEtoC1. Each check shows its own error and returns without
	 * closing; closeOK is reached only when every check passes.
	 */
	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Commits any cell still being edited, so the fill and check steps below read the values
		// the user typed.
		fireStopEditing();
		// Reset on each OK. fillQryObjs or fillQryObjsForAssDetail sets it again when they fill a
		// subject row with every subject.
		blnSubjSelectAll = false;

		// Balance style fills rows with fillQryObjs and any other style uses
		// fillQryObjsForAssDetail. Both show their own message before returning false.
		if (iUsedByBookStyle == iAssBalanceUse) {// 辅助总账
			if (!fillQryObjs())// 获得查询对象
			{
				return;// 如果有一个查询对象错误, 则提示信息
			}
		} else {
			if (!fillQryObjsForAssDetail())// 辅助明细账
			{
				return;
			}

		}

        //账簿选择时，要检查本位币和会计期间必须相同
        String check = CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPaneOrgbook().getRefPKs());
        // An empty result means every selected book shares local currency and accounting periods.
        // Otherwise the returned text is shown as the error.
        if (!"".equals(check)) {
            MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), check);
            return;
        }

        // State 0 is the by-period selection and state 1 the by-date selection.
        if (getYearPeriodDatePane1().getSelectionState() == 0) { // 按期间查询

            // Compares the year difference with Accperiod.QUERY_YEAR_OVERTWO. A non-numeric year
            // makes Integer.parseInt throw, which connEtoC1 catches and logs without closing the
            // dialog.
            if (Integer.parseInt(getYearPeriodDatePane1().getEndyear()) - Integer.parseInt(getYearPeriodDatePane1().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO) { // 查询的年份不能超过一定的范围

                MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
                return;
            }
        } else if (getYearPeriodDatePane1().getSelectionState() == 1) {
            // By-date mode applies the same limit to the calendar years of the two dates.
            UFDate startDate = getYearPeriodDatePane1().getBegindate();
            UFDate endDate = getYearPeriodDatePane1().getEnddate();
            if (endDate.getYear() - startDate.getYear() > Accperiod.QUERY_YEAR_OVERTWO) {

                MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
                return;
            }

        }
		// 判断是否选择辅助核算项的分级展现
        if (isSelectShowEverLevel()) {

            // Collects every typed row, the subject row included, to count how many objects take
            // part in level display.
            GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
            Vector vTemp0 = new Vector();

            for (int i = 0; i < aVosTemp.length; i++) {

                if (aVosTemp[i].getType() == null || aVosTemp[i].getType().equals("")) {
                    continue;
                } else {
                    vTemp0.add(aVosTemp[i]);
                }
            }

            GLQueryObj aGlQueryObjs[] =(GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);

            if (aGlQueryObjs != null) {
                // Counts all typed rows. Subject plus one auxiliary item (two rows) passes, and a
                // third typed row is rejected.
                if (aGlQueryObjs.length > 2) {
                    MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "勾选了辅助核算项分级展现，只能选择一个辅助核算项");
                    return;
                }
            }
        }

		// 若选择了辅助核算分级展现，则不允许跨年查询
		if (isSelectShowEverLevel()) {

			// 不允许跨年期间查询
			if (getYearPeriodDatePane1().getSelectionState() == 0) { // 按期间查询

				// Any year difference is refused here. Example: begin year N and end year N+1 give
				// 1, which is greater than 0.
				if (Integer.parseInt(getYearPeriodDatePane1().getEndyear()) - Integer.parseInt(getYearPeriodDatePane1().getBeginyear()) > 0) {

					MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "勾选了辅助核算项分级展现，不允许进行跨年查询");
					return;
				}
			} else if (getYearPeriodDatePane1().getSelectionState() == 1) {
				UFDate startDate = getYearPeriodDatePane1().getBegindate();
				UFDate endDate = getYearPeriodDatePane1().getEnddate();
				// The same rule is applied to the years of the begin and end dates.
				if (endDate.getYear() - startDate.getYear() > 0) {
					MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "勾选了辅助核算项分级展现，不允许进行跨年查询");
					return;
				}

			}
		}

		// Closes with OK only after every check above passed. The query VO itself is built
		// separately by getqryVO.
		closeOK();
	}

    /**
     * Returns true as soon as any row asks for every level to be shown. A null or empty array
     * gives false.
     */
    private boolean isSelectShowEverLevel(){
		GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
        if (aVosTemp != null && aVosTemp.length>0) {
            for (GLQueryObj aVo : aVosTemp) {
                if (aVo.isShowEveryLevel()) {
                    return true;
                }
            }
        }
		return false;
	}

	/**
	 * Applies a new subject version to the second query-object list and clears chosen values in
	 * every typed row. Values picked under the previous version must then be chosen again.
	 */
	public void sVChs_SVChged(final SubjectVersionEvent e) {
		getUIRefPaneOrgbook().getRefPKs();
		((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// Holds the version year at index 0 and the version period at index 1, as setVerInfo
		// receives them.
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();

		// When versioning is switched off, null version info is passed so the list uses no
		// version.
		if (e.isEnableSubjectVersion()) {
			getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(versionInfo);

		} else {
			getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(null);
		}
		// Walks as many rows as the list has query objects. A row with type text in column 0 has
		// column 1 set to null in both the view and the model, then the table is redrawn.
		int iQryLength = getQueryObjectListPanel1().getQueryObjectList2().getQryObjVOs().length;
		for (int i = 0; i < iQryLength; i++) {

			if (getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0) != null && getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0).toString().trim().length() > 0) {
				getQueryObjectListPanel1().getQueryObjectList2().getTable().setValueAt(null, i, 1);
				getQueryObjectListPanel1().getQueryObjectList2().getTableModel().setValueAt(null, i, 1);
				getQueryObjectListPanel1().getQueryObjectList2().getTable().updateUI();
			}
		}
	}

	/**
	 * @return java.lang.Object
	 */
	public Object getColms() {
		return colms;
	}

	/**
	 * @param colms
	 *            java.lang.Object
	 */
	public void setColms(Object colms) {
		this.colms = colms;
	}

    /** 辅助总账UI */
    private BalanceSubjAssUI assUi = null;
    /** 辅助明细账UI */
    private AssDetailUI assDetailUi = null;

    /**
     * Cached doc-type VOs of the base organization. fillQryObjs loads them once, when the
     * bd_bdinfo table is in the client cache, and reuses them on later OK presses.
     */
    private BdinfoVO[] aBdInfoVos;

    /**
     * getCondition reads the fixed table of this UI in style 0, so it has to be set before
     * getCondition runs.
     */
    protected BalanceSubjAssUI getAssUi() {
        return assUi;
    }

    protected void setAssUi(BalanceSubjAssUI newAssUi) {
        assUi = newAssUi;
    }

    // 图形设置
    private ChartSettingPane chartSettingPanel;


  /**
   * 检查查询对象及查询条件的设置是否合法，并据此设置查询格式中的父子项标志
   */
  private boolean checkQryObjs(GlQryFormatVO qryFormatVo) {
    // An empty begin date stops the check at once.
    if (getYearPeriodDatePane1().getBegindate().toString().trim().equals("")) {
      MessageDialog.showErrorDlg(this,
          NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000164"),
          NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000185"));
      return false;

    }
    // Number of subject rows. Exactly one is required further down.
    int iKmAmount = 0;

    // Scans the ten fixed rows of the table model and skips rows whose type cell is null or blank.
    for (int i = 0; i < 10; i++) {
      if ( (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0) != null)
          &&
          !(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0).toString().
            trim().equals(""))) { //初始化时对象可能为空

        // A subject row is recognized by comparing the type text with the localized subject label.
        if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0)
            .equals(NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000031"))) {
          // A subject row whose value cell renders as the text null is rejected; any other subject
          // row counts toward iKmAmount.
          if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1)!=null&& getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
              getModel().getValueAt(i, 1).toString().toLowerCase().equals("null")) {
            MessageDialog.showErrorDlg(this,
                NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000164"),
                NCLangRes.getInstance().getStrByID("20023030",
                "UPP20023030-000186"));
            return false;

          }
          else {
            iKmAmount++;
          }
        }
        else if ( ( (getQueryObjectListPanel1().getIvjQueryObjectList1().
                     getTable().getModel().getValueAt(i, 1) ==
                     null) ||
                   (getQueryObjectListPanel1().getIvjQueryObjectList1().
                    getTable().getModel().getValueAt(i, 1).equals("ALL")) ||
                   (getQueryObjectListPanel1().getIvjQueryObjectList1().
                    getTable().getModel().getValueAt(i, 1).equals(""))) &&
                  getQueryObjectListPanel1()
                  .getIvjQueryObjectList1().getTable().getModel().getValueAt(
            i, 4).toString().equals("true")) {
          MessageDialog.showErrorDlg(this,
                                     NCLangRes.getInstance().getStrByID(
              "20023030", "UPP20023030-000164"),
                                     NCLangRes.getInstance().getStrByID(
              "20023030", "UPP20023030-000187"));
          return false;

        }
      }
    }
    // Zero subject rows give message 188 and two or more give message 189. Only exactly one
    // passes.
    if (iKmAmount == 0) {
      MessageDialog.showErrorDlg(this,
          NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000164"),
          NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000188"));
      return false;

    }
    if (iKmAmount > 1) {
      MessageDialog.showErrorDlg(this,
          NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000164"),
          NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000189"));
      return false;

    }
    //检验查询对象中是否同时选定了父子节点
    GLQueryObj[] aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
    boolean blnIsChild = false; //科目范围中是否有父子科目
    boolean blnAssIsChild = false; //辅助项范围中是否有父子项目
    String sCorpTmp = null;
    // Company of the base book organization. It is passed to CBalanceAssTool when descendants of
    // an auxiliary value are loaded.
    sCorpTmp = getPk_corp(getStrBaseOrg());
    boolean blnSubjAccIsInBody = false; //科目项目是否在表体
    boolean blnAssIsInBody = false; //辅助项目是否在表体
    int iBodyItemCount = 0; //表体项目个数

    // Once both parent-child flags are set the remaining rows are skipped. Blank rows and header
    // rows are always skipped.
    for (int i = 0; i < aQryObjs.length; i++) {
      if ( ( (blnIsChild == true) && (blnAssIsChild == true)) ||
          (aQryObjs[i].getType() == null) ||
          (aQryObjs[i].getType().equals("")) ||
          (aQryObjs[i].getHeadEle() == true)) {
        continue;
      }

      if (aQryObjs[i].getType().equals(NCLangRes.getInstance().
                                       getStrByID("20023030",
          "UPP20023030-000031")))
      {
          // Header rows were skipped above, so every subject row reaching this point counts as a
          // body item.
          if (aQryObjs[i].getHeadEle() == false) {
          blnSubjAccIsInBody = true;
          iBodyItemCount++;
        }
        //判断是否有父子科目同时被选中
        for (int j = 0;

             ( (AssVO[]) aQryObjs[i].getValueRange()) != null &&
             j < ( (AssVO[]) aQryObjs[i].getValueRange()).length; j++) {
          for (int k = 0; k < ( (AssVO[]) aQryObjs[i].getValueRange()).length;
               k++) {
            if (j == k) {
              continue; //本身不必比较

            }
            if ( ( (AssVO[]) aQryObjs[i].getValueRange())[
                j].getCheckvaluecode().startsWith(( (AssVO[]) aQryObjs[
                i].getValueRange())[k].getCheckvaluecode()) == true) {
              blnIsChild = true;
              break;
            }
          }
        }
      }
      else { //辅助项

          // Every auxiliary row reaching here is also a body item, so iBodyItemCount includes it.
          if (aQryObjs[i].getHeadEle() == false) {
          iBodyItemCount++;
          blnAssIsInBody = true;
        }
        //判断是否有父子辅助项目同时被选中

        for (int j = 0;
             ( (AssVO[]) aQryObjs[i].getValueRange()) != null &&
             j < ( (AssVO[]) aQryObjs[i].getValueRange()).length; j++) {
          //求该辅助节点的所有下层节点
          if (aQryObjs[i].getIncludeSub()) {
            try {
              AssVO[] assVos = CBalanceAssTool.getSubDocsTackle( ( (AssVO[]) aQryObjs
                  [i].getValueRange())[j], sCorpTmp);

              //判断下层节点中是否有已选定的对象
              for (int f = 0; f < assVos.length; f++) {
                for (int k = 0; k < ( (AssVO[]) aQryObjs[i].getValueRange()).
                     length; k++) {
                  if (assVos[f].getPk_Checkvalue().equals( ( (AssVO[]) aQryObjs[
                      i].getValueRange())[k].getPk_Checkvalue())) {
                    blnAssIsChild = true;
                    break;
                  }
                }
              }
            }
            catch (Exception e) {
              handleException(e);
            }

          }
        }
      }
    }
    // Begin and end years used by the subject parent-child rule. By period they come straight from
    // the pane.
    String tempyear = null;
    String tempendyear = null;
    if (this.getYearPeriodDatePane1().getSelectionState() == 0) {
      tempyear = this.getYearPeriodDatePane1().getBeginyear().toString().trim();
      tempendyear = this.getYearPeriodDatePane1().getEndyear().toString().trim();
    }
    else {
      // By date, each date is mapped to its accounting period in the first selected book, so at
      // least one book must be selected. If the lookup fails or finds nothing, the pane's own
      // years are used instead.
      UFDate date1 = this.getYearPeriodDatePane1().getBegindate();
      UFDate date2 = this.getYearPeriodDatePane1().getEnddate();
      //得到两个日期所对应的会计期间
      GlPeriodVO period1 = null;
      GlPeriodVO period2 = null;
      try {
        period1 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
            this.getUIRefPaneOrgbook().getRefPKs()[0],
            date1);
        period2 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(
            this.getUIRefPaneOrgbook().getRefPKs()[0],
            date2);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      tempyear = period1 == null ? this.getYearPeriodDatePane1().getBeginyear().toString().trim() : period1.getYear();
      tempendyear = period2 == null ? this.getYearPeriodDatePane1().getEndyear().toString().trim() : period2.getYear();
    }
    // When parent and child subjects are selected but the subject is not the only body item, the
    // format VO is told to include child subjects and the flag is cleared. Example: subject and
    // customer both in the body give iBodyItemCount 2, so this path is taken and no error follows.
    if (blnIsChild == true) {
      if (! (blnSubjAccIsInBody)||iBodyItemCount !=1) {
        qryFormatVo.setAssBalIncludeChildSubj(true);
        blnIsChild = false;
      }
    }
    if (blnIsChild == true) {
      // Reached only when the subject is the single body item. Detail style, a multi-book
      // by-object layout, or begin and end years that differ in balance style then reject the
      // query. Otherwise the father-son flag is set.
      if (iUsedByBookStyle == 1 || !blnSubjAccIsInBody || iBodyItemCount != 1 ||
          (getrbQryObjsPlusCorp().isSelected() &&
           getUIRefPaneOrgbook().getRefPKs().length > 1) ||
          (iUsedByBookStyle == 0 &&
           !tempyear.equals(tempendyear))) {
        MessageDialog.showErrorDlg(this,
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000164"),
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000190"));
        return false;
      }
      else {
        qryFormatVo.setIsSubjAccIncldFatherSon(true);
      }
    }
    else {
      qryFormatVo.setIsSubjAccIncldFatherSon(false);
    }
    // Same rule for auxiliary parents and children, except that the years are taken straight from
    // the pane even in by-date mode.
    if (blnAssIsChild == true) {
      if (iUsedByBookStyle == 1 || !blnAssIsInBody || iBodyItemCount != 1 ||
          (getrbQryObjsPlusCorp().isSelected() &&
           getUIRefPaneOrgbook().getRefPKs().length > 1) || // 多账簿时
          (iUsedByBookStyle == 0 &&
           !this.getYearPeriodDatePane1().getBeginyear().toString().trim().
           equals(this.getYearPeriodDatePane1().getEndyear().toString().trim()))) {
        MessageDialog.showErrorDlg(this,
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000164"),
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000191"));
        return false;

      }
      else {
        qryFormatVo.setIsAssIncldFatherSon(true);
      }
    }

    // Counts every row with type text, so it also includes the subject row.
    int iAssHasOrNot = 0; //已选择的查询对象个数

    for (int i = 0; i < 10; i++) {
      if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
          getModel().getValueAt(i, 0) != null &&
          !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
          getModel().getValueAt(i, 0).toString().equals(""))
        iAssHasOrNot++;
    }

    // In balance style, two or more filled rows need at least one row whose position cell equals
    // the localized text UPP20023030-000192.
    if (iUsedByBookStyle == 0) {
      boolean blnHaveTableBodyItem = false;

      for (int i = 0; i < 10; i++) {
        if ( (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
              getModel().getValueAt(i, 0) == null) ||
            (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
             getModel().getValueAt(i, 0).toString().equals(""))) {
          continue;
        }

        if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 2).toString().equals(NCLangRes.
            getInstance().getStrByID("20023030", "UPP20023030-000192"))) {
          blnHaveTableBodyItem = true;
          break;
        }
      }
      if (blnHaveTableBodyItem == false && iAssHasOrNot >= 2)

      {
        MessageDialog.showErrorDlg(this,
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000164"),
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000193"));
        return false;

      }
    }
    //查询对象不足两个时，由系统补充辅助项
    if (iAssHasOrNot < 2) {
      if (!addAssObjs()) {
        MessageDialog.showErrorDlg(this,
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000164"),
            NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000194"));
        return false;
      }
    }
    //余额范围：起始不大于终止，且都不能为负
    if ( (new UFDouble(gettfBalanceFrom().getText())).compareTo(new UFDouble(
        gettfBalanceTo().getText())) > 0 ||
        (new UFDouble(gettfBalanceFrom().getText())).doubleValue() < 0 ||
        (new UFDouble(gettfBalanceTo().getText())).doubleValue() < 0) {
      MessageDialog.showErrorDlg(this,
                                 NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000164"),
                                 NCLangRes.getInstance().getStrByID("20023030",
          "UPP20023030-000195"));
      return false;
    }
    return true;

  }

  /**
   * Like the other connEto wrappers, it catches any Throwable from the handler and passes it to
   * handleException, so the error is logged and never reaches the event dispatch thread.
   */
  private void connEtoC1(java.awt.event.ActionEvent actionEvent) {
    try {
      this.bnOk_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(java.awt.event.ActionEvent actionEvent) {
    try {
      this.bnCancel_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC3(java.awt.event.ActionEvent actionEvent) {
    try {
      this.rbListPerCorp_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC4(java.awt.event.ActionEvent actionEvent) {
    try {
      this.rbCorpPlusQryObjs_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC6(java.awt.event.ActionEvent actionEvent) {
    try {
      this.rbCorpJun_ActionPerformed1(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Serves both zero-occurrence checkboxes, since IvjEventHandler sends clicks from either one
   * here.
   */
  private void connEtoCZeroOccurNoDsp(java.awt.event.ActionEvent actionEvent) {
    try {
      this.chkZeroOccurNoDsp_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC7(java.awt.event.ActionEvent actionEvent) {
    try {
      this.rbQryObjsPlusCorp_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC8(java.awt.event.ActionEvent actionEvent) {
    try {
      rbFillDate_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC9(java.awt.event.ActionEvent actionEvent) {
    try {
      rbVoucherNo_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC10(java.awt.event.ActionEvent actionEvent) {
    try {
      rbAccountCode_ActionPerformed(actionEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * 币种选择变化时，只有选择全部币种才允许本币合计
   */
  private void connEtoC21(java.awt.event.ItemEvent e) {
    // Only SELECTED events count. The DESELECTED event for the old item, which Swing also sends,
    // is ignored.
    try {
      if (e.getStateChange() == ItemEvent.SELECTED) {

        Object obj = e.getItem();
        // Only the all-currencies entry enables the box. Any other choice clears and disables it,
        // so a local-currency sum is never kept for a single currency.
        if (obj.equals(CurrTypeConst.ALL_CURRTYPE())) {
          getDisLocalCurySum().setEnabled(true);
          return;
        }
        getDisLocalCurySum().setSelected(false);
        getDisLocalCurySum().setEnabled(false);
        return;
      }
    }
    catch (Exception exception) {
      handleException(exception);
    }
  }

  /**
   * 包含错误凭证的选择随未记账选项联动
   */
  private void connEtoC15(java.awt.event.ActionEvent actionEvent) {
    // Ties include-error to untallied. Checking untallied checks include-error, and clearing it
    // clears include-error.
    try {
      if (actionEvent.getSource().equals(getckUntallied())) {
        if (!getckUntallied().isSelected()) {
          getCkIncludeError().setSelected(false);
        }
        else {
          getCkIncludeError().setSelected(true);
        }
      }
      // Checking include-error while untallied is off is undone at once, so include-error can be
      // on only while untallied is on.
      if (actionEvent.getSource().equals(getCkIncludeError())) {
        if (!getckUntallied().isSelected()) {
          getCkIncludeError().setSelected(false);
        }
      }
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }
	
	/**
	 * 按位置把条件向量中的各项转换为查询VO，每个下标对应一个固定的查询属性
	 */
	private GlQueryVO convertVecToQueryVo(Vector vec) {
		GlQueryVO qryVO = new GlQueryVO();
		GlQryFormatVO qryFormatVo = new GlQryFormatVO(); 
		// Always ten objects, one per table row, even when fewer rows were saved.
		GLQueryObj[] EmptyObjs = new GLQueryObj[10];
		for (int i = 0; i < 10; i++) {
			EmptyObjs[i] = new GLQueryObj();
		}

		for (int i = 0; i < vec.size(); i++) {

			try {
				switch (i) {
					case 0 :
						qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
						break;
					case 1 :
						// Slot 1 must hold a Boolean. Any other type throws ClassCastException,
						// which the catch below logs.
						qryVO.setQueryByPeriod(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 2 :
						qryVO.setYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 3 :
						qryVO.setEndYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 4 :
						qryVO.setPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 5 :
						qryVO.setEndPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 6 :
						// Slot 6 arrives as a UFDate from getVector. It is rebuilt from its string
						// form.
						qryVO.setDate(
							new UFDate(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 7 :
						qryVO.setEndDate(
							new UFDate(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 8 :
						qryVO.setIncludeUnTallyed(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 9 :
						qryVO.setIncludeRealtimeVoucher(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 10 :
						qryVO.setCurrTypeName(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;					
					case 11 :
						qryFormatVo.setMultiCorpCombine(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 12 :
						// Zero stays 0 and any other integer becomes 1. This matches getqryVO,
						// which writes 0 only when rbQryObjsPlusCorp is selected.
						qryFormatVo.setCorpDispLocation(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: 1);
						break;
					case 13 :
						// Values 0, 1 and 2 pass through and any other integer becomes 3. Example:
						// 7 is read as 3.
						qryFormatVo.setBalanceOrient(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: ((Integer) vec.elementAt(i)).compareTo(
									new Integer(1))
									== 0
								? 1
								: ((Integer) vec.elementAt(i)).compareTo(
									new Integer(2))
									== 0
								? 2
								: 3);
						break;
					case 14 :
						// Only 0 is kept as it is. Both 1 and 2 come back as 1.
						qryFormatVo.setSortType(
							((Integer) vec.elementAt(i)).compareTo(
								new Integer(0))
								== 0
								? 0
								: 1);
						break;
					case 15 :
						// Slots 15 and 16 hold the string form of the UFDouble range bounds that
						// getVector wrote.
						qryFormatVo.setBalanceRangeFrom(
							new UFDouble(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 16 :
						qryFormatVo.setBalanceRangeTo(
							new UFDouble(
								vec.elementAt(i) == null
									? null
									: vec.elementAt(i).toString()));
						break;
					case 17 :
						qryFormatVo.setIsCorpSubjDspBase(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 18 :
						qryFormatVo.setIsQryByCorpAss(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 19 :
						qryVO.setLocalFrac(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 20 :
						// Slots 20 to 69 hold five values per table row, in the order type, value
						// range, header flag, include-subordinates flag and accounting-element
						// flag. Row r starts at slot 20+5r. Example: slot 37 gives 37-20 = 17, row
						// 17/5 = 3, field 17%5 = 2, the header flag.
						EmptyObjs[0].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 21 :
						EmptyObjs[0].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 22 :
						EmptyObjs[0].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 23 :
						EmptyObjs[0].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 24 :
						EmptyObjs[0].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 25 :
						EmptyObjs[1].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 26 :
						EmptyObjs[1].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 27 :
						EmptyObjs[1].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 28 :
						EmptyObjs[1].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 29 :
						EmptyObjs[1].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 30 :
						EmptyObjs[2].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 31 :
						EmptyObjs[2].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 32 :
						EmptyObjs[2].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 33 :
						EmptyObjs[2].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 34 :
						EmptyObjs[2].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 35 :
						EmptyObjs[3].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 36 :
						EmptyObjs[3].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 37 :
						EmptyObjs[3].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 38 :
						EmptyObjs[3].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 39 :
						EmptyObjs[3].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 40 :
						EmptyObjs[4].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 41 :
						EmptyObjs[4].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 42 :
						EmptyObjs[4].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 43 :
						EmptyObjs[4].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 44 :
						EmptyObjs[4].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 45 :
						EmptyObjs[5].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 46 :
						EmptyObjs[5].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 47 :
						EmptyObjs[5].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 48 :
						EmptyObjs[5].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 49 :
						EmptyObjs[5].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 50 :
						EmptyObjs[6].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 51 :
						EmptyObjs[6].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 52 :
						EmptyObjs[6].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 53 :
						EmptyObjs[6].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 54 :
						EmptyObjs[6].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 55 :
						EmptyObjs[7].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 56 :
						EmptyObjs[7].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 57 :
						EmptyObjs[7].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 58 :
						EmptyObjs[7].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 59 :
						EmptyObjs[7].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 60 :
						EmptyObjs[8].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 61 :
						EmptyObjs[8].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 62 :
						EmptyObjs[8].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 63 :
						EmptyObjs[8].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 64 :
						EmptyObjs[8].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 65 :
						EmptyObjs[9].setType(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 66 :
						EmptyObjs[9].setValueRange((AssVO[]) vec.elementAt(i));
						break;
					case 67 :
						EmptyObjs[9].setHeadEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 68 :
						EmptyObjs[9].setIncludeSub(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 69 :
						EmptyObjs[9].setAccEle(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 70 :
						qryFormatVo.setShowDayAcc(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 71 :
						// Read inverted, because for style 0 getVector stores the negation of
						// showHasBalanceButZeroOccur in slot 71.
						qryFormatVo.setShowHasBalanceButZeroOccur(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 72 :
						qryFormatVo.setShowYearAcc(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 73 :
						qryFormatVo.setCombineVoucher(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 74 :
						qryVO.setUseSubjVersion(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;
					case 75 :
						qryVO.setSubjVersionYear(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;
					case 76 :
						qryVO.setSubjVerisonPeriod(
							vec.elementAt(i) == null
								? null
								: vec.elementAt(i).toString());
						break;		
					case 77 :
						qryVO.setIncludeError(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
						break;	
					case 78 :
						// A missing slot 78 turns zero-amount records off in both VOs. Otherwise
						// the stored Boolean is inverted into both, so a false (as getVector
						// writes for style 1) comes back as true.
						if(vec.elementAt(i)==null){
							qryVO.setShowZeroAmountRec(false);
							qryFormatVo.setShowZeroAmountRec(false);	
							break;
						}
						qryVO.setShowZeroAmountRec(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));	
						qryFormatVo.setShowZeroAmountRec(
							!((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));						
						break;		
					case 79 :
						qryVO.setDisLocalCurySum(
							((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));						
						break;	
				   case 80 :
					    // Stored as is by getVector, so it is read back as is.
					    qryFormatVo.setShowHasOccurButZeroBalance(
                        ((Boolean) vec.elementAt(i)).equals(Boolean.TRUE));
					    break;
					// Slots beyond 80 are ignored.
					default :
						break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// All ten objects go to the format VO, blank ones included. setQueryDlg copies only those
		// whose type is set.
		qryFormatVo.setQryObjs(EmptyObjs);
		qryVO.setFormatVO(qryFormatVo);

		return qryVO;
	}

	/**
	 * UIDialogListener callback; nothing is done when a child dialog closes.
	 */
	public void dialogClosed(UIDialogEvent event) {
	}

	/**
	 * 把所有科目全部填入到科目查询对象中去
	 */
	private AssVO[] fillAccSubj(boolean blnIsTableHead) {
		// Gathers the doc-type key of every typed non-subject row from the first AssVO of its
		// value range. That row must already hold a filled range, which is why fillQryObjs fills
		// auxiliary rows before calling this method.
		GLQueryObj[] aQryObjs =
			getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		AssVO[] assVOs = null;
		Vector vAssTemp = new Vector();
		for (int i = 0; i < aQryObjs.length; i++) {
			if (aQryObjs[i].getType() != null
				&& !aQryObjs[i].getType().equals("")
				&& !aQryObjs[i].getType().equals(
					NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {
				vAssTemp.addElement(
					((AssVO[]) aQryObjs[i].getValueRange())[0].getPk_Checktype());
			}
		}
		String[] pk_bdinfos = new String[vAssTemp.size()];
		vAssTemp.copyInto(pk_bdinfos);

		try {
			// Subjects are looked up for the base book organization only, not for every selected
			// book.
			String[] strOrgbookTemp =
				new String[]{this.getStrBaseOrg()};
			ISubjassQry subjQuery =
				(ISubjassQry) NCLocator.getInstance().lookup(
					ISubjassQry.class.getName());
			SubjassVO[] subj = null;

			// With subject versioning on, the year and period from the chooser go to the versioned
			// overload of querySubjassVos.
			if (!this.getivjsubjVerChooser().isEnableSubjVer()) {
				subj =
					subjQuery.querySubjassVos(pk_bdinfos,
											  strOrgbookTemp[0],
											  null);
			} else {
				subj =
					subjQuery.querySubjassVos(
						pk_bdinfos,
						strOrgbookTemp[0],
						null,
						this.getivjsubjVerChooser().getSubjVerYear(),
						this.getivjsubjVerChooser().getSubjVerPeriod());
			}
			// Each SubjassVO becomes an AssVO with the subject code, name and key. A null or
			// failed query also ends up returning null, which both callers report as no subjects
			// found.
			if (subj.length > 0) {
				Vector vSubjAccs = new Vector();
				for (int j = 0; j < subj.length; j++) {
					AssVO assvoTemp = new AssVO();
					assvoTemp.setCheckvaluecode(subj[j].getSubjcode());
					assvoTemp.setCheckvaluename(subj[j].getSubjName());
					assvoTemp.setPk_Checkvalue(subj[j].getPk_accsubj());
					vSubjAccs.addElement(assvoTemp);
				}

				assVOs = new AssVO[vSubjAccs.size()];
				vSubjAccs.copyInto(assVOs);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return assVOs;
	}

	/**
	 * Two passes over the ten table rows. The first gives auxiliary rows without values a single
	 * placeholder AssVO. The second gives a blank subject row the full subject list. It returns
	 * false only after showing the no-subject message.
	 */
	private boolean fillQryObjs() {
		AssVO[] assVOs = null;

		AbstractTableModel model =((AbstractTableModel)getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel());
		for (int i = 0; i < 10; i++) {
			nc.vo.bd.access.BdinfoVO aBdInfoVo=null;
			// Matches a typed row whose value is null, empty or the text ALL, meaning every value
			// of that doc type.
			if (model.getValueAt(i,0) != null 
				&& !model.getValueAt(i, 0).equals("")
				&& (model.getValueAt(i, 1)==null 
				|| model.getValueAt(i, 1).equals("") 
				|| model.getValueAt(i, 1).equals("ALL"))) {
				// Maps the displayed type name to its doc name through the list's reference data.
				// If no name matches, bdinfoName stays empty and the row is left alone.
				BdinfoVO[] refData1 = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
				String bdinfoDipName = model.getValueAt(i, 0).toString();
				String bdinfoName = "";
                for (int j = 0; j < refData1.length; j++) {
                	if(bdinfoDipName.equals(refData1[j].getDispName())) {
						bdinfoName = refData1[j].getBdname();
						break;
                	}
			    }
				if (!bdinfoName.equals(
						NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031")) 
						&& !bdinfoName.equals("")) {
					// 设定为所有时，把所对应档案所有元素填充进去
					if (aBdInfoVos == null
						&& DBCacheFacade.isTableCached("bd_bdinfo", null)) {
						aBdInfoVos =
							DbUICache
								.getInstance()
								.querySubjBdinfoVosByGlorgbook(
								this.getStrBaseOrg(),
								null);
					}
					if(aBdInfoVos != null){
						for (int j = 0; j < aBdInfoVos.length; j++) {
							BdinfoVO bdinfoVO = aBdInfoVos[j];
							// Matches the cached display name against the resolved doc name. The
							// placeholder has no value key or code and is named ALL.
							if(bdinfoVO.getDispName().equals(bdinfoName)){
								assVOs = new AssVO[1];
								AssVO assvoTemp = new AssVO();
								assvoTemp.setPk_Checktype(
									bdinfoVO.getPk_bdinfo());
								assvoTemp.setPk_Checkvalue(null);
								assvoTemp.setCheckvaluecode(null);
								assvoTemp.setCheckvaluename("ALL");
								assVOs[0] = assvoTemp;
								model.setValueAt(assVOs,i,1);
							}
						}
					}else{
						// 设定为所有时，把所对应档案所有元素填充进去
						aBdInfoVo=BdinfoManager.getBdInfoVObyName(bdinfoName);	
						assVOs = new AssVO[1];
						AssVO assvoTemp = new AssVO();
						assvoTemp.setPk_Checktype(
							aBdInfoVo.getPk_bdinfo());
						assvoTemp.setPk_Checkvalue(null);
						assvoTemp.setCheckvaluecode(null);
						assvoTemp.setCheckvaluename("ALL");
						assVOs[0] = assvoTemp;
						model.setValueAt(assVOs,i,1);
					}
				}
			} else if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("") && model.getValueAt(i, 1).toString().toLowerCase().equals("null")) {
				String bdinfoName = this.getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i].getType();
				if (!bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {
					aBdInfoVo=BdinfoManager.getBdInfoVObyName(bdinfoName);	
					assVOs = new AssVO[1];
					AssVO assvoTemp = new AssVO();
					assvoTemp.setPk_Checktype(
						aBdInfoVo.getPk_bdinfo());
					// Unlike the ALL placeholder, this one has an empty-string value key and no
					// name.
					assvoTemp.setPk_Checkvalue("");
					assvoTemp.setCheckvaluecode(null);
					assvoTemp.setCheckvaluename(null);
			
					assVOs[0] = assvoTemp;
					
					model.setValueAt(assVOs,i,1);
				}
			}
			
		}
		//填充多选的科目情况
		for (int i = 0; i < 10; i++) {
			// Second pass: only rows whose value is still null or empty are considered.
			if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("") && (model.getValueAt(i, 1)==null || model.getValueAt(i, 1).equals(""))) {
				String bdinfoName =this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).toString();				
				if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))) {					
					
					// The position cell is compared with the localized text UPP20023030-000197 to
					// pick the flag passed to fillAccSubj.
					if(model.getValueAt(i,2).equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000197"))){
						assVOs=fillAccSubj(true);				
					}
					else{
						assVOs=fillAccSubj(false);	
					}
					model.setValueAt(assVOs,i,1);
					// Recorded so getqryVO can pass setIsSubjSelectAll(true) into the format VO.
					blnSubjSelectAll = true;
				}
				//如果没查到科目，报错
				if (assVOs == null) {
						MessageDialog.showErrorDlg(this,
							NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000164") ,
							NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000198") );
						return false;
				}
			}
		}	

		return true;
	}

	/**
	 * 结束查询对象表中所有单元格的编辑
	 */
	private void fireStopEditing() {
		// Stops editing on every cell of the 10 by 5 grid of the first query-object list, so typed
		// input reaches the model before it is read.
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 10; i++) {
				this
					.getQueryObjectListPanel1()
					.getIvjQueryObjectList1()
					.getTable()
					.getCellEditor(i, j)
					.stopCellEditing();
			}
		}
	}

	/**
	 * In balance style the row holds the direction combo, the from field, a tilde and the to
	 * field. Other styles show the combine-voucher box in place of the range fields.
	 */
	private UIPanel getbalanceRangeUIPanel()
	{
		if (ivjbalanceRangeUIPanel == null)
		{
			try
			{
				ivjbalanceRangeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjbalanceRangeUIPanel.setName("balanceRangeUIPanel");
				ivjbalanceRangeUIPanel.setLayout(null);

				getbalanceRangeUIPanel().add(getlabel11(),
						getlabel11().getName());
				getbalanceRangeUIPanel().add(getcbBalanceDirection(),
						getcbBalanceDirection().getName());
				if (iUsedByBookStyle == 0)
				{
					getbalanceRangeUIPanel().add(gettfBalanceFrom(),
							gettfBalanceFrom().getName());
					getbalanceRangeUIPanel().add(getUILabel1211(),
							getUILabel1211().getName());
					getbalanceRangeUIPanel().add(gettfBalanceTo(),
							gettfBalanceTo().getName());
				} else
				{
					getbalanceRangeUIPanel().add(getCkCombineVoucher(),
							getCkCombineVoucher().getName());
				}
				// Sits one row below the year-period pane. Its width ends at the right edge of the
				// to field, which is created here even when it is not added.
				getbalanceRangeUIPanel().setBounds(
						getYearPeriodDatePane1().getX(),
						CompConsts.getYByBefore(getYearPeriodDatePane1()),
						gettfBalanceTo().getX() + gettfBalanceTo().getWidth(),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbalanceRangeUIPanel;
	}

	/**
	 * 返回 bnCancel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnCancel()
	{
		if (ivjbnCancel == null)
		{
			try
			{
				ivjbnCancel = new nc.ui.pub.beans.UIButton();
				ivjbnCancel.setName("bnCancel");
				ivjbnCancel.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000066"));
				ivjbnCancel.setBounds(501, 466, 71, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCancel;
	}

	/**
	 * 返回 bnCorpChooser 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnCorpChooser()
	{
		if (ivjbnCorpChooser == null)
		{
			try
			{
				ivjbnCorpChooser = new nc.ui.pub.beans.UIButton();
				ivjbnCorpChooser.setName("bnCorpChooser");
				ivjbnCorpChooser.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000200"));
				ivjbnCorpChooser.setMargin(new Insets(2, 2, 2, 2));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnCorpChooser;
	}

	/**
	 * 返回 bnOk 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIButton
	 */
	private nc.ui.pub.beans.UIButton getbnOk()
	{
		if (ivjbnOk == null)
		{
			try
			{
				ivjbnOk = new nc.ui.pub.beans.UIButton();
				ivjbnOk.setName("bnOk");
				ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030",
						"UPP20023030-000054"));
				ivjbnOk.setBounds(336, 466, 71, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbnOk;
	}

	/**
	 * 返回 cbBalanceDirection 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBalanceDirection()
	{
		// Four options in a fixed order. getqryVO turns the selected text into 0 to 3 by matching
		// the same four resource keys, and setQueryDlg selects the text back from the number.
		if (ivjcbBalanceDirection == null)
		{
			try
			{
				ivjcbBalanceDirection = new GlComboBox();
				ivjcbBalanceDirection.setName("cbBalanceDirection");
				ivjcbBalanceDirection.setBounds(CompConsts.getXByBefore(getlabel11(), 0),
						getlabel11().getY(), CompConsts.getSelWidth("双向"),
						CompConsts.getTextHeight());
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000018"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000025"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000026"));
				ivjcbBalanceDirection.addItem(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000201"));
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbBalanceDirection;
	}

	/**
	 * 返回 cbBookStyle 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbBookStyle()
	{
		// initialize hides it right after the dialog is built.
		if (ivjcbBookStyle == null)
		{
			try
			{
				ivjcbBookStyle = new GlComboBox();
				ivjcbBookStyle.setName("cbBookStyle");
				ivjcbBookStyle.setBounds(471, 666, 129, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbBookStyle;
	}

	/**
	 * 返回 cbCorpSubjDspBase 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbCorpSubjDspBase()
	{
		// Left-aligned one row below label121 in the multi-unit panel. getqryVO stores the inverse
		// of its selection as isCorpSubjDspBase, and setQueryDlg inverts it back.
		if (ivjcbCorpSubjDspBase == null)
		{
			try
			{
				ivjcbCorpSubjDspBase = new nc.ui.pub.beans.UICheckBox();
				ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
				ivjcbCorpSubjDspBase.setSelected(false);
				ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000202"));
				ivjcbCorpSubjDspBase.setBounds(UIManager
						.getInt("InnerDlg.hEmptyBorder"),
						CompConsts.getYByBefore(getlabel121()),
						CompConsts.getCbxTxtWidth(ivjcbCorpSubjDspBase.getText()),
						CompConsts.getTextHeight());
				ivjcbCorpSubjDspBase.setBackground(CompConsts.getSmallPaneBgcolor());

			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbCorpSubjDspBase;
	}

	/**
	 * 返回 cbCurrtype 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbCurrtype()
	{
		// Placed right after the currency label. initCurrTypeData fills it. getqryVO stores the
		// selected text as the currency name and the selected user data as a CurrtypeVO.
		if (ivjcbCurrtype == null)
		{
			try
			{
				ivjcbCurrtype = new GlComboBox();
				ivjcbCurrtype.setName("cbCurrtype");
				ivjcbCurrtype.setBounds(
						CompConsts.getXByBefore(getUILabel121(), 0),
						getUILabel121().getY(),
						CompConsts.getSelWidth("所有币种"), CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbCurrtype;
	}

	/**
	 * 返回 cbDisplayUnitAfterQueryItem 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbDisplayUnitAfterQueryItem()
	{
		if (ivjcbDisplayUnitAfterQueryItem == null)
		{
			try
			{
				// Starts hidden. rbListPerCorp_ActionPerformed only changes whether it is enabled.
				ivjcbDisplayUnitAfterQueryItem = new nc.ui.pub.beans.UICheckBox();
				ivjcbDisplayUnitAfterQueryItem
						.setName("cbDisplayUnitAfterQueryItem");
				ivjcbDisplayUnitAfterQueryItem.setSelected(false);
				ivjcbDisplayUnitAfterQueryItem.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000203"));
				ivjcbDisplayUnitAfterQueryItem.setBounds(510, 602, 174, 22);
				ivjcbDisplayUnitAfterQueryItem.setTranslate(true);

				ivjcbDisplayUnitAfterQueryItem.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbDisplayUnitAfterQueryItem;
	}

	/**
	 * 返回 cbIncludeInner 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getcbIncludeInner()
	{
		if (ivjcbIncludeInner == null)
		{
			try
			{
				ivjcbIncludeInner = new nc.ui.pub.beans.UICheckBox();
				ivjcbIncludeInner.setName("cbIncludeInner");
				ivjcbIncludeInner.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000204"));
				ivjcbIncludeInner.setBounds(709, 641, 113, 22);
				ivjcbIncludeInner.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeInner;
	}

	/**
	 * 返回 cbIncludeSubUnit 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private nc.ui.pub.beans.UICheckBox getcbIncludeSubUnit()
	{
		if (ivjcbIncludeSubUnit == null)
		{
			try
			{
				ivjcbIncludeSubUnit = new nc.ui.pub.beans.UICheckBox();
				ivjcbIncludeSubUnit.setName("cbIncludeSubUnit");
				ivjcbIncludeSubUnit.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000205"));
				ivjcbIncludeSubUnit.setBounds(704, 692, 129, 22);
				// Made visible and then hidden at once, so it starts hidden.
				// rbCorpJun_ActionPerformed1 and rbListPerCorp_ActionPerformed toggle only whether
				// it is enabled.
				ivjcbIncludeSubUnit.setVisible(true);
				ivjcbIncludeSubUnit.setVisible(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbIncludeSubUnit;
	}

	/**
	 * 返回 cbQryByCorpAss 特性值。
	 * 
	 * @return nc.ui.pub.beans.UICheckBox
	 */
	private UICheckBox getcbQryByCorpAss()
	{
		if (ivjcbQryByCorpAss == null)
		{
			try
			{
				ivjcbQryByCorpAss = new nc.ui.pub.beans.UICheckBox();
				ivjcbQryByCorpAss.setName("cbQryByCorpAss");
				ivjcbQryByCorpAss.setSelected(false);
				ivjcbQryByCorpAss.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000206"));
				// Placed right of cbCorpSubjDspBase on the same row.
				ivjcbQryByCorpAss.setBounds(
						CompConsts.getXByBefore(getcbCorpSubjDspBase(), 1),
						getcbCorpSubjDspBase().getY(),
						CompConsts.getCbxTxtWidth(ivjcbQryByCorpAss.getText()),
						CompConsts.getTextHeight());
				ivjcbQryByCorpAss.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbQryByCorpAss;
	}

	/**
	 * 返回 cbSOB 特性值。
	 * 
	 * @return nc.ui.glcom.control.GlComboBox
	 */
	private GlComboBox getcbSOB()
	{
		if (ivjcbSOB == null)
		{
			try
			{
				ivjcbSOB = new GlComboBox();
				ivjcbSOB.setName("cbSOB");
				ivjcbSOB.setBounds(387, 639, 280, 22);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjcbSOB;
	}

	/**
	 * ckAddupByDay 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckAddupByDay()
	{
		// First box on the row below the sort label. ckNoAccurNoDsp and ckDspAccumu chain to its
		// right, so building this one also fixes their positions.
		if (ivjckAddupByDay == null)
		{
			try
			{
				ivjckAddupByDay = new UICheckBox();
				ivjckAddupByDay.setName("ckAddupByDay");
				ivjckAddupByDay.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000207"));
				ivjckAddupByDay.setBoundsAutoSize(
						getlabel1211().getX(),
						CompConsts.getYByBefore(getlabel1211())
						);


			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckAddupByDay;
	}

	/**
	 * ckDspAccumu 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckDspAccumu()
	{
		if (ivjckDspAccumu == null)
		{
			try
			{
				ivjckDspAccumu = new UICheckBox();
				ivjckDspAccumu.setName("ckDspAccumu");
				ivjckDspAccumu.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000208"));
				ivjckDspAccumu.setBoundsAutoSize(
						CompConsts.getXByBefore(getckNoAccurNoDsp(), 1),
						getckNoAccurNoDsp().getY());

				ivjckDspAccumu.setVisible(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckDspAccumu;
	}
	
	/**
	 * ckNoAccurNoDsp 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckNoAccurNoDsp()
	{
		if (ivjckNoAccurNoDsp == null)
		{
			try
			{
				ivjckNoAccurNoDsp = new UICheckBox();
				ivjckNoAccurNoDsp.setName("ckNoAccurNoDsp");
				// Uses the same text key as ckShowZeroAmount. Both boxes send clicks to
				// chkZeroOccurNoDsp_ActionPerformed.
				ivjckNoAccurNoDsp.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000209"));

				ivjckNoAccurNoDsp.setBoundsAutoSize(
						CompConsts.getXByBefore(getckAddupByDay(), 1),
						getckAddupByDay().getY());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckNoAccurNoDsp;
	}

	/**
	 * ckRealTimeVoucher 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckRealTimeVoucher()
	{
		if (ivjckRealTimeVoucher == null)
		{
			try
			{
				ivjckRealTimeVoucher = new UICheckBox();
				ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
				ivjckRealTimeVoucher.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000210"));
				// Second in the voucher row, right of ckUntallied. initialize keeps it enabled.
				ivjckRealTimeVoucher.setBounds(
						CompConsts.getXByBefore(getckUntallied(), 1),
						getckUntallied().getY(),
						CompConsts.getCbxTxtWidth(ivjckRealTimeVoucher.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckRealTimeVoucher;
	}

	/**
	 * Positioned one row below the subject-type label even when that label is not added to the
	 * page. The box ivjckNotShowZeroOccurZeroBalance is placed to its right.
	 */
	private UICheckBox getckShowZeroAmount()
	{
		if (ivjckNotShowZeroOccur == null)
		{
			try
			{
				ivjckNotShowZeroOccur = new UICheckBox();
				ivjckNotShowZeroOccur.setName("ckShowZeroAmount");
				ivjckNotShowZeroOccur.setText(NCLangRes.getInstance()
						.getStrByID("20023030", "UPP20023030-000209"));
				ivjckNotShowZeroOccur.setVisible(true);
				ivjckNotShowZeroOccur.setBounds(getLabelAccsubj().getX(),
						CompConsts.getYByBefore(getLabelAccsubj()),
						CompConsts.getCbxTxtWidth(ivjckNotShowZeroOccur.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckNotShowZeroOccur;
	}
	/**
	 * ckIncludeError 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getCkIncludeError()
	{
		if (ivjckIncludeError == null)
		{
			try
			{
				ivjckIncludeError = new UICheckBox();
				ivjckIncludeError.setName("ckIncludeError");
				// The text joins two resource strings.
				ivjckIncludeError.setText(
						NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000164")+
						NCLangRes.getInstance().getStrByID(
								"20023030", "UPP20023030-000333"));
				ivjckIncludeError.setBounds(
						CompConsts.getXByBefore(getckRealTimeVoucher(), 1),
						getckRealTimeVoucher().getY(),
						CompConsts.getCbxTxtWidth(ivjckIncludeError.getText()),
						CompConsts.getTextHeight());
				ivjckIncludeError.setVisible(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckIncludeError;
	}
	/**
	 * ckUntallied 返回特性值。
	 * 
	 * @return UICheckBox
	 */
	private UICheckBox getckUntallied()
	{
		if (ivjckUntallied == null)
		{
			try
			{
				ivjckUntallied = new UICheckBox();
				ivjckUntallied.setName("ckUntallied");
				ivjckUntallied.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000211"));
				// First box of the voucher row, right of label1. connEtoC15 ties include-error to
				// it.
				ivjckUntallied.setBounds(CompConsts.getXByBefore(getlabel1(), 1),
						getlabel1().getY(),
						CompConsts.getCbxTxtWidth(ivjckUntallied.getText()),
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjckUntallied;
	}

	/**
	 * 返回查询条件及表格列宽
	 * 
	 * @return MyAccountDef
	 */
	public Object getCondition()
	{
		// Returns a MyAccountDef holding the getVector condition (null when the checks fail) and
		// the widths of the result table columns, fixed columns first. Example: fixed widths 80
		// and 120 followed by main widths 60, 90 and 90 give [80, 120, 60, 90, 90]. Style 0 reads
		// getAssUi and other styles getAssDetailUi, so the matching UI must be set.
		fireStopEditing();
		MyAccountDef def = new MyAccountDef();
		def.setUserDefCondition(getVector());

		Object[] colWs = new Object[2];
		Vector v1 = new Vector();
		if (iUsedByBookStyle == 0)
		{
			colWs[0] = getAssUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssUi().getUITablePane().getTable().getColumnModel()
					.getColumns();
		} else
		{
			colWs[0] = getAssDetailUi().fixTable.getColumnModel().getColumns();
			colWs[1] = getAssDetailUi().getMyTablePane().getTable()
					.getColumnModel().getColumns();
		}
		while (((Enumeration) colWs[0]).hasMoreElements())
		{
			v1.addElement(new Integer(
					((TableColumn) ((Enumeration) colWs[0]).nextElement())
							.getWidth()));
		}
		while (((Enumeration) colWs[1]).hasMoreElements())
		{
			v1.addElement(new Integer(
					((TableColumn) ((Enumeration) colWs[1]).nextElement())
							.getWidth()));
		}
		def.setQryTempletCondition(v1);
		return def;
	}

	/**
	 * 根据用户ID&节点编码取得指定公司列
	 * 
	 * @param pk_user
	 *            用户ID
	 * @param node
	 *            功能点编码
	 * @return CorpVO[]
	 * @throws Exception
	 */
	private CorpVO[] getCorpByUserAndNode(String pk_user, String node)
			throws Exception
	{

		// Builds an IN list from the companies this user may use for the node. Example: keys A and
		// B give ",'A','B'", and substring(1) drops the leading comma, giving pk_corp in (
		// 'A','B').
		String[] pk_corps = nc.ui.sm.user.UserPowerBO_Client
				.queryCorpByUserAndFunc(pk_user, node);

		StringBuffer whereSql = new StringBuffer(100);

		if (pk_corps != null && pk_corps.length > 0)
		{
			for (int i = 0; i < pk_corps.length; i++)
			{
				whereSql.append(",'" + pk_corps[i] + "'");
			}
		}

		// When no companies come back, a single empty literal keeps the IN list valid SQL.
		String sql = "pk_corp in ( "
				+ (whereSql.toString().trim().equals("") ? "''" : whereSql
						.toString().substring(1)) + ")";

		return CorpBO_Client.queryByWhereSQL(sql);

	}

	/**
	 * 返回 deatailSortTypeUIPanel 特性值。
	 * 
	 * @return nc.ui.pub.beans.UIPanel
	 */
	private UIPanel getdeatailSortTypeUIPanel()
	{
		// Holds the sort radios and the three detail checkboxes. It is hidden in balance style.
		if (ivjdeatailSortTypeUIPanel == null)
		{

			try
			{
				ivjdeatailSortTypeUIPanel = new nc.ui.pub.beans.UIPanel();
				ivjdeatailSortTypeUIPanel.setName("deatailSortTypeUIPanel");
				ivjdeatailSortTypeUIPanel.setLayout(null);
				getdeatailSortTypeUIPanel().add(getlabel1211(),
						getlabel1211().getName());
				getdeatailSortTypeUIPanel().add(getrbFillDate(),
						getrbFillDate().getName());
				getdeatailSortTypeUIPanel().add(getrbVoucherNo(),
						getrbVoucherNo().getName());
				getdeatailSortTypeUIPanel().add(getAccountCode(),
						getAccountCode().getName());
				getdeatailSortTypeUIPanel().add(getckAddupByDay(),
						getckAddupByDay().getName());
				getdeatailSortTypeUIPanel().add(getckNoAccurNoDsp(),
						getckNoAccurNoDsp().getName());
				getdeatailSortTypeUIPanel().add(getckDspAccumu(),
						getckDspAccumu().getName());

				// Placed one row below the zero-balance checkbox. Its width and height end at the
				// bottom-right corner of ckDspAccumu.
				ivjdeatailSortTypeUIPanel.setBounds(getUIPanel().getX(),
						CompConsts.getYByBefore(getIvjckNotShowZeroOccurZeroBalance()),
						getckDspAccumu().getX() + getckDspAccumu().getWidth(),
						getckDspAccumu().getY() + getckDspAccumu().getHeight());

				if (iUsedByBookStyle == 0)
				{
					getdeatailSortTypeUIPanel().setVisible(false);
				}

			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjdeatailSortTypeUIPanel;
	}

	/**
	 * includeVouchUIPanel 返回特性值。
	 * 
	 * @return UIPanel
	 */
	private UIPanel getincludeVouchUIPanel()
	{
		// One row of label1, untallied, real-time and include-error boxes, placed below the
		// balance-range panel. Its width ends at the include-error box.
		if (ivjincludeVouchUIPanel == null)
		{
			try
			{
				ivjincludeVouchUIPanel = new UIPanel();
				ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
				ivjincludeVouchUIPanel.setLayout(null);

				getincludeVouchUIPanel().add(getlabel1(),
						getlabel1().getName());
				ivjincludeVouchUIPanel.add(getckUntallied(), null);
				ivjincludeVouchUIPanel.add(getckRealTimeVoucher(), null);
				ivjincludeVouchUIPanel.add(getCkIncludeError(), null);
				int width = getCkIncludeError().getWidth()
						+ getCkIncludeError().getX();
				ivjincludeVouchUIPanel.setBounds(
						getbalanceRangeUIPanel().getX(),
						CompConsts.getYByBefore(getbalanceRangeUIPanel()), width,
						CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjincludeVouchUIPanel;
	}

	public int getIUsedByBookStyle()
	{
		return iUsedByBookStyle;
	}

	/**
	 * 返回 label1 特性值。
	 * 
	 * @return nc.ui.pub.beans.UILabel
	 */
	private UILabel getlabel1()
	{
		if (ivjlabel1 == null)
		{
			try
			{
				ivjlabel1 = new UILabel();
				ivjlabel1.setName("label1");
				ivjlabel1.setText(NCLangRes.getInstance().getStrByID(
						"20023030", "UPP20023030-000212"));
				ivjlabel1.setBoundsAutoSize(0, 0);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlabel1;
	}

	private UILabel getlabel11() {
		if (ivjlabel11 == null) {
			try {
				ivjlabel11 = new UILabel();
				ivjlabel11.setName("label11");
				ivjlabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
				ivjlabel11.setBoundsAutoSize(0, 0);
				ivjlabel11.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel11;
	}

	private UILabel getlabel12() {
		if (ivjlabel12 == null) {
			try {
				ivjlabel12 = new UILabel();
				ivjlabel12.setName("label12");
				ivjlabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
				ivjlabel12.setBoundsAutoSize(UIManager
						.getInt("InnerDlg.hEmptyBorder"), UIManager
						.getInt("InnerDlg.vEmptyBorder"));
				ivjlabel12.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel12.setHorizontalTextPosition(UILabel.RIGHT);
				ivjlabel12.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel12;
	}

	private UILabel getlabel121() {
		if (ivjlabel121 == null) {
			try {
				ivjlabel121 = new UILabel();
				ivjlabel121.setName("label121");
				ivjlabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
				ivjlabel121
						.setBoundsAutoSize(UIManager.getInt("InnerDlg.hEmptyBorder"),
								CompConsts
										.getYByBefore(getlabel12()));
				ivjlabel121.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel121.setHorizontalTextPosition(UILabel.RIGHT);
				ivjlabel121.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel121;
	}

	private UILabel getlabel1211() {
		if (ivjlabel1211 == null) {
			try {
				ivjlabel1211 = new UILabel();
				ivjlabel1211.setName("label1211");
				ivjlabel1211.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
				ivjlabel1211.setBoundsAutoSize(0, 0);
				ivjlabel1211.setHorizontalAlignment(UILabel.RIGHT);
				ivjlabel1211.setHorizontalTextPosition(UILabel.RIGHT);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlabel1211;
	}

	/**
	 * Two radio rows (combine or list per unit, then object and unit order) followed by the
	 * base-display and corp-assist boxes. Width and height come from the rightmost radio and the
	 * lowest box plus border margins. The panel is hidden in detail style.
	 */
	private UIPanel getmultiUnitDispUIPanel() {
		if (ivjmultiUnitDispUIPanel == null) {
			try {
				ivjmultiUnitDispUIPanel = new UIPanel();
				ivjmultiUnitDispUIPanel.setName("multiUnitDispUIPanel");
				ivjmultiUnitDispUIPanel.setBorder(CompConsts.getSmallPaneBorder());
				ivjmultiUnitDispUIPanel.setLayout(null);
				getmultiUnitDispUIPanel().add(getlabel12(),
						getlabel12().getName());
				getmultiUnitDispUIPanel().add(getrbCorpJun(),
						getrbCorpJun().getName());
				getmultiUnitDispUIPanel().add(getrbListPerCorp(),
                        getrbListPerCorp().getName());
				getmultiUnitDispUIPanel().add(getlabel121(),
						getlabel121().getName());
				getmultiUnitDispUIPanel().add(getrbCorpPlusQryObjs(),
						getrbCorpPlusQryObjs().getName());
				
				getmultiUnitDispUIPanel().add(getrbQryObjsPlusCorp(),
						getrbQryObjsPlusCorp().getName());
				
				getmultiUnitDispUIPanel().add(
						getcbCorpSubjDspBase(),
						getcbCorpSubjDspBase().getName());
				
				getmultiUnitDispUIPanel().add(
						getcbQryByCorpAss(),
                        getcbQryByCorpAss().getName());
				int width = getrbQryObjsPlusCorp().getX()
						+ getrbQryObjsPlusCorp().getWidth()
						+ UIManager.getInt("InnerDlg.hEmptyBorder");
				int height =
						getcbCorpSubjDspBase().getY() + getcbCorpSubjDspBase().getHeight()
								+ UIManager.getInt("InnerDlg.vEmptyBorder");
				ivjmultiUnitDispUIPanel
						.setBounds(
								getincludeVouchUIPanel().getX(),
								CompConsts
										.getYByBefore(getIvjckNotShowZeroOccurZeroBalance()), width,
								height);
				ivjmultiUnitDispUIPanel.setBackground(CompConsts
						.getSmallPaneBgcolor());
				if (this.iUsedByBookStyle == 1) {
					getmultiUnitDispUIPanel().setVisible(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjmultiUnitDispUIPanel;
	}

	/**
	 * Sits where the combine-year box sits in balance style and is hidden in that style.
	 * connEtoC21 enables it only for the all-currencies choice.
	 */
	private UICheckBox getDisLocalCurySum() {
		if (ivjDisLocalCurySum == null) {
			try {
				ivjDisLocalCurySum = new UICheckBox();
				ivjDisLocalCurySum.setName("cbDisLocalCurySum");
				ivjDisLocalCurySum.setSelected(false);
				ivjDisLocalCurySum.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000617") );
				ivjDisLocalCurySum.setBoundsAutoSize(CompConsts.getXByBefore(getcbCurrtype(), 1),getcbCurrtype().getY());
				if (this.iUsedByBookStyle == 0) {
					ivjDisLocalCurySum.setVisible(false);
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDisLocalCurySum;
	}

	/**
	 * Builds a new GlQueryVO from the controls on every call. It returns null when checkQryObjs
	 * rejects the settings; that check can also set parent-child flags in the format VO.
	 */
	public GlQueryVO getqryVO() {
		GlQueryVO qryVO = new GlQueryVO();
		String[] pk_glorgbooks = this.getUIRefPaneOrgbook().getRefPKs();
		String newBase = null;
		String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		// The base book comes from the selected books and the login book. With nothing selected,
		// the login book is queried alone.
		newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,pk_loginGlorgbook);
		qryVO.setBaseGlOrgBook(newBase);
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0) {
			pk_glorgbooks = new String[] { pk_loginGlorgbook };
		}
		qryVO.setPk_glorgbook(pk_glorgbooks);
		GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
		if (this.getYearPeriodDatePane1().getSelectionState() == 0){
			qryVO.setQueryByPeriod(true);	
		}else{
			qryVO.setQueryByPeriod(false);
		}
		try {
			if (qryVO.isQueryByPeriod()) {
				
				// The user's unclamped begin year and period are kept as user data before clamping
				// below.
				String[] startYP =  new String[2];
				startYP[0] = this.getYearPeriodDatePane1().getBeginyear();
				startYP[1] = this.getYearPeriodDatePane1().getBeginperiod();
				qryVO.setUserData(startYP) ;
				
				qryVO.setDate(this.getYearPeriodDatePane1().getBegindate());
				
				// Start year and period of the base book for the given module code. The user's
				// begin is raised to that start. Years and periods are compared as strings, which
				// orders them only when lengths match, such as four-digit years and two-digit
				// periods.
				String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(qryVO.getBaseGlOrgBook(), "2002");
				// Example: start year N period 07. Choosing year N-1 gives N/07, choosing N/03
				// gives N/07, and choosing N/09 stays N/09.
				if(startPeriod[0].compareTo(this.getYearPeriodDatePane1().getBeginyear())>0){
					qryVO.setYear(startPeriod[0]);
					qryVO.setPeriod(startPeriod[1]);
				}else if (startPeriod[0].compareTo(this.getYearPeriodDatePane1()
						.getBeginyear()) == 0) {
					qryVO.setYear(startPeriod[0]);
					if (startPeriod[1].compareTo(getYearPeriodDatePane1()
							.getBeginperiod()) > 0) {
						qryVO.setPeriod(startPeriod[1]);
					} else {
						qryVO.setPeriod(this.getYearPeriodDatePane1()
								.getBeginperiod());
					}
				} else {
					qryVO.setYear(this.getYearPeriodDatePane1().getBeginyear());
					qryVO.setPeriod(this.getYearPeriodDatePane1()
							.getBeginperiod());
				}
				// The end is clamped the same way, so an end before the start is lifted to the
				// start period.
				if (startPeriod[0].compareTo(this.getYearPeriodDatePane1()
						.getEndyear()) > 0) {
					qryVO.setEndYear(startPeriod[0]);
					qryVO.setEndPeriod(startPeriod[1]);
				} else if (startPeriod[0].compareTo(this
						.getYearPeriodDatePane1().getEndyear()) == 0) {
					qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
					if (startPeriod[1].compareTo(this.getYearPeriodDatePane1()
							.getEndperiod()) > 0) {
						qryVO.setEndPeriod(startPeriod[1]);
					} else {
						qryVO.setEndPeriod(this.getYearPeriodDatePane1()
								.getEndperiod());
					}
				} else {
					qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
					qryVO.setEndPeriod(this.getYearPeriodDatePane1()
							.getEndperiod());
				}
				qryVO.setEndDate(this.getYearPeriodDatePane1().getEnddate());
			} else {
				// By date, both dates are raised to the general-ledger start date when earlier.
				// The unclamped begin date is kept as user data, and the pane years and periods
				// are copied unchanged.
				UFDate startDate = GLParaDataCacheUseUap.getStartDate(qryVO
						.getBaseGlOrgBook(), "GL");
				UFDate begindate = this.getYearPeriodDatePane1().getBegindate();
				UFDate enddate = this.getYearPeriodDatePane1().getEnddate();
				if (begindate.before(startDate))
					qryVO.setDate(startDate);
				else
					qryVO.setDate(begindate);
				if (enddate.before(startDate))
					qryVO.setEndDate(startDate);
				else
					qryVO.setEndDate(enddate);
				qryVO.setUserData(begindate);
				
				qryVO.setYear(this.getYearPeriodDatePane1().getBeginyear());
				qryVO.setPeriod(this.getYearPeriodDatePane1().getBeginperiod());
			    qryVO.setEndYear(this.getYearPeriodDatePane1().getEndyear());
			    qryVO.setEndPeriod(this.getYearPeriodDatePane1().getEndperiod());
			}

		
		} catch (Throwable ivjExc) {
			// A failure is only logged, so the VO goes on with whatever dates and periods were set
			// before it.
			handleException(ivjExc);
		}
		qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
		qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
		String accsubjType = (String) getcbAccsubjType().getSelectdItemValue();
		qryVO.setAccsubjType(accsubjType);
		qryVO.setShowAssEveryLevel(isSelectShowEverLevel());
		qryVO.setIncludeError(getCkIncludeError().isSelected());
		qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
		java.lang.Object currtype = getcbCurrtype().getSelectedUserData();
		qryVO.setCurrTypeName(getcbCurrtype().getSelectedItem().toString());
		qryVO.setLocalFrac(isLocalFrac);
		
		// The local and auxiliary currency entries carry no currency key. The auxiliary entry also
		// forces the fraction flag on.
		if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()) || qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE()))
		{
		    qryVO.setPk_currtype(null);
		    if(qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()))
		        qryVO.setLocalFrac(true);
		}
		else
		    qryVO.setPk_currtype(currtype == null ? null : ((CurrtypeVO) currtype).getPk_currtype());
        
		// All currencies re-reads the fraction flag for the login book from the cache and keeps it
		// in isLocalFrac as well.
		if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()))
		{
		    isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
		    qryVO.setLocalFrac(isLocalFrac);
		}
		qryFormatVo.setMultiCorpCombine(getrbCorpJun().isSelected());
		int iBalanceOri = 0;
		// Text that matches none of the four options leaves iBalanceOri at 0.
		if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018")))
			iBalanceOri = 0;
		else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025")))
			iBalanceOri = 1;
		else if (this.getcbBalanceDirection().getSelectedItem().equals(
				NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026")))
			iBalanceOri = 2;
		else if(this.getcbBalanceDirection().getSelectedItem().equals(
		        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201")))
		    iBalanceOri = 3;

		qryFormatVo.setBalanceOrient(iBalanceOri);
		qryFormatVo.setBalanceRangeFrom(new UFDouble(this.gettfBalanceFrom().getText()));
		qryFormatVo.setBalanceRangeTo(new UFDouble(this.gettfBalanceTo().getText()));

		qryFormatVo.setCorpDispLocation(getrbQryObjsPlusCorp().isSelected() ? 0
				: 1);

		// Only typed rows are passed on, so the array can be shorter than ten; getVector pads it
		// back to ten.
		GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel()
				.getQuryObjVOs();
		Vector<GLQueryObj> vTemp0 = new Vector<GLQueryObj>();
		for (int i = 0; i < aVosTemp.length; i++) {
			if (aVosTemp[i].getType() != null
					&& !aVosTemp[i].getType().equals(""))
				vTemp0.add(aVosTemp[i]);
		}
		GLQueryObj[] aGlQueryObjs = (GLQueryObj[]) Convertor
				.convertVectorToArray(vTemp0);
		qryFormatVo.setQryObjs(aGlQueryObjs);
		qryFormatVo.setMultiCorpCombine(getrbCorpJun().isSelected());
		qryFormatVo.setIsSubjSelectAll(blnSubjSelectAll);
		qryFormatVo.setSortType(getSortSelect());
		
		qryFormatVo.setIsCorpSubjDspBase(!getcbCorpSubjDspBase().isSelected());
		
		qryFormatVo.setIsQryByCorpAss(getcbQryByCorpAss().isSelected());
		
		qryFormatVo.setShowDayAcc(getckAddupByDay().isSelected());
		// Set first from the detail-style box. In balance style the block below overwrites it from
		// ckShowZeroAmount.
		qryFormatVo.setShowHasBalanceButZeroOccur(!getckNoAccurNoDsp().isSelected());
		qryFormatVo.setShowYearAcc(getckDspAccumu().isSelected());
		qryFormatVo.setCombineVoucher(getCkCombineVoucher().isSelected());
        qryFormatVo.setShowHasOccurButZeroBalance(!getIvjckNotShowZeroBalanceButHasOccur().isSelected());
        qryFormatVo.setShowZeroAmountRec(!getIvjckNotShowZeroOccurZeroBalance().isSelected());
		if (this.iUsedByBookStyle == 0) {
			qryFormatVo.setShowHasBalanceButZeroOccur(!getckShowZeroAmount().isSelected());
	        qryFormatVo.setShowZeroAmountRec(!getIvjckNotShowZeroOccurZeroBalance().isSelected());
		}

		qryVO.setFormatVO(qryFormatVo);
		qryVO.setPk_user(ClientEnvironment.getInstance().getUser()
				.getPrimaryKey());
		qryVO.setDefaultAdjust(false);

		qryVO.setDisLocalCurySum(getDisLocalCurySum().isSelected());
		qryVO.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
		if(qryVO.isUseSubjVersion())
		{
			qryVO.setSubjVersionYear(getivjsubjVerChooser().getSubjVerYear());
			qryVO.setSubjVerisonPeriod(getivjsubjVerChooser().getSubjVerPeriod());
		}
		qryVO.setCombinYearShow(getck_CombineYear().isSelected());
		// Runs after the format VO is filled, because it writes parent-child flags into that same
		// VO.
		if(!checkQryObjs(qryFormatVo))
			return null;
		// Chart settings exist only in balance style. The combos' models are stored with the
		// selections so the chart choices can be rebuilt later.
		if(iUsedByBookStyle == 0)
        {
            GlChartConditionVO chartVO = new GlChartConditionVO();
            IChartModel chartType = (IChartModel)getChartSettingPanel().getCmbType().getSelectedUserData();
            // The content combo's user data must parse as an integer.
            int contentKey = Integer.parseInt(getChartSettingPanel().getCmbContent().getSelectedUserData().toString());
            String idxX =  getChartSettingPanel().getCmbX().getSelectedItem().toString();
            String idxZ = getChartSettingPanel().getCmbLegend().getSelectedItem().toString();
            
            
            chartVO.setContentKey(contentKey);
            chartVO.setIdxX(idxX);
            chartVO.setIdxZ(idxZ);
            chartVO.setChartType(chartType);
            chartVO.setShowChart(getChartSettingPanel().isShowChart());
            chartVO.setCmbTypeModel(getChartSettingPanel().getCmbType().getModel());
            chartVO.setCmbXModel(getChartSettingPanel().getCmbX().getModel());
            chartVO.setCmbYModel(getChartSettingPanel().getCmbY().getModel());
            chartVO.setCmbContentModel(getChartSettingPanel().getCmbContent().getModel());
            chartVO.setCmbLegendModel(getChartSettingPanel().getCmbLegend().getModel());
            qryVO.setGlChartConditionVO(chartVO);
        }
			
		return qryVO;
	}

	public QueryTypeInfo getQueryTypeInfo() {
	    IQueryTypeEditor panel = getQueryTypeEditor();
		QueryTypeInfo info = panel.getQueryTypeInfo();

		return info;
	}	

	/**
	 * Built for the current style. Its width is reset later by getuiPQry to match the page.
	 */
	private QueryObjectListPanel getQueryObjectListPanel1() {
		if (ivjQueryObjectListPanel1 == null) {
			try {
				ivjQueryObjectListPanel1 = new QueryObjectListPanel(this.getIUsedByBookStyle());
				ivjQueryObjectListPanel1.setName("QueryObjectListPanel1");
				ivjQueryObjectListPanel1.setBounds(this.getUIPanel()
						.getX(), CompConsts.getYByBefore(getUIPanel()),
						800, 160);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQueryObjectListPanel1;
	}

	/**
	 * No ButtonGroup joins these radios here. Each *_ActionPerformed handler selects one and
	 * clears the other itself.
	 */
	private UIRadioButton getrbCorpJun() {
		if (ivjrbCorpJun == null) {
			try {
				ivjrbCorpJun = new UIRadioButton();
				ivjrbCorpJun.setName("rbCorpJun");
				ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000217"));
				ivjrbCorpJun.setBounds(
						CompConsts.getXByBefore(getlabel12(), 1),
						getlabel12().getY(),
						CompConsts
								.getRbtnTxtWidth(ivjrbCorpJun
										.getText()), CompConsts.getTextHeight());
				ivjrbCorpJun.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpJun;
	}
	
	
	
	private UIRadioButton getrbCorpPlusQryObjs() {
		if (ivjrbCorpPlusQryObjs == null) {
			try {
				ivjrbCorpPlusQryObjs = new UIRadioButton();
				ivjrbCorpPlusQryObjs.setName("rbCorpPlusQryObjs");
				ivjrbCorpPlusQryObjs.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000218"));
				ivjrbCorpPlusQryObjs.setBounds(CompConsts
						.getXByBefore(getlabel121(), 1),
						getlabel121().getY(),
						CompConsts
								.getRbtnTxtWidth(ivjrbCorpPlusQryObjs
										.getText()), CompConsts
								.getTextHeight());
				// Selected by default. setQueryDlg and rbListPerCorp_ActionPerformed change it
				// later.
				ivjrbCorpPlusQryObjs.setSelected(true);
				ivjrbCorpPlusQryObjs.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000218"));
				ivjrbCorpPlusQryObjs.setBackground(CompConsts
						.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrbCorpPlusQryObjs;
	}
	

	
	private UIRadioButton getrbFillDate() {
		if (ivjrbFillDate == null) {
			try {
				ivjrbFillDate = new UIRadioButton();
				ivjrbFillDate.setName("rbFillDate");
				ivjrbFillDate.setSelected(true);
				ivjrbFillDate.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000219"));
				ivjrbFillDate.setBoundsAutoSize(CompConsts.getXByBefore(getlabel1211(), 1), getlabel1211().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbFillDate;
	}

	
	private UIRadioButton getrbListPerCorp() {
		if (ivjrbListPerCorp == null) {
			try {
				ivjrbListPerCorp = new UIRadioButton();
				ivjrbListPerCorp.setName("rbListPerCorp");
				ivjrbListPerCorp.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000220"));
				ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000220"));
				ivjrbListPerCorp.setBounds(CompConsts.getXByBefore(getrbCorpJun(),1),
						getrbCorpJun().getY(), 
						CompConsts.getRbtnTxtWidth(ivjrbListPerCorp.getText()),
						CompConsts.getTextHeight());
				ivjrbListPerCorp.setBackground(CompConsts.getSmallPaneBgcolor());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbListPerCorp;
	}
	
	
	private UIRadioButton getrbQryObjsPlusCorp() {
		if (ivjrbQryObjsPlusCorp == null) {
			try {
				ivjrbQryObjsPlusCorp = new UIRadioButton();
				ivjrbQryObjsPlusCorp.setName("rbQryObjsPlusCorp");
				ivjrbQryObjsPlusCorp.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000221"));
			
				ivjrbQryObjsPlusCorp.setBounds(CompConsts.getXByBefore(getrbCorpPlusQryObjs(),1),getrbCorpPlusQryObjs().getY(),  CompConsts.getRbtnTxtWidth(ivjrbQryObjsPlusCorp.getText()),CompConsts.getTextHeight());
				ivjrbQryObjsPlusCorp.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000221"));
				ivjrbQryObjsPlusCorp.setBackground(CompConsts.getSmallPaneBgcolor()); 
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbQryObjsPlusCorp;
	}

	/**
	 * Returns 2 whenever neither fill date nor voucher number is selected, including when no radio
	 * is selected.
	 */
	public int getSortSelect() {
	if(getrbFillDate().isSelected())
		return 0;
	else if(getrbVoucherNo().isSelected())
		return 1;
	return 2;
}
	
	private UIRadioButton getrbVoucherNo() {
		if (ivjrbVoucherNo == null) {
			try {
				ivjrbVoucherNo = new UIRadioButton();
				ivjrbVoucherNo.setName("rbVoucherNo");
				ivjrbVoucherNo.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000008"));
				ivjrbVoucherNo.setBoundsAutoSize(CompConsts.getXByBefore(getrbFillDate(), 1), getrbFillDate().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbVoucherNo;
	}

	private UIRadioButton getAccountCode() {
		if (ivjrbAccountCode == null) {
			try {
				ivjrbAccountCode = new UIRadioButton();
				ivjrbAccountCode.setName("rbAccountCode");
				ivjrbAccountCode.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"));
				ivjrbAccountCode.setBoundsAutoSize(CompConsts.getXByBefore(getrbVoucherNo(), 1), getrbVoucherNo().getY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjrbAccountCode;
	}
	
	private String getStrBaseOrg(){
		return strBaseOrg;
	}

	private GLTextField gettfBalanceFrom() {
		if (ivjtfBalanceFrom == null) {
			try {
				ivjtfBalanceFrom = new GLTextField();
				ivjtfBalanceFrom.setName("tfBalanceFrom");
				ivjtfBalanceFrom.setBounds(CompConsts.getXByBefore(getcbBalanceDirection(),0),
				getcbBalanceDirection().getY(),CompConsts.getNumberWidth(),CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjtfBalanceFrom;
	}

	private GLTextField gettfBalanceTo() {
		if (ivjtfBalanceTo == null) {
			try {
				ivjtfBalanceTo = new GLTextField();
				ivjtfBalanceTo.setName("tfBalanceTo");
				ivjtfBalanceTo.setBounds(CompConsts.getXByBefore(getUILabel1211(),0), 
												 getUILabel1211().getY(),
												 CompConsts.getNumberWidth(),
												 CompConsts.getTextHeight());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjtfBalanceTo;
	}

	/**
	 * Adding the tabbed pane first builds the whole query page. getuiPTree then sizes its height
	 * from that pane, the pane is moved right of the tree, and the dialog is sized from the pane
	 * before the OK panel is added.
	 */
	private javax.swing.JPanel getUIDialogContentPane() {
		if (ivjUIDialogContentPane == null) {
			try {
				ivjUIDialogContentPane = new javax.swing.JPanel();
				ivjUIDialogContentPane.setName("UIDialogContentPane");
				ivjUIDialogContentPane.setLayout(null);
				getUIDialogContentPane().add(getUITabbedPane(),getUITabbedPane().getName());
				
				getUIDialogContentPane().add(getuiPTree(),getuiPTree().getName());
				
				getUITabbedPane().setLocation(getuiPTree().getX()+getuiPTree().getWidth(), getUITabbedPane().getY());
				int width = getDlgWidth(getUITabbedPane());
				int height = getDlgHeight(getUITabbedPane());
				setSize(width,height);
				setPreferredSize(new Dimension(width,height));
				UIPanel btnPanel = DlgComponent.getDlgOKPanel(this.getUITabbedPane(), getUITabbedPane(), getbnOk(),getbnCancel());
				getUIDialogContentPane().add(btnPanel);
				
			} catch (java.lang.Throwable ivjExc) {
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
				ivjUILabel1.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000222"));
				ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000223"));
				ivjUILabel1.setBounds(398, 616, 40, 22);
				ivjUILabel1.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
		}
		return ivjUILabel1;
	}

	private UILabel getUILabel121() {
		if (ivjUILabel121 == null) {
			try {
				ivjUILabel121 = new UILabel();
				ivjUILabel121.setName("UILabel121");
				ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000012"));
				ivjUILabel121.setBoundsAutoSize(CompConsts.getXByBefore(getcbAccsubjType(), 1), getcbAccsubjType().getY());
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}

		}
		return ivjUILabel121;
	}

	private UILabel getUILabel1211() {
		if (ivjUILabel1211 == null) {
			try {
				ivjUILabel1211 = new UILabel();
				ivjUILabel1211.setName("UILabel1211");
				ivjUILabel1211.setToolTipText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000225"));
				ivjUILabel1211.setText("~");
				ivjUILabel1211.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjUILabel1211.setBounds(CompConsts.getXByBefore(gettfBalanceFrom(),0), gettfBalanceFrom().getY(), CompConsts.getToCharWidth(), CompConsts.getTextHeight());
				ivjUILabel1211.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjUILabel1211;
	}

	private UILabel getUILabel1212() {
		if (ivjUILabel1212 == null) {
			try {
				ivjUILabel1212 = new UILabel();
				ivjUILabel1212.setName("UILabel1212");
				ivjUILabel1212.setText(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000226"));
				ivjUILabel1212.setBounds(388, 669, 71, 22);
				ivjUILabel1212.setHorizontalTextPosition(SwingConstants.RIGHT);
				ivjUILabel1212.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);
			}
				}
		return ivjUILabel1212;
	}

	
	/**
	 * The first bounds are replaced once the query page exists and its size is known.
	 */
	private UITabbedPane getUITabbedPane() {
		if (ivjUITabbedPane == null) {
			try {
				ivjUITabbedPane = new UITabbedPane();
				ivjUITabbedPane.setName("UITabbedPane");
				ivjUITabbedPane.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0, Style.NCborderColor));
				ivjUITabbedPane.setBounds(260, 0, 680, 821);
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000323"), null, getuiPQry(), null, 0);
				
				ivjUITabbedPane.setBounds(260, 0, getuiPQry().getWidth()+8, getuiPQry().getHeight()+UIManager.getInt("TabbedPane.height")+2);
				ivjUITabbedPane.setPreferredSize(ivjUITabbedPane.getSize());
				// Balance style adds the query-type tab. The chart tab is added only when the
				// client language is simpchn.
				if(iUsedByBookStyle==0)
				{
				ivjUITabbedPane.insertTab(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000646"), null, getQueryTypeEditor().getComponent(),null , 1);
				if(isUseChineseType())
					ivjUITabbedPane.insertTab("图形化展示设置", null, getChartSettingPanel(), null, 2);
				}

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
				}
		return ivjUITabbedPane;
	}

	/**
	 * Created on first call with one fixed function code and reused afterwards.
	 */
	public IQueryTypeEditor getQueryTypeEditor()
	{
		if (asySetpanel == null)
		{
			asySetpanel = GlAsynQueryDeal.getQueryTypeEditor("20023055");
		}
		return asySetpanel;
	}

	/**
	 * Children are added in chain order so each bounds calculation finds its predecessor in place.
	 * The subject-type and currency row is added only when PXJZCheckUtils.isPxjz() is true.
	 */
	private UIPanel getuiPQry() {
		if (ivjuiPQry == null) {
			try {
				ivjuiPQry = new UIPanel();
				ivjuiPQry.setName("uiPQry");
				ivjuiPQry.setLayout(null);
				ivjuiPQry.setBounds(0, 0, 862, 820);
				getuiPQry().add(getUIPanel(),null);
				getuiPQry().add(getQueryObjectListPanel1(),getQueryObjectListPanel1().getName());
				getuiPQry().add(getYearPeriodDatePane1(),getYearPeriodDatePane1().getName());

				getuiPQry().add(getbalanceRangeUIPanel(),getbalanceRangeUIPanel().getName());
				getuiPQry().add(getincludeVouchUIPanel(),getincludeVouchUIPanel().getName());
				if (PXJZCheckUtils.isPxjz()) {
					getuiPQry().add(getLabelAccsubj(),getLabelAccsubj().getName());
					getuiPQry().add(getcbAccsubjType(),getcbAccsubjType().getName());
					getuiPQry().add(getUILabel121(),getUILabel121().getName());
					getuiPQry().add(getcbCurrtype(),getcbCurrtype().getName());
					// In that row, balance style shows the combine-year box and other styles show
					// the local-currency sum box; both use the same position.
					if(iUsedByBookStyle==0){
						getuiPQry().add(getck_CombineYear(),getck_CombineYear().getName());
					}else {
						getuiPQry().add(getDisLocalCurySum(),getDisLocalCurySum().getName());
					}
				}
				if(iUsedByBookStyle==0){
					getuiPQry().add(getckShowZeroAmount(),null);
					getuiPQry().add(getIvjckNotShowZeroOccurZeroBalance(),null);
					getuiPQry().add(getIvjckNotShowZeroBalanceButHasOccur(),null);
				}else{
					getuiPQry().add(getIvjckNotShowZeroOccurZeroBalance(),null);
					// Detail style moves the zero-balance box into the slot ckShowZeroAmount takes
					// in balance style.
					getIvjckNotShowZeroOccurZeroBalance().setLocation(getLabelAccsubj().getX(), CompConsts.getYByBefore(getLabelAccsubj()));
				}
			
				
				int height=getIvjckNotShowZeroOccurZeroBalance().getY()+getIvjckNotShowZeroOccurZeroBalance().getWidth();
				getuiPQry().add(getmultiUnitDispUIPanel(),getmultiUnitDispUIPanel().getName());
				getuiPQry().add(getdeatailSortTypeUIPanel(),getdeatailSortTypeUIPanel().getName());
				int width=getUIPanel().getX()+getUIPanel().getWidth();
				// Page height and width come from the multi-unit panel in balance style and from
				// the detail sort panel otherwise. The period pane and the object list are widened
				// to match.
				if(iUsedByBookStyle==0){
					height=getmultiUnitDispUIPanel().getY()+getmultiUnitDispUIPanel().getHeight()+1;
					getYearPeriodDatePane1().setSize(getmultiUnitDispUIPanel().getWidth(),getYearPeriodDatePane1().getHeight());
					width=getmultiUnitDispUIPanel().getX()+getmultiUnitDispUIPanel().getWidth();
				}else{
					height=getdeatailSortTypeUIPanel().getY()+getdeatailSortTypeUIPanel().getHeight()+1;
					getYearPeriodDatePane1().setSize(getUIPanel().getWidth(),getYearPeriodDatePane1().getHeight());
				}
				getQueryObjectListPanel1().setSize(width, getQueryObjectListPanel1().getHeight());
				getuiPQry().setBounds(0, 0,width,height);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjuiPQry;
	}
	

	/**
	 * Its width is the left-tree width from UIManager plus the preferred width of a button that is
	 * only measured and never added. Its height follows the tabbed pane. initialize later puts the
	 * MyAccountPanel in it.
	 */
	private UIPanel getuiPTree() {
		if (ivjuiPTree == null) {
			try {
				ivjuiPTree = new UIPanel();
				ivjuiPTree.setName("uiPTree");
				ivjuiPTree.setLayout(new BorderLayout());
				UIButton btt=new UIButton();
				btt.setText("新账簿");
				btt.setDefaultSize();
				ivjuiPTree.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(), UIManager.getInt("LeftTreeInDlg.width")+btt.getPreferredSize().width, getUITabbedPane().getHeight()-CompConsts.getEmptyY());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjuiPTree;
	}


	/**
	 * Calls getqryVO, which runs checkQryObjs and may show error dialogs, and returns null when
	 * that fails. Slot layout: 0 to 19 are scalar settings, 20 to 69 are ten blocks of five per
	 * row, and 70 to 80 are display and version flags.
	 */
	private Vector getVector() {
		GlQueryVO qryvoTemp = getqryVO();
		if (qryvoTemp == null)
			return null;
		GlQryFormatVO formatvoTemp = qryvoTemp.getFormatVO();
		GLQueryObj[] glQueryObjs = formatvoTemp.getQryObjs();

		Vector v = new Vector();
		v.addElement(qryvoTemp.getPk_glorgbook()); 					// 0
		v.addElement(new Boolean(qryvoTemp.isQueryByPeriod()));		// 1
		v.addElement(qryvoTemp.getYear());					 		// 2
		v.addElement(qryvoTemp.getEndYear());						// 3
		v.addElement(qryvoTemp.getPeriod());				 	 	// 4
		v.addElement(qryvoTemp.getEndPeriod());						// 5
		v.addElement(qryvoTemp.getDate());			   			 	// 6
		v.addElement(qryvoTemp.getEndDate());						// 7
		v.addElement(new Boolean(qryvoTemp.isIncludeUnTallyed()));	// 8
		v.addElement(new Boolean(qryvoTemp.isIncludeRealtimeVoucher())); 	// 9
		v.addElement(qryvoTemp.getCurrTypeName()); 					// 10
		v.addElement(new Boolean(formatvoTemp.isMultiCorpCombine()));		// 11
		v.addElement(new Integer(formatvoTemp.getCorpDispLocation()));		// 12
		v.addElement(new Integer(formatvoTemp.getBalanceOrient()));	 		// 13
		v.addElement(new Integer(formatvoTemp.getSortType())); 				// 14
		v.addElement(formatvoTemp.getBalanceRangeFrom().toString());		// 15
		v.addElement(formatvoTemp.getBalanceRangeTo().toString());			// 16
		v.addElement(new Boolean(formatvoTemp.isIsCorpSubjDspBase()));		// 17
		v.addElement(new Boolean(formatvoTemp.isIsQryByCorpAss()));			// 18
		v.addElement(new Boolean(qryvoTemp.isLocalFrac()));					// 19


		// 一行中有五个条件对象,列分别为：类型、取值、表头、合计、按核算要素，按顺序排列：
        GLQueryObj[] EmptyObjs = new GLQueryObj[10];
        for(int i = 0; i < 10; i++)
            EmptyObjs[i] = new GLQueryObj();
        // The VO's objects come from typed rows of the ten-row table and are cloned into the first
        // slots. The remaining slots stay as empty GLQueryObj instances, so exactly fifty entries
        // follow.
        for(int i = 0; i < glQueryObjs.length; i++)
        {
            EmptyObjs[i] = (GLQueryObj)glQueryObjs[i].clone();

        }
        for(int i = 0; i < 10; i++) {
			v.addElement(EmptyObjs[i].getType());
			v.addElement(EmptyObjs[i].getValueRange());
			v.addElement(new Boolean(EmptyObjs[i].getHeadEle()));
			v.addElement(new Boolean(EmptyObjs[i].getIncludeSub()));
			v.addElement(new Boolean(EmptyObjs[i].getAccEle()));

		}
		
		v.addElement(new Boolean(formatvoTemp.isShowDayAcc())); 		// 70
		// Slot 71 holds the negation in balance style and the plain value otherwise.
		// convertVecToQueryVo inverts it on reading.
		if(iUsedByBookStyle==0)
			v.addElement(new Boolean(!formatvoTemp.isShowHasBalanceButZeroOccur()));
		else
			v.addElement(new Boolean(formatvoTemp.isShowHasBalanceButZeroOccur()));

		v.addElement(new Boolean(formatvoTemp.isShowYearAcc()));		// 72
		v.addElement(new Boolean(formatvoTemp.isCombineVoucher()));		// 73

		//科目版本
		v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));		// 74
		v.addElement(qryvoTemp.getSubjVersionYear());				// 75
		v.addElement(qryvoTemp.getSubjVerisonPeriod());				// 76
		//是否包含来源错误凭证
		v.addElement(new Boolean(qryvoTemp.isIncludeError()));		// 77
		//余额为0的不显示
		if(iUsedByBookStyle==0)
			v.addElement(new Boolean(!formatvoTemp.isShowZeroAmountRec()));
		else
			v.addElement(new Boolean(false));
		
		v.addElement(qryvoTemp.isDisLocalCurySum());
		
		v.addElement(formatvoTemp.isShowHasOccurButZeroBalance());
		
		
		return v;
	}
	
/**
 * Method: getYearPeriodDatePane1 return.
 * @return nc.ui.glcom.control.YearPeriodDatePane
 */
private YearPeriodDatePane getYearPeriodDatePane1() {
	// Placed below the object list. It loads periods for the login book and starts both ends at
	// the login book's current year and month, with dates taken from the period combos. The
	// environment value must be a GlorgbookExtVO for the casts to succeed.
	if (ivjYearPeriodDatePane1 == null) {
		try {
			ivjYearPeriodDatePane1 = new YearPeriodDatePane();
			ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
			ivjYearPeriodDatePane1.setBounds(getUIPanel().getX(),CompConsts.getYByBefore(this.getQueryObjectListPanel1()), getUIPanel().getWidth(), CompConsts.getYearPeriodDatePaneHeight());
			//年度，月份信息
			String sBaseOrg=((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
			ivjYearPeriodDatePane1.refresh(sBaseOrg);
			ivjYearPeriodDatePane1.setBeginyear(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
			ivjYearPeriodDatePane1.setEndyear(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodYear());
			ivjYearPeriodDatePane1.setBeginperiod(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
			ivjYearPeriodDatePane1.setEndperiod(((GlorgbookExtVO)(ClientEnvironment.getInstance().getValue("pk_glorgbook"))).getPeriodMonth());
			ivjYearPeriodDatePane1.setBegindate(this.ivjYearPeriodDatePane1.getPeriodComboBox1().getBegindate());
			ivjYearPeriodDatePane1.setEnddate(this.ivjYearPeriodDatePane1.getPeriodComboBox2().getEnddate());
			ivjYearPeriodDatePane1.setBorder(CompConsts.getSmallPaneBorder());
			ivjYearPeriodDatePane1.setShowMode(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYearPeriodDatePane1;
}

/**
 * 每当部件抛出异常时被调用
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	Log.getInstance(this.getClass().getName()).info("--------- 未捕捉到的异常 ---------");
exception.printStackTrace(System.out);
}

/**
 * 根据所选帐簿确定基准组织
 */
private void initBaseCorp() {
	// Recomputes the base organization from the selected books and stores it through
	// setStrBasecorp.
	String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
	String newBase = null;
	String pk_loginGlorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
	setStrBasecorp(newBase);
}

/**
 * 初始化连接
 * @exception java.lang.Exception 异常说明。
 */
private void initConnections() throws java.lang.Exception {
	/* 写入连接 */
	this.getbnOk().addActionListener(ivjEventHandler);
	// The table listener goes on the current model only. The book-organization listener adds it
	// again after a new model is installed.
	this.getbnCancel().addActionListener(ivjEventHandler);
	this.getrbCorpJun().addActionListener(ivjEventHandler);
	this.getrbListPerCorp().addActionListener(ivjEventHandler);
	this.getrbCorpPlusQryObjs().addActionListener(ivjEventHandler);
	this.getrbQryObjsPlusCorp().addActionListener(ivjEventHandler);
	this.getrbFillDate().addActionListener(ivjEventHandler);
	this.getrbVoucherNo().addActionListener(ivjEventHandler);
	this.getAccountCode().addActionListener(ivjEventHandler);
	this.getckShowZeroAmount().addActionListener(ivjEventHandler);
	this.getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);
	this.getcbCurrtype().addItemListener(ivjEventHandler);
	this.getCkIncludeError().addActionListener(ivjEventHandler);
	this.getckUntallied().addActionListener(ivjEventHandler);
	this.getckNoAccurNoDsp().addActionListener(ivjEventHandler);
	this.getQueryObjectListPanel1().getQueryObjectList1().getTable().getModel().addTableModelListener(ivjEventHandler);
	return;
}

/**
 * 初始化币种类型select
 */
private void initCurrTypeData() {	
	
    CurrtypeVO currTypes[] = null;	
	try {
        currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);				
        // 加入标准币种项
        getcbCurrtype().addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000116") /*@res "标准币种"*/,null);
				//自定义币种
		String pk_loginGlorgbook =((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String pk_Local = GLParaDataCache.getInstance().PkLocalCurr(pk_loginGlorgbook);
		CurrtypeVO LocVO=CurrencyDataCache.getInstance().getCurrtypeBypk(pk_Local);
		//本币名称
		getcbCurrtype().addItem(CurrTypeConst.LOC_CURRTYPE(),LocVO);
		
		//辅币处理
		String pk_Frac = "";
		CurrtypeVO AuxVO =null;
		//判断主币是否启用辅币
		isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
		if(isLocalFrac){
			//获取辅币主键
			pk_Frac = GLParaDataCache.getInstance().PkFracCurr(pk_loginGlorgbook);
			//获取auxvo
			AuxVO =(CurrtypeVO)CurrtypeBO_Client.findByPrimaryKey(pk_Frac);
			//加入辅币名称
			getcbCurrtype().addItem(CurrTypeConst.AUX_CURRTYPE(), AuxVO);
		}

		if(currTypes!=null && currTypes.length!=0){
                for(int i=0;i<currTypes.length;i++){
                	 //加入币种名称
						getcbCurrtype().addItem(currTypes[i].getCurrtypename(),currTypes[i]);
				}
            }
        //默认选择本币
        getcbCurrtype().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * 初始化下拉框数据
 */
private void initData() {
	// 初始化币种下拉框数据
	initCurrTypeData();
	//初始化科目
	initAccsubjItem();
	// List-per-unit starts selected, matching the default handled by
	// rbListPerCorp_ActionPerformed.
	getrbCorpJun().setSelected(false);
	getrbListPerCorp().setSelected(true);
	
}

/**
 * 初始化类。
 */
private void initialize() {
	// setContentPane builds every component, and initConnections then registers listeners on them,
	// so that order must hold.
	try {
		setName("QueryDlg");
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setSize(760, 831);
		setTitle(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000227") /*@res "过滤条件"*/);
		setContentPane(getUIDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// These four components are created but hidden.
	getUILabel1().setVisible(false);
	this.getcbSOB().setVisible(false);
	getUILabel1212().setVisible(false);
	this.getcbBookStyle().setVisible(false);
	this.initData();
	// The book reference starts on the login book.
	this.getUIRefPaneOrgbook().setPK(((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey());
	this.getckUntallied().setSelected(false);
	//始终让实时凭证可用
	this.getckRealTimeVoucher().setEnabled(true);
	
	// 增加我设置按钮
	String accPk_glorgbook = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
	String accUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();
	// The saved-settings panel is keyed by one function code in balance style and another in
	// detail style, by company, user and book. The dialog registers itself as its listener.
	MyAccountPanel panel = new MyAccountPanel(iUsedByBookStyle==0?"20023055":"20023060", getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
	//加入监听器
	panel.addMyAccountListener(this);

	this.getuiPTree().add(panel);	
}
/**
 * 启动程序
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		nc.ui.pub.beans.UIDialog aQueryDlg;
		aQueryDlg = new nc.ui.gl.assbalance.QueryDlg1();
		aQueryDlg.setModal(true);
		aQueryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aQueryDlg.show();
		java.awt.Insets insets = aQueryDlg.getInsets();
		aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right, aQueryDlg.getHeight() + insets.top + insets.bottom);
		aQueryDlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
		exception.printStackTrace(System.out);
	}
}
/**
 * Comment
 */
public void rbCorpJun_ActionPerformed1(java.awt.event.ActionEvent actionEvent) {
	// Combined-unit display: per-unit options and both object-order radios are cleared and
	// disabled, and the zero-display boxes are cleared and disabled too.
	getrbCorpJun().setSelected(true);
	this.getrbListPerCorp().setSelected(false);
    //是否包括下级单位
	getcbIncludeSubUnit().setEnabled(false);
	this.getcbIncludeSubUnit().setSelected(false);
	
	//按年调整部分的逻辑
	this.getrbCorpPlusQryObjs().setEnabled(false);
	this.getrbQryObjsPlusCorp().setEnabled(false);
	this.getrbCorpPlusQryObjs().setSelected(false);
	this.getrbQryObjsPlusCorp().setSelected(false);
	this.getcbCorpSubjDspBase().setEnabled(false);
	this.getcbCorpSubjDspBase().setSelected(false);

    //处理没法显示情况，本功能按年汇总时就没法显示了
    this.getckShowZeroAmount().setEnabled(false);
	this.getckShowZeroAmount().setSelected(false);
	this.getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
	this.getIvjckNotShowZeroOccurZeroBalance().setSelected(false);
	return;
}
/**
 * Comment
 */
public void rbCorpPlusQryObjs_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Makes object-after-unit order the choice and also clears the subject-code sort radio.
	getrbCorpPlusQryObjs().setSelected(true);
	getrbQryObjsPlusCorp().setSelected(false);
	this.getAccountCode().setSelected(false);
	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbFillDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(true);
	getrbVoucherNo().setSelected(false);
	this.getAccountCode().setSelected(false);
	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbAccountCode_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(false);
	getrbVoucherNo().setSelected(false);
	this.getAccountCode().setSelected(true);
	return;
}


/**
 * Comment
 */
public void rbListPerCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Per-unit listing: options disabled by rbCorpJun_ActionPerformed1 are re-enabled and
	// object-after-unit order is selected again. The zero-display boxes are enabled but not
	// reselected.
	getrbCorpJun().setSelected(false);
	this.getrbListPerCorp().setSelected(true);
	getcbIncludeSubUnit().setEnabled(true);
	//开通按帐簿组织显示查询结果
	getcbDisplayUnitAfterQueryItem().setEnabled(true);	
	getrbCorpPlusQryObjs().setEnabled(true);
	getrbQryObjsPlusCorp().setEnabled(true);
	getrbCorpPlusQryObjs().setSelected(true);
	getrbQryObjsPlusCorp().setSelected(false);
	getcbCorpSubjDspBase().setEnabled(true);		
	getcbCorpSubjDspBase().setSelected(false);
	getckShowZeroAmount().setEnabled(true);
	getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	return;
}
/**
 * Comment
 */
public void chkZeroOccurNoDsp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// The second test decides the final enabled state. With ckShowZeroAmount checked and
	// ckNoAccurNoDsp clear, the zero-balance box ends checked but enabled again.
	if (getckShowZeroAmount().isSelected()) {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
		getIvjckNotShowZeroOccurZeroBalance().setSelected(true);
	} else {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	}
	
	if (this.getckNoAccurNoDsp().isSelected()) {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
		getIvjckNotShowZeroOccurZeroBalance().setSelected(true);	
	} else {
		getIvjckNotShowZeroOccurZeroBalance().setEnabled(true);
	}
	
	return;
}
/**
 * Comment
 */
public void rbQryObjsPlusCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent){
	getrbCorpPlusQryObjs().setSelected(false);
	getrbQryObjsPlusCorp().setSelected(true);

	return;
}
/**
 * @param actionEvent nc.ui.pub.beans.IEvent
 */
public void rbVoucherNo_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	getrbFillDate().setSelected(false);
	getrbVoucherNo().setSelected(true);
	this.getAccountCode().setSelected(false);
	return;
}

private void setBalanceOriEnabled(boolean isEnabled){
	return;
}	

/**
 * Restores saved column data and, when a condition Vector exists, rebuilds the controls through
 * convertVecToQueryVo and setQueryDlg. A null Vector leaves the controls unchanged.
 */
public void setCondition(Object qryCond) {
	fireStopEditing();
	MyAccountDef def = (MyAccountDef) qryCond;
	Vector vTemp = (Vector)def.getUserDefCondition();
	colms = def.getQryTempletCondition();
	if (vTemp != null) {
		this.setQueryDlg(convertVecToQueryVo(vTemp));
	}
}

public void setDefaultCondition(Object cond) {
	fireStopEditing();
	MyAccountDef def = (MyAccountDef) cond;
	// Saves the dialog's current state as the user condition of def; conditions that fail the
	// check leave def's condition as it is.
	Vector v = getVector();
	if (v != null)
		def.setUserDefCondition(v);
}

/**
 * @param usedByBookStyle the iUsedByBookStyle to set
 */
public void setIUsedByBookStyle(int usedByBookStyle) {
    // Has to be called before initialize; components read the style when they are built, and later
    // changes do not rebuild them.
    iUsedByBookStyle = usedByBookStyle;
}

/**
 * 按查询VO回填对话框。
 */
public void setQueryDlg(GlQueryVO qryVO) {
	fireStopEditing();
	GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
	try {
		String [] glOrgbooks = null;		
		// 设置组织
		if(qryVO.getPk_glorgbook()[0].trim().length() == 4){/*-=notranslate=-*/
			glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO.getPk_glorgbook());
			qryVO.setPk_glorgbook(glOrgbooks);
		}else{
			glOrgbooks = qryVO.getPk_glorgbook();
		}
		getUIRefPaneOrgbook().setPKs(glOrgbooks);
		String strLoginOrg = ((GlorgbookVO)ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(qryVO.getPk_glorgbook(), strLoginOrg);

		// Both object lists are reloaded for the new base organization, and the second list's
		// cached reference values are cleared.
		setStrBaseOrg(pk_basOrgbook);
		getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(pk_basOrgbook);
		getQueryObjectListPanel1().getQueryObjectList2().setHashTblRefValues(new Hashtable());
		getQueryObjectListPanel1().getQueryObjectList2().initData(pk_basOrgbook);
		
	} catch (Exception e) {
		handleException(e);
	}

	getYearPeriodDatePane1().setSelectionState(qryVO.isQueryByPeriod()?0:1);
	getYearPeriodDatePane1().setBeginyear(qryVO.getYear());
	getYearPeriodDatePane1().setEndyear(qryVO.getEndYear());
	getYearPeriodDatePane1().setBeginperiod(qryVO.getPeriod());
	getYearPeriodDatePane1().setEndperiod(qryVO.getEndPeriod());
	getYearPeriodDatePane1().setBegindate(qryVO.getDate());
	getYearPeriodDatePane1().setEnddate(qryVO.getEndDate());
	getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
	getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
	// Selection is by text, so the saved name has to match an item added by initCurrTypeData.
	getcbCurrtype().setSelectedItem(qryVO.getCurrTypeName());

	getDisLocalCurySum().setSelected(qryVO.isDisLocalCurySum());
 	
//		 OK，设置各字段

		if (qryFormatVo.isMultiCorpCombine()) {
			//合并组织
			this.getrbCorpJun().setSelected(true);
			this.getrbListPerCorp().setSelected(false);
			getrbCorpPlusQryObjs().setEnabled(false);
			getrbQryObjsPlusCorp().setEnabled(false);
			getrbCorpPlusQryObjs().setSelected(false);
			getrbQryObjsPlusCorp().setSelected(false);
			getcbCorpSubjDspBase().setEnabled(false);
		} else{
			//分单位列出
			getrbCorpJun().setSelected(false);
			getrbListPerCorp().setSelected(true);
			getrbCorpPlusQryObjs().setEnabled(true);
			getrbQryObjsPlusCorp().setEnabled(true);
			if (qryFormatVo.getCorpDispLocation() == 0) {
				getrbQryObjsPlusCorp().setSelected(true);
				getrbCorpPlusQryObjs().setSelected(false);							
			}else{
				getrbQryObjsPlusCorp().setSelected(false);
				getrbCorpPlusQryObjs().setSelected(true);
			}
		}
			
		int iBalanceOri = qryFormatVo.getBalanceOrient();
		if (iBalanceOri==0)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018") /*@res "借方"*/);
		else if (iBalanceOri==1)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025") /*@res "贷方"*/);
		else if (iBalanceOri==2)
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026") /*@res "余额方向"*/);
		else if(iBalanceOri==3){
			getcbBalanceDirection().setSelectedItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201") /*@res "借贷方向"*/);
		}
			
		// Only 0 and 1 change the radios. Sort type 2 leaves the fill-date and voucher-number
		// radios as they were.
		int iSort = qryFormatVo.getSortType();		
		if(iSort == 0){
			getrbVoucherNo().setSelected(false);
			getrbFillDate().setSelected(true);				
		}else if(iSort == 1){			
			getrbVoucherNo().setSelected(true);
			getrbFillDate().setSelected(false);
		}
		
		//金额范围
		gettfBalanceFrom().setText(qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo().toString().equals("0") ? "": qryFormatVo.getBalanceRangeFrom().toString());
		gettfBalanceTo().setText(qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo().toString().equals("0") ? "": qryFormatVo.getBalanceRangeTo().toString());
		//科目显示基数
		getcbCorpSubjDspBase().setSelected(!qryFormatVo.isIsCorpSubjDspBase());
		//按完全辅助加栏查询
		getcbQryByCorpAss().setSelected(qryFormatVo.isIsQryByCorpAss());
		//按日累计
		getckAddupByDay().setSelected(qryFormatVo.isShowDayAcc());
		//无发生是否显示，以下几项联动
		if (iUsedByBookStyle==0){
			if (!qryFormatVo.isShowHasBalanceButZeroOccur()) {
				getIvjckNotShowZeroOccurZeroBalance().setEnabled(false);
			}
			getckShowZeroAmount().setSelected(!qryFormatVo.isShowHasBalanceButZeroOccur());
			getIvjckNotShowZeroOccurZeroBalance().setSelected(!qryFormatVo.isShowZeroAmountRec());
		}else{
			getckNoAccurNoDsp().setSelected(!qryFormatVo.isShowHasBalanceButZeroOccur());
		}
		//按年汇总
		getckDspAccumu().setSelected(qryFormatVo.isShowYearAcc());
		//分单位凭证显示的时候要对凭证合并
		getCkCombineVoucher().setSelected(qryFormatVo.isCombineVoucher());
	
		if (qryVO.isIncludeError()) {
			getCkIncludeError().setSelected(true);
		} else {
			getCkIncludeError().setSelected(false);
		}
		
		// 当本期有发生无余额是否显示
		if (qryVO.isShowHasOccurButZeroBalance()) {
			getIvjckNotShowZeroBalanceButHasOccur().setSelected(true);
		} else {
			getIvjckNotShowZeroBalanceButHasOccur().setSelected(false);
		}
		
		// 是否选择科目版本
		getivjsubjVerChooser().getckEnableSubjVer().setSelected(qryVO.isUseSubjVersion());
		if (qryVO.isUseSubjVersion()) {
			// The version combo is matched by the text year, a dot, then period, so that exact
			// item must exist.
			String versionYearAndPriod = qryVO.getSubjVersionYear() + "." + qryVO.getSubjVerisonPeriod();
			getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);;
			getivjsubjVerChooser().setEnabled(true);
			getivjsubjVerChooser().getcbVersion().setEnabled(true);
		} else {
			getivjsubjVerChooser().setEnabled(false);
			getivjsubjVerChooser().getcbVersion().setEnabled(false);
		}
		//记录是否为主币查询(对主币和辅币的选择进行辅助判断)
		isLocalFrac = qryVO.isLocalFrac(); 
		// 查询对象
		GLQueryObj[] glQueryObjs = (GLQueryObj[]) qryFormatVo.getQryObjs().clone();
		GLQueryObj[] EmptyObjs = new GLQueryObj[10];
		for (int i = 0; i < 10; i++) {
			EmptyObjs[i] = new GLQueryObj();
		}

		 // 由于此处表中的type字段保存的是refPK中的freetype或校验码等字符串数据，所以页面回显的时候需要
		 // 通过现有的数据进行比对，以查找refPK中相应的vo.对于首选项和历史查询回显均通过此逻辑处理.
		BdinfoVO[] refData1 = getQueryObjectListPanel1().getQueryObjectList2().getRefData1();
		for (int i = 0; i < glQueryObjs.length; i++) {
			if (glQueryObjs[i].getType() != null) {
				if(!glQueryObjs[i].getType().equals(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"))){/*-=notranslate=-*/
					//段落不用转换,其它与查询对象表比较
					for (int j = 0; j < refData1.length; j++) {
						if(glQueryObjs[i].getType().equals(refData1[j].getDispName())){
							glQueryObjs[i].setTypeName(refData1[j].getDispName());
							break;
						}		
					}
				}else{
					glQueryObjs[i].setTypeName(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000031"));
				}

				EmptyObjs[i] = (GLQueryObj) glQueryObjs[i].clone();
			}
		}

		try {
			getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().setQuryObjVOs(EmptyObjs);
		} catch (Exception e) {
			handleException(e);
		}
		getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().repaint();
 		
		// Commits again so the table editors do not keep values from before the restore.
		fireStopEditing();
		
 	}

    /**
     * Public twin of setStrBaseOrg. The book-organization listener and initBaseCorp use it.
     */
    public void setStrBasecorp(String newStrBaseOrg) {
        strBaseOrg = newStrBaseOrg;
    }

    /**
     * 合并凭证复选框。
     */
    private nc.ui.pub.beans.UICheckBox getCkCombineVoucher() {
        if (ckCombineVoucher == null) {
            ckCombineVoucher = new nc.ui.pub.beans.UICheckBox();
            ckCombineVoucher.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000228"));
            ckCombineVoucher.setBoundsAutoSize(CompConsts.getXByBefore(getcbBalanceDirection(), 0), getcbBalanceDirection().getY());
            ckCombineVoucher.setVisible(true);
        }
        return ckCombineVoucher;
    }

    /**
     * ivjUIPanel 属性值。
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getUIPanel() {
        // UILabel must exist before getUIRefPaneOrgbook runs, since the reference is placed right
        // of it. The row's width ends at the version chooser.
        if (UIPanel == null) {
            UIPanel = new nc.ui.pub.beans.UIPanel();
            UILabel = new nc.ui.pub.beans.UILabel();
            UIPanel.setLayout(null);
            UILabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000229"));
            UILabel.setBoundsAutoSize(0, 0);
            UIPanel.add(UILabel, null);
            UIPanel.add(getUIRefPaneOrgbook(), null);
            UIPanel.add(getivjsubjVerChooser(), null);
            UIPanel.setBounds(CompConsts.getEmptyX(), CompConsts.getEmptyY(), getivjsubjVerChooser().getX() + getivjsubjVerChooser().getWidth(), CompConsts.getTextHeight());
        }
        return UIPanel;
    }

    /**
     * ivjsubjVerChooser 属性值。
     *
     * @return nc.ui.gl.accbook.SubjVerChooser
     */
    private nc.ui.gl.accbook.SubjVerChooser getivjsubjVerChooser() {
        if (ivjivjsubjVerChooser == null) {
            try {
                ivjivjsubjVerChooser = new nc.ui.gl.accbook.SubjVerChooser();
                ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
                // Placed right of the book-organization reference on the same row.
                ivjivjsubjVerChooser.setLocation(CompConsts.getXByBefore(getUIRefPaneOrgbook(), 1), getUIRefPaneOrgbook().getY());
                ivjivjsubjVerChooser.setVisible(true);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjivjsubjVerChooser;
    }

    /**
     * ivjUIRefPaneOrgbook 属性值。
     *
     * @return nc.ui.pub.beans.UIRefPane
     */
    private nc.ui.pub.beans.UIRefPane getUIRefPaneOrgbook() {
        // Multi-select tree of book organizations. Its function code follows the style, so
        // iUsedByBookStyle must be set before the first call.
        if (UIRefPaneOrgbook == null) {
            UIRefPaneOrgbook = new nc.ui.pub.beans.UIRefPane();
            nc.ui.gl.glref.GlbookorgTreeModel model = new nc.ui.gl.glref.GlbookorgTreeModel();
            model.setRefNodeName("账簿主体");
            model.setSealedDataShow(true);
            //设置权限
            if (iUsedByBookStyle == 0) {
                model.setFunc_code("20023055");
            } else {
                model.setFunc_code("20023060");
            }
            UIRefPaneOrgbook.setRefModel(model);
            UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
            UIRefPaneOrgbook.setMultiSelectedEnabled(true);
            UIRefPaneOrgbook.setBounds(CompConsts.getXByBefore(UILabel, 0), UILabel.getY(), CompConsts.getTextFieldWidth(), CompConsts.getTextHeight());

            UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener() {
                public void valueChanged(ValueChangedEvent e) {
                    // Recomputes the base organization from the new selection. Only a real change
                    // of base triggers the rebuild below.
                    String oldBase = getStrBaseOrg();
                    String newBase = null;
                    String pk_loginOrg = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
                    //取出选择的org

                    String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
                    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginOrg);
                    //给工作org赋值
                    setStrBaseOrg(newBase);
                    if (!oldBase.equals(newBase)) {
                        QueryDlg1.this.setStrBasecorp(newBase);
                        // Points the first list at the new base, installs a new table model and
                        // reloads it. The period pane is refreshed too, and the shared handler is
                        // added to the new model so chart axes keep tracking edits.
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setPk_orgbook(getStrBaseOrg());
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setTableModel();
                        getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(getStrBaseOrg());
                        getYearPeriodDatePane1().refresh(newBase);
                        getQueryObjectListPanel1().getQueryObjectList1().getTable().getModel().addTableModelListener(
                                ivjEventHandler);
                    }
                }
            });
        }
        return UIRefPaneOrgbook;
    }

	public String getPk_corp(String Pk_orgbook) {
		String corp = null;
		corp = nc.ui.gl.datacache.OrgBookCorpTransCatch.getInstance().getPk_CorpByPk_orgbook(Pk_orgbook);
		return corp;
	}

    private void setStrBaseOrg(String strBaseOrg) {
        this.strBaseOrg = strBaseOrg;
    }

    /**
     * @return nc.ui.gl.assdetail.AssDetailUI
     */
    public AssDetailUI getAssDetailUi() {
        return assDetailUi;
    }

    /**
     * @param assDetailUi nc.ui.gl.assdetail.AssDetailUI
     */
    public void setAssDetailUi(AssDetailUI assDetailUi) {
        this.assDetailUi = assDetailUi;
    }

    /**
     * @param blnEditable boolean
     */
    public void setEditable(boolean blnEditable) {
        // The period pane becomes read-only whatever the argument. Only the OK button follows
        // blnEditable.
        getYearPeriodDatePane1().setEditable(false);
        getbnOk().setEnabled(blnEditable);
    }

    /**
     * 返回QueryVO的Vector。
     *
     */
    public java.util.Vector getQryVector() {
        // Single-element Vector, which holds null when getqryVO's checks fail.
        java.util.Vector qryVector = new Vector();

        qryVector.addElement(getqryVO());
        return qryVector;
    }

    /**
     * 设置查询对话框样式。
     *
     */
    public void setQueryDlg(Vector qryVector) {
        // Expects a GlQueryVO at index 0.
        GlQueryVO qryVo = (GlQueryVO) qryVector.elementAt(0);
        setQueryDlg(qryVo);
    }

    /**
     * QueryDlg1 构造子。
     */
    public QueryDlg1(int iUsedBy, Container parent) {
        super(parent);
        setIUsedByBookStyle(iUsedBy);
        initialize();
    }

    /**
     * 填充查询对象表中未指明明细内容的行
     *
     */
    private boolean fillQryObjsForAssDetail() {
        AssVO[] assVOs = null;

        // 辅助核算
        for (int i = 0; i < 10; i++) {
            nc.vo.bd.access.BdinfoVO aBdInfoVo = null;
            if ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null) && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).equals("") && ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null) || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals("")
                    || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals("ALL"))) {// 第i行第一列有值并且第二列没值
                // 如果第i行第一列有值，第二列没值，说明用户已经选择了对象类别
                // 但是没有指明明细内容
                BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
                String bdinfoDipName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).toString();
                String bdinfoName = "";
                for (int j = 0; j < refData1.length; j++) {
                    if (bdinfoDipName.equals(refData1[j].getDispName())) {
                        bdinfoName = refData1[j].getBdname();
                        break;
                    }
                }
                if (!bdinfoName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")) && !bdinfoName.equals("")) {
                    // 如果第i行没值，说明用户没有选择内容,说明用户想选择全部
                    aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                    assVOs = new AssVO[1];
                    AssVO assvoTemp = new AssVO();
                    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                    assvoTemp.setPk_Checkvalue(null);
                    assvoTemp.setCheckvaluecode(null);
                    assvoTemp.setCheckvaluename("ALL");
                    assVOs[0] = assvoTemp;
                    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);
                }

            } else if ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null) && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).equals("") && getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).toString().toLowerCase().equals("null")) {
                // 如果第i行第一列有值，说明用户已经选择了对象类别
                // 但是没有指明明细内容,取出用户在第i行选择的名称
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i].getType();
                if (!bdinfoName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
                    // 如果第i行没值，说明用户没有选择内容,说明用户想选择全部
                    aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                    assVOs = new AssVO[1];
                    AssVO assvoTemp = new AssVO();
                    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                    assvoTemp.setPk_Checkvalue("");
                    assvoTemp.setCheckvaluecode(null);
                    assvoTemp.setCheckvaluename(null);
                    assVOs[0] = assvoTemp;
                    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);
                }
            }
        }
        // 科目
        for (int i = 0; i < 10; i++) {
            // 科目
            if ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null) && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).equals("") && ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null) || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals(""))) {// 第i行第一列有值并且第二列没值

                // 如果第i行第一列有值，第二列没值，说明用户已经选择了对象类别
                // ，但是没有指明明细内容
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).toString();
                //对科目的处理
                if (bdinfoName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
                    if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))) {
                        assVOs = this.fillAccSubj(true);
                    } else {
                        assVOs = this.fillAccSubj(false);
                    }
                    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);
                    blnSubjSelectAll = true;
                }
                if (assVOs == null) {
                    MessageDialog.showErrorDlg(QueryDlg1.this, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"), nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000198"));
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * "不显示本期无发生额且年初余额为零"复选框属性。
     *
     */

    public nc.ui.pub.beans.UICheckBox getIvjckNotShowZeroOccurZeroBalance() {
        // Placed right of ckShowZeroAmount. Detail style moves it one row below the subject-type
        // label in getuiPQry.
        if (ivjckNotShowZeroOccurZeroBalance == null) {
            try {
                ivjckNotShowZeroOccurZeroBalance = new nc.ui.pub.beans.UICheckBox();
                ivjckNotShowZeroOccurZeroBalance.setName("ckNotShowZeroOccurZeroBalance");
                ivjckNotShowZeroOccurZeroBalance.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000618"));
                ivjckNotShowZeroOccurZeroBalance.setVisible(true);
                ivjckNotShowZeroOccurZeroBalance.setBounds(CompConsts.getXByBefore(this.getckShowZeroAmount(), 1), this.getckShowZeroAmount().getY(), CompConsts.getCbxTxtWidth(ivjckNotShowZeroOccurZeroBalance.getText()), CompConsts.getTextHeight());

            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjckNotShowZeroOccurZeroBalance;
    };

    /**
     * "不显示余额为零但有发生额的科目"复选框属性。
     *
     */

    public nc.ui.pub.beans.UICheckBox getIvjckNotShowZeroBalanceButHasOccur() {
        // Placed right of the zero-balance box. It is added to the page only in balance style.
        if (ivjckNotShowZeroBalanceButHasOccur == null) {
            try {
                ivjckNotShowZeroBalanceButHasOccur = new nc.ui.pub.beans.UICheckBox();
                ivjckNotShowZeroBalanceButHasOccur.setName("ckNotShowZeroBalanceButHasOccur");
                ivjckNotShowZeroBalanceButHasOccur.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000085")); //$NON-NLS-1$
                ivjckNotShowZeroBalanceButHasOccur.setVisible(true);
                ivjckNotShowZeroBalanceButHasOccur.setBounds(CompConsts.getXByBefore(this.getIvjckNotShowZeroOccurZeroBalance(), 1), this.getIvjckNotShowZeroOccurZeroBalance().getY(), CompConsts.getCbxTxtWidth(ivjckNotShowZeroBalanceButHasOccur.getText()), CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckNotShowZeroBalanceButHasOccur;
    };

    /**
     * Built on first use even when the chart tab is not shown, because the table listener and
     * getqryVO read its combos.
     */
    public ChartSettingPane getChartSettingPanel() {
        if (chartSettingPanel == null) {
            chartSettingPanel = new ChartSettingPane(null);
        }
        return chartSettingPanel;
    }

    /**
     * True only when the client language code equals simpchn. It decides whether the chart tab is
     * added.
     */
    private boolean isUseChineseType() {
        String lang = nc.ui.pub.ClientEnvironment.getInstance().getLanguage();
        if (lang.equals("simpchn"))
            return true;
        else
            return false;
    }

    /**
     * 合并年度复选框。
     */

    private nc.ui.pub.beans.UICheckBox checkbox_CombineYear = null;

    /**
     * Placed right of the currency combo, in the slot the local-currency sum box uses in detail
     * style. getqryVO reads it for the combine-year flag.
     */
    private nc.ui.pub.beans.UICheckBox getck_CombineYear() {
        if (checkbox_CombineYear == null) {
            try {
                checkbox_CombineYear = new nc.ui.pub.beans.UICheckBox();
                checkbox_CombineYear.setName("checkbox_CombineYear");
                checkbox_CombineYear.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000084")); //$NON-NLS-1$
                checkbox_CombineYear.setBounds(CompConsts.getXByBefore(getcbCurrtype(), 1), getcbCurrtype().getY(), CompConsts.getCbxTxtWidth(checkbox_CombineYear.getText()), CompConsts.getTextHeight());

            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return checkbox_CombineYear;
    };

    private nc.ui.pub.beans.UILabel ivjUILabel_CombineYear = null;

    private nc.ui.pub.beans.UILabel getUILabel_CombineYear() {
        if (ivjUILabel_CombineYear == null) {
            try {
                ivjUILabel_CombineYear = new nc.ui.pub.beans.UILabel();
                ivjUILabel_CombineYear.setName("ivjUILabel_CombineYear");
                ivjUILabel_CombineYear.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000084")); //$NON-NLS-1$
                ivjUILabel_CombineYear.setBounds(360, 6, 80, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel_CombineYear;
    }
}
