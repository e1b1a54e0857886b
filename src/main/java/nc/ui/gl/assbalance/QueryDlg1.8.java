package nc.ui.gl.assbalance;

import java.awt.Container;
import java.util.Vector;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.gl.assdetail.AssDetailUI;
import nc.ui.gl.common.CompConsts;
import nc.ui.glcom.control.ChartSettingPane;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.beans.ValueChangedEvent;
import nc.ui.pub.beans.ValueChangedListener;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.BaseCorpChooser;

/**
 * Query dialog for the auxiliary balance book. Besides the form fields, it rebuilds the
 * query-object table whenever the selected book-organization set changes its base organization.
 */
public class QueryDlg1 extends UIDialog implements UIDialogListener, nc.ui.pub.report.MyAccountListener, IPrintCenterQryDialog {
    // 不显示余额为零但有发生额
    private UICheckBox ivjckNotShowZeroBalanceButHasOccur = null;

    private UICheckBox ivjckNotShowZeroOccurZeroBalance = null;

    /**
     * Read once from the client environment when the dialog is built. After that it changes only
     * through setStrBasecorp, setStrBaseOrg or the book-organization listener.
     */
    private String strBaseOrg = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();

    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * 0 selects function code 20023055 for the book-organization reference; any other value
     * selects 20023060.
     */
    private int iUsedByBookStyle = 0;

    private boolean blnSubjSelectAll = false;// 标志科目是否为[全选]

    private nc.ui.pub.beans.UICheckBox ckCombineVoucher = null;

    private nc.ui.pub.beans.UIPanel UIPanel = null;

    private nc.ui.pub.beans.UILabel UILabel = null;

    private nc.ui.pub.beans.UIRefPane UIRefPaneOrgbook = null;

    private nc.ui.gl.accbook.SubjVerChooser ivjivjsubjVerChooser = null;// 科目版本选择器

