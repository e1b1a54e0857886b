/*
 * Keeps the figures of one voucher detail line consistent when one of them is edited: quantity,
 * unit price, original, frac and local amounts on the debit or credit side, and the two exchange
 * rates. changeValue records the edited field in m_currentfield, mapping side-specific keys to the
 * 310–313 group codes, then calls the matching setD_ setter. Each setter rounds and stores its
 * value in the shared DetailVO, fires a ValueChangeEvent and, depending on m_currentfield, calls
 * other setters that repeat those steps. changeDirection moves values between sides while
 * m_ischangingdirection is raised, so the setters it calls store and notify without cascading.
 * Digits, rates, convert modes and tolerances come from VoucherDataCenter.
 */
package nc.ui.gl.uicfg;

import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.IQuantityAmountConvert;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * 数量、单价、原币、外币、本币金额及汇率之间的联动换算。
 * <p>
 * 字段键：110 单价，111 汇率1，112 汇率2，113 借方数量，114 借方原币，115 外币借方，116 本币借方，
 * 117 贷方数量，118 贷方原币，119 外币贷方，120 本币贷方；
 * 310 原币发生额变动，311 数量变动，312 外币发生额变动，313 本币发生额变动。
 */
public class DefaultConverter extends ValueObject implements IQuantityAmountConvert {
	/**
	 * The line being edited. getDetail creates it empty on first use, and setValue with key 1
	 * replaces it. Every setter reads and writes this one object, so each step of a cascade sees
	 * the values written by the steps before it in the same edit.
	 */
	DetailVO detail = null;

	/**
	 * Code of the edited field, as set by changeValue or setCurrentField; it stays -1 until then.
	 * Setters called during a cascade do not change it, so every setter in one edit branches on
	 * the field the user touched, not on its own field. For example, editing the debit quantity
	 * sets 311, and setD_Debitamount, when reached from there, runs its 311 branch.
	 */
	int m_currentfield = -1;

	/**
	 * True only while changeDirection runs. While it is set, every setter returns right after
	 * storing its value and firing its event, so moving values across sides does not trigger any
	 * recalculation.
	 */
	boolean m_ischangingdirection = false;

	/**
	 * Holds the registered ValueChangeListeners and dispatches events with this converter as their
	 * source. removeValueChangeListener(null) swaps in a fresh instance.
	 */
	ValueChangeSupport valuechangelistener = new ValueChangeSupport(
			this);

	/**
	 * Synchronized together with removeValueChangeListener, which may replace the support object;
	 * fireValueChange is not synchronized.
	 */
	public synchronized void addValueChangeListener(
			ValueChangeListener listener) {
		valuechangelistener.addValueChangeListener(listener);
	}

	/**
	 * Moves the line to the debit side when direction is true, otherwise to the credit side. All
	 * eight side values are read before any is written, because zeroing one side first would lose
	 * the values that are to be copied. The other side's quantity and three amounts are zeroed.
	 * Each old value is copied to this side only where this side holds zero, so existing entries
	 * here are kept. Example with direction true: credit amount 50 and debit amount 0 give debit
	 * 50 and credit 0; with a debit amount of 30 the debit stays 30.
	 */
	@Override
	public void changeDirection(boolean direction) {
		// Set before any setter runs, so each one stops after firing its event. Price and exchange
		// rates are not touched by this method.
		m_ischangingdirection = true;
		UFDouble dblCreditQuantity = getDetail().getCreditquantity();
		UFDouble dblCreditAmount = getDetail().getCreditamount();
		UFDouble dblFracCreditAmount = getDetail().getFraccreditamount();
		UFDouble dblLocalCreditAmount = getDetail().getLocalcreditamount();
		UFDouble dblDebitQuantity = getDetail().getDebitquantity();
		UFDouble dblDebitAmount = getDetail().getDebitamount();
		UFDouble dblFracDebitAmount = getDetail().getFracdebitamount();
		UFDouble dblLocalDebitAmount = getDetail().getLocaldebitamount();

		if (direction == true)// 与加号的方向一致
		{
			setD_Creditquantity(new UFDouble(0));
			setD_Creditamount(new UFDouble(0));
			setD_Fraccreditamount(new UFDouble(0));
			setD_Localcreditamount(new UFDouble(0));
			if (dblDebitQuantity.doubleValue() == 0)
				setD_Debitquantity(dblCreditQuantity);
			if (dblDebitAmount.doubleValue() == 0)
				setD_Debitamount(dblCreditAmount);
			if (dblFracDebitAmount.doubleValue() == 0)
				setD_Fracdebitamount(dblFracCreditAmount);
			if (dblLocalDebitAmount.doubleValue() == 0)
				setD_Localdebitamount(dblLocalCreditAmount);
		} else {
			setD_Debitquantity(new UFDouble(0));
			setD_Debitamount(new UFDouble(0));
			setD_Fracdebitamount(new UFDouble(0));
			setD_Localdebitamount(new UFDouble(0));
			if (dblCreditQuantity.doubleValue() == 0)
				setD_Creditquantity(dblDebitQuantity);
			if (dblCreditAmount.doubleValue() == 0)
				setD_Creditamount(dblDebitAmount);
			if (dblFracCreditAmount.doubleValue() == 0)
				setD_Fraccreditamount(dblFracDebitAmount);
			if (dblLocalCreditAmount.doubleValue() == 0)
				setD_Localcreditamount(dblLocalDebitAmount);
		}
		m_ischangingdirection = false;
	}

	/**
	 * Entry point for a user edit; okey must be an Integer field key from the class documentation,
	 * otherwise the cast fails. Price and rate keys are kept as m_currentfield. Quantity and
	 * amount keys are replaced by their group code, so debit and credit edits of the same kind
	 * share one branch in every setter. Unknown keys are stored in m_currentfield, but no setter
	 * is called for them.
	 */
	@Override
	public void changeValue(Object okey, Object value) {
		m_currentfield = ((Integer) okey).intValue();
		switch (m_currentfield) {
		case 110:
			setD_Price(value);
			break;
		case 111:
			setD_Excrate1(value);
			break;
		case 112:
			setD_Excrate2(value);
			break;
		case 113:
			// The group code overwrites the raw key stored above. Both setD_Debitquantity and
			// setD_Creditquantity react to 311.
			setCurrentField(311);
			setD_Debitquantity(value);
			break;
		case 114:
			setCurrentField(310);
			setD_Debitamount(value);
			break;
		case 115:
			setCurrentField(312);
			setD_Fracdebitamount(value);
			break;
		case 116:
			setCurrentField(313);
			setD_Localdebitamount(value);
			break;
		case 117:
			setCurrentField(311);
			setD_Creditquantity(value);
			break;
		case 118:
			setCurrentField(310);
			setD_Creditamount(value);
			break;
		case 119:
			setCurrentField(312);
			setD_Fraccreditamount(value);
			break;
		case 120:
			setCurrentField(313);
			setD_Localcreditamount(value);
			break;
		}
	}

	/**
	 * Null-safe equality that every setter uses to skip unchanged values: two nulls are equal, and
	 * a null is not equal to a non-null. The early return it triggers means that a cascade writing
	 * a value that is already present, such as setD_Excrate1(0) on a rate that is already zero,
	 * neither fires an event nor recalculates anything.
	 */
	private boolean compare(UFDouble value1, UFDouble value2) {
		boolean isEqual = false;
		if (value1 == null) {
			if (value2 == null) {
				isEqual = true;
			}
		} else {
			isEqual = value1.equals(value2);
		}
		return isEqual;
	}

	/**
	 * Wraps the arguments in a ValueChangeEvent with this converter as its source. Setters pass
	 * index 0 and the Integer code of the field they changed, so listeners get one event per
	 * stored change, including changes made by cascades and by changeDirection.
	 */
	public void fireValueChange(int index, Object key, Object oldValue,
			Object newValue) {
		fireValueChange(new ValueChangeEvent(this,
				index, key, oldValue, newValue));
	}

	public void fireValueChange(ValueChangeEvent evt) {
		valuechangelistener.fireValueChange(evt);
	}

	/**
	 * Creates an empty DetailVO on first access so setters can run before setValue. getValue reads
	 * the field directly, so it returns null until either this method or setValue has run.
	 */
	private DetailVO getDetail() {
		if (detail == null) {
			detail = new DetailVO();
		}
		return detail;
	}

