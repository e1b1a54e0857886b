package nc.itf.gl.pubreconcile;

import nc.vo.gl.pubreconcile.PubReconcileInfoVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * Reconciles a voucher's inner-company lines with the other company's vouchers as it is saved.
 */
public interface IPubReconcile {
	void pubReconcile(VoucherVO voucher, PubReconcileInfoVO info) throws BusinessException;
}
