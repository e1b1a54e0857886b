package nc.ui.glcom.period;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;

/**
 * Finds, on the client, the period of an org book's calendar that holds a date.
 */
public class GlPeriodForClient {
	/** The period holding the date; null outside the book's calendar. */
	public GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) {
		return GLParaDataCache.getInstance().getPeriod(pk_glorgbook, date);
	}
}
