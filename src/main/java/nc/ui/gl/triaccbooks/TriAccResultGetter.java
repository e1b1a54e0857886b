/*
 * Two static filters over bill query rows. Each compares the subject key stored at value 40 of a
 * row with the query's subject keys through GLAccsubjToolIgnoreDataSource.isAccsubjMatch. One
 * keeps the matching rows, and the other keeps the matching keys.
 */
package nc.ui.gl.triaccbooks;

import java.util.Vector;

import nc.ui.gl.assbalance.GLAccsubjToolIgnoreDataSource;
import nc.vo.gl.triaccbooks.TriAccVO;
import nc.vo.glcom.balance.GlQueryVO;

public class TriAccResultGetter {
	/**
	 * 根据查询条件和查询结果，得到分科目的余额表VO数组
	 * 
	 * @param queryvo
	 * @param retvos
	 * @return nc.vo.gl.triaccbooks.TriAccVO[]
	 * @throws Exception
	 */
	public static TriAccVO[] getBlnVOsByQryVOs(GlQueryVO queryvo,
			TriAccVO[] retvos) throws Exception {
		// Returns null for null or empty rows, a null query, or no match, and never an empty
		// array. Only the first key of the query is tested, and matching rows are cloned.
		if (retvos == null || retvos.length == 0)
			return null;
		if (queryvo == null)
			return null;

		TriAccVO[] rstBVOs = null;

		Vector v = new Vector();
		for (int i = 0; i < retvos.length; i++) {
			// 40 为科目主键
			String pk_SubjRet = retvos[i].getValue(40)
					.toString();
			if (GLAccsubjToolIgnoreDataSource.isAccsubjMatch(pk_SubjRet, queryvo
					.getPk_accsubj()[0]))
				v.addElement(retvos[i].clone());
		}
		if (v.size() > 0) {
			rstBVOs = new TriAccVO[v.size()];
			v.copyInto(rstBVOs);
		}
		return rstBVOs;
	}

	/**
	 * 根据查询语句的，余额表查询结果，得到分页表的有效分页的Vector
	 * <p>
	 * Key值为有效的科目主键
	 * 
	 * @param queryvo
	 * @param retvos
	 * @return Vector 科目主键
	 * @throws Exception
	 */
	public static Vector getEfficiencyPagesKeys(GlQueryVO queryvo,
			TriAccVO[] retvos) throws Exception {
		if (retvos == null || retvos.length == 0)
			return null;
		if (queryvo == null)
			return null;

		// Keeps the query's keys in query order, each only if some row matches it. The break adds
		// a key at most once for each place it holds in the query.
		Vector vKey = new Vector();
		String[] pk_subj = queryvo.getPk_accsubj();
		for (int i = 0; i < pk_subj.length; i++) {
			for (int j = 0; j < retvos.length; j++) {
				String pk_SubjRet = retvos[j].getValue(40)
						.toString();
				if (GLAccsubjToolIgnoreDataSource.isAccsubjMatch(pk_SubjRet, pk_subj[i])) {
					// 不允许重复
					vKey.addElement(pk_subj[i]);
					break;
				}

			}
		}
		return vKey;

	}

}
