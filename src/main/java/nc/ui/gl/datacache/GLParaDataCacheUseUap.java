package nc.ui.gl.datacache;

import nc.vo.pub.lang.UFDate;

/**
 * The ledger settings that the platform keeps (digits, start date, reconciling, voucher-number
 * use), read through the same cache as GLParaDataCache.
 */
public class GLParaDataCacheUseUap {
	public static Integer getQuantityDigit(String pk) {
		return GLParaDataCache.getInstance().getQuantityDigit(pk);
	}

	public static UFDate getStartDate(String pk_glorgbook, String module) {
		return GLParaDataCache.getInstance().getStartDate(pk_glorgbook, module);
	}

	/** Reconciling when a voucher is saved: 0 none, 1 always, 2 ask. */
	public static Integer getRunTimeReconcile(String pk_glorgbook) {
		return GLParaDataCache.getInstance().integer(pk_glorgbook, "runtimereconcile", 0);
	}

	/** How voucher numbers are given: 0 in order, 1 filling the gaps. */
	public static Integer getVoucherUserMethod(String pk_glorgbook) {
		return GLParaDataCache.getInstance().integer(pk_glorgbook, "voucherusermethod", 0);
	}
}
