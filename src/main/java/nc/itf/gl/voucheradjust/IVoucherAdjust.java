package nc.itf.gl.voucheradjust;

import nc.vo.pub.BusinessException;

/**
 * Renumbering vouchers and repairing voucher data. Results are the voucher-list part's
 * VoucherAdjustVO[] (old and new number of each voucher).
 */
public interface IVoucherAdjust {
	/** Renumbers the vouchers of the books' periods and types from 1, in the order type given. */
	<T> T adjustVoucherNo(String[] pk_glorgbooks, String[] years, String[] periods, String[] pk_vouchertypes, Integer ordertype)
			throws BusinessException;

	/** The same for the numbers from beginNo to endNo. */
	<T> T adjustVoucherNoLimited(String[] pk_glorgbooks, String[] years, String[] periods, String[] pk_vouchertypes,
			Integer ordertype, Integer beginNo, Integer endNo) throws BusinessException;

	/** Gives the voucher the number beginNo and moves the later ones up by one. */
	<T> T insertVoucherNo(String[] pk_glorgbooks, String[] years, String[] periods, String[] pk_vouchertypes, Integer beginNo,
			String pk_voucher) throws BusinessException;

	void adjustAss() throws BusinessException;

	void adjustAssByMaxAss() throws BusinessException;

	/** Recomputes the opposite subjects of the vouchers' entries. */
	void adjustOppsubj(String[] pk_vouchers) throws BusinessException;

	/** Marks the company's vouchers that use cash or bank subjects. */
	void adjustCashbankSubjVoucher(String pk_corp) throws BusinessException;
}
