/*
 * Builds and runs a query-condition dialog for a multi-book general-ledger balance query. It
 * offers an org-book reference picker, a year/period chooser, a subject chooser with an optional
 * subject-chart version, currency and subject-type combos, and a set of display check boxes and
 * radio buttons. Components are created lazily by private getters, and most positions chain
 * downward through CompConsts.getYByBefore, so each getter's bounds depend on the component built
 * before it. Listeners keep related controls consistent: changing the selected books recomputes a
 * base book and refreshes the period and subject choosers, while the radio and check-box handlers
 * enable, disable or force related options. getqryVO reads the controls into a GlQueryVO,
 * getVector and convertVecToQueryVo move its fields into and out of a fixed 25-slot Vector for
 * MyAccountPanel, and setQueryDlg writes a GlQueryVO back onto the controls.
 */
package nc.ui.gl.triaccbooks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.bs.logging.Log;
import nc.itf.fi.pub.Accperiod;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.accbook.CorpChooserDlg;
import nc.ui.gl.accbook.SubjChooser;
import nc.ui.gl.accbook.SubjVerChooser;
import nc.ui.gl.accbook.SubjectVersionEvent;
import nc.ui.gl.accbook.SubjectVersionListener;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.common.CompConsts;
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
import nc.ui.pub.beans.UIDialogEvent;
import nc.ui.pub.beans.UIDialogListener;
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
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.report.MyAccountDef;
import nc.vo.sm.cmenu.GlorgbookExtVO;

/**
 * Implements MyAccountListener so the MyAccountPanel created in initialize can take the current
 * conditions through getCondition and setDefaultCondition and push a saved one back through
 * setCondition; dialogClosed from UIDialogListener has an empty body.
 */
