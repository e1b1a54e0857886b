/*
 * Holds one row of a detail listing: year, period, date, type, summary, debit and credit
 * occurrence, end direction, and end amount. It exposes these fields through IVoAccess, using the
 * integer keys of DetailKey in getValue and setValue. A separate user-data slot carries extra data
 * alongside the row.
 */
package nc.ui.gl.asscompute;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;

public class DetailVO extends ValueObject implements IVoAccess {
	private String m_strYear;

	private String m_strPeriod;

	private String m_strDate;

	private String m_strType;

	private String m_strSummary;

	private Double m_dblDebitOccur;

	private Double m_dblCreditOccur;

	private String m_strEndDirection;

	private Double m_dblEndAmount;

	/**
	 * Extra data stored through setUserData; this class never reads it.
	 */
	private Object m_objUserData = null;

	public DetailVO(String strYear, String strPeriod, String strDate,
			String strType, String strSummary, double dblDebitOccur,
			double dblCreditOccur, String strEnddirection, double dblEndAmount) {
		m_strYear = strYear;
		m_strPeriod = strPeriod;
		m_strDate = strDate;
		m_strType = strType;
		m_strSummary = strSummary;

		// The primitive amounts are boxed so that getValue can return them as Objects and setValue
		// can replace them with Doubles.
		m_dblDebitOccur = new Double(dblDebitOccur);
		m_dblCreditOccur = new Double(dblCreditOccur);
		m_strEndDirection = strEnddirection;
		m_dblEndAmount = new Double(dblEndAmount);
	}

	/**
	 * @see nc.vo.pub.ValueObject#getEntityName()
	 */
	public String getEntityName() {
		return null;
	}

	/**
	 * @return java.lang.Object
	 */
	public Object getUserData() {
		return m_objUserData;
	}

	public Object getValue(int intKey) {
		switch (intKey) {
		case DetailKey.m_strYear:
			return m_strYear;

		case DetailKey.m_strPeriod:
			return m_strPeriod;

		case DetailKey.m_strDate:
			return m_strDate;

		case DetailKey.m_strType:
			return m_strType;

		case DetailKey.m_dblDebitOccur:
			return m_dblDebitOccur;

		case DetailKey.m_dblCreditOccur:
			return m_dblCreditOccur;

		case DetailKey.m_strEndDirection:
			return m_strEndDirection;

		case DetailKey.m_dblEndAmount:
			return m_dblEndAmount;
		case DetailKey.m_strSummary:
			return m_strSummary;
		default:
			// Unknown keys return null.
			return null;
		}
	}

	public void setUserData(Object data) {
		m_objUserData = data;
	}

	/**
	 * Each value is cast to the field's type, so a wrong type, such as a String under an amount
	 * key, throws ClassCastException. Unknown keys are ignored.
	 */
	public void setValue(int intKey, Object newValue) {
		switch (intKey) {
		case DetailKey.m_strYear:
			m_strYear = (String) newValue;
			break;
		case DetailKey.m_strPeriod:
			m_strPeriod = (String) newValue;
			break;
		case DetailKey.m_strDate:
			m_strDate = (String) newValue;
			break;
		case DetailKey.m_strType:
			m_strType = (String) newValue;
			break;
		case DetailKey.m_dblDebitOccur:
			m_dblDebitOccur = (Double) newValue;
			break;
		case DetailKey.m_dblCreditOccur:
			m_dblCreditOccur = (Double) newValue;
			break;
		case DetailKey.m_strEndDirection:
			m_strEndDirection = (String) newValue;
			break;
		case DetailKey.m_dblEndAmount:
			m_dblEndAmount = (Double) newValue;
			break;
		case DetailKey.m_strSummary:
			m_strSummary = (String) newValue;
			break;
		default:
			break;
		}
	}

	/**
	 * @return java.lang.String
	 */
	public String toString() {
		// Fields are joined with commas in declaration order, so summary comes fifth, before the
		// amounts. Null fields print as "null".
		return m_strYear + "," + m_strPeriod + "," + m_strDate + ","
				+ m_strType + "," + m_strSummary + "," + m_dblDebitOccur + ","
				+ m_dblCreditOccur + "," + m_strEndDirection + ","
				+m_dblEndAmount ;
	}

	/**
	 * @see nc.vo.pub.ValueObject#validate()
	 */
	public void validate() throws ValidationException {
	}
}
