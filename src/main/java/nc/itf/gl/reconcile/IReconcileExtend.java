package nc.itf.gl.reconcile;

import nc.vo.pub.BusinessException;

/**
 * Checks for the reconciliation of inner-company (inter-unit) vouchers.
 */
public interface IReconcileExtend {
	/** Whether the voucher has lines to reconcile with another company. */
	boolean checkCanReconByVoucherPK(String pk_voucher, String pk_glorgbook) throws BusinessException;
}
