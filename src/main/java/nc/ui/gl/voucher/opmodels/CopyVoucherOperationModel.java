/*
 * Turns the card's voucher into an unsaved copy and puts it back on the card. It reads "vouchervo"
 * from the master model and clones it. It then clears the keys, number, signers, signing and
 * tallying dates, discard flag and error. It stamps the current user, the login date and the
 * client year and period, marks the card unsaved and restarts editing.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 复制凭证：把卡片上的凭证复制为一张新凭证（未保存，无号，制单人为当前用户，登录期间和日期，无审核、签字、记账）。
 */
public class CopyVoucherOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		// Editing on the card is stopped before the voucher is read; the copy restarts it at the
		// end with "startediting".
		getMasterModel().setParameter("stopediting", null);
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (voucher == null)
			return null;
		VoucherVO copy = (VoucherVO) voucher.clone();
		copy.setPk_voucher(null);
		copy.setNo(Integer.valueOf(0));
		copy.setPk_prepared(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		copy.setPreparedname(ClientEnvironment.getInstance().getUser().getUserName());
		copy.setPrepareddate(ClientEnvironment.getInstance().getDate());
		copy.setYear(VoucherDataCenter.getClientYear());
		copy.setPeriod(VoucherDataCenter.getClientPeriod());
		copy.setPk_checked(null);
		copy.setPk_casher(null);
		copy.setPk_manager(null);
		copy.setSigndate(null);
		copy.setTallydate(null);
		copy.setDiscardflag(UFBoolean.FALSE);
		copy.setErrmessage(null);
		// Each line loses both its own key and its voucher key, so no line of the copy keeps a key
		// of the source voucher.
		for (int i = 0; i < copy.getNumDetails(); i++) {
			DetailVO d = copy.getDetail(i);
			d.setPk_detail(null);
			d.setPk_voucher(null);
		}
		getMasterModel().setParameter("vouchervo", copy);
		getMasterModel().setParameter("saveflag", Boolean.FALSE);
		getMasterModel().setParameter("startediting", null);
		return copy;
	}
}
