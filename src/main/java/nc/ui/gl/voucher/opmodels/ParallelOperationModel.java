package nc.ui.gl.voucher.opmodels;

import nc.pub.gl.voucher.parallel.ParallelAccounts;
import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glpub.GlBusinessException;

/**
 * Parallel accounting: adds to the card's voucher the budget entries of its financial income and
 * expense entries.
 */
public class ParallelOperationModel extends AbstractOperationModel {
	public Object doOperation() {
		VoucherVO voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (voucher == null || !isNeedPxjz(voucher))
			return null;
		try {
			getMasterModel().setParameter("vouchervo", new ParallelAccounts().autoParallelAccounts((VoucherVO) voucher.clone()));
		} catch (GlBusinessException e) {
			throw e;
		} catch (Exception e) {
			throw new GlBusinessException(e.getMessage());
		}
		return null;
	}

	/** Whether the voucher has entries that need budget entries beside them. */
	public boolean isNeedPxjz(VoucherVO voucher) {
		return new ParallelAccounts().isNeedAutoPxjz(voucher);
	}
}
