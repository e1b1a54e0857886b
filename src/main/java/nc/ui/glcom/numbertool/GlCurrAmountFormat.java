/*
 * Formats amounts as text with as many decimals as the currency's digit setting, through
 * GlNumberFormat.text. A blank currency key falls back to the default set by setDefaultCurytype.
 * An unknown currency, or one with no digit setting, gets 2 decimals.
 */
package nc.ui.glcom.numbertool;

import java.math.BigDecimal;

import nc.ui.gl.datacache.CurrencyDataCache;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Formats an amount with the decimals of its currency (the default currency's when none is
 * given), with thousands separators.
 */
public class GlCurrAmountFormat {
	private String defaultCurytype;

	public void setDefaultCurytype(String pk_currtype) {
		defaultCurytype = pk_currtype;
	}

	private int digit(String pk_currtype) {
		String pk = pk_currtype == null || pk_currtype.trim().length() == 0 ? defaultCurytype : pk_currtype;
		CurrtypeVO vo = pk == null ? null : CurrencyDataCache.getInstance().getCurrtypeBypk(pk);
		// For example, a currency whose digit setting is 0 prints 1234.5 as 1,235, rounding half
		// up.
		return vo == null || vo.getCurrdigit() == null ? 2 : vo.getCurrdigit().intValue();
	}

	public String formatAmount(UFDouble amount, String pk_currtype) {
		// A null amount gives empty text rather than a formatted zero.
		return amount == null ? "" : GlNumberFormat.text(new BigDecimal(amount.toString()), digit(pk_currtype));
	}

	public String formatAmount(Double amount, String pk_currtype) {
		return amount == null ? "" : GlNumberFormat.text(BigDecimal.valueOf(amount.doubleValue()), digit(pk_currtype));
	}
}
