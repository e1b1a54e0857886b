/*
 * Holds, for one voucher detail line, up to thirty free-value strings together with the keys that
 * tie the row to its detail line, subject and org book. Every member is a plain field with a
 * getter and setter. Nothing is checked, defaulted or derived, so any slot may be null and callers
 * decide what each slot means. Slots are reached only through their own numbered accessor, not by
 * index.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * The free values (gl_subjfreevalue) that one detail line carries.
 */
public class SubjfreevalueVO extends CircularlyAccessibleValueObject {
	/**
	 * Fixed at 1, so adding or removing fields does not change the serial identity; fields missing
	 * from an older stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Own key of this free-value row; nothing here generates it, so it stays null until a caller
	 * sets it.
	 */
	private String m_pk_subjfreevalue;
	/**
	 * Key of the detail line this row belongs to; the link is held only as a string, and no lookup
	 * or consistency check is done here.
	 */
	private String m_pk_detail;
	/**
	 * Key of the subject whose free items give the slots their meaning.
	 */
	private String m_pk_accsubj;
	/**
	 * Key of the org book, kept alongside the detail key.
	 */
	private String m_pk_glorgbook;
	/**
	 * The thirty slots are independent strings; setting one never touches another, and there is no
	 * count of how many are in use.
	 */
	private String m_subjfreevalue1;
	private String m_subjfreevalue2;
	private String m_subjfreevalue3;
	private String m_subjfreevalue4;
	private String m_subjfreevalue5;
	private String m_subjfreevalue6;
	private String m_subjfreevalue7;
	private String m_subjfreevalue8;
	private String m_subjfreevalue9;
	private String m_subjfreevalue10;
	private String m_subjfreevalue11;
	private String m_subjfreevalue12;
	private String m_subjfreevalue13;
	private String m_subjfreevalue14;
	private String m_subjfreevalue15;
	private String m_subjfreevalue16;
	private String m_subjfreevalue17;
	private String m_subjfreevalue18;
	private String m_subjfreevalue19;
	private String m_subjfreevalue20;
	private String m_subjfreevalue21;
	private String m_subjfreevalue22;
	private String m_subjfreevalue23;
	private String m_subjfreevalue24;
	private String m_subjfreevalue25;
	private String m_subjfreevalue26;
	private String m_subjfreevalue27;
	private String m_subjfreevalue28;
	private String m_subjfreevalue29;
	/**
	 * Slot thirty is the last, so a caller needing a thirty-first value has no field to put it in.
	 */
	private String m_subjfreevalue30;

	/**
	 * Returns the stored key as is, null included.
	 */
	public String getPk_subjfreevalue() {
		return m_pk_subjfreevalue;
	}

	/**
	 * Stores the value as given; no trimming, so an empty or blank string is kept and is not
	 * turned into null.
	 */
	public void setPk_subjfreevalue(String pk_subjfreevalue) {
		this.m_pk_subjfreevalue = pk_subjfreevalue;
	}

	public String getPk_detail() {
		return m_pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.m_pk_detail = pk_detail;
	}

