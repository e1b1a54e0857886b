package nc.vo.glcom.inteltool;

import java.util.ArrayList;
import java.util.List;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glpub.IVoAccess;

/**
 * Generation tool of the summing engine: the sort columns, read in order, cut a row into
 * generations (levels). A plain column is one generation; a special column (setSpecialToolKey)
 * gives one generation per level of its value, as the provider's IGenToolElement splits it (a
 * subject code 1002 01 gives two). Generation n of a row is its first n levels; a row the engine
 * made for a group carries its generation in its AppendVO (m_intSumGen), a source row has all.
 * Groups of generation limitSumGen and below get no row; the group of generation upSumGen
 * gives a running (cumulative) row each time one of its child groups ends. Group rows are made
 * only when the engine has a sum tool.
 */
public class CGenTool extends CVoSortTool implements IGenTool {
	/** One level of a row's key path. */
	static final class Gen {
		final int keyPos;
		final int column;
		final int level;
		final Object value;
		final boolean lastOfKey;

		Gen(int keyPos, int column, int level, Object value, boolean lastOfKey) {
			this.keyPos = keyPos;
			this.column = column;
			this.level = level;
			this.value = value;
			this.lastOfKey = lastOfKey;
		}

		boolean sameAs(Gen g) throws Exception {
			return g != null && keyPos == g.keyPos && level == g.level && valueEquals(value, g.value);
		}
	}

	private int m_limitSumGen = 0;
	private int m_upSumGen = 0;
	private int m_genRatio = 1;
	private int[] m_specialToolKey = new int[0];
	private IGenToolElementProvider m_elementProvider = null;

	public void setLimitSumGen(int limit) {
		m_limitSumGen = limit;
	}

	public int getLimitSumGen() {
		return m_limitSumGen;
	}

	public void setUpSumGen(int upSumGen) {
		m_upSumGen = upSumGen;
	}

	public int getUpSumGen() {
		return m_upSumGen;
	}

	public void setGenRatio(int ratio) {
		m_genRatio = ratio;
	}

	public int getGenRatio() {
		return m_genRatio;
	}

	public void setSpecialToolKey(int[] keys) {
		m_specialToolKey = keys == null ? new int[0] : keys;
	}

	public void setGenToolElementProvider(IGenToolElementProvider provider) {
		m_elementProvider = provider;
	}

	/** Column of the key whose values tell apart the children of a group of generation gen. */
	public int getKey(int gen) {
		int[] idx = getSortIndex();
		if (idx.length == 0)
			return -1;
		return idx[Math.max(0, Math.min(gen, idx.length - 1))];
	}

	/** Generation of a row: its AppendVO's m_intSumGen when the engine made it, else all its levels. */
	public int getSumGen(Object vo) throws Exception {
		if (vo == null)
			return 0;
		return getPath((IVoAccess) vo, true).size();
	}

	/** How many leading levels two rows share (0 when either is null). */
	public int getSimilarGen(Object vo1, Object vo2) throws Exception {
		if (vo1 == null || vo2 == null)
			return 0;
		return commonPrefix(getPath((IVoAccess) vo1, true), getPath((IVoAccess) vo2, true));
	}

	static int commonPrefix(List<Gen> p1, List<Gen> p2) throws Exception {
		int n = 0;
		while (n < p1.size() && n < p2.size() && p1.get(n).sameAs(p2.get(n)))
			n++;
		return n;
	}

	private boolean isSpecial(int column) {
		for (int i = 0; i < m_specialToolKey.length; i++)
			if (m_specialToolKey[i] == column)
				return true;
		return false;
	}

	/** The row's key path, cut to its generation (when asked) if the engine made it. */
	List<Gen> getPath(IVoAccess vo, boolean cutToSumGen) throws Exception {
		List<Gen> path = new ArrayList<Gen>();
		int[] idx = getSortIndex();
		for (int k = 0; k < idx.length; k++) {
			int col = idx[k];
			Object v = vo.getValue(col);
			IGenToolElement el = null;
			if (v != null && m_elementProvider != null && isSpecial(col))
				el = m_elementProvider.getGenToolElement(Integer.valueOf(col));
			if (el == null) {
				path.add(new Gen(k, col, 0, v, true));
				continue;
			}
			List<Gen> levels = new ArrayList<Gen>();
			try {
				int g = el.getSumGen(copy(v));
				List<Integer> gens = new ArrayList<Integer>();
				while (g > 0) {
					gens.add(0, Integer.valueOf(g));
					int p = el.getPreGen(g);
					if (p >= g)
						break;
					g = p;
				}
				for (int i = 0; i < gens.size(); i++)
					levels.add(new Gen(k, col, gens.get(i).intValue(),
							el.getKeysAccordingGens(copy(v), gens.get(i).intValue()), i == gens.size() - 1));
			} catch (Exception e) {
				levels.clear();
			}
			if (levels.isEmpty())
				levels.add(new Gen(k, col, 0, v, true));
			path.addAll(levels);
		}
		Object ud = vo.getUserData();
		if (cutToSumGen && ud instanceof AppendVO && ((AppendVO) ud).m_intSumGen >= 0 && ((AppendVO) ud).m_intSumGen < path.size())
			return new ArrayList<Gen>(path.subList(0, ((AppendVO) ud).m_intSumGen));
		return path;
	}

	static Object copy(Object v) {
		if (v instanceof AssVO[]) {
			AssVO[] a = (AssVO[]) v;
			AssVO[] c = new AssVO[a.length];
			for (int i = 0; i < a.length; i++)
				c[i] = a[i] == null ? null : (AssVO) a[i].clone();
			return c;
		}
		return v;
	}

	static boolean valueEquals(Object a, Object b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		if (a instanceof Object[] && b instanceof Object[])
			return java.util.Arrays.deepEquals((Object[]) a, (Object[]) b);
		if (a instanceof Comparable && a.getClass() == b.getClass() && !(a instanceof String))
			try {
				return ((Comparable) a).compareTo(b) == 0;
			} catch (ClassCastException e) {
				return a.equals(b);
			}
		return a.equals(b);
	}
}
