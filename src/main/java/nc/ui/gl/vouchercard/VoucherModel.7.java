package nc.ui.gl.vouchercard;
import java.awt.Container;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.glpub.GlBusinessException;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Cell model for a voucher: each setD_ method writes one detail field and then fires a change
 * event carrying that field's numeric code.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
    protected int m_currentfield;
    protected boolean m_ischangingdirection = false;

    /**
     * A blank or whitespace-only string is stored as null, so "" and "  " count as unchanged
     * against null and never fire an event. The other string setters below follow this same
     * pattern, each with its own field code.
     */
    protected void setD_Freevalue22(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue22();
        // Returns before writing or firing when the value is unchanged, so re-entering the same
        // value causes no events.
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue22(newV);

        fireValueChange(iIndex, new Integer(172), oldV, newV);
    }

    protected void setD_Freevalue23(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue23();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue23(newV);

        fireValueChange(iIndex, new Integer(173), oldV, newV);

    }

    protected void setD_Freevalue24(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue24();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue24(newV);
        fireValueChange(iIndex, new Integer(174), oldV, newV);

    }

    protected void setD_Freevalue25(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue25();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue25(newV);

        fireValueChange(iIndex, new Integer(175), oldV, newV);
    }

    protected void setD_Freevalue26(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue26();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue26(newV);
        fireValueChange(iIndex, new Integer(176), oldV, newV);
    }

    protected void setD_Freevalue27(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue27();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue27(newV);

        fireValueChange(iIndex, new Integer(177), oldV, newV);

    }

    protected void setD_Freevalue28(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue28();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue28(newV);
        fireValueChange(iIndex, new Integer(178), oldV, newV);
    }

    protected void setD_Freevalue29(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue29();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue29(newV);
        fireValueChange(iIndex, new Integer(179), oldV, newV);
    }

    protected void setD_Freevalue3(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue3();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue3(newV);
        fireValueChange(iIndex, new Integer(153), oldV, newV);
    }

    protected void setD_Bank_relate_no(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getBank_relate_no();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setBank_relate_no(newV);
        fireValueChange(iIndex, new Integer(188), oldV, newV);
    }

    protected void setD_Undefined1(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined1();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined1(newV);
        fireValueChange(iIndex, new Integer(191), oldV, newV);
    }

    protected void setD_Undefined2(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined2();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined2(newV);
        fireValueChange(iIndex, new Integer(192), oldV, newV);
    }

    protected void setD_Undefined3(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined3();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined3(newV);
        fireValueChange(iIndex, new Integer(193), oldV, newV);
    }

    protected void setD_Undefined4(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined4();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined4(newV);
        fireValueChange(iIndex, new Integer(194), oldV, newV);
    }

    protected void setD_Undefined5(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getUndefined5();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setUndefined5(newV);
        fireValueChange(iIndex, new Integer(195), oldV, newV);
    }

    protected void setD_Freevalue30(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue30();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue30(newV);
        fireValueChange(iIndex, new Integer(180), oldV, newV);
    }

    protected void setD_Freevalue4(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue4();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue4(newV);

        fireValueChange(iIndex, new Integer(154), oldV, newV);
    }

    protected void setD_Freevalue5(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue5();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue5(newV);

        fireValueChange(iIndex, new Integer(155), oldV, newV);
    }

    protected void setD_Freevalue6(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue6();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue6(newV);
        fireValueChange(iIndex, new Integer(156), oldV, newV);
    }

    protected void setD_Freevalue7(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue7();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue7(newV);
        fireValueChange(iIndex, new Integer(157), oldV, newV);
    }

    protected void setD_Freevalue8(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue8();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue8(newV);
        fireValueChange(iIndex, new Integer(158), oldV, newV);
    }

    protected void setD_Freevalue9(int iIndex, Object value) {
        String newV = (String) value;
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }
        String oldV = getDetail(iIndex).getFreevalue9();
        if (compare(newV, oldV)) {
            return;
        }
        getDetail(iIndex).setFreevalue9(newV);
        fireValueChange(iIndex, new Integer(159), oldV, newV);
    }

    /**
     * There is no blank-to-null step here; null is compared and stored as given.
     */
    protected void setD_Ismatched(int iIndex, Object value) {
        UFBoolean newV = (UFBoolean) value;
        UFBoolean oldV = getDetail(iIndex).getIsmatched();
        if (compare(newV, oldV)) {
            return;
        }

        getDetail(iIndex).setIsmatched(newV);
        fireValueChange(iIndex, new Integer(307), oldV, newV);

    }

    /**
     * Sets the local credit amount of detail iIndex, updates the voucher credit totals by
     * difference, and, when field 313 is the one being edited, derives the rate or the original
     * amount from it.
     */
    protected void setD_Localcreditamount(int iIndex, Object value) {
        // A null amount is treated as zero, and any non-UFDouble value is parsed from its
        // toString().
        if (value == null) {
            value = new UFDouble(0);
        }
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getLocalcreditamount();
        // The comparison is against the unrounded input; rounding happens only after this check.
        if (compare(dbloldValue, (UFDouble) value)) {
            return;
        }
        // 按主币精度四舍五入
        UFDouble dblnewValue =
            GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter
                    .getCurrtypeByPk_orgbook(
                        getVoucherVO().getPk_glorgbook(),
                        VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                    .getCurrdigit()
                    .intValue());

        // The stored value is already rounded, so the totals and events below see the rounded
        // amount.
        getDetail(iIndex).setLocalcreditamount(dblnewValue);

        //同步现金流量和差异化
        syncCashflowAmount(getDetail(iIndex), "localcredit");
        syncDiffAmount(getDetail(iIndex), "localcredit");
        // Cash flow and difference amounts are synced before listeners are told of the change.
        fireValueChange(iIndex, new Integer(120), dbloldValue, dblnewValue);
//合计
        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        // Totals are adjusted by difference rather than re-summed, so they stay right only if they
        // matched the details beforehand. For example, a total of 100.00, an old value of 30.00
        // and a new value of 45.50 give 115.50.
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        if (isPXJZ) { // 判断是否为PXJZ账簿
            String accsubj = getDetail(iIndex).getPk_accsubj(); // 获取当前分录科目id
            // 判断是否为预算科目
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
            // The budget credit total is kept apart from the normal total and is not rounded here.
            // Non-budget subjects in a PXJZ book fall through to the normal total.
            if (isBudget) {
                UFDouble budgettotalcredit = getVoucherVO().getM_budgettotalcredit().sub(dbloldValue).add(dblnewValue); // 重算预算贷方合计
                setBudget_Totalcredit(budgettotalcredit);
            } else {
                // The negative argument is the main currency's decimal places for rounding the
                // sum. The same formula is used in the non-PXJZ branch.
                UFDouble totalcredit =
                    getVoucherVO().getTotalcredit().sub(dbloldValue).add(
                        dblnewValue,
                        -VoucherDataCenter
                            .getCurrtypeByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                            .getCurrdigit()
                            .intValue());

                setV_Totalcredit(totalcredit);
            }
        } else {
            UFDouble totalcredit =  
                getVoucherVO().getTotalcredit().sub(dbloldValue).add(
                    dblnewValue,
                    -VoucherDataCenter
                        .getCurrtypeByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))
                        .getCurrdigit()
                        .intValue());

            setV_Totalcredit(totalcredit);
        }

        // While a direction change is in progress, only the amount and totals are updated.
        // Returning here keeps the cascade below from running again inside changeDirection.
        if (m_ischangingdirection) {
            return;
        }

        String pk_currtype = getDetail(iIndex).getPk_currtype();
        //金额所设置为0
        if (dblnewValue.equals(new UFDouble(0))) {
            //如果当前编辑的是本字段,则清空相关字段
            if (m_currentfield == 313) {
                setD_Creditquantity(iIndex, new UFDouble(0));
                setD_Price(iIndex, new UFDouble(0));
                setD_Creditamount(iIndex, new UFDouble(0));
                setD_Fraccreditamount(iIndex, new UFDouble(0));
            }
            return;
        }
        //当前字段就是本字段
        if (getCurrentField() == 313) {
            // Runs before the tolerance check, so a direction change has already happened if the
            // check then throws.
            changeDirection(false, iIndex);
            // 校验原币*汇率与本币的差额是否超出允许范围
            //未启用报准币并且不是主币
            if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())
                && !pk_currtype.equals(
                    VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                UFDouble dblamount = getDetail(iIndex).getCreditamount();
                UFDouble dblexcrate2 = getDetail(iIndex).getExcrate2();
                if (!dblamount.equals(new UFDouble(0))
                    && !dblexcrate2.equals(new UFDouble(0))) {
                    UFDouble dblConvertValue = new UFDouble(0);
                    // The convert mode decides whether the rate multiplies or divides. For
                    // example, amount 100 at rate 6.5 gives 650.00 when multiplying and 15.38 when
                    // dividing, with 2 digits.
                    if (VoucherDataCenter
                        .getCurrConvertmodeByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype())) {
                        dblConvertValue = dblamount.multiply(dblexcrate2);
                    } else {
                        dblConvertValue = dblamount.div(dblexcrate2);
                    }
                    // Rounded to the detail currency's digits before the difference is taken.
                    dblConvertValue =
                        GlNumberFormat.formatUFDouble(
                            dblConvertValue,
                            VoucherDataCenter
                                .getCurrtypeByPk_corp(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype())
                                .getCurrdigit()
                                .intValue());
                    // If the entered amount differs from the converted amount by more than the
                    // allowed maximum, a warning is shown and the edit fails. For example,
                    // converted 650.00, entered 650.05 and a maximum of 0.03 give a difference of
                    // 0.05, which is over the limit.
                    if (dblConvertValue.sub(dblnewValue).abs().compareTo(
                        VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype()))
                        > 0) {
                        MessageDialog.showWarningDlg(
                            (Container) getView(),
                            nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000052"),
                        NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl57", "UPP2002gl57-000013")
                        + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000053")
                        + dblnewValue
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000054")
                        + dblConvertValue
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000055")
                        + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                            getVoucherVO().getPk_glorgbook(),
                            getDetail(iIndex).getPk_currtype())
                         + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000056"));
                        // The new amount and the totals have already been stored when this throws;
                        // nothing in this method restores them.
                        throw new GlBusinessException(
                            VoucherDataCenter
                                .getCurrtypeByPk_corp(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype())
                                .getCurrtypename()
                                + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000053")
                            + dblnewValue
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000054")
                            + dblConvertValue
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000055")
                            + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                getDetail(iIndex).getPk_currtype())
                             + nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000056"));
                    }
                    // This returns even when the amount is within tolerance, so the switch below
                    // is skipped and the rate and original amount stay as entered.
                    return;
                }
            }
        }

        // Only field 313 triggers a recalculation; any other current field leaves rate and amounts
        // untouched.
        switch (m_currentfield) {
            case 313 :
                try {
                    // With a fractional currency enabled, a non-main-currency amount is related to
                    // the fractional amount through the fractional currency's rate and convert
                    // mode, not through the detail's own currency.
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        //进入此分支的账簿启用了报准币
                        if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                            //编辑的是主币,则汇率设为1,原币金额等于本币金额
                            setD_Excrate2(iIndex, new UFDouble(1));
                            // For the main currency the original amount mirrors the local amount
                            // at rate 1.
                            setD_Creditamount(iIndex, dblnewValue);
                        } else {
                            //1,如果辅币金额不为0,则重设汇率
                            //2,如果辅币金额为0,则按汇率重算辅币金额
                            UFDouble dblFraccreditamount = getDetail(iIndex).getFraccreditamount();
                            // A non-zero fractional amount wins, and the rate is recomputed from
                            // it. When both the fractional amount and the rate are zero, nothing
                            // is derived.
                            if (!dblFraccreditamount.equals(new UFDouble(0))) {
                                UFDouble dblExcrate2;
                                if (VoucherDataCenter
                                    .getCurrConvertmodeByPk_orgbook(
                                        getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                                    // The rate is rounded to the fractional currency's rate
                                    // digits. For example, local 650 and fractional 100 give 6.5
                                    // in multiply mode and 0.153846 in divide mode with 6 digits.
                                    dblExcrate2 =
                                        dblnewValue.div(
                                            dblFraccreditamount,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())));
                                } else {
                                    // dblnewValue cannot be zero here, because zero amounts
                                    // returned earlier.
                                    dblExcrate2 =
                                        dblFraccreditamount.div(
                                            dblnewValue,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())));
                                }
                                setD_Excrate2(iIndex, dblExcrate2);
                            } else {
                                UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
                                if (!dblExcrate2.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter
                                        .getCurrConvertmodeByPk_orgbook(
                                            getVoucherVO().getPk_glorgbook(),
                                            VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                                        // This is the inverse of the multiply convert mode:
                                        // fractional = local / rate, rounded to the fractional
                                        // currency's digits. For example, 650 / 6.5 = 100.00.
                                        dblFraccreditamount =
                                            dblnewValue.div(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                        getVoucherVO().getPk_glorgbook(),
                                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))
                                                    .getCurrdigit()
                                                    .intValue());
                                    } else {
                                        dblFraccreditamount =
                                            dblnewValue.multiply(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(
                                                        getVoucherVO().getPk_glorgbook(),
                                                        VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()))
                                                    .getCurrdigit()
                                                    .intValue());
                                    }
                                    setD_Fraccreditamount(iIndex, dblFraccreditamount);
                                }
                            }
                        }
                    } else {
                        if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
                            //编辑的是主币,则汇率设为1,原币金额等于本币金额
                            setD_Excrate2(iIndex, new UFDouble(1));
                            setD_Creditamount(iIndex, dblnewValue);
                        } else {
                            //1,如果编辑的不是主币，原币不为0,重设汇率
                            //2,如果原币为0,则按汇率重算原币金额

                            UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
                            // This has the same structure as the fractional branch, but it uses
                            // the detail's own currency. An existing original amount fixes the
                            // rate; otherwise the rate fixes the original amount.
                            if (!dblCreditamount.equals(new UFDouble(0))) {
                                UFDouble dblExcrate2;
                                if (VoucherDataCenter
                                    .getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)) {
                                    dblExcrate2 =
                                        dblnewValue.div(
                                            dblCreditamount,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                pk_currtype));
                                } else {
                                    // As above, dblnewValue is non-zero here.
                                    dblExcrate2 =
                                        dblCreditamount.div(
                                            dblnewValue,
                                            -VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                                                getVoucherVO().getPk_glorgbook(),
                                                pk_currtype));
                                }
                                setD_Excrate2(iIndex, dblExcrate2);
                            } else {
                                UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
                                if (!dblExcrate2.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter
                                        .getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)) {
                                        // Original = local / rate in multiply mode, or local *
                                        // rate otherwise, rounded to the detail currency's digits.
                                        dblCreditamount =
                                            dblnewValue.div(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)
                                                    .getCurrdigit()
                                                    .intValue());
                                    } else {
                                        dblCreditamount =
                                            dblnewValue.multiply(
                                                dblExcrate2,
                                                -VoucherDataCenter
                                                    .getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currtype)
                                                    .getCurrdigit()
                                                    .intValue());
                                    }
                                    setD_Creditamount(iIndex, dblCreditamount);
                                }
                            }
                        }
                    }
                } catch (GlBusinessException ee) {
                    // Business exceptions pass through unchanged so their messages reach the
                    // caller.
                    throw ee;
                } catch (Exception ee) {
                    ee.printStackTrace();
                    // Any other failure is printed and replaced by a generic business message; the
                    // original exception is not attached.
                    throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000057"));
                }
        }

    }
}