	public String getPk_accsubj() {
		return m_pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.m_pk_accsubj = pk_accsubj;
	}

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.m_pk_glorgbook = pk_glorgbook;
	}

	/**
	 * Slot getters return exactly what the matching setter stored, with no conversion.
	 */
	public String getSubjfreevalue1() {
		return m_subjfreevalue1;
	}

	/**
	 * Accepts null, which leaves the slot empty again.
	 */
	public void setSubjfreevalue1(String subjfreevalue1) {
		this.m_subjfreevalue1 = subjfreevalue1;
	}

	public String getSubjfreevalue2() {
		return m_subjfreevalue2;
	}

	public void setSubjfreevalue2(String subjfreevalue2) {
		this.m_subjfreevalue2 = subjfreevalue2;
	}

	public String getSubjfreevalue3() {
		return m_subjfreevalue3;
	}

	public void setSubjfreevalue3(String subjfreevalue3) {
		this.m_subjfreevalue3 = subjfreevalue3;
	}

	public String getSubjfreevalue4() {
		return m_subjfreevalue4;
	}

	public void setSubjfreevalue4(String subjfreevalue4) {
		this.m_subjfreevalue4 = subjfreevalue4;
	}

	public String getSubjfreevalue5() {
		return m_subjfreevalue5;
	}

	public void setSubjfreevalue5(String subjfreevalue5) {
		this.m_subjfreevalue5 = subjfreevalue5;
	}

	public String getSubjfreevalue6() {
		return m_subjfreevalue6;
	}

	public void setSubjfreevalue6(String subjfreevalue6) {
		this.m_subjfreevalue6 = subjfreevalue6;
	}

	public String getSubjfreevalue7() {
		return m_subjfreevalue7;
	}

	public void setSubjfreevalue7(String subjfreevalue7) {
		this.m_subjfreevalue7 = subjfreevalue7;
	}

	public String getSubjfreevalue8() {
		return m_subjfreevalue8;
	}

	public void setSubjfreevalue8(String subjfreevalue8) {
		this.m_subjfreevalue8 = subjfreevalue8;
	}

	public String getSubjfreevalue9() {
		return m_subjfreevalue9;
	}

	public void setSubjfreevalue9(String subjfreevalue9) {
		this.m_subjfreevalue9 = subjfreevalue9;
	}

	public String getSubjfreevalue10() {
		return m_subjfreevalue10;
	}

	public void setSubjfreevalue10(String subjfreevalue10) {
		this.m_subjfreevalue10 = subjfreevalue10;
	}

	public String getSubjfreevalue11() {
		return m_subjfreevalue11;
	}

	public void setSubjfreevalue11(String subjfreevalue11) {
		this.m_subjfreevalue11 = subjfreevalue11;
	}

	public String getSubjfreevalue12() {
		return m_subjfreevalue12;
	}

	public void setSubjfreevalue12(String subjfreevalue12) {
		this.m_subjfreevalue12 = subjfreevalue12;
	}

	public String getSubjfreevalue13() {
		return m_subjfreevalue13;
	}

	public void setSubjfreevalue13(String subjfreevalue13) {
		this.m_subjfreevalue13 = subjfreevalue13;
	}

	public String getSubjfreevalue14() {
		return m_subjfreevalue14;
	}

	public void setSubjfreevalue14(String subjfreevalue14) {
		this.m_subjfreevalue14 = subjfreevalue14;
	}

	public String getSubjfreevalue15() {
		return m_subjfreevalue15;
	}

	public void setSubjfreevalue15(String subjfreevalue15) {
		this.m_subjfreevalue15 = subjfreevalue15;
	}

	public String getSubjfreevalue16() {
		return m_subjfreevalue16;
	}

	public void setSubjfreevalue16(String subjfreevalue16) {
		this.m_subjfreevalue16 = subjfreevalue16;
	}

	public String getSubjfreevalue17() {
		return m_subjfreevalue17;
	}

	public void setSubjfreevalue17(String subjfreevalue17) {
		this.m_subjfreevalue17 = subjfreevalue17;
	}

	public String getSubjfreevalue18() {
		return m_subjfreevalue18;
	}

	public void setSubjfreevalue18(String subjfreevalue18) {
		this.m_subjfreevalue18 = subjfreevalue18;
	}

	public String getSubjfreevalue19() {
		return m_subjfreevalue19;
	}

	public void setSubjfreevalue19(String subjfreevalue19) {
		this.m_subjfreevalue19 = subjfreevalue19;
	}

	public String getSubjfreevalue20() {
		return m_subjfreevalue20;
	}

	public void setSubjfreevalue20(String subjfreevalue20) {
		this.m_subjfreevalue20 = subjfreevalue20;
	}

	public String getSubjfreevalue21() {
		return m_subjfreevalue21;
	}

	public void setSubjfreevalue21(String subjfreevalue21) {
		this.m_subjfreevalue21 = subjfreevalue21;
	}

	public String getSubjfreevalue22() {
		return m_subjfreevalue22;
	}

	public void setSubjfreevalue22(String subjfreevalue22) {
		this.m_subjfreevalue22 = subjfreevalue22;
	}

	public String getSubjfreevalue23() {
		return m_subjfreevalue23;
	}

	public void setSubjfreevalue23(String subjfreevalue23) {
		this.m_subjfreevalue23 = subjfreevalue23;
	}

	public String getSubjfreevalue24() {
		return m_subjfreevalue24;
	}

	public void setSubjfreevalue24(String subjfreevalue24) {
		this.m_subjfreevalue24 = subjfreevalue24;
	}

	public String getSubjfreevalue25() {
		return m_subjfreevalue25;
	}

	public void setSubjfreevalue25(String subjfreevalue25) {
		this.m_subjfreevalue25 = subjfreevalue25;
	}

	public String getSubjfreevalue26() {
		return m_subjfreevalue26;
	}

	public void setSubjfreevalue26(String subjfreevalue26) {
		this.m_subjfreevalue26 = subjfreevalue26;
	}

	public String getSubjfreevalue27() {
		return m_subjfreevalue27;
	}

	public void setSubjfreevalue27(String subjfreevalue27) {
		this.m_subjfreevalue27 = subjfreevalue27;
	}

	public String getSubjfreevalue28() {
		return m_subjfreevalue28;
	}

	public void setSubjfreevalue28(String subjfreevalue28) {
		this.m_subjfreevalue28 = subjfreevalue28;
	}

	public String getSubjfreevalue29() {
		return m_subjfreevalue29;
	}

	public void setSubjfreevalue29(String subjfreevalue29) {
		this.m_subjfreevalue29 = subjfreevalue29;
	}

	/**
	 * Highest-numbered slot getter; code walking all slots must call each of the thirty getters by
	 * name.
	 */
	public String getSubjfreevalue30() {
		return m_subjfreevalue30;
	}

	/**
	 * Overwrites any previous value in slot thirty without a check.
	 */
	public void setSubjfreevalue30(String subjfreevalue30) {
		this.m_subjfreevalue30 = subjfreevalue30;
	}
}
