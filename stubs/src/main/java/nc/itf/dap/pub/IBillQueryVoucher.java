/*
 * Stand-in for the platform's IBillQueryVoucher: the business documents tied to a voucher; here
 * the bank receipts (YHHD) of a voucher.
 */
package nc.itf.dap.pub;

import nc.vo.pub.BusinessException;

public interface IBillQueryVoucher {
	/** The numbers of the bank receipts of the voucher. */
	String[] queryYHHDByVoucher(String pk_voucher) throws BusinessException;
}
