package nc.ui.gl.subjassbalancebooks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The subject-assistant balance book's model: the balance book's rows of the entries that carry
 * the query's assistant values (its assVos, a type without a value standing for each of its
 * values), one row per subject and assistant value (the value's AssVO[] in key 63), subject by
 * subject and value by value code, then the totals of all.
 */
public class BalancebooksModel extends nc.ui.gl.balancebooks.BalancebooksModel {
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		BalanceBSVO[] all = (BalanceBSVO[]) super.dealQuery((GlQueryVO) p_qryVO.clone());
		if (all == null || p_qryVO.getAssVos() == null || p_qryVO.getAssVos().length == 0)
			return all;
		List<AssVO[]> values = new ArrayList<AssVO[]>(values(p_qryVO).values());
		List<BalanceBSVO[]> runs = new ArrayList<BalanceBSVO[]>();
		for (AssVO[] v : values) {
			GlQueryVO q = (GlQueryVO) p_qryVO.clone();
			q.setAssVos(v);
			runs.add((BalanceBSVO[]) super.dealQuery(q));
		}
		List<BalanceBSVO> rows = new ArrayList<BalanceBSVO>();
		for (BalanceBSVO s : all) {
			if (s.getValue(50) == null) {
				rows.add(s);
				continue;
			}
			for (int i = 0; i < runs.size(); i++)
				for (int j = 0; runs.get(i) != null && j < runs.get(i).length; j++) {
					BalanceBSVO r = runs.get(i)[j];
					if (s.getValue(50).equals(r.getValue(50)) && same(s, r, 59) && same(s, r, 4)) {
						r.setValue(63, values.get(i));
						rows.add(r);
					}
				}
		}
		m_qryVO = (GlQueryVO) p_qryVO.clone();
		m_dataVos = rows.toArray(new BalanceBSVO[rows.size()]);
		return m_dataVos;
	}

	private static boolean same(BalanceBSVO a, BalanceBSVO b, int key) {
		return a.getValue(key) == null ? b.getValue(key) == null : a.getValue(key).equals(b.getValue(key));
	}

	/**
	 * The assistant values of the query's types found on its entries up to its end, by value code:
	 * each an AssVO[] of the query's types in their order.
	 */
	static Map<String, AssVO[]> values(GlQueryVO p_qryVO) throws Exception {
		Map<String, AssVO[]> out = new TreeMap<String, AssVO[]>();
		for (AssVO[] ass : entryAss(p_qryVO)) {
			AssVO[] v = new AssVO[p_qryVO.getAssVos().length];
			StringBuilder key = new StringBuilder();
			for (int i = 0; i < v.length; i++)
				for (AssVO a : ass)
					if (a.getPk_Checktype().equals(p_qryVO.getAssVos()[i].getPk_Checktype())) {
						v[i] = a;
						key.append(a.getCheckvaluecode()).append('\u0000');
					}
			out.put(key.toString(), v);
		}
		return out;
	}

	/**
	 * The assistant types that every entry of the query up to its end carries, each with no value
	 * (all values).
	 */
	public static AssVO[] typesOf(GlQueryVO p_qryVO) throws Exception {
		Map<String, AssVO> types = new LinkedHashMap<String, AssVO>();
		List<AssVO[]> entries = entryAss(p_qryVO);
		for (AssVO[] ass : entries)
			for (AssVO a : ass)
				if (!types.containsKey(a.getPk_Checktype())) {
					AssVO t = new AssVO();
					t.setPk_Checktype(a.getPk_Checktype());
					t.setChecktypecode(a.getChecktypecode());
					t.setChecktypename(a.getChecktypename());
					types.put(a.getPk_Checktype(), t);
				}
		for (AssVO[] ass : entries) {
			Set<String> carried = new HashSet<String>();
			for (AssVO a : ass)
				carried.add(a.getPk_Checktype());
			types.keySet().retainAll(carried);
		}
		return types.values().toArray(new AssVO[types.size()]);
	}

	/** The assistant values (of each assistant id) of the query's entries up to its end. */
	private static List<AssVO[]> entryAss(GlQueryVO p_qryVO) throws Exception {
		GlQueryVO q = (GlQueryVO) p_qryVO.clone();
		q.setGroupFields(new int[] { GlBalanceVO.ASSID });
		List<AssVO[]> out = new ArrayList<AssVO[]>();
		for (GlBalanceVO b : GLPubProxy.getRemoteCommAccBookPub().getEndBalance(q)) {
			Object assid = b.getValue(GlBalanceVO.ASSID);
			AssVO[] ass = assid == null ? null : GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(assid.toString());
			if (ass != null)
				out.add(ass);
		}
		return out;
	}
}
