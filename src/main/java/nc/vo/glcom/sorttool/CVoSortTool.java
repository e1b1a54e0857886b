package nc.vo.glcom.sorttool;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;

/**
 * Compares two rows (IVoAccess) column by column in the order of the sort index. Values that
 * are not Comparable (such as AssVO arrays) are compared by the provider's tool when one is set,
 * otherwise item by item.
 */
public class CVoSortTool implements ISortTool {
	private int[] m_sortIndex = new int[0];
	private ISortToolProvider m_sortToolProvider = null;

	public void setSortIndex(int[] sortIndex) {
		m_sortIndex = sortIndex == null ? new int[0] : sortIndex;
	}

	public int[] getSortIndex() {
		return m_sortIndex;
	}

	public void setGetSortTool(ISortToolProvider provider) {
		m_sortToolProvider = provider;
	}

	public ISortToolProvider getGetSortTool() {
		return m_sortToolProvider;
	}

	public int compare(Object x1, Object x2) throws Exception {
		IVoAccess vo1 = (IVoAccess) x1;
		IVoAccess vo2 = (IVoAccess) x2;
		for (int i = 0; i < m_sortIndex.length; i++) {
			int r = compareValue(vo1.getValue(m_sortIndex[i]), vo2.getValue(m_sortIndex[i]));
			if (r != 0)
				return r;
		}
		return 0;
	}

	/** Null first; Comparable values in their order; others by the provider's tool or as items. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compareValue(Object v1, Object v2) throws Exception {
		if (v1 == v2)
			return 0;
		if (v1 == null)
			return -1;
		if (v2 == null)
			return 1;
		if (v1 instanceof Comparable && v1.getClass().isInstance(v2))
			return ((Comparable) v1).compareTo(v2);
		if (v1 instanceof Comparable && v2.getClass().isInstance(v1))
			return -((Comparable) v2).compareTo(v1);
		if (m_sortToolProvider != null) {
			ISortTool tool = m_sortToolProvider.getSortTool(v1);
			if (tool != null)
				return tool.compare(v1, v2);
		}
		if (v1 instanceof Object[] && v2 instanceof Object[]) {
			Object[] a1 = (Object[]) v1, a2 = (Object[]) v2;
			for (int i = 0; i < a1.length && i < a2.length; i++) {
				int r = compareValue(itemKey(a1[i]), itemKey(a2[i]));
				if (r != 0)
					return r;
			}
			return a1.length - a2.length;
		}
		return v1.toString().compareTo(v2.toString());
	}

	private static Object itemKey(Object o) {
		if (o instanceof AssVO) {
			AssVO a = (AssVO) o;
			String code = a.getCheckvaluecode() != null ? a.getCheckvaluecode() : a.getPk_Checkvalue();
			return (a.getPk_Checktype() == null ? "" : a.getPk_Checktype()) + "\u0001" + (code == null ? "" : code);
		}
		return o;
	}
}
