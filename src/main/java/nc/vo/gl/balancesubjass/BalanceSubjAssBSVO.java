package nc.vo.gl.balancesubjass;

import java.util.HashMap;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * One row of a subject-assistant balance, read and written by column key; key 0 holds its assistant values.
 */
public class BalanceSubjAssBSVO extends CircularlyAccessibleValueObject implements IVoAccess {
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
		BalanceSubjAssBSVO vo = (BalanceSubjAssBSVO) super.clone();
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

	public AssVO[] getAssVOs() {
		return (AssVO[]) getValue(0);
	}

	public void setAssVOs(AssVO[] value) {
		setValue(0, value);
	}

	public String getM_pk_oppositesubj() {
		return (String) getValue(5);
	}

	public void setM_pk_oppositesubj(String value) {
		setValue(5, value);
	}

	public String getPk_glorgbook() {
		return (String) getValue(77);
	}

	public void setPk_glorgbook(String value) {
		setValue(77, value);
	}

	public String getpk_corp() {
		return (String) getValue(43);
	}
}
