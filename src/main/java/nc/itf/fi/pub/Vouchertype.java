package nc.itf.fi.pub;

import java.util.ArrayList;
import java.util.List;

import nc.ui.gl.datacache.VoucherTypeDataCache;
import nc.vo.bd.b18.VouchertypeVO;

/**
 * Voucher types, as the finance platform lists them.
 */
public class Vouchertype {
	/** The voucher types of a company (all when pk_corp is null). */
	public static VouchertypeVO[] queryAll(String pk_corp) {
		List<VouchertypeVO> l = new ArrayList<VouchertypeVO>();
		for (VouchertypeVO vo : VoucherTypeDataCache.getInstance().getVouchertypeBynull())
			if (pk_corp == null || pk_corp.equals(vo.getPk_corp()))
				l.add(vo);
		return l.toArray(new VouchertypeVO[l.size()]);
	}
}
