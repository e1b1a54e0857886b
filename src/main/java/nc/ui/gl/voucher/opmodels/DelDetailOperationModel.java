/*
 * Removes the selected lines of the card's voucher, hands the remaining lines back through the
 * "details" parameter and marks the card unsaved. It does nothing in summed view, without a
 * voucher or without a selection.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.Arrays;
import java.util.Vector;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 删行：删除选中的分录。
 */
public class DelDetailOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (isInSum != null && isInSum.booleanValue())
			return null;
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		int[] indexes = (int[]) getMasterModel().getParameter("selectedindexes");
		if (voucher == null || indexes == null || indexes.length == 0)
			return null;
		int[] sorted = indexes.clone();
		Arrays.sort(sorted);
		Vector<DetailVO> rest = new Vector<DetailVO>();
		// The lines left are numbered afresh, 1..n; a line without a number keeps none.
		for (int i = 0; i < voucher.getNumDetails(); i++)
			if (Arrays.binarySearch(sorted, i) < 0) {
				if (voucher.getDetail(i).getDetailindex() != null)
					voucher.getDetail(i).setDetailindex(new Integer(rest.size() + 1));
				rest.addElement(voucher.getDetail(i));
			}
		getMasterModel().setParameter("details", rest.toArray(new DetailVO[rest.size()]));
		getMasterModel().setParameter("saveflag", Boolean.FALSE);
		return null;
	}
}
