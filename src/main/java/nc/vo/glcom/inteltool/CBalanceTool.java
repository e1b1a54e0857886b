package nc.vo.glcom.inteltool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nc.vo.glpub.IVoAccess;

/**
 * Computes balance columns of a row from expressions over its columns: "[14]" is the row's column
 * 14 and "[1022]" column 22 of the row before it in the balance run, joined by + and -, as in
 * "[1022]+[14]-[16]". Entry i of the relate expressions fills balance column i. When a direction
 * column is given for an entry (setRelateDirectionCol, "-1" for none) and the row's direction is
 * not the balance direction flag, the terms after the first change sign. An expression of one term
 * copies the value as it is.
 */
public class CBalanceTool {
	static final int PREV = 1000;

	private int[] m_balanceIndex = new int[0];
	private String[] m_relateIndex = new String[0];
	private String[] m_relateDirectionCol = null;
	private String m_balanceDirectionFlag = null;
	private List<Object[]> m_parsed = null;

	public void setBalanceIndex(int[] idx) {
		m_balanceIndex = idx == null ? new int[0] : idx;
	}

	public int[] getBalanceIndex() {
		return m_balanceIndex;
	}

	public void setRelateIndex(String[] expressions) {
		m_relateIndex = expressions == null ? new String[0] : expressions;
		m_parsed = null;
	}

	public void setRelateDirectionCol(String[] cols) {
		m_relateDirectionCol = cols;
	}

	public void setBalanceDirectionFlag(String flag) {
		m_balanceDirectionFlag = flag;
	}

	/** Whether any expression reads the row before. */
	public boolean usesPrevious() {
		for (Object[] e : parsed())
			for (int i = 0; i < ((int[]) e[0]).length; i++)
				if (((int[]) e[0])[i] >= PREV)
					return true;
		return false;
	}

	/** Fills the balance columns of vo; prev is the row before it in the run (null at its start). */
	public void balance(IVoAccess vo, IVoAccess prev) throws Exception {
		List<Object[]> exprs = parsed();
		Object[] results = new Object[m_balanceIndex.length];
		for (int i = 0; i < m_balanceIndex.length && i < exprs.size(); i++) {
			int[] refs = (int[]) exprs.get(i)[0];
			boolean[] minus = (boolean[]) exprs.get(i)[1];
			boolean flip = false;
			if (m_relateDirectionCol != null && i < m_relateDirectionCol.length && m_relateDirectionCol[i] != null) {
				int dcol = Integer.parseInt(m_relateDirectionCol[i].trim());
				if (dcol >= 0 && m_balanceDirectionFlag != null) {
					Object dir = dcol >= PREV ? (prev == null ? null : prev.getValue(dcol - PREV)) : vo.getValue(dcol);
					flip = dir != null && !m_balanceDirectionFlag.equals(dir.toString());
				}
			}
			if (refs.length == 1 && !minus[0]) {
				results[i] = read(vo, prev, refs[0]);
				continue;
			}
			Object acc = null;
			boolean any = false;
			for (int t = 0; t < refs.length; t++) {
				Object v = read(vo, prev, refs[t]);
				if (v == null)
					v = zero(vo, m_balanceIndex[i]);
				any = true;
				boolean m = minus[t] ^ (flip && t > 0);
				acc = acc == null ? (m ? CSumTool.plus(null, v, true) : CSumTool.plus(v, null, false)) : add(acc, v, m);
			}
			results[i] = any ? acc : null;
		}
		for (int i = 0; i < results.length && i < exprs.size(); i++)
			vo.setValue(m_balanceIndex[i], results[i]);
	}

	/** Copies the balance columns of from into to. */
	public void copyBalance(IVoAccess to, IVoAccess from) {
		for (int i = 0; i < m_balanceIndex.length; i++)
			to.setValue(m_balanceIndex[i], from == null ? null : from.getValue(m_balanceIndex[i]));
	}

	protected Object add(Object acc, Object v, boolean minus) {
		return CSumTool.plus(acc, v, minus);
	}

	protected Object zero(IVoAccess vo, int col) {
		return null;
	}

	private static Object read(IVoAccess vo, IVoAccess prev, int ref) {
		if (ref >= PREV)
			return prev == null ? null : prev.getValue(ref - PREV);
		return vo.getValue(ref);
	}

	private List<Object[]> parsed() {
		if (m_parsed != null)
			return m_parsed;
		List<Object[]> list = new ArrayList<Object[]>();
		for (int i = 0; i < m_relateIndex.length; i++) {
			String s = m_relateIndex[i] == null ? "" : m_relateIndex[i];
			List<Integer> refs = new ArrayList<Integer>();
			List<Boolean> signs = new ArrayList<Boolean>();
			boolean minus = false;
			for (int p = 0; p < s.length(); p++) {
				char c = s.charAt(p);
				if (c == '-')
					minus = true;
				else if (c == '+')
					minus = false;
				else if (c == '[') {
					int e = s.indexOf(']', p);
					refs.add(Integer.valueOf(s.substring(p + 1, e).trim()));
					signs.add(Boolean.valueOf(minus));
					minus = false;
					p = e;
				}
			}
			int[] r = new int[refs.size()];
			boolean[] m = new boolean[refs.size()];
			for (int k = 0; k < r.length; k++) {
				r[k] = refs.get(k).intValue();
				m[k] = signs.get(k).booleanValue();
			}
			list.add(new Object[] { r, m });
		}
		m_parsed = list;
		return list;
	}

	static BigDecimal dec(Object v) {
		return CSumTool.dec(v);
	}
}
