/*
 * Saves the card's voucher. A clone is checked by ConfirmSaveOperationModel.checkSavable and
 * emptied of blank lines. It then takes its first line's explanation and the current user as
 * preparer, and is sent to VoucherDataBridge.save. Results with a nonzero code and a description
 * are gathered into one warning. Even so, the first result's voucher goes back through
 * "updatevouchers" and the card is marked saved.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 保存：保存卡片上的凭证（去掉空分录，第一条分录的摘要作凭证摘要，制单人为当前用户），保存后的凭证放回卡片。
 */
public class SaveTwoVoucherOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) ((VoucherVO) getMasterModel().getParameter("vouchervo")).clone();
		// The check runs on the clone before blank lines are removed; if it throws, nothing is
		// sent.
		ConfirmSaveOperationModel.checkSavable(voucher);
		voucher.clearEmptyDetail();
		// When no lines are left, the voucher's explanation becomes null.
		voucher.setExplanation(voucher.getNumDetails() > 0 ? voucher.getDetail(0).getExplanation() : null);
		String userID = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		// Under the self-edit rule only the preparer may save a stored voucher.
		if (voucher.getPk_voucher() != null && VoucherDataCenter.isVoucherSelfEditDelete(voucher.getPk_glorgbook())
				&& !userID.equals(voucher.getPk_prepared()))
			throw new GlBusinessException(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000080"));
		// The preparer is overwritten only after the self-edit check, which compared the user
		// against the stored preparer.
		voucher.setPk_prepared(userID);
		OperationResultVO[] result;
		try {
			// A GlBusinessException passes through unchanged so its message stays; any other
			// failure is wrapped in one.
			result = VoucherDataBridge.getInstance().save(voucher, Boolean.TRUE);
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
		if (result == null || result.length == 0)
			return null;
		StringBuffer msg = new StringBuffer();
		// Example: results with codes 0 and 1, where the second has a description, give a one-line
		// warning; the voucher is still put back and marked saved.
		for (int i = 0; i < result.length; i++)
			if (result[i].m_intSuccess != 0 && result[i].m_strDescription != null)
				msg.append(result[i].m_strDescription).append('\n');
		if (msg.length() > 0)
			MessageDialog.showWarningDlg((Container) getMasterModel().getUI(),
					NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000048"), msg.toString());
		voucher = (VoucherVO) result[0].m_userIdentical;
		getMasterModel().setParameter("updatevouchers", new VoucherVO[] { voucher });
		getMasterModel().setParameter("saveflag", Boolean.TRUE);
		return voucher;
	}
}
