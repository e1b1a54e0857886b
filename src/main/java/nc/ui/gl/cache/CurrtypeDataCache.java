/*
 * Gives one shared instance that reads from CurrencyDataCache. A lookup by key is passed straight
 * through. A lookup by code scans the list of currencies returned for a null company and returns
 * the first currency whose code matches, or null.
 */
package nc.ui.gl.cache;

import nc.ui.gl.datacache.CurrencyDataCache;
import nc.vo.bd.b20.CurrtypeVO;

/**
 * Currencies by key or code, from the client's currency cache.
 */
public class CurrtypeDataCache {
	private static final CurrtypeDataCache INSTANCE = new CurrtypeDataCache();

	public static CurrtypeDataCache getInstance() {
		return INSTANCE;
	}

	public CurrtypeVO getCurrByPK(String pk_currtype) {
		return CurrencyDataCache.getInstance().getCurrtypeBypk(pk_currtype);
	}

	public CurrtypeVO getCurrByCode(String code) {
		for (CurrtypeVO vo : CurrencyDataCache.getInstance().getCurrencyVOBypkCorp(null))
			if (vo.getCurrtypecode() != null && vo.getCurrtypecode().equals(code))
				return vo;
		return null;
	}
}
