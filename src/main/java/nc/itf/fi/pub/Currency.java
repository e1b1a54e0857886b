package nc.itf.fi.pub;

import nc.ui.gl.datacache.CurrencyDataCache;
import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.bd.b20.CurrtypeVO;

/**
 * Currencies and their digits for the ledger's books, from the client's caches.
 */
public class Currency {
	public static CurrtypeVO[] queryAll(String pk_corp) {
		return CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(pk_corp);
	}

	public static CurrtypeVO getCurrInfo(String pk_currtype) {
		return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_currtype);
	}

	/** The amount digits of a currency (2 when unknown). */
	public static int getCurrDigit(String pk_currtype) {
		CurrtypeVO vo = getCurrInfo(pk_currtype);
		return vo == null || vo.getCurrdigit() == null ? 2 : vo.getCurrdigit().intValue();
	}

	/** The digits of the book's exchange rates (ledger parameter "ratedigit"). */
	public static int getRateDigit(String pk_glorgbook, String pk_oppcurrtype) {
		return GLParaDataCache.getInstance().getRateDigit(pk_glorgbook);
	}

	public static int getRateDigit(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype) {
		return getRateDigit(pk_glorgbook, pk_oppcurrtype);
	}
}
