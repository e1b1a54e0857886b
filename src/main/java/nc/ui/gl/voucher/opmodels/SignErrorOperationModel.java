/*
 * Lets the user write an error message on the voucher the master model holds, or clear it, then
 * stores it and hands the stored voucher back. doOperation gates on sum mode and on a saved
 * voucher, ask runs the dialog, and saveError checks the voucher's state, calls the save service
 * and pushes the result into the master model as "updatevouchers" with "saveflag" set.
 */
package nc.ui.gl.voucher.opmodels;

import java.awt.Container;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.voucher.dlg.SignErrorDialog;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 凭证标错：给卡片上的凭证写上错误信息（空则清除），存入凭证并放回卡片。
 */
public class SignErrorOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		// In sum mode nothing is marked and the operation returns null.
		Boolean isInSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (isInSum != null && isInSum.booleanValue())
			return null;
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		// A voucher without a primary key has never been stored, so there is nothing to mark.
		if (voucher == null || voucher.getPk_voucher() == null)
			return null;
		// The dialog opens on the current message, falling back to errmessageh when errmessage is
		// null.
		String str = ask((Container) getMasterModel().getUI(),
				voucher.getErrmessage() == null ? voucher.getErrmessageh() : voucher.getErrmessage());
		// The reference comparison matters: ask returns the UNCHANGED instance only on cancel, so
		// an entered text never matches it.
		if (str == UNCHANGED)
			return null;
		// The message is set on the clone, not on the instance the master model returned.
		voucher = (VoucherVO) voucher.clone();
		// Both message fields get the same value, so a null from a blank entry clears both.
		voucher.setErrmessage(str);
		voucher.setErrmessageh(str);
		return saveError(getMasterModel(), voucher);
	}

	/**
	 * An identity sentinel: a new String instance distinct from every other string, compared with
	 * == only.
	 */
	static final String UNCHANGED = new String();

	/** The message entered in the sign-error dialog (null when blank), UNCHANGED on cancel. */
	static String ask(Container parent, String current) {
		SignErrorDialog dlg = new SignErrorDialog(parent);
		dlg.setText(current);
		if (dlg.showModal() != UIDialog.ID_OK)
			return UNCHANGED;
		String str = dlg.getText();
		return str == null || str.trim().length() == 0 ? null : str;
	}

	/** Stores the voucher's error flags (not for discarded or tallied vouchers) and shows it. */
	static VoucherVO saveError(nc.ui.gl.vouchermodels.IMasterModel master, VoucherVO voucher) {
		// Both checks append to one text, so a voucher failing both gets both messages in a single
		// exception.
		String err = "";
		if (voucher.getDiscardflag() != null && voucher.getDiscardflag().booleanValue())
			err += NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000066");
		if (voucher.getPk_manager() != null)
			err += NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000063");
		if (err.length() > 0)
			throw new GlBusinessException(err);
		voucher.clearEmptyDetail();
		OperationResultVO[] result;
		// A GlBusinessException passes through as is; any other failure is wrapped, keeping only
		// its message.
		try {
			result = VoucherDataBridge.getInstance().saveError(voucher);
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
		// With no result the master model is left untouched and null is returned.
		if (result == null || result.length == 0)
			return null;
		// The first result's m_userIdentical is taken as the stored voucher and replaces the one
		// held by the master model.
		voucher = (VoucherVO) result[0].m_userIdentical;
		master.setParameter("updatevouchers", new VoucherVO[] { voucher });
		master.setParameter("saveflag", Boolean.TRUE);
		return voucher;
	}
}
