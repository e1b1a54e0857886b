/*
 * Inserts clones of the lines in VoucherDataCenter's copy buffer into the card's voucher, hands
 * the whole list back through "details" and marks the card unsaved. Nothing happens in summed
 * view, without a voucher or with an empty buffer.
 */
package nc.ui.gl.voucher.opmodels;

import java.util.Vector;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 粘贴分录：把复制或剪切的分录插到选中分录之前（未选中时加在最后）。
 */
public class PasteDetailOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (isInSum != null && isInSum.booleanValue())
			return null;
		DetailVO[] copied = VoucherDataCenter.getInstance().getCopiedDetails();
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (voucher == null || copied == null || copied.length == 0)
			return null;
		getMasterModel().setParameter("stopediting", null);
		int[] indexes = (int[]) getMasterModel().getParameter("selectedindexes");
		// The insertion point is the first selected index, or the end when nothing is selected;
		// for a voucher of 3 lines with no selection, at is 3.
		int at = indexes == null || indexes.length == 0 ? voucher.getNumDetails() : indexes[0];
		Vector<DetailVO> details = new Vector<DetailVO>();
		for (int i = 0; i < voucher.getNumDetails(); i++)
			details.addElement(voucher.getDetail(i));
		// Each pasted line is a clone, so the buffer can be pasted again, and Math.min keeps the
		// position inside the vector. Example: lines A, B, C with selection {1} and buffer X, Y
		// give A, X, Y, B, C, numbered 1 to 5.
		for (int i = 0; i < copied.length; i++)
			details.insertElementAt((DetailVO) copied[i].clone(), Math.min(at + i, details.size()));
		// The lines are numbered afresh, 1..n; a line without a number keeps none.
		for (int i = 0; i < details.size(); i++)
			if (details.get(i).getDetailindex() != null)
				details.get(i).setDetailindex(new Integer(i + 1));
		getMasterModel().setParameter("details", details.toArray(new DetailVO[details.size()]));
		getMasterModel().setParameter("saveflag", Boolean.FALSE);
		return null;
	}
}
