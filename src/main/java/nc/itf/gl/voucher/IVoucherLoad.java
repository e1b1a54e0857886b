package nc.itf.gl.voucher;

import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.gl.voucher.VoucherDataPreLoadVO;
import nc.vo.pub.BusinessException;

/**
 * What the voucher card loads from the server before it opens.
 */
public interface IVoucherLoad {
	/** The request filled with what the card of that org book, user and module needs. */
	VoucherDataPreLoadVO addCardLoad(VoucherDataPreLoadVO vo) throws BusinessException;

	/** The card's configuration under the key org book + user + module code; null when the key names none. */
	UIConfigVO getVoucherConfigVO(String key) throws BusinessException;

	/** The ledger parameter under the key org book + parameter code; null when it is not set. */
	String getPara(String key) throws BusinessException;
}
