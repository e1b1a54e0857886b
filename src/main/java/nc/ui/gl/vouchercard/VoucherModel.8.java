package nc.ui.gl.vouchercard;
import java.awt.Container;
import java.util.Vector;

import nc.bs.bd.pub.PXJZCheckUtils;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Voucher model whose detail setters share one pattern: return early when the value is unchanged,
 * write it to the detail, fire a value-change event with the field's numeric code, then cascade to
 * dependent fields only when the edited field matches.
 */
public class VoucherModel implements IVoucherModel, VoucherChangeListener {

	/**
	 * Code of the field being edited. Cascades run only when it matches the setter's own code (313
	 * for local debit, 110 for price), so setters called from inside a cascade don't start
	 * cascades of their own.
	 */
	protected int m_currentfield;

	/**
	 * While true, setters still store the value and fire events, but return before any cascade.
	 */
	protected boolean m_ischangingdirection = false;


	protected void setD_Localdebitamount(int iIndex, Object value)
	{
		// 设置借方本位币金额，并按当前编辑字段联动汇率、原币或辅币金额
		if (null==value) {
			value = new UFDouble(0);
		}
		if(!(value instanceof UFDouble)){
			value = new UFDouble(value.toString());
		}
		
		UFDouble dbloldValue = getDetail(iIndex).getLocaldebitamount();
		// An unchanged value returns here with no event. This matters because the totals below are
		// adjusted by the difference between old and new.
		if(this.compare(dbloldValue, (UFDouble)value)){
			return;
		}

		UFDouble dblnewValue = GlNumberFormat.formatUFDouble(
			(UFDouble)value,
			VoucherDataCenter.getCurrtypeByPk_orgbook(
				getVoucherVO().getPk_glorgbook(),
				VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook())
			).getCurrdigit().intValue()
		);
		getDetail(iIndex).setLocaldebitamount(dblnewValue);
		//同步现金流量
		syncCashflowAmount(this.getDetail(iIndex), "localdebit");
		//差异
		syncDiffAmount(this.getDetail(iIndex), "localdebit");
		fireValueChange(iIndex, new Integer(116), dbloldValue, dblnewValue);

