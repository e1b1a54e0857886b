/*
 * Stand-in for the platform's CorpBO_Client: the client's static access to the companies (bd_corp).
 */
package nc.ui.bd;

import nc.stub.server.BeanRows;
import nc.vo.bd.CorpVO;
import nc.vo.pub.BusinessException;

public class CorpBO_Client {
	/** The companies; below the given company when one is given, else all, in code order. */
	public static CorpVO[] queryAll(String pk_fathercorp) throws BusinessException {
		if (pk_fathercorp == null)
			return BeanRows.array(CorpVO.class, "select * from bd_corp order by unitcode");
		return BeanRows.array(CorpVO.class, "select * from bd_corp where fathercorp = ? order by unitcode", pk_fathercorp);
	}

	/** The companies matching a where clause on bd_corp. */
	public static CorpVO[] queryByWhereSQL(String where) throws BusinessException {
		return BeanRows.array(CorpVO.class, "select * from bd_corp" + (where == null || where.trim().length() == 0 ? "" : " where " + where)
				+ " order by unitcode");
	}

	/** The companies of the keys, in the keys' order. */
	public static CorpVO[] findByPrimaryKey(String[] pk_corps, String userId, String funcode) throws BusinessException {
		CorpVO[] vos = new CorpVO[pk_corps == null ? 0 : pk_corps.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = BeanRows.first(CorpVO.class, "select * from bd_corp where pk_corp = ?", pk_corps[i]);
		return vos;
	}
}
