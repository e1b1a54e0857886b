/*
 * Companies fetched once from the data-cache service into a map keyed by company key, which every
 * lookup then reads; the linked map keeps the order the service gave.
 */
package nc.ui.gl.datacache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.vo.bd.CorpVO;

/**
 * The client's cache of companies, read once.
 */
public class CorpDataCache {
	private static final CorpDataCache INSTANCE = new CorpDataCache();

	private Map<String, CorpVO> corps;

	public static CorpDataCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Fills the map under the instance lock, so callers arriving together on first use cause one
	 * fetch, not several.
	 */
	private synchronized Map<String, CorpVO> corps() {
		if (corps == null) {
			corps = new LinkedHashMap<String, CorpVO>();
			for (CorpVO vo : AccsubjDataCache.qry().queryCorps())
				corps.put(vo.getPk_corp(), vo);
		}
		return corps;
	}

	public CorpVO getCorpDataBypk(String pk_corp) {
		return pk_corp == null ? null : corps().get(pk_corp);
	}

	public CorpVO getCorpByPK(String pk_corp) {
		return getCorpDataBypk(pk_corp);
	}

	/** The companies of those keys, in their order; unknown keys are left out. */
	public CorpVO[] getCorpDataBypks(String[] pk_corps) {
		List<CorpVO> l = new ArrayList<CorpVO>();
		// A null array gives an empty result and a null key is skipped, since getCorpDataBypk
		// answers null for it rather than failing.
		for (int i = 0; pk_corps != null && i < pk_corps.length; i++)
			if (getCorpDataBypk(pk_corps[i]) != null)
				l.add(getCorpDataBypk(pk_corps[i]));
		return l.toArray(new CorpVO[l.size()]);
	}
}
