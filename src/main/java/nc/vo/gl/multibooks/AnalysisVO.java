package nc.vo.gl.multibooks;

import java.util.HashMap;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * An analysis column of a multi-column book definition: 3 its code, 4 its name, 5 its direction (1 debit, 2 credit, 3 both), 6 its value.
 */
public class AnalysisVO extends CircularlyAccessibleValueObject implements IVoAccess {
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
		AnalysisVO vo = (AnalysisVO) super.clone();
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

	public String getAnalycolCode() {
		return (String) getValue(3);
	}

	public void setAnalycolCode(String code) {
		setValue(3, code);
	}

	public String getAnalycolName() {
		return (String) getValue(4);
	}

	public void setAnalycolName(String name) {
		setValue(4, name);
	}

	public Integer getAnalyOri() {
		return (Integer) getValue(5);
	}

	public void setAnalyOri(Integer ori) {
		setValue(5, ori);
	}

	public String getPk_AnalycolValue() {
		return (String) getValue(6);
	}

	public void setPk_AnalycolValue(String pk) {
		setValue(6, pk);
	}

	/** Takes over every value and the user data of another column. */
	public void copy(AnalysisVO vo) {
		for (int k = 0; k <= 6; k++)
			setValue(k, vo.getValue(k));
		setUserData(vo.getUserData());
	}
}
