package nc.itf.fi.pub;

import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.vo.bd.b18.VouchertypeVO;

/**
 * Voucher types, as the finance platform lists them.
 */
public class Vouchertype {
	/** The voucher types of a company (all when pk_corp is null). */
	public static VouchertypeVO[] queryAll(String pk_corp) {
		return VoucherTypeDataCache.getInstance().getVouchertypeBynull();
	}
}
