package nc.vo.glcom.inteltool;

import java.math.BigDecimal;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * Adds the sum columns of one row into another. Amounts may be UFDouble or any Number; a sum keeps
 * the kind of its operands (Double stays Double, anything with a UFDouble gives UFDouble), and a
 * column empty in both rows stays empty.
 */
public class CSumTool {
	private int[] m_sumIndex = new int[0];

	public void setSumIndex(int[] sumIndex) {
		m_sumIndex = sumIndex == null ? new int[0] : sumIndex;
	}

	public int[] getSumIndex() {
		return m_sumIndex;
	}

	/** acc[col] += vo[col] for every sum column. */
	public void sum(IVoAccess acc, IVoAccess vo) throws Exception {
		for (int i = 0; i < m_sumIndex.length; i++) {
			int col = m_sumIndex[i];
			acc.setValue(col, add(acc.getValue(col), vo.getValue(col)));
		}
	}

	/** Sets every sum column of the row to the first row's value (start of a new sum). */
	public void start(IVoAccess acc, IVoAccess first) throws Exception {
		for (int i = 0; i < m_sumIndex.length; i++)
			acc.setValue(m_sumIndex[i], first.getValue(m_sumIndex[i]));
	}

	public Object add(Object a, Object b) {
		return plus(a, b, false);
	}

	static BigDecimal dec(Object v) {
		if (v == null)
			return null;
		if (v instanceof UFDouble)
			return ((UFDouble) v).toBigDecimal();
		if (v instanceof BigDecimal)
			return (BigDecimal) v;
		if (v instanceof Number)
			return new BigDecimal(v.toString());
		String s = v.toString().trim();
		if (s.length() == 0)
			return null;
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** a + b (or a - b), of the operands' kind; null when both are empty. */
	static Object plus(Object a, Object b, boolean minus) {
		BigDecimal x = dec(a), y = dec(b);
		if (x == null && y == null)
			return a != null ? a : b;
		BigDecimal r = (x == null ? BigDecimal.ZERO : x);
		if (y != null)
			r = minus ? r.subtract(y) : r.add(y);
		return make(r, a, b);
	}

	static Object make(BigDecimal r, Object a, Object b) {
		boolean dbl = (a == null || a instanceof Double || a instanceof Float) && (b == null || b instanceof Double || b instanceof Float)
				&& (a != null || b != null);
		if (dbl)
			return Double.valueOf(r.doubleValue());
		return new UFDouble(r);
	}
}
