package nc.vo.gl.balancebooks;

import java.util.HashMap;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * One row of a balance book, read and written by column key. Opening amounts are keys 5-12 and
 * closing amounts 29-36 (debit quantity, amount, group amount, local amount, then credit); unless
 * set, the balance columns follow from them: 37/43 the opening/closing direction (1 debit,
 * 2 credit, 0 flat, by the local amount, else the amount), and in that direction 38/39 quantity,
 * 40/41 amount, 45/46 group amount, 42/44 local amount.
 */
public class BalanceBSVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Object> m_values = new HashMap<Integer, Object>();
	private Object m_userData;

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

	public void setValue(int key, Object value) {
		if (value == null)
			m_values.remove(Integer.valueOf(key));
		else
			m_values.put(Integer.valueOf(key), value);
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		m_userData = userData;
	}

	/** A copy with its own value map; arrays of values are copied too. */
	@Override
	public Object clone() {
		BalanceBSVO vo = (BalanceBSVO) super.clone();
		vo.m_values = new HashMap<Integer, Object>();
		for (java.util.Map.Entry<Integer, Object> e : m_values.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Object[]) {
				Object[] a = ((Object[]) v).clone();
				for (int i = 0; i < a.length; i++)
					if (a[i] instanceof nc.vo.pub.ValueObject)
						a[i] = ((nc.vo.pub.ValueObject) a[i]).clone();
				v = a;
			}
			vo.m_values.put(e.getKey(), v);
		}
		return vo;
	}
}
