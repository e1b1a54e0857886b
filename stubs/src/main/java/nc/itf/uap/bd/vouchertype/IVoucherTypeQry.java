/*
 * Stand-in for the platform's IVoucherTypeQry: the query of voucher types.
 */
package nc.itf.uap.bd.vouchertype;

import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

public interface IVoucherTypeQry {
	/** The voucher types of the org book, in code order. */
	VouchertypeVO[] queryVoucherTypeVOsByGlorgbook(String pk_glorgbook) throws BusinessException;
}
