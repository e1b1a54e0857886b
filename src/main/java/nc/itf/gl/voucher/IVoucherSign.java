package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Signing vouchers (cashier's signature).
 */
public interface IVoucherSign {
	/** Signs (op true) or unsigns the vouchers on the date; one result per voucher that failed. */
	OperationResultVO[] signVoucherByPks(String[] pk_vouchers, String pk_user, UFDate date, Boolean op) throws BusinessException;

	OperationResultVO[] signVoucherByPks(String[] pk_vouchers, String pk_user, Boolean op) throws BusinessException;
}
