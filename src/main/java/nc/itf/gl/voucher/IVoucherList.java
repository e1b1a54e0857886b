package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Voucher list operations.
 */
public interface IVoucherList {
	/** Abandons (op true) or restores the vouchers; one result per voucher that failed. */
	OperationResultVO[] abandonVoucherByPks(String[] pk_vouchers, String pk_user, Boolean op) throws BusinessException;
}
