package nc.ui.gl.datacache;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b21.CurrinfoVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The client's cache of currencies (read once) and the rates between them.
 */
public class CurrencyDataCache {
	private static final CurrencyDataCache INSTANCE = new CurrencyDataCache();

	private Map<String, CurrtypeVO> currs;

	public static CurrencyDataCache getInstance() {
		return INSTANCE;
	}

	synchronized Map<String, CurrtypeVO> currs() {
		if (currs == null) {
			currs = new LinkedHashMap<String, CurrtypeVO>();
			for (CurrtypeVO vo : AccsubjDataCache.qry().queryCurrtypes())
				currs.put(vo.getPk_currtype(), vo);
		}
		return currs;
	}

	/** Every currency (currencies are kept for the whole group, whatever the company). */
	public CurrtypeVO[] getCurrencyVOBypkCorp(String pk_corp) {
		return currs().values().toArray(new CurrtypeVO[0]);
	}

	public CurrtypeVO[] getCurrtypeBypkCorp(String pk_corp) {
		return getCurrencyVOBypkCorp(pk_corp);
	}

	public CurrtypeVO getCurrtypeBypk(String pk_currtype) {
		return pk_currtype == null ? null : currs().get(pk_currtype);
	}

	public CurrtypeVO getCurrtypeBypk(String pk_corp, String pk_currtype) {
		return getCurrtypeBypk(pk_currtype);
	}

	/** The rate from one currency to the other on that date (0 when none is kept). */
	public UFDouble getCurrrate(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype, UFDate date) {
		UFDouble rate = AccsubjDataCache.qry().queryRate(pk_glorgbook, pk_currtype, pk_oppcurrtype, date);
		return rate == null ? new UFDouble(0) : rate;
	}

	/** How the currency converts to the other (the same for every company and org book). */
	public CurrinfoVO getCurrVO(String pk_corpOrOrgbook, String pk_currtype, String pk_oppcurrtype) {
		return AccsubjDataCache.qry().queryCurrinfo(pk_currtype, pk_oppcurrtype);
	}

	/** The same, the date given as text (yyyy-mm-dd); none means the latest rate. */
	public UFDouble getCurrrate(String pk_glorgbook, String pk_currtype, String pk_oppcurrtype, String date) {
		return getCurrrate(pk_glorgbook, pk_currtype, pk_oppcurrtype, date == null ? null : new UFDate(date));
	}
}
