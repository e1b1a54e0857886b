package nc.vo.gl.squencebooks;

import java.util.HashMap;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * One row of the sequence book (one voucher entry, or a total row), read and written by column
 * key: 1 month, 2 day, 4 voucher number, 5 explanation, 6 and 7 subject code and name, 8 currency,
 * 9 to 16 debit then credit quantity, amount, group and local amount, 17 org book, 21 company,
 * 22 subject, 23 currency key, 24 voucher, 30 voucher type, 31 entry index, 41 voucher date,
 * 42 assistant id, 50 year.
 */
public class SquenceVO extends CircularlyAccessibleValueObject implements IVoAccess {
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

	/** A copy with its own value map. */
	@SuppressWarnings("unchecked")
	@Override
	public Object clone() {
		SquenceVO vo = (SquenceVO) super.clone();
		vo.m_values = (HashMap<Integer, Object>) m_values.clone();
		return vo;
	}
}
