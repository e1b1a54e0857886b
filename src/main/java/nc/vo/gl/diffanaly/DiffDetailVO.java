/*
 * Holds one voucher detail row of a difference analysis as a plain SuperVO bean. It carries the
 * detail's identifiers, its subject and assistant entry, the explanation, debit and credit, the
 * amount analysed, and the voucher's type and date. Each accessor only reads or writes its own
 * field, with no checks or conversion, so any field stays null until it is set.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDouble;

/**
 * One voucher detail behind a difference-analysis item: the voucher, the entry and the amount
 * analysed.
 */
public class DiffDetailVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String detailindex;
	private String explanation;
	private String pk_accasoa;
	private String assid;
	/**
	 * Debit, credit and the analysed amount are UFDouble and start null. Nothing here derives one
	 * from the others, so whoever fills the row must set each of them.
	 */
	private UFDouble debit;
	private UFDouble credit;
	private UFDouble diffAmount;
	private String voucherType;
	/**
	 * The date is kept as a String rather than a date type, so its format is whatever the filler
	 * writes.
	 */
	private String voucherDate;
	private String pk_detail;

	public String getDetailindex() {
		return detailindex;
	}

	public void setDetailindex(String detailindex) {
		this.detailindex = detailindex;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getPk_accasoa() {
		return pk_accasoa;
	}

	public void setPk_accasoa(String pk_accasoa) {
		this.pk_accasoa = pk_accasoa;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public UFDouble getDebit() {
		return debit;
	}

	public void setDebit(UFDouble debit) {
		this.debit = debit;
	}

	public UFDouble getCredit() {
		return credit;
	}

	public void setCredit(UFDouble credit) {
		this.credit = credit;
	}

	public UFDouble getDiffAmount() {
		return diffAmount;
	}

	public void setDiffAmount(UFDouble diffAmount) {
		this.diffAmount = diffAmount;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public String getVoucherDate() {
		return voucherDate;
	}

	public void setVoucherDate(String voucherDate) {
		this.voucherDate = voucherDate;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}
}
