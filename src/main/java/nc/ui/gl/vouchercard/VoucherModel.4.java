package nc.ui.gl.vouchercard;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Voucher card model. Each setD_ setter writes one detail row and fires a value change. Depending
 * on m_currentfield, many setters also recompute linked fields such as price, quantity, local
 * amounts and rates.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {
    /**
     * Selects which linked fields the setters recompute. It is compared against ids such as 110,
     * 310 and 311.
     */
    protected int m_currentfield;
    protected boolean m_ischangingdirection = false;

    /**
     * 设置借贷方数量(有fire)
     */
    protected void setD_Creditquantity(int iIndex, Object value) {
        // A null value counts as zero. Any other type is parsed from its string form, so
        // unparsable text throws.
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getCreditquantity();
        // Equal values return before formatting or firing. This also ends the chain of calls
        // between the quantity, price and amount setters once the values stop changing.
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()) );
        getDetail(iIndex).setCreditquantity(dblnewValue);
        // The change is fired before any linkage check, so listeners hear of it even when linkage
        // is skipped.
        fireValueChange(iIndex, new Integer(117), dbloldValue, dblnewValue);
        if (m_ischangingdirection) return;
        // A zero quantity stops all linkage. If quantity was the edited field, it also clears the
        // price.
        if (dblnewValue.equals(new UFDouble(0))) {
            if (m_currentfield == 311) this.setD_Price(iIndex, new UFDouble(0));
            return;
        }

        if (getCurrentField() == 311) changeDirection(false, iIndex);

        //联动
        switch (m_currentfield) {
            case 311: {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    // Amount is price times quantity at the currency's digits, e.g. 2.5 × 4 =
                    // 10.00. The negated digit count is the power that UFDouble rounds to.
                    UFDouble dblCreditamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue());
                    setD_Creditamount(iIndex, dblCreditamount);
                } else {
                    UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
                    if (!dblCreditamount.equals(new UFDouble(0))) {
                        // With no price but a nonzero amount, price is amount over quantity, e.g.
                        // 10 / 4 = 2.5.
                        dblPrice = dblCreditamount.div(dblnewValue, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                        setD_Price(iIndex, dblPrice);
                    }
                }
                if (m_currentfield != 311) return;
            }
            default:
        }
    }

    /**
     * 设置分录币种code(有fire)
     */
    protected void setD_Currtypecode(int iIndex, Object value) {
        String newV = (String)value;
        String oldV = getDetail(iIndex).getCurrtypecode();
        if (compare(newV, oldV)) return;
        getDetail(iIndex).setCurrtypecode(newV);
        fireValueChange(iIndex, new Integer(304), oldV, newV);
    }

    /**
     * 只有一条现金流量时,按类型同步其金额
     */
    private void syncCashflowAmount(DetailVO detail, String type) {
        // The sync applies only when there is exactly one cash flow entry. Its money is the amount
        // times the entry's flag, e.g. 100 × -1 = -100. An unknown type changes nothing.
        if (detail.getCashFlow() != null && detail.getCashFlow().length == 1) {
            if (type.equals("debit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoney( (detail.getDebitamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("credit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoney( (detail.getCreditamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("localdebit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoneymain( (detail.getLocaldebitamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
            if (type.equals("localcredit")) {
                for (int i = 0; i < detail.getCashFlow().length; i++)
                    detail.getCashFlow()[i].setMoneymain( (detail.getLocalcreditamount().multiply( (detail.getCashFlow()[i].getFlag()).intValue())));
            }
        }
    }

    /**
     * 只有一条差异分析时,按类型同步其金额和方向
     */
    private void syncDiffAmount(DetailVO detail, String type) {
        if (detail.getDiffanalys() != null && detail.getDiffanalys().length == 1) {
            if (type.equals("debit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getLocaldebitamount());
                    detail.getDiffanalys()[i].setDirect("\u501f");
                }
            }
            if (type.equals("credit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getLocalcreditamount());
                    detail.getDiffanalys()[i].setDirect("\u8d37");
                }
            }
            if (type.equals("localdebit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getDebitamount());
                    detail.getDiffanalys()[i].setDirect("\u501f");
                }
            }
            if (type.equals("localcredit")) {
                for (int i = 0; i < detail.getDiffanalys().length; i++) {
                    detail.getDiffanalys()[i].setAmount(detail.getCreditamount());
                    detail.getDiffanalys()[i].setDirect("\u8d37");
                }
            }
        }

    }

    /**
     * 设置借贷方原币金额(有fire)
     */
    protected void setD_Debitamount(int iIndex, Object value) {
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getDebitamount();
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),
                                                             VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue() );

        // The amount is stored, and the difference and cash flow records are synced, before
        // firing. Listeners therefore see the records already updated.
        getDetail(iIndex).setDebitamount(dblnewValue);
        //同步差异分析的金额和方向
        DiffAnalyzeVO[] diffs = getDetail(iIndex).
            getDiffanalys();

        // Every difference entry, not just a single one, takes the new amount and the debit
        // direction.
        if ( (diffs != null) && (diffs.length > 0)) {
            for (DiffAnalyzeVO diff : diffs) {
                diff.setAmount(dblnewValue);
                diff.setDirect("\u501f");
            }

        }

        syncCashflowAmount(getDetail(iIndex), "debit");

        fireValueChange(iIndex, new Integer(114), dbloldValue, dblnewValue);
        // While the direction is being changed, only this field and its cash flow and difference
        // records are updated. No linked field is recomputed.
        if (m_ischangingdirection) return;
        if (dblnewValue.equals(new UFDouble(0))) {
            // A zero amount in the main currency takes the local debit amount back when that one
            // is nonzero. In any other currency, quantities and price are cleared instead.
            if (getDetail(iIndex).getPk_currtype().equals(VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()))) {
                if (!getDetail(iIndex).getLocaldebitamount().equals(new UFDouble(0))) {
                    this.setD_Debitamount(iIndex, getDetail(iIndex).getLocaldebitamount());
                }
            } else {
                this.setD_Debitquantity(iIndex, new UFDouble(0));
                this.setD_Creditquantity(iIndex, new UFDouble(0));
                this.setD_Price(iIndex, new UFDouble(0));
            }

            return;
        }

        if (m_currentfield == 310) changeDirection(true, iIndex);

        //联动
        switch (m_currentfield) {
            //本币,组织本币.
            case 110:
            case 310:
            case 311: {
                UFDouble excrate;
                try {
                    String pk_currency = getDetail(iIndex).getPk_currtype();
                    // 集团本位币
                    if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
                        if (VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            // In the main currency, the fractional amount is zeroed and the local
                            // amount equals the original amount. In the fractional currency, the
                            // amount is copied straight across.
                            this.setD_Fracdebitamount(iIndex, new UFDouble(0));
                            this.setD_Localdebitamount(iIndex, dblnewValue);
                        } else if (VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            this.setD_Fracdebitamount(iIndex, dblnewValue);
                        } else {
                            excrate = getDetail(iIndex).getExcrate1();
                            if (!excrate.equals(new UFDouble(0))) {
                                UFDouble fracdebit;
                                // The conversion mode decides between multiplying and dividing by
                                // the rate. For example, 100 at rate 6.5 gives 650 by multiplying,
                                // or 15.38 by dividing with two digits.
                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                    fracdebit = dblnewValue.
                                        multiply(excrate,
                                                 -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.
                                        getFracCurrencyPK(getVoucherVO().
                                            getPk_glorgbook())).getCurrdigit().
                                        intValue());
                                } else {
                                    fracdebit = dblnewValue.
                                        div(excrate,
                                            -VoucherDataCenter.
                                            getCurrtypeByPk_orgbook(getVoucherVO().
                                            getPk_glorgbook(),
                                                                    VoucherDataCenter.
                                                                    getFracCurrencyPK(
                                        getVoucherVO().getPk_glorgbook())).
                                            getCurrdigit().intValue());
                                }
                                this.setD_Fracdebitamount(iIndex, fracdebit);
                            } else {
                                UFDouble fracdebit = getDetail(iIndex).getFracdebitamount();
                                if (!fracdebit.equals(new UFDouble(0))) {
                                    // With no rate, the rate is derived back from the existing
                                    // amount, e.g. amount 100 and amount 650 in the other currency
                                    // give 6.5. If that amount is also zero, the zero rate is
                                    // written back unchanged.
                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                        excrate = fracdebit.div(dblnewValue, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    } else {
                                        excrate = dblnewValue.div(fracdebit, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    }
                                }
                                this.setD_Excrate1(iIndex, excrate);
                            }
                        }
                    }
                    // 非集团本位币
                    else {
                        if (VoucherDataCenter.getMainCurrencyPK( getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
                            this.setD_Localdebitamount(iIndex, dblnewValue);
                        } else {
                            excrate = getDetail(iIndex).getExcrate2();
                            if (!excrate.equals(new UFDouble(0))) {
                                UFDouble localdebit;
                                if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                    localdebit = dblnewValue.
                                        multiply(excrate,
                                                 -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(),
                                        VoucherDataCenter.
                                        getMainCurrencyPK(getVoucherVO().
                                            getPk_glorgbook())).getCurrdigit().
                                        intValue());
                                } else {
                                    localdebit = dblnewValue.
                                        div(excrate,
                                            -VoucherDataCenter.
                                            getCurrtypeByPk_orgbook(getVoucherVO().
                                            getPk_glorgbook(),
                                                                    VoucherDataCenter.
                                                                    getMainCurrencyPK(
                                        getVoucherVO().getPk_glorgbook())).
                                            getCurrdigit().intValue());
                                }
                                this.setD_Localdebitamount(iIndex, localdebit);
                            } else {
                                UFDouble localdebit = getDetail(iIndex).getLocaldebitamount();
                                if (!localdebit.equals(new UFDouble(0))) {
                                    if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency)) {
                                        excrate = localdebit.div(dblnewValue, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    } else {
                                        excrate = dblnewValue.div(localdebit, -VoucherDataCenter.getCurrrateDigitByPk_orgbook(getVoucherVO().getPk_glorgbook(), pk_currency));
                                    }
                                }
                                this.setD_Excrate2(iIndex, excrate);
                            }
                        }
                    }
                }
                catch (GlBusinessException ex1) {
                    // Business exceptions pass through unchanged. Any other failure is printed and
                    // replaced by a localized message.
                    throw ex1;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000049"));
                }
                // Returns for 110 and 311, so only 310 and the 111, 112, 312 and 313 group go on
                // to recompute price and quantity. When 311 (quantity) started the edit, quantity
                // must not be derived again from the amount it just produced.
                if (m_currentfield != 310) return;
                break;
            }
            // These ids skip currency conversion and go straight to price and quantity.
            case 111:
            case 112:
            case 312:
            case 313:
                break;
            default:
                return;
        }
        //数量,单价
        try {
            UFDouble dblDebitquantity = getDetail(iIndex).getDebitquantity();
            if (!dblDebitquantity.equals(new UFDouble(0))) {
                // For example, amount 200 over quantity 4 gives price 50, rounded to the book's
                // price digits.
                UFDouble dblPrice = dblnewValue.div(dblDebitquantity, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                this.setD_Price(iIndex, dblPrice);

                // The quantity takes the sign of the amount. For example, amount -200 turns
                // quantity 4 into -4, while a zero amount leaves it as is.
                if (dblnewValue.doubleValue() > 0) {
                    setD_Debitquantity(iIndex, dblDebitquantity.abs());
                }
                else if (dblnewValue.doubleValue() < 0) {
                    setD_Debitquantity(iIndex, dblDebitquantity.abs().multiply(new UFDouble( -1)));
                }

            } else {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    // With no quantity but a known price, quantity is amount divided by price,
                    // e.g. 200 / 50 = 4.
                    dblDebitquantity = dblnewValue.div(dblPrice, -VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()));
                    this.setD_Debitquantity(iIndex, dblDebitquantity);
                }
            }
            return;
        }
        catch (GlBusinessException ex1) {
            throw ex1;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000050"));
        }
    }

    /**
     * 设置借贷方数量(有fire)
     */
    protected void setD_Debitquantity(int iIndex, Object value) {
        if (value == null) value = new UFDouble(0);
        if (!(value instanceof UFDouble)) {
            value = new UFDouble(value.toString());
        }
        UFDouble dbloldValue = getDetail(iIndex).getDebitquantity();
        if (compare(dbloldValue, (UFDouble)value)) return;
        UFDouble dblnewValue = GlNumberFormat.formatUFDouble( ((UFDouble)value),VoucherDataCenter.getQuantityDigit(getVoucherVO().getPk_glorgbook()) );
        getDetail(iIndex).setDebitquantity(dblnewValue);
        fireValueChange(iIndex, new Integer(113), dbloldValue, dblnewValue);
        if (m_ischangingdirection) return;
        if (dblnewValue.equals(new UFDouble(0))) {
            if (m_currentfield == 311) this.setD_Price(iIndex, new UFDouble(0));
            return;
        }

        if (getCurrentField() == 311) changeDirection(true, iIndex);

        //联动
        switch (m_currentfield) {
            case 311: {
                UFDouble dblPrice = getDetail(iIndex).getPrice();
                if (!dblPrice.equals(new UFDouble(0))) {
                    UFDouble dblDebitamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter.getCurrtypeByPk_orgbook(getVoucherVO().getPk_glorgbook(), getDetail(iIndex).getPk_currtype()).getCurrdigit().intValue());
                    setD_Debitamount(iIndex, dblDebitamount);
                } else {
                    UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
                    if (!dblDebitamount.equals(new UFDouble(0))) {
                        dblPrice = dblDebitamount.div(dblnewValue, -VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
                        this.setD_Price(iIndex, dblPrice);
                    }
                }
                if (m_currentfield != 311) return;
            }
            default:
        }
    }

    /**
     * 设置分录(有fire)
     */
    protected void setD_Detail(int iIndex, Object value) {
        // The old detail must be read before replacement, because its local amounts are taken out
        // of the totals.
        DetailVO olddetail = this.getDetail(iIndex);
        // A clone is stored, not the caller's object, but listeners receive the caller's object
        // with a null old value.
        DetailVO newdetail = (DetailVO) ((DetailVO) value).clone();
        getVoucherVO().setDetail(newdetail, iIndex);
        fireValueChange(iIndex, new Integer(1), null, value);

        // 预算PXJZ基础数据改的主表合计

        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(getVoucherVO().getPk_glorgbook());
        // In a PXJZ book, lines whose subject is a budget subject go to the budget totals. All
        // other lines go to the voucher totals.
        if (isPXJZ) {
            String accsubj = getDetail(iIndex).getPk_accsubj();
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);

            if (isBudget) {
                // Each total is updated incrementally: old total minus old line plus new line. For
                // example, 1000 - 200 + 350 = 1150.
                UFDouble budgettotalcredit = (getVoucherVO().getM_budgettotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
                UFDouble budgettotaldebit = (getVoucherVO().getM_budgettotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
                this.setBudget_Totaldebit(budgettotaldebit);
                this.setBudget_Totalcredit(budgettotalcredit);
            } else {
                UFDouble dbltotaldebit = (getVoucherVO().getTotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
                UFDouble dbltotalcredit = (getVoucherVO().getTotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
                this.setV_Totaldebit(dbltotaldebit);
                this.setV_Totalcredit(dbltotalcredit);
            }

        } else {
            UFDouble dbltotaldebit = (getVoucherVO().getTotaldebit().sub(olddetail.getLocaldebitamount())).add(newdetail.getLocaldebitamount());
            UFDouble dbltotalcredit = (getVoucherVO().getTotalcredit().sub(olddetail.getLocalcreditamount())).add(newdetail.getLocalcreditamount());
            this.setV_Totaldebit(dbltotaldebit);
            this.setV_Totalcredit(dbltotalcredit);
        }
    }

    /**
     * 设置分录序号(有fire)
     */
    protected void setD_Detailindex(int iIndex, Object value) {
        // A missing index defaults to the 1-based row number, e.g. row 0 becomes 1.
        if (value == null) value = new Integer(iIndex + 1);
        Integer newV = new Integer(value.toString());
        Integer oldV = getDetail(iIndex).getDetailindex();
        if (compare(newV, oldV)) return;
        getDetail(iIndex).setDetailindex(newV);
        fireValueChange(iIndex, new Integer(107), oldV, newV);
    }

    /**
     * 设置分录错误信息(有fire)
     */
    protected void setD_Errmessage(int iIndex, Object value) {
        String newV = (String)value;
        // Blank text is turned into null, so blank and absent messages compare as equal.
        if (newV != null && newV.trim().length() == 0) newV = null;
        String oldV = getDetail(iIndex).getErrmessage();
        if (compare(newV, oldV)) return;

        //凭证尚无错误信息时,设置凭证的错误提示
        if (newV != null && !newV.trim().equals("") && (getVoucherVO().getErrmessage() == null || getVoucherVO().getErrmessage().trim().equals("")))
            setV_Errmessage(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000000"));
        // The voucher message is only ever set here, never cleared. Clearing a line's message
        // leaves it as it was.
        getDetail(iIndex).setErrmessage(newV);
        fireValueChange(iIndex, new Integer(125), oldV, newV);
    }

}
