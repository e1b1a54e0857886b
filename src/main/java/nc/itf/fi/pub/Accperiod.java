package nc.itf.fi.pub;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.glcom.glperiod.GlPeriodVO;

/**
 * The accounting periods of an org book, for the ledger's queries.
 */
public class Accperiod {
	/** A query may span at most this many years after its first (fifteen years, both included). */
	public static final int QUERY_YEAR_OVERTWO = 14;

	/** The last month of that year in the book's calendar (a company's key finds its book); "12" when the year is not in it. */
	public static String getLastMonthByGlorgbookAndYear(String pk_glorgbook, String year) {
		String last = null;
		for (GlPeriodVO p : GLParaDataCache.getInstance().getPeriods(pk_glorgbook))
			if (p.getYear().equals(year))
				last = p.getMonth();
		return last == null ? "12" : last;
	}
}
