package nc.vo.gl.datacache;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.lang.UFDate;

/**
 * The periods of an org book's calendar, kept by the client's parameter cache.
 */
public class GLPeriodDataCatch {
	private static final GLPeriodDataCatch INSTANCE = new GLPeriodDataCatch();

	public static GLPeriodDataCatch getInstance() {
		return INSTANCE;
	}

	/** The period that holds the date, or null outside the calendar. */
	public GlPeriodVO getGLperiodVOByDate(String pk_glorgbook, UFDate date) throws Exception {
		return GLParaDataCache.getInstance().getPeriod(pk_glorgbook, date);
	}
}
