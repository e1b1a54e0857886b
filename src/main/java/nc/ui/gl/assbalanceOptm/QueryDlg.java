/*
 * Collects and validates query conditions for two general-ledger report screens: the auxiliary
 * balance view when iUsedByBookStyle is 0 and the auxiliary detail view when it is 1. Every
 * control is created lazily by its getter, and several getters read iUsedByBookStyle when they
 * first build a panel, so the style must be set before initialize runs. Pressing OK checks that
 * the chosen books are compatible (isSubjSameType), then fills the query-object rows ("ALL" or
 * empty values become explicit AssVO ranges) and closes. getqryVO reads every control into a
 * GlQueryVO with its GlQryFormatVO and runs checkQryObjs, returning null if any rule fails. For
 * the embedded MyAccountPanel, getVector flattens a query into a fixed 79-slot Vector, and
 * convertVecToQueryVo plus setQueryDlg rebuild the dialog from it, so both slot orders must stay
 * in step.
 */
package nc.ui.gl.assbalanceOptm;

import java.awt.Container;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import nc.bs.logging.Log;
import nc.itf.uap.bd.accsubj.ISubjassQry;
import nc.pub.gl.query.CBalanceAssTool;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.assbalance.BalanceSubjAssUI;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.gl.beans.GLTextField;
import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.datacache.GLParaDataCacheUseUap;
import nc.ui.gl.glref.GlorgbookApartModel;
import nc.ui.gl.glref.refui.GlRefGridTreeApartUI;
import nc.ui.glcom.control.GlComboBox;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.UILabel;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.ui.pub.report.MyAccountListener;
import nc.ui.pub.report.MyAccountPanel;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.bd.b02.SubjassVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.glcom.tools.BaseCorpChooser;
import nc.vo.jcom.util.Convertor;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * 查询条件对话框
 */
@SuppressWarnings("all")
public class QueryDlg extends UIDialog implements UIDialogListener, MyAccountListener, IPrintCenterQryDialog {

    private static final long serialVersionUID = 6122590684598191787L;
    /** 取消按钮 */
    private nc.ui.pub.beans.UIButton ivjbnCancel = null;

    /** 确定按钮 */
    private nc.ui.pub.beans.UIButton ivjbnOk = null;

    /** 实时表复选框 */
    private nc.ui.pub.beans.UICheckBox ivjckRealTimeVoucher = null;

    /** 不显示零发生 复选框 */
    private nc.ui.pub.beans.UICheckBox ivjckNotShowZeroOccur = null;

    /** 包含错误单据 复选框 */
    private nc.ui.pub.beans.UICheckBox ivjckIncludeError = null;

    /** 包含未记账单据 复选框 */
    private nc.ui.pub.beans.UICheckBox ivjckUntallied = null;

    private javax.swing.JPanel ivjUIDialogContentPane = null;

    /** 币种标签 */
    private nc.ui.pub.beans.UILabel ivjUILabel121 = null;

    /** 公司基准账簿 */
    private String strBaseOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
            .getPrimaryKey();

    /**
     * Tells whether the login book keeps an auxiliary (fractional) currency. initCurrTypeData sets
     * it from GLParaDataCache, getqryVO copies it into the query and recomputes it when the
     * all-currencies item is chosen, and setQueryDlg restores it from a saved query.
     */
    private boolean isLocalFrac = false;

    /**
     * One listener instance serves every button, radio button, checkbox and the subject-version
     * chooser; initConnections registers it, and it tells sources apart by reference.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /** 币种名称下拉框 */
    private GlComboBox ivjcbCurrtype = null;

    private nc.ui.pub.beans.UILabel ivjlabel1 = null;

    private nc.ui.pub.beans.UILabel ivjlabel11 = null;

    private nc.ui.pub.beans.UILabel ivjUILabel1 = null;

    private nc.ui.pub.beans.UILabel ivjUILabel1211 = null;

    /**
     * Created with fixed bounds but hidden in initialize, so it never appears; nothing in this
     * class reads its selection.
     */
    private GlComboBox ivjcbBookStyle = null;

    /** 公司标签 */
    private nc.ui.pub.beans.UILabel ivjlabel12 = null;

    /**
     * Lower bound of the balance range; checkQryObjs and getqryVO parse its text as a UFDouble,
     * and getbalanceRangeUIPanel hides it in detail mode.
     */
    private GLTextField ivjtfBalanceFrom = null;

    private GLTextField ivjtfBalanceTo = null;

    private nc.ui.pub.beans.UILabel ivjUILabel1212 = null;

    /** 余额方向 下拉框 */
    private GlComboBox ivjcbBalanceDirection = null;

    /**
     * Starts hidden; the per-corp and per-org radio handlers only toggle its enabled state, and
     * getqryVO never reads it.
     */
    private nc.ui.pub.beans.UICheckBox ivjcbDisplayUnitAfterQueryItem = null;

    /** 包含下级复选框 */
    private nc.ui.pub.beans.UICheckBox ivjcbIncludeSubUnit = null;

    /**
     * Hidden in initialize, with no selection read anywhere in this class.
     */
    private GlComboBox ivjcbSOB = null;

    /** 合并 单选按钮 */
    private nc.ui.pub.beans.UIRadioButton ivjrbCorpJun = null;

    /** 分别列示 单选按钮 */
    private nc.ui.pub.beans.UIRadioButton ivjrbListPerCorp = null;

    /** 分别列示 单选按钮 */
    private nc.ui.pub.beans.UIRadioButton ivjrbListPerOrg = null;

    /** 使用方 常量 */
    private static final int iAssBalanceUse = 0;

    /**
     * Detail-view value of iUsedByBookStyle; any value other than 0 takes the detail branches,
     * because most tests compare against iAssBalanceUse.
     */
    private static final int iAssDetailUse = 1;

    /**
     * Chooses which report the dialog serves. Defaults to balance use; the lazy getters for the
     * content pane, option panels and QueryObjectListPanel read it once, when they are first
     * built, so a later change does not rebuild them.
     */
    private int iUsedByBookStyle = iAssBalanceUse;

    /**
     * Set to true by fillQryObjs or fillQryObjsForAssDetail when they expand an empty subject row
     * to every related subject; bnOk_ActionPerformed clears it first, and getqryVO passes it on as
     * setIsSubjSelectAll.
     */
    private boolean blnSubjSelectAll = false;

    /* 包含凭证 UIPanel */
    private nc.ui.pub.beans.UIPanel ivjincludeVouchUIPanel = null;

    /* 期间选择器 */
    private YearPeriodDatePane ivjYearPeriodDatePane1 = null;

    /* 单位显示方式 UIPanel */
    private nc.ui.pub.beans.UIPanel ivjmultiUnitDispUIPanel = null;

    /* 余额范围 UIPanel */
    private nc.ui.pub.beans.UIPanel ivjbalanceRangeUIPanel = null;

    /* 查询条件列表面板 */
    private nc.ui.gl.assbalance.QueryObjectListPanel ivjQueryObjectListPanel1 = null;

    /* 显示在哪里 标签 */
    private nc.ui.pub.beans.UILabel ivjlabel121 = null;

    /* 显示在哪里 单选按钮 */
    private nc.ui.pub.beans.UIRadioButton ivjrbCorpPlusQryObjs = null;

    /* 显示在哪里 单选按钮 */
    private nc.ui.pub.beans.UIRadioButton ivjrbQryObjsPlusCorp = null;

    /* 明细排序方式 UIPanel */
    private nc.ui.pub.beans.UIPanel ivjdeatailSortTypeUIPanel = null;

    /* 明细排序方式 lab */
    private nc.ui.pub.beans.UILabel ivjlabel1211 = null;

    /* 明细排序方式 rdButton */
    private nc.ui.pub.beans.UIRadioButton ivjrbFillDate = null;

    /* 明细排序方式 rdButton */
    private nc.ui.pub.beans.UIRadioButton ivjrbVoucherNo = null;

    /**
     * Left-hand panel with a BorderLayout; initialize puts the MyAccountPanel into it.
     */
    private nc.ui.pub.beans.UIPanel ivjuiPTree = null;

    /**
     * Right-hand panel with absolute layout that holds every query control plus the OK and Cancel
     * buttons.
     */
    private nc.ui.pub.beans.UIPanel ivjuiPQry = null;

    /**
     * Read into setShowDayAcc; it sits in the sort panel, which is hidden for balance use.
     */
    private nc.ui.pub.beans.UICheckBox ivjckAddupByDay = null;

    /**
     * Read into setShowYearAcc and saved in vector slot 72.
     */
    private nc.ui.pub.beans.UICheckBox ivjckDspAccumu = null;

    /**
     * Zero-display checkbox for detail use; getqryVO stores the inverse of its state as
     * ShowHasBalanceButZeroOccur when iUsedByBookStyle is not 0.
     */
    private nc.ui.pub.beans.UICheckBox ivjckNoAccurNoDsp = null;

    /**
     * Read into setCombineVoucher and saved in vector slot 73; built by getCkCombineVoucher
     * without the try/catch the other getters use.
     */
    private nc.ui.pub.beans.UICheckBox ckCombineVoucher = null;

    /**
     * Top strip holding the book label, the multi-select book reference and the subject-version
     * chooser; getUIPanel fills it on first use.
     */
    private UIPanel UIPanel = null;

    private UILabel UILabel = null;

    /**
     * Multi-select reference of account books; its selection decides the base book, the corps in
     * the query and whether isSubjSameType runs its checks.
     */
    private UIRefPane UIRefPaneOrgbook = null;

    /**
     * Supplies the subject-version flag, year and period; fillAccSubj and getqryVO read them, and
     * a version change clears chosen values through sVChs_SVChged.
     */
    private SubjVerChooser ivjivjsubjVerChooser = null;

    /**
     * Holds the column-width data that setCondition takes from a saved MyAccountDef; getColms
     * exposes it so the report screen can apply the widths.
     */
    private Object colms = null;

    /**
     * 获得 colms 属性值.
     * 
     * @return colms
     * @see #setColms
     */
    public Object getColms() {
        return colms;
    }

    /**
     * 设置 colms 属性值.
     * 
     * @param colms
     * @see #getColms
     */
    public void setColms(Object colms) {
        this.colms = colms;
    }

    /**
     * Balance report screen whose fixed table and main table supply the column widths saved by
     * getCondition in balance use.
     */
    private BalanceSubjAssUI assUi = null;

    /**
     * Detail report screen that getCondition reads column widths from in detail use; it must be
     * set through setAssDetailUi before getCondition runs in that mode.
     */
    private AssDetailUI assDetailUi = null;

    protected BalanceSubjAssUI getAssUi() {
        return assUi;
    }

    protected void setAssUi(BalanceSubjAssUI newAssUi) {
        assUi = newAssUi;
    }

    /**
     * Routes each action to the matching connEtoC wrapper by comparing the event source with the
     * lazily created controls, and handles subject-version changes from the chooser.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, nc.ui.gl.accbook.SubjectVersionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == QueryDlg.this.getbnOk())
                connEtoC1(e);
            else if (e.getSource() == QueryDlg.this.getbnCancel())
                connEtoC2(e);
            else if (e.getSource() == QueryDlg.this.getrbCorpJun())
                connEtoC6(e);
            else if (e.getSource() == QueryDlg.this.getrbListPerOrg())
                connEtoC3(e);
            else if (e.getSource() == QueryDlg.this.getrbCorpPlusQryObjs())
                connEtoC4(e);
            else if (e.getSource() == QueryDlg.this.getrbQryObjsPlusCorp())
                connEtoC7(e);
            else if (e.getSource() == QueryDlg.this.getrbFillDate())
                connEtoC8(e);
            else if (e.getSource() == QueryDlg.this.getrbVoucherNo())
                connEtoC9(e);
            else if (e.getSource() == QueryDlg.this.getCkIncludeError())
                connEtoC15(e);
            else if (e.getSource() == QueryDlg.this.getckUntallied()) {
                // Both the include-error and untallied checkboxes go to connEtoC15, which keeps
                // the two in step.
                connEtoC15(e);
            } else if (e.getSource() == QueryDlg.this.getrbListPerCorp())
                connEtoC10(e);
        }

        public void subjectVersionChanged(nc.ui.gl.accbook.SubjectVersionEvent e) {
            // Only the chooser owned by this dialog is handled; version events from any other
            // source are ignored.
            if (e.getSource() == QueryDlg.this.getivjsubjVerChooser()) {

                // Committing an open editor in column 1 first means it cannot write its value back
                // over the cell after sVChs_SVChged clears it.
                if (getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1)
                        .getCellEditor() != null)
                    getQueryObjectListPanel1().getQueryObjectList2().getTable().getColumnModel().getColumn(1)
                            .getCellEditor().stopCellEditing();
                // Passes the new version to the query-object list and clears the values already
                // chosen.
                sVChs_SVChged(e);
            }
        }
    }

    /**
     * QueryDlg 构造子注解。
     */
    public QueryDlg() {
        // Builds a balance-use dialog, since iUsedByBookStyle keeps its default of iAssBalanceUse.
        super();
        initialize();
    }

    /**
     * QueryDlg 构造子注解。
     * 
     * @param iUsedBy
     *            int
     */
    public QueryDlg(int iUsedBy) {
        // The style has to be set before initialize, because the lazily built panels read it while
        // the content pane is created.
        super();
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
        // Parented variant that also keeps the default balance use.
        super(parent);
        initialize();
    }

    /**
     * QueryDlg 构造子注解。
     * 
     * @param title
     *            java.lang.String
     */
    public QueryDlg(Container parent, String title) {
        // Only passes to the superclass; initialize is not run, so no controls are built or wired
        // by this constructor.
        super(parent, title);
    }

    /**
     * QueryDlg 构造子注解。
     * 
     * @param owner
     *            java.awt.Frame
     */
    public QueryDlg(Frame owner) {
        // Only passes to the superclass; initialize is not run here.
        super(owner);
    }

    /**
     * QueryDlg 构造子注解。
     * 
     * @param owner
     *            java.awt.Frame
     */
    public QueryDlg(Frame owner, String title) {
        super(owner, title);
    }

