package nc.vo.glcom.balance;

import java.util.HashMap;

import nc.vo.glpub.IVoAccess;

/**
 * One row of the subject summary, read and written by column key: 0 subject code, 1 name,
 * 2 currency name, 3-6 debit quantity, amount, auxiliary and local amount, 7-10 the same on the
 * credit side, 11 currency key, 12 row kind, 13 subject type name, 14 subject type code,
 * 15 subject key, 16 balance direction, 17 summary remark.
 */
public class SubjAssembleVO extends nc.vo.pub.ValueObject implements IVoAccess {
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

	@Override
	public Object clone() {
		SubjAssembleVO vo = (SubjAssembleVO) super.clone();
		vo.m_values = new HashMap<Integer, Object>(m_values);
		return vo;
	}
}