        String pk_glorgbook = getVoucherVO().getPk_glorgbook();
        // In PXJZ books, lines with a budget subject feed the separate budget debit total. All
        // other lines feed the ordinary debit total.
        boolean isPXJZ = PXJZCheckUtils.isPxjzBook(pk_glorgbook);
        if(isPXJZ){
            String accsubj = this.getDetail(iIndex).getPk_accsubj();
            boolean isBudget = PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj);
            if(isBudget){
                if(this.getVoucherVO().getM_budgettotaldebit() == null){
                    getVoucherVO().setM_budgettotaldebit(UFDouble.ZERO_DBL);
                }
                
                // Totals move by the difference, not by a full recount. With old 100, new 150 and
                // a total of 1000, the total becomes 1050. A null budget total is set to zero
                // first.
                UFDouble budgettotaldebit = (getVoucherVO().getM_budgettotaldebit().sub(dbloldValue)).add(dblnewValue);
                this.setBudget_Totaldebit(budgettotaldebit);
            }else{
                UFDouble totaldebit = (getVoucherVO().getTotaldebit().sub(dbloldValue)).add(dblnewValue);
                this.setV_Totaldebit(totaldebit);
            }
        }else{
            UFDouble totaldebit = (getVoucherVO().getTotaldebit().sub(dbloldValue)).add(dblnewValue);
            this.setV_Totaldebit(totaldebit);
        }
		
		if (m_ischangingdirection)
		{
			return;
		}
		String pk_currtype = getDetail(iIndex).getPk_currtype();

		// A zero amount never reaches the rate code below, so the divisions by the new value
		// cannot divide by zero. If the user typed the zero, the credit side of the line is
		// cleared too.
		if (dblnewValue.equals(new UFDouble(0)) ) {
			if (m_currentfield == 313) {
				setD_Creditquantity(iIndex,new UFDouble(0));
				setD_Price(iIndex,new UFDouble(0));
				setD_Creditamount(iIndex,new UFDouble(0));
				setD_Fraccreditamount(iIndex,new UFDouble(0));
			}
			return;
		}
		if(getCurrentField() == 313){
			changeDirection(true, iIndex);
			//在非本币、外币且利率固定的情况下，判断是否与汇率*外币金额相等
			if(!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())&&!pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))){
				UFDouble dblamount = getDetail(iIndex).getDebitamount();
				UFDouble dblexcrate2 = getDetail(iIndex).getExcrate2();
				if (!(dblamount.equals(new UFDouble(0)) || dblexcrate2.equals(new UFDouble(0))) ) {
					UFDouble dblConvertValue = new UFDouble(0);
					// The currency's convert mode picks multiply (true) or divide (false). For
					// example, 100 × 6.5 gives 650.
					if (
						VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							getDetail(iIndex).getPk_currtype()
						)
					) {
						dblConvertValue = dblamount.multiply(dblexcrate2);
					} else {
						dblConvertValue = dblamount.div(dblexcrate2);
					}
					dblConvertValue = GlNumberFormat.formatUFDouble(
						dblConvertValue,
						VoucherDataCenter.getCurrtypeByPk_corp(
							getVoucherVO().getPk_glorgbook(),
							getDetail(iIndex).getPk_currtype()
						).getCurrdigit().intValue()
					);
					// If the difference exceeds the currency's maximum conversion error, a warning
					// is shown and an exception thrown. For example, 652 against 650 with a
					// maximum of 1 fails. The new local amount and the totals were already stored
					// above.
					if (dblConvertValue.sub(dblnewValue).abs().compareTo(VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())) > 0) {
						MessageDialog.showWarningDlg(
							(Container)getView(),
							NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000052"),
							VoucherDataCenter.getCurrtypeByPk_corp(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrtypename()
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000053") + dblnewValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000054") + dblConvertValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000055") + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000056")
						);
						throw new nc.vo.glpub.GlBusinessException(
							VoucherDataCenter.getCurrtypeByPk_corp(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrtypename()
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000053") + dblnewValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000054") + dblConvertValue
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000055") + VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getVoucherVO().getPk_glorgbook(),getDetail(iIndex).getPk_currtype())
							+ NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000056")
						);
					}
					// Within tolerance, the check ends the edit and the switch below is skipped.
					return;
				}
			}
		}

		int iField = m_currentfield;
		switch (iField)
		{
			// Reached for main-currency lines, fractional-currency books, or lines whose amount or
			// rate is zero.
			case 313:
				// 由本位币金额反算汇率，汇率为零时按汇率折算原币或辅币金额
				try
				{
					if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook()))
					{
						if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
							// On a main-currency line the rate is 1 and the original amount equals
							// the local amount.
							setD_Excrate2(iIndex, new UFDouble(1));
							setD_Debitamount(iIndex, dblnewValue);
						} else {
							UFDouble dblFracdebitamount = getDetail(iIndex).getFracdebitamount();
							if (!dblFracdebitamount.equals(new UFDouble(0)))
							{
								UFDouble dblExcrate2;
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getVoucherVO().getPk_glorgbook(),
									VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
								)) {
									// The rate is derived from the local and fractional amounts,
									// rounded to the fractional currency's rate digits, passed
									// negated. In multiply mode, 1300 / 200 gives 6.5. In divide
									// mode the rate is fractional / local.
									dblExcrate2 = dblnewValue.div(
										dblFracdebitamount,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
										))
									);
								} else {
									dblExcrate2 = dblFracdebitamount.div(
										dblnewValue,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
										))
									);
								}
								setD_Excrate2(iIndex, dblExcrate2);
							} else {
								// With no fractional amount, the fractional amount is derived from
								// the rate instead. If the rate is also zero, nothing else
								// changes.
								UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
								if (!dblExcrate2.equals(new UFDouble(0)))
								{
									if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
									)) {
										dblFracdebitamount = dblnewValue.div(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
											).getCurrdigit().intValue())
										);
									} else {
										dblFracdebitamount = dblnewValue.multiply(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook())
											).getCurrdigit().intValue())
										);
									}
									setD_Fracdebitamount(iIndex, dblFracdebitamount);
								}
							}
						}
					} else {
						if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()))) {
							setD_Excrate2(iIndex, new UFDouble(1));
							setD_Debitamount(iIndex, dblnewValue);
						}
						else
						{
							UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
							if (!dblDebitamount.equals(new UFDouble(0)))
							{
								UFDouble dblExcrate2;
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getVoucherVO().getPk_glorgbook(),
									pk_currtype
								)) {
									// Same derivation as above, but from the original-currency
									// amount and the line's own currency mode and rate digits.
									dblExcrate2 = dblnewValue.div(
										dblDebitamount,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											pk_currtype
										))
									);
								} else {
									dblExcrate2 = dblDebitamount.div(
										dblnewValue,
										(-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											pk_currtype
										))
									);
								}
								setD_Excrate2(iIndex, dblExcrate2);
							}
							else
							{
								// With no original amount, it is derived from the rate and rounded
								// to the currency's digits. If the rate is zero, nothing changes.
								UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
								if (!dblExcrate2.equals(new UFDouble(0)))
								{
									if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype
									)) {
										dblDebitamount = dblnewValue.div(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype
											).getCurrdigit().intValue())
										);
									} else {
										dblDebitamount = dblnewValue.multiply(
											dblExcrate2,
											(-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype
											).getCurrdigit().intValue())
										);
									}
									setD_Debitamount(iIndex, dblDebitamount);
								}
							}
						}
					}
				}
				catch (GlBusinessException e)
				{
					throw e;
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new nc.vo.glpub.GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000057"));
				}
				break;
			default:
				break;
		}
	}


	protected void setD_Modifyflag(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		String oldV = getDetail(iIndex).getModifyflag();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setModifyflag(newV);

		fireValueChange(iIndex, new Integer(121), oldV, newV);
	}


  	protected void setD_Oppositesubj(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null) {
			//替换空格
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}

		String oldV = getDetail(iIndex).getOppositesubj();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setOppositesubj(newV);

		fireValueChange(iIndex, new Integer(123), oldV, newV);
	}


	protected void setD_Otheruserdata(int iIndex, Object value) {
		Vector newV = (Vector)value;
		Vector oldV = getDetail(iIndex).getOtheruserdata();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setOtheruserdata(newV);

		fireValueChange(iIndex, new Integer(309), oldV, newV);
	}

	protected void setD_Pk_accsubj(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null) {
			//替换空格
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}

		String oldV = getDetail(iIndex).getPk_accsubj();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_accsubj(newV);
		
		// A subject change is copied to every difference-analysis row. A null or empty array is
		// skipped.
		DiffAnalyzeVO[] diffs = getDetail(iIndex).getDiffanalys();
		if (diffs != null && diffs.length > 0)
		{
			for (DiffAnalyzeVO diff : diffs) {
				diff.setPk_accasoa(newV);
			}
		}

		fireValueChange(iIndex, new Integer(103), oldV, newV);
	}

	protected void setD_Pk_corp(int iIndex, Object value) {
		//单位
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_corp();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_corp(newV);

		fireValueChange(iIndex, new Integer(106), oldV, newV);
	}


	protected void setD_Pk_currtype(int iIndex, Object value) {
		//币种
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_currtype();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_currtype(newV);

		fireValueChange(iIndex, new Integer(104), oldV, newV);

		// A currency change resets both rates. The current field is set to 111 and then 112 before
		// each rate setter, so each setter cascades as if the user had edited that rate. The
		// current field is left at 112 afterwards.
		try {
			if (VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
				// On the fractional currency line, rate 1 is 1 and rate 2 is the
				// fractional-to-main rate on the voucher's prepared date.
				if (VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(1));

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				} else if (VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					// On the main currency line, rate 1 is zero, both fractional amounts are
					// cleared, and rate 2 is 1.
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));
					setD_Fraccreditamount(iIndex, new UFDouble(0));
					setD_Fracdebitamount(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(iIndex, new UFDouble(1));
				} else {
					// For any other currency, rate 1 converts to the fractional currency and rate
					// 2 converts from fractional to main.
					setCurrentField(111);
					setD_Excrate1(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							newV,
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							VoucherDataCenter.getFracCurrencyPK(getVoucherVO().getPk_glorgbook()),
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				}
			} else {
				// Without a fractional currency, rate 1 is always zero. Rate 2 is 1 for the main
				// currency, or the currency-to-main rate on the prepared date.
				if (VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()).equals(newV)) {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(iIndex, new UFDouble(1));
				} else {
					setCurrentField(111);
					setD_Excrate1(iIndex, new UFDouble(0));

					setCurrentField(112);
					setD_Excrate2(
						iIndex,
						VoucherDataCenter.getCurrrateByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							newV,
							VoucherDataCenter.getMainCurrencyPK(getVoucherVO().getPk_glorgbook()),
							getVoucherVO().getPrepareddate().toString()
						)
					);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new nc.vo.glpub.GlBusinessException(NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000058"));
		}
	}


	protected void setD_Pk_detail(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_detail();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_detail(newV);

		fireValueChange(iIndex, new Integer(101), oldV, newV);
	}


	protected void setD_Pk_innercorp(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		if (newV != null) {
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}
		String oldV = getDetail(iIndex).getPk_innercorp();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_innercorp(newV);

		fireValueChange(iIndex, new Integer(130), oldV, newV);
	}


	protected void setD_Pk_innersob(int iIndex, Object value) {
		// String type
		String newV = (String) value;
		if (newV != null) {
			if (newV.trim().length() == 0) {
				newV = null;
			}
		}
		String oldV = getDetail(iIndex).getPk_innersob();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_innersob(newV);

		fireValueChange(iIndex, new Integer(129), oldV, newV);
	}


	protected void setD_Pk_sob(int iIndex, Object value) {
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_sob();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_sob(newV);

		fireValueChange(iIndex, new Integer(105), oldV, newV);
	}


	protected void setD_Pk_voucher(int iIndex, Object value) {
		//凭证
		String newV = (String) value;
		String oldV = getDetail(iIndex).getPk_voucher();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setPk_voucher(newV);

		fireValueChange(iIndex, new Integer(102), oldV, newV);
	}


	protected void setD_Price(int iIndex, Object value) {
		// 单价
		if (null == value) {
			value = new UFDouble(0);
		}
		if(!(value instanceof UFDouble)){
			value = new UFDouble(value.toString());
		}
		// A negative price is stored as its absolute value, rounded to the book's price digits.
		if (((UFDouble)value).compareTo(new UFDouble(0)) < 0) {
			value = ((UFDouble)value).abs();
		}

		UFDouble newV = (UFDouble)value;
		UFDouble oldV = getDetail(iIndex).getPrice();
		if (this.compare(newV, oldV)) {
			return;
		}
		UFDouble dbloldValue = oldV;
		UFDouble dblnewValue = GlNumberFormat.formatUFDouble(newV, VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()));
		getDetail(iIndex).setPrice(dblnewValue);
		fireValueChange(iIndex, new Integer(110), dbloldValue, dblnewValue);

		if (m_ischangingdirection) {
			return;
		}

		// A zero price returns before the divisions below. If the user typed the zero, both
		// quantities are cleared.
		if (dblnewValue.equals(new UFDouble(0)) ) {
			if (m_currentfield == 110) {
				setD_Debitquantity(iIndex, new UFDouble(0));
				setD_Creditquantity(iIndex, new UFDouble(0));
			}
			return;
		}
		int iField = m_currentfield;
		switch(iField){
			case 110:
				// When getDirection is true, the debit side is recalculated; otherwise the credit
				// side.
				if (getDirection(iIndex))
				{
					//按照借方数量计算借方金额
					UFDouble dblDebitquantity = getDetail(iIndex).getDebitquantity();
					// A non-zero quantity drives the amount. For example, 3 × 12.50 gives 37.50,
					// rounded to the currency's digits.
					if (!dblDebitquantity.equals(new UFDouble(0))) {
						UFDouble dblDebitamount = dblDebitquantity.multiply(
							dblnewValue,
							(-VoucherDataCenter.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrdigit().intValue())
						);
						setD_Debitamount(iIndex, dblDebitamount);
					} else {
						//如果借方金额不为零，按照借方金额计算借方数量
						UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
						// If there is no quantity but an amount exists, quantity = amount / price,
						// rounded to price digits. For example, 37.50 / 12.50 gives 3.
						if (!dblDebitamount.equals(new UFDouble(0))) {
							dblDebitquantity = dblDebitamount.div(
								dblnewValue,
								(-VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()))
							);
							setD_Debitquantity(iIndex, dblDebitquantity);
						}
					}
				}
				else
				{
					//按照贷方数量计算贷方金额
					UFDouble dblCreditquantity = getDetail(iIndex).getCreditquantity();
					if (!dblCreditquantity.equals(new UFDouble(0))) {
						UFDouble dblCreditamount = dblCreditquantity.multiply(
							dblnewValue,
							(-VoucherDataCenter.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								getDetail(iIndex).getPk_currtype()
							).getCurrdigit().intValue())
						);
						setD_Creditamount(iIndex, dblCreditamount);
					} else {
						//如果贷方金额不为零，按照贷方金额计算贷方数量
						UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
						if (!dblCreditamount.equals(new UFDouble(0))) {
							dblCreditquantity = dblCreditamount.div(
								dblnewValue,
								(-VoucherDataCenter.getPriceDigit(getVoucherVO().getPk_glorgbook()))
							);
							setD_Creditquantity(iIndex, dblCreditquantity);
						}
					}
				}
				if (m_currentfield != 110)
					break;

		}//end switch m_currentfield
	}


	protected void setD_Recieptclass(int iIndex, Object value) {
		String newV = (String) value;
		String oldV = getDetail(iIndex).getRecieptclass();
		if (this.compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setRecieptclass(newV);

		fireValueChange(iIndex, new Integer(122), oldV, newV);
	}


}
