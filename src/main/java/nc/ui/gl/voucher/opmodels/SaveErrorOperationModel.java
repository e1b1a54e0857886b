/*
 * Saves a clone of the card's voucher through VoucherDataBridge.saveError, then reports the stored
 * voucher through "updatevouchers" and marks the card saved.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 保存错误凭证：审核中改过的凭证作为错误凭证保存（带错误信息），待制单人纠错。
 */
public class SaveErrorOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) ((VoucherVO) getMasterModel().getParameter("vouchervo")).clone();
		// Empty lines are dropped from the clone before it is sent.
		voucher.clearEmptyDetail();
		OperationResultVO[] result;
		try {
			result = VoucherDataBridge.getInstance().saveError(voucher);
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
		// A missing or empty result returns null, and the save flag is not changed.
		if (result == null || result.length == 0)
			return null;
		// The first result's m_userIdentical holds the voucher as stored, and it replaces the
		// clone.
		voucher = (VoucherVO) result[0].m_userIdentical;
		getMasterModel().setParameter("updatevouchers", new VoucherVO[] { voucher });
		getMasterModel().setParameter("saveflag", Boolean.TRUE);
		return voucher;
	}
}
