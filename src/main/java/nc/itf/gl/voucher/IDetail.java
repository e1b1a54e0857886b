package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

/**
 * The ledger's service of single voucher entries.
 */
public interface IDetail {
	/** The entry of the key, null when there is none. */
	DetailVO findByPKDetailVO(String pk_detail) throws BusinessException;
}
