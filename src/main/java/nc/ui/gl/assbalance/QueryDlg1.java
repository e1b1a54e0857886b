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

/**
 * Query dialog for the auxiliary ledger books; iUsedByBookStyle picks which query-object check
 * runs when OK is pressed.
 */
public class QueryDlg1 extends UIDialog implements UIDialogListener,MyAccountListener, IPrintCenterQryDialog {

	private UIButton ivjbnCancel = null;
	private UIButton ivjbnCorpChooser = null;
	private UIButton ivjbnOk = null;
	private UICheckBox ivjckRealTimeVoucher = null;
    private UICheckBox ivjckNotShowZeroOccur = null;
    private UICheckBox ivjckNotShowZeroBalanceButHasOccur = null;
    private UICheckBox ivjckNotShowZeroOccurZeroBalance = null;
	private UICheckBox ivjckIncludeError = null;
	private UICheckBox ivjckUntallied = null;
	private javax.swing.JPanel ivjUIDialogContentPane = null;
	private UILabel ivjUILabel121 = null;
	/**
	 * Runs when the dialog is constructed, before any constructor body. The value under
	 * "pk_glorgbook" must be a non-null GlorgbookVO, or construction throws.
	 */
	private String strBaseOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();


	private boolean isLocalFrac = false;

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
	private static final int SORT_BY_FILLDATE = 0;
	private static final int SORT_BY_VOUCHERNO = 1;
	private static final int SORT_BY_SUBJCODE = 2;
	/**
	 * The default 0 equals iAssBalanceUse. Any other value takes the detail-ledger path in
	 * bnOk_ActionPerformed.
	 */
	private int iUsedByBookStyle = 0;
	private boolean blnSubjSelectAll = false;
	private UIPanel ivjincludeVouchUIPanel = null;
	private YearPeriodDatePane ivjYearPeriodDatePane1 = null;
	private UIPanel ivjmultiUnitDispUIPanel = null;
	private UIPanel ivjbalanceRangeUIPanel = null;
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
	private UICheckBox ckCombineVoucher = null;
	private UILabel ivjLabelAccsubj = null;
	private GlComboBox ivjcbAccsubjType = null;
	private UIPanel UIPanel = null;
	private UILabel UILabel = null;
	private UIRefPane UIRefPaneOrgbook = null;
	private IQueryTypeEditor asySetpanel = null;
	private SubjVerChooser ivjivjsubjVerChooser = null;
	private Object colms = null;
	private UITabbedPane ivjUITabbedPane = null;

	/**
	 * Built on first call. If building throws, the error goes to handleException and the field may
	 * stay null, so the next call tries again.
	 */
	private UILabel getLabelAccsubj() {
		if (ivjLabelAccsubj == null) {
			try {
				ivjLabelAccsubj = new UILabel();
				ivjLabelAccsubj.setName("LabelAccsubj");
				ivjLabelAccsubj.setText("科目类型");
				// Placed just below the include-voucher panel, so that panel must already be
				// created and positioned.
				ivjLabelAccsubj.setBoundsAutoSize(getincludeVouchUIPanel().getX(), CompConsts.getYByBefore(getincludeVouchUIPanel()));
			} catch (Throwable ivjExc) {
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
				// Sits on the label's row, to its right, and is sized to fit the text "全部科目".
				// Calling getLabelAccsubj() here also builds the label if it does not exist yet.
				ivjcbAccsubjType.setBounds(CompConsts.getXByBefore(getLabelAccsubj(), 1), getLabelAccsubj().getY(), CompConsts.getSelWidth("全部科目"), CompConsts.getTextHeight());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcbAccsubjType;
	}

	// 科目类型下拉框的选项
	private void initAccsubjItem() {
		// Items are only appended, never cleared, so each call adds three more entries. Their
		// order fixes the index of each choice.
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000649"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000650"), null);
		getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000651"), null);
	}

