/*
 * Deletes the card's voucher once the user answers yes, then moves the card to a new voucher
 * through the ADDVOUCHER operation. A voucher with a key is deleted in the backend under the
 * current user's key and reported through "removevouchers". A voucher without a key is only
 * replaced on the card.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 删除：确认后删除卡片上已保存的凭证（已审核、签字或记账的凭证由后台拒绝），卡片转到新凭证。
 */
public class DeleteOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (voucher == null)
			return null;
		// Any answer other than yes stops here, before the backend is called.
		if (MessageDialog.showYesNoDlg((Container) getMasterModel().getUI(), NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000052"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000476")) != MessageDialog.ID_YES)
			return null;
		if (voucher.getPk_voucher() != null) {
			OperationResultVO r;
			try {
				r = VoucherDataBridge.getInstance().deleteByPks(new String[] { voucher.getPk_voucher() },
						ClientEnvironment.getInstance().getUser().getPrimaryKey());
			} catch (Exception e) {
				throw new GlBusinessException(e.getMessage());
			}
			// A result code of 2 becomes a business exception carrying the backend's description,
			// so "removevouchers" is not set and ADDVOUCHER does not run.
			if (r != null && r.m_intSuccess == 2)
				throw new GlBusinessException(r.m_strDescription);
			getMasterModel().setParameter("removevouchers", new VoucherVO[] { voucher });
		}
		getMasterModel().doOperation("ADDVOUCHER");
		return null;
	}
}
