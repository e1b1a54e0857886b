package nc.vo.gl.multibooks;

import java.util.HashMap;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * A statistic column of a multi-column book definition: 2 the key of the subject or assistant
 * type it counts, 3 its code, 4 its name, 7 the shown name, 8 whether it is shifted ("Y"/"N").
 */
public class StatVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Object> m_values = new HashMap<Integer, Object>();
	private Object m_userData;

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

	/** Takes over every field of vo. */
	public void copy(StatVO vo) {
		m_values = new HashMap<Integer, Object>(vo.m_values);
		m_userData = vo.m_userData;
	}

	@Override
	public Object clone() {
		StatVO vo = (StatVO) super.clone();
		vo.m_values = new HashMap<Integer, Object>(m_values);
		return vo;
	}

	public String getStatcolCode() {
		return (String) getValue(3);
	}

	public void setStatcolCode(String code) {
		setValue(3, code);
	}

	public String getStatcolName() {
		return (String) getValue(4);
	}

	public void setStatcolName(String name) {
		setValue(4, name);
	}

	public String getStatcolDispName() {
		return (String) getValue(7);
	}

	public void setStatcolDispName(String name) {
		setValue(7, name);
	}

	public String getStatcolDislocation() {
		return (String) getValue(8);
	}

	public void setStatcolDislocation(String shifted) {
		setValue(8, shifted);
	}

	public String getPk_value() {
		return (String) getValue(2);
	}

	public void setPk_value(String pk) {
		setValue(2, pk);
	}
}
