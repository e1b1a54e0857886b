package nc.vo.gl.balancebooks;

import nc.vo.glpub.KeyValueVO;

/**
 * One row of a balance book, read and written by column key. Opening amounts are keys 5-12 and
 * closing amounts 29-36 (debit quantity, amount, group amount, local amount, then credit); unless
 * set, the balance columns follow from them: 37/43 the opening/closing direction (1 debit,
 * 2 credit, 0 flat, by the local amount, else the amount), and in that direction 38/39 quantity,
 * 40/41 amount, 45/46 group amount, 42/44 local amount.
 */
public class BalanceBSVO extends KeyValueVO {
	private static final long serialVersionUID = 1L;

	/** The value stored under key, or null. */
	public Object getValue(int key) {
		Object v = m_values.get(Integer.valueOf(key));
		if (v != null || key < 37 || key > 46)
			return v;
		boolean open = key == 37 || key == 38 || key == 40 || key == 42 || key == 45;
		int base = open ? 5 : 29;
		boolean any = false;
		for (int k = base; k < base + 8; k++)
			any |= m_values.get(Integer.valueOf(k)) != null;
		if (!any)
			return null;
		int orient = orient(base);
		if (key == 37 || key == 43)
			return Integer.valueOf(orient);
		int offset = key == 38 || key == 39 ? 0 : key == 40 || key == 41 ? 1 : key == 45 || key == 46 ? 2 : 3;
		java.math.BigDecimal net = net(base, offset);
		return new nc.vo.pub.lang.UFDouble(orient == 2 ? net.negate() : net);
	}

	/** Debit minus credit of the column offset (0 quantity .. 3 local) of the group at base. */
	private java.math.BigDecimal net(int base, int offset) {
		return dec(m_values.get(Integer.valueOf(base + offset))).subtract(dec(m_values.get(Integer.valueOf(base + 4 + offset))));
	}

	private int orient(int base) {
		int sign = net(base, 3).signum();
		if (sign == 0)
			sign = net(base, 1).signum();
		return sign > 0 ? 1 : sign < 0 ? 2 : 0;
	}

	private static java.math.BigDecimal dec(Object o) {
		if (o == null || o.toString().trim().length() == 0)
			return java.math.BigDecimal.ZERO;
		try {
			return new java.math.BigDecimal(o.toString().replace(",", ""));
		} catch (NumberFormatException e) {
			return java.math.BigDecimal.ZERO;
		}
	}
}