    private AssDetailUI assDetailUi = null;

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
            // Sits on the same row as the balance-direction combo, just to its right, so that
            // combo must already have its bounds.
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
        if (UIPanel == null) {
            UIPanel = new nc.ui.pub.beans.UIPanel();
            UILabel = new nc.ui.pub.beans.UILabel();
            UIPanel.setLayout(null);
            UILabel.setText(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000229"));
            UILabel.setBoundsAutoSize(0, 0);
            UIPanel.add(UILabel, null);
            // UILabel is created and placed just above, before the reference pane is built.
            // getUIRefPaneOrgbook reads the label's position, so calling it first would hit a null
            // UILabel.
            UIPanel.add(getUIRefPaneOrgbook(), null);
            UIPanel.add(getivjsubjVerChooser(), null);
            // The panel's width ends at the right edge of the version chooser, which is placed
            // after the reference pane, which is placed after the label.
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
                    // Captured before setStrBaseOrg below; otherwise old and new would always
                    // compare equal.
                    String oldBase = getStrBaseOrg();
                    String newBase = null;
                    String pk_loginOrg = ((GlorgbookVO) nc.ui.pub.ClientEnvironment.getInstance().getValue("pk_glorgbook")).getPrimaryKey();
                    //取出选择的org

                    String[] pk_orgs = getUIRefPaneOrgbook().getRefPKs();
                    // The base organization is derived from all selected books together with the
                    // login book.
                    newBase = BaseCorpChooser.getPk_BasCorp(pk_orgs, pk_loginOrg);
                    //给工作org赋值
                    setStrBaseOrg(newBase);
                    // The table and period pane are rebuilt only when the base actually changes.
                    // Reselecting books with the same base keeps the current rows.
                    if (!oldBase.equals(newBase)) {
                        QueryDlg1.this.setStrBasecorp(newBase);
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setPk_orgbook(getStrBaseOrg());
                        getQueryObjectListPanel1().getIvjQueryObjectList1().setTableModel();
                        getQueryObjectListPanel1().getIvjQueryObjectList1().refresh(getStrBaseOrg());
                        getYearPeriodDatePane1().refresh(newBase);
                        // Registered after setTableModel, so ivjEventHandler listens to whatever
                        // model the table holds after the reset.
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
        // The year/period pane is made read-only whatever the argument is; only the OK button
        // follows blnEditable.
        getYearPeriodDatePane1().setEditable(false);
        getbnOk().setEnabled(blnEditable);
    }

    /**
     * 返回QueryVO的Vector。
     *
     */
    public java.util.Vector getQryVector() {
        // Always holds exactly one GlQueryVO, matching setQueryDlg, which reads element 0 only.
        java.util.Vector qryVector = new Vector();

        qryVector.addElement(getqryVO());
        return qryVector;
    }

    /**
     * 设置查询对话框样式。
     *
     */
    public void setQueryDlg(Vector qryVector) {
        // Needs at least one element of type GlQueryVO; an empty vector throws
        // ArrayIndexOutOfBoundsException.
        GlQueryVO qryVo = (GlQueryVO) qryVector.elementAt(0);
        setQueryDlg(qryVo);
    }

    /**
     * QueryDlg1 构造子。
     */
    public QueryDlg1(int iUsedBy, Container parent) {
        super(parent);
        // Must come before initialize(), because building the book-organization reference reads
        // iUsedByBookStyle.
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
            // The detail column counts as unspecified when it is null, "" or "ALL".
            if ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0) != null) && !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).equals("") && ((getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1) == null) || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals("")
                    || getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 1).equals("ALL"))) {// 第i行第一列有值并且第二列没值
                // 如果第i行第一列有值，第二列没值，说明用户已经选择了对象类别
                // 但是没有指明明细内容
                BdinfoVO[] refData1 = getQueryObjectListPanel1().getIvjQueryObjectList1().getRefData1();
                String bdinfoDipName = getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 0).toString();
                String bdinfoName = "";
                // Maps the displayed type name to its base-data name; if no entry matches,
                // bdinfoName stays "" and the row is left as is.
                for (int j = 0; j < refData1.length; j++) {
                    if (bdinfoDipName.equals(refData1[j].getDispName())) {
                        bdinfoName = refData1[j].getBdname();
                        break;
                    }
                }
                if (!bdinfoName.equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031")) && !bdinfoName.equals("")) {
                    // 如果第i行没值，说明用户没有选择内容,说明用户想选择全部
                    aBdInfoVo = BdinfoManager.getBdInfoVObyName(bdinfoName);
                    // Marker form for this case: null value key and name "ALL".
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
                    // Marker form for this case: value key "" and null name, unlike the "ALL" form
                    // above.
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
                    // The value in column 2 selects which fillAccSubj variant to use.
                    if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().getValueAt(i, 2).equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000197"))) {
                        assVOs = this.fillAccSubj(true);
                    } else {
                        assVOs = this.fillAccSubj(false);
                    }
                    getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().getModel().setValueAt(assVOs, i, 1);
                    blnSubjSelectAll = true;
                }
                // assVOs is not reset for each row. The message appears only while no earlier row
                // in either loop has produced an array.
                if (assVOs == null) {
                    MessageDialog.showErrorDlg(QueryDlg1.this, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000164"), nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000198"));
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
        if (ivjckNotShowZeroOccurZeroBalance == null) {
            try {
                ivjckNotShowZeroOccurZeroBalance = new nc.ui.pub.beans.UICheckBox();
                ivjckNotShowZeroOccurZeroBalance.setName("ckNotShowZeroOccurZeroBalance");
                ivjckNotShowZeroOccurZeroBalance.setText(nc.vo.ml.NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl55", "UPP2002gl55-000618"));
                ivjckNotShowZeroOccurZeroBalance.setVisible(true);
                // Placed just right of the show-zero-amount checkbox; the next checkbox is placed
                // relative to this one.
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
        if (ivjckNotShowZeroBalanceButHasOccur == null) {
            try {
                ivjckNotShowZeroBalanceButHasOccur = new nc.ui.pub.beans.UICheckBox();
                ivjckNotShowZeroBalanceButHasOccur.setName("ckNotShowZeroBalanceButHasOccur");
                ivjckNotShowZeroBalanceButHasOccur.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000085")); //$NON-NLS-1$
                ivjckNotShowZeroBalanceButHasOccur.setVisible(true);
                // Placed after the zero-occurrence/zero-balance checkbox, which must therefore be
                // positioned first.
                ivjckNotShowZeroBalanceButHasOccur.setBounds(CompConsts.getXByBefore(this.getIvjckNotShowZeroOccurZeroBalance(), 1), this.getIvjckNotShowZeroOccurZeroBalance().getY(), CompConsts.getCbxTxtWidth(ivjckNotShowZeroBalanceButHasOccur.getText()), CompConsts.getTextHeight());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjckNotShowZeroBalanceButHasOccur;
    };

    private ChartSettingPane chartSettingPanel;

    public ChartSettingPane getChartSettingPanel() {
        if (chartSettingPanel == null) {
            chartSettingPanel = new ChartSettingPane(null);
        }
        return chartSettingPanel;
    }

    private boolean isUseChineseType() {
        String lang = nc.ui.pub.ClientEnvironment.getInstance().getLanguage();
        // Only the exact language code "simpchn" counts as Chinese.
        if (lang.equals("simpchn"))
            return true;
        else
            return false;
    }

    /**
     * 合并年度复选框。
     */

    private nc.ui.pub.beans.UICheckBox checkbox_CombineYear = null;

    private nc.ui.pub.beans.UICheckBox getck_CombineYear() {
        if (checkbox_CombineYear == null) {
            try {
                checkbox_CombineYear = new nc.ui.pub.beans.UICheckBox();
                checkbox_CombineYear.setName("checkbox_CombineYear");
                checkbox_CombineYear.setText(NCLangRes.getInstance().getStrByID("20021005", "UPT20021005-000084")); //$NON-NLS-1$
                // Placed just right of the currency-type combo, on the same row.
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
                // Uses fixed pixel bounds, unlike the other controls, which are positioned
                // relative to their neighbours.
                ivjUILabel_CombineYear.setBounds(360, 6, 80, 22);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUILabel_CombineYear;
    }

}