    /**
     * 取消按钮
     */
    public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Closes with a cancel result, and getqryVO is not consulted.
        super.closeCancel();
    }

    /**
     * 按确定按钮后的执行。
     */
    public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Commits any cell still being edited, so the values checked and filled below are the ones
        // on screen.
        fireStopEditing();

        // A non-zero result means the selected books cannot be listed separately: 1 for different
        // subject schemes, 2 for different currency systems, 3 for different main or auxiliary
        // currencies.
        int flag = isSubjSameType();
        if (flag != 0) {
            // Each code shows its own localized message, used as both title and text.
            switch (flag) {
            case 1:
                MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000621"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000621"));
                break;
            case 2:
                MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000622"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000622"));
                break;
            case 3:
                MessageDialog.showErrorDlg(this, NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000623"), NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000623"));
                break;
            }
            // Returning without closeOK leaves the dialog open so the user can change the book
            // selection.
            return;
        }

        // Cleared before each attempt, so a subject expansion from an earlier, rejected press does
        // not carry over.
        blnSubjSelectAll = false;
        // Balance use expands "ALL" rows to a single marker, while detail use may expand them to
        // every document of the type; both then fill empty subject rows from fillAccSubj.
        if (iUsedByBookStyle == iAssBalanceUse) {
            if (!fillQryObjs())
                return;
        } else {
            if (!fillQryObjsForAssDetail())
                return;
        }
        // Validation by checkQryObjs is not run here; it happens when getqryVO is called to read
        // the result.
        closeOK();
    }

    /**
     * 切换版本
     */
    public void sVChs_SVChged(SubjectVersionEvent e) {

        // Element 0 is the version year and element 1 the period; a null array tells the list that
        // no version is in force.
        String[] versionInfo = new String[2];
        versionInfo[0] = e.getSubjectVersionYear();
        versionInfo[1] = e.getSubjectVersionPeriod();
        if (e.isEnableSubjectVersion())
            getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(versionInfo);
        else
            getQueryObjectListPanel1().getQueryObjectList2().setVerInfo(null);

        // Walks the rows of QueryObjectList2 and clears the value column of every row that has a
        // type in column 0, so value ranges picked under the previous version must be chosen
        // again.
        int iQryLength = getQueryObjectListPanel1().getQueryObjectList2().getQryObjVOs().length;
        for (int i = 0; i < iQryLength; i++) {
            if (getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0) != null
                    && getQueryObjectListPanel1().getQueryObjectList2().getTable().getValueAt(i, 0).toString().trim()
                            .length() > 0) {
                // The value is cleared both through the table and directly in its model, and
                // updateUI repaints the row.
                getQueryObjectListPanel1().getQueryObjectList2().getTable().setValueAt(null, i, 1);

                getQueryObjectListPanel1().getQueryObjectList2().getTableModel().setValueAt(null, i, 1);
                getQueryObjectListPanel1().getQueryObjectList2().getTable().updateUI();
            }
        }
    }

    /**
     * 检查查询条件的合法性。
     */
    private boolean checkQryObjs(GlQryFormatVO qryFormatVo) {
        // The begin date, as returned by the period-date pane, must not be blank whichever mode is
        // selected.
        if (getYearPeriodDatePane1().getBegindate().toString().trim().equals("")) {
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000185"));
            return false;
        }
        // Scans a fixed ten rows of the query-object table. Column 0 holds the type label, column
        // 1 the chosen values, column 2 the position label and column 4 a flag read as text.
        int iKmAmount = 0; // 会计科目行数
        for (int i = 0; i < 10; i++) {
            if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                    && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                            .toString().trim().equals("")) {
                // Marks the subject row, whose label is the one setQueryDlg assigns to objects of
                // type 会计科目. A subject row whose value renders as "null" is rejected at once.
                if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                        .equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
                    if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) != null
                            && getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel()
                                    .getValueAt(i, 1).toString().toLowerCase().equals("null")) {
                        MessageDialog.showErrorDlg(this, NCLangRes.getInstance()
                                .getStrByID("20023030", "UPP20023030-000164"), NCLangRes.getInstance().getStrByID(
                                "20023030", "UPP20023030-000186"));
                        return false;
                    }
                    // Counts subject rows; exactly one is required below.
                    iKmAmount++;
                } else if ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null
                        || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1)
                                .equals("ALL") || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable()
                        .getModel().getValueAt(i, 1).equals(""))
                        && getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 4)
                                .toString().equals("true")) {
                    // Reached for a row other than the subject row whose value is null, empty or
                    // "ALL" while its column 4 renders as "true".
                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000164"), NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000187"));
                    return false;
                }
            }
        }

        // 会计科目必须有且只有一行
        if (iKmAmount == 0) {
            // No subject row at all, for example when only auxiliary types were picked.
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000188"));
            return false;
        } else if (iKmAmount > 1) {
            // Two or more subject rows; for instance, rows 0 and 3 both labelled as subjects give
            // iKmAmount 2 and fail here.
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000189"));
            return false;
        }

        // From here on the checks work on the GLQueryObj rows of the table model instead of the
        // displayed cells.
        GLQueryObj[] aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
        boolean blnIsChild = false;
        boolean blnAssIsChild = false;
        String sCorpTmp = null;
        // The corp of the base book is needed to look up sub-documents of auxiliary values below.
        sCorpTmp = getPk_corp(getStrBaseOrg());

        // 判断是否含有表体科目
        boolean blnSubjAccIsInBody = false;
        // Records whether a subject row and an auxiliary row sit in the body, how many body rows
        // there are, and whether selected values contain parent and child pairs.
        boolean blnAssIsInBody = false;
        // Counts rows that are not header elements; the parent-child checks below allow exactly
        // one.
        int iBodyItemCount = 0;
        // Once both a subject and an auxiliary parent-child pair have been found, the remaining
        // rows are skipped; empty rows are always skipped.
        for (int i = 0; i < aQryObjs.length; i++) {
            if ((blnIsChild && blnAssIsChild) || aQryObjs[i].getType() == null || aQryObjs[i].getType().equals(""))
                continue;
            // Header-element rows play no part in the body count or in the parent-child detection.
            if (aQryObjs[i].getHeadEle())
                continue;
            // Here the type is compared with the literal 会计科目, while the cell checks above use the
            // localized label.
            if (aQryObjs[i].getType().equals("会计科目")) {
                if (!aQryObjs[i].getHeadEle()) {
                    blnSubjAccIsInBody = true;
                    iBodyItemCount++;
                }
                // Flags a parent and child subject pair by code prefix. With selected codes "1001"
                // and "100101", j=1 and k=0 give "100101".startsWith("1001"), so blnIsChild
                // becomes true; the break leaves only the inner loop.
                for (int j = 0; ((AssVO[]) aQryObjs[i].getValueRange()) != null
                        && j < ((AssVO[]) aQryObjs[i].getValueRange()).length; j++) {
                    for (int k = 0; k < ((AssVO[]) aQryObjs[i].getValueRange()).length; k++) {
                        // The j != k test stops a code from matching itself, since every code
                        // starts with itself.
                        if (j != k
                                && aQryObjs[i].getValueRange()[j].getCheckvaluecode().startsWith(
                                        aQryObjs[i].getValueRange()[k].getCheckvaluecode())) {
                            blnIsChild = true;
                            break;
                        }
                    }
                }
            } else {
                if (!aQryObjs[i].getHeadEle()) {
                    iBodyItemCount++;
                    blnAssIsInBody = true;
                }
                for (int j = 0; ((AssVO[]) aQryObjs[i].getValueRange()) != null
                        && j < ((AssVO[]) aQryObjs[i].getValueRange()).length; j++) {
                    // Only rows that ask to include sub-levels are checked for auxiliary
                    // parent-child pairs.
                    if (aQryObjs[i].getIncludeSub()) {
                        try {
                            // Fetches the sub-documents of one selected value; if any of them has
                            // the same pk as another selected value, that value is a descendant
                            // and blnAssIsChild is set.
                            AssVO[] assVos = CBalanceAssTool.getSubDocsTackle(
                                    ((AssVO[]) aQryObjs[i].getValueRange())[j], sCorpTmp);
                            for (int f = 0; f < assVos.length; f++) {
                                for (int k = 0; k < ((AssVO[]) aQryObjs[i].getValueRange()).length; k++) {
                                    if (assVos[f].getPk_Checkvalue().equals(
                                            aQryObjs[i].getValueRange()[k].getPk_Checkvalue())) {
                                        blnAssIsChild = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failed lookup is only logged, so validation goes on as if that
                            // value had no sub-documents.
                            handleException(e);
                        }
                    }
                }
            }
        }

        // 取查询的起止年度
        String tempyear = null;
        // Holds the begin and end years, read directly in period mode or derived from the dates in
        // date mode.
        String tempendyear = null;

        // 从YearPeriodDatePane 控件中得到年度和区间
        if (getYearPeriodDatePane1().getSelectionState() == 0) {
            // Selection state 0 is period mode, which getqryVO also maps to
            // setQueryByPeriod(true).
            tempyear = getYearPeriodDatePane1().getBeginyear().toString().trim();
            tempendyear = getYearPeriodDatePane1().getEndyear().toString().trim();
        } else {
            // In date mode each date is mapped to its accounting period through GLPeriodDataCatch,
            // always using the first selected book.
            UFDate date1 = getYearPeriodDatePane1().getBegindate();
            UFDate date2 = getYearPeriodDatePane1().getEnddate();
            GlPeriodVO period1 = null;
            GlPeriodVO period2 = null;
            try {
                // The first selected book is used for both lookups, even when several books are
                // chosen.
                period1 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(getUIRefPaneOrgbook().getRefPKs()[0],
                        date1);
                period2 = GLPeriodDataCatch.getInstance().getGLperiodVOByDate(getUIRefPaneOrgbook().getRefPKs()[0],
                        date2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A date that maps to no period gets the same message as a blank begin date, and the
            // query is refused.
            if (period1 == null || period2 == null) {
                MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000185"));
                return false;
            }
            // Only the years of the two periods are used, for the cross-year test below.
            tempyear = period1.getYear();
            tempendyear = period2.getYear();
        }

        // Parent and child subjects together are allowed only for balance use, with the subject
        // row as the single body row, without "query objects before corp" placement over several
        // books, and within one year.
        if (blnIsChild) {
            // If any of these conditions holds, the query is refused.
            if (iUsedByBookStyle == iAssDetailUse || !blnSubjAccIsInBody || iBodyItemCount != 1
                    || (getrbQryObjsPlusCorp().isSelected() && getUIRefPaneOrgbook().getRefPKs().length > 1)
                    || (iUsedByBookStyle == iAssBalanceUse && !tempyear.equals(tempendyear))) {
                MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000190"));
                return false;
            } else {
                // Tells the query side that the subject range holds parent and child codes.
                qryFormatVo.setIsSubjAccIncldFatherSon(true);
            }
        } else {
            // Reset explicitly, so no earlier value of the flag carries over.
            qryFormatVo.setIsSubjAccIncldFatherSon(false);
        }

        // The same rules apply to auxiliary parent-child values, with the auxiliary row as the
        // single body row.
        if (blnAssIsChild) {
            // The cross-year test here compares the pane's begin and end years directly, not the
            // years derived from dates above.
            if (iUsedByBookStyle == iAssDetailUse || !blnAssIsInBody || iBodyItemCount != 1
                    || (getrbQryObjsPlusCorp().isSelected() && getUIRefPaneOrgbook().getRefPKs().length > 1)
                    || (iUsedByBookStyle == iAssBalanceUse && !getYearPeriodDatePane1().getBeginyear().toString()
                            .trim().equals(getYearPeriodDatePane1().getEndyear().toString().trim()))) {
                MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000191"));
                return false;
            } else {
                // The flag is only ever set to true; when blnAssIsChild is false it is left as the
                // format VO already has it.
                qryFormatVo.setIsAssIncldFatherSon(true);
            }
        }

        // 判断辅助项是否为2维以上
        int iAssHasOrNot = 0;
        // Counts every row with a type in column 0, the subject row included.
        for (int i = 0; i < 10; i++) {
            if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                    && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                            .toString().equals(""))
                iAssHasOrNot++;
        }

        // 表头多选校验，科目辅助余额表特殊（通过表体多选情况下，可不判断二维辅助以上的情况）
        if (iUsedByBookStyle == iAssBalanceUse) {
            // For balance use, a query with two or more rows must have at least one row whose
            // column 2 matches resource UPP20023030-000192.
            boolean blnHaveTableBodyItem = false;
            // Stops at the first matching row; only its presence matters.
            for (int i = 0; i < 10; i++) {
                if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                        && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                                .toString().equals("")
                        && getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2)
                                .toString().equals(
                                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000192"))) {
                    blnHaveTableBodyItem = true;
                    break;
                }
            }
            // Together with the test below, balance use always needs such a row: three filled rows
            // without it fail here, and a single filled row fails the next test.
            if (!blnHaveTableBodyItem && iAssHasOrNot >= 2) {
                MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                        NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000193"));
                return false;
            }
        }

        // Every query needs at least two filled rows, so a subject row alone is refused.
        if (iAssHasOrNot < 2) {
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000194"));
            return false;
        }

        // 余额范围须不为负，且开始值不大于结束值
        if (!(new UFDouble(gettfBalanceFrom().getText()).compareTo(new UFDouble(gettfBalanceTo().getText())) <= 0)
                || (new UFDouble(gettfBalanceFrom().getText()).doubleValue() < 0)
                || (new UFDouble(gettfBalanceTo().getText()).doubleValue() < 0)) {
            // The range must run upward and both ends must be non-negative; from "100" to "50"
            // gives compareTo > 0 and is refused.
            MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"),
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000195"));
            return false;
        }

        // 科目明细账按期间查询时不能跨年
        if (getYearPeriodDatePane1().getSelectionState() == 0) {
            // Period mode only: begin and end years differ.
            if (!getYearPeriodDatePane1().getBeginyear().equals(getYearPeriodDatePane1().getEndyear())) {
                // Only detail use refuses a cross-year period range; balance use lets it through
                // unless the parent-child rules above apply.
                if (iUsedByBookStyle == iAssDetailUse) {
                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000164"), NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000196"));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * connEtoC1: (JButtonbnOk.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.bnOk_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        // Each connEtoC wrapper calls one handler and passes any Throwable to handleException, so
        // a failing handler is logged instead of reaching the event thread.
        try {
            bnOk_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC10: (rbListPerCorp.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbListPerCorp_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC10(java.awt.event.ActionEvent arg1) {
        // Sends the per-corp radio button to rbListPerCorp_ActionPerformed.
        try {
            rbListPerCorp_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (JButtonbnCancel.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.bnCancel_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            bnCancel_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3: (rbListPerOrg.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbListPerOrg_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC3(java.awt.event.ActionEvent arg1) {
        try {
            rbListPerOrg_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4: (JRadioButtonrbCorpPlusQryObjs.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbCorpPlusQryObjs_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC4(java.awt.event.ActionEvent arg1) {
        try {
            rbCorpPlusQryObjs_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC6: (JRadioButtonrbCorpJun.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbCorpJun_ActionPerformed1(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC6(java.awt.event.ActionEvent arg1) {
        // Sends the combine radio button to rbCorpJun_ActionPerformed1, which also disables the
        // placement radios.
        try {
            rbCorpJun_ActionPerformed1(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC7: (rbQryObjsPlusCorp.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbQryObjsPlusCorp_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC7(java.awt.event.ActionEvent arg1) {
        try {
            rbQryObjsPlusCorp_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC8: (rbFillDate.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbFillDate_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC8(java.awt.event.ActionEvent arg1) {
        try {
            rbFillDate_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC9: (rbVoucherNo.action.actionPerformed(java.awt.event.ActionEvent) --> QueryDlg.rbVoucherNo_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC9(java.awt.event.ActionEvent arg1) {
        try {
            rbVoucherNo_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * 联动“未记账”与“包含错误”复选框：未选未记账时不能包含错误单据。
     */
    private void connEtoC15(java.awt.event.ActionEvent arg1) {
        // Keeps include-error dependent on untallied: ticking untallied also ticks include-error,
        // unticking clears it, and ticking include-error while untallied is off turns it straight
        // back off.
        try {
            // Source equality picks the untallied box, whose new state is copied to include-error.
            if (arg1.getSource().equals(getckUntallied())) {
                if (getckUntallied().isSelected() == false) {
                    getCkIncludeError().setSelected(false);
                } else {
                    getCkIncludeError().setSelected(true);
                }
            }
            // A click on include-error is undone whenever untallied is not ticked.
            if (arg1.getSource().equals(getCkIncludeError()) && getckUntallied().isSelected() == false) {
                getCkIncludeError().setSelected(false);
            }
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * 把保存的条件向量还原为查询VO。
     * 
     * @param vec
     *            java.util.Vector
     */
    private GlQueryVO convertVecToQueryVo(Vector vec) {
        // Rebuilds a query from the Vector written by getVector, reading each slot by its index.
        GlQueryVO qryVO = new GlQueryVO();
        GlQryFormatVO qryFormatVo = new GlQryFormatVO();
        // 构建空的查询对象数组
        GLQueryObj[] EmptyObjs = new GLQueryObj[10];
        for (int i = 0; i < 10; i++)
            EmptyObjs[i] = new GLQueryObj();
        // Only the slots present are read, so a shorter vector leaves later fields at their
        // defaults, and indexes beyond 78 match no case.
        for (int i = 0; i < vec.size(); i++) {
            // Each slot is converted in its own try, so a bad cast or parse only leaves that one
            // field unset while the others load.
            try {
                switch (i) {
                // Slots 0 to 19 carry the books, period and date range, voucher options, currency
                // and display settings, in the order getVector writes them.
                case 0:
                    qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
                    break;
                case 1:
                    // Boolean slots compare with Boolean true; a null slot raises an exception
                    // that the per-slot catch absorbs.
                    qryVO.setQueryByPeriod(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 2:
                    qryVO.setYear(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 3:
                    qryVO.setEndYear(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 4:
                    qryVO.setPeriod(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 5:
                    qryVO.setEndPeriod(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 6:
                    // Dates are stored as UFDate objects and rebuilt from their text form.
                    qryVO.setDate(new UFDate(vec.elementAt(i) == null ? null : vec.elementAt(i).toString()));
                    break;
                case 7:
                    qryVO.setEndDate(new UFDate(vec.elementAt(i) == null ? null : vec.elementAt(i).toString()));
                    break;
                case 8:
                    qryVO.setIncludeUnTallyed(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 9:
                    qryVO.setIncludeRealtimeVoucher(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 10:
                    qryVO.setCurrTypeName(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 11:
                    qryFormatVo.setMultiCorpCombine(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 12:
                    // Any non-zero stored placement becomes 1; 0 stays 0, matching how getqryVO
                    // encodes rbQryObjsPlusCorp.
                    qryFormatVo.setCorpDispLocation(((Integer) vec.elementAt(i)).compareTo(new Integer(0)) == 0 ? 0
                            : 1);
                    break;
                case 13:

                    // Maps 0, 1 and 2 to themselves and every other value to 3, the four
                    // balance-direction choices.
                    qryFormatVo.setBalanceOrient(((Integer) vec.elementAt(i)).compareTo(new Integer(0)) == 0 ? 0
                            : (((Integer) vec.elementAt(i)).compareTo(new Integer(1)) == 0 ? 1
                                    : (((Integer) vec.elementAt(i)).compareTo(new Integer(2)) == 0 ? 2 : 3)));
                    break;
                case 14:
                    qryFormatVo.setSortType(((Integer) vec.elementAt(i)).compareTo(new Integer(0)) == 0 ? 0 : 1);
                    break;
                case 15:
                    // Range bounds are saved as text and parsed back into UFDouble.
                    qryFormatVo.setBalanceRangeFrom((new UFDouble(vec.elementAt(i) == null ? null : vec.elementAt(i)
                            .toString())));
                    break;
                case 16:
                    qryFormatVo.setBalanceRangeTo((new UFDouble(vec.elementAt(i) == null ? null : vec.elementAt(i)
                            .toString())));
                    break;
                case 17:
                    qryFormatVo.setIsCorpSubjDspBase(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 18:
                    qryFormatVo.setIsQryByCorpAss(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 19:
                    qryVO.setLocalFrac(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 20:
                    // Slots 20 to 69 hold the ten query objects, five slots each in the order
                    // type, value range, head element, include-sub, acc element; row r starts at
                    // 20 + 5r, so row 3 uses slots 35 to 39.
                    EmptyObjs[0].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 21:
                    EmptyObjs[0].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 22:
                    EmptyObjs[0].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 23:
                    EmptyObjs[0].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 24:
                    EmptyObjs[0].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 25:
                    EmptyObjs[1].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 26:
                    EmptyObjs[1].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 27:
                    EmptyObjs[1].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 28:
                    EmptyObjs[1].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 29:
                    EmptyObjs[1].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 30:
                    EmptyObjs[2].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 31:
                    EmptyObjs[2].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 32:
                    EmptyObjs[2].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 33:
                    EmptyObjs[2].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 34:
                    EmptyObjs[2].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 35:
                    EmptyObjs[3].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 36:
                    EmptyObjs[3].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 37:
                    EmptyObjs[3].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 38:
                    EmptyObjs[3].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 39:
                    EmptyObjs[3].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 40:
                    EmptyObjs[4].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 41:
                    EmptyObjs[4].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 42:
                    EmptyObjs[4].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 43:
                    EmptyObjs[4].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 44:
                    EmptyObjs[4].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 45:
                    EmptyObjs[5].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 46:
                    EmptyObjs[5].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 47:
                    EmptyObjs[5].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 48:
                    EmptyObjs[5].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 49:
                    EmptyObjs[5].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 50:
                    EmptyObjs[6].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 51:
                    EmptyObjs[6].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 52:
                    EmptyObjs[6].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 53:
                    EmptyObjs[6].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 54:
                    EmptyObjs[6].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 55:
                    EmptyObjs[7].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 56:
                    EmptyObjs[7].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 57:
                    EmptyObjs[7].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 58:
                    EmptyObjs[7].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 59:
                    EmptyObjs[7].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 60:
                    EmptyObjs[8].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 61:
                    EmptyObjs[8].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 62:
                    EmptyObjs[8].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 63:
                    EmptyObjs[8].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 64:
                    EmptyObjs[8].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 65:
                    EmptyObjs[9].setType(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 66:
                    EmptyObjs[9].setValueRange((AssVO[]) vec.elementAt(i));
                    break;
                case 67:
                    EmptyObjs[9].setHeadEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 68:
                    EmptyObjs[9].setIncludeSub(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 69:
                    EmptyObjs[9].setAccEle(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 70:
                    // Slots 70 to 78 follow the object rows; slot 70 is the day-total flag.
                    qryFormatVo.setShowDayAcc(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 71:
                    // For balance use slot 71 holds the zero-amount checkbox state rather than
                    // ShowHasBalanceButZeroOccur itself, because getVector inverts it; setQueryDlg
                    // reads it back to match.
                    qryFormatVo.setShowHasBalanceButZeroOccur(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 72:
                    qryFormatVo.setShowYearAcc(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 73:
                    qryFormatVo.setCombineVoucher(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 74:
                    // Slots 74 to 76 carry the subject-version flag, year and period.
                    qryVO.setUseSubjVersion(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 75:
                    qryVO.setSubjVersionYear(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 76:
                    qryVO.setSubjVerisonPeriod(vec.elementAt(i) == null ? null : vec.elementAt(i).toString());
                    break;
                case 77:
                    qryVO.setIncludeError(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                case 78:
                    qryFormatVo.setDespMulCorp(((Boolean) vec.elementAt(i)).equals(new Boolean(true)));
                    break;
                }
            } catch (Exception e) {
                // A slot that fails to convert is printed and skipped.
                e.printStackTrace();
            }
        }
        // All ten rows are always handed over, including empty ones, so setQueryDlg can place them
        // at their positions.
        qryFormatVo.setQryObjs(EmptyObjs);
        qryVO.setFormatVO(qryFormatVo);
        return qryVO;
    }

    /**
     * 对话框关闭事件，不做处理。
     * 
     * @param event
     *            nc.ui.pub.beans.UIDialogEvent
     */
    public void dialogClosed(UIDialogEvent event) {
    }

    /**
     * 取与所选辅助项相关的全部会计科目。
     * 
     * @return AssVO[] 会计科目值，无科目时为 null
     * @param isTableHead
     *            boolean
     */
    private AssVO[] fillAccSubj(boolean isTableHead) {
        // Collects the checktype pk of every auxiliary row, asks ISubjassQry which subjects of the
        // base book carry those types, and returns them as AssVO values; null means none were
        // found or the call failed.
        GLQueryObj[] aQryObjs = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
        AssVO[] assVOs = null; // 会计科目的辅助项

        // 构造辅助项类型主键向量
        Vector<String> vAssTemp = new Vector<String>();
        // Empty rows and the subject row itself are skipped, so only auxiliary types drive the
        // lookup.
        for (int i = 0; i < aQryObjs.length; i++) {
            if (aQryObjs[i].getType() == null || aQryObjs[i].getType().equals(""))
                continue;
            // Compared with the literal 会计科目 type, not the localized label.
            if (aQryObjs[i].getType().equals("会计科目"))
                continue;

            // Reads element 0 of each auxiliary row's range, so every auxiliary row needs a filled
            // range; the first pass of fillQryObjs provides one before the subject rows are
            // processed.
            vAssTemp.addElement(((AssVO[]) aQryObjs[i].getValueRange())[0].getPk_Checktype());
        }

        // 构造辅助项类型主键数组
        String[] pk_bdinfos = new String[vAssTemp.size()];
        // For example, two auxiliary rows yield an array of two checktype pks, in row order.
        vAssTemp.copyInto(pk_bdinfos);

        try {
            String[] strOrgbookTemp = { getStrBaseOrg() };
            // The service is looked up through NCLocator on every call.
            ISubjassQry subjQuery = (ISubjassQry) nc.bs.framework.common.NCLocator.getInstance().lookup(
                    ISubjassQry.class.getName());
            SubjassVO[] subj = null;

            // With versions disabled the lookup uses the current subjects; otherwise it uses the
            // year and period chosen in the version chooser.
            if (!getivjsubjVerChooser().isEnableSubjVer())
                subj = subjQuery.querySubjassVos(pk_bdinfos, strOrgbookTemp[0], null);
            else
                subj = subjQuery.querySubjassVos(pk_bdinfos, strOrgbookTemp[0], null, getivjsubjVerChooser()
                        .getSubjVerYear(), getivjsubjVerChooser().getSubjVerPeriod());
            // A subject becomes an AssVO whose code, name and pk come from the subject code, name
            // and accsubj pk.
            if (subj.length > 0) {
                AssVO assvoTemp;
                Vector<AssVO> vSubjAccs = new Vector<AssVO>();
                for (int j = 0; j < subj.length; j++) {
                    assvoTemp = new AssVO();
                    assvoTemp.setCheckvaluecode(subj[j].getSubjcode());
                    assvoTemp.setCheckvaluename(subj[j].getSubjName());
                    assvoTemp.setPk_Checkvalue(subj[j].getPk_accsubj());
                    vSubjAccs.addElement(assvoTemp);
                }
                assVOs = new AssVO[vSubjAccs.size()];
                vSubjAccs.copyInto(assVOs);
            }
        } catch (Exception e) {
            // A failed lookup is printed and null is returned, which the callers report as an
            // error.
            e.printStackTrace();
        }

        // Null whenever the service returned no subjects.
        return assVOs;
    }

    /**
     * 填充查询条件中的查询对象。
     */
    private boolean fillQryObjs() {
        // Turns placeholder values in the ten rows into explicit AssVO ranges before closing, then
        // fills an empty subject row with every related subject; returns false after an error
        // message when no subject can be found.
        BdinfoVO aBdInfoVo = null;
        AssVO[] assVOs = null;
        // Writes go straight to the table model so that later reads of the query objects see the
        // filled ranges.
        AbstractTableModel model = (AbstractTableModel) getQueryObjectListPanel1().getIvjQueryObjectList1().getTable()
                .getModel();

        // 为“全部”选项填充范围
        for (int i = 0; i < 10; i++) {
            // Reset for each row, so a lookup for one row never leaks into the next.
            aBdInfoVo = null;
            // Rows with a type and a null, empty or "ALL" value get a single "ALL" marker in this
            // pass.
            if (model.getValueAt(i, 0) != null
                    && !model.getValueAt(i, 0).equals("")
                    && (model.getValueAt(i, 1) == null || model.getValueAt(i, 1).equals("") || model.getValueAt(i, 1)
                            .equals("ALL"))) {
                // Matches the display name in column 0 against the names of the reference data; a
                // name without a match leaves bdinfoName empty.
                nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
                String bdinfoDipName = model.getValueAt(i, 0).toString();
                String bdinfoName = "";
                // The first match wins.
                for (int j = 0; j < refData1.length; j++) {
                    if (bdinfoDipName.equals(refData1[j].getBdname())) {
                        bdinfoName = refData1[j].getBdname();
                        break;
                    }
                }
                // The subject row is left for the second pass, and unmatched names are skipped
                // entirely.
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))
                        || bdinfoName.equals(""))
                    continue;
                // Looks up the base-data definition by name to obtain its checktype pk.
                aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                assVOs = new AssVO[1];
                AssVO assvoTemp = new AssVO();
                assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                assvoTemp.setPk_Checkvalue(null);
                assvoTemp.setCheckvaluecode(null);
                // The marker has a null value pk and the name "ALL", meaning no restriction on
                // values of this type.
                assvoTemp.setCheckvaluename("ALL");
                assVOs[0] = assvoTemp;
                // The value column now holds an AssVO array instead of text.
                model.setValueAt(assVOs, i, 1);
            } else if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("")
                    && model.getValueAt(i, 1).toString().toLowerCase().equals("null")) {
                // Rows whose value renders as "null" take their type from the row's query object,
                // not from the display label.
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i].getType();
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")))
                    continue;
                aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                assVOs = new AssVO[1];
                AssVO assvoTemp = new AssVO();
                assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                // An empty-string value pk, unlike the null pk of the "ALL" marker, is used for
                // rows whose value renders as "null".
                assvoTemp.setPk_Checkvalue("");
                assvoTemp.setCheckvaluecode(null);
                assvoTemp.setCheckvaluename(null);
                assVOs[0] = assvoTemp;
                model.setValueAt(assVOs, i, 1);
            }
        }

        // 为会计科目填充范围
        for (int i = 0; i < 10; i++) {
            // Second pass: rows whose value is still null or empty after the first pass.
            if (model.getValueAt(i, 0) != null && !model.getValueAt(i, 0).equals("")
                    && (model.getValueAt(i, 1) == null || model.getValueAt(i, 1).equals(""))) {
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel()
                        .getValueAt(i, 0).toString();
                // Only the subject row is filled here; other still-empty rows reach the null check
                // below.
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
                    // Both branches call fillAccSubj; they differ only in the flag passed, chosen
                    // by whether column 2 matches resource UPP20023030-000197.
                    if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2)
                            .equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197")))
                        assVOs = fillAccSubj(true);
                    else
                        assVOs = fillAccSubj(false);
                    model.setValueAt(assVOs, i, 1);

                    // Marks that the subject range was chosen automatically rather than by the
                    // user.
                    blnSubjSelectAll = true; // 科目全选
                }
                // No related subject was found, so the dialog stays open with an error.
                if (assVOs == null) {
                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000164"), NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000198"));
                    return false;
                }
            }
        }
        // Every row has a concrete range, or is one the first pass skipped.
        return true;
    }

    /**
     * 同步编辑器状态
     */
    private void fireStopEditing() {
        // Commits the editors of columns 0 to 4 in all ten rows of QueryObjectList1, so text typed
        // but not confirmed reaches the model before it is read or replaced.
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 10; i++) {
                // getCellEditor(i, j) returns the editor for that cell, and stopCellEditing pushes
                // its value into the model.
                getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getCellEditor(i, j).stopCellEditing();
            }
        }
    }

    /**
     * 返回 balanceRangeUIPanel 属性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getbalanceRangeUIPanel() {
        // The lazy getters build a component once and return the same instance afterwards; any
        // error while building is only logged, which may leave a partly set up component.
        if (ivjbalanceRangeUIPanel == null) {
            try {
                ivjbalanceRangeUIPanel = new nc.ui.pub.beans.UIPanel();
                ivjbalanceRangeUIPanel.setName("balanceRangeUIPanel");
                ivjbalanceRangeUIPanel.setLayout(null);
                ivjbalanceRangeUIPanel.setBounds(9, 209, 326, 27);
                getbalanceRangeUIPanel().add(getlabel11(), getlabel11().getName());
                getbalanceRangeUIPanel().add(getcbBalanceDirection(), getcbBalanceDirection().getName());
                getbalanceRangeUIPanel().add(gettfBalanceFrom(), gettfBalanceFrom().getName());
                getbalanceRangeUIPanel().add(getUILabel1211(), getUILabel1211().getName());
                getbalanceRangeUIPanel().add(gettfBalanceTo(), gettfBalanceTo().getName());
                // Detail use narrows the panel, relabels it and hides both range fields and the
                // separator, leaving only the direction box.
                if (iUsedByBookStyle == iAssDetailUse) {
                    ivjbalanceRangeUIPanel.setBounds(9, 209, 200, 27);
                    getlabel11().setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000199"));
                    gettfBalanceFrom().setVisible(false);
                    getUILabel1211().setVisible(false);
                    gettfBalanceTo().setVisible(false);
                }
            } catch (java.lang.Throwable ivjExc) {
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
    private nc.ui.pub.beans.UIButton getbnCancel() {
        if (ivjbnCancel == null) {
            try {
                ivjbnCancel = new nc.ui.pub.beans.UIButton();
                ivjbnCancel.setName("bnCancel");
                ivjbnCancel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000066"));
                ivjbnCancel.setBounds(354, 339, 71, 22);
            } catch (java.lang.Throwable ivjExc) {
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
    private nc.ui.pub.beans.UIButton getbnOk() {
        if (ivjbnOk == null) {
            try {
                ivjbnOk = new nc.ui.pub.beans.UIButton();
                ivjbnOk.setName("bnOk");
                ivjbnOk.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000054"));
                ivjbnOk.setBounds(239, 339, 71, 22);
            } catch (java.lang.Throwable ivjExc) {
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
    private GlComboBox getcbBalanceDirection() {
        if (ivjcbBalanceDirection == null) {
            try {
                ivjcbBalanceDirection = new GlComboBox();
                ivjcbBalanceDirection.setName("cbBalanceDirection");
                ivjcbBalanceDirection.setBounds(70, 6, 80, 20);
                // The four items are told apart by their localized text, in the order getqryVO and
                // setQueryDlg map to direction codes 0 to 3.
                ivjcbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018"));
                ivjcbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025"));
                ivjcbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026"));
                ivjcbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201"));
            } catch (java.lang.Throwable ivjExc) {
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
    private GlComboBox getcbBookStyle() {
        if (ivjcbBookStyle == null) {
            try {
                ivjcbBookStyle = new GlComboBox();
                ivjcbBookStyle.setName("cbBookStyle");
                ivjcbBookStyle.setBounds(471, 666, 129, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbBookStyle;
    }

    /**
     * 返回 cbCurrtype 特性值。
     * 
     * @return nc.ui.glcom.control.GlComboBox
     */
    private GlComboBox getcbCurrtype() {
        if (ivjcbCurrtype == null) {
            try {
                ivjcbCurrtype = new GlComboBox();
                ivjcbCurrtype.setName("cbCurrtype");
                ivjcbCurrtype.setBounds(347, 1, 81, 22);
            } catch (java.lang.Throwable ivjExc) {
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
    private nc.ui.pub.beans.UICheckBox getcbDisplayUnitAfterQueryItem() {
        if (ivjcbDisplayUnitAfterQueryItem == null) {
            try {
                ivjcbDisplayUnitAfterQueryItem = new nc.ui.pub.beans.UICheckBox();
                ivjcbDisplayUnitAfterQueryItem.setName("cbDisplayUnitAfterQueryItem");
                ivjcbDisplayUnitAfterQueryItem.setSelected(false);
                ivjcbDisplayUnitAfterQueryItem.setText(NCLangRes.getInstance().getStrByID("20023030",
                        "UPP20023030-000203"));
                ivjcbDisplayUnitAfterQueryItem.setBounds(510, 602, 174, 22);
                ivjcbDisplayUnitAfterQueryItem.setTranslate(true);
                // Starts hidden; only its enabled state changes later.
                ivjcbDisplayUnitAfterQueryItem.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbDisplayUnitAfterQueryItem;
    }

    /**
     * 返回 cbIncludeSubUnit 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getcbIncludeSubUnit() {
        if (ivjcbIncludeSubUnit == null) {
            try {
                ivjcbIncludeSubUnit = new nc.ui.pub.beans.UICheckBox();
                ivjcbIncludeSubUnit.setName("cbIncludeSubUnit");
                ivjcbIncludeSubUnit.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000205"));
                ivjcbIncludeSubUnit.setBounds(704, 692, 129, 22);

                ivjcbIncludeSubUnit.setVisible(true);

                // Its final state is hidden; the two visibility calls leave it invisible.
                ivjcbIncludeSubUnit.setVisible(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbIncludeSubUnit;
    }

    /**
     * 返回 cbSOB 特性值。
     * 
     * @return nc.ui.glcom.control.GlComboBox
     */
    private GlComboBox getcbSOB() {
        if (ivjcbSOB == null) {
            try {
                ivjcbSOB = new GlComboBox();
                ivjcbSOB.setName("cbSOB");
                ivjcbSOB.setBounds(387, 639, 280, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbSOB;
    }

    /**
     * 返回 ckAddupByDay 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckAddupByDay() {
        if (ivjckAddupByDay == null) {
            try {
                ivjckAddupByDay = new nc.ui.pub.beans.UICheckBox();
                ivjckAddupByDay.setName("ckAddupByDay");
                ivjckAddupByDay.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000207"));
                ivjckAddupByDay.setBounds(2, 19, 84, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckAddupByDay;
    }

    /**
     * 返回 ckDspAccumu 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckDspAccumu() {
        if (ivjckDspAccumu == null) {
            try {
                ivjckDspAccumu = new nc.ui.pub.beans.UICheckBox();
                ivjckDspAccumu.setName("ckDspAccumu");
                ivjckDspAccumu.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000208"));
                ivjckDspAccumu.setBounds(313, 19, 140, 16);
                ivjckDspAccumu.setPreferredSize(new java.awt.Dimension(140, 16));
                ivjckDspAccumu.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckDspAccumu;
    }

    /**
     * 返回 ckNoAccurNoDsp 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckNoAccurNoDsp() {
        if (ivjckNoAccurNoDsp == null) {
            try {
                ivjckNoAccurNoDsp = new nc.ui.pub.beans.UICheckBox();
                ivjckNoAccurNoDsp.setName("ckNoAccurNoDsp");
                ivjckNoAccurNoDsp.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000209"));
                ivjckNoAccurNoDsp.setBounds(92, 19, 104, 16);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckNoAccurNoDsp;
    }

    /**
     * 返回 ckRealTimeVoucher 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckRealTimeVoucher() {
        if (ivjckRealTimeVoucher == null) {
            try {
                ivjckRealTimeVoucher = new nc.ui.pub.beans.UICheckBox();
                ivjckRealTimeVoucher.setName("ckRealTimeVoucher");
                ivjckRealTimeVoucher.setBounds(new java.awt.Rectangle(154, 1, 80, 22));
                ivjckRealTimeVoucher.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000210"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckRealTimeVoucher;
    }

    /**
     * 返回 ckShowZeroAmount 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckShowZeroAmount() {
        // Zero-amount checkbox for balance use; getuiPQry adds it only in that mode, and getqryVO
        // stores the inverse of its state as ShowHasBalanceButZeroOccur.
        if (ivjckNotShowZeroOccur == null) {
            try {
                ivjckNotShowZeroOccur = new nc.ui.pub.beans.UICheckBox();
                ivjckNotShowZeroOccur.setName("ckShowZeroAmount");
                // Uses the same text resource as ckNoAccurNoDsp, the detail-mode counterpart.
                ivjckNotShowZeroOccur.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000209"));
                ivjckNotShowZeroOccur.setVisible(true);
                ivjckNotShowZeroOccur.setBounds(11, 259, 120, 18);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckNotShowZeroOccur;
    }

    /**
     * 返回 ckIncludeError 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getCkIncludeError() {
        if (ivjckIncludeError == null) {
            try {
                ivjckIncludeError = new nc.ui.pub.beans.UICheckBox();
                ivjckIncludeError.setName("ckIncludeError");
                // The label is built by joining two resource strings.
                ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164")
                        + NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333"));
                ivjckIncludeError.setBounds(new java.awt.Rectangle(238, 1, 73, 22));
                ivjckIncludeError.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIncludeError;
    }

    /**
     * 返回 ckUntallied 特性值。
     * 
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getckUntallied() {
        if (ivjckUntallied == null) {
            try {
                ivjckUntallied = new nc.ui.pub.beans.UICheckBox();
                ivjckUntallied.setName("ckUntallied");
                ivjckUntallied.setBounds(new java.awt.Rectangle(59, 1, 86, 22));
                ivjckUntallied.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000211"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckUntallied;
    }

    /**
     * 取当前查询条件及列宽，供“我的账簿”保存。
     * 
     * @return java.lang.Object
     */
    public Object getCondition() {
        // Commits pending edits, then saves both the query vector and the current column widths
        // into a MyAccountDef for the account panel.
        fireStopEditing();

        MyAccountDef def = new MyAccountDef();
        // getVector runs the full validation through getqryVO, which may show error dialogs and
        // store null as the condition.
        def.setUserDefCondition(getVector());
        // 列宽管理
        Object[] colWs = new Object[2];
        // Widths of the fixed table come first, then those of the main table; for example fixed
        // widths 80 and 120 followed by three main columns give five entries in that order.
        Vector<Integer> v1 = new Vector<Integer>();

        // The matching screen (assUi for balance, assDetailUi for detail) must have been set
        // beforehand, since its tables are read directly.
        if (iUsedByBookStyle == iAssBalanceUse) {
            colWs[0] = getAssUi().fixTable.getColumnModel().getColumns();
            colWs[1] = getAssUi().getUITablePane().getTable().getColumnModel().getColumns();
        } else {
            colWs[0] = getAssDetailUi().fixTable.getColumnModel().getColumns();
            colWs[1] = getAssDetailUi().getMyTablePane().getTable().getColumnModel().getColumns();
        }

        // Each Enumeration from getColumns is walked once, in the current on-screen column order.
        while (((Enumeration) colWs[0]).hasMoreElements())
            v1.addElement(new Integer(((TableColumn) ((Enumeration) colWs[0]).nextElement()).getWidth()));
        while (((Enumeration) colWs[1]).hasMoreElements())
            v1.addElement(new Integer(((TableColumn) ((Enumeration) colWs[1]).nextElement()).getWidth()));

        // The list of widths is stored as the template condition, which setCondition later hands
        // back through colms.
        def.setQryTempletCondition(v1);

        return def;
    }

    /**
     * 返回 deatailSortTypeUIPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getdeatailSortTypeUIPanel() {
        if (ivjdeatailSortTypeUIPanel == null) {
            try {
                ivjdeatailSortTypeUIPanel = new nc.ui.pub.beans.UIPanel();
                ivjdeatailSortTypeUIPanel.setName("deatailSortTypeUIPanel");
                ivjdeatailSortTypeUIPanel.setLayout(null);
                ivjdeatailSortTypeUIPanel.setBounds(5, 326, 444, 40);
                getdeatailSortTypeUIPanel().add(getlabel1211(), getlabel1211().getName());
                getdeatailSortTypeUIPanel().add(getrbFillDate(), getrbFillDate().getName());
                getdeatailSortTypeUIPanel().add(getrbVoucherNo(), getrbVoucherNo().getName());
                getdeatailSortTypeUIPanel().add(getckAddupByDay(), getckAddupByDay().getName());
                getdeatailSortTypeUIPanel().add(getckNoAccurNoDsp(), getckNoAccurNoDsp().getName());
                getdeatailSortTypeUIPanel().add(getckDspAccumu(), getckDspAccumu().getName());
                // Holds the sort radios, day totals, zero display, year totals and voucher merge;
                // the whole panel is hidden for balance use.
                getdeatailSortTypeUIPanel().add(getCkCombineVoucher(), getCkCombineVoucher().getName());
                // 科目辅助余额表不显示明细排序设置
                if (iUsedByBookStyle == iAssBalanceUse)
                    getdeatailSortTypeUIPanel().setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjdeatailSortTypeUIPanel;
    }

    /**
     * 返回 includeVouchUIPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getincludeVouchUIPanel() {
        // Holds the untallied, include-error and real-time voucher boxes and the currency combo.
        if (ivjincludeVouchUIPanel == null) {
            try {
                ivjincludeVouchUIPanel = new nc.ui.pub.beans.UIPanel();
                ivjincludeVouchUIPanel.setName("includeVouchUIPanel");
                ivjincludeVouchUIPanel.setLayout(null);
                ivjincludeVouchUIPanel.setBounds(9, 236, 433, 22);
                getincludeVouchUIPanel().add(getlabel1(), getlabel1().getName());
                ivjincludeVouchUIPanel.add(getckUntallied(), null);
                ivjincludeVouchUIPanel.add(getCkIncludeError(), null);
                getincludeVouchUIPanel().add(getUILabel121(), getUILabel121().getName());
                getincludeVouchUIPanel().add(getcbCurrtype(), getcbCurrtype().getName());
                ivjincludeVouchUIPanel.add(getckRealTimeVoucher(), null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjincludeVouchUIPanel;
    }

    /**
     * Lets QueryObjectListPanel be built for the current style.
     */
    public int getIUsedByBookStyle() {
        return iUsedByBookStyle;
    }

    /**
     * 返回 label1 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getlabel1() {
        if (ivjlabel1 == null) {
            try {
                ivjlabel1 = new nc.ui.pub.beans.UILabel();
                ivjlabel1.setName("label1");
                ivjlabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000212"));
                ivjlabel1.setBounds(-11, 1, 61, 22);
                ivjlabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                ivjlabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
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
    private nc.ui.pub.beans.UILabel getlabel11() {
        if (ivjlabel11 == null) {
            try {
                ivjlabel11 = new nc.ui.pub.beans.UILabel();
                ivjlabel11.setName("label11");
                ivjlabel11.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
                ivjlabel11.setBounds(3, 6, 60, 20);
                ivjlabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                ivjlabel11.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjlabel11.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000213"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel11;
    }

    /**
     * 返回 label12 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getlabel12() {
        if (ivjlabel12 == null) {
            try {
                ivjlabel12 = new nc.ui.pub.beans.UILabel();
                ivjlabel12.setName("label12");
                ivjlabel12.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
                ivjlabel12.setBounds(0, 4, 110, 15);
                ivjlabel12.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                ivjlabel12.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjlabel12.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000214"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel12;
    }

    /**
     * 返回 label121 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getlabel121() {
        if (ivjlabel121 == null) {
            try {
                ivjlabel121 = new nc.ui.pub.beans.UILabel();
                ivjlabel121.setName("label121");
                ivjlabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
                ivjlabel121.setBounds(0, 22, 110, 17);
                ivjlabel121.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                ivjlabel121.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjlabel121.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000215"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel121;
    }

    /**
     * 返回 label1211 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getlabel1211() {
        if (ivjlabel1211 == null) {
            try {
                ivjlabel1211 = new nc.ui.pub.beans.UILabel();
                ivjlabel1211.setName("label1211");
                ivjlabel1211.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000216"));
                ivjlabel1211.setBounds(2, -1, 66, 22);
                ivjlabel1211.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
                ivjlabel1211.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabel1211;
    }

    /**
     * 返回 multiUnitDispUIPanel 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getmultiUnitDispUIPanel() {
        if (ivjmultiUnitDispUIPanel == null) {
            try {
                ivjmultiUnitDispUIPanel = new nc.ui.pub.beans.UIPanel();
                ivjmultiUnitDispUIPanel.setName("multiUnitDispUIPanel");
                ivjmultiUnitDispUIPanel.setBorder(new javax.swing.border.EtchedBorder());
                ivjmultiUnitDispUIPanel.setLayout(null);
                ivjmultiUnitDispUIPanel.setBounds(10, 280, 450, 58);
                getmultiUnitDispUIPanel().add(getlabel12(), getlabel12().getName());
                getmultiUnitDispUIPanel().add(getrbCorpJun(), getrbCorpJun().getName());
                getmultiUnitDispUIPanel().add(getrbListPerCorp(), getrbListPerCorp().getName());
                getmultiUnitDispUIPanel().add(getrbListPerOrg(), getrbListPerOrg().getName());
                getmultiUnitDispUIPanel().add(getlabel121(), getlabel121().getName());
                getmultiUnitDispUIPanel().add(getrbCorpPlusQryObjs(), getrbCorpPlusQryObjs().getName());
                getmultiUnitDispUIPanel().add(getrbQryObjsPlusCorp(), getrbQryObjsPlusCorp().getName());
                // Hidden for detail use, where the combine, per-corp and per-org options do not
                // apply.
                if (iUsedByBookStyle == iAssDetailUse)
                    getmultiUnitDispUIPanel().setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmultiUnitDispUIPanel;
    }

    /**
     * 以查询条件填充查询VO。
     */
    public GlQueryVO getqryVO() {
        // Builds the query from the controls and validates it with checkQryObjs last; returns null
        // when any rule fails, after the error message has been shown.
        GlQueryVO qryVO = new GlQueryVO();
        // May be empty when nothing is selected in the book reference.
        String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
        String newBase = null;

        String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                .getPrimaryKey();
        // Chooses the base book from the selected books and the login book; it is computed from
        // the selection before the empty-selection fallback below.
        newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks, pk_loginGlorgbook);
        qryVO.setBaseGlOrgBook(newBase);
        // 为基准公司赋值
        String pk_BaseCorp = null;
        // The base corp is the corp that owns the base book.
        pk_BaseCorp = BDGLOrgBookAccessor.getPk_corp(newBase);
        qryVO.setBaseCorp(pk_BaseCorp);
        // 未选账簿时取登录账簿
        if (pk_glorgbooks == null || pk_glorgbooks.length == 0) {
            pk_glorgbooks = new String[1];
            pk_glorgbooks[0] = pk_loginGlorgbook;
        }
        qryVO.setPk_glorgbook(pk_glorgbooks);
        // 为公司编码赋值
        GlorgbookVO[] GlCorps = BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKeys(pk_glorgbooks);
        Vector<String> corps = new Vector<String>();
        for (int i = 0; i < GlCorps.length; i++) {
            if (!corps.contains(GlCorps[i].getPk_glorg()))
                corps.add(GlCorps[i].getPk_glorg());
        }
        String[] pkCorps = new String[corps.size()];
        corps.copyInto(pkCorps);
        qryVO.setPk_corp(pkCorps);
        GlQryFormatVO qryFormatVo = qryVO.getFormatVO();

        // Selection state 0 is period mode; any other state is date mode.
        if (getYearPeriodDatePane1().getSelectionState() == 0) {
            qryVO.setQueryByPeriod(true);
        } else {
            qryVO.setQueryByPeriod(false);
        }
        try {
            if (qryVO.isQueryByPeriod()) {
                String[] startYP = new String[2];
                startYP[0] = getYearPeriodDatePane1().getBeginyear();
                startYP[1] = getYearPeriodDatePane1().getBeginperiod();
                // User data keeps the begin year and period exactly as entered, before any
                // clamping below.
                qryVO.setUserData(startYP);
                qryVO.setDate(getYearPeriodDatePane1().getBegindate());
                // 起始期间不早于启用期间
                String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(qryVO.getBaseGlOrgBook(), "2002");
                // Years and periods are compared as strings, which matches numeric order only when
                // they have equal width, such as two-digit periods.
                if (startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) > 0) {
                    qryVO.setYear(startPeriod[0]);
                    qryVO.setPeriod(startPeriod[1]);
                } else if (startPeriod[0].compareTo(getYearPeriodDatePane1().getBeginyear()) == 0) {
                    qryVO.setYear(startPeriod[0]);
                    if (startPeriod[1].compareTo(getYearPeriodDatePane1().getBeginperiod()) > 0)
                        qryVO.setPeriod(startPeriod[1]);
                    else
                        qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
                } else {
                    qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
                    qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
                }
            } else {
                // 默认根据基准账簿设置
                UFDate startDate = GLParaDataCacheUseUap.getStartDate(qryVO.getBaseGlOrgBook(), "GL");
                UFDate date = getYearPeriodDatePane1().getBegindate();
                if (date.before(startDate))
                    qryVO.setDate(startDate);
                else
                    qryVO.setDate(date);
                qryVO.setUserData(date);
                qryVO.setYear(getYearPeriodDatePane1().getBeginyear());
                qryVO.setPeriod(getYearPeriodDatePane1().getBeginperiod());
                qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
            }
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // End values always come from the pane, whichever mode is selected.
        qryVO.setEndYear(getYearPeriodDatePane1().getEndyear());
        qryVO.setEndPeriod(getYearPeriodDatePane1().getEndperiod());
        qryVO.setEndDate(getYearPeriodDatePane1().getEnddate());
        qryVO.setIncludeUnTallyed(getckUntallied().isSelected());
        qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());
        qryVO.setIncludeError(getCkIncludeError().isSelected());
        qryVO.setIncludeRealtimeVoucher(getckRealTimeVoucher().isSelected());

        // 查询币种名称
        Object currtype = getcbCurrtype().getSelectedUserData();
        qryVO.setCurrTypeName(getcbCurrtype().getSelectedItem().toString());
        qryVO.setLocalFrac(isLocalFrac);
        // The local and auxiliary currency items leave pk_currtype null, and choosing the
        // auxiliary item also turns localFrac on; any other item takes the pk of its CurrtypeVO.
        if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE())
                || qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
            qryVO.setPk_currtype(null);
            if (qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()))
                qryVO.setLocalFrac(true);
        } else
            qryVO.setPk_currtype(currtype == null ? null : ((CurrtypeVO) currtype).getPk_currtype());
        // For all currencies the fractional flag is read again for the login book and kept in
        // isLocalFrac as well.
        if (qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
            isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
            qryVO.setLocalFrac(isLocalFrac);
        }

        // 查询公司。
        qryFormatVo.setMultiCorpCombine(getrbCorpJun().isSelected());
        // 按查询对象分户
        qryVO.setDespMulCorp(getrbListPerCorp().isSelected());

        // 余额方向
        int iBalanceOri = 0;
        // The selected text is matched against the four labels; a text that matches none keeps
        // direction 0.
        if (getcbBalanceDirection().getSelectedItem().equals(
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018")))
            iBalanceOri = 0;
        else if (getcbBalanceDirection().getSelectedItem().equals(
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025")))
            iBalanceOri = 1;
        else if (getcbBalanceDirection().getSelectedItem().equals(
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026")))
            iBalanceOri = 2;
        else if (getcbBalanceDirection().getSelectedItem().equals(
                NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201")))
            iBalanceOri = 3;
        qryFormatVo.setBalanceOrient(iBalanceOri);
        qryFormatVo.setBalanceRangeFrom(new UFDouble(gettfBalanceFrom().getText()));
        qryFormatVo.setBalanceRangeTo(new UFDouble(gettfBalanceTo().getText()));
        // 0 means query objects before corp (rbQryObjsPlusCorp), 1 means corp first; setQueryDlg
        // and convertVecToQueryVo use the same encoding.
        qryFormatVo.setCorpDispLocation(getrbQryObjsPlusCorp().isSelected() ? 0 : 1);
        // Empty rows are dropped and the rest compacted in row order; filled rows 0, 2 and 5
        // become a three-element array.
        GLQueryObj[] aVosTemp = getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().getQuryObjVOs();
        Vector<GLQueryObj> vTemp0 = new Vector<GLQueryObj>();
        for (int i = 0; i < aVosTemp.length; i++) {
            if (aVosTemp[i].getType() == null || aVosTemp[i].getType().equals(""))
                continue;
            vTemp0.add(aVosTemp[i]);
        }
        GLQueryObj[] aGlQueryObjs = (GLQueryObj[]) Convertor.convertVectorToArray(vTemp0);
        qryFormatVo.setQryObjs(aGlQueryObjs);
        // Reflects the last OK press, when a fill method may have expanded the subject row.
        qryFormatVo.setIsSubjSelectAll(blnSubjSelectAll);
        // 0 sorts by fill date, 1 by voucher number.
        qryFormatVo.setSortType(getrbFillDate().isSelected() ? 0 : 1);
        qryFormatVo.setShowDayAcc(getckAddupByDay().isSelected());
        // Overwritten just below by the style-specific checkbox, so only that later value counts.
        qryFormatVo.setShowHasBalanceButZeroOccur(!getckNoAccurNoDsp().isSelected());
        qryFormatVo.setShowYearAcc(getckDspAccumu().isSelected());
        // 凭证汇总
        qryFormatVo.setCombineVoucher(getCkCombineVoucher().isSelected());

        // 科目辅助余额表与科目明细账取不同的“零不显示”复选框
        if (iUsedByBookStyle == 0)
            qryFormatVo.setShowHasBalanceButZeroOccur(!getckShowZeroAmount().isSelected());
        else
            qryFormatVo.setShowHasBalanceButZeroOccur(!getckNoAccurNoDsp().isSelected());

        qryVO.setFormatVO(qryFormatVo);

        // No user pk is set here, and default adjustment is switched off.
        qryVO.setPk_user(null);

        qryVO.setDefaultAdjust(false);

        // 使用科目版本信息
        qryVO.setUseSubjVersion(getivjsubjVerChooser().isEnableSubjVer());
        if (qryVO.isUseSubjVersion()) {
            qryVO.setSubjVersionYear(getivjsubjVerChooser().getSubjVerYear());
            qryVO.setSubjVerisonPeriod(getivjsubjVerChooser().getSubjVerPeriod());
        }

        // 检查条件的合法性。
        if (!checkQryObjs(qryFormatVo))
            return null;

        // Reached only when checkQryObjs passed; it may have set the parent-child flags on the
        // format VO.
        return qryVO;
    }

    /**
     * 检查多个账簿能否分别列示。1 == 科目方案不同 2 == 币种体系不同 3 == 主币或辅币不同，0 == 一致
     */
    public int isSubjSameType() {
        // Only runs its checks when more than one book is selected and combine is not chosen;
        // otherwise it returns 0.
        String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();
        boolean isMultyOrgCombin = getrbCorpJun().isSelected();

        if (pk_glorgbooks.length > 1 && !isMultyOrgCombin) {
            GlbookVO[] bookVo = new GlbookVO[pk_glorgbooks.length];
            for (int i = 0; i < pk_glorgbooks.length; i++) {
                // Loads the book definition behind each selected org book.
                bookVo[i] = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(pk_glorgbooks[i]);
            }

            // Each Hashtable keeps one entry per distinct key, so its size counts the distinct
            // values among the books.
            Hashtable<String, GlbookVO> subj = new Hashtable<String, GlbookVO>(); // 存放科目表
            Hashtable<Integer, GlbookVO> curySys = new Hashtable<Integer, GlbookVO>(); // 存放币种体系
            Hashtable<String, GlbookVO> mainCury = new Hashtable<String, GlbookVO>(); // 存放主币种

            Hashtable<String, GlbookVO> fraCury = new Hashtable<String, GlbookVO>(); // 存放辅助币种
            for (int i = 0; i < bookVo.length; i++) {
                if (!subj.containsKey(bookVo[i].getPk_subjscheme())) {
                    subj.put(bookVo[i].getPk_subjscheme(), bookVo[i]); // 存放科目表

                }
                if (!curySys.containsKey(bookVo[i].getCurrtypesys())) {
                    curySys.put(bookVo[i].getCurrtypesys(), bookVo[i]); // 存放币种体系
                }
                if (!mainCury.containsKey(bookVo[i].getPk_main_currtype())) {
                    mainCury.put(bookVo[i].getPk_main_currtype(), bookVo[i]); // 存放主币种

                }
                // A missing auxiliary currency counts as the empty key, so books without one all
                // agree.
                String fraKey = bookVo[i].getPk_ass_currtype() == null ? "" : bookVo[i].getPk_ass_currtype();
                if (!fraCury.containsKey(fraKey)) {
                    fraCury.put(fraKey, bookVo[i]);
                }
            }
            // Checks run in the order scheme, currency system, currencies, and the first mismatch
            // decides the code; two books sharing scheme and system but with different main
            // currencies give 3.
            if (subj.size() != 1) {
                return 1;
            } else if (curySys.size() != 1) {
                return 2;
            } else if (mainCury.size() != 1 || fraCury.size() != 1) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * 返回 QueryObjectListPanel1 特性值。
     * 
     * @return nc.ui.gl.assbalance.QueryObjectListPanel
     */
    private nc.ui.gl.assbalance.QueryObjectListPanel getQueryObjectListPanel1() {
        if (ivjQueryObjectListPanel1 == null) {
            try {
                // The panel takes the style when created, so the style must be set before the
                // first call.
                ivjQueryObjectListPanel1 = new nc.ui.gl.assbalance.QueryObjectListPanel(getIUsedByBookStyle());
                ivjQueryObjectListPanel1.setName("QueryObjectListPanel1");
                ivjQueryObjectListPanel1.setBounds(9, 35, 433, 109);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjQueryObjectListPanel1;
    }

    /**
     * 返回 rbCorpJun 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbCorpJun() {
        if (ivjrbCorpJun == null) {
            try {
                ivjrbCorpJun = new nc.ui.pub.beans.UIRadioButton();
                ivjrbCorpJun.setName("rbCorpJun");
                ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000217"));
                ivjrbCorpJun.setBounds(110, 4, 110, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbCorpJun;
    }

    /**
     * 返回 rbCorpPlusQryObjs 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbCorpPlusQryObjs() {
        if (ivjrbCorpPlusQryObjs == null) {
            try {
                ivjrbCorpPlusQryObjs = new nc.ui.pub.beans.UIRadioButton();
                ivjrbCorpPlusQryObjs.setName("rbCorpPlusQryObjs");
                ivjrbCorpPlusQryObjs.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000624"));
                ivjrbCorpPlusQryObjs.setBounds(110, 22, 160, 17);
                // Selected at start; the placement radios are kept exclusive by the action
                // handlers, which set each sibling's state explicitly.
                ivjrbCorpPlusQryObjs.setSelected(true);
                ivjrbCorpPlusQryObjs.setToolTipText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000624"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbCorpPlusQryObjs;
    }

    /**
     * 返回 rbFillDate 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbFillDate() {
        if (ivjrbFillDate == null) {
            try {
                ivjrbFillDate = new nc.ui.pub.beans.UIRadioButton();
                ivjrbFillDate.setName("rbFillDate");
                // Fill-date sort is selected at start, giving sortType 0 unless the user changes
                // it.
                ivjrbFillDate.setSelected(true);
                ivjrbFillDate.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000219"));
                ivjrbFillDate.setBounds(76, -1, 77, 17);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbFillDate;
    }

    /**
     * 返回 rbListPerOrg 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbListPerOrg() {
        // Per-org radio; initData selects it at start.
        if (ivjrbListPerOrg == null) {
            try {
                ivjrbListPerOrg = new nc.ui.pub.beans.UIRadioButton();
                ivjrbListPerOrg.setName("rbListPerOrg");
                ivjrbListPerOrg.setToolTipText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000625"));
                ivjrbListPerOrg.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000625"));
                ivjrbListPerOrg.setBounds(340, 4, 120, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbListPerOrg;
    }

    /**
     * 返回 rbListPerCorp 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbListPerCorp() {
        // Per-corp radio; getqryVO stores its state as DespMulCorp.
        if (ivjrbListPerCorp == null) {
            try {
                ivjrbListPerCorp = new nc.ui.pub.beans.UIRadioButton();
                ivjrbListPerCorp.setName("rbListPerCorp");
                ivjrbListPerCorp.setToolTipText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000626"));
                ivjrbListPerCorp.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000626"));
                ivjrbListPerCorp.setBounds(220, 4, 120, 15);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbListPerCorp;
    }

    /**
     * 返回 rbQryObjsPlusCorp 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbQryObjsPlusCorp() {
        // Its selection maps to corp display location 0.
        if (ivjrbQryObjsPlusCorp == null) {
            try {
                ivjrbQryObjsPlusCorp = new nc.ui.pub.beans.UIRadioButton();
                ivjrbQryObjsPlusCorp.setName("rbQryObjsPlusCorp");
                ivjrbQryObjsPlusCorp.setText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000627"));
                ivjrbQryObjsPlusCorp.setBounds(280, 22, 180, 17);
                ivjrbQryObjsPlusCorp.setToolTipText(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55",
                        "UPP2002gl55-000627"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbQryObjsPlusCorp;
    }

    /**
     * 返回 rbVoucherNo 特性值。
     * 
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private nc.ui.pub.beans.UIRadioButton getrbVoucherNo() {
        if (ivjrbVoucherNo == null) {
            try {
                ivjrbVoucherNo = new nc.ui.pub.beans.UIRadioButton();
                ivjrbVoucherNo.setName("rbVoucherNo");
                ivjrbVoucherNo.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000008"));
                ivjrbVoucherNo.setBounds(165, -1, 80, 17);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbVoucherNo;
    }

    /**
     * 取基准账簿
     */
    private String getStrBaseOrg() {
        // Starts as the login book; the book reference listener and setQueryDlg replace it with
        // the base book chosen by BaseCorpChooser.
        return strBaseOrg;
    }

    /**
     * 返回 tfBalanceFrom 特性值。
     * 
     * @return nc.ui.gl.beans.GLTextField
     */
    private GLTextField gettfBalanceFrom() {
        if (ivjtfBalanceFrom == null) {
            try {
                ivjtfBalanceFrom = new GLTextField();
                ivjtfBalanceFrom.setName("tfBalanceFrom");
                ivjtfBalanceFrom.setBounds(155, 6, 70, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtfBalanceFrom;
    }

    /**
     * 返回 tfBalanceTo 特性值。
     * 
     * @return nc.ui.gl.beans.GLTextField
     */
    private GLTextField gettfBalanceTo() {
        if (ivjtfBalanceTo == null) {
            try {
                ivjtfBalanceTo = new GLTextField();
                ivjtfBalanceTo.setName("tfBalanceTo");
                ivjtfBalanceTo.setBounds(250, 6, 70, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtfBalanceTo;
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
                getUIDialogContentPane().add(getuiPQry(), getuiPQry().getName());
                getUIDialogContentPane().add(getuiPTree(), getuiPTree().getName());
                // Detail use moves the three option panels to new positions, since the multi-unit
                // panel above them is hidden.
                if (iUsedByBookStyle == iAssDetailUse) {
                    getincludeVouchUIPanel().setLocation(9, 214);
                    getdeatailSortTypeUIPanel().setLocation(9, 240);
                    getbalanceRangeUIPanel().setLocation(9, 275);
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    /**
     * 返回 UILabel1 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getUILabel1() {
        if (ivjUILabel1 == null) {
            try {
                ivjUILabel1 = new nc.ui.pub.beans.UILabel();
                ivjUILabel1.setName("UILabel1");
                ivjUILabel1.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000222"));
                ivjUILabel1.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000223"));
                ivjUILabel1.setBounds(398, 616, 40, 22);
                ivjUILabel1.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel1;
    }

    /**
     * 返回 UILabel121 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getUILabel121() {
        if (ivjUILabel121 == null) {
            try {
                ivjUILabel121 = new nc.ui.pub.beans.UILabel();
                ivjUILabel121.setName("UILabel121");
                ivjUILabel121.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000012"));
                ivjUILabel121.setBounds(307, 1, 42, 22);
                ivjUILabel121.setHorizontalTextPosition(nc.ui.pub.beans.UILabel.RIGHT);
                ivjUILabel121.setHorizontalAlignment(nc.ui.pub.beans.UILabel.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel121;
    }

    /**
     * 返回 UILabel1211 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getUILabel1211() {
        if (ivjUILabel1211 == null) {
            try {
                ivjUILabel1211 = new nc.ui.pub.beans.UILabel();
                ivjUILabel1211.setName("UILabel1211");
                ivjUILabel1211.setToolTipText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000225"));
                // Separator shown between the two range fields.
                ivjUILabel1211.setText("---");
                ivjUILabel1211.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjUILabel1211.setBounds(230, 6, 15, 20);
                ivjUILabel1211.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel1211;
    }

    /**
     * 返回 UILabel1212 特性值。
     * 
     * @return nc.ui.pub.beans.UILabel
     */
    private nc.ui.pub.beans.UILabel getUILabel1212() {
        if (ivjUILabel1212 == null) {
            try {
                ivjUILabel1212 = new nc.ui.pub.beans.UILabel();
                ivjUILabel1212.setName("UILabel1212");
                ivjUILabel1212.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000226"));
                ivjUILabel1212.setBounds(388, 669, 71, 22);
                ivjUILabel1212.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjUILabel1212.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel1212;
    }

    /**
     * 返回 uiPQry 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getuiPQry() {
        if (ivjuiPQry == null) {
            try {
                ivjuiPQry = new nc.ui.pub.beans.UIPanel();
                ivjuiPQry.setName("uiPQry");
                ivjuiPQry.setBorder(new javax.swing.border.EtchedBorder());
                ivjuiPQry.setLayout(null);
                ivjuiPQry.setBounds(264, 13, 462, 383);
                getuiPQry().add(getQueryObjectListPanel1(), getQueryObjectListPanel1().getName());
                getuiPQry().add(getYearPeriodDatePane1(), getYearPeriodDatePane1().getName());
                getuiPQry().add(getbalanceRangeUIPanel(), getbalanceRangeUIPanel().getName());
                getuiPQry().add(getincludeVouchUIPanel(), getincludeVouchUIPanel().getName());
                getuiPQry().add(getmultiUnitDispUIPanel(), getmultiUnitDispUIPanel().getName());
                getuiPQry().add(getbnCancel(), getbnCancel().getName());
                getuiPQry().add(getbnOk(), getbnOk().getName());
                getuiPQry().add(getdeatailSortTypeUIPanel(), getdeatailSortTypeUIPanel().getName());

                // The zero-amount checkbox exists on screen only in balance use.
                if (iUsedByBookStyle == iAssBalanceUse)
                    ivjuiPQry.add(getckShowZeroAmount(), null);
                ivjuiPQry.add(getUIPanel(), null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjuiPQry;
    }

    /**
     * 返回 uiPTree 特性值。
     * 
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getuiPTree() {
        // Receives the MyAccountPanel in initialize; BorderLayout lets it fill the panel.
        if (ivjuiPTree == null) {
            try {
                ivjuiPTree = new nc.ui.pub.beans.UIPanel();
                ivjuiPTree.setName("uiPTree");
                ivjuiPTree.setBorder(new javax.swing.border.EtchedBorder());
                ivjuiPTree.setLayout(new java.awt.BorderLayout());
                ivjuiPTree.setBounds(10, 13, 248, 384);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjuiPTree;
    }

    /**
     * getVector 方法
     */
    private Vector getVector() {
        // Returns null when getqryVO fails validation, so callers must check before saving.
        GlQueryVO qryvoTemp = getqryVO();
        if (qryvoTemp == null)
            return null;
        GlQryFormatVO formatvoTemp = qryvoTemp.getFormatVO();
        GLQueryObj[] glQueryObjs = formatvoTemp.getQryObjs();
        Vector v = new Vector();
        // Slots 0 to 19 follow the fixed order that convertVecToQueryVo reads.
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
        v.addElement(new Boolean(formatvoTemp.isMultiCorpCombine()));
        v.addElement(new Integer(formatvoTemp.getCorpDispLocation()));
        v.addElement(new Integer(formatvoTemp.getBalanceOrient()));
        v.addElement(new Integer(formatvoTemp.getSortType()));
        // Range bounds are written as text and parsed back on restore.
        v.addElement(formatvoTemp.getBalanceRangeFrom().toString());
        v.addElement(formatvoTemp.getBalanceRangeTo().toString());
        v.addElement(new Boolean(formatvoTemp.isIsCorpSubjDspBase()));
        v.addElement(new Boolean(formatvoTemp.isIsQryByCorpAss()));
        v.addElement(new Boolean(qryvoTemp.isLocalFrac()));

        // Pads the compacted query objects back to ten rows; three objects fill rows 0 to 2 and
        // rows 3 to 9 stay default, so the layout is always 79 slots.
        GLQueryObj[] EmptyObjs = new GLQueryObj[10];
        for (int i = 0; i < 10; i++)
            EmptyObjs[i] = new GLQueryObj();
        // Clones are stored, so later edits to the query do not alter the saved vector.
        for (int i = 0; i < glQueryObjs.length; i++)
            EmptyObjs[i] = (GLQueryObj) glQueryObjs[i].clone();

        // Five slots per row, starting at slot 20.
        for (int i = 0; i < 10; i++) {
            v.addElement(EmptyObjs[i].getType());
            v.addElement(EmptyObjs[i].getValueRange());
            v.addElement(new Boolean(EmptyObjs[i].getHeadEle()));
            v.addElement(new Boolean(EmptyObjs[i].getIncludeSub()));
            v.addElement(new Boolean(EmptyObjs[i].getAccEle()));
        }

        v.addElement(new Boolean(formatvoTemp.isShowDayAcc()));
        // For balance use the stored flag is inverted, which makes slot 71 equal to the
        // zero-amount checkbox state; detail use stores the flag itself, and setQueryDlg reverses
        // each case.
        if (iUsedByBookStyle == iAssBalanceUse)
            v.addElement(new Boolean(!formatvoTemp.isShowHasBalanceButZeroOccur()));
        else
            v.addElement(new Boolean(formatvoTemp.isShowHasBalanceButZeroOccur()));
        v.addElement(new Boolean(formatvoTemp.isShowYearAcc()));
        v.addElement(new Boolean(formatvoTemp.isCombineVoucher()));
        v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));
        v.addElement(qryvoTemp.getSubjVersionYear());
        v.addElement(qryvoTemp.getSubjVerisonPeriod());
        v.addElement(new Boolean(qryvoTemp.isIncludeError()));
        // Slot 78, the last one; any new field must be appended here and read at index 79 in
        // convertVecToQueryVo.
        v.addElement(new Boolean(formatvoTemp.isDespMulCorp()));
        return v;
    }

    /**
     * 返回 YearPeriodDatePane1 特性值。
     * 
     * @return nc.ui.glcom.control.YearPeriodDatePane
     */
    private YearPeriodDatePane getYearPeriodDatePane1() {
        if (ivjYearPeriodDatePane1 == null) {
            try {
                ivjYearPeriodDatePane1 = new YearPeriodDatePane();
                ivjYearPeriodDatePane1.setName("YearPeriodDatePane1");
                ivjYearPeriodDatePane1.setBounds(9, 147, 339, 64);
                // The pane loads the periods of the login book and starts on its current year and
                // month for both ends.
                String sBaseOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                        .getPrimaryKey();
                getYearPeriodDatePane1().refresh(sBaseOrg);
                // The same client-environment value is read as a GlorgbookExtVO to get the current
                // period.
                ivjYearPeriodDatePane1.setBeginyear(((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodYear());
                ivjYearPeriodDatePane1.setEndyear(((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodYear());
                ivjYearPeriodDatePane1.setBeginperiod(((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodMonth());
                ivjYearPeriodDatePane1.setEndperiod(((GlorgbookExtVO) ClientEnvironment.getInstance().getValue(
                        "pk_glorgbook")).getPeriodMonth());
                // 设置年度区间模式
                ivjYearPeriodDatePane1.setShowMode(0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjYearPeriodDatePane1;
    }

    /**
     * 异常处理。
     */
    private void handleException(Throwable exception) {
        // Logs a marker and prints the stack trace to standard output without rethrowing, so the
        // caller carries on.
        Log.getInstance(this.getClass().getName()).info("--------- 未捕捉到的异常 ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * 初始化事件连接。
     */
    private void initConnections() throws java.lang.Exception {
        // Every source shares ivjEventHandler; the zero-amount and option checkboxes are read only
        // when the query is built and have no listener.
        getbnOk().addActionListener(ivjEventHandler);
        getbnCancel().addActionListener(ivjEventHandler);
        getrbCorpJun().addActionListener(ivjEventHandler);
        getrbListPerCorp().addActionListener(ivjEventHandler);
        getrbListPerOrg().addActionListener(ivjEventHandler);
        getrbCorpPlusQryObjs().addActionListener(ivjEventHandler);
        getrbQryObjsPlusCorp().addActionListener(ivjEventHandler);
        getrbFillDate().addActionListener(ivjEventHandler);
        getrbVoucherNo().addActionListener(ivjEventHandler);
        getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);

        getCkIncludeError().addActionListener(ivjEventHandler);
        getckUntallied().addActionListener(ivjEventHandler);
    }

    /**
     * 初始化币种数据。
     */
    private void initCurrTypeData() {
        // Fills the currency combo in a fixed order: all currencies, local, auxiliary when the
        // login book has one, then every currency from CurrencyDataCache.
        CurrtypeVO[] currTypes = null;

        try {
            CurrencyDataCache currCache = CurrencyDataCache.getInstance();
            currTypes = currCache.getCurrencyVOBypkCorp(null);

            // 添加全部币种
            getcbCurrtype().addItem(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000116"), null);

            // 添加本币币种
            String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                    .getPrimaryKey();
            String pk_Local = GLParaDataCache.getInstance().PkLocalCurr(pk_loginGlorgbook);
            CurrtypeVO LocVO = CurrtypeBO_Client.findByPrimaryKey(pk_Local);
            getcbCurrtype().addItem(CurrTypeConst.LOC_CURRTYPE(), LocVO);

            // 添加辅币币种，isLocalFrac标识是否有辅币
            String pk_Frac = "";
            CurrtypeVO AuxVO = null;
            // Sets the field that getqryVO later copies into the query.
            isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
            if (isLocalFrac) {
                pk_Frac = GLParaDataCache.getInstance().PkFracCurr(pk_loginGlorgbook);
                AuxVO = CurrtypeBO_Client.findByPrimaryKey(pk_Frac);
                getcbCurrtype().addItem(CurrTypeConst.AUX_CURRTYPE(), AuxVO);
            }

            // 添加各币种
            if (currTypes != null && currTypes.length != 0) {
                for (int i = 0; i < currTypes.length; i++) {
                    getcbCurrtype().addItem(currTypes[i].getCurrtypename(), currTypes[i]);
                }
            }

            // 选中为本币币种
            getcbCurrtype().setSelectedItem(CurrTypeConst.LOC_CURRTYPE());
        } catch (Exception e) {
            // A failure leaves the combo with whatever items were added before it.
            e.printStackTrace();
        }
    }

    /**
     * 初始化币种及多单位显示方式。
     */
    private void initData() {
        // Display mode starts as per-org listing, with combine and per-corp off.
        initCurrTypeData();

        getrbCorpJun().setSelected(false);
        getrbListPerCorp().setSelected(false);
        getrbListPerOrg().setSelected(true);
    }

    /**
     * 初始化类。
     */
    private void initialize() {
        // The content pane is built first, which creates every control under the current style;
        // the listeners are wired afterwards.
        try {
            setName("QueryDlg");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setSize(741, 438);
            setTitle(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000227"));
            setContentPane(getUIDialogContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // These four controls are hidden, whatever the style.
        getUILabel1().setVisible(false);
        getcbSOB().setVisible(false);
        getUILabel1212().setVisible(false);
        getcbBookStyle().setVisible(false);
        initData();

        // The book reference starts on the login book.
        getUIRefPaneOrgbook().setPK(((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                .getPrimaryKey());
        getckUntallied().setSelected(false);
        getckRealTimeVoucher().setEnabled(true);

        String accPk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                .getPrimaryKey();
        String accUser = ClientEnvironment.getInstance().getUser().getPrimaryKey();
        // The account panel node code depends on the style, so saved conditions are kept apart for
        // balance and detail use; this dialog listens for its setCondition and getCondition calls.
        MyAccountPanel panel = new MyAccountPanel((iUsedByBookStyle == iAssBalanceUse) ? "20023055" : "20023060",
                getPk_corp(accPk_glorgbook), accUser, accPk_glorgbook);
        panel.addMyAccountListener(this);
        getuiPTree().add(panel);
    }

    /**
     * 启动程序的入口点。
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Standalone entry point that shows a default balance-use dialog modally and exits the JVM
        // when its window closes.
        try {
            QueryDlg aQueryDlg;
            aQueryDlg = new QueryDlg();
            aQueryDlg.setModal(true);
            aQueryDlg.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aQueryDlg.show();
            java.awt.Insets insets = aQueryDlg.getInsets();
            aQueryDlg.setSize(aQueryDlg.getWidth() + insets.left + insets.right, aQueryDlg.getHeight() + insets.top
                    + insets.bottom);
            aQueryDlg.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("nc.ui.pub.beans.UIDialog 的 main() 中发生异常");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * 选中合并。
     */
    public void rbCorpJun_ActionPerformed1(java.awt.event.ActionEvent actionEvent) {
        // 选中合并公司时，不允许下级单位，不允许公司在前和公司在后
        getrbCorpJun().setSelected(true);
        // Combine turns off both listing radios, blocks the sub-unit and placement options and
        // clears the zero-amount checkbox; the per-corp and per-org handlers switch these back on.
        getrbListPerCorp().setSelected(false);
        getrbListPerOrg().setSelected(false);
        getcbIncludeSubUnit().setEnabled(false);
        getcbIncludeSubUnit().setSelected(false);
        getrbCorpPlusQryObjs().setEnabled(false);
        getrbQryObjsPlusCorp().setEnabled(false);
        getrbCorpPlusQryObjs().setSelected(false);
        getrbQryObjsPlusCorp().setSelected(false);
        getckShowZeroAmount().setEnabled(false);
        getckShowZeroAmount().setSelected(false);

    }

    /**
     * 选中公司在前。
     */
    public void rbCorpPlusQryObjs_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Keeps the two placement radios exclusive.
        getrbCorpPlusQryObjs().setSelected(true);
        getrbQryObjsPlusCorp().setSelected(false);
        return;
    }

    /**
     * 选中按填制日期排序。
     */
    public void rbFillDate_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Keeps the two sort radios exclusive.
        getrbFillDate().setSelected(true);
        getrbVoucherNo().setSelected(false);

    }

    /**
     * 选中按公司分别列示。
     */
    public void rbListPerCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Per-corp listing re-enables the options that combine disables and resets placement to
        // corp first.
        getrbCorpJun().setSelected(false);
        getrbListPerCorp().setSelected(true);
        getrbListPerOrg().setSelected(false);
        getcbIncludeSubUnit().setEnabled(true);
        getcbDisplayUnitAfterQueryItem().setEnabled(true);
        getrbCorpPlusQryObjs().setEnabled(true);
        getrbQryObjsPlusCorp().setEnabled(true);
        getrbCorpPlusQryObjs().setSelected(true);
        getrbQryObjsPlusCorp().setSelected(false);
        getckShowZeroAmount().setEnabled(true);
    }

    /**
     * 选中按账簿分别列示。
     */
    public void rbListPerOrg_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Same resets as per-corp listing, but with the per-org radio selected.
        getrbCorpJun().setSelected(false);
        getrbListPerCorp().setSelected(false);
        getrbListPerOrg().setSelected(true);
        getcbIncludeSubUnit().setEnabled(true);
        getcbDisplayUnitAfterQueryItem().setEnabled(true);
        getrbCorpPlusQryObjs().setEnabled(true);
        getrbQryObjsPlusCorp().setEnabled(true);
        getrbCorpPlusQryObjs().setSelected(true);
        getrbQryObjsPlusCorp().setSelected(false);
        getckShowZeroAmount().setEnabled(true);
    }

    /**
     * 选中公司在后。
     */
    public void rbQryObjsPlusCorp_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Placement with query objects first, stored as corp display location 0.
        getrbCorpPlusQryObjs().setSelected(false);
        getrbQryObjsPlusCorp().setSelected(true);
        return;
    }

    /**
     * 选中按单据号排序。
     */
    public void rbVoucherNo_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // Voucher-number sort, stored as sortType 1.
        getrbFillDate().setSelected(false);
        getrbVoucherNo().setSelected(true);

    }

    /**
     * 以“我的账簿”保存的条件填充对话框。
     * 
     * @param qryCond
     *            java.lang.Object
     */
    public void setCondition(Object qryCond) {
        // Rebuilds the dialog from a saved MyAccountDef; the column widths are kept in colms even
        // when no query vector is stored.
        fireStopEditing();

        MyAccountDef def = (MyAccountDef) qryCond;
        Vector vTemp = (Vector) def.getUserDefCondition();
        // 查询列宽
        colms = def.getQryTempletCondition();

        // A def without a stored vector leaves the current conditions as they are.
        if (vTemp != null)
            setQueryDlg(convertVecToQueryVo(vTemp));
    }

    /**
     * 把当前查询条件写入默认条件。
     * 
     * @param cond
     *            nc.vo.pub.report.MyAccountDef
     */
    public void setDefaultCondition(Object cond) {
        // Saves the current query only if it passes validation; otherwise the def keeps its
        // previous condition.
        fireStopEditing();

        MyAccountDef def = (MyAccountDef) cond;
        Vector v = getVector();
        if (v != null)
            def.setUserDefCondition(v);
    }

    /**
     * 设置是在哪个框中使用。 0--科目辅助余额表，1--科目明细账
     */
    public void setIUsedByBookStyle(int newIUsedByBookStyle) {
        // Changing the style after initialize does not rebuild panels already created.
        iUsedByBookStyle = newIUsedByBookStyle;
    }

    /**
     * 以查询VO填充查询条件。
     * 
     * @param qryVO
     *            查询VO
     */
    public void setQueryDlg(GlQueryVO qryVO) {
        // Moves every field of a GlQueryVO onto the controls: books, base book, period range,
        // voucher options, currency, display mode, balance settings, version and the ten
        // query-object rows.
        fireStopEditing();

        GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
        try {
            String[] glOrgbooks = null;
            // A first book key of exactly four characters is passed to getDefaultPk_GLOrgBooks,
            // and the returned books replace those in the query.
            if (qryVO.getPk_glorgbook()[0].trim().length() == 4) {
                glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO.getPk_glorgbook());
                qryVO.setPk_glorgbook(glOrgbooks);
            } else
                glOrgbooks = qryVO.getPk_glorgbook();
            // 账簿
            getUIRefPaneOrgbook().setPKs(glOrgbooks);
            String strLoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                    .getPrimaryKey();
            // The base book is chosen again from the restored books, and QueryObjectList2 is reset
            // and reloaded for it.
            String pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(qryVO.getPk_glorgbook(), strLoginOrg);

            setStrBaseOrg(pk_basOrgbook);
            getQueryObjectListPanel1().getQueryObjectList2().setHashTblRefValues(new Hashtable());
            getQueryObjectListPanel1().getQueryObjectList2().initData(pk_basOrgbook);
        } catch (Exception e) {
            handleException(e);
        }
        // A period query selects state 0, a date query state 1.
        getYearPeriodDatePane1().setSelectionState(qryVO.isQueryByPeriod() ? 0 : 1);
        getYearPeriodDatePane1().setBeginyear(qryVO.getYear());
        getYearPeriodDatePane1().setEndyear(qryVO.getEndYear());
        getYearPeriodDatePane1().setBeginperiod(qryVO.getPeriod());
        getYearPeriodDatePane1().setEndperiod(qryVO.getEndPeriod());
        getYearPeriodDatePane1().setBegindate(qryVO.getDate());
        getYearPeriodDatePane1().setEnddate(qryVO.getEndDate());

        // The include-error box is set further down from its own saved value, and the untallied
        // listener is not triggered here.
        getckUntallied().setSelected(qryVO.isIncludeUnTallyed());
        getckRealTimeVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());

        // 币种
        getcbCurrtype().setSelectedItem(qryVO.getCurrTypeName());
        // Restores one of three display modes: combine, per-corp listing (DespMulCorp) or
        // otherwise per-org listing.
        if (qryFormatVo.isMultiCorpCombine())// 合并
        {
            getrbCorpJun().setSelected(true);
            getrbListPerCorp().setSelected(false);
            getrbListPerOrg().setSelected(false);
            getrbCorpPlusQryObjs().setEnabled(false);
            getrbQryObjsPlusCorp().setEnabled(false);
            getrbCorpPlusQryObjs().setSelected(false);
            getrbQryObjsPlusCorp().setSelected(false);
        }
        // 按照查询对象分户
        else if (qryFormatVo.isDespMulCorp()) {
            getrbCorpJun().setSelected(false);
            getrbListPerCorp().setSelected(true);
            getrbListPerOrg().setSelected(false);
            // Display location 0 selects query objects first, any other value corp first.
            if (qryFormatVo.getCorpDispLocation() == 0) {
                getrbQryObjsPlusCorp().setSelected(true);
                getrbCorpPlusQryObjs().setSelected(false);
            } else {
                getrbQryObjsPlusCorp().setSelected(false);
                getrbCorpPlusQryObjs().setSelected(true);
            }
        } else {
            getrbCorpJun().setSelected(false);
            getrbListPerCorp().setSelected(false);
            getrbListPerOrg().setSelected(true);
            if (qryFormatVo.getCorpDispLocation() == 0) {
                getrbQryObjsPlusCorp().setSelected(true);
                getrbCorpPlusQryObjs().setSelected(false);
            } else {
                getrbQryObjsPlusCorp().setSelected(false);
                getrbCorpPlusQryObjs().setSelected(true);
            }
        }

        // Direction codes 0 to 3 select the matching label; any other value leaves the current
        // selection.
        int iBalanceOri = qryFormatVo.getBalanceOrient();
        if (iBalanceOri == 0)
            getcbBalanceDirection().setSelectedItem(
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000018"));
        else if (iBalanceOri == 1)
            getcbBalanceDirection().setSelectedItem(
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025"));
        else if (iBalanceOri == 2)
            getcbBalanceDirection().setSelectedItem(
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026"));
        else if (iBalanceOri == 3)
            getcbBalanceDirection().setSelectedItem(
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000201"));

        // Sort types other than 0 and 1 leave both radios unchanged.
        int iSort = qryFormatVo.getSortType();
        if (iSort == 0) // 填制日期
        {
            getrbVoucherNo().setSelected(false);
            getrbFillDate().setSelected(true);
        } else if (iSort == 1) // 单据号
        {
            getrbVoucherNo().setSelected(true);
            getrbFillDate().setSelected(false);
        }

        // When both bounds are zero, both fields are left blank; from 0 to 500 shows "0" and
        // "500".
        gettfBalanceFrom().setText(
                (qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo()
                        .toString().equals("0")) ? "" : qryFormatVo.getBalanceRangeFrom().toString());
        gettfBalanceTo().setText(
                (qryFormatVo.getBalanceRangeFrom().toString().equals("0") && qryFormatVo.getBalanceRangeTo()
                        .toString().equals("0")) ? "" : qryFormatVo.getBalanceRangeTo().toString());

        getckAddupByDay().setSelected(qryFormatVo.isShowDayAcc());

        // 科目辅助余额表与科目明细账取不同的“零不显示”复选框
        if (iUsedByBookStyle == iAssBalanceUse)
            getckShowZeroAmount().setSelected(qryFormatVo.isShowHasBalanceButZeroOccur());
        else
            getckNoAccurNoDsp().setSelected(!qryFormatVo.isShowHasBalanceButZeroOccur());

        // The zero-display checkbox above is set from the flag directly for balance use and
        // inverted for detail use, undoing what getVector and getqryVO stored.
        getckDspAccumu().setSelected(qryFormatVo.isShowYearAcc());
        getCkCombineVoucher().setSelected(qryFormatVo.isCombineVoucher());
        // 是否包含错误单据
        if (qryVO.isIncludeError())
            getCkIncludeError().setSelected(true);
        else
            getCkIncludeError().setSelected(false);

        getivjsubjVerChooser().getckEnableSubjVer().setSelected(qryVO.isUseSubjVersion());
        if (qryVO.isUseSubjVersion()) {
            // The version combo is selected by the text "year.period", so year Y and period P
            // select "Y.P".
            String versionYearAndPriod = qryVO.getSubjVersionYear() + "." + qryVO.getSubjVerisonPeriod();
            getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);
            getivjsubjVerChooser().setEnabled(true);
            getivjsubjVerChooser().getcbVersion().setEnabled(true);
        } else {
            getivjsubjVerChooser().setEnabled(false);
            getivjsubjVerChooser().getcbVersion().setEnabled(false);
        }

        // Restores the fractional flag for the next getqryVO call.
        isLocalFrac = qryVO.isLocalFrac();
        // The array clone copies references only; each object is cloned again before it goes into
        // the table.
        GLQueryObj[] glQueryObjs = ((GLQueryObj[]) qryFormatVo.getQryObjs()).clone();
        GLQueryObj[] EmptyObjs = new GLQueryObj[10];
        for (int i = 0; i < 10; i++)
            EmptyObjs[i] = new GLQueryObj();
        // Reference data from QueryObjectList2 supplies display names for auxiliary types.
        nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getQueryObjectList2().getRefData1();

        // Objects keep their index, so row i of the saved query returns to row i; rows without a
        // type stay default.
        for (int i = 0; i < glQueryObjs.length; i++) {
            if (glQueryObjs[i].getType() == null)
                continue;
            // Subject rows get the localized subject label as type name; auxiliary rows get the
            // matching reference name when one exists.
            if (glQueryObjs[i].getType().equals("会计科目"))
                glQueryObjs[i].setTypeName(NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000031"));
            else {
                for (int j = 0; j < refData1.length; j++) {
                    if (glQueryObjs[i].getType().equals(refData1[j].getBdname())) {
                        glQueryObjs[i].setTypeName(refData1[j].getBdname());
                        break;
                    }
                }
            }
            EmptyObjs[i] = (GLQueryObj) glQueryObjs[i].clone();
        }

        try {
            // Replaces all ten rows of the table model at once.
            getQueryObjectListPanel1().getIvjQueryObjectList1().getTableModel().setQuryObjVOs(EmptyObjs);
        } catch (Exception e) {
            handleException(e);
        }
        getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().repaint();
        // Commits editors again so that no stale editor value overwrites the restored rows.
        fireStopEditing();
    }

    /**
     * 设置基准账簿
     */
    public void setStrBasecorp(String newStrBaseOrg) {
        // Public setter for the same field as setStrBaseOrg; neither refreshes the query-object
        // lists.
        strBaseOrg = newStrBaseOrg;
    }

    /**
     * @return nc.ui.pub.beans.UICheckBox
     */
    private nc.ui.pub.beans.UICheckBox getCkCombineVoucher() {
        if (ckCombineVoucher == null) {
            ckCombineVoucher = new nc.ui.pub.beans.UICheckBox();
            ckCombineVoucher.setBounds(195, 19, 105, 16);
            ckCombineVoucher.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000228"));
            ckCombineVoucher.setVisible(true);
        }
        return ckCombineVoucher;
    }

    /**
     * @return nc.ui.pub.beans.UIPanel
     */
    private nc.ui.pub.beans.UIPanel getUIPanel() {
        // Built once: a label, the book reference and the subject-version chooser placed side by
        // side.
        if (UIPanel == null) {
            UIPanel = new nc.ui.pub.beans.UIPanel();
            UILabel = new nc.ui.pub.beans.UILabel();
            UIPanel.setLayout(null);
            UIPanel.setBounds(10, 3, 500, 28);
            UILabel.setText(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000229"));
            UILabel.setBounds(6, 3, 60, 22);
            UIPanel.add(UILabel, null);
            UIPanel.add(getUIRefPaneOrgbook(), null);
            UIPanel.add(getivjsubjVerChooser(), null);
        }
        return UIPanel;
    }

    /**
     * 返回 ivjsubjVerChooser 特性值。
     * 
     * @return nc.ui.gl.accbook.SubjVerChooser
     */
    private SubjVerChooser getivjsubjVerChooser() {
        if (ivjivjsubjVerChooser == null) {
            try {
                ivjivjsubjVerChooser = new SubjVerChooser();
                ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
                // Only its location is set, so its size comes from the chooser itself.
                ivjivjsubjVerChooser.setLocation(185, 3);
                ivjivjsubjVerChooser.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjivjsubjVerChooser;
    }

    /**
     * 返回账簿参照，选择变化时按新的基准账簿刷新查询对象。
     * 
     * @return nc.ui.pub.beans.UIRefPane
     */
    private nc.ui.pub.beans.UIRefPane getUIRefPaneOrgbook() {
        // The reference is multi-select, and a listener rebuilds the query-object list whenever
        // the chosen books change the base book.
        if (UIRefPaneOrgbook == null) {
            UIRefPaneOrgbook = new UIRefPane();
            UIRefPaneOrgbook.setName(NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000394"));
            UIRefPaneOrgbook.setBounds(65, 4, 110, 20);
            GlorgbookApartModel refmodel = new GlorgbookApartModel();
            // The node name is passed to the reference model as a plain string.
            refmodel.setRefNodeName("主体账簿");
            refmodel.setSealedDataShow(true);
            UIRefPaneOrgbook.setRefModel(refmodel);

            UIRefPaneOrgbook.setRefUI(new GlRefGridTreeApartUI(UIRefPaneOrgbook, refmodel.getRefTitle()));
            // Several books may be chosen; isSubjSameType and the "query objects before corp"
            // checks depend on this.
            UIRefPaneOrgbook.setMultiSelectedEnabled(true);
            UIRefPaneOrgbook.setRefInputType(1);
            UIRefPaneOrgbook.addValueChangedListener(new ValueChangedListener() {
                public void valueChanged(ValueChangedEvent e) {
                    // Holds the base book from before the change; it starts as the login book, so
                    // equals has a non-null receiver.
                    String oldBase = getStrBaseOrg();
                    String newBase = null;

                    String pk_loginOrg = ((GlorgbookVO) ClientEnvironment.getInstance().getValue("pk_glorgbook"))
                            .getPrimaryKey();

                    String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();

                    // Recomputed from the new selection and the login book.
                    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginOrg);
                    setStrBaseOrg(newBase);
                    // Only a real change of base book rebuilds the query-object table for the new
                    // book; choosing extra books with the same base keeps the current rows.
                    if (!oldBase.equals(newBase)) {
                        setStrBasecorp(newBase);
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setPk_orgbook(getStrBaseOrg());
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setTableModel();
                        getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(getStrBaseOrg());
                    }
                }
            });

        }

        return UIRefPaneOrgbook;
    }

    /**
     * 取账簿所属公司。
     */
    public String getPk_corp(String Pk_orgbook) {
        // Returns null when the lookup fails; the error is printed and not rethrown.
        String corp = null;
        try {
            corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return corp;
    }

    /**
     * Private setter used by the reference listener and setQueryDlg.
     */
    private void setStrBaseOrg(String strBaseOrg) {
        this.strBaseOrg = strBaseOrg;
    }

    public AssDetailUI getAssDetailUi() {
        return assDetailUi;
    }

    public void setAssDetailUi(AssDetailUI assDetailUi) {
        this.assDetailUi = assDetailUi;
    }

    @Override
    public void setEditable(boolean blnEditable) {
        // The period pane is made read-only whatever the argument; only the OK button follows
        // blnEditable.
        getYearPeriodDatePane1().setEditable(false);
        getbnOk().setEnabled(blnEditable);
    }

    @Override
    public Vector getQryVector() {
        // A one-element vector whose element is null when validation fails.
        Vector qryVector = new Vector();
        qryVector.addElement(getqryVO());
        return qryVector;
    }

    @Override
    public void setQueryDlg(Vector qryVector) {
        // Element 0 must be a GlQueryVO; anything else fails the cast.
        GlQueryVO qryVo = (GlQueryVO) qryVector.elementAt(0);
        setQueryDlg(qryVo);
    }

    public QueryDlg(int iUsedBy, Container parent) {
        // Parented variant that sets the style before initialize, as the style-sensitive getters
        // require.
        super(parent);
        setIUsedByBookStyle(iUsedBy);
        initialize();
    }

    // 用于明细账被选中辅助项有【全部】选项的情况
    private boolean fillQryObjsForAssDetail() {
        // Detail-view counterpart of fillQryObjs: an "ALL" row whose column 2 matches resource
        // UPP20023030-000197 expands to every document of its type plus an empty-value entry,
        // while other "ALL" rows get the single "ALL" marker.
        BdinfoVO aBdInfoVo = null;
        AssVO[] assVOs = null;
        for (int i = 0; i < 10; i++) {
            aBdInfoVo = null;
            // Same selection as fillQryObjs: rows with a type and a null, empty or "ALL" value.
            if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                    && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                            .equals("")
                    && (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null
                            || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel()
                                    .getValueAt(i, 1).equals("") || getQueryObjectListPanel1()
                            .getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals("ALL"))) {
                nc.vo.bd.b02.BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
                String bdinfoDipName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel()
                        .getValueAt(i, 0).toString();
                String bdinfoName = "";
                for (int j = 0; j < refData1.length; j++) {
                    if (bdinfoDipName.equals(refData1[j].getBdname())) {
                        bdinfoName = refData1[j].getBdname();
                        break;
                    }
                }
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))
                        || bdinfoName.equals(""))
                    continue;
                aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                // The column-2 label decides between listing every document and keeping the
                // marker.
                if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2)
                        .equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))) {
                    // Documents are read for the corp that owns the base book.
                    IBDAccessor acc = AccessorManager.getAccessor(aBdInfoVo.getPk_bdinfo(), getPk_corp(getStrBaseOrg()));
                    BddataVO[] bdDataVos = acc.getAllDocs();
                    // One extra slot is kept for the empty-value entry; three documents give an
                    // array of four, the last with an empty value pk.
                    assVOs = new AssVO[bdDataVos.length + 1];
                    for (int j = 0; j < bdDataVos.length; j++) {
                        AssVO assvoTemp = new AssVO();
                        assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                        assvoTemp.setCheckvaluecode(bdDataVos[j].getCode());
                        assvoTemp.setCheckvaluename(bdDataVos[j].getName());
                        assvoTemp.setPk_Checkvalue(bdDataVos[j].getPk());
                        assVOs[j] = assvoTemp;
                    }
                    // 为辅助项中的空值项目添加
                    AssVO assvoTemp = new AssVO();
                    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                    assvoTemp.setPk_Checkvalue("");
                    assvoTemp.setCheckvaluecode(null);
                    assvoTemp.setCheckvaluename(null);
                    assVOs[bdDataVos.length] = assvoTemp;
                } else {
                    // The marker has a null value pk and the name "ALL", as in fillQryObjs.
                    assVOs = new AssVO[1];
                    AssVO assvoTemp = new AssVO();
                    assvoTemp.setPk_Checktype(aBdInfoVo.getPk_bdinfo());
                    assvoTemp.setPk_Checkvalue(null);
                    assvoTemp.setCheckvaluecode(null);
                    assvoTemp.setCheckvaluename("ALL");
                    assVOs[0] = assvoTemp;
                }
                getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);
            } else if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                    && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                            .equals("")
                    && getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1)
                            .toString().toLowerCase().equals("null")) {
                // Rows whose value renders as "null" take their type from the row's query object
                // and get an empty-value entry.
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getQryObjVOs()[i].getType();
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")))
                    continue;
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

        // Second pass, identical to fillQryObjs: the still-empty subject row is filled from
        // fillAccSubj.
        for (int i = 0; i < 10; i++) {
            if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null
                    && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0)
                            .equals("")
                    && (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null || getQueryObjectListPanel1()
                            .getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals(""))) {
                String bdinfoName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel()
                        .getValueAt(i, 0).toString();
                if (bdinfoName.equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"))) {
                    if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2)
                            .equals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197")))
                        assVOs = fillAccSubj(true);
                    else
                        assVOs = fillAccSubj(false);
                    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);

                    blnSubjSelectAll = true; // 科目全选
                }
                // No related subject was found, so the error is shown and OK is refused.
                if (assVOs == null) {
                    MessageDialog.showErrorDlg(this, NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000164"), NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000198"));
                    return false;
                }
            }
        }
        return true;
    }

}
