/*
 * Writes an error message on the selected lines of a saved voucher and saves the result through
 * SignErrorOperationModel.saveError. The message is asked for through SignErrorOperationModel.ask,
 * which is given the first selected line's current message.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.pubvoucher.VoucherVO;

/**
 * 分录标错：给选中的分录写上错误信息（空则清除）；凭证本身没有错误信息时标为“分录有错”，存入并放回卡片。
 */
public class SignErrorDtlOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (isInSum != null && isInSum.booleanValue())
			return null;
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		int[] indexes = (int[]) getMasterModel().getParameter("selectedindexes");
		// Only a stored voucher whose first selected index lies within its lines is handled;
		// summed view or an empty selection returns null.
		if (voucher == null || voucher.getPk_voucher() == null || indexes == null || indexes.length == 0
				|| indexes[0] < 0 || indexes[0] >= voucher.getNumDetails())
			return null;
		String str = SignErrorOperationModel.ask((java.awt.Container) getMasterModel().getUI(),
				voucher.getDetail(indexes[0]).getErrmessage());
		// The answer is compared by identity with the UNCHANGED constant. A null answer does not
		// stop here; it goes on and clears the lines' messages.
		if (str == SignErrorOperationModel.UNCHANGED)
			return null;
		voucher = (VoucherVO) voucher.clone();
		// Indexes out of range are skipped, and each valid line gets the same text in both message
		// fields.
		for (int i = 0; i < indexes.length; i++)
			if (indexes[i] >= 0 && indexes[i] < voucher.getNumDetails()) {
				voucher.getDetail(indexes[i]).setErrmessage(str);
				voucher.getDetail(indexes[i]).setErrmessageh(str);
			}
		// The voucher-level message is set only when the voucher has none and a message was given,
		// so clearing the lines never clears it.
		if (voucher.getErrmessage() == null && str != null) {
			String msg = NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000116");
			voucher.setErrmessage(msg);
			voucher.setErrmessageh(msg);
		}
		return SignErrorOperationModel.saveError(getMasterModel(), voucher);
	}
}