	public String getEntityName() {
		return null;
	}

	/**
	 * Only key 1 is supported, and it returns the current DetailVO object itself. Other Integer
	 * keys give null, and a non-Integer key fails the cast.
	 */
	public Object getValue(Object okey) {
		int ikey = ((Integer) okey).intValue();
		switch (ikey) {
		case 1:
			return detail;
		}
		return null;
	}

	@Override
	public synchronized void removeValueChangeListener(
			ValueChangeListener listener) {
		// Passing null discards every registered listener by replacing the support object; a
		// non-null listener is removed on its own.
		if (listener == null)
			valuechangelistener = new ValueChangeSupport(
					this);
		else
			valuechangelistener.removeValueChangeListener(listener);
	}

	/**
	 * Lets callers choose which cascade branch the next setter call follows without going through
	 * changeValue. changeValue calls it to map side-specific keys to group codes.
	 */
	public void setCurrentField(int key) {
		m_currentfield = key;
	}

	/**
	 * Stores the credit-side original amount and propagates it. The steps are: normalise the
	 * input, skip it if unchanged, round it to the line currency's digits, store it and fire 118,
	 * stop during changeDirection, handle zero, skip small changes, then run the conversion and
	 * price/quantity blocks chosen by m_currentfield. setD_Debitamount is the debit mirror of this
	 * method.
	 */
	protected void setD_Creditamount(Object value) {
		// A null input counts as zero. Any other non-UFDouble input, such as text from an editor,
		// is converted through its toString form.
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getCreditamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		// Rounds with the digit setting of the line's currency in this book; the rounded value,
		// not the input, is stored and reported.
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(), getDetail().getPk_currtype())
						.getCurrdigit().intValue());

		getDetail().setCreditamount(dblnewValue);
		// Listeners receive the rounded value under code 118 before any dependent field changes,
		// so they see the changes of a cascade in the order they are made.
		fireValueChange(0, new Integer(118), dbloldValue, dblnewValue);
		// During changeDirection the line is only being moved between sides, so no dependent field
		// is recalculated.
		if (m_ischangingdirection)
			return;
		// 如果发生改变的是发生额为0,可以将原币的发生额拖拽过来,并不允许再联动其他字段
		if (dblnewValue.doubleValue() == 0) {
			// 只有原币才能等于0,否则其他字段要清空
			if (getDetail().getPk_currtype().equals(
					VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()))) {
				// On a main-currency line, a zero original amount is refilled from the local
				// credit amount when that is nonzero. The recursive call then cascades with the
				// restored value. Example: with local credit 200, clearing the original amount to
				// 0 gives an original amount of 200 again.
				if (!getDetail().getLocalcreditamount().equals(new UFDouble(0)))
					setD_Creditamount(getDetail().getLocalcreditamount());
			} else {
				// For any other currency, a zero original amount clears both quantities and the
				// price. The method then returns without converting, so the frac and local amounts
				// keep their values.
				setD_Debitquantity(new UFDouble(0));
				setD_Creditquantity(new UFDouble(0));
				setD_Price(new UFDouble(0));
			}
			return;
		} else if (m_currentfield == 310)
			changeDirection(false);
		// Reached only with a nonzero amount; after an original-amount edit (310) the line has
		// just been moved to the credit side. If the previous amount was nonzero and the change is
		// smaller than the book's maximum conversion error for this currency, nothing else is
		// recalculated. Example: tolerance 0.05, old 100.00, new 100.02; since 0.05 > 0.02, the
		// method returns.
		if ((dbloldValue.doubleValue() != 0)
				&& (VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
						getDetail().getPk_glorgbook(), getDetail().getPk_currtype(), null)
						.doubleValue() > Math.abs(dblnewValue.sub(dbloldValue).doubleValue())))
			return;
		// The labels fall through. The first group runs the conversion block and then returns
		// unless the edit was 310, which continues into the price/quantity block. The second group
		// enters the price/quantity block directly. So a quantity edit (311) runs only the
		// conversion, and a rate edit (111, 112) updates only price and quantity.
		switch (m_currentfield) {
		case 310:// 发生额
		case 114:// 借方
		case 118:// 贷方

		case 113:// 数量
		case 117:// 数量
		case 311:// 数量

		case 110:// 单价
			// 联动其他金额字段
			try {
				String pk_currency = getDetail().getPk_currtype();
				// In a book where isLocalFrac holds, the original amount converts to the frac
				// amount through excrate1. Otherwise it converts straight to the local amount
				// through excrate2 in the else branch below.
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						// A main-currency line sets frac credit to zero and copies the original
						// amount into local credit; a frac-currency line copies it into frac
						// credit instead.
						setD_Fraccreditamount(new UFDouble(0));
						setD_Localcreditamount(dblnewValue);
					} else if (VoucherDataCenter
							.getFracCurrencyPK(getDetail().getPk_glorgbook()).equals(
									pk_currency))
						setD_Fraccreditamount(dblnewValue);
					else {
						// For other currencies, a nonzero excrate1 yields the frac amount: the
						// amount is multiplied by the rate when the currency's convert mode is
						// true and divided by it otherwise, then rounded to the frac currency's
						// digits. Example: 100 with rate 0.5 gives 50 by multiplication or 200 by
						// division.
						UFDouble excrate = getDetail().getExcrate1();
						if (excrate.doubleValue() != 0) {
							UFDouble fraccredit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								fraccredit = dblnewValue.multiply(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								fraccredit = dblnewValue.div(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Fraccreditamount(fraccredit);
						} else {
							// Without a rate, the rate is derived from an existing frac amount:
							// frac / original when the convert mode is true, original / frac
							// otherwise, at the currency's rate digits. Example: frac 50 for
							// original 100 gives 0.5 or 2. If frac is also zero, the zero rate is
							// written back and the unchanged check makes that a no-op.
							// setD_Excrate1 cascades no further here because m_currentfield is not
							// 111.
							UFDouble fraccredit = getDetail().getFraccreditamount();
							if (fraccredit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									excrate = fraccredit.div(dblnewValue, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
								else
									excrate = dblnewValue.div(fraccredit, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
							}
							setD_Excrate1(excrate);
						}
					}
				} else {
					// Without the frac layer, the same pattern maps the original amount to local
					// credit through excrate2 at main-currency digits, or derives excrate2 from an
					// existing local amount. A main-currency line copies the amount straight
					// across.
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						setD_Localcreditamount(dblnewValue);
					} else {
						UFDouble excrate = getDetail().getExcrate2();
						if (excrate.doubleValue() != 0) {
							UFDouble localcredit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								localcredit = dblnewValue.multiply(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								localcredit = dblnewValue.div(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Localcreditamount(localcredit);
						} else {
							UFDouble localcredit = getDetail().getLocalcreditamount();
							if (localcredit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									excrate = localcredit.div(dblnewValue, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
								else
									excrate = dblnewValue
											.div(localcredit, -VoucherDataCenter
													.getCurrrateDigitByPk_orgbook(getDetail()
															.getPk_glorgbook(), pk_currency, null));
							}
							setD_Excrate2(excrate);
						}
					}
				}
			} catch (GlBusinessException ecb) {
				// Business exceptions pass through unchanged. Any other failure is printed and
				// replaced by a GlBusinessException carrying a localized message.
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000013"));
			}

			// Only an original-amount edit continues into the price/quantity block. Quantity and
			// price edits stop here, because the amount was just derived from those two values.
			if (m_currentfield != 310)
				return;

		// Reached directly when another field drives the original amount, for example a rate edit
		// recalculating it, so only price or quantity follow.
		case 116:// 本币借方
		case 120:// 本币贷方
		case 115:// 外币借方
		case 119:// 外币贷方
		case 111:// 汇率1
		case 112:// 汇率2
		case 312:// 外币发生额
		case 313:// 本币发生额

			// 联动单价或数量
			try {
				UFDouble dblCreditquantity = getDetail().getCreditquantity();
				// With a credit quantity, price = amount / quantity at price digits, and the
				// quantity's sign is then made to match the amount. Example: amount -300 and
				// quantity 4 give -75, which is stored as 75, and the quantity becomes -4. Neither
				// setter cascades further, because m_currentfield is not 110 or 311.
				if (dblCreditquantity.doubleValue() != 0) {
					UFDouble dblPrice = dblnewValue.div(dblCreditquantity,
							-VoucherDataCenter.getPriceDigit(getDetail().getPk_glorgbook()));
					setD_Price(dblPrice);
					UFDouble quanlity = getDetail().getCreditquantity();
					if (dblnewValue.doubleValue() > 0)
						setD_Creditquantity(quanlity.abs());
					else if (dblnewValue.doubleValue() < 0)
						setD_Creditquantity(quanlity.abs().multiply(new UFDouble(-1)));
				} else {
					// Without a quantity but with a price, the quantity is derived as amount /
					// price at quantity digits. With neither, both stay zero.
					UFDouble dblPrice = getDetail().getPrice();
					if (dblPrice.doubleValue() != 0) {
						dblCreditquantity = dblnewValue.div(dblPrice, -VoucherDataCenter
								.getQuantityDigit(getDetail().getPk_glorgbook()));
						setD_Creditquantity(dblCreditquantity);
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000014"));
			}
			break;
		}

	}

	/**
	 * Stores the credit quantity at the book's quantity digits and fires 117. Recalculation
	 * happens only when m_currentfield is 311: a zero quantity clears the price, while a nonzero
	 * one moves the line to the credit side and then either prices it or derives the price. When
	 * called from other cascades it only stores and notifies. setD_Debitquantity mirrors this on
	 * the debit side.
	 */
	protected void setD_Creditquantity(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getCreditquantity();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getQuantityDigit(getDetail()
						.getPk_glorgbook()));

		getDetail().setCreditquantity(dblnewValue);
		fireValueChange(0, new Integer(117), dbloldValue, dblnewValue);
		// 如果发生改变的是数量为0,单价为0
		if (m_ischangingdirection)
			return;
		// Zero ends the work. Only a quantity edit also clears the price, so a quantity zeroed by
		// another cascade leaves the price alone.
		if (dblnewValue.doubleValue() == 0) {
			if (m_currentfield == 311)
				setD_Price(new UFDouble(0));
			return;
		} else if (m_currentfield == 311)
			changeDirection(false);
		switch (m_currentfield) {
		case 311:
			UFDouble dblPrice = getDetail().getPrice();
			if (dblPrice.doubleValue() != 0) {
				// With a price, the original credit amount becomes price × quantity at the line
				// currency's digits. setD_Creditamount then runs its conversion block but not its
				// price block, since m_currentfield is 311. Example: price 12.5 and quantity 8
				// give 100.
				UFDouble dblCreditamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter
						.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
								getDetail().getPk_currtype()).getCurrdigit().intValue());
				setD_Creditamount(dblCreditamount);
			} else {
				UFDouble dblCreditamount = getDetail().getCreditamount();
				if (dblCreditamount.doubleValue() != 0) {
					// Without a price, an existing amount yields price = amount / quantity at
					// price digits; for example, 100 over 8 gives 12.5. With neither, nothing
					// changes.
					dblPrice = dblCreditamount.div(dblnewValue, -VoucherDataCenter
							.getPriceDigit(getDetail().getPk_glorgbook()));
					setD_Price(dblPrice);
				}
			}
			if (m_currentfield == 311)
				break;
		}

	}

	/**
	 * Debit mirror of setD_Creditamount, reporting code 114. An original-amount edit (310) moves
	 * the line to the debit side through changeDirection(true).
	 */
	protected void setD_Debitamount(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getDebitamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(), getDetail().getPk_currtype())
						.getCurrdigit().intValue());
		getDetail().setDebitamount(dblnewValue);
		fireValueChange(0, new Integer(114), dbloldValue, dblnewValue);
		// 如果发生改变的是发生额为0,可以将原币的发生额拖拽过来,并不允许再联动其他字段
		if (m_ischangingdirection)
			return;
		// Same zero rule as on the credit side: a main-currency line refills the original debit
		// amount from local debit, and any other currency clears both quantities and the price.
		if (dblnewValue.doubleValue() == 0) {
			// 只有原币才能等于0,否则其他字段要清空
			if (getDetail().getPk_currtype().equals(
					VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()))) {
				if (!getDetail().getLocaldebitamount().equals(new UFDouble(0)))
					setD_Debitamount(getDetail().getLocaldebitamount());
			} else {
				setD_Debitquantity(new UFDouble(0));
				setD_Creditquantity(new UFDouble(0));
				setD_Price(new UFDouble(0));
			}
			return;
		} else if (m_currentfield == 310)
			changeDirection(true);
		// Same tolerance skip as on the credit side, using the line currency's maximum conversion
		// error.
		if ((dbloldValue.doubleValue() != 0)
				&& (VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
						getDetail().getPk_glorgbook(), getDetail().getPk_currtype(), null)
						.doubleValue() > Math.abs(dblnewValue.sub(dbloldValue).doubleValue())))
			return;
		switch (m_currentfield) {
		case 310:// 发生额
		case 114:// 借方
		case 118:// 贷方

		case 113:// 数量
		case 117:// 数量
		case 311:// 数量

		case 110:// 单价
			// 联动其他金额字段
			try {
				String pk_currency = getDetail().getPk_currtype();
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						setD_Fracdebitamount(new UFDouble(0));
						setD_Localdebitamount(dblnewValue);
					} else if (VoucherDataCenter
							.getFracCurrencyPK(getDetail().getPk_glorgbook()).equals(
									pk_currency))
						setD_Fracdebitamount(dblnewValue);

					else {
						UFDouble excrate = getDetail().getExcrate1();
						if (excrate.doubleValue() != 0) {
							UFDouble fracdebit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								fracdebit = dblnewValue.multiply(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								fracdebit = dblnewValue.div(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Fracdebitamount(fracdebit);
						} else {
							UFDouble fracdebit = getDetail().getFracdebitamount();
							if (fracdebit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									excrate = fracdebit.div(dblnewValue, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
								else
									excrate = dblnewValue.div(fracdebit, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
							}
							setD_Excrate1(excrate);
						}
					}
				} else {
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						setD_Localdebitamount(dblnewValue);
					} else {
						UFDouble excrate = getDetail().getExcrate2();
						if (excrate.doubleValue() != 0) {
							UFDouble localdebit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								localdebit = dblnewValue.multiply(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								localdebit = dblnewValue.div(excrate, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Localdebitamount(localdebit);
						} else {
							UFDouble localdebit = getDetail().getLocaldebitamount();
							if (localdebit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									excrate = localdebit.div(dblnewValue, -VoucherDataCenter
											.getCurrrateDigitByPk_orgbook(getDetail()
													.getPk_glorgbook(), pk_currency, null));
								else
									excrate = dblnewValue
											.div(localdebit, -VoucherDataCenter
													.getCurrrateDigitByPk_orgbook(getDetail()
															.getPk_glorgbook(), pk_currency, null));
							}
							setD_Excrate2(excrate);
						}
					}

				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000013"));
			}
			// As on the credit side, only an original-amount edit continues into the debit
			// price/quantity block.
			if (m_currentfield != 310)
				return;

		case 116:// 本币借方
		case 120:// 本币贷方
		case 115:// 外币借方
		case 119:// 外币贷方
		case 111:// 汇率1
		case 112:// 汇率2
		case 312:// 外币发生额
		case 313:// 本币发生额

			// 联动单价或数量
			try {
				// Mirrors the credit-side derivation, using the debit quantity and giving it the
				// sign of the amount.
				UFDouble dblDebitquantity = getDetail().getDebitquantity();
				if (dblDebitquantity.doubleValue() != 0) {
					UFDouble dblPrice = dblnewValue.div(dblDebitquantity,
							-VoucherDataCenter.getPriceDigit(getDetail().getPk_glorgbook()));
					setD_Price(dblPrice);
					UFDouble quanlity = getDetail().getDebitquantity();
					if (dblnewValue.doubleValue() > 0)
						setD_Debitquantity(quanlity.abs());
					else if (dblnewValue.doubleValue() < 0)
						setD_Debitquantity(quanlity.abs().multiply(new UFDouble(-1)));
				} else {
					UFDouble dblPrice = getDetail().getPrice();
					if (dblPrice.doubleValue() != 0) {
						dblDebitquantity = dblnewValue.div(dblPrice, -VoucherDataCenter
								.getQuantityDigit(getDetail().getPk_glorgbook()));
						setD_Debitquantity(dblDebitquantity);
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000014"));
			}

			break;
		}

	}

	/**
	 * Debit mirror of setD_Creditquantity, reporting code 113. A nonzero quantity edit (311) moves
	 * the line to the debit side before pricing it.
	 */
	protected void setD_Debitquantity(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getDebitquantity();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getQuantityDigit(getDetail()
						.getPk_glorgbook()));

		getDetail().setDebitquantity(dblnewValue);
		fireValueChange(0, new Integer(113), dbloldValue, dblnewValue);
		// 如果发生改变的是数量为0,单价为0
		if (m_ischangingdirection)
			return;
		if (dblnewValue.doubleValue() == 0) {
			if (m_currentfield == 311)
				setD_Price(new UFDouble(0));
			return;
		} else if (m_currentfield == 311)
			changeDirection(true);
		switch (m_currentfield) {
		case 311:
			UFDouble dblPrice = getDetail().getPrice();
			if (dblPrice.doubleValue() != 0) {
				UFDouble dblDebitamount = dblPrice.multiply(dblnewValue, -VoucherDataCenter
						.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
								getDetail().getPk_currtype()).getCurrdigit().intValue());
				setD_Debitamount(dblDebitamount);
			} else {
				UFDouble dblDebitamount = getDetail().getDebitamount();
				if (dblDebitamount.doubleValue() != 0) {
					dblPrice = dblDebitamount.div(dblnewValue, -VoucherDataCenter
							.getPriceDigit(getDetail().getPk_glorgbook()));
					setD_Price(dblPrice);
				}
			}
			if (m_currentfield == 311)
				break;
		default:
			break;
		}

	}

	/**
	 * Stores excrate1, the original-to-frac rate, only in isLocalFrac books; in other books the
	 * call returns before storing anything. A negative rate is stored as its absolute value,
	 * rounded to the line currency's rate digits and reported as 111. Recalculation runs only for
	 * a rate edit (111) with a nonzero rate; when another setter derives the rate, it is only
	 * stored.
	 */
	protected void setD_Excrate1(Object value) {
		if (!VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook()))
			return;
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		if (((UFDouble) value).compareTo(new UFDouble(0)) < 0)
			value = ((UFDouble) value).abs();
		UFDouble dbloldValue = getDetail().getExcrate1();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrrateDigitByPk_orgbook(
						getDetail().getPk_glorgbook(), getDetail().getPk_currtype(), null));

		getDetail().setExcrate1(dblnewValue);
		fireValueChange(0, new Integer(111), dbloldValue, dblnewValue);
		if (m_ischangingdirection)
			return;
		// A zero rate is stored without recalculation, which is also where the recursive clearing
		// call below stops.
		if (dblnewValue.doubleValue() == 0)
			return;
		switch (m_currentfield) {
		case 111:
			// 根据金额算折合信息
			try {
				String pk_currency = getDetail().getPk_currtype();
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					// A main-currency line resets excrate1 to zero. A frac-currency line forces it
					// to 1, and the recursive call with 1 then copies the original amount on the
					// side given by getDirection into the matching frac amount. Example: entering
					// 1.2 on a frac-currency line stores 1.2, then 1, and the frac debit takes the
					// debit amount.
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency))
						setD_Excrate1(new UFDouble(0));// 清空
					else if (VoucherDataCenter
							.getFracCurrencyPK(getDetail().getPk_glorgbook()).equals(
									pk_currency)) {
						if (dblnewValue.doubleValue() != 1)
							setD_Excrate1(new UFDouble(1));
						else if (getDetail().getDirection() == true) {
							UFDouble dblDebitamount = getDetail().getDebitamount();
							if (dblDebitamount.doubleValue() != 0)
								setD_Fracdebitamount(dblDebitamount);
						} else {
							UFDouble dblCreditamount = getDetail().getCreditamount();
							if (dblCreditamount.doubleValue() != 0)
								setD_Fraccreditamount(dblCreditamount);
						}
					} else if (getDetail().getDirection() == true) {
						// For other currencies, getDirection picks the side. A nonzero original
						// amount gives frac = amount × rate (convert mode true) or amount / rate,
						// at frac digits; setD_Fracdebitamount, seeing 111, then updates the local
						// amount. Otherwise, an existing frac amount gives the original amount
						// back as frac / rate or frac × rate at the line currency's digits, and
						// setD_Debitamount then updates price or quantity.
						UFDouble dblDebitamount = getDetail().getDebitamount();
						if (dblDebitamount.doubleValue() != 0) {
							UFDouble fracdebit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								fracdebit = dblDebitamount.multiply(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								fracdebit = dblDebitamount.div(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Fracdebitamount(fracdebit);
						} else {
							UFDouble fracdebit = getDetail().getFracdebitamount();
							if (fracdebit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									dblDebitamount = fracdebit.div(dblnewValue, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currency).getCurrdigit().intValue());

								else
									dblDebitamount = fracdebit
											.multiply(dblnewValue, -VoucherDataCenter
													.getCurrtypeByPk_orgbook(getDetail()
															.getPk_glorgbook(), pk_currency)
													.getCurrdigit().intValue());
								setD_Debitamount(dblDebitamount);
							}
						}
					} else {
						UFDouble dblCreditamount = getDetail().getCreditamount();
						if (dblCreditamount.doubleValue() != 0) {
							UFDouble fraccredit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								fraccredit = dblCreditamount.multiply(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								fraccredit = dblCreditamount.div(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Fraccreditamount(fraccredit);
						} else {
							UFDouble fraccredit = getDetail().getFraccreditamount();
							if (fraccredit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									dblCreditamount = fraccredit.div(dblnewValue, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currency).getCurrdigit().intValue());
								else
									dblCreditamount = fraccredit.multiply(dblnewValue,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(), pk_currency)
													.getCurrdigit().intValue());
								setD_Creditamount(dblCreditamount);
							}
						}

					}
				} else
					setD_Excrate1(new UFDouble(0));
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000015"));
			}

			if (m_currentfield == 111)
				break;
		default:
			break;
		}

	}

	/**
	 * Stores excrate2, the rate into the local amounts, in every kind of book. The value is made
	 * positive and reported as 112. As with excrate1, recalculation runs only for a rate edit
	 * (112) with a nonzero rate.
	 */
	protected void setD_Excrate2(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		if (((UFDouble) value).compareTo(new UFDouble(0)) < 0)
			value = ((UFDouble) value).abs();
		UFDouble dbloldValue = getDetail().getExcrate2();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		// In an isLocalFrac book the rounding uses the frac currency's rate digits, since excrate2
		// converts frac to local there. Otherwise it uses the digits for the line currency against
		// the main currency.
		int t_excrate2precision = 0;
		if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook()))
			t_excrate2precision = VoucherDataCenter.getCurrrateDigitByPk_orgbook(
					getDetail().getPk_glorgbook(),
					VoucherDataCenter.getFracCurrencyPK(getDetail().getPk_glorgbook()), null);
		else
			t_excrate2precision = VoucherDataCenter.getCurrrateDigitByPk_orgbook(
					getDetail().getPk_glorgbook(), getDetail().getPk_currtype(),
					VoucherDataCenter.getMainCurrencyPK(detail.getPk_glorgbook()));
		// A digit setting of 0 is replaced by 5, so a zero setting does not round the rate to an
		// integer.
		if (t_excrate2precision == 0)
			t_excrate2precision = 5;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, t_excrate2precision);
		getDetail().setExcrate2(dblnewValue);
		fireValueChange(0, new Integer(112), dbloldValue, dblnewValue);
		if (m_ischangingdirection)
			return;
		if (dblnewValue.doubleValue() == 0)
			return;
		switch (m_currentfield) {
		case 112:
			// 根据金额算折合信息
			try {
				String pk_currency = getDetail().getPk_currtype();
				// In an isLocalFrac book, a main-currency line forces the rate to 1 and copies the
				// original amount on the side into its local amount. Other lines convert between
				// frac and local amounts on the side picked by getDirection, using the frac
				// currency's convert mode: local = frac × rate or frac / rate at main digits, or,
				// when frac is zero, frac = local / rate or local × rate at frac digits.
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						if (dblnewValue.doubleValue() != 1)
							setD_Excrate2(new UFDouble(1));
						else if (getDetail().getDirection() == true) {
							UFDouble dblDebitamount = getDetail().getDebitamount();
							if (dblDebitamount.doubleValue() != 0)
								setD_Localdebitamount(dblDebitamount);
						} else {
							UFDouble dblCreditamount = getDetail().getCreditamount();
							if (dblCreditamount.doubleValue() != 0)
								setD_Localcreditamount(dblCreditamount);
						}
					} else if (getDetail().getDirection() == true) {
						UFDouble dblFracdebitamount = getDetail().getFracdebitamount();
						if (dblFracdebitamount.doubleValue() != 0) {
							UFDouble localdebit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), VoucherDataCenter
											.getFracCurrencyPK(getDetail().getPk_glorgbook()),
									null))
								localdebit = dblFracdebitamount.multiply(dblnewValue,
										-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
												.intValue());
							else
								localdebit = dblFracdebitamount.div(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Localdebitamount(localdebit);
						} else {
							UFDouble localdebit = getDetail().getLocaldebitamount();
							if (localdebit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), VoucherDataCenter
												.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), null))
									dblFracdebitamount = localdebit.div(dblnewValue,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());
								else
									dblFracdebitamount = localdebit.multiply(dblnewValue,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());
								setD_Fracdebitamount(dblFracdebitamount);
							}
						}
					} else {
						UFDouble dblFraccreditamount = getDetail().getFraccreditamount();
						if (dblFraccreditamount.doubleValue() != 0) {
							UFDouble localcredit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), VoucherDataCenter
											.getFracCurrencyPK(getDetail().getPk_glorgbook()),
									null))
								localcredit = dblFraccreditamount.multiply(dblnewValue,
										-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
												.intValue());
							else
								localcredit = dblFraccreditamount.div(dblnewValue,
										-VoucherDataCenter.getCurrtypeByPk_orgbook(
												getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
												.intValue());
							setD_Localcreditamount(localcredit);
						} else {
							UFDouble localcredit = getDetail().getLocalcreditamount();
							if (localcredit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), VoucherDataCenter
												.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), null))
									dblFraccreditamount = localcredit.div(dblnewValue,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());
								else
									dblFraccreditamount = localcredit.multiply(dblnewValue,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());
								setD_Fraccreditamount(dblFraccreditamount);
							}
						}
					}
				} else {
					// Without the frac layer, the same scheme runs between the original and local
					// amounts using the line currency's convert mode. Example: debit 100 at rate
					// 6.5 gives local 650 in multiply mode, or 15.38 in divide mode with two
					// main-currency digits.
					if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook())
							.equals(pk_currency)) {
						if (dblnewValue.doubleValue() != 1)
							setD_Excrate2(new UFDouble(1));
						else if (getDetail().getDirection() == true) {
							UFDouble dblDebitamount = getDetail().getDebitamount();
							if (dblDebitamount.doubleValue() != 0)
								setD_Localdebitamount(dblDebitamount);
						} else {
							UFDouble dblCreditamount = getDetail().getCreditamount();
							if (dblCreditamount.doubleValue() != 0)
								setD_Localcreditamount(dblCreditamount);
						}
					} else if (getDetail().getDirection() == true) {
						UFDouble dblDebitamount = getDetail().getDebitamount();
						if (dblDebitamount.doubleValue() != 0) {
							UFDouble localdebit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								localdebit = dblDebitamount.multiply(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								localdebit = dblDebitamount.div(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Localdebitamount(localdebit);
						} else {
							UFDouble localdebit = getDetail().getLocaldebitamount();
							if (localdebit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									dblDebitamount = localdebit.div(dblnewValue, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currency).getCurrdigit().intValue());
								else
									dblDebitamount = localdebit
											.multiply(dblnewValue, -VoucherDataCenter
													.getCurrtypeByPk_orgbook(getDetail()
															.getPk_glorgbook(), pk_currency)
													.getCurrdigit().intValue());
								setD_Debitamount(dblDebitamount);
							}
						}
					} else {
						UFDouble dblCreditamount = getDetail().getCreditamount();
						if (dblCreditamount.doubleValue() != 0) {
							UFDouble localcredit = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currency, null))
								localcredit = dblCreditamount.multiply(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							else
								localcredit = dblCreditamount.div(dblnewValue, -VoucherDataCenter
										.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getMainCurrencyPK(getDetail()
														.getPk_glorgbook())).getCurrdigit()
										.intValue());
							setD_Localcreditamount(localcredit);
						} else {
							UFDouble localcredit = getDetail().getLocalcreditamount();
							if (localcredit.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currency, null))
									dblCreditamount = localcredit.div(dblnewValue, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currency).getCurrdigit().intValue());
								else
									dblCreditamount = localcredit
											.multiply(dblnewValue, -VoucherDataCenter
													.getCurrtypeByPk_orgbook(getDetail()
															.getPk_glorgbook(), pk_currency)
													.getCurrdigit().intValue());
								setD_Creditamount(dblCreditamount);
							}
						}

					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000015"));
			}

			if (m_currentfield == 112)
				break;
		default:
			break;
		}

	}

	/**
	 * Stores the frac credit amount, only in isLocalFrac books, rounded to the frac currency's
	 * digits and reported as 119. A nonzero frac edit (312) first moves the line to the credit
	 * side, and changes within the frac currency's tolerance are not propagated. The first block
	 * converts frac to local through excrate2; the second checks or completes the original amount
	 * through excrate1. setD_Fracdebitamount is its debit mirror.
	 */
	protected void setD_Fraccreditamount(Object value) {
		if (!VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook()))
			return;
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getFraccreditamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(),
						VoucherDataCenter.getFracCurrencyPK(getDetail().getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail().setFraccreditamount(dblnewValue);
		fireValueChange(0, new Integer(119), dbloldValue, dblnewValue);
		if (m_ischangingdirection)
			return;
		// A zero frac amount stops here, including the zero written back on main-currency lines
		// below.
		if (dblnewValue.doubleValue() == 0)
			return;
		else if (m_currentfield == 312)
			changeDirection(false);
		if ((dbloldValue.doubleValue() != 0)
				&& (VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getDetail()
						.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
						.getPk_glorgbook())).doubleValue() > Math.abs(dblnewValue
						.sub(dbloldValue).doubleValue())))
			return;
		// Rate, price, quantity and original-amount edits reach here from setD_Creditamount or
		// setD_Excrate1 and run only the local conversion. A frac edit (312) runs that conversion
		// and then falls into the original-amount block, while 112 and 313 go straight to that
		// block.
		switch (m_currentfield) {

		case 310:
		case 111:
		case 110:

		case 311:
		case 312:

			try {
				String pk_currency = getDetail().getPk_currtype();
				// On a main-currency line, the frac amount just stored is reset to zero by a
				// recursive call, which returns at its zero check after firing a second event.
				if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()).equals(
						pk_currency))
					setD_Fraccreditamount(new UFDouble(0));// 清空
				else {
					// With excrate2, local credit = rate × frac when the frac currency's convert
					// mode is true, or frac / rate otherwise, at main-currency digits; for
					// example, frac 50 at 7 gives 350. Without a rate, an existing local amount
					// yields the rate (local / frac or frac / local) at the frac-to-main rate
					// digits. The setter that receives the result stores it without cascading,
					// because m_currentfield is not 112 or 313.
					UFDouble dblExcrate2 = getDetail().getExcrate2();
					if (dblExcrate2.doubleValue() != 0) {
						UFDouble localcredit = null;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getDetail()
								.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
								.getPk_glorgbook()), null))
							localcredit = dblExcrate2.multiply(dblnewValue, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											VoucherDataCenter.getMainCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						else
							localcredit = dblnewValue.div(dblExcrate2, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											VoucherDataCenter.getMainCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						setD_Localcreditamount(localcredit);
					} else {
						UFDouble localcredit = getDetail().getLocalcreditamount();
						if (localcredit.doubleValue() != 0) {
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), VoucherDataCenter
											.getFracCurrencyPK(getDetail().getPk_glorgbook()),
									null))
								dblExcrate2 = localcredit.div(dblnewValue, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							else
								dblExcrate2 = dblnewValue.div(localcredit, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							setD_Excrate2(dblExcrate2);
						}
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000013"));
			}

			// Only a frac edit goes on to reconcile the original amount below.
			if (m_currentfield != 312)
				return;
		case 112:

		case 313:
			try {
				String pk_currency = getDetail().getPk_currtype();
				UFDouble dblAmount = getDetail().getCreditamount();
				// If the original amount is zero and excrate1 is set, the original amount is
				// rebuilt as frac / rate (convert mode true) or frac × rate at the line currency's
				// digits, and setD_Creditamount then updates price or quantity. If the original
				// amount is set but excrate1 is zero, excrate1 is derived as frac / original or
				// original / frac.
				if (dblAmount.doubleValue() == 0) {
					UFDouble dblExcrate1 = getDetail().getExcrate1();
					if (dblExcrate1.doubleValue() != 0) {
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblAmount = dblnewValue.div(dblExcrate1, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency).getCurrdigit().intValue());
						else
							dblAmount = dblnewValue.multiply(dblExcrate1, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency).getCurrdigit().intValue());
						setD_Creditamount(dblAmount);
					}
				} else {
					UFDouble dblExcrate1 = getDetail().getExcrate1();
					if (dblExcrate1.doubleValue() == 0) {
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblExcrate1 = dblnewValue.div(dblAmount, -VoucherDataCenter
									.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency, null));
						else
							dblExcrate1 = dblAmount.div(dblnewValue, -VoucherDataCenter
									.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency, null));
						setD_Excrate1(dblExcrate1);
					} else {
						// With both present, the frac amount they imply (rate × original, or
						// original / rate) is recomputed and compared with the stored one. A gap
						// larger than the line currency's maximum conversion error throws a
						// GlBusinessException after the frac amount has already been stored and
						// its event fired. Example: original 100 and rate 0.5 in multiply mode
						// imply 50, so a frac amount of 50.20 with tolerance 0.1 fails.
						UFDouble dblFraccreditamount = null;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblFraccreditamount = getDetail().getExcrate1().multiply(dblAmount,
									-VoucherDataCenter.getCurrtypeByPk_orgbook(
											getDetail().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						else
							dblFraccreditamount = dblAmount.div(getDetail().getExcrate1(),
									-VoucherDataCenter.getCurrtypeByPk_orgbook(
											getDetail().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						UFDouble dblMaxconverr = VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency);
						if (Math
								.abs(dblnewValue.doubleValue() - dblFraccreditamount.doubleValue()) > dblMaxconverr
								.doubleValue())
							throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
									.getStrByID("2002100555", "UPP2002100555-000016"));
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000014"));
			}

			break;

		}

	}

	/**
	 * Debit mirror of setD_Fraccreditamount, reporting code 115. A frac edit (312) moves the line
	 * to the debit side.
	 */
	protected void setD_Fracdebitamount(Object value) {
		if (!VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook()))
			return;
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getFracdebitamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(),
						VoucherDataCenter.getFracCurrencyPK(getDetail().getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail().setFracdebitamount(dblnewValue);
		fireValueChange(0, new Integer(115), dbloldValue, dblnewValue);
		if (m_ischangingdirection)
			return;
		if (dblnewValue.doubleValue() == 0)
			return;
		else if (m_currentfield == 312)
			changeDirection(true);
		if ((dbloldValue.doubleValue() != 0)
				&& (VoucherDataCenter.getCurrMaxconverrByPk_orgbook(getDetail()
						.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
						.getPk_glorgbook())).doubleValue() > Math.abs(dblnewValue
						.sub(dbloldValue).doubleValue())))
			return;
		switch (m_currentfield) {

		case 310:
		case 111:
		case 110:

		case 311:
		case 312:

			try {
				String pk_currency = getDetail().getPk_currtype();
				if (VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()).equals(
						pk_currency))
					setD_Fracdebitamount(new UFDouble(0));// 清空
				else {
					UFDouble dblExcrate2 = getDetail().getExcrate2();
					if (dblExcrate2.doubleValue() != 0) {
						UFDouble localdebit = null;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getDetail()
								.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
								.getPk_glorgbook()), null))
							localdebit = dblExcrate2.multiply(dblnewValue, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											VoucherDataCenter.getMainCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						else
							localdebit = dblnewValue.div(dblExcrate2, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											VoucherDataCenter.getMainCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						setD_Localdebitamount(localdebit);
					} else {
						UFDouble localdebit = getDetail().getLocaldebitamount();
						if (localdebit.doubleValue() != 0) {
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), VoucherDataCenter
											.getFracCurrencyPK(getDetail().getPk_glorgbook()),
									null))
								dblExcrate2 = localdebit.div(dblnewValue, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), null));
							else
								dblExcrate2 = dblnewValue
										.div(localdebit, -VoucherDataCenter
												.getCurrrateDigitByPk_orgbook(getDetail()
														.getPk_glorgbook(), VoucherDataCenter
														.getFracCurrencyPK(getDetail()
																.getPk_glorgbook()), null));
							setD_Excrate2(dblExcrate2);
						}
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000013"));
			}

			if (m_currentfield != 312)
				return;
		case 112:

		case 313:
			try {
				String pk_currency = getDetail().getPk_currtype();
				UFDouble dblAmount = getDetail().getDebitamount();
				if (dblAmount.doubleValue() == 0) {
					UFDouble dblExcrate1 = getDetail().getExcrate1();
					if (dblExcrate1.doubleValue() != 0) {
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblAmount = dblnewValue.div(dblExcrate1, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency).getCurrdigit().intValue());
						else
							dblAmount = dblnewValue.multiply(dblExcrate1, -VoucherDataCenter
									.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency).getCurrdigit().intValue());
						setD_Debitamount(dblAmount);
					}
				} else {
					UFDouble dblExcrate1 = getDetail().getExcrate1();
					if (dblExcrate1.doubleValue() == 0) {
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblExcrate1 = dblnewValue.div(dblAmount, -VoucherDataCenter
									.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency, null));
						else
							dblExcrate1 = dblAmount.div(dblnewValue, -VoucherDataCenter
									.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
											pk_currency, null));
						setD_Excrate1(dblExcrate1);
					} else {
						UFDouble dblFracdebitamount = null;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency, null))
							dblFracdebitamount = getDetail().getExcrate1().multiply(dblAmount,
									-VoucherDataCenter.getCurrtypeByPk_orgbook(
											getDetail().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						else
							dblFracdebitamount = dblAmount.div(getDetail().getExcrate1(),
									-VoucherDataCenter.getCurrtypeByPk_orgbook(
											getDetail().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(getDetail()
													.getPk_glorgbook())).getCurrdigit().intValue());
						UFDouble dblMaxconverr = VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
								getDetail().getPk_glorgbook(), pk_currency);
						if (Math
								.abs(dblnewValue.doubleValue() - dblFracdebitamount.doubleValue()) > dblMaxconverr
								.doubleValue())
							throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
									.getStrByID("2002100555", "UPP2002100555-000016"));
					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000014"));
			}

			break;

		}

	}

	/**
	 * Stores the local credit amount at main-currency digits and reports 120. Only a local-amount
	 * edit (313) recalculates anything. When called from other cascades, this method only stores
	 * and notifies.
	 */
	protected void setD_Localcreditamount(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getLocalcreditamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(),
						VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()))
						.getCurrdigit().intValue());
		getDetail().setLocalcreditamount(dblnewValue);
		fireValueChange(0, new Integer(120), dbloldValue, dblnewValue);
		// 如果发生改变的是发生额为0,其他为0
		if (m_ischangingdirection)
			return;
		if (dblnewValue.doubleValue() == 0) {
			// Clearing the local amount by hand clears the credit quantity, the price, and the
			// original and frac credit amounts; zeros set by other cascades clear nothing else.
			if (m_currentfield == 313) {
				setD_Creditquantity(new UFDouble(0));
				setD_Price(new UFDouble(0));
				setD_Creditamount(new UFDouble(0));
				setD_Fraccreditamount(new UFDouble(0));
			}
			return;
		} else if (m_currentfield == 313) {
			// A local edit moves the line to the credit side before anything is read, so amounts
			// just copied over from the debit side take part in the check below.
			changeDirection(false);
			// In a book without the frac layer, a line whose currency is not the main one and that
			// already has both an original amount and excrate2 is not recalculated. The entered
			// local amount is only checked against amount × rate or amount / rate, and it is kept
			// if within the maximum conversion error. Example: 100 at 6.5 gives 650; 650.30 with
			// tolerance 0.5 is kept, while 651 raises the warning.
			if (!VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
				if (!(getDetail().getPk_currtype()).equals(VoucherDataCenter
						.getMainCurrencyPK(getDetail().getPk_glorgbook()))) {
					UFDouble dblamount = getDetail().getCreditamount();
					UFDouble dblexcrate2 = getDetail().getExcrate2();
					if ((dblamount.doubleValue() != 0) && (dblexcrate2.doubleValue() != 0)) {
						// 计算出折算后的值
						UFDouble dblConvertValue = new UFDouble(0);
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), getDetail().getPk_currtype(),
								null))
							dblConvertValue = dblamount.multiply(dblexcrate2);
						else
							dblConvertValue = dblamount.div(dblexcrate2);
						// Rounded before the comparison, using the digit setting that
						// getCurrtypeByPk_corp returns for the line currency.
						dblConvertValue = (UFDouble) GlNumberFormat.formatUFDouble(
								dblConvertValue, VoucherDataCenter.getCurrtypeByPk_corp(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype()).getCurrdigit().intValue());
						if (dblConvertValue.sub(dblnewValue).abs().compareTo(
								VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype(), null)) > 0) {
							// The warning is shown from inside the converter with no parent
							// component, and an empty GlBusinessException then aborts the edit;
							// the local amount and its event have already been applied by then.
							// The message joins localized text with the entered value, the
							// converted value and the tolerance.
							MessageDialog
									.showWarningDlg(
											null,
											nc.ui.ml.NCLangRes.getInstance()
													.getStrByID("2002100555",
															"UPP2002100555-000017"),
											nc.vo.ml.NCLangRes4VoTransl.getNCLangRes()
													.getStrByID("2002gl56",
															"UPP2002gl56-000012")
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000018")
													+ dblnewValue
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000019")
													+ dblConvertValue
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000020")
													+ VoucherDataCenter
															.getCurrMaxconverrByPk_orgbook(
																	getDetail().getPk_glorgbook(),
																	getDetail().getPk_currtype(),
																	null)
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000021"));
							throw new GlBusinessException();
						}
						// Within tolerance the method returns here, so neither the rate nor the
						// original amount is adjusted to match the entered local amount.
						return;
					}
				}
			}
		}
		switch (m_currentfield) {
		case 313:
			try {
				String pk_currtype = getDetail().getPk_currtype();
				// A main-currency line sets excrate2 to 1 and copies the local amount into the
				// original credit amount. setD_Creditamount, seeing 313, then updates price or
				// quantity through its second block.
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getDetail()
							.getPk_glorgbook()))) {
						setD_Excrate2(new UFDouble(1));
						setD_Creditamount(dblnewValue);
					} else {
						// Otherwise, with the frac layer, an existing frac credit amount yields
						// excrate2 (local / frac in convert mode true, frac / local otherwise) at
						// the frac-to-main rate digits. With no frac amount but a rate, the frac
						// amount is derived from the local amount as local / rate or local × rate.
						// setD_Fraccreditamount then reconciles the original amount through its
						// 313 block.
						UFDouble dblFraccreditamount = getDetail().getFraccreditamount();
						if (dblFraccreditamount.doubleValue() != 0) {
							UFDouble dblExcrate2 = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getDetail()
									.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
									.getPk_glorgbook()), null))
								dblExcrate2 = dblnewValue.div(dblFraccreditamount, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							else
								dblExcrate2 = dblFraccreditamount.div(dblnewValue, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							setD_Excrate2(dblExcrate2);
						} else {
							UFDouble dblExcrate2 = getDetail().getExcrate2();
							if (dblExcrate2.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), VoucherDataCenter
												.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), null))
									dblFraccreditamount = dblnewValue.div(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());

								else
									dblFraccreditamount = dblnewValue.multiply(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());

								setD_Fraccreditamount(dblFraccreditamount);
							}
						}
					}

				} else {
					if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getDetail()
							.getPk_glorgbook()))) {
						setD_Excrate2(new UFDouble(1));
						setD_Creditamount(dblnewValue);
					} else {
						// Without the frac layer, a nonzero original amount reaches here only when
						// excrate2 is zero, since the case with both set returned above. The rate
						// is then derived as local / original or original / local; for example,
						// 650 over 100 gives 6.5 in multiply mode. With no amount but a rate, the
						// original amount is derived from the local amount instead.
						UFDouble dblCreditamount = getDetail().getCreditamount();
						if (dblCreditamount.doubleValue() != 0) {
							UFDouble dblExcrate2 = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currtype, null))
								dblExcrate2 = dblnewValue.div(dblCreditamount,
										-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
												getDetail().getPk_glorgbook(), pk_currtype, null));
							else
								dblExcrate2 = dblCreditamount.div(dblnewValue,
										-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
												getDetail().getPk_glorgbook(), pk_currtype, null));
							setD_Excrate2(dblExcrate2);
						} else {
							UFDouble dblExcrate2 = getDetail().getExcrate2();
							if (dblExcrate2.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currtype, null))
									dblCreditamount = dblnewValue.div(dblExcrate2, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currtype).getCurrdigit().intValue());
								else
									dblCreditamount = dblnewValue.multiply(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(), pk_currtype)
													.getCurrdigit().intValue());
								setD_Creditamount(dblCreditamount);
							}
						}

					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000022"));
			}

			break;
		}
	}

	/**
	 * Debit mirror of setD_Localcreditamount, reporting code 116. A local edit moves the line to
	 * the debit side, and the tolerance warning starts with the currency's type name.
	 */
	protected void setD_Localdebitamount(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		UFDouble dbloldValue = getDetail().getLocaldebitamount();
		if (compare(dbloldValue, (UFDouble) value))
			return;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				(UFDouble) value, VoucherDataCenter.getCurrtypeByPk_orgbook(
						getDetail().getPk_glorgbook(),
						VoucherDataCenter.getMainCurrencyPK(getDetail().getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail().setLocaldebitamount(dblnewValue);
		fireValueChange(0, new Integer(116), dbloldValue, dblnewValue);
		// 如果发生改变的是发生额为0,其他为0
		if (m_ischangingdirection)
			return;
		if (dblnewValue.doubleValue() == 0) {
			if (m_currentfield == 313) {
				setD_Debitquantity(new UFDouble(0));
				setD_Price(new UFDouble(0));
				setD_Debitamount(new UFDouble(0));
				setD_Fracdebitamount(new UFDouble(0));
			}
			return;
		} else if (m_currentfield == 313) {
			// Moving to the debit side first lets credit amounts copied across take part in the
			// tolerance check.
			changeDirection(true);
			if (!VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
				if (!(getDetail().getPk_currtype()).equals(VoucherDataCenter
						.getMainCurrencyPK(getDetail().getPk_glorgbook()))) {
					UFDouble dblamount = getDetail().getDebitamount();
					UFDouble dblexcrate2 = getDetail().getExcrate2();
					if ((dblamount.doubleValue() != 0) && (dblexcrate2.doubleValue() != 0)) {
						// 计算出折算后的值
						UFDouble dblConvertValue = new UFDouble(0);
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getDetail().getPk_glorgbook(), getDetail().getPk_currtype(),
								null))
							dblConvertValue = dblamount.multiply(dblexcrate2);
						else
							dblConvertValue = dblamount.div(dblexcrate2);
						dblConvertValue = (UFDouble) GlNumberFormat.formatUFDouble(
								dblConvertValue, VoucherDataCenter.getCurrtypeByPk_corp(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype()).getCurrdigit().intValue());
						if (dblConvertValue.sub(dblnewValue).abs().compareTo(
								VoucherDataCenter.getCurrMaxconverrByPk_orgbook(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype(), null)) > 0) {
							MessageDialog
									.showWarningDlg(
											null,
											nc.ui.ml.NCLangRes.getInstance()
													.getStrByID("2002100555",
															"UPP2002100555-000017"),
											VoucherDataCenter.getCurrtypeByPk_corp(
													getDetail().getPk_glorgbook(),
													getDetail().getPk_currtype()).getCurrtypename()
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000018")
													+ dblnewValue
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000019")

													+ dblConvertValue
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000020")
													+ VoucherDataCenter
															.getCurrMaxconverrByPk_orgbook(
																	getDetail().getPk_glorgbook(),
																	getDetail().getPk_currtype(),
																	null)
													+ nc.ui.ml.NCLangRes.getInstance().getStrByID(
															"2002100555", "UPP2002100555-000021"));
							throw new GlBusinessException();
						}
						return;
					}
				}
			}
		}
		switch (m_currentfield) {
		case 313:
			try {
				String pk_currtype = getDetail().getPk_currtype();
				if (VoucherDataCenter.isLocalFrac(getDetail().getPk_glorgbook())) {
					if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getDetail()
							.getPk_glorgbook()))) {
						setD_Excrate2(new UFDouble(1));
						setD_Debitamount(dblnewValue);
					} else {
						UFDouble dblFracdebitamount = getDetail().getFracdebitamount();
						if (dblFracdebitamount.doubleValue() != 0) {
							UFDouble dblExcrate2 = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(getDetail()
									.getPk_glorgbook(), VoucherDataCenter.getFracCurrencyPK(getDetail()
									.getPk_glorgbook()), null))
								dblExcrate2 = dblnewValue.div(dblFracdebitamount, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							else
								dblExcrate2 = dblFracdebitamount.div(dblnewValue, -VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(getDetail().getPk_glorgbook(),
												VoucherDataCenter.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), VoucherDataCenter
														.getMainCurrencyPK(getDetail()
																.getPk_glorgbook())));
							setD_Excrate2(dblExcrate2);
						} else {
							UFDouble dblExcrate2 = getDetail().getExcrate2();
							if (dblExcrate2.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), VoucherDataCenter
												.getFracCurrencyPK(getDetail()
														.getPk_glorgbook()), null))
									dblFracdebitamount = dblnewValue.div(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());

								else
									dblFracdebitamount = dblnewValue.multiply(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(),
													VoucherDataCenter.getFracCurrencyPK(getDetail()
															.getPk_glorgbook())).getCurrdigit()
													.intValue());

								setD_Fracdebitamount(dblFracdebitamount);
							}
						}
					}
				} else {
					if (pk_currtype.equals(VoucherDataCenter.getMainCurrencyPK(getDetail()
							.getPk_glorgbook()))) {
						setD_Excrate2(new UFDouble(1));
						setD_Debitamount(dblnewValue);
					} else {
						UFDouble dblDebitamount = getDetail().getDebitamount();
						if (dblDebitamount.doubleValue() != 0) {
							UFDouble dblExcrate2 = null;
							if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
									getDetail().getPk_glorgbook(), pk_currtype, null))
								dblExcrate2 = dblnewValue.div(dblDebitamount,
										-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
												getDetail().getPk_glorgbook(), pk_currtype, null));
							else
								dblExcrate2 = dblDebitamount.div(dblnewValue,
										-VoucherDataCenter.getCurrrateDigitByPk_orgbook(
												getDetail().getPk_glorgbook(), pk_currtype, null));
							setD_Excrate2(dblExcrate2);
						} else {
							UFDouble dblExcrate2 = getDetail().getExcrate2();
							if (dblExcrate2.doubleValue() != 0) {
								if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
										getDetail().getPk_glorgbook(), pk_currtype, null))
									dblDebitamount = dblnewValue.div(dblExcrate2, -VoucherDataCenter
											.getCurrtypeByPk_orgbook(getDetail().getPk_glorgbook(),
													pk_currtype).getCurrdigit().intValue());
								else
									dblDebitamount = dblnewValue.multiply(dblExcrate2,
											-VoucherDataCenter.getCurrtypeByPk_orgbook(
													getDetail().getPk_glorgbook(), pk_currtype)
													.getCurrdigit().intValue());
								setD_Debitamount(dblDebitamount);
							}
						}

					}
				}
			} catch (GlBusinessException ecb) {
				throw ecb;
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new GlBusinessException(nc.ui.ml.NCLangRes.getInstance()
						.getStrByID("2002100555", "UPP2002100555-000022"));
			}

			break;
		}

	}

	/**
	 * Stores the unit price as an absolute value at the book's price digits and reports 110. Only
	 * a price edit (110) recalculates anything; when other setters derive the price, it is only
	 * stored.
	 */
	protected void setD_Price(Object value) {
		if (value == null)
			value = new UFDouble(0);
		if (value instanceof UFDouble == false)
			value = new UFDouble(value.toString());
		// 单价取绝对值
		if (((UFDouble) value).compareTo(new UFDouble(0)) < 0)
			value = ((UFDouble) value).abs();

		UFDouble newV = (UFDouble) value;
		UFDouble oldV = getDetail().getPrice();
		if (compare(newV, oldV))
			return;
		UFDouble dbloldValue = oldV;
		UFDouble dblnewValue = (UFDouble) GlNumberFormat.formatUFDouble(
				newV, VoucherDataCenter.getPriceDigit(getDetail()
						.getPk_glorgbook()));
		getDetail().setPrice(dblnewValue);
		fireValueChange(0, new Integer(110), dbloldValue, dblnewValue);
		// 如果发生改变的是单价为0,数量为0
		if (m_ischangingdirection)
			return;
		// A price cleared by hand clears both quantities. setD_Debitquantity and
		// setD_Creditquantity, seeing 110, only store the zeros.
		if (dblnewValue.doubleValue() == 0) {
			if (m_currentfield == 110) {
				setD_Debitquantity(new UFDouble(0));
				setD_Creditquantity(new UFDouble(0));
			}
			return;
		} else
			switch (m_currentfield) {
			case 110:// 单价
				// getDirection picks the side. An existing quantity gives amount = quantity ×
				// price at the line currency's digits, for example 8 × 12.5 = 100, and the amount
				// setter then converts it but, seeing 110, does not recompute the price. Without a
				// quantity, an existing amount yields quantity = amount / price, rounded here with
				// the price digits.
				if (getDetail().getDirection() == true) {
					UFDouble dblDebitquantity = getDetail().getDebitquantity();
					if (dblDebitquantity.doubleValue() != 0) {
						UFDouble dblDebitamount = dblDebitquantity.multiply(dblnewValue,
								-VoucherDataCenter.getCurrtypeByPk_orgbook(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype()).getCurrdigit().intValue());
						setD_Debitamount(dblDebitamount);
					} else {
						UFDouble dblDebitamount = getDetail().getDebitamount();
						if (dblDebitamount.doubleValue() != 0) {
							dblDebitquantity = dblDebitamount.div(dblnewValue, -VoucherDataCenter
									.getPriceDigit(getDetail().getPk_glorgbook()));
							setD_Debitquantity(dblDebitquantity);
						}
					}
				} else {
					UFDouble dblCreditquantity = getDetail().getCreditquantity();
					if (dblCreditquantity.doubleValue() != 0) {
						UFDouble dblCreditamount = dblCreditquantity.multiply(dblnewValue,
								-VoucherDataCenter.getCurrtypeByPk_orgbook(
										getDetail().getPk_glorgbook(),
										getDetail().getPk_currtype()).getCurrdigit().intValue());
						setD_Creditamount(dblCreditamount);
					} else {
						UFDouble dblCreditamount = getDetail().getCreditamount();
						if (dblCreditamount.doubleValue() != 0) {
							dblCreditquantity = dblCreditamount.div(dblnewValue, -VoucherDataCenter
									.getPriceDigit(getDetail().getPk_glorgbook()));
							setD_Creditquantity(dblCreditquantity);
						}
					}
				}
				if (m_currentfield == 110)
					break;
			default:
				break;
			}

	}

	/**
	 * With key 1, replaces the line the converter works on; later edits read and write the new
	 * DetailVO, and the value must be a DetailVO or the cast fails. Other keys are ignored.
	 */
	public void setValue(Object okey, Object value) {
		int ikey = ((Integer) okey).intValue();
		switch (ikey) {
		case 1:
			detail = (DetailVO) value;
		}
	}

	public void validate() throws ValidationException {
	}

}
