package nc.ui.gl.assbalance;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import nc.pub.gl.query.CBalanceAssTool;
import nc.ui.gl.accbookprint.IPrintCenterQryDialog;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIDialogListener;
import nc.ui.pub.report.MyAccountListener;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.datacache.GLPeriodDataCatch;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

public class QueryDlg1
        extends UIDialog
        implements UIDialogListener
        ,MyAccountListener
        ,IPrintCenterQryDialog {


  /**
   * Style 1 forbids any parent-child selection. Style 0 also requires one year for it and enforces
   * the body-item rule below.
   */
  private int iUsedByBookStyle = 0;//帐簿样式标志，0 或 1


  /**
   * 检查查询对象及查询条件的设置是否合法，并据此设置查询格式中的父子项标志
   */
  private boolean checkQryObjs(GlQryFormatVO qryFormatVo) {
    // The begin date is checked before any row, so an empty date stops validation early.
    if (getYearPeriodDatePane1().getBegindate().toString().trim().equals("")) {
      MessageDialog.showErrorDlg(this,
          NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000164"),
          NCLangRes.getInstance().getStrByID("20023030",
              "UPP20023030-000185"));
      return false;

    }
    int iKmAmount = 0;

    // The table is always read as exactly 10 rows. Rows whose column 0 is null or blank are
    // ignored.
    for (int i = 0; i < 10; i++) {
      if ( (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0) != null)
          &&
          !(getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0).toString().
            trim().equals(""))) { //初始化时对象可能为空

        if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
            getModel().getValueAt(i, 0)
            .equals(NCLangRes.getInstance().getStrByID("20023030",
            "UPP20023030-000031"))) {
          // Column 1 is compared with the text "null" in any letter case, so "NULL" is rejected as
          // well.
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
    // Exactly one row of the UPP20023030-000031 type is required; both zero and more than one are
    // rejected.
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
    // The corp is resolved once and used for every sub-doc expansion in the loop below.
    sCorpTmp = getPk_corp(getStrBaseOrg());
    boolean blnSubjAccIsInBody = false; //科目项目是否在表体
    boolean blnAssIsInBody = false; //辅助项目是否在表体
    int iBodyItemCount = 0; //表体项目个数

    for (int i = 0; i < aQryObjs.length; i++) {
      // Once both flags are set, later objects cannot change the result, so they are skipped.
      // Objects with no type and header elements never count as body items or parent-child pairs.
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
            // A code that starts with another selected code counts as its child, so "1001" and
            // "100101" together set the flag.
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
              // With include-sub on, each selected value is expanded to its lower-level docs for
              // the corp of the base org. Any of those that is also in the selected range marks a
              // parent-child pair. Exceptions go to handleException and the scan goes on with the
              // flag as it is.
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
    String tempyear = null;
    String tempendyear = null;
    // State 0 reads the years straight from the year fields. Otherwise the years come from the
    // periods that hold the begin and end dates in the first selected org book.
    if (this.getYearPeriodDatePane1().getSelectionState() == 0) {
      tempyear = this.getYearPeriodDatePane1().getBeginyear().toString().trim();
      tempendyear = this.getYearPeriodDatePane1().getEndyear().toString().trim();
    }
    else {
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
      tempyear = period1.getYear();
      tempendyear = period2.getYear();
    }
    // When parent and child subjects are both selected but the subject is not the only body item,
    // the query switches to child-subject balances and the flag is cleared, so the next check
    // cannot reject that case.
    if (blnIsChild == true) {
      if (! (blnSubjAccIsInBody)||iBodyItemCount !=1) {
        qryFormatVo.setAssBalIncludeChildSubj(true);
        blnIsChild = false;
      }
    }
    // Parent-child subject mode needs all of these: book style 0, the subject as the only body
    // item, not several org books with query-objects-plus-corp, and the same begin and end year.
    if (blnIsChild == true) {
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
        // The format flags are set on the passed VO as a side effect, even if a later check
        // returns false.
        qryFormatVo.setIsSubjAccIncldFatherSon(true);
      }
    }
    else {
      qryFormatVo.setIsSubjAccIncldFatherSon(false);
    }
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

    int iAssHasOrNot = 0; //已选择的查询对象个数

    // This counts every filled row, whatever its type.
    for (int i = 0; i < 10; i++) {
      if (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
          getModel().getValueAt(i, 0) != null &&
          !getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
          getModel().getValueAt(i, 0).toString().equals(""))
        iAssHasOrNot++;
    }

    if (iUsedByBookStyle == 0) {
      boolean blnHaveTableBodyItem = false;

      for (int i = 0; i < 10; i++) {
        if ( (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
              getModel().getValueAt(i, 0) == null) ||
            (getQueryObjectListPanel1().getIvjQueryObjectList1().getTable().
             getModel().getValueAt(i, 0).toString().equals(""))) {
          continue;
        }

        // In style 0, with two or more objects, at least one row must have column 2 equal to
        // UPP20023030-000192.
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
      // With fewer than two objects, addAssObjs must supply more, otherwise the query is rejected.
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
   * Each connEtoC wrapper routes any Throwable to handleException, so a failing handler does not
   * propagate back to the event source.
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
    try {
      // Only SELECTED events act; the matching deselection of the old item is ignored.
      if (e.getStateChange() == ItemEvent.SELECTED) {

        Object obj = e.getItem();
        if (obj.equals(CurrTypeConst.ALL_CURRTYPE())) {
          getDisLocalCurySum().setEnabled(true);
          return;
        }
        // Any single currency clears the local-currency sum before disabling it, so it cannot stay
        // selected while greyed out.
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
    try {
      // Ticking untallied also ticks include-error, and unticking it clears include-error.
      if (actionEvent.getSource().equals(getckUntallied())) {
        if (!getckUntallied().isSelected()) {
          getCkIncludeError().setSelected(false);
        }
        else {
          getCkIncludeError().setSelected(true);
        }
      }
      // Include-error can only stay ticked while untallied is ticked; otherwise the click is
      // undone.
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

}
