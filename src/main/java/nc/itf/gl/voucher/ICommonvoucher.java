package nc.itf.gl.voucher;

import nc.vo.gl.commonvoucher.CommnvClassVO;
import nc.vo.gl.commonvoucher.CommonvoucherVO;
import nc.vo.pub.BusinessException;

/**
 * Common (template) vouchers: stored vouchers a user loads into the card, filed under classes.
 */
public interface ICommonvoucher {
	/** The common vouchers of the org book the user may see (his own and the public ones). */
	CommonvoucherVO[] query(String pk_glorgbook, String pk_user) throws BusinessException;

	/** The classes of the org book the user may see, each with its common vouchers. */
	CommnvClassVO[] queryForClass(String pk_glorgbook, String pk_user) throws BusinessException;

	CommonvoucherVO saveCommonvoucher(CommonvoucherVO vo) throws BusinessException;

	void update(CommonvoucherVO vo) throws BusinessException;

	void delete(CommonvoucherVO vo) throws BusinessException;

	/** Replaces the stored common voucher old by the new content; answers the stored one. */
	CommonvoucherVO coverCommonvoucher(CommonvoucherVO old, CommonvoucherVO vo) throws BusinessException;

	CommnvClassVO saveCommnvClassVO(CommnvClassVO vo) throws BusinessException;

	/** Deletes the class and the common vouchers filed under it. */
	void deleteByCommnvclassVO(CommnvClassVO vo) throws BusinessException;

	/** Copies the common voucher to the companies. */
	void distribute(CommonvoucherVO vo, String[] pk_corps) throws BusinessException;
}
