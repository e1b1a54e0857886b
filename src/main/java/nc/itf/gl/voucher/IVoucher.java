package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.pub.BusinessException;

/**
 * The ledger's voucher service (server side): reads, numbers, checks, saves and deletes vouchers
 * and keeps their print counts.
 */
public interface IVoucher {
	VoucherVO queryByPk(String pk_voucher) throws BusinessException;

	VoucherVO findByPrimaryKey(String pk_voucher) throws BusinessException;

	VoucherVO[] queryByPks(String[] pk_vouchers) throws BusinessException;

	/** The vouchers of a company (or org book). */
	VoucherVO[] queryAll(String pk_corp) throws BusinessException;

	/** The vouchers like the example (its set fields are the condition); with details when withDetails. */
	VoucherVO[] queryByVO(VoucherVO example, Boolean withDetails) throws BusinessException;

	/** The vouchers meeting any of the conditions; with details when withDetails. */
	VoucherVO[] queryByConditionVO(VoucherQueryConditionVO[] conditions, boolean withDetails) throws BusinessException;

	/** The vouchers completed with their details, names and totals. */
	VoucherVO[] catVouchers(VoucherVO[] vouchers) throws BusinessException;

	/** Refuses (throws) a voucher whose lines break a subject's rules. */
	void checkSubjRule(VoucherVO voucher) throws BusinessException;

	/** Saves copies of the voucher, that many times. */
	void copyVoucher(VoucherVO voucher, Integer copies) throws BusinessException;

	OperationResultVO deleteByPks(String[] pk_vouchers, String pk_user) throws BusinessException;

	/** The next free number of the voucher's type in its period. */
	Integer getCorrectVoucherNo(VoucherVO voucher) throws BusinessException;

	/** Gives the vouchers of the org book again to their users after a renumbering. */
	void reloadVoucherUser(String pk_glorgbook) throws BusinessException;

	OperationResultVO[] save(VoucherVO voucher, Boolean check) throws BusinessException;

	/** Saves with the check settings given (a VoucherCheckConfigVO) and further parameters. */
	OperationResultVO[] save(VoucherVO voucher, Object checkConfig, Object params) throws BusinessException;

	/** Saves the voucher although it has errors, marking it as an error voucher. */
	OperationResultVO[] saveError(VoucherVO voucher) throws BusinessException;

	/** Adds one to the print count of each voucher. */
	void updatePrintCount(String[] pk_vouchers) throws BusinessException;

	/** Whether another voucher offsets (reverses) this one. */
	boolean isOfferSetVoucher(String pk_voucher) throws BusinessException;
}
