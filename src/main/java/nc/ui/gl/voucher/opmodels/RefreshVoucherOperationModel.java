/*
 * Reloads the card's saved voucher by its key through VoucherDataBridge and, when one is found,
 * puts it on the card marked saved. A voucher without a key is left alone.
 */
package nc.ui.gl.voucher.opmodels;

import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * 刷新：从后台重新读出卡片上已保存的凭证。
 */
public class RefreshVoucherOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (voucher == null || voucher.getPk_voucher() == null)
			return null;
		VoucherVO stored;
		try {
			stored = VoucherDataBridge.getInstance().queryByPk(voucher.getPk_voucher());
		} catch (Exception e) {
			// Any backend failure surfaces as a GlBusinessException with the cause's message.
			throw new GlBusinessException(e.getMessage());
		}
		// When the backend returns null, the card keeps its voucher and null is returned.
		if (stored != null) {
			getMasterModel().setParameter("vouchervo", stored);
			getMasterModel().setParameter("saveflag", Boolean.TRUE);
		}
		return stored;
	}
}
