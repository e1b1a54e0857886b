/*
 * Stand-in for the platform's CurrtypeBO_Client: the client's static access to the currencies
 * (bd_currtype).
 */
package nc.ui.bd.b20;

import nc.stub.server.BeanRows;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.BusinessException;

public class CurrtypeBO_Client {
	public static CurrtypeVO findByPrimaryKey(String pk_currtype) throws BusinessException {
		return BeanRows.first(CurrtypeVO.class, "select * from bd_currtype where pk_currtype = ?", pk_currtype);
	}

	/** All currencies, in code order (the same for every company here). */
	public static CurrtypeVO[] queryAll(String pk_corp) throws BusinessException {
		return BeanRows.array(CurrtypeVO.class, "select * from bd_currtype order by currtypecode");
	}
}
