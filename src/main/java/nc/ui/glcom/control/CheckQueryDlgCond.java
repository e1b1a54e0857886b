package nc.ui.glcom.control;

import nc.ui.gl.datacache.GLParaDataCache;

/**
 * Checks of a book query's conditions before it runs.
 */
public class CheckQueryDlgCond {
	/**
	 * "" when the org books keep the same local currency and the same period calendar (so they can
	 * be queried together); otherwise the message to show.
	 */
	public static String checkGlorgbookSameCuryAndPeriod(String[] pk_glorgbooks) {
		if (pk_glorgbooks == null || pk_glorgbooks.length < 2)
			return "";
		GLParaDataCache para = GLParaDataCache.getInstance();
		String curr = para.PkLocalCurr(pk_glorgbooks[0]);
		String first = periodKey(pk_glorgbooks[0]);
		for (int i = 1; i < pk_glorgbooks.length; i++) {
			String c = para.PkLocalCurr(pk_glorgbooks[i]);
			if (curr == null ? c != null : !curr.equals(c))
				return "所选账簿的本位币不同，不能一起查询";
			if (!first.equals(periodKey(pk_glorgbooks[i])))
				return "所选账簿的会计期间不同，不能一起查询";
		}
		return "";
	}

	/** The book's calendar as text, period by period. */
	private static String periodKey(String pk_glorgbook) {
		StringBuilder s = new StringBuilder();
		for (nc.vo.glcom.glperiod.GlPeriodVO p : GLParaDataCache.getInstance().getPeriods(pk_glorgbook))
			s.append(p.getYear()).append(p.getMonth()).append(p.getMonthStartDay()).append(p.getMonthEndDay()).append(';');
		return s.toString();
	}
}