public class QueryDlg extends UIDialog implements
        UIDialogListener,
        MyAccountListener,
        IPrintCenterQryDialog {
    private UIButton ivjbnCancel = null;

    private UIButton ivjbnCorpChooser = null;

    private UIButton ivjbnOk = null;

    private GlComboBox ivjcbCurrType = null;

    private GlComboBox ivjcbAccsubjType = null;

    private UICheckBox ivjckContainCorpSub = null;

    private UICheckBox ivjckIsInstVoucher = null;

    private UICheckBox ivjckIsUnTally = null;

    /**
     * Holds the template condition taken from a MyAccountDef in setCondition.
     */
    private Object colms = null;

    private UICheckBox ivjckIncludeError = null;

    private UIPanel ivjuiPTree = null;

    private UIPanel ivjuiPQry = null;

    private UILabel ivjLabel1 = null;

    private UILabel ivjLabel11 = null;

    private UILabel ivjLabel12 = null;

    private UILabel ivjLabelAccsubj = null;

    private UIPanel ivjPanel1 = null;

    private UIPanel ivjPanel11 = null;

    private UIPanel ivjPanel12 = null;

    private UIRadioButton ivjrbCorpJun = null;

    private UIRadioButton ivjrbListPerCorp = null;

    private SubjChooser ivjSubjChooser = null;

    private JPanel ivjUIDialogContentPane = null;

    /**
     * One shared listener, registered in initConnections on the OK and Cancel buttons, both
     * multi-book radios, four check boxes and the subject-version chooser; it routes each event by
     * its source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Set by initCurrTypeData from GLParaDataCache for the login book; when true the
     * auxiliary-currency entry is offered in the currency combo, and the flag is copied into every
     * query VO built by getqryVO.
     */
    private boolean isLocalFrac = false;

    //多帐簿相关描述
    //多帐簿
    private String pk_LoginOrg;//登录主体

    /**
     * Recomputed by resetMultiCorpStat whenever at least one book is selected: the login book if
     * it is part of the selection, otherwise the first selected book.
     */
    private String pk_BaseOrg;//基准主体

    private UICheckBox ivjckIsShowZeroBalanceOccor = null;

    private UICheckBox ivjckIsShowZeroOccor = null;

    private UIPanel ivjPanel13 = null;

    /**
     * The default "20023010" makes initialize hide the zero-occurrence, base-subject, sum-by-type
     * and per-book boxes, and "20023005" makes setMultiCorpEnabled drive the base-subject box too;
     * it must be set before initialize runs for either check to see it.
     */
    private String strUsedByNode = "20023010";//被哪个节点调用:凭证查询对应凭证多帐簿或者科目明细账，其余都是余额表多帐簿的对应

    private UICheckBox ivjcbCorpSubjDspBase = null;

    private CorpChooserDlg ivjCorpChooserDlg1 = null;

    private UILabel ivjlabelSort = null;

    private UIRadioButton ivjrbAccsujPlusCurr = null;

    private UIRadioButton ivjrbCurrPlusAccsuj = null;

    /**
     * Replaced with a fresh GlQueryVO on every getqryVO call, so a VO returned earlier does not
     * follow later edits to the controls.
     */
    private GlQueryVO m_qryVO = null;

    private YearPeriodDatePane ivjPeriodChooser = null;

    private SubjVerChooser ivjivjsubjVerChooser = null;

    private UICheckBox cbSumBySubjType = null;

    //余额表格方向体现
    private GlComboBox cbBalanceDirection = null;

    //是否双向显示
    private UICheckBox UICheckBoxDspTwoWayBalance = null;
    //当前多帐簿的账簿
    private UIPanel UIPanel11 = null;

    private UILabel UILabel1111 = null;

    private UIRefPane UIRefPaneOrgbook = null;

    //按各主体查询
    private UICheckBox UICheckBoxQryByEachOrgbook = null;

    /**
     * Dispatches by comparing the event source with each control's getter; because every getter
     * returns the same cached instance, an identity comparison is enough, and events from sources
     * not listed here have no effect.
     */
    class IvjEventHandler implements ActionListener,
            SubjectVersionListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == QueryDlg.this.getbnOk()) {
                connEtoC1(e);
            } else if (e.getSource() == QueryDlg.this.getbnCancel()) {
                connEtoC2(e);
            } else if (e.getSource() == QueryDlg.this.getrbCorpJun()) {
                connEtoC4(e);
            } else if (e.getSource() == QueryDlg.this.getrbListPerCorp()) {
                connEtoC5(e);
            } else if (e.getSource() == QueryDlg.this
                    .getckIsShowZeroBalanceOccor()) {
                connEtoC6(e);
            } else if (e.getSource() == QueryDlg.this.getckIsShowZeroOccor()) {
                connEtoC7(e);
            } else if (e.getSource() == QueryDlg.this.getCkIncludeError()) {
                connEtoC8(e);
            } else if (e.getSource() == QueryDlg.this.getckIsUnTally()) {
                connEtoC9(e);
            }

        }

        /**
         * Forwards version changes only when they come from this dialog's own subject-version
         * chooser.
         */
        public void subjectVersionChanged(SubjectVersionEvent e) {
            if (e.getSource() == QueryDlg.this.getivjsubjVerChooser()) {
                QueryDlg.this.subjVerChooser_SubjectVersionChanged(e);
            }
        }
    };

    private Log log = Log.getInstance(this.getClass().getName());

    /**
     * Builds the full component tree through initialize with the default node code "20023010".
     */
    public QueryDlg() {
        super();
        initialize();
    }

    /**
     * This constructor and the other Container and Frame constructors do not call initialize, so
     * they set up no content pane, listeners or initial data themselves.
     */
    public QueryDlg(Container parent) {
        super(parent);
    }

    public QueryDlg(Container parent, String title) {
        super(parent, title);
    }

    /**
     * Stores the node code before initialize so that initialize's visibility check and
     * setMultiCorpEnabled's "20023005" branch see it; the title argument is not passed on, and
     * initialize sets the title from NCLangRes.
     */
    public QueryDlg(Container parent, String title, String strUse) {
        super(parent);
        this.setStrUsedByNode(strUse);
        initialize();
    }

    public QueryDlg(Frame owner) {
        super(owner);
    }

    public QueryDlg(Frame owner, String title) {
        super(owner, title);
    }

    /**
     * Same ordering as the three-argument constructor: node code first, then initialize, with no
     * parent component.
     */
    public QueryDlg(String strUse) {
        super();
        this.setStrUsedByNode(strUse);
        initialize();
    }

    /**
     * Closes through closeCancel without reading any control.
     */
    public void bnCancel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // 关闭对话框，立即返回
        closeCancel();
        return;
    }

    /**
     * Checks three conditions in order and shows the first failure in an error dialog, leaving the
     * dialog open; closeOK runs only when all three pass. No query VO is built here, so callers
     * read the conditions afterwards through getqryVO.
     */
    public void bnOk_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // 检查是否选择了科目
        if (getSubjChooser().getResultSubjKeys() == null) {
            MessageDialog.showErrorDlg(
                    this,
                    NCLangRes.getInstance()
                            .getStrByID("20023030", "UPP20023030-000315"),
                    NCLangRes.getInstance().getStrByID("20023030",
                            "UPP20023030-000492"));
            return;
        }

        //检查所选账簿是否同币种,是否同期间
        String check = CheckQueryDlgCond.checkGlorgbookSameCuryAndPeriod(getUIRefPaneOrgbook().getRefPKs());
        // CheckQueryDlgCond returns an empty string when the selected books agree in currency and
        // period; any other text is shown as the error message.
        if (!"".equals(check)) {
            MessageDialog.showErrorDlg(
                    this,
                    NCLangRes.getInstance()
                            .getStrByID("20023030", "UPP20023030-000315"),
                    check);
            return;
        }

        //跨年查询的年数限制
        if (Integer.parseInt(getPeriodChooser().getEndyear())
                - Integer.parseInt(getPeriodChooser().getBeginyear()) > Accperiod.QUERY_YEAR_OVERTWO) {
            // Reached when the end year minus the begin year, both parsed as integers, exceeds
            // Accperiod.QUERY_YEAR_OVERTWO; a span from year Y to year Y+3 gives 3. A non-numeric
            // year throws from parseInt, and connEtoC1 catches that.
            MessageDialog.showErrorDlg(
                    this,
                    NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000315"), "跨年仅支持十五年（含十五年）以内的查询！");
            return;
        }
        closeOK();
    }

    /**
     * Takes no action; the constraints on this box are applied by the zero-occurrence box, the
     * sort radios and the per-book box.
     */
    public void ckIsShowZeroBalanceOccor_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    }

    /**
     * Selecting zero-occurrence display forces the zero-balance box on and locks it, so getqryVO
     * then reports both ShowHasBalanceButZeroOccur and ShowZeroAmountRec as false; clearing it
     * only unlocks the other box and keeps that box's current selection.
     */
    public void ckIsShowZeroOccor_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        if (getckIsShowZeroOccor().isSelected()) {
          getckIsShowZeroBalanceOccor().setEnabled(false);
          getckIsShowZeroBalanceOccor().setSelected(true);
        } else {
          getckIsShowZeroBalanceOccor().setEnabled(true);
        }
    }

    /**
     * Empty; the link from the un-tallied box to the include-error box is applied in connEtoC9.
     */
    public void ckIsUnTally_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    }

    /**
     * connEtoC1
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {

        // Relay for the OK button; unlike the other relays it also prints the stack trace, so a
        // failure during validation, such as a non-numeric year, leaves the dialog open and is
        // printed to standard error.
        try {
            bnOk_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
            ivjExc.printStackTrace();
        }
    }

    /**
     * connEtoC2
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {

        try {
            bnCancel_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4
     */
    private void connEtoC4(java.awt.event.ActionEvent arg1) {

        try {
            rbCorpJun_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC5
     */
    private void connEtoC5(java.awt.event.ActionEvent arg1) {

        try {
            rbListPerCorp_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC6
     */
    private void connEtoC6(java.awt.event.ActionEvent arg1) {

        try {
            ckIsShowZeroBalanceOccor_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC7
     */
    private void connEtoC7(java.awt.event.ActionEvent arg1) {

        try {
            ckIsShowZeroOccor_ActionPerformed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC8
     */
    private void connEtoC8(java.awt.event.ActionEvent arg1) {

        try {
            // Runs when the include-error box is clicked: the box may stay selected only while
            // un-tallied vouchers are included, so clicking it while the un-tallied box is clear
            // unchecks it again.
            if (getckIsUnTally().isSelected() == false) {
                getCkIncludeError().setSelected(false);
            }

        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC9
     */
    private void connEtoC9(java.awt.event.ActionEvent arg1) {

        try {
            // Include-error mirrors the un-tallied box: checking un-tallied checks include-error,
            // and clearing it clears include-error.
            if (getckIsUnTally().isSelected()) {
                getCkIncludeError().setSelected(true);
            } else {
                getCkIncludeError().setSelected(false);
            }
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Required by UIDialogListener; no close handling is done here.
     */
    public void dialogClosed(UIDialogEvent event) {

    }

    /**
     * 返回bnCancel特性值。
     *
     * @return nc.ui.pub.beans.UIButton
     */
    private UIButton getbnCancel() {
        // Like the other lazy getters, it creates the component once and caches it in its field,
        // so later calls and the identity checks in IvjEventHandler all see the same instance; if
        // construction throws, the catch only calls handleException and the field keeps whatever
        // was assigned.
        if (ivjbnCancel == null) {
            try {
                ivjbnCancel = new UIButton();
                ivjbnCancel.setName("bnCancel");

                ivjbnCancel.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000066"));
                ivjbnCancel.setBounds(257, 454, 84, 22);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnCancel;
    }

    /**
     * 返回bnCorpChooser特性值。
     *
     * @return nc.ui.pub.beans.UIButton
     */
    private UIButton getbnCorpChooser() {
        if (ivjbnCorpChooser == null) {
            try {
                ivjbnCorpChooser = new UIButton();
                ivjbnCorpChooser.setName("bnCorpChooser");

                ivjbnCorpChooser.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000200"));
                ivjbnCorpChooser.setMargin(new Insets(2, 2, 2, 2));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnCorpChooser;
    }

    /**
     * 返回bnOk特性值。
     *
     * @return nc.ui.pub.beans.UIButton
     */
    private UIButton getbnOk() {
        // IvjEventHandler compares events against this instance to route clicks to connEtoC1, and
        // setEditable toggles its enabled state.
        if (ivjbnOk == null) {
            try {
                ivjbnOk = new UIButton();
                ivjbnOk.setName("bnOk");
                ivjbnOk.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000054"));
                ivjbnOk.setBounds(13, 454, 84, 22);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbnOk;
    }

    /**
     * 返回cbCorpSubjDspBase特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getcbCorpSubjDspBase() {
        // getqryVO stores the negation of this box as IsCorpSubjDspBase and setQueryDlg negates
        // the saved value back, so a round trip keeps the box state.
        if (ivjcbCorpSubjDspBase == null) {
            try {
                ivjcbCorpSubjDspBase = new UICheckBox();
                ivjcbCorpSubjDspBase.setName("cbCorpSubjDspBase");
                ivjcbCorpSubjDspBase.setSelected(true);

                ivjcbCorpSubjDspBase.setText(NCLangRes.getInstance().getStrByID
                        ("20023030","UPP20023030-000494"));
                ivjcbCorpSubjDspBase.setBounds(8, 21, 168, 20);
                ivjcbCorpSubjDspBase.setActionCommand(NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000494"));
//              多账簿的余额表该功能不打开
                ivjcbCorpSubjDspBase.setVisible(false);
                // Hidden and cleared at creation; resetMultiCorpStat, setMultiCorpEnabled and both
                // multi-book radio handlers still change its selection, and getqryVO still reads
                // it.
                ivjcbCorpSubjDspBase.setSelected(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcbCorpSubjDspBase;
    }

    //科目类型
    private GlComboBox getcbAccsubjType() {
        // Its items are added by initAccsubjItem, each with a null value; getqryVO casts the
        // selected value to String and, under PXJZ, passes it to the subject chooser's PXJZ key
        // and code methods.
        if (ivjcbAccsubjType == null) {
            try {
                ivjcbAccsubjType = new GlComboBox();
                ivjcbAccsubjType.setName("cbAccsubjType");
                // Placed right after the subject-type label on the same row and sized for the
                // widest label text; its right edge also sets Panel12's width even when the label
                // and combo are not added to the panel.
                ivjcbAccsubjType.setBounds(CompConsts.getXByBefore(
                        getLabelAccsubj(), 0), getLabelAccsubj().getY(),
                        CompConsts.getSelWidth("全部科目"), CompConsts
                                .getTextHeight());
            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjcbAccsubjType;
    }

    //币种名
    /**
     * 返回cbCurrType特性值。
     *
     * @return nc.ui.glcom.control.GlComboBox
     */
    private GlComboBox getcbCurrType() {
        // Items come from initCurrTypeData: the all, local and optional auxiliary entries carry no
        // user data, while each real currency carries its CurrtypeVO, which getqryVO reads back
        // for the currency key.
        if (ivjcbCurrType == null) {
            try {
                ivjcbCurrType = new GlComboBox();
                ivjcbCurrType.setName("cbCurrType");
                // Positioned just after Label12 on its row; getLabelAccsubj takes its position
                // from this combo, so the subject-type controls follow it.
                ivjcbCurrType.setBounds(CompConsts.getXByBefore(getLabel12(),
                        0), getLabel12().getY(), CompConsts.getSelWidth("所有币种"),
                        CompConsts.getTextHeight());

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjcbCurrType;
    }

    /**
     * 返回ckContainCorpSub特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getckContainCorpSub() {
        // Hidden, and kept disabled by initialize and resetMultiCorpStat; setMultiCorpEnabled
        // clears it when multi-book mode is off, and getqryVO passes its state on as
        // NeedCheckData.
        if (ivjckContainCorpSub == null) {
            try {
                ivjckContainCorpSub = new UICheckBox();
                ivjckContainCorpSub.setName("ckContainCorpSub");
                ivjckContainCorpSub.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000495"));

                ivjckContainCorpSub.setBounds(497, 404, 128, 22);
//              多帐簿的余额表该功能不打开
                ivjckContainCorpSub.setVisible(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckContainCorpSub;
    }

    /**
     * 返回ckIsInstVoucher特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getckIsInstVoucher() {
        // getqryVO writes its state twice, as RealtimeVoucher and as IncludeRealtimeVoucher, and
        // only the second one goes into the saved Vector.
        if (ivjckIsInstVoucher == null) {
            try {
                ivjckIsInstVoucher = new UICheckBox();
                ivjckIsInstVoucher.setName("ckIsInstVoucher");
                ivjckIsInstVoucher.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000210"));
                // Sits after the un-tallied box, which sits after Label1, forming the single
                // option row inside Panel1.
                ivjckIsInstVoucher.setBounds(CompConsts.getXByBefore(
                        getckIsUnTally(), 1), getckIsUnTally().getY(),
                        CompConsts.getCbxTxtWidth(ivjckIsInstVoucher.getText()),
                        CompConsts.getTextHeight());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIsInstVoucher;
    }

    /**
     * 返回ckIncludeError特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getCkIncludeError() {
        // Its text joins two NCLangRes strings. Its x position follows the instant-voucher box,
        // and Panel1's width is computed from this box, so it has to stay last in that row.
        if (ivjckIncludeError == null) {
            try {
                ivjckIncludeError = new UICheckBox();
                ivjckIncludeError.setName("ckIncludeError");
                ivjckIncludeError.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000164")
                        + NCLangRes.getInstance().getStrByID("20023030",
                                "UPP20023030-000333"));
                ivjckIncludeError.setVisible(true);
                // y is 0 because the box lives inside Panel1, whose own bounds set the row
                // position in the dialog.
                ivjckIncludeError
                        .setBounds(CompConsts.getXByBefore(
                                getckIsInstVoucher(), 1), 0, CompConsts
                                .getCbxTxtWidth(ivjckIncludeError.getText()),
                                CompConsts.getTextHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIncludeError;
    }

    /**
     * getqryVO stores the negation as ShowZeroAmountRec, so the default selected state yields
     * false there, and setQueryDlg negates the stored value back. The sort radios, the
     * zero-occurrence box and the per-book box each force it selected and may lock it.
     */
    private UICheckBox getckIsShowZeroBalanceOccor() {
        if (ivjckIsShowZeroBalanceOccor == null) {
            try {
                ivjckIsShowZeroBalanceOccor = new UICheckBox();
                ivjckIsShowZeroBalanceOccor
                        .setName("ckIsShowZeroBalanceOccor");
                ivjckIsShowZeroBalanceOccor.setText(NCLangRes.getInstance()
                        .getStrByID("20023030", "UPP20023030-000319"));
                ivjckIsShowZeroBalanceOccor.setBounds(0, 0, CompConsts
                        .getCbxTxtWidth(ivjckIsShowZeroBalanceOccor.getText()),
                        CompConsts.getTextHeight());
                //余额表默认余额为0，本期无发生子节点也显示
                ivjckIsShowZeroBalanceOccor.setSelected(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIsShowZeroBalanceOccor;
    }

    /**
     * 返回ckIsShowZeroOccor特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getckIsShowZeroOccor() {
        // getqryVO stores its negation as ShowHasBalanceButZeroOccur. It starts cleared, is hidden
        // for node "20023010", and is cleared and locked by combine mode and by the
        // subject-then-currency sort.
        if (ivjckIsShowZeroOccor == null) {
            try {
                ivjckIsShowZeroOccor = new UICheckBox();
                ivjckIsShowZeroOccor.setName("ckIsShowZeroOccor");
                ivjckIsShowZeroOccor.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000209"));
                ivjckIsShowZeroOccor.setBounds(0, 0, CompConsts
                        .getCbxTxtWidth(ivjckIsShowZeroOccor.getText()),
                        CompConsts.getTextHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIsShowZeroOccor;
    }

    /**
     * 返回ckIsUnTally特性值。
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getckIsUnTally() {
        // Placed right after Label1 inside Panel1; connEtoC9 ties the include-error box to this
        // one.
        if (ivjckIsUnTally == null) {
            try {
                ivjckIsUnTally = new UICheckBox();
                ivjckIsUnTally.setName("ckIsUnTally");
                ivjckIsUnTally.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000320"));
                ivjckIsUnTally.setBounds(CompConsts.getXByBefore(getLabel1(),
                        1), getLabel1().getY(), CompConsts
                        .getCbxTxtWidth(ivjckIsUnTally.getText()), CompConsts
                        .getTextHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckIsUnTally;
    }

    /**
     * 返回CorpChooserDlg1特性值。
     *
     * @return nc.ui.gl.accbook.CorpChooserDlg
     */
    private CorpChooserDlg getCorpChooserDlg1() {
        // Creates a separate CorpChooserDlg that is disposed rather than hidden when it is closed.
        if (ivjCorpChooserDlg1 == null) {
            try {
                ivjCorpChooserDlg1 = new CorpChooserDlg();

                ivjCorpChooserDlg1.setName("CorpChooserDlg1");
                ivjCorpChooserDlg1.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCorpChooserDlg1;
    }

    /**
     * 返回ivjsubjVerChooser特性值。
     *
     * @return nc.ui.gl.accbook.SubjVerChooser
     */
    private SubjVerChooser getivjsubjVerChooser() {
        // Version changes reach subjVerChooser_SubjectVersionChanged through IvjEventHandler, and
        // getqryVO reads its enabled flag and its version year and period.
        if (ivjivjsubjVerChooser == null) {
            try {
                ivjivjsubjVerChooser = new SubjVerChooser();
                ivjivjsubjVerChooser.setName("ivjsubjVerChooser");
                // Placed directly below the subject chooser, so getSubjChooser, and through it the
                // period chooser, is built first; Panel1 then takes its y position from this
                // component.
                ivjivjsubjVerChooser.setLocation(CompConsts.getEmptyX(),
                        CompConsts.getYByBefore(getSubjChooser()));
                ivjivjsubjVerChooser.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjivjsubjVerChooser;
    }

    /**
     * 返回Label1特性值。
     *
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getLabel1() {
        // Auto-sized at the top-left of Panel1; the un-tallied box, and after it the rest of the
        // row, is positioned from this label's right edge.
        if (ivjLabel1 == null) {
            try {
                ivjLabel1 = new UILabel();
                ivjLabel1.setName("Label1");

                ivjLabel1.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000212"));
                ivjLabel1.setBoundsAutoSize(0, 0);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }

    /**
     * 返回Label11特性值。
     *
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getLabel11() {
        // Offset by the UIManager inner empty-border sizes because Panel11 is a bordered small
        // pane; both multi-book radios line up from this label's right edge, and
        // setMultiCorpEnabled toggles it together with them.
        if (ivjLabel11 == null) {
            try {
                ivjLabel11 = new UILabel();
                ivjLabel11.setName("Label11");

                ivjLabel11.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000496"));
                ivjLabel11
                        .setBoundsAutoSize(UIManager
                                .getInt("InnerDlg.hEmptyBorder"), UIManager
                                .getInt("InnerDlg.vEmptyBorder"));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel11;
    }

    //科目类型
    private UILabel getLabelAccsubj() {
        // Added to Panel12 only under PXJZ, but always created because getcbAccsubjType takes its
        // position from this label.
        if (ivjLabelAccsubj == null) {
            try {
                ivjLabelAccsubj = new UILabel();
                ivjLabelAccsubj.setName("LabelAccsubj");
                ivjLabelAccsubj.setText("科目类型");
                ivjLabelAccsubj.setBoundsAutoSize(CompConsts.getXByBefore(
                        getcbCurrType(), 1), getcbCurrType().getY());

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjLabelAccsubj;
    }

    /**
     * 返回Label12特性值。
     *
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getLabel12() {
        // Starts the currency row in Panel12; the currency combo and the subject-type controls
        // chain their x positions from it.
        if (ivjLabel12 == null) {
            try {
                ivjLabel12 = new UILabel();
                ivjLabel12.setName("Label12");

                ivjLabel12.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000060"));
                ivjLabel12.setBoundsAutoSize(0, 0);

            } catch (java.lang.Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjLabel12;
    }

    /**
     * 返回labelSort特性值。
     *
     * @return nc.ui.pub.beans.UILabel
     */
    private UILabel getlabelSort() {
        // Enabled and disabled by the sum-by-subject-type listener together with the two sort
        // radios.
        if (ivjlabelSort == null) {
            try {
                ivjlabelSort = new UILabel();
                ivjlabelSort.setName("labelSort");
                ivjlabelSort.setText(nc.ui.ml.NCLangRes
                        .getInstance().getStrByID("20023030",
                                "UPP20023030-000216"));
                ivjlabelSort.setBounds(43, 4, 63, 21);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlabelSort;
    }

    /**
     * 返回Panel1特性值。
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getPanel1() {
        // Null layout, so each child keeps the absolute bounds set in its own getter.
        if (ivjPanel1 == null) {
            try {
                ivjPanel1 = new UIPanel();
                ivjPanel1.setName("Panel1");
                ivjPanel1.setLayout(null);
                ivjPanel1.add(getLabel1(), getLabel1().getName());
                ivjPanel1.add(getckIsUnTally(), getckIsUnTally().getName());
                ivjPanel1
                        .add(getckIsInstVoucher(), getckIsInstVoucher()
                                .getName());
                ivjPanel1.add(getCkIncludeError(), null);
                // Width runs two units past the include-error box's right edge as computed by
                // CompConsts.getXByBefore; height is one text row.
                ivjPanel1.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getYByBefore(getivjsubjVerChooser()), CompConsts
                        .getXByBefore(getCkIncludeError(), 2), CompConsts
                        .getTextHeight());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel1;
    }

    /**
     * 返回Panel11特性值。
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getPanel11() {
        if (ivjPanel11 == null) {
            try {
                ivjPanel11 = new UIPanel();
                ivjPanel11.setName("Panel11");
                ivjPanel11.setLayout(null);
                ivjPanel11.add(getLabel11(), getLabel11().getName());
                ivjPanel11.add(getrbCorpJun(), getrbCorpJun().getName());
                ivjPanel11.add(getrbListPerCorp(), getrbListPerCorp()
                        .getName());
                ivjPanel11.setBorder(CompConsts.getSmallPaneBorder());
                ivjPanel11.setBackground(CompConsts.getSmallPaneBgcolor());
                // Width is the per-book radio's right edge plus one horizontal border, and height
                // is one text row plus the vertical border above and below; getuiPQry later widens
                // it to the subject chooser's width.
                ivjPanel11.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getYByBefore(getPanel1()), getrbListPerCorp().getX()
                        + getrbListPerCorp().getWidth()
                        + UIManager.getInt("InnerDlg.hEmptyBorder"),
                        UIManager.getInt("InnerDlg.vEmptyBorder") * 2
                                + CompConsts.getTextHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel11;
    }

    /**
     * 返回Panel12特性值。
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getPanel12() {
        if (ivjPanel12 == null) {
            try {
                ivjPanel12 = new UIPanel();
                ivjPanel12.setName("Panel12");
                ivjPanel12.setLayout(null);
                // getPanel12() returns the field assigned just above, so these calls add to the
                // same panel and do not recurse.
                getPanel12().add(getLabel12(), getLabel12().getName());
                getPanel12().add(getcbCurrType(), getcbCurrType().getName());
//                仅在PXJZ环境下增加科目类型,普通环境不需要该功能
                if (PXJZCheckUtils.isPxjz()) {
                    // Subject-type controls are added only when PXJZCheckUtils.isPxjz() is true;
                    // the combo is still built and filled either way, and getqryVO reads it in
                    // both cases.
                    getPanel12().add(getLabelAccsubj(),
                            getLabelAccsubj().getName());
                    getPanel12().add(getcbAccsubjType(),
                            getcbAccsubjType().getName());
                }
                // Placed below Panel13; its bottom edge sets the height of the whole query panel
                // in getuiPQry.
                ivjPanel12.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getYByBefore(getPanel13()), CompConsts
                        .getXByBefore(getcbAccsubjType(), 2), CompConsts
                        .getTextHeight());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel12;
    }

    /**
     * 返回Panel13特性值。
     *
     * @return nc.ui.pub.beans.UIPanel
     */
    private UIPanel getPanel13() {
        // Holds only the zero-balance box, placed below Panel11.
        if (ivjPanel13 == null) {
            try {
                ivjPanel13 = new UIPanel();
                ivjPanel13.setName("Panel13");
                ivjPanel13.setLayout(null);

                ivjPanel13.add(getckIsShowZeroBalanceOccor(),
                        getckIsShowZeroBalanceOccor().getName());

                ivjPanel13.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getYByBefore(getPanel11()), CompConsts
                        .getXByBefore(getckIsShowZeroBalanceOccor(), 2), CompConsts
                        .getTextHeight());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel13;
    }

    /**
     * 返回periodChooser特性值。
     *
     * @return nc.ui.glcom.control.YearPeriodDatePane
     */
    private YearPeriodDatePane getPeriodChooser() {
        if (ivjPeriodChooser == null) {
            try {
                ivjPeriodChooser = new YearPeriodDatePane();
                ivjPeriodChooser.setName("PeriodChooser");
                // The client environment value "pk_glorgbook" is read as a GlorgbookVO for its key
                // and as a GlorgbookExtVO for its current year and period, so that value must be a
                // GlorgbookExtVO for this getter to succeed.
                String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
                        .getInstance().getValue("pk_glorgbook")).getPrimaryKey();
                // refresh is called with the login book key before the begin and end are both set
                // to the book's current year and period, giving a one-period default range.
                ivjPeriodChooser.refresh(pk_loginGlorgbook);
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
                // Placed below the org-book row; getuiPQry later resizes it to the subject
                // chooser's size.
                ivjPeriodChooser.setBounds(CompConsts.getEmptyX(), CompConsts
                        .getYByBefore(getUIPanel11()), CompConsts
                        .getYearPeriodDatePaneNoRtbWidth(), CompConsts
                        .getYearPeriodDatePaneHeight());
                ivjPeriodChooser.setBorder(CompConsts.getSmallPaneBorder());
                ivjPeriodChooser.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPeriodChooser;
    }

    /*
     * 根据面板上输入建立一个查询条件VO
     */
    public GlQueryVO getqryVO() throws Exception {
        // Builds a new GlQueryVO from the current control states; any exception is printed and
        // rethrown to the caller.
        m_qryVO = new GlQueryVO();

        try {
            String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();

            String newBase = null;
            String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
                    .getInstance().getValue("pk_glorgbook"))
                    .getPrimaryKey();
            // BaseCorpChooser picks the base book from the raw selection and the login book before
            // the empty-selection fallback below replaces the array.
            newBase = BaseCorpChooser.getPk_BasCorp(pk_glorgbooks,
                    pk_loginGlorgbook);
            m_qryVO.setBaseGlOrgBook(newBase);
            // With nothing selected in the reference pane, the query runs on the login book alone.
            if (pk_glorgbooks == null || pk_glorgbooks.length == 0) {
                pk_glorgbooks = new String[]{pk_loginGlorgbook};
            }
            m_qryVO.setPk_glorgbook(pk_glorgbooks);

//          科目类型的逻辑
            Object accsubjType = getcbAccsubjType().getSelectdItemValue();
            m_qryVO.setAccsubjType((String)accsubjType);
            //普通账簿不需要该逻辑,类型不是全部类型都需要以类型展示
            if (!PXJZCheckUtils.isPxjz()){
                // Outside PXJZ the chooser's own result keys and codes are used; under PXJZ the
                // selected subject type is passed in to filter them.
                m_qryVO.setPk_accsubj(getSubjChooser().getResultSubjKeys());
                m_qryVO.setSubjCodes(getSubjChooser().getResultSubjCodes());
            }else{
                m_qryVO.setPk_accsubj(getSubjChooser()
                        .getResultSubjKeysForPxjz((String)accsubjType));
                m_qryVO.setSubjCodes(getSubjChooser()
                        .getResultSubjCodesForPxjz((String)accsubjType));
            }

            //科目查询方案

            m_qryVO.getFormatVO().setSubjChooserSubj0(
                    getSubjChooser().getrefSubj0().getRefPK());
            m_qryVO.getFormatVO().setSubjChooserSubj1(
                    getSubjChooser().getrefSubj1().getRefPK());
            // Levels are parsed from the combo item text with new Integer, so a non-numeric item
            // throws and getqryVO rethrows it.
            m_qryVO.getFormatVO().setISubjChooserLevel0(
                    new Integer(getSubjChooser().getcbClass1().getSelectedItem()
                            .toString()));
            m_qryVO.getFormatVO().setISubjChooserLevel1(
                    new Integer(getSubjChooser().getcbClass2().getSelectedItem()
                            .toString()));
            m_qryVO.getFormatVO().setBlSubjChooserShowOutsubj(
                    getSubjChooser().getckOutSubj().isSelected());
            m_qryVO.getFormatVO().setBlSubjChooserSub(
                    getSubjChooser().getckIsAll().isSelected());

            //查询的开始期间保存在userdata中
            String[] startYP = new String[2];
            // The chosen begin year and period are saved as user data before the start-period
            // adjustment below may change the VO's year and period.
            startYP[0] = getPeriodChooser().getBeginyear();
            startYP[1] = getPeriodChooser().getBeginperiod();
            m_qryVO.setUserData(startYP);
            //所选期间早于对应账簿的启用期间时,以启用期间的年和期间为准
            String[] startPeriod = GLParaDataCache.getInstance().getStartPeriod(m_qryVO.getBaseGlOrgBook(),"2002");
            // Begin clamp against the base book's start year and period for code "2002": a later
            // start year replaces both year and period; the same year keeps the year and takes the
            // later period by string comparison; an earlier start year leaves the chosen values.
            // With start period "05" and chosen "03" in the same year, the period becomes "05".
            if(startPeriod[0].compareTo(getPeriodChooser().getBeginyear()) > 0){
                m_qryVO.setYear(startPeriod[0]);
                m_qryVO.setPeriod(startPeriod[1]);
            }else if(startPeriod[0].compareTo(getPeriodChooser().getBeginyear()) == 0){
                m_qryVO.setYear(startPeriod[0]);
                if(startPeriod[1].compareTo(getPeriodChooser().getBeginperiod()) > 0){
                    m_qryVO.setPeriod(startPeriod[1]);
                }else{
                    m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
                }
            }else{
                m_qryVO.setYear(getPeriodChooser().getBeginyear());
                m_qryVO.setPeriod(getPeriodChooser().getBeginperiod());
            }
            // End clamp applies the same rule: a start year after the chosen end year moves the
            // end to the start year and period, and within the same year the end period rises to
            // the start period when that is later, so start "05" and chosen end "03" give end
            // "05".
            if(startPeriod[0].compareTo(getPeriodChooser().getEndyear()) > 0){
                m_qryVO.setEndYear(startPeriod[0]);
                m_qryVO.setEndPeriod(startPeriod[1]);
            }else if(startPeriod[0].compareTo(getPeriodChooser().getEndyear()) == 0){
                m_qryVO.setEndYear(getPeriodChooser().getEndyear());
                if(startPeriod[1].compareTo(getPeriodChooser().getEndperiod()) > 0){
                    m_qryVO.setEndPeriod(startPeriod[1]);
                }else{
                    m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
                }
            }else{
                m_qryVO.setEndYear(getPeriodChooser().getEndyear());
                m_qryVO.setEndPeriod(getPeriodChooser().getEndperiod());
            }

            // Dates are copied as chosen, whatever the period clamp changed.
            m_qryVO.setEndDate(getPeriodChooser().getEnddate());
            m_qryVO.setDate(getPeriodChooser().getBegindate());
            m_qryVO.setIncludeUnTallyed(getckIsUnTally().isSelected());
            m_qryVO.setRealtimeVoucher(getckIsInstVoucher().isSelected());

            // Null user data means one of the constant entries (all, local or auxiliary), which
            // leaves the currency key null; the auxiliary entry is then recognised by its display
            // text and given that constant as its key.
            Object currtype = getcbCurrType().getSelectedUserData();
            m_qryVO
                    .setPk_currtype(currtype == null ? null
                            : ((CurrtypeVO) currtype).getPk_currtype());

            //按照币种"辅助核算币种"查询时，币种PK与币种名称一致
            m_qryVO.setCurrTypeName(getcbCurrType().getSelectedItem().toString());
            if (getcbCurrType().getSelectedItem().toString().equals(
                    CurrTypeConst.AUX_CURRTYPE))
                m_qryVO
                        .setPk_currtype(CurrTypeConst.AUX_CURRTYPE);

            m_qryVO.setLocalFrac(isLocalFrac);

            //多帐簿查询(多账簿汇总)
            m_qryVO.setMultiCorpCombine(getrbCorpJun().isSelected());

            m_qryVO.setNeedCheckData(getckContainCorpSub().isSelected());

            m_qryVO.setIncludeRealtimeVoucher(getckIsInstVoucher()
                    .isSelected());

            m_qryVO.setIncludeError(getCkIncludeError().isSelected());

            // Both zero flags are stored negated: a selected zero-occurrence box gives
            // ShowHasBalanceButZeroOccur false, and the default selected zero-balance box gives
            // ShowZeroAmountRec false.
            m_qryVO.getFormatVO().setShowHasBalanceButZeroOccur(!getckIsShowZeroOccor().isSelected());//形参取"not"
            m_qryVO.getFormatVO().setShowZeroAmountRec(!getckIsShowZeroBalanceOccor().isSelected());//形参取"not"
            m_qryVO.getFormatVO().
                    setCurrTypePlusSubj(getrbCurrPlusAccsuj().isSelected());

            m_qryVO.getFormatVO().setSumbySubjType(getCbSumBySubjType().isSelected());

            m_qryVO.getFormatVO().
                    setIsCorpSubjDspBase(!getcbCorpSubjDspBase().isSelected());

            m_qryVO
                    .setPk_user(ClientEnvironment.getInstance().getUser()
                            .getPrimaryKey());

            m_qryVO.setUseSubjVersion(getivjsubjVerChooser()
                    .isEnableSubjVer());

            // Version year and period are copied only when a subject version is enabled; otherwise
            // they keep the VO's defaults.
            if (m_qryVO.isUseSubjVersion()) {
                m_qryVO.setSubjVersionYear(getivjsubjVerChooser()
                        .getSubjVerYear());
                m_qryVO.setSubjVerisonPeriod(getivjsubjVerChooser()
                        .getSubjVerPeriod());
            }
            m_qryVO.setDefaultAdjust(false);

            //设置当前余额表余额体现方向
            int iBalanceOri = 0;
            // The orientation is found by comparing the selected item with the four NCLangRes
            // strings that getCbBalanceDirection adds in the same order: the second item gives 1,
            // the fourth gives 3, and no match leaves 0.
            if (getCbBalanceDirection().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018"))){
                iBalanceOri = 0;
            } else if (getCbBalanceDirection().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025"))){
                iBalanceOri = 1;
            } else if (getCbBalanceDirection().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026"))){
                iBalanceOri = 2;
            } else if (getCbBalanceDirection().getSelectedItem().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201"))){
                iBalanceOri = 3;
            }
            m_qryVO.getFormatVO().setBalanceOrient(iBalanceOri);
            //设置是否双向显示
            m_qryVO.getFormatVO().setTwoWayBalance(getUICheckBoxDspTwoWayBalance().isSelected());

            //是否按各主体查询
            m_qryVO.getFormatVO().setQryByBaseOrgSubj(!getUICheckBoxQryByEachOrgbook().isSelected());

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return m_qryVO;
    }

    /**
     * 返回rbAccsujPlusCurr特性值。
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrbAccsujPlusCurr() {
        if (ivjrbAccsujPlusCurr == null) {
            try {
                ivjrbAccsujPlusCurr = new UIRadioButton();
                ivjrbAccsujPlusCurr.setName("rbAccsujPlusCurr");
                ivjrbAccsujPlusCurr.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000497"));

                ivjrbAccsujPlusCurr.setBounds(260, 6, 89, 17);
                ivjrbAccsujPlusCurr.addActionListener(new ActionListener() {
                    // Subject-then-currency order: the two sort radios are kept exclusive by hand
                    // here. This order forces zero-balance rows on and locked, zero-occurrence
                    // rows off and locked, and sum by subject type off and locked.
                    public void actionPerformed(ActionEvent e) {
                        QueryDlg.this.getrbCurrPlusAccsuj().setSelected(false);
                        QueryDlg.this.getrbAccsujPlusCurr().setSelected(true);

                        QueryDlg.this.getckIsShowZeroBalanceOccor().setEnabled(false);
                        QueryDlg.this.getckIsShowZeroBalanceOccor().setSelected(true);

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
     * 返回rbCorpJun特性值。
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrbCorpJun() {
        // One of the two multi-book mode radios; with no button group shown, the handlers and
        // setQueryDlg set both radios explicitly.
        if (ivjrbCorpJun == null) {
            try {
                ivjrbCorpJun = new UIRadioButton();
                ivjrbCorpJun.setName("rbCorpJun");
                ivjrbCorpJun.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000498"));
                ivjrbCorpJun.setBounds(CompConsts.getXByBefore(getLabel11(), 1),
                        getLabel11().getY(), CompConsts
                                .getRbtnTxtWidth(ivjrbCorpJun.getText()),
                        CompConsts.getTextHeight());
                ivjrbCorpJun.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbCorpJun;
    }

    /**
     * 返回rbCurrPlusAccsuj特性值。
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrbCurrPlusAccsuj() {
        if (ivjrbCurrPlusAccsuj == null) {
            try {
                ivjrbCurrPlusAccsuj = new UIRadioButton();
                ivjrbCurrPlusAccsuj.setName("rbCurrPlusAccsuj");

                // Currency-then-subject is the default order, and setMultiCorpEnabled and the
                // sum-by-type listener reset to it.
                ivjrbCurrPlusAccsuj.setSelected(true);

                ivjrbCurrPlusAccsuj.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000499"));
                ivjrbCurrPlusAccsuj.setBounds(136, 6, 88, 17);
                ivjrbCurrPlusAccsuj.addActionListener(new ActionListener() {
                    // Re-enables the options the other order locked and clears zero-occurrence and
                    // sum by type; the zero-balance box keeps whatever selection the other order
                    // forced on it.
                    public void actionPerformed(ActionEvent e) {
                        QueryDlg.this.getrbCurrPlusAccsuj().setSelected(true);
                        QueryDlg.this.getrbAccsujPlusCurr().setSelected(false);

                        QueryDlg.this.getckIsShowZeroBalanceOccor().setEnabled(true);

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
     * 返回rbListPerCorp特性值。
     *
     * @return nc.ui.pub.beans.UIRadioButton
     */
    private UIRadioButton getrbListPerCorp() {
        // Placed after rbCorpJun; the per-book check box is in turn positioned after this radio.
        if (ivjrbListPerCorp == null) {
            try {
                ivjrbListPerCorp = new UIRadioButton();
                ivjrbListPerCorp.setName("rbListPerCorp");
                ivjrbListPerCorp.setText(NCLangRes.getInstance().getStrByID(
                        "20023030", "UPP20023030-000500"));
                ivjrbListPerCorp.setBounds(CompConsts.getXByBefore(
                        getrbCorpJun(), 1), getrbCorpJun().getY(),
                        CompConsts.getRbtnTxtWidth(ivjrbListPerCorp.getText()),
                        CompConsts.getTextHeight());
                ivjrbListPerCorp.setBackground(CompConsts.getSmallPaneBgcolor());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjrbListPerCorp;
    }

    /**
     * 获得调用本控件的节点
     *
     * @return String
     */
    public String getStrUsedByNode() {
        return strUsedByNode;
    }

    /**
     * 返回SubjChooser特性值。
     *
     * @return nc.ui.gl.accbook.SubjChooser
     */
    private SubjChooser getSubjChooser() {
        if (ivjSubjChooser == null) {
            try {
                // Built with the client environment and true, and placed one spacing unit below
                // the period chooser, which is therefore created first.
                ivjSubjChooser = new SubjChooser(ClientEnvironment
                        .getInstance(), true);
                ivjSubjChooser.setName("SubjChooser");
                ivjSubjChooser.setLocation(CompConsts.getEmptyX(),
                        getPeriodChooser().getY()
                                + getPeriodChooser().getHeight()
                                + CompConsts.getSpaceY());
                ivjSubjChooser.setBorder(CompConsts.getSmallPaneBorder());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSubjChooser;
    }

    /**
     * 根据账簿取其对应的公司
     */
    public String getPk_corp(String Pk_orgbook) {
        // Maps a book key to its company key through BDGLOrgBookAccessor; on any exception it
        // prints the trace and returns null, and initialize passes that result to MyAccountPanel.
        String corp = null;
        try {
            corp = BDGLOrgBookAccessor.getPk_corp(Pk_orgbook);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return corp;
    }

    /**
     * Serialises a freshly built query VO by position: 0 books, 1 query-by-period, 2 to 5 begin
     * and end year and period, 6 and 7 dates, 8 un-tallied, 9 real-time, 10 currency name, 11
     * include-error, 12 to 17 subject-chooser scheme, 18 ShowZeroAmountRec, 19 to 21 version flag,
     * year and period, 22 and 23 list keys, 24 combine flag. Any change here must be mirrored in
     * the switch in convertVecToQueryVo.
     */
    private Vector getVector() throws Exception {
        GlQueryVO qryvoTemp = null;
        try {
            qryvoTemp = getqryVO();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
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

            //科目选择条件
            v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj0());
            v.addElement(qryvoTemp.getFormatVO().getSubjChooserSubj1());
            v.addElement(new Integer(qryvoTemp.getFormatVO().getISubjChooserLevel0()));
            v.addElement(new Integer(qryvoTemp.getFormatVO().getISubjChooserLevel1()));
            v.addElement(new Boolean(qryvoTemp.getFormatVO().isBlSubjChooserSub()));
            v.addElement(new Boolean(qryvoTemp.getFormatVO().isBlSubjChooserShowOutsubj()));

            v.addElement(new Boolean(qryvoTemp.getFormatVO().isShowZeroAmountRec()));

            v.addElement(new Boolean(qryvoTemp.isUseSubjVersion()));
            v.addElement(qryvoTemp.getSubjVersionYear());
            v.addElement(qryvoTemp.getSubjVerisonPeriod());
            // The two list slots come straight from the subject chooser's list, not from the VO.
            v.addElement(getSubjChooser().getsubjList().getLeftKeys());
            v.addElement(getSubjChooser().getsubjList().getRightKeys());

            // Slot 24 reads the VO's combine flag; convertVecToQueryVo stores it on the format VO,
            // and setQueryDlg checks that flag alongside the VO's own flag.
            v.addElement(new Boolean(qryvoTemp.isMultiCorpCombine()));

        } catch (Exception evt) {
            evt.printStackTrace();
            throw evt;
        }

        return v;
    }

    /**
     * 返回UIDialogContentPane特性值。
     *
     * @return javax.swing.JPanel
     */
    private JPanel getUIDialogContentPane() {
        if (ivjUIDialogContentPane == null) {
            try {
                ivjUIDialogContentPane = new JPanel();
                ivjUIDialogContentPane.setName("UIDialogContentPane");
                ivjUIDialogContentPane.setLayout(null);
                ivjUIDialogContentPane.setBounds(0, 0, 800, 700);
                ivjUIDialogContentPane.add(getuiPQry(), getuiPQry().getName());
                ivjUIDialogContentPane
                        .add(getuiPTree(), getuiPTree().getName());

                // The query panel is shifted right to start where the tree panel ends;
                // getuiPTree's height already depends on getuiPQry, so both exist at this point.
                getuiPQry().setLocation(
                        getuiPTree().getX() + getuiPTree().getWidth(),
                        getuiPQry().getY());
                // Dialog size comes from the query panel through getDlgWidth and getDlgHeight,
                // replacing the provisional 1200 by 100 size that initialize sets before
                // setContentPane.
                int width = getDlgWidth(getuiPQry());
                int height = getDlgHeight(getuiPQry());
                this.setSize(width, height);
                this.setPreferredSize(new Dimension(width, height));
                //按钮面板
                UIPanel btnPanel = DlgComponent.getDlgOKPanel(getuiPQry(),
                        getuiPQry(), getbnOk(), getbnCancel());
                ivjUIDialogContentPane.add(btnPanel);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUIDialogContentPane;
    }

    /**
     * Adds the sections top to bottom; each child's getter computes its y position from the
     * previous section, so the first call here builds the whole chain.
     */
    private UIPanel getuiPQry() {
        if (ivjuiPQry == null) {
            try {
                ivjuiPQry = new UIPanel();
                ivjuiPQry.setName("ivjuiPQry");
                ivjuiPQry.setLayout(null);

                ivjuiPQry.add(getUIPanel11(), null);
                ivjuiPQry.add(getPeriodChooser(), getPeriodChooser().getName());

                try {
                    ivjuiPQry.add(getSubjChooser(), getSubjChooser().getName());
                    // The period chooser takes the subject chooser's size so both sections line
                    // up.
                    getPeriodChooser().setSize(getSubjChooser().getSize());
                } catch (java.lang.Throwable ivjExc) {
                    handleException(ivjExc);
                }
                ivjuiPQry.add(getivjsubjVerChooser(), getivjsubjVerChooser()
                        .getName());
                ivjuiPQry.add(getPanel1(), getPanel1().getName());
                ivjuiPQry.add(getPanel11(), getPanel11().getName());
                // Panel11 is widened to the subject chooser's width after its own getter computed
                // a narrower one.
                getPanel11().setSize(getSubjChooser().getWidth(), getPanel11().getHeight());
                ivjuiPQry.add(getPanel13(), getPanel13().getName());
                ivjuiPQry.add(getPanel12(), getPanel12().getName());

                // x is 264, width reaches the subject chooser's right edge and height reaches
                // Panel12's bottom edge; getUIDialogContentPane then replaces the x.
                ivjuiPQry.setBounds(264, 0, getSubjChooser().getX()
                        + getSubjChooser().getWidth(), getPanel12().getY()
                        + getPanel12().getHeight());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }

        return ivjuiPQry;
    }

    private UIPanel getuiPTree() {
        if (ivjuiPTree == null) {
            try {
                ivjuiPTree = new UIPanel();
                ivjuiPTree.setName("uiPTree");
                ivjuiPTree.setBorder(CompConsts.getSmallPaneBorder());
                ivjuiPTree.setLayout(new BorderLayout());

                // This button is created only to measure its preferred width, which is added to
                // the UIManager tree width; it is not added to the panel.
                UIButton btt = new UIButton();
                btt.setText("新账簿");
                btt.setDefaultSize();
                // Height matches the query panel minus the top empty margin, so getuiPQry is fully
                // built before this panel's bounds are set.
                ivjuiPTree.setBounds(CompConsts.getEmptyX(),
                        CompConsts.getEmptyY(),
                        UIManager.getInt("LeftTreeInDlg.width")
                                + btt.getPreferredSize().width, getuiPQry().getHeight()-CompConsts.getEmptyY());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjuiPTree;
    }

    /**
     * Reads the Vector by index, mirroring getVector. Each slot is converted inside its own try,
     * so a failed cast in one slot is printed and skipped while the rest still load, and a Vector
     * shorter than 25 leaves the later fields at their defaults.
     */
    private GlQueryVO convertVecToQueryVo(Vector vec) {
        GlQueryVO qryVO = new GlQueryVO();
        GlQryFormatVO qryFormatVo = new GlQryFormatVO();
        for (int i = 0; i < vec.size(); i++)
        {
            try {
                switch (i) {
                    case 0:
                        qryVO.setPk_glorgbook((String[]) vec.elementAt(i));
                        break;
                    case 1:
                        qryVO.setQueryByPeriod(((Boolean) vec.elementAt(i))
                                .equals(Boolean.TRUE));
                        break;
                    case 2:
                        qryVO.setYear(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 3:
                        qryVO.setEndYear(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 4:
                        qryVO.setPeriod(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 5:
                        qryVO.setEndPeriod(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 6:
                        qryVO.setDate(new UFDate((vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString())));
                        break;
                    case 7:
                        qryVO.setEndDate(new UFDate((vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString())));
                        break;
                    case 8:
                        qryVO.setIncludeUnTallyed(((Boolean) vec.elementAt(i))
                                .equals(Boolean.TRUE));
                        break;
                    case 9:
                        qryVO.setIncludeRealtimeVoucher(((Boolean) vec
                                .elementAt(i)).equals(Boolean.TRUE));
                        break;
                    case 10:
                        qryVO.setCurrTypeName(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 11:
                        qryVO.setIncludeError(((Boolean) vec.elementAt(i))
                                .equals(Boolean.TRUE));
                        break;

                    case 12:
                        qryFormatVo.setSubjChooserSubj0(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 13:
                        qryFormatVo.setSubjChooserSubj1(vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString());
                        break;
                    case 14:
                        qryFormatVo.setISubjChooserLevel0((Integer) vec.elementAt(i));
                        break;
                    case 15:
                        qryFormatVo.setISubjChooserLevel1((Integer) vec.elementAt(i));
                        break;
                    case 16:
                        qryFormatVo.setBlSubjChooserSub(((Boolean) vec
                                .elementAt(i)).equals(Boolean.TRUE));
                        break;
                    case 17:
                        qryFormatVo.setBlSubjChooserShowOutsubj(((Boolean) vec
                                .elementAt(i)).equals(Boolean.TRUE));
                        break;
                    case 18:
                        qryFormatVo.setShowZeroAmountRec(((Boolean) vec
                                .elementAt(i)).equals(Boolean.TRUE));
                        break;
                    case 19:
                        qryVO
                                .setUseSubjVersion(((Boolean) vec
                                        .elementAt(i)).equals(Boolean.TRUE));
                        break;
                    case 20:
                        qryVO.setSubjVersionYear((vec.elementAt(i) == null ? null : vec
                                .elementAt(i).toString()));
                        break;
                    case 21:
                        qryVO.setSubjVerisonPeriod(vec.elementAt(i) == null ? null : vec
                                .elementAt(i)
                                .toString());
                        break;
                    case 22:
                        qryVO.setSubjChsLeftList((Object[]) vec.elementAt(i));
                        break;
                    case 23:
                        qryVO.setSubjChsRightList((Object[]) vec.elementAt(i));
                        break;

                    case 24: //配置是否是集团多帐簿的设置
                        qryFormatVo.setMultiCorpCombine((Boolean) vec.elementAt(i));
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The format VO is attached last, so slots 12 to 18 and 24 take effect only through this
        // object.
        qryVO.setFormatVO(qryFormatVo);
        return qryVO;
    }

    /**
     * Applies a query VO to the controls: books, multi-book mode, period range, voucher flags,
     * currency, subject version, subject scheme and both subject lists. For the fields held in the
     * Vector layout it reverses getqryVO.
     */
    public void setQueryDlg(GlQueryVO qryVO)
    {
        log.info("****************************************************************") ;
        log.info("将我的帐簿内容设置到QUERYDLG") ;
        log.info("****************************************************************") ;
        GlQryFormatVO qryFormatVo = qryVO.getFormatVO();
        String strLoginOrg = null;
        String pk_basOrgbook = null;


        try {
            String[] glOrgbooks = null;
//          传入的是业务单元，将其对应的财务账簿查询
            if (qryVO.getPk_glorgbook()[0].trim().length() == 4) {
                // A first key four characters long is treated as a business-unit code, and the
                // whole array is replaced by the default GL books from BDGLOrgBookAccessor; the VO
                // is updated too, so the base-book choice below uses the converted keys.
                glOrgbooks = BDGLOrgBookAccessor.getDefaultPk_GLOrgBooks(qryVO.getPk_glorgbook());
                qryVO.setPk_glorgbook(glOrgbooks);
            } else {
                glOrgbooks = qryVO.getPk_glorgbook();
            }
            getUIRefPaneOrgbook().setPKs(glOrgbooks);

            strLoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance()
                    .getValue("pk_glorgbook")).getPrimaryKey();
            pk_basOrgbook = BaseCorpChooser.getPk_BasCorp(qryVO.getPk_glorgbook(),
                    strLoginOrg);

            // resetMultiCorpStat runs after the reference pane holds the new books, so the
            // multi-book controls match their count.
            resetMultiCorpStat();
//          多个账簿才传递是否多账簿汇总按钮
            if (glOrgbooks != null && glOrgbooks.length > 1)
            {
                // The radio state set here is overwritten further down from the format VO's flag
                // or the query VO's flag, whichever is set.
                if (qryVO.isMultiCorpCombine())
                {
                    getrbCorpJun().setSelected(true);
                } else
                {
                    getrbListPerCorp().setSelected(true);
                }
            }
        } catch (Exception e) {
            handleException(e);
        }

        // Selection state 0 is used when the VO queries by period, 1 otherwise.
        getPeriodChooser().setSelectionState(qryVO.isQueryByPeriod() ? 0 : 1);

        //设置初始值（从MyAccount模板）
        getPeriodChooser().setBeginyear(qryVO.getYear());
        getPeriodChooser().setEndyear(qryVO.getEndYear());
        getPeriodChooser().setBeginperiod(qryVO.getPeriod());
        getPeriodChooser().setEndperiod(qryVO.getEndPeriod());
        // The begin date is set only when present; the end date is set in every case.
        if(qryVO.getDate()!=null)
        getPeriodChooser().setBegindate(qryVO.getDate());
        getPeriodChooser().setEnddate(qryVO.getEndDate());
        getckIsUnTally().setSelected(qryVO.isIncludeUnTallyed());
        getckIsInstVoucher().setSelected(qryVO.isIncludeRealtimeVoucher());
        getCkIncludeError().setSelected(qryVO.isIncludeError());

        // The currency combo is selected by the saved display name, which matches the constant
        // entries and real currency names alike.
        getcbCurrType().setSelectedItem(qryVO.getCurrTypeName());
        // Either the format VO's flag, which comes from saved slot 24, or the VO's own flag
        // selects combine mode; combine mode also disables the base-subject box.
        if (qryFormatVo.isMultiCorpCombine() || qryVO.isMultiCorpCombine())
        {
            getrbCorpJun().setSelected(true);
            getrbListPerCorp().setSelected(false);
             getcbCorpSubjDspBase().setEnabled(false);
        } else
        {
            getrbCorpJun().setSelected(false);
            getrbListPerCorp().setSelected(true);
        }
        // Restores the base-subject box as the negation of IsCorpSubjDspBase, matching the
        // negation in getqryVO.
        getcbCorpSubjDspBase().setSelected(!qryFormatVo.isIsCorpSubjDspBase());

        getivjsubjVerChooser().getckEnableSubjVer().setSelected(
                qryVO.isUseSubjVersion());
        if (qryVO.isUseSubjVersion()) {
            // Version combo items are matched by the text year + "." + period, so year Y and
            // period P select "Y.P"; the subject chooser then reloads that version against the
            // base book computed above.
            String versionYearAndPriod = qryVO.getSubjVersionYear() + "." +
                    qryVO.getSubjVerisonPeriod();
            getivjsubjVerChooser().getcbVersion().setEnabled(true);
            getivjsubjVerChooser().getcbVersion().setSelectedItem(versionYearAndPriod);
            getivjsubjVerChooser().setEnabled(true);
            getivjsubjVerChooser().getcbVersion().setEnabled(true);

            String[] versionInfo = new String[2];
            versionInfo[0] = qryVO.getSubjVersionYear();
            versionInfo[1] = qryVO.getSubjVerisonPeriod();
            getSubjChooser().refreshMultiVersionData(pk_basOrgbook, versionInfo);
        } else {
            getivjsubjVerChooser().setEnabled(false);
//          会计科目版本选择框
            getivjsubjVerChooser().getcbVersion().setEnabled(false);
        }

        // Subject range and level controls come from the format VO; levels are wrapped in Integer
        // to match the combo items.
        getSubjChooser().getrefSubj0().setPK(qryFormatVo.getSubjChooserSubj0());
        log.info("qryFormatVo.getSubjChooserSubj0() : " +qryFormatVo.getSubjChooserSubj0()) ;
        getSubjChooser().getrefSubj1().setPK(qryFormatVo.getSubjChooserSubj1());
        log.info("qryFormatVo.getSubjChooserSubj1() : " +qryFormatVo.getSubjChooserSubj1()) ;
        getSubjChooser().getcbClass1().setSelectedItem(new Integer(qryFormatVo.getISubjChooserLevel0()));
        getSubjChooser().getcbClass2().setSelectedItem(new Integer(qryFormatVo.getISubjChooserLevel1()));
        getSubjChooser().getckOutSubj().setSelected(qryFormatVo.isBlSubjChooserShowOutsubj());
        getSubjChooser().getckIsAll().setSelected(qryFormatVo.isBlSubjChooserSub());

        getSubjChooser().setNeedReQry(true);

        // The saved ShowZeroAmountRec is negated back, undoing the negation in getqryVO.
        getckIsShowZeroBalanceOccor().setSelected(!qryFormatVo.isShowZeroAmountRec());

        // Both chooser flags start false and are set again below only when saved list data exists.
        getSubjChooser().setSbjsetted(false);
        getSubjChooser().setSuperCondValid(false);
        //左边的数据
        if (qryVO.getSubjChsLeftList() != null
                && qryVO.getSubjChsLeftList().length > 0) {

            Object[] dataDisp = null;
            Object[] ids = null;
            if (qryVO.getSubjChsLeftList() == null || qryVO.getSubjChsLeftList().length == 0) {
            } else {
                // Each saved AccsubjVO is shown as its code, two spaces and its name, with the VO
                // itself kept as the item id; the list is emptied before the new data goes in.
                dataDisp = new Object[qryVO.getSubjChsLeftList().length];
                ids = new Object[qryVO.getSubjChsLeftList().length];

                for (int i = 0; i < qryVO.getSubjChsLeftList().length; i++) {
                    AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsLeftList()[i];
                    dataDisp[i] = subjvo.getSubjcode() +
                            "  " + subjvo.getSubjname();
                    ids[i] = subjvo;
                }

                try {
                    getSubjChooser().getsubjList().removeLeftDataAll();
                    getSubjChooser().getsubjList().setLeftData(dataDisp, ids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getSubjChooser().getsubjList().repaint();
            }
            // A restored left list marks the subjects as set but leaves the super condition
            // invalid; only a restored right list marks it valid.
            getSubjChooser().setSbjsetted(true);
        } else {
            //确保清空
            getSubjChooser().getsubjList().setLeftData(null);

        }

        // 右边的数据
        if (qryVO.getSubjChsRightList() != null
                && qryVO.getSubjChsRightList().length > 0) {

            Object[] dataDisp = null;
            Object[] ids = null;
            if (qryVO.getSubjChsRightList() == null || qryVO.getSubjChsRightList().length == 0) {
            } else {
                dataDisp = new Object[qryVO.getSubjChsRightList().length];
                ids = new Object[qryVO.getSubjChsRightList().length];

                for (int i = 0; i < qryVO.getSubjChsRightList().length; i++) {
                    AccsubjVO subjvo = (AccsubjVO) qryVO.getSubjChsRightList()[i];
                    dataDisp[i] = subjvo.getSubjcode() +
                            "  " + subjvo.getSubjname();
                    ids[i] = subjvo;
                }

                try {
                    getSubjChooser().getsubjList().removeRightDataAll();
                    getSubjChooser().getsubjList().setRightData(dataDisp, ids);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getSubjChooser().getsubjList().repaint();
            }
            getSubjChooser().setSbjsetted(true);
            getSubjChooser().setSuperCondValid(true);
        } else {
            //确保清空
            getSubjChooser().getsubjList().setRightData(null);

        }

        log.info("****************************************************************") ;
        log.info("将我的帐簿内容设置到QUERYDLG 结束") ;
        log.info("****************************************************************") ;
    }

    /**
     * 每当部件抛出异常时被调用
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * 初始化类中的连接。
     */
    private void initConnections() throws java.lang.Exception {

        // Only controls routed through IvjEventHandler are registered here; the sort radios, the
        // sum-by-type box, the per-book box and the book reference pane register their own
        // listeners in their getters.
        this.getbnOk().addActionListener(ivjEventHandler);

        this.getbnCancel().addActionListener(ivjEventHandler);

        this.getrbCorpJun().addActionListener(ivjEventHandler);

        this.getrbListPerCorp().addActionListener(ivjEventHandler);

        this.getckIsShowZeroBalanceOccor().addActionListener(ivjEventHandler);

        this.getckIsShowZeroOccor().addActionListener(ivjEventHandler);

        // "科目表版本"事件
        getivjsubjVerChooser().addSubjectVersionListener(ivjEventHandler);

        this.getCkIncludeError().addActionListener(ivjEventHandler);

        this.getckIsUnTally().addActionListener(ivjEventHandler);
    }

    /**
     * 初始化币种数据
     *
     */
    private void initCurrTypeData() {
        // Fills the currency combo in a fixed order: all currencies, local currency, the auxiliary
        // entry only when the login book uses local fractions, then every currency
        // CurrencyDataCache returns for a null company; local currency is then selected. Any
        // exception is printed and leaves the combo as far as it got.
        CurrtypeVO[] currTypes = null;
        try {
//          不取业务单元与当前主体之间的币种，而是取全部
            currTypes = CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null);

            String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
                    .getInstance().getValue("pk_glorgbook"))
                    .getPrimaryKey();

            getcbCurrType().addItem(CurrTypeConst.ALL_CURRTYPE, null);
            getcbCurrType().addItem(CurrTypeConst.LOC_CURRTYPE, null);
            ClientEnvironment.getInstance().getCorporation().getPk_corp();
            isLocalFrac = GLParaDataCache.getInstance().IsLocalFrac(pk_loginGlorgbook);
            if (isLocalFrac)
                getcbCurrType().addItem(CurrTypeConst.AUX_CURRTYPE, null);

              if (currTypes == null || currTypes.length == 0) {
              } else {
                for (int i = 0; i < currTypes.length; i++) {
                  getcbCurrType().addItem(currTypes[i].getCurrtypename(),
                                          currTypes[i]);
                }
              }

              getcbCurrType().setSelectedItem(CurrTypeConst.LOC_CURRTYPE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     *
     */
    private void initData() {

        // 币种选择框
        initCurrTypeData();

        // pk_LoginOrg must be set before resetMultiCorpStat, which compares each selected book
        // against it.
        pk_LoginOrg = ((GlorgbookVO) ClientEnvironment.getInstance()
                .getValue("pk_glorgbook")).getPrimaryKey();
        resetMultiCorpStat();
        initAccsubjItem();

    }

    /*
   *科目类型下拉
   */
    private void initAccsubjItem() {
        // Adds three subject-type entries from NCLangRes in this order, each with a null value.
        getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID
                                   ("20023030","UPP20023030-000649"),
                                   null);
          getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID
          ("20023030","UPP20023030-000650"),
          null);
          getcbAccsubjType().addItem(NCLangRes.getInstance().getStrByID
          ("20023030","UPP20023030-000651"),
          null);

    }

    /**
     * 初始化类。
     */
    private void initialize() {
        // Order matters: setContentPane builds the whole lazy component tree, initConnections
        // registers listeners on those same instances, and initData fills the combos and the
        // multi-book state before the reference pane receives the login book.
        try {
            setName("QueryDlg");
            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            setSize(1200, 100);
            setTitle(NCLangRes.getInstance()
                    .getStrByID("20023030", "UPP20023030-000176"));
            setContentPane(getUIDialogContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        this.initData();

        getUIRefPaneOrgbook().setPK(((GlorgbookVO) ClientEnvironment.getInstance()
                .getValue("pk_glorgbook")).getPrimaryKey());
        this.getrbCorpJun().setSelected(false);
        this.getrbListPerCorp().setSelected(true);

        //设置比较常用按钮的初始状态
        this.getckIsUnTally().setSelected(false);

        this.getckIsInstVoucher().setEnabled(true);

        this.getckContainCorpSub().setSelected(false);
        this.getckContainCorpSub().setEnabled(false);

        // For node "20023010" four options are hidden: zero-occurrence display, base-subject
        // display, sum by subject type and query by each book.
        if (strUsedByNode.equals("20023010")) {
            getckIsShowZeroOccor().setVisible(false);
            getcbCorpSubjDspBase().setVisible(false);
            getCbSumBySubjType().setVisible(false);
            getUICheckBoxQryByEachOrgbook().setVisible(false);
        }

        // 启动MyAccount控件
        String accPk_glorgbook = ((GlorgbookVO) ClientEnvironment.getInstance()
                .getValue("pk_glorgbook")).getPrimaryKey();
        String accUser =
                ClientEnvironment.getInstance().getUser().
                getPrimaryKey();
        // The saved-condition panel is created for node "20023010" whatever strUsedByNode holds,
        // with the login book's company and the current user, and this dialog registers as its
        // MyAccountListener.
        MyAccountPanel panel = new MyAccountPanel("20023010",
                getPk_corp(accPk_glorgbook), accUser,
                accPk_glorgbook);
        panel.addMyAccountListener(this);

        getuiPTree().add(panel);


    }

    /**
     * 设置第一个查询条件
     */
    private void rb1Selected() {

        // Selects combine mode without the other effects of rbCorpJun_ActionPerformed.
        this.getrbCorpJun().setSelected(true);
        this.getrbListPerCorp().setSelected(false);

    }

    /**
     * 设置第二个查询条件
     */
    private void rb2Selected() {

        this.getrbCorpJun().setSelected(false);
        this.getrbListPerCorp().setSelected(true);

    }

    /**
     * Combine mode turns off and locks options that apply only per book: base-subject display,
     * query by each book, zero-occurrence rows and two-way balance.
     */
    public void rbCorpJun_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        this.getrbCorpJun().setSelected(true);
        this.getrbListPerCorp().setSelected(false);

        //重点注意
        //注意这两个不能同时选中，但可能同时都不选中（）
        this.getcbCorpSubjDspBase().setEnabled(false);
        //设置前一个checkbox会将后一个直接设置,因为前一个是多选一,后一个是单个选择
        this.getcbCorpSubjDspBase().setSelected(false);
        //多个帐簿按科目对应查询,多账簿汇总时设置禁用
        this.getUICheckBoxQryByEachOrgbook().setEnabled(false);
        this.getUICheckBoxQryByEachOrgbook().setSelected(false);
        //多账簿汇总时禁用余额为0,本期无发生不显示
        this.getckIsShowZeroOccor().setEnabled(false);
        this.getckIsShowZeroOccor().setSelected(false);

//      多账簿汇总时不允许双向显示
        this.getUICheckBoxDspTwoWayBalance().setEnabled(false);
        this.getUICheckBoxDspTwoWayBalance().setSelected(false);

    }

    /**
     * Per-book mode unlocks those options: base-subject display is selected, query by each book
     * starts cleared, and zero-occurrence and two-way balance keep their current selection.
     */
    public void rbListPerCorp_ActionPerformed(java.awt.event.ActionEvent
                                              actionEvent) {

        this.getrbCorpJun().setSelected(false);
        this.getrbListPerCorp().setSelected(true);

        //重点注意
        //注意这两个不能同时选中，但可能同时都不选中（）
        this.getcbCorpSubjDspBase().setEnabled(true);

        this.getcbCorpSubjDspBase().setSelected(true);

        //多帐簿按科目对应，多个账簿才启用
        this.getUICheckBoxQryByEachOrgbook().setEnabled(true);
        this.getUICheckBoxQryByEachOrgbook().setSelected(false);

        //初始余额为0,本期无发生子节点也显示控制在按各主体展示时需要启用
        this.getckIsShowZeroOccor().setEnabled(true);

        //    不进行多账簿汇总时允许双向显示
        this.getUICheckBoxDspTwoWayBalance().setEnabled(true);
    }

    /**
     * 当选择或取消多帐簿查询后,相关控件的情况
     */
    private void resetMultiCorpStat() {
        //特殊处理：这里如果修改了财务账簿的显示相应的需要处理
        String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();

        // The base book is the login book when it is in the selection, otherwise the first
        // selected book; with login book L, a selection of B and L gives L, and a selection of B
        // and C gives B.
        if (pk_orgs != null && pk_orgs.length >= 1) {
            boolean isContainLoginCorp = false;
            for (int i = 0; i < pk_orgs.length; i++) {
                if (pk_orgs[i].equals(pk_LoginOrg)) {
                    isContainLoginCorp = true;
                    break;
                }
            }
            if (isContainLoginCorp) {
                pk_BaseOrg =
                        pk_LoginOrg;
            } else {
                pk_BaseOrg = pk_orgs[0];
            }
        }

        // Zero or one book means single-book mode: the multi-book controls are disabled and
        // per-book listing is forced. The contain-subsidiaries box is disabled in every case.
        if (pk_orgs == null || pk_orgs.length <= 1) {
            setMultiCorpEnabled(false);
            //单个则显示全部基准主体
            getcbCorpSubjDspBase().setEnabled(false);
            getcbCorpSubjDspBase().setSelected(true);

            getrbCorpJun().setSelected(false);
            getrbListPerCorp().setSelected(true);

            getUICheckBoxQryByEachOrgbook().setEnabled(false);
        } else {
            setMultiCorpEnabled(true);

            if (getrbCorpJun().isSelected()){
                getcbCorpSubjDspBase().setEnabled(false);
            }else{
                getcbCorpSubjDspBase().setEnabled(true);
            }
        }

        //包含子公司，包含集团帐簿
        getckContainCorpSub().setEnabled(false);
    }

    /**
     * 多账簿查询的时候，多账簿设置
     *
     * @param isEnabled boolean
     */
    private void setMultiCorpEnabled(boolean isEnabled) {

        //多帐簿查询。如果启用多帐簿查询，则相应的其他按钮也需要修改
        getLabel11().setEnabled(isEnabled);
        // Multi-book mode enables the mode label, both mode radios and the per-book box, and locks
        // sum by subject type and both sort radios; leaving it does the reverse. In both cases the
        // sort resets to currency then subject and sum by type is cleared.
        getrbCorpJun().setEnabled(isEnabled);

        getrbListPerCorp().setEnabled(isEnabled);
        //按科目多账簿对应
        getUICheckBoxQryByEachOrgbook().setEnabled(isEnabled);

        //多帐簿查询时不允许按“科目类型”汇总
        getCbSumBySubjType().setEnabled(!isEnabled);
        getCbSumBySubjType().setSelected(false);

//      目前多账簿汇总功能不支持
        getrbCurrPlusAccsuj().setEnabled(!isEnabled);
        getrbAccsujPlusCurr().setEnabled(!isEnabled);

        getrbCurrPlusAccsuj().setSelected(true);
        getrbAccsujPlusCurr().setSelected(false);

        // Only for node "20023005" does multi-book mode also enable and select the base-subject
        // box.
        if (strUsedByNode.equals("20023005")) {
            getcbCorpSubjDspBase().setEnabled(isEnabled);

            //      根据所选账簿个数来确定是否多账簿,从而确定是否可以多账簿汇总
            getcbCorpSubjDspBase().setSelected(isEnabled);
        }
        //不是多帐簿查询时，取消包含子公司
        if (!isEnabled)
            getckContainCorpSub().setSelected(false);
    }

    /**
     * 设置被哪个节点调用
     *
     * @param newStrUsedByNode String
     */
    public void setStrUsedByNode(String newStrUsedByNode) {
        strUsedByNode = newStrUsedByNode;
    }


    /**
     * Recomputes the base book from the current selection and the login book, then reloads the
     * subject chooser for the chosen version or, when versions are off, for the plain subject
     * data.
     */
    public void subjVerChooser_SubjectVersionChanged(
            SubjectVersionEvent e) {

        String[] pk_glorgbooks = getUIRefPaneOrgbook().getRefPKs();

        String newBase = null;
        String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
                .getInstance().getValue("pk_glorgbook"))
                .getPrimaryKey();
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

    /**
     * Placed after the zero-balance box on the same row. Checking it locks the sort label and
     * radios, unchecking unlocks them, and both branches reset the order to currency then subject.
     */
    private UICheckBox getCbSumBySubjType() {
        if (cbSumBySubjType == null) {
            cbSumBySubjType = new UICheckBox();
            cbSumBySubjType.setText(NCLangRes.getInstance().getStrByID(
                    "20023030", "UPP20023030-000501"));
            cbSumBySubjType.setBounds(CompConsts.getXByBefore(
                    getckIsShowZeroBalanceOccor(), 1), getckIsShowZeroBalanceOccor().getY(),
                                      CompConsts.getCbxTxtWidth(cbSumBySubjType.getText()), CompConsts.getTextHeight());
            cbSumBySubjType.setVisible(true);

            cbSumBySubjType.addActionListener(
                    new ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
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
                    Log.getInstance(this.getClass().getName()).info("actionPerformed()");
                }
            });
        }
        return cbSumBySubjType;
    }

    /**
     * Item order matters: getqryVO maps these four strings, in this order, to balance orientations
     * 0 to 3.
     */
    private GlComboBox getCbBalanceDirection() {
        if(cbBalanceDirection == null) {
            cbBalanceDirection = new GlComboBox();
            cbBalanceDirection.setBounds(131, 3, 66, 19);
            cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000018"));
            cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000025"));
            cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000026"));
            cbBalanceDirection.addItem(NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000201"));
        }

        return cbBalanceDirection;
    }

    /**
     * getqryVO copies its state as TwoWayBalance; combine mode clears and locks it.
     */
    private UICheckBox getUICheckBoxDspTwoWayBalance() {
        if (UICheckBoxDspTwoWayBalance == null) {
            UICheckBoxDspTwoWayBalance = new UICheckBox();
            UICheckBoxDspTwoWayBalance.setBounds(221, 4, 134, 16);
            UICheckBoxDspTwoWayBalance.setText(NCLangRes.getInstance().getStrByID
                    ("20023030","UPP20023030-000502"));
        }
        return UICheckBoxDspTwoWayBalance;
    }

    /**
     * The label is created before getUIRefPaneOrgbook is called, because the reference pane
     * positions itself from this label's right edge.
     */
    private UIPanel getUIPanel11() {
        if (UIPanel11 == null) {
            UILabel1111 = new UILabel();
            UIPanel11 = new UIPanel();
            UIPanel11.setLayout(null);
            UILabel1111.setText(NCLangRes.getInstance().getStrByID
                             ("20023030","UPP20023030-000229"));
            UILabel1111.setBoundsAutoSize(0,0);

            UIPanel11.add(UILabel1111, null);
            UIPanel11.add(getUIRefPaneOrgbook(), null);
            UIPanel11.setBounds(CompConsts.getEmptyX(),CompConsts.getEmptyY(),
                                CompConsts.getXByBefore(getUIRefPaneOrgbook(),2), CompConsts.getTextHeight());
        }
        return UIPanel11;
    }

    /**
     * Multi-select tree reference over the org books with function code "20023005", showing sealed
     * data as well.
     */
    private UIRefPane getUIRefPaneOrgbook() {
        if (UIRefPaneOrgbook == null) {
            UIRefPaneOrgbook = new UIRefPane();
            GlbookorgTreeModel model = new GlbookorgTreeModel();
            model.setRefNodeName("账簿主体");
            model.setFunc_code("20023005");
            model.setSealedDataShow(true);

            UIRefPaneOrgbook.setRefModel(model);
            UIRefPaneOrgbook.setMultiSelectedEnabled(true);
            UIRefPaneOrgbook.setTreeGridNodeMultiSelected(true);
            UIRefPaneOrgbook.setBounds(CompConsts.getXByBefore(UILabel1111, 0),0, CompConsts.getTextFieldWidth(),
                                       CompConsts.getTextHeight());
            UIRefPaneOrgbook.addValueChangedListener(
                    new ValueChangedListener() {
                // On each selection change the multi-book state is reset first; an empty selection
                // stops there, otherwise the period and subject choosers reload for the new base
                // book, keeping the chosen subject version if one is enabled.
                public void valueChanged(ValueChangedEvent e) {
                    resetMultiCorpStat();

//          自动重置期间控件及科目控件
                    String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
                    if (pk_orgs == null || pk_orgs.length == 0)
                        return;
                    String newBase = null;
                    String pk_loginGlorgbook = ((GlorgbookVO) ClientEnvironment
                            .getInstance().getValue("pk_glorgbook"))
                            .getPrimaryKey();
                    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs,
                            pk_loginGlorgbook);

                    getPeriodChooser().refresh(newBase);

                    if (getivjsubjVerChooser().isEnableSubjVer())
                        getSubjChooser().refreshMultiVersionData(newBase,
                            new String[]{getivjsubjVerChooser().getSubjVerYear(),
                            getivjsubjVerChooser().getSubjVerPeriod()});
                    else
                        getSubjChooser().refreshSubjRefData(newBase);
                }

            });
        }
        return UIRefPaneOrgbook;
    }

    /**
     * This method initializes UICheckBoxQryByEachOrgbook
     *
     * @return nc.ui.pub.beans.UICheckBox
     */
    private UICheckBox getUICheckBoxQryByEachOrgbook() {
        // getqryVO stores the negation as QryByBaseOrgSubj. Checking it locks the zero-balance box
        // in the selected state; unchecking unlocks it and leaves it selected.
        if (UICheckBoxQryByEachOrgbook == null) {
            UICheckBoxQryByEachOrgbook = new UICheckBox();
            UICheckBoxQryByEachOrgbook.setText(NCLangRes.getInstance().
                                               getStrByID("20023030", "UPP20023030-000503"));
            UICheckBoxQryByEachOrgbook.setBounds(CompConsts.getXByBefore(getrbListPerCorp(), 1), getrbListPerCorp().getY(),
                                                 CompConsts.getCbxTxtWidth(UICheckBoxQryByEachOrgbook.getText()), CompConsts.getTextHeight());
            UICheckBoxQryByEachOrgbook.setActionCommand(NCLangRes.getInstance().
                                                        getStrByID("20023030", "UPP20023030-000503"));
            UICheckBoxQryByEachOrgbook.setToolTipText(NCLangRes.getInstance().
                                                      getStrByID("20023030", "UPP20023030-000504"));
            UICheckBoxQryByEachOrgbook.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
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

    //	以下代码为该窗口设置我的帐簿
    public Object getCondition() {
        // Wraps the current conditions, in getVector's layout, as the user-defined condition of a
        // new MyAccountDef; if building them fails, the trace is printed and the def is returned
        // without a condition.
        MyAccountDef def = new MyAccountDef();
        Vector vTemp = null;
        try {
            vTemp = getVector();
            def.setUserDefCondition(vTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }

    /**
     * Expects a MyAccountDef; its template condition goes to colms, and a user-defined Vector,
     * when present, is decoded and applied to the controls.
     */
    public void setCondition(Object qryCond) {
        MyAccountDef def = (MyAccountDef) qryCond;
        Vector vTemp = (Vector) def.getUserDefCondition();
        colms = def.getQryTempletCondition();
        if (vTemp != null) {
            setQueryDlg(convertVecToQueryVo(vTemp));
        }
    }

    /**
     * Fills the given MyAccountDef in place with the current conditions; nothing is returned.
     */
    public void setDefaultCondition(Object cond) {
        MyAccountDef def = (MyAccountDef) cond;
        Vector vTemp = null;
        try {
            vTemp = getVector();
            def.setUserDefCondition(vTemp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置当前余额表查询条件到我的帐簿中
    public Vector getQryVector() {
        // The result's first element is the query VO; if getqryVO throws, only the display vector
        // is added, at index 0. The display vector has seven entries: super-condition flag, both
        // subject range codes, both level texts, and the include-all and outside-subject flags.
        Vector qryVector = new Vector();
        try {
            qryVector.addElement(getqryVO());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Vector showInfoVector = new Vector();
        showInfoVector.addElement(new Boolean(getSubjChooser().isSuperCondValid()));
        showInfoVector.addElement(getSubjChooser().getrefSubj0().getRefCode());
        showInfoVector.addElement(getSubjChooser().getrefSubj1().getRefCode());
        showInfoVector.addElement(getSubjChooser().getcbClass1().getSelectedItem().toString());
        showInfoVector.addElement(getSubjChooser().getcbClass2().getSelectedItem().toString());
        showInfoVector.addElement(new Boolean(getSubjChooser().getckIsAll().isSelected()));
        showInfoVector.addElement(new Boolean(getSubjChooser().getckOutSubj().isSelected()));
        qryVector.addElement(showInfoVector);

        return qryVector;
    }

    //根据条件显示余额表查询条件
    public void setQueryDlg(Vector qryVector) {
        // Reads the layout produced by getQryVector: the VO at index 0 goes through setQueryDlg,
        // and the display vector at index 1 decides how the subject chooser is restored.
        GlQueryVO qryVo = (GlQueryVO) qryVector.elementAt(0);
        setQueryDlg(qryVo);

        Vector showInfoVector = (Vector) qryVector.elementAt(1);
        try {
            // Without a valid super condition, the range texts and levels are restored by display
            // text, and a level that matches no item falls back to index 0; the two flags are only
            // turned on here, never off.
            if (!((Boolean) showInfoVector.elementAt(0)).booleanValue()) {
                getSubjChooser().getrefSubj0().setText((String) showInfoVector.elementAt(1));
                getSubjChooser().getrefSubj1().setText((String) showInfoVector.elementAt(2));
                String strClass1 = (String) showInfoVector.elementAt(3);
                String strClass2 = (String) showInfoVector.elementAt(4);

                int index1 = 0;
                for (int i = 0; i < getSubjChooser().getcbClass1().getItemCount(); i++) {
                    if (getSubjChooser().getcbClass1().getItemAt(i).toString().equals(strClass1)) {
                        index1 = i;
                        break;
                    }
                }
                getSubjChooser().getcbClass1().setSelectedIndex(index1);

                int index2 = 0;
                for (int i = 0; i < getSubjChooser().getcbClass2().getItemCount(); i++) {
                    if (getSubjChooser().getcbClass2().getItemAt(i).toString().equals(strClass2)) {
                        index2 = i;
                        break;
                    }
                }
                getSubjChooser().getcbClass2().setSelectedIndex(index2);

                if (((Boolean) showInfoVector.elementAt(5)).booleanValue()) {
                    getSubjChooser().getckIsAll().setSelected(true) ;
                }
                if (((Boolean) showInfoVector.elementAt(6)).booleanValue()) {
                    getSubjChooser().getckOutSubj().setSelected(true) ;
                }
            } else {
                // With a valid super condition, the chooser is reinitialised and its right list
                // filled with the subjects named by the VO's subject keys, shown as code and name,
                // and no re-query is flagged afterwards.
                getSubjChooser().initSubjChooserData();
                String[] pk_accsubjs = qryVo.getPk_accsubj();
                String[] showNames = null;
                AccsubjVO[] subjVOs = AccsubjDataCache.getInstance().getAccsubjVOByPks(pk_accsubjs);
                if (subjVOs == null || subjVOs.length == 0) {

                } else {
                    showNames = new String[subjVOs.length];
                    for (int i = 0; i < subjVOs.length; i++) {
                        showNames[i] = subjVOs[i].getSubjcode() + "  " +
                                subjVOs[i].getSubjname();
                    }
                    getSubjChooser().getsubjList().removeRightDataAll();
                    getSubjChooser().getsubjList().setRightData(showNames, subjVOs);
                    getSubjChooser().setNeedReQry(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * The period chooser is made read-only whatever the argument; only the OK button follows
      * blnEditable.
      */
     public void setEditable(boolean blnEditable) {
         getPeriodChooser().setEditable(false);
         this.getbnOk().setEnabled(blnEditable);
     }
}
