package nc.itf.gl.amortize.setting;

import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * Queries of amortization settings (cycle vouchers).
 */
public interface IAmorSettingQryService {
	/**
	 * The settings of the org book due in the month: begun by then, periods left and no voucher
	 * made for the month yet (with all, also those already made for it).
	 */
	AggAmortizeVO[] getVOUnexcused(String pk_accperiodmonth, String pk_glorgbook, UFBoolean all) throws GLBusinessException;

	/** The setting with its lines, as stored. */
	AggAmortizeVO getAggCycleVOByParent(String pk_amortize) throws GLBusinessException;
}
