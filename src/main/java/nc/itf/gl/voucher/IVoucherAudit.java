package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.pub.BusinessException;

/**
 * Checking (auditing) vouchers.
 */
public interface IVoucherAudit {
	/** Checks (op true) or unchecks the vouchers of the books; one result per voucher that failed. */
	OperationResultVO[] checkVoucherByPksForglorgbook(String[] pk_vouchers, String pk_user, Boolean op, String[] pk_glorgbooks)
			throws BusinessException;
}