	class IvjEventHandler implements java.awt.event.ActionListener, SubjectVersionListener, java.awt.event.ItemListener, TableModelListener {
        @Override
        @SuppressWarnings("deprecation")//$JL-DEPR$
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Events are routed by source identity and the first match wins. Two different check
			// boxes share connEtoCZeroOccurNoDsp.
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
			if (e.getSource() == getivjsubjVerChooser() ) {
				// Ends any edit in progress in column 1 before the version change clears that
				// column, so a pending edit cannot write a stale value back afterwards.
				if ((getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor()) != null) {
					getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1).getCellEditor().stopCellEditing();
				}
				sVChs_SVChged(e);
			}
		};

		@Override
        public void itemStateChanged(java.awt.event.ItemEvent e) {
		    if(e.getSource() == QueryDlg1.this.getcbCurrtype())
		        connEtoC21(e);
		    
		}

        @Override
        public void tableChanged(final javax.swing.event.TableModelEvent e) {
            // Only changes to column 0 or 2 rebuild the chart lists. A whole-table event reports
            // TableModelEvent.ALL_COLUMNS (-1) and is ignored.
            int colIndex = e.getColumn();
			        if (colIndex == 0 || colIndex == 2) {
		            GLQueryObj[] aVosTemp = QueryDlg1.this.getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
		            List<GLQueryObj> vTemp0 = new ArrayList<GLQueryObj>();

		            // All three lists are emptied first, so repeated events do not pile up
		            // duplicate entries.
		            QueryDlg1.this.getChartSettingPanel().getCmbLegend().removeAllItems();
		            QueryDlg1.this.getChartSettingPanel().getCmbX().removeAllItems();
		            QueryDlg1.this.getChartSettingPanel().getCmbY().removeAllItems();

		            for (int i = 0; i < aVosTemp.length; i++) {

		                // Rows with no type, or rows marked as head elements, are not offered as
		                // chart axes or legend.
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
		            // Selects the last entry, which is the amount item appended just above.
		            QueryDlg1.this.getChartSettingPanel().getCmbY().setSelectedIndex(QueryDlg1.this.getChartSettingPanel().getCmbY().getItemCount() - 1);
		            
		        }
        }
	};

	public QueryDlg1() {
		super();
		initialize();
	}

	public QueryDlg1(int iUsedBy) {
		super();
		// Set before initialize() so that initialization already sees which book uses the dialog.
		setIUsedByBookStyle(iUsedBy);
		initialize();
	}

	/**
	 * @param parent
	 *            java.awt.Container
	 */
	public QueryDlg1(java.awt.Container parent) {
		super(parent);
		initialize();
	}

	public QueryDlg1(java.awt.Container parent, String title) {
		super(parent, title);
	}

	public QueryDlg1(java.awt.Frame owner) {
		super(owner);
	}

	public QueryDlg1(java.awt.Frame owner, String title) {
		super(owner, title);
	}

	private boolean addAssObjs() {
		return false;
	}

	public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		super.closeCancel();
	}

	public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Commits any cell edit still open, so the query objects read below include it.
		fireStopEditing();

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
        // An empty string means the selected books passed the same-currency and same-period check.
        if (!"".equals(check)) {
            MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), check);
            return;
        }

        // Selection state 0 queries by period and 1 by date. Any other state skips the year-span
        // limit.
        if (getYearPeriodDatePane1().getSelectionState() == 0) { // 按期间查询

            // Only the years are compared, so a query from the last period of one year to the
            // first of the next counts as a span of 1. Non-numeric year text makes parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(getYearPeriodDatePane1().getEndyear()) - Integer.parseInt(getYearPeriodDatePane1().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO) { // 查询的年份不能超过一定的范围

                MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
                return;
            }
        } else if (getYearPeriodDatePane1().getSelectionState() == 1) {
            UFDate startDate = getYearPeriodDatePane1().getBegindate();
            UFDate endDate = getYearPeriodDatePane1().getEnddate();
            if (endDate.getYear() - startDate.getYear() > Accperiod.QUERY_YEAR_OVERTWO) {

                MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
                return;
            }

        }
		// 判断是否选择辅助核算项的分级展现
        if (isSelectShowEverLevel()) {

            GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
            Vector vTemp0 = new Vector();

            for (int i = 0; i < aVosTemp.length; i++) {

                // Keeps only rows whose type is set. Head-element rows are not excluded here,
                // unlike in the chart rebuild.
                if (aVosTemp[i].getType() == null || aVosTemp[i].getType().equals("")) {
                    continue;
                } else {
                    vTemp0.add(aVosTemp[i]);
                }
            }

            // The result is checked for null before its length is read.
            GLQueryObj aGlQueryObjs[] =(GLQueryObj[])(GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);

            if (aGlQueryObjs != null) {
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

				// Any difference in year is rejected once level-by-level display is on. For
				// example, the last period of one year to the first of the next gives 1 and fails.
				if (Integer.parseInt(getYearPeriodDatePane1().getEndyear()) - Integer.parseInt(getYearPeriodDatePane1().getBeginyear()) > 0) {

					MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "勾选了辅助核算项分级展现，不允许进行跨年查询");
					return;
				}
			} else if (getYearPeriodDatePane1().getSelectionState() == 1) {
				UFDate startDate = getYearPeriodDatePane1().getBegindate();
				UFDate endDate = getYearPeriodDatePane1().getEnddate();
				if (endDate.getYear() - startDate.getYear() > 0) {
					MessageDialog.showErrorDlg(QueryDlg1.this, NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000315"), "勾选了辅助核算项分级展现，不允许进行跨年查询");
					return;
				}

			}
		}

		// Reached only after every check above has passed. Each failure shows a message and
		// returns with the dialog still open.
		closeOK();
	}

    /**
     * Returns true as soon as any row asks for every level. A null or empty array gives false.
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
	 * A subject version change clears column 1 in every row whose column 0 is non-blank, so no
	 * value picked under the previous version is kept.
	 */
	public void sVChs_SVChged(final SubjectVersionEvent e) {
		getUIRefPaneOrgbook().getRefPKs();
		((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
		String[] versionInfo = new String[2];
		versionInfo[0] = e.getSubjectVersionYear();
		versionInfo[1] = e.getSubjectVersionPeriod();

		// When subject versions are disabled, the list gets null version info instead of the year
		// and period.
		if (e.isEnableSubjectVersion()) {
			getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(versionInfo);

		} else {
			getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(null);
		}
		int iQryLength = getQueryObjectListPanel1().getQueryObjectList2().getQryObjVOs().length;
		for (int i = 0; i < iQryLength; i++) {

			if (getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0) != null && getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0).toString().trim().length() > 0) {
				// Clears the value in both the view and the model, then refreshes the table once
				// per cleared row.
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
    private nc.ui.gl.assdetail.AssDetailUI assDetailUi = null;

    private BdinfoVO[] aBdInfoVos;

    protected BalanceSubjAssUI getAssUi() {
        return assUi;
    }

    protected void setAssUi(BalanceSubjAssUI newAssUi) {
        assUi = newAssUi;
    }

    // 图形设置
    private ChartSettingPane chartSettingPanel;
}
