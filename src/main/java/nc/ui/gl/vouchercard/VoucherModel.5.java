package nc.ui.gl.vouchercard;

import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Voucher card model. Each setD_* method normalises the incoming value, stores it on the detail
 * row at iIndex and fires a value change with a numeric field code. The rate setters then may
 * recompute dependent amounts on the same row.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
    /**
     * Field code being edited. The rate setters compare it with 111 and 112, and only a match lets
     * a rate change recompute amounts.
     */
    protected int m_currentfield;// 当前编辑的字段

    /**
     * While true, rate setters store and fire but skip every amount recalculation.
     */
    protected boolean m_ischangingdirection = false;// 是否正在转向

    /**
     * Sets the frac exchange rate of one detail row and fires field code 111. While 111 is being
     * edited, it may also recompute that row's frac or original amounts.
     */
    protected void setD_Excrate1(int iIndex, Object value) {
        // Without local frac for this org book the call is ignored entirely: nothing is stored and
        // no change is fired.
        if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
            return;
        }

        if (value == null) {
            value = new UFDouble(0);
        }

        // Non-UFDouble input is parsed from its toString text, so a number or numeric string is
        // accepted.
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        // Rates are never stored negative; for example, -6.5 becomes 6.5.
        if (((UFDouble) value).compareTo(new UFDouble(0)) < 0) {
            value = ((UFDouble) value).abs();
        }

        UFDouble dblOldValue = getDetail(iIndex).getExcrate1();

        // When compare finds the old and new rate equal, nothing is stored or fired. This is also
        // what ends the recursive setD_Excrate1 calls below once the forced value is already in
        // place.
        if (compare(dblOldValue, (UFDouble) value)) {
            return;
        }
        // The rate is rounded to the rate digits configured for the line's currency in this org
        // book.
        UFDouble dblNewValue = GlNumberFormat.formatUFDouble(
                (UFDouble) value,
                VoucherDataCenter
                        .getCurrrateDigitByPk_orgbook(
                                getVoucherVO().getPk_glorgbook(),
                                getDetail(iIndex).getPk_currtype()));
        getDetail(iIndex).setExcrate1(dblNewValue);

        // 111: 辅汇率字段
        fireValueChange(iIndex, new Integer(111), dblOldValue,
                dblNewValue);

        // While the direction is being changed, the rate is only stored and announced, with no
        // recalculation of amounts.
        if (m_ischangingdirection) {
            return;
        }
        // A zero rate is stored and announced but stops here. This keeps the div branches below
        // from dividing by zero and leaves the amounts untouched.
        if (dblNewValue.equals(new UFDouble(0))) {
            // 如果汇率为零，则返回。
            return;
        }

        // Amounts are recomputed only when the field being edited is 111 itself. A rate set while
        // another field is being edited is stored and fired but cascades no further. The recursive
        // calls below run with m_currentfield still 111, so they do cascade.
        switch (m_currentfield) {
            case 111: {
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    // 只有设置了本币组织才重新计算
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // FIXME:将辅汇率置给主币别对应的辅汇率，即置1
                            // 如果是0则发生不必要的计算
                            setD_Excrate1(iIndex, new UFDouble(0));
                        } else if (VoucherDataCenter.getFracCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // 辅币信息被置为0，则恢复原有。
                            if (!dblNewValue.equals(new UFDouble(1)))
                                setD_Excrate1(iIndex, new UFDouble(1));
                            else {
                                // 由于辅汇率永远为1所以转方向需要浮起金额对应的辅币金额字段为正确值
                                if (getDirection(iIndex)) {
                                    UFDouble dblDebitamount = getDetail(
                                            iIndex).getDebitamount();
                                    if (!dblDebitamount
                                            .equals(new UFDouble(0))) {
                                        setD_Fracdebitamount(iIndex,
                                                dblDebitamount);
                                    }
                                } else {
                                    UFDouble dblCreditamount = getDetail(
                                            iIndex).getCreditamount();
                                    if (!dblCreditamount
                                            .equals(new UFDouble(0))) {
                                        setD_Fraccreditamount(iIndex,
                                                dblCreditamount);
                                    }
                                }
                            }
                        } else {
                            // Forward conversion runs when the line's amount on its side is
                            // nonzero. Otherwise the original amount is derived back from a
                            // nonzero frac amount. When both are zero, nothing changes.
                            if (getDirection(iIndex)) {
                                UFDouble dblDebitamount = getDetail(iIndex)
                                        .getDebitamount();
                                if (!dblDebitamount.equals(new UFDouble(0))) {
                                    // FIXME:精度的处理精度的处理！！！！
                                    UFDouble dblFracdebitamount = null;
                                    // The line currency's convert mode picks the operation. When
                                    // it is true, frac = amount × rate; when it is false, frac =
                                    // amount ÷ rate. For example, with 100 and rate 6.5, true
                                    // gives 650.00 and false gives 15.38 at 2 digits.
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        // The second argument is the negated digit count of the
                                        // frac currency, so a frac currency with 2 digits passes
                                        // -2.
                                        dblFracdebitamount = dblDebitamount
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        dblFracdebitamount = dblDebitamount
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Fracdebitamount(iIndex,
                                            dblFracdebitamount);
                                } else {
                                    // The debit is zero here, so the original debit is rebuilt
                                    // from the frac debit. This branch only runs when the frac
                                    // debit is nonzero.
                                    UFDouble dblFracdebitamount = getDetail(
                                            iIndex).getFracdebitamount();
                                    if (!dblFracdebitamount
                                            .equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            // The reverse step inverts the forward operation: true
                                            // divides and false multiplies. For example, frac 650
                                            // at rate 6.5 with mode true gives 100. The result
                                            // uses the digits of the line's own currency, not
                                            // those of the frac currency.
                                            dblDebitamount = dblFracdebitamount
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblDebitamount = dblFracdebitamount
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }

                                        setD_Debitamount(iIndex,
                                                dblDebitamount);
                                    }
                                }
                            } else {
                                // The credit side mirrors the debit side: frac credit comes from
                                // credit, or credit is rebuilt from frac credit.
                                UFDouble dblCreditamount = getDetail(iIndex)
                                        .getCreditamount();
                                if (!dblCreditamount.equals(new UFDouble(0))) {
                                    // FIXME:精度的处理精度的处理！！！！
                                    UFDouble dblFraccreditamount = null;
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        dblFraccreditamount = dblCreditamount
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        dblFraccreditamount = dblCreditamount
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getFracCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Fraccreditamount(iIndex,
                                            dblFraccreditamount);
                                } else {
                                    // Credit is zero here, so it is rebuilt from a nonzero frac
                                    // credit using the line currency's digits.
                                    UFDouble dblFraccreditamount = getDetail(
                                            iIndex).getFraccreditamount();
                                    if (!dblFraccreditamount
                                            .equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            dblCreditamount = dblFraccreditamount
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblCreditamount = dblFraccreditamount
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }

                                        setD_Creditamount(iIndex,
                                                dblCreditamount);
                                    }
                                }
                            }
                        }
                    } else {
                        // With no local frac the rate is cleared to 0. The recursive call stores
                        // it and stops at the zero check.
                        setD_Excrate1(iIndex, new UFDouble(0));
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance()
                            .getStrByID("20021005",
                                    "UPP20021005-000051"));
                }
            }
        }
    }

    /**
     * Sets the local exchange rate of one detail row and fires field code 112. While 112 is being
     * edited, it may also recompute that row's local, frac or original amounts.
     */
    protected void setD_Excrate2(int iIndex, Object value) {
        if (value == null) {
            value = new UFDouble(0);
        }

        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }

        if (((UFDouble) value).compareTo(new UFDouble(0)) < 0) {
            value = ((UFDouble) value).abs();
        }

        UFDouble dblOldValue = getDetail(iIndex).getExcrate2();

        // Equal old and new rates end the call with no store and no event. This also ends the
        // recursive calls that force the rate to 1.
        if (compare(dblOldValue, (UFDouble) value)) {
            return;
        }

        int t_excrate2precision;

        // With local frac, the rate is rounded to the frac currency's rate digits whatever the
        // line currency is. Otherwise the line currency's own rate digits are used.
        if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {// 辅币时使用精度
            t_excrate2precision = VoucherDataCenter.getCurrrateDigitByPk_orgbook(
                    getVoucherVO().getPk_glorgbook(),
                    VoucherDataCenter.getFracCurrencyPK(getVoucherVO()
                            .getPk_glorgbook()));
        } else {
            t_excrate2precision = VoucherDataCenter
                    .getCurrrateDigitByPk_orgbook(getVoucherVO()
                            .getPk_glorgbook(), getDetail(iIndex)
                            .getPk_currtype());
        }

        UFDouble dblNewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
                t_excrate2precision);

        getDetail(iIndex).setExcrate2(dblNewValue);

        // 112: 本币汇率字段
        fireValueChange(iIndex, new Integer(112), dblOldValue, dblNewValue);

        if (m_ischangingdirection) {
            return;
        }
        // A zero rate stops here, so none of the div branches below can receive a zero divisor.
        if (dblNewValue.equals(new UFDouble(0))) {
            // 如果汇率为零，则返回
            return;
        }

        // Recalculation runs only while field 112 itself is being edited. The recursive
        // setD_Excrate2 calls below keep that value and so cascade.
        switch (m_currentfield) {
            case 112: {
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();

                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        // 系统支持的本币、辅币情况
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            // For the main currency the rate must be 1. The recursive call with 1
                            // re-enters this case and copies the original amount into the local
                            // amount.
                            if (!dblNewValue.equals(new UFDouble(1))) {
                                setD_Excrate2(iIndex, new UFDouble(1));// 将汇率置1
                            } else {
                                // 本币汇率为1，本币金额等于原币金额
                                if (getDirection(iIndex)) {
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getDebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        setD_Localdebitamount(iIndex, localdebit);
                                    }
                                } else {
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getCreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        setD_Localcreditamount(iIndex,
                                                localcredit);
                                    }
                                }
                            }
                        } else {
                            // In local frac mode, local amounts are derived from frac amounts, not
                            // from the original amount. The frac currency's convert mode and the
                            // main currency's digits are used. For example, frac 650 at rate 0.9
                            // with mode true gives 585.00.
                            if (getDirection(iIndex)) {
                                UFDouble fracdebit = getDetail(iIndex)
                                        .getFracdebitamount();
                                if (!fracdebit.equals(new UFDouble(0))) {
                                    UFDouble localdebit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    VoucherDataCenter
                                                            .getFracCurrencyPK(getVoucherVO()
                                                                    .getPk_glorgbook()))) {
                                        localdebit = fracdebit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        localdebit = fracdebit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localdebitamount(iIndex, localdebit);
                                } else {
                                    // The frac debit is zero here, so it is rebuilt from a nonzero
                                    // local debit, rounded to the frac currency's digits.
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getLocaldebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        VoucherDataCenter
                                                                .getFracCurrencyPK(getVoucherVO()
                                                                        .getPk_glorgbook()))) {
                                            fracdebit = localdebit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            fracdebit = localdebit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Fracdebitamount(iIndex,
                                                fracdebit);
                                    }
                                }

                            } else {
                                // The credit side mirrors the debit side, going from frac credit
                                // to local credit or back.
                                UFDouble fraccredit = getDetail(iIndex)
                                        .getFraccreditamount();
                                if (!fraccredit.equals(new UFDouble(0))) {
                                    UFDouble localcredit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    VoucherDataCenter
                                                            .getFracCurrencyPK(getVoucherVO()
                                                                    .getPk_glorgbook()))) {
                                        localcredit = fraccredit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        localcredit = fraccredit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localcreditamount(iIndex,
                                            localcredit);
                                } else {
                                    // The frac credit is zero here, so it is rebuilt from a
                                    // nonzero local credit using the frac currency's digits.
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getLocalcreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        VoucherDataCenter
                                                                .getFracCurrencyPK(getVoucherVO()
                                                                        .getPk_glorgbook()))) {
                                            fraccredit = localcredit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            fraccredit = localcredit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            VoucherDataCenter
                                                                                    .getFracCurrencyPK(getVoucherVO()
                                                                                            .getPk_glorgbook()))
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Fraccreditamount(iIndex,
                                                fraccredit);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without local frac, the main currency likewise gets rate 1, and its
                        // local amount equals its original amount.
                        if (VoucherDataCenter.getMainCurrencyPK(
                                getVoucherVO().getPk_glorgbook()).equals(
                                pk_currency)) {
                            if (!dblNewValue.equals(new UFDouble(1))) {
                                setD_Excrate2(iIndex, new UFDouble(1));
                            } else {
                                if (getDirection(iIndex)) {
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getDebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        setD_Localdebitamount(iIndex, localdebit);
                                    }
                                } else {
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getCreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        setD_Localcreditamount(iIndex,
                                                localcredit);
                                    }
                                }
                            }
                        } else {
                            if (getDirection(iIndex)) {
                                // Despite its name, localdebit here holds the line's original
                                // debit. The converted result is written to the local debit amount
                                // with the main currency's digits.
                                UFDouble localdebit = getDetail(iIndex)
                                        .getDebitamount();
                                if (!localdebit.equals(new UFDouble(0))) {
                                    UFDouble debit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        debit = localdebit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        debit = localdebit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localdebitamount(iIndex, debit);
                                } else {
                                    // 由本币金额反算原币借方金额
                                    UFDouble localdebit = getDetail(iIndex)
                                            .getLocaldebitamount();
                                    if (!localdebit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        VoucherDataCenter
                                                                .getFracCurrencyPK(getVoucherVO()
                                                                        .getPk_glorgbook()))) {
                                            // dblOldValue has already been passed to
                                            // fireValueChange, so reusing it here for the rebuilt
                                            // debit does not alter that event.
                                            dblOldValue = localdebit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblOldValue = localdebit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Debitamount(iIndex, dblOldValue);
                                    }
                                }
                            } else {
                                // 贷方折算
                                UFDouble localcredit = getDetail(iIndex)
                                        .getCreditamount();
                                if (!localcredit.equals(new UFDouble(0))) {
                                    UFDouble credit = null;
                                    // FIXME:精度的处理！！！
                                    if (VoucherDataCenter
                                            .getCurrConvertmodeByPk_orgbook(
                                                    getVoucherVO()
                                                            .getPk_glorgbook(),
                                                    pk_currency)) {
                                        credit = localcredit
                                                .multiply(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    } else {
                                        credit = localcredit
                                                .div(
                                                        dblNewValue,
                                                        -VoucherDataCenter
                                                                .getCurrtypeByPk_orgbook(
                                                                        getVoucherVO()
                                                                                .getPk_glorgbook(),
                                                                        VoucherDataCenter
                                                                                .getMainCurrencyPK(getVoucherVO()
                                                                                        .getPk_glorgbook()))
                                                                .getCurrdigit()
                                                                .intValue());
                                    }
                                    setD_Localcreditamount(iIndex, credit);
                                } else {
                                    // 由本币金额反算原币贷方金额
                                    UFDouble localcredit = getDetail(iIndex)
                                            .getLocalcreditamount();
                                    if (!localcredit.equals(new UFDouble(0))) {
                                        if (VoucherDataCenter
                                                .getCurrConvertmodeByPk_orgbook(
                                                        getVoucherVO()
                                                                .getPk_glorgbook(),
                                                        pk_currency)) {
                                            // The rebuilt credit reuses dblOldValue the same way.
                                            // It is rounded to the line currency's digits.
                                            dblOldValue = localcredit
                                                    .div(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        } else {
                                            dblOldValue = localcredit
                                                    .multiply(
                                                            dblNewValue,
                                                            -VoucherDataCenter
                                                                    .getCurrtypeByPk_orgbook(
                                                                            getVoucherVO()
                                                                                    .getPk_glorgbook(),
                                                                            pk_currency)
                                                                    .getCurrdigit()
                                                                    .intValue());
                                        }
                                        setD_Creditamount(iIndex, dblOldValue);
                                    }
                                }
                            }
                        }
                    }
                } catch (GlBusinessException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance()
                            .getStrByID("20021005", "UPP20021005-000051"));
                }
            }
        }

    }

    /**
     * Sets the explanation of one detail row and fires field code 109.
     */
    protected void setD_Explanation(int iIndex, Object value) {
        // The value must be a String or null; any other type fails this cast.
        String newV = (String) value;

        // Blank or whitespace-only text is stored as null, so "", "  " and null all count as no
        // explanation.
        if (newV != null && newV.trim().length() == 0) {
            newV = null;
        }

        String oldV = getDetail(iIndex).getExplanation();

        // An unchanged explanation neither updates the voucher nor fires an event.
        if (compare(newV, oldV)) {
            return;
        }

        // 第一行分录的摘要同时作为凭证摘要
        if (iIndex == 0) {
            // Only row 0 changes the voucher's explanation. It is set before the row and before
            // the event, so listeners already see the voucher updated.
            setV_Explanation(newV);
        }

        getDetail(iIndex).setExplanation(newV);

        // 109: 摘要字段
        fireValueChange(iIndex, new Integer(109),
                oldV, newV);
    }
}
