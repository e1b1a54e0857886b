package nc.vo.gl.detailbooks;

import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glpub.KeyValueVO;
import nc.vo.pub.lang.UFDouble;

/**
 * One row of a detail book, read and written by column key: 0 period, 1 date, 2 voucher number,
 * 3 explanation, 4 currency name, 5 opposite subjects, 25 voucher type, 9 to 16 debit then credit quantity, amount, group amount and local
 * amount, 30 to 34 balance direction and balance, 35 year, 40 currency, 41 voucher date, 44 voucher,
 * 45 business date, 60 assistant values, 61 assistant id, 62 subject, 63/64 its code and name, 77 org
 * book, 190 row kind.
 */
public class DetailBSVO extends KeyValueVO {
	private static final long serialVersionUID = 1L;

	private Integer m_quantitydigitNum;

	public DetailBSVO() {
	}

	/** A row for one voucher entry the server listed. */
	public DetailBSVO(GlDetailVO detail) {
		setValue(35, detail.getYear());
		setValue(0, detail.getPeriod());
		if (detail.getPrepareddate() != null) {
			setValue(41, detail.getPrepareddate());
			setValue(45, detail.getPrepareddate().toString());
			setValue(1, detail.getPrepareddate().toString());
		}
		setValue(44, detail.getPk_voucher());
		setValue(42, detail.getPk_vouchertype());
		setValue(25, detail.getPk_vouchertype());
		setValue(2, detail.getVoucherNo());
		setValue(62, detail.getPk_accsubj());
		setValue(63, detail.getAccsubjCode());
		setValue(64, detail.getAccsubjName());
		setValue(40, detail.getPk_currtype());
		setValue(3, detail.getExplanation());
		setValue(5, detail.getOppositeSubj());
		setValue(61, detail.getAssID());
		setValue(10, detail.getDebitamount());
		setValue(14, detail.getCreditamount());
		setValue(12, detail.getLocaldebitamount());
		setValue(16, detail.getLocalcreditamount());
		setValue(77, detail.getPk_glorgbook());
	}

	public Integer getQuantitydigitNum() {
		return m_quantitydigitNum;
	}

	public void setQuantitydigitNum(Integer digit) {
		m_quantitydigitNum = digit;
	}

	/**
	 * The value stored under key, or null. The balances (31 to 34: quantity, amount, group and
	 * local) of a row with running sums stored come from them, debit (17 to 20) less credit
	 * (21 to 24), on the side of the subject's balance direction stored in 30 (2 credit, else
	 * debit) and turned to the other side when negative; 30 then reads the side of the balance
	 * (1 debit, 2 credit, 0 none), led by the local balance, else the amount, else the quantity.
	 */
	public Object getValue(int key) {
		Object v = m_values.get(Integer.valueOf(key));
		if (key < 30 || key > 34 || (key == 30 ? v == null || !stored(17, 24)
				: m_values.get(Integer.valueOf(key - 14)) == null && m_values.get(Integer.valueOf(key - 10)) == null))
			return v;
		int orient = m_values.get(Integer.valueOf(30)) != null && m_values.get(Integer.valueOf(30)).toString().equals("2") ? 2 : 1;
		double lead = balance(34, orient).doubleValue() != 0 ? balance(34, orient).doubleValue()
				: balance(32, orient).doubleValue() != 0 ? balance(32, orient).doubleValue() : balance(31, orient).doubleValue();
		if (key == 30)
			return Integer.valueOf(lead == 0 ? 0 : lead > 0 ? orient : 3 - orient);
		return lead < 0 ? balance(key, orient).multiply(-1) : balance(key, orient);
	}

	private UFDouble balance(int key, int orient) {
		UFDouble bal = amount(key - 14).sub(amount(key - 10));
		return orient == 2 ? bal.multiply(-1) : bal;
	}

	private boolean stored(int from, int to) {
		for (int k = from; k <= to; k++)
			if (m_values.get(Integer.valueOf(k)) != null)
				return true;
		return false;
	}

	private UFDouble amount(int key) {
		Object v = m_values.get(Integer.valueOf(key));
		return v == null ? UFDouble.ZERO_DBL : new UFDouble(v.toString());
	}

	public String getExplanation() {
		return (String) getValue(3);
	}

	public void setExplanation(String value) {
		setValue(3, value);
	}

	public UFDouble getDebitAmount() {
		return (UFDouble) getValue(10);
	}

	public void setDebitAmount(UFDouble value) {
		setValue(10, value);
	}

	public UFDouble getDebitLocAmount() {
		return (UFDouble) getValue(12);
	}

	public void setDebitLocAmount(UFDouble value) {
		setValue(12, value);
	}

	public UFDouble getCreditAmount() {
		return (UFDouble) getValue(14);
	}

	public void setCreditAmount(UFDouble value) {
		setValue(14, value);
	}

	public UFDouble getCreditLocAmount() {
		return (UFDouble) getValue(16);
	}

	public void setCreditLocAmount(UFDouble value) {
		setValue(16, value);
	}
}
