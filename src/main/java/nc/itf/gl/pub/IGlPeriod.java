package nc.itf.gl.pub;

import nc.vo.glcom.glperiod.GlPeriodVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * The accounting periods of the org books.
 */
public interface IGlPeriod {
	/** The period of the book that holds the date, or null. */
	GlPeriodVO getPeriod(String pk_glorgbook, UFDate date) throws BusinessException;
}
