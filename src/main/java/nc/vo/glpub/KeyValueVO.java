package nc.vo.glpub;

import java.util.HashMap;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * A row read and written by column key, with free user data; a clone has its own value map, and
 * arrays of value objects in it are copied too.
 */
public abstract class KeyValueVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	protected HashMap<Integer, Object> m_values = new HashMap<Integer, Object>();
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

	@Override
	public Object clone() {
		KeyValueVO vo = (KeyValueVO) super.clone();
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
