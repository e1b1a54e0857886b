package nc.vo.gl.triaccbooks;

import java.util.HashMap;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

/**
 * One row of the three-column ledger (opening, occurrence, accumulated or total row of a
 * subject), read and written by column key: 1 period, 4 company, 6 explanation, 7 to 14 debit
 * then credit quantity, amount, auxiliary and local amount, 16 to 19 and 21 to 24 the running
 * debit and credit sums, 30 to 34 direction and balances, 40 subject, 50 year of the row.
 */
public class TriAccVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	private HashMap<Integer, Object> m_values = new HashMap<Integer, Object>();

	private Object m_userData;

	/**
	 * The stored value; the direction (30: 1 debit, 2 credit, 0 none) and balances (31 to 34) of
	 * a row that has none stored come from its running sums: debit (16 to 19) less credit (21 to
	 * 24), on the side of the subject's balance direction (41, debit when unset), turned to the
	 * other side when negative.
	 */
	public Object getValue(int key) {
		Object v = m_values.get(Integer.valueOf(key));
		if (v != null || key < 30 || key > 34 || m_values.get(Integer.valueOf(19)) == null && m_values.get(Integer.valueOf(17)) == null)
			return v;
		int orient = m_values.get(Integer.valueOf(41)) instanceof Integer && ((Integer) m_values.get(Integer.valueOf(41))).intValue() == 2 ? 2 : 1;
		UFDouble[] bal = new UFDouble[4];
		for (int k = 0; k < 4; k++) {
			bal[k] = amount(16 + k).sub(amount(21 + k));
			if (orient == 2)
				bal[k] = bal[k].multiply(-1);
		}
		UFDouble lead = bal[3].doubleValue() != 0 ? bal[3] : bal[1].doubleValue() != 0 ? bal[1] : bal[0];
		int dir = lead.doubleValue() == 0 ? 0 : lead.doubleValue() > 0 ? orient : 3 - orient;
		if (key == 30)
			return Integer.valueOf(dir);
		return lead.doubleValue() < 0 ? bal[key - 31].multiply(-1) : bal[key - 31];
	}

	private UFDouble amount(int key) {
		Object v = m_values.get(Integer.valueOf(key));
		return v == null ? UFDouble.ZERO_DBL : new UFDouble(v.toString());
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
		TriAccVO vo = (TriAccVO) super.clone();
		vo.m_values = (HashMap<Integer, Object>) m_values.clone();
		return vo;
	}

	private Object m_userData2;

	/** A second user datum (the period to show when a row has none). */
	public Object getUserData2() {
		return m_userData2;
	}

	public String getAccPeriod() {
		return (String) getValue(1);
	}

	public void setAccPeriod(String value) {
		setValue(1, value);
	}

	public String getExplanation() {
		return (String) getValue(6);
	}

	public void setExplanation(String value) {
		setValue(6, value);
	}

	public void setCorpName(String value) {
		setValue(4, value);
	}

	public UFDouble getDebitQuantity() {
		return (UFDouble) getValue(7);
	}

	public UFDouble getDebitAmount() {
		return (UFDouble) getValue(8);
	}

	public UFDouble getFractionDebitAmount() {
		return (UFDouble) getValue(9);
	}

	public UFDouble getLocalDebitAmount() {
		return (UFDouble) getValue(10);
	}

	public UFDouble getCreditAmount() {
		return (UFDouble) getValue(12);
	}

	public UFDouble getFractionCreditAmount() {
		return (UFDouble) getValue(13);
	}

	public UFDouble getLocalCreditAmount() {
		return (UFDouble) getValue(14);
	}

	public void setEndDebitQuantity(UFDouble value) {
		setValue(16, value);
	}

	public void setEndDebitAmount(UFDouble value) {
		setValue(17, value);
	}

	public void setEndDebitAuxAmount(UFDouble value) {
		setValue(18, value);
	}

	public void setEndDebitLocAmount(UFDouble value) {
		setValue(19, value);
	}

	public void setEndCreditAmount(UFDouble value) {
		setValue(22, value);
	}

	public void setEndCreditAuxAmount(UFDouble value) {
		setValue(23, value);
	}

	public void setEndCreditLocAmount(UFDouble value) {
		setValue(24, value);
	}
}
