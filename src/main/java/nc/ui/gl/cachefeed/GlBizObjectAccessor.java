package nc.ui.gl.cachefeed;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;

/**
 * The objects of the client's running environment, by their codes.
 */
public class GlBizObjectAccessor {
	/** The last settled period {year, month} of the client's org book. */
	public static final String SETTLE_PERIOD = "1001";

	/** The object of that code; null for an unknown code. */
	public static Object getRuntimeEnvObject(String code) {
		if (SETTLE_PERIOD.equals(code))
			return GLParaDataCache.getInstance().SettledPeriod(VoucherDataCenter.getClientPk_orgbook());
		return null;
	}
}
