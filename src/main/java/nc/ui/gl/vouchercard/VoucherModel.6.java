package nc.ui.gl.vouchercard;
import nc.ui.gl.voucher.VoucherChangeListener;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.numbertool.GlNumberFormat;
import nc.ui.ml.NCLangRes;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Model behind the voucher card. It holds the edited voucher and its detail rows, and listens for
 * voucher changes.
 */
public class VoucherModel implements IVoucherModel,
		nc.ui.gl.voucher.VoucherChangeListener {

	/**
	 * Field code of the cell being edited. The fractional setters switch on it to choose which
	 * derived values to recompute.
	 */
	protected int m_currentfield;
	/**
	 * When true, the setters store a value and fire its event but skip every recalculation.
	 */
	protected boolean m_ischangingdirection = false;

	/**
	 * Sets the fractional credit amount of detail row iIndex and derives the dependent amounts and
	 * rates from it. It does nothing unless the row's org book keeps a local fractional currency.
	 * A null value counts as zero, and any other non-UFDouble value is parsed from its toString().
	 */
	protected void setD_Fraccreditamount(int iIndex, Object value) {
		if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
			return;
		}
		if (value == null) {
			value = new UFDouble(0);
		}
		if (!(value instanceof UFDouble)) {
			value = new UFDouble(value.toString());
		}

		UFDouble dbloldValue = getDetail(iIndex).getFraccreditamount();
		// The stored value is compared with the raw input before rounding. An input that differs
		// only past the currency's digits therefore still passes this check, is rounded and fires
		// a change event.
		if (compare(dbloldValue, (UFDouble) value)) {
			return;
		}

		// Rounds to the decimal digit count of the org book's fractional currency, not of the
		// row's own currency.
		UFDouble dblnewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
				VoucherDataCenter
						.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail(iIndex).setFraccreditamount(dblnewValue);
		// The change event goes out before any derived value is recalculated. Listeners see the
		// fractional change first, then one event from each setter called below.
		this.fireValueChange(iIndex,
				new Integer(119), dbloldValue,
				dblnewValue);
		// While changeDirection runs, the setters it calls only store and announce values. This
		// keeps them from recomputing or flipping direction again.
		if (m_ischangingdirection) {
			return;
		}
		// A zero amount is stored but triggers no recalculation, so clearing it leaves the local
		// amount and the rates as they were.
		if (dblnewValue.equals(new UFDouble(0))) {
			return;
		}

		// On field 312, a credit entry moves the row to the credit side; the debit setter passes
		// true instead.
		if (getCurrentField() == 312) {
			changeDirection(false, iIndex);
		}

		// Recalculate the local amount or rate 2 from the fractional amount
		switch (m_currentfield) {
		case 110:
		case 111:
		case 310:
		case 311:
		case 312:

			try {
				String pk_currency = getDetail(iIndex).getPk_currtype();
				// A row in the main currency holds no fractional amount, so it is reset to zero.
				// The recursive call with zero stores it, fires the event and returns at the zero
				// check.
				if (VoucherDataCenter.getMainCurrencyPK(
						getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
					setD_Fraccreditamount(iIndex, new UFDouble(0));
				} else {
					UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
					if (!(dblExcrate2.equals(new UFDouble(0)))) {
						UFDouble localcredit;
						// The convert mode decides whether rate 2 multiplies or divides. With rate
						// 2 = 7.5 and frac = 2.00, multiply mode gives local = 15.00. The digit
						// count of the main currency is passed negated, as these UFDouble calls
						// take it.
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))) {
							localcredit = dblExcrate2.multiply(dblnewValue,
									-(VoucherDataCenter
											.getCurrtypeByPk_orgbook(
													getVoucherVO()
															.getPk_glorgbook(),
													VoucherDataCenter
															.getMainCurrencyPK(getVoucherVO()
																	.getPk_glorgbook()))
											.getCurrdigit().intValue()));
						} else {
							localcredit = dblnewValue
									.div(
											dblExcrate2,
											-(VoucherDataCenter
													.getCurrtypeByPk_orgbook(
															getVoucherVO()
																	.getPk_glorgbook(),
															VoucherDataCenter
																	.getMainCurrencyPK(getVoucherVO()
																			.getPk_glorgbook()))
													.getCurrdigit().intValue()));

						}
						setD_Localcreditamount(iIndex, localcredit);
					} else {
						UFDouble localcredit = getDetail(iIndex)
								.getLocalcreditamount();
						if (!(localcredit.equals(new UFDouble(0)))) {
							if (VoucherDataCenter
									.getCurrConvertmodeByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter
													.getFracCurrencyPK(getVoucherVO()
															.getPk_glorgbook()))) {
								dblExcrate2 = localcredit
										.div(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							} else {
								dblExcrate2 = localcredit
										.multiply(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							}
							setD_Excrate2(iIndex, dblExcrate2);
						}
					}

				}
			} catch (GlBusinessException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000049")
);
			}
			// Only field 312 continues into the original-amount step; the other fields of this
			// group end here.
			if (m_currentfield == 312) {
				break;
			} else {
				return;
			}
		case 112:
		case 313:
			break;
		default:
			return;
		}

		// Recalculate the original amount or rate 1 from the fractional amount
		try {
			// The original credit amount and rate 1 are worked out in the row's own currency,
			// rounded to its digits.
			String pk_currtype = getDetail(iIndex).getPk_currtype();
			UFDouble dblCreditamount = getDetail(iIndex).getCreditamount();
			// With no original amount but a rate 1, the original amount is derived. In multiply
			// mode, frac 2.00 with rate 1 = 0.5 gives 4.00.
			if (dblCreditamount.equals(new UFDouble(0))) {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (!(dblExcrate1.equals(new UFDouble(0)))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblCreditamount = dblnewValue.div(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					} else {
						dblCreditamount = dblnewValue.multiply(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					}
					setD_Creditamount(iIndex, dblCreditamount);
				}
			} else {
				// With an original amount but no rate 1, the rate is derived. In multiply mode,
				// frac 2.00 over original 4.00 gives 0.5, rounded to the row currency's rate
				// digits.
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (dblExcrate1.equals(new UFDouble(0))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblExcrate1 = dblnewValue.div(dblCreditamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					} else {
						dblExcrate1 = dblnewValue.multiply(dblCreditamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					}
					setD_Excrate1(iIndex, dblExcrate1);
				} else {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							pk_currtype))
						getDetail(iIndex).getExcrate1().multiply(
								dblnewValue,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter
												.getFracCurrencyPK(getVoucherVO()
														.getPk_glorgbook()))
										.getCurrdigit().intValue()));
					else
						dblnewValue
								.div(getDetail(iIndex).getExcrate1(),
										-(VoucherDataCenter
												.getCurrtypeByPk_orgbook(
														getVoucherVO()
																.getPk_glorgbook(),
														VoucherDataCenter
																.getFracCurrencyPK(getVoucherVO()
																		.getPk_glorgbook()))
												.getCurrdigit().intValue()));

				}
			}
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000050")
);
		}

	}

	/**
	 * Debit twin of setD_Fraccreditamount, with the same rules and steps on the debit fields. It
	 * fires event code 115, and on field 312 moves the row to the debit side.
	 */
	protected void setD_Fracdebitamount(int iIndex, Object value) {
		if (!VoucherDataCenter.isLocalFrac(getVoucherVO().getPk_glorgbook())) {
			return;
		}
		if (value == null) {
			value = new UFDouble(0);
		}
		if (!(value instanceof UFDouble)) {
			value = new UFDouble(value.toString());
		}

		UFDouble dbloldValue = getDetail(iIndex).getFracdebitamount();
		if (compare(dbloldValue, (UFDouble) value)) {
			return;
		}

		UFDouble dblnewValue = GlNumberFormat.formatUFDouble((UFDouble) value,
				VoucherDataCenter
						.getCurrtypeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))
						.getCurrdigit().intValue());

		getDetail(iIndex).setFracdebitamount(dblnewValue);
		this.fireValueChange(iIndex,
				new Integer(115), dbloldValue,
				dblnewValue);
		if (m_ischangingdirection) {
			return;
		}
		if (dblnewValue.equals(new UFDouble(0))) {
			return;
		}

		if (getCurrentField() == 312) {
			changeDirection(true, iIndex);
		}

		// Recalculate the local amount or rate 2 from the fractional amount
		switch (m_currentfield) {
		case 110:
		case 111:
		case 310:
		case 311:
		case 312:

			try {
				String pk_currency = getDetail(iIndex).getPk_currtype();
				if (VoucherDataCenter.getMainCurrencyPK(
						getVoucherVO().getPk_glorgbook()).equals(pk_currency)) {
					// Main-currency rows hold no fractional amount, so the debit side is reset to
					// zero through the same guarded path.
					setD_Fracdebitamount(iIndex, new UFDouble(0));
				} else {
					UFDouble dblExcrate2 = getDetail(iIndex).getExcrate2();
					if (!(dblExcrate2.equals(new UFDouble(0)))) {
						UFDouble localdebit;
						if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
								getVoucherVO().getPk_glorgbook(),
								VoucherDataCenter
										.getFracCurrencyPK(getVoucherVO()
												.getPk_glorgbook()))) {
							localdebit = dblExcrate2.multiply(dblnewValue,
									-(VoucherDataCenter
											.getCurrtypeByPk_orgbook(
													getVoucherVO()
															.getPk_glorgbook(),
													VoucherDataCenter
															.getMainCurrencyPK(getVoucherVO()
																	.getPk_glorgbook()))
											.getCurrdigit().intValue()));
						} else {
							localdebit = dblnewValue
									.div(
											dblExcrate2,
											-(VoucherDataCenter
													.getCurrtypeByPk_orgbook(
															getVoucherVO()
																	.getPk_glorgbook(),
															VoucherDataCenter
																	.getMainCurrencyPK(getVoucherVO()
																			.getPk_glorgbook()))
													.getCurrdigit().intValue()));

						}
						setD_Localdebitamount(iIndex, localdebit);
					} else {
						UFDouble localdebit = getDetail(iIndex)
								.getLocaldebitamount();
						if (!(localdebit.equals(new UFDouble(0)))) {
							if (VoucherDataCenter
									.getCurrConvertmodeByPk_orgbook(
											getVoucherVO().getPk_glorgbook(),
											VoucherDataCenter.getFracCurrencyPK(
													getVoucherVO().getPk_glorgbook())
									)) {
								dblExcrate2 = localdebit
										.div(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							} else {
								dblExcrate2 = localdebit
										.multiply(
												dblnewValue,
												-(VoucherDataCenter
														.getCurrrateDigitByPk_orgbook(
																getVoucherVO()
																		.getPk_glorgbook(),
																VoucherDataCenter
																		.getFracCurrencyPK(getVoucherVO()
																				.getPk_glorgbook()))));
							}
							setD_Excrate2(iIndex, dblExcrate2);
						}
					}

				}
			} catch (GlBusinessException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
				throw new GlBusinessException(
						NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000049")
);
			}
			if (m_currentfield == 312) {
				break;
			} else {
				return;
			}
		case 112:
		case 313:
			break;
		default:
			return;
		}

		// Recalculate the original amount or rate 1 from the fractional amount
		try {
			String pk_currtype = getDetail(iIndex).getPk_currtype();
			UFDouble dblDebitamount = getDetail(iIndex).getDebitamount();
			if (dblDebitamount.equals(new UFDouble(0))) {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (!(dblExcrate1.equals(new UFDouble(0)))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblDebitamount = dblnewValue.div(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					} else {
						dblDebitamount = dblnewValue.multiply(dblExcrate1,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										pk_currtype).getCurrdigit().intValue()));
					}
					setD_Debitamount(iIndex, dblDebitamount);
				}
			} else {
				UFDouble dblExcrate1 = getDetail(iIndex).getExcrate1();
				if (dblExcrate1.equals(new UFDouble(0))) {
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(), pk_currtype)) {
						dblExcrate1 = dblnewValue.div(dblDebitamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					} else {
						dblExcrate1 = dblnewValue.multiply(dblDebitamount,
								-(VoucherDataCenter
										.getCurrrateDigitByPk_orgbook(
												getVoucherVO().getPk_glorgbook(),
												pk_currtype)));
					}
					setD_Excrate1(iIndex, dblExcrate1);
				} else
				{
					if (VoucherDataCenter.getCurrConvertmodeByPk_orgbook(
							getVoucherVO().getPk_glorgbook(),
							pk_currtype))
						getDetail(iIndex).getExcrate1().multiply(
								dblnewValue,
								-(VoucherDataCenter.getCurrtypeByPk_orgbook(
										getVoucherVO().getPk_glorgbook(),
										VoucherDataCenter
												.getFracCurrencyPK(getVoucherVO()
														.getPk_glorgbook()))
										.getCurrdigit().intValue()));
					else
						dblnewValue
								.div(getDetail(iIndex).getExcrate1(),
										-(VoucherDataCenter
												.getCurrtypeByPk_orgbook(
														getVoucherVO()
																.getPk_glorgbook(),
														VoucherDataCenter
																.getFracCurrencyPK(getVoucherVO()
																		.getPk_glorgbook()))
												.getCurrdigit().intValue()));
				}
			}
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new GlBusinessException(
					NCLangRes
							.getInstance()
							.getStrByID("20021005", "UPP20021005-000050")
);
		}

	}

	/**
	 * Free and freevalue setters share one pattern. A blank or whitespace-only string is stored as
	 * null, so blank and absent compare equal and produce no event. A value that is not a String
	 * fails the cast. The event codes are 131–135 for free1–5 and 150 + n for freevalue n, so
	 * freevalue 21 fires 171.
	 */
	protected void setD_Free1(int iIndex, Object value) {
		String newV = (String) value;
		// Blanks are cleared before the comparison so that replacing null with spaces counts as no
		// change.
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree1();
		// Returning here keeps unchanged values from firing events.
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree1(newV);
		fireValueChange(iIndex, new Integer(131), oldV,
				newV);
	}

	protected void setD_Free2(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree2();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree2(newV);
		fireValueChange(iIndex, new Integer(132), oldV,
				newV);
	}

	protected void setD_Free3(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree3();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree3(newV);
		fireValueChange(iIndex, new Integer(133), oldV,
				newV);
	}

	protected void setD_Free4(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree4();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree4(newV);
		fireValueChange(iIndex, new Integer(134), oldV,
				newV);
	}

	protected void setD_Free5(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFree5();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFree5(newV);
		fireValueChange(iIndex, new Integer(135), oldV,
				newV);
	}

	protected void setD_Freevalue1(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue1();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue1(newV);
		fireValueChange(iIndex, new Integer(151),
				oldV, newV);
	}

	/**
	 * Freevalue setters are ordered by name, not by number, as the event codes show. Freevalue 10
	 * fires 160 but is placed before freevalue 2 (152).
	 */
	protected void setD_Freevalue10(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue10();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue10(newV);
		fireValueChange(iIndex, new Integer(160),
				oldV, newV);
	}

	protected void setD_Freevalue11(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue11();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue11(newV);
		fireValueChange(iIndex, new Integer(161),
				oldV, newV);
	}

	protected void setD_Freevalue12(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue12();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue12(newV);
		fireValueChange(iIndex, new Integer(162),
				oldV, newV);
	}

	protected void setD_Freevalue13(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue13();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue13(newV);
		fireValueChange(iIndex, new Integer(163),
				oldV, newV);
	}

	protected void setD_Freevalue14(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue14();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue14(newV);
		fireValueChange(iIndex, new Integer(164),
				oldV, newV);
	}

	protected void setD_Freevalue15(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue15();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue15(newV);
		fireValueChange(iIndex, new Integer(165),
				oldV, newV);
	}

	protected void setD_Freevalue16(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue16();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue16(newV);
		fireValueChange(iIndex, new Integer(166),
				oldV, newV);
	}

	protected void setD_Freevalue17(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue17();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue17(newV);
		fireValueChange(iIndex, new Integer(167),
				oldV, newV);
	}

	protected void setD_Freevalue18(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue18();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue18(newV);
		fireValueChange(iIndex, new Integer(168),
				oldV, newV);
	}

	protected void setD_Freevalue19(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue19();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue19(newV);
		fireValueChange(iIndex, new Integer(169),
				oldV, newV);
	}

	protected void setD_Freevalue2(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue2();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue2(newV);
		fireValueChange(iIndex, new Integer(152),
				oldV, newV);
	}

	protected void setD_Freevalue20(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue20();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue20(newV);
		fireValueChange(iIndex, new Integer(170),
				oldV, newV);
	}

	protected void setD_Freevalue21(int iIndex, Object value) {
		String newV = (String) value;
		if (newV != null && newV.trim().length() == 0) {
			newV = null;
		}
		String oldV = getDetail(iIndex).getFreevalue21();
		if (compare(newV, oldV)) {
			return;
		}
		getDetail(iIndex).setFreevalue21(newV);
		fireValueChange(iIndex, new Integer(171),
				oldV, newV);
	}
	}
