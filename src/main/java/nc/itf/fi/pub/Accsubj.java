package nc.itf.fi.pub;

import java.util.ArrayList;
import java.util.List;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;

/**
 * Accounting subjects for the ledger's books, from the client's subject cache. There is one
 * version of the chart, so the version arguments do not change the answer.
 */
public class Accsubj {
	public static AccsubjVO findByPrimaryKey(String pk_accsubj) throws nc.vo.pub.BusinessException {
		return AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_accsubj);
	}

	public static int[] getLevelScheme(String pk_glorgbook, String version) {
		return AccsubjDataCache.getInstance().getSubjLevelScheme(pk_glorgbook);
	}

	/** The book's subjects by code; sealed ones only when withSealed. */
	public static AccsubjVO[] queryAccsubj(String pk_glorgbook, String version, boolean withSealed) {
		List<AccsubjVO> l = new ArrayList<AccsubjVO>();
		for (String pk : AccsubjDataCache.getInstance().getUsablePKs(pk_glorgbook, null, null, null)) {
			AccsubjVO vo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk);
			if (withSealed || !"Y".equals(vo.getSealflag()))
				l.add(vo);
		}
		return l.toArray(new AccsubjVO[l.size()]);
	}

	public static AccsubjVO[] queryByCodes(String pk_glorgbook, String version, String[] codes) {
		return AccsubjDataCache.getInstance().getAccsubjVOByCodes(pk_glorgbook, codes);
	}

	public static AccsubjVO[] queryByPks(String[] pk_accsubjs, String year, String period) {
		return AccsubjDataCache.getInstance().getAccsubjVOByPks(pk_accsubjs, year, period);
	}
}
