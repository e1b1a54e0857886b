package nc.itf.gl.transfer;

import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.pub.BusinessException;

/**
 * Makes the vouchers of transfers (one a transfer, not yet saved).
 */
public interface ITransfer {
	VoucherVO[] transfer(TransferVO[] transfers, String pk_transferbatch, TransferEnvVO env) throws BusinessException;
}
