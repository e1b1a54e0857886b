package nc.itf.gl.voucher;

import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

/**
 * Queries over voucher numbers and dates.
 */
public interface IVoucherQuery {
	/** The latest prepared date of the book's vouchers of the type (as text), or null. */
	String queryLastPrepareddateByType(String pk_glorgbook, String pk_vouchertype, UFDate prepareddate) throws BusinessException;

	/** Whether the voucher's book, period and type have a gap in their numbers. */
	Boolean isExistBreakNo(VoucherVO voucher) throws BusinessException;

	/** The missing numbers of the book's period (a null type: every type). */
	OperationResultVO[] queryBreakNoAddVt(String pk_glorgbook, String year, String period, String pk_vouchertype) throws BusinessException;

	/** The numbers used more than once in the book's period. */
	OperationResultVO[] queryRepeatNo(String pk_glorgbook, String pk_vouchertype, String year, String period) throws BusinessException;
}
