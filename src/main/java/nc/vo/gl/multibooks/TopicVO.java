package nc.vo.gl.multibooks;

import java.util.HashMap;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * One analysis column of a multi-column book row: 3 to 6 the occurrence (quantity, amount,
 * group and local amount), 7 to 10 the other side, 11 to 18 the balance, 19 the direction.
 */
public class TopicVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Object> m_values = new HashMap<Integer, Object>();
	private Object m_userData;

	/** The value stored under key, or null. */
	public Object getValue(int key) {
		return m_values.get(Integer.valueOf(key));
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
		TopicVO vo = (TopicVO) super.clone();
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

	/** Takes over the balance (keys 11 to 18) of the column on the previous row. */
	public void copyBalance(TopicVO prev) {
		for (int k = 11; k <= 18; k++)
			setValue(k, prev.getValue(k));
	}
}
