package nc.vo.gl.sysparam;

import nc.ui.gl.datacache.GLParaDataCache;
import nc.ui.gl.vouchertools.VoucherDataCenter;

/**
 * The ledger's parameters of the client's org book, as the cash-flow screens read them.
 */
public class SystemParamConfig {
	private static final SystemParamConfig INSTANCE = new SystemParamConfig();

	public static SystemParamConfig getInstance() {
		return INSTANCE;
	}

	/** Whether lines on cash and bank subjects may carry cash-flow items. */
	public boolean isCfsubjPermitted() {
		return GLParaDataCache.getInstance().isCfsubjPermitted(VoucherDataCenter.getClientPk_orgbook());
	}
}
