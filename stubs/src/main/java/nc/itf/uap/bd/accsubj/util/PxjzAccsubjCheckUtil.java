/*
 * Stand-in for the platform's PxjzAccsubjCheckUtil: the parallel-accounting kind of subjects, from
 * the kind of their subject type (table bd_pxjzsubjtype): cwsr/cwfy financial income/expense,
 * yssr/ysfy budget income/expense, kinds starting with "ys" budget subjects.
 */
package nc.itf.uap.bd.accsubj.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.stub.server.BaseData;
import nc.stub.server.ServerDB;
import u8c.vo.pub.MapList;

public class PxjzAccsubjCheckUtil {
	private static List<Object[]> kinds(String[] pk_accsubjs) {
		List<String> pks = BaseData.nonNull(pk_accsubjs);
		return ServerDB.query("select a.pk_accsubj, t.pxjztype from bd_accsubj a join bd_pxjzsubjtype t on t.pk_subjtype = a.pk_subjtype"
				+ " where a.pk_accsubj in (" + BaseData.marks(pks.size()) + ")", pks.toArray());
	}

	/** The subjects grouped by kind (cwsr, cwfy, yssr, ysfy, ...); subjects of no kind are left out. */
	public static MapList<String, String> querytypeAccsubj(String[] pk_accsubjs) {
		MapList<String, String> m = new MapList<String, String>();
		for (Object[] r : kinds(pk_accsubjs))
			if (r[1] != null)
				m.put(r[1].toString().trim(), (String) r[0]);
		return m;
	}

	/** Whether each subject is a budget subject. */
	public static Map<String, Boolean> isPxjzBudgetAccsubjs(String[] pk_accsubjs) {
		Map<String, Boolean> m = new HashMap<String, Boolean>();
		for (String pk : BaseData.nonNull(pk_accsubjs))
			m.put(pk, Boolean.FALSE);
		for (Object[] r : kinds(pk_accsubjs))
			m.put((String) r[0], r[1] != null && r[1].toString().startsWith("ys"));
		return m;
	}

	public static boolean isPxjzBudgetAccsubj(String pk_accsubj) {
		return Boolean.TRUE.equals(isPxjzBudgetAccsubjs(new String[] { pk_accsubj }).get(pk_accsubj));
	}
}
