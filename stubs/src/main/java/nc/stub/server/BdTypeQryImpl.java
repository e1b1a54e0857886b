/*
 * The server stand-in's implementation of the platform's subject-type (ISubjTypeQry, bd_subjtype)
 * and voucher-type (IVoucherTypeQry, bd_vouchertype) queries.
 */
package nc.stub.server;

import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.itf.uap.bd.vouchertype.IVoucherTypeQry;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.pub.BusinessException;

public class BdTypeQryImpl implements ISubjTypeQry, IVoucherTypeQry {
	public SubjtypeVO findSubjTypeVosByPrimaryKey(String pk_subjtype) throws BusinessException {
		return BeanRows.first(SubjtypeVO.class, "select * from bd_subjtype where pk_subjtype = ?", pk_subjtype);
	}

	public VouchertypeVO[] queryVoucherTypeVOsByGlorgbook(String pk_glorgbook) throws BusinessException {
		return BeanRows.array(VouchertypeVO.class, "select * from bd_vouchertype where isnull(dr,0)=0 and pk_glorgbook = ? order by vouchtypecode",
				pk_glorgbook);
	}
}
