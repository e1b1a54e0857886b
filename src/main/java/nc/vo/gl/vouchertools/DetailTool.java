package nc.vo.gl.vouchertools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

/**
 * Works on the lines of a voucher.
 */
public class DetailTool {
	/**
	 * The lines merged: lines equal on all the keys given (DetailVO.getValue keys) become one, the
	 * first of them, with the quantities and amounts of all added up; in the order met.
	 */
	public static DetailVO[] sumDetails(DetailVO[] details, int[] keys) {
		if (details == null)
			return null;
		Map<List<Object>, DetailVO> merged = new LinkedHashMap<List<Object>, DetailVO>();
		for (DetailVO d : details) {
			List<Object> key = new ArrayList<Object>();
			for (int k : keys)
				key.add(d.getValue(k));
			DetailVO sum = merged.get(key);
			if (sum == null) {
				merged.put(key, (DetailVO) d.clone());
				continue;
			}
			sum.setDebitquantity(add(sum.getDebitquantity(), d.getDebitquantity()));
			sum.setDebitamount(add(sum.getDebitamount(), d.getDebitamount()));
			sum.setFracdebitamount(add(sum.getFracdebitamount(), d.getFracdebitamount()));
			sum.setLocaldebitamount(add(sum.getLocaldebitamount(), d.getLocaldebitamount()));
			sum.setCreditquantity(add(sum.getCreditquantity(), d.getCreditquantity()));
			sum.setCreditamount(add(sum.getCreditamount(), d.getCreditamount()));
			sum.setFraccreditamount(add(sum.getFraccreditamount(), d.getFraccreditamount()));
			sum.setLocalcreditamount(add(sum.getLocalcreditamount(), d.getLocalcreditamount()));
		}
		return merged.values().toArray(new DetailVO[merged.size()]);
	}

	private static UFDouble add(UFDouble a, UFDouble b) {
		return a == null ? b : b == null ? a : a.add(b);
	}
}
