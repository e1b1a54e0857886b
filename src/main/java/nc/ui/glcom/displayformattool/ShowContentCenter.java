package nc.ui.glcom.displayformattool;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glcom.ass.AssVO;

/**
 * The text the ledger shows for a subject ("code name") and for assistant items
 * ("[type:value][type:value]").
 */
public class ShowContentCenter {
	/** "code name" of the subject; null for an unknown one. */
	public static String getShowAccsubj(String pk_glorgbook, String pk_accsubj) {
		AccsubjVO vo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj);
		return vo == null ? null : vo.getSubjcode() + " " + name(vo);
	}

	public static String getShowAccsubj(String pk_glorgbook, String pk_accsubj, String year, String period) {
		return getShowAccsubj(pk_glorgbook, pk_accsubj);
	}

	/** The subject's full name, with its parents' names (its display name). */
	public static String getShowAccsubjAllSubjName(String pk_glorgbook, String pk_accsubj, String year, String period) {
		AccsubjVO vo = AccsubjDataCache.getInstance().getAccsubjVOByPK(pk_glorgbook, pk_accsubj);
		return vo == null ? null : name(vo);
	}

	private static String name(AccsubjVO vo) {
		return vo.getDispname() != null && vo.getDispname().length() > 0 ? vo.getDispname() : vo.getSubjname();
	}

	/** "[type:value]" for each assistant item that has a type; "" for none. */
	public static String getShowAss(String pk_glorgbook, AssVO[] ass) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; ass != null && i < ass.length; i++) {
			if (ass[i] == null)
				continue;
			String type = ass[i].getChecktypename() != null ? ass[i].getChecktypename() : ass[i].getChecktypecode();
			String value = ass[i].getCheckvaluename() != null ? ass[i].getCheckvaluename() : ass[i].getCheckvaluecode();
			s.append('[').append(type == null ? "" : type).append(':').append(value == null ? "" : value).append(']');
		}
		return s.toString();
	}

	public static String getShowAss(String pk_glorgbook, String pk_accsubj, String year, String period, AssVO[] ass) {
		return getShowAss(pk_glorgbook, ass);
	}
}
