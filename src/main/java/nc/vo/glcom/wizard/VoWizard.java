package nc.vo.glcom.wizard;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glpub.IVoAccess;

/**
 * Joins two arrays of rows: a right row matches the left rows whose matching columns hold the same
 * values as its own matching columns (pairwise, left index i against right index i), and its
 * append columns are copied into theirs. With addUnmatched, a right row that matches no left row
 * becomes a new left row (of the left class) holding its matching and append values. The result
 * has the left array's type (or the left class) and lists the left rows, then the new ones.
 */
public class VoWizard {
	private int[] m_leftMatch = new int[0];
	private int[] m_rightMatch = new int[0];
	private int[] m_leftAppend = new int[0];
	private int[] m_rightAppend = new int[0];
	private Class m_leftClass = null;
	private CVoSortTool m_sortTool = null;

	public void setMatchingIndex(int[] left, int[] right) {
		m_leftMatch = left == null ? new int[0] : left;
		m_rightMatch = right == null ? m_leftMatch : right;
	}

	public void setAppendIndex(int[] left, int[] right) {
		m_leftAppend = left == null ? new int[0] : left;
		m_rightAppend = right == null ? m_leftAppend : right;
	}

	/** The same columns on both sides. */
	public void setAppendIndex(int[] both) {
		setAppendIndex(both, both);
	}

	public void setLeftClass(Class leftClass) {
		m_leftClass = leftClass;
	}

	/** Matching values are then equal when this tool compares them as equal. */
	public void setSortTool(CVoSortTool sortTool) {
		m_sortTool = sortTool;
	}

	public Object[] concat(Object[] left, Object[] right) throws Exception {
		return concat(left, right, false);
	}

	public Object[] concat(Object[] left, Object[] right, boolean addUnmatched) throws Exception {
		List<Object> result = new ArrayList<Object>();
		if (left != null)
			result.addAll(Arrays.asList(left));
		Map<List<Object>, List<Object>> byKey = new HashMap<List<Object>, List<Object>>();
		for (Object l : result) {
			if (l == null)
				continue;
			List<Object> key = key(l, m_leftMatch);
			List<Object> same = byKey.get(key);
			if (same == null)
				byKey.put(key, same = new ArrayList<Object>());
			same.add(l);
		}
		int original = result.size();
		for (int r = 0; right != null && r < right.length; r++) {
			Object rv = right[r];
			if (rv == null)
				continue;
			List<Object> matched = m_sortTool == null ? byKey.get(key(rv, m_rightMatch)) : scan(result, rawKey(rv, m_rightMatch));
			if (matched != null && !matched.isEmpty()) {
				for (Object l : matched)
					copy(rv, l, m_rightAppend, m_leftAppend);
			} else if (addUnmatched) {
				IVoAccess nl = newLeft(left, rv);
				copy(rv, nl, m_rightMatch, m_leftMatch);
				copy(rv, nl, m_rightAppend, m_leftAppend);
				result.add(nl);
				List<Object> same = new ArrayList<Object>();
				same.add(nl);
				byKey.put(key(nl, m_leftMatch), same);
			}
		}
		Class comp = left != null ? left.getClass().getComponentType()
				: (m_leftClass != null ? m_leftClass : (original < result.size() ? result.get(0).getClass() : Object.class));
		Object[] out = (Object[]) Array.newInstance(comp, result.size());
		return result.toArray(out);
	}

	private List<Object> scan(List<Object> rows, List<Object> rkey) throws Exception {
		List<Object> found = new ArrayList<Object>();
		for (Object l : rows) {
			if (l == null)
				continue;
			List<Object> lkey = rawKey(l, m_leftMatch);
			boolean eq = lkey.size() == rkey.size();
			for (int i = 0; eq && i < lkey.size(); i++)
				eq = m_sortTool.compareValue(lkey.get(i), rkey.get(i)) == 0;
			if (eq)
				found.add(l);
		}
		return found;
	}

	private IVoAccess newLeft(Object[] left, Object right) throws Exception {
		Class c = m_leftClass != null ? m_leftClass : (left != null ? left.getClass().getComponentType() : right.getClass());
		return (IVoAccess) c.newInstance();
	}

	private static List<Object> rawKey(Object vo, int[] idx) throws Exception {
		List<Object> k = new ArrayList<Object>(idx.length);
		for (int i = 0; i < idx.length; i++)
			k.add(get(vo, idx[i]));
		return k;
	}

	private static List<Object> key(Object vo, int[] idx) throws Exception {
		List<Object> k = new ArrayList<Object>(idx.length);
		for (int i = 0; i < idx.length; i++) {
			Object v = get(vo, idx[i]);
			k.add(v instanceof Object[] ? Arrays.asList((Object[]) v) : v);
		}
		return k;
	}

	private static void copy(Object from, Object to, int[] fromIdx, int[] toIdx) throws Exception {
		for (int i = 0; i < fromIdx.length && i < toIdx.length; i++)
			((IVoAccess) to).setValue(toIdx[i], get(from, fromIdx[i]));
	}

	private static Object get(Object vo, int idx) throws Exception {
		if (vo instanceof IVoAccess)
			return ((IVoAccess) vo).getValue(idx);
		Method m = vo.getClass().getMethod("getValue", int.class);
		return m.invoke(vo, Integer.valueOf(idx));
	}
}
