package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Tallying (posting) vouchers.
 */
public interface IVoucherTally {
	/** Tallies (op true) or untallies the vouchers on the date; one result per voucher that failed. */
	OperationResultVO[] tallyVoucherByPks(String[] pk_vouchers, String pk_user, UFDate date, Boolean op) throws BusinessException;

	/** Tallies or untallies every voucher of the org book's period at once. */
	OperationResultVO[] tallyBatchPeriod(TallyBatchVoucherVO vo) throws BusinessException;
}
