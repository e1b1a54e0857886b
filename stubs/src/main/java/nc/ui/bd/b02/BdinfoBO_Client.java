/*
 * Stand-in for the platform's BdinfoBO_Client: the client's static access to the kinds of base
 * documents that assistant accounting can use (bd_bdinfo).
 */
package nc.ui.bd.b02;

import java.util.ArrayList;
import java.util.List;

import nc.stub.server.BeanRows;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

public class BdinfoBO_Client {
	public static BdinfoVO findByPrimaryKey(String pk_bdinfo) throws BusinessException {
		return BeanRows.first(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
	}

	/** All kinds but the accounting subjects (no assistant type), in code order (the same for every company here). */
	public static BdinfoVO[] queryAll(String pk_corp, String where) throws BusinessException {
		return BeanRows.array(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo <> ? order by bdcode", "00010000000000000034");
	}

	public static BdinfoVO[] queryAllByGlorgbook(String pk_glorgbook, String where) throws BusinessException {
		return queryAll(null, where);
	}

	/** The kinds that match the example's set attributes (all of them when isAnd, else any). */
	public static BdinfoVO[] queryByVO(BdinfoVO example, Boolean isAnd) throws BusinessException {
		String[][] attrs = { { "pk_bdinfo", example.getPk_bdinfo() }, { "bdcode", example.getBdcode() }, { "bdname", example.getBdname() },
				{ "tablename", example.getTablename() }, { "pk_defdef", example.getPk_defdef() }, { "refsystem", example.getRefsystem() } };
		StringBuilder where = new StringBuilder();
		List<Object> p = new ArrayList<Object>();
		for (String[] a : attrs) {
			if (a[1] == null)
				continue;
			where.append(where.length() == 0 ? "" : isAnd == null || isAnd.booleanValue() ? " and " : " or ").append(a[0]).append(" = ?");
			p.add(a[1]);
		}
		return BeanRows.array(BdinfoVO.class, "select * from bd_bdinfo" + (where.length() == 0 ? "" : " where " + where) + " order by bdcode",
				p.toArray());
	}

	public static BdinfoVO[] queryByVO(BdinfoVO example, Boolean isAnd, String pk_corp) throws BusinessException {
		return queryByVO(example, isAnd);
	}
}
