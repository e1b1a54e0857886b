/*
 * Holds one voucher line as typed fields with plain accessors, and also reaches most of them
 * through an integer key switch in getValue and setValue, so generic code can read and write a
 * line without naming fields. Both routes share the same fields: setting key 114 and calling
 * setDebitamount change the same value. getDirection works out, from the credit side alone,
 * whether the line counts as debit, and keys 310 to 313 use that answer to pick a side. clone
 * gives the copy its own assistant, cash-flow and difference arrays, so editing those in a copy
 * leaves the original alone.
 */
package nc.vo.gl.pubvoucher;

import java.util.Vector;

import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.voucher.SubjfreevalueVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * One line of a voucher (gl_detail). getValue/setValue take the card's voucher keys (101 to 420,
 * the same numbers the voucher model uses); 310 to 313 read or write the side the line's
 * direction names.
 */
public class DetailVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	/**
	 * Key 101, and also what getPrimaryKey and setPrimaryKey read and write, so all three routes
	 * change this one value.
	 */
	private String m_pk_detail;
	private String m_pk_voucher;
	private String m_pk_accsubj;
	private String m_pk_currtype;
	private String m_pk_sob;
	private String m_pk_corp;
	/**
	 * Key 107; setCurrentDetailVOIndex writes it too, boxing the int it is given.
	 */
	private Integer m_detailindex;
	private String m_assid;
	private String m_explanation;
	/**
	 * Price and the two exchange rates (keys 110 to 112) are stored as given; nothing here
	 * recomputes an amount from them or checks them against the amounts.
	 */
	private UFDouble m_price;
	private UFDouble m_excrate1;
	private UFDouble m_excrate2;
	/**
	 * The eight amount and quantity fields, keys 113 to 120, are held separately per side. The
	 * line's side is not stored but derived by getDirection from the three credit amounts;
	 * quantities play no part in it.
	 */
	private UFDouble m_debitquantity;
	private UFDouble m_debitamount;
	private UFDouble m_fracdebitamount;
	private UFDouble m_localdebitamount;
	private UFDouble m_creditquantity;
	private UFDouble m_creditamount;
	private UFDouble m_fraccreditamount;
	private UFDouble m_localcreditamount;
	/**
	 * Keys 121 to 130 run in declaration order from here to m_pk_innercorp and are stored without
	 * any check.
	 */
	private String m_modifyflag;
	private String m_recieptclass;
	private String m_oppositesubj;
	/**
	 * Key 124 needs an Integer; passing a String to setValue(124, ...) throws ClassCastException.
	 */
	private Integer m_contrastflag;
	private String m_errmessage;
	private String m_checkstyle;
	private String m_checkno;
	/**
	 * Key 128 must be given a UFDate, since setValue casts to it.
	 */
	private UFDate m_checkdate;
	private String m_pk_innersob;
	private String m_pk_innercorp;
	/**
	 * m_free1 to m_free5 take keys 131 to 135. The keys then jump to 151 for the free values, so
	 * keys 136 to 150 fall to the default branch and read as null.
	 */
	private String m_free1;
	private String m_free2;
	private String m_free3;
	private String m_free4;
	private String m_free5;
	/** 导入文件的列“调整期间”与“差异标志”，按列名反射写入 */
	private String free6;
	private nc.vo.pub.lang.UFBoolean isdifflag;
	/**
	 * m_freevalue1 to m_freevalue30 map to keys 151 to 180 in order, so freevalueN is key 150 + N;
	 * for example m_freevalue12 is key 162.
	 */
	private String m_freevalue1;
	private String m_freevalue2;
	private String m_freevalue3;
	private String m_freevalue4;
	private String m_freevalue5;
	private String m_freevalue6;
	private String m_freevalue7;
	private String m_freevalue8;
	private String m_freevalue9;
	private String m_freevalue10;
	private String m_freevalue11;
	private String m_freevalue12;
	private String m_freevalue13;
	private String m_freevalue14;
	private String m_freevalue15;
	private String m_freevalue16;
	private String m_freevalue17;
	private String m_freevalue18;
	private String m_freevalue19;
	private String m_freevalue20;
	private String m_freevalue21;
	private String m_freevalue22;
	private String m_freevalue23;
	private String m_freevalue24;
	private String m_freevalue25;
	private String m_freevalue26;
	private String m_freevalue27;
	private String m_freevalue28;
	private String m_freevalue29;
	private String m_freevalue30;
	/**
	 * Key 188. Keys 181 to 187, 189 and 190 have no field, so they read as null and writes to them
	 * are dropped.
	 */
	private String m_bank_relate_no;
	/**
	 * m_undefined1 to m_undefined5 are keys 191 to 195.
	 */
	private String m_undefined1;
	private String m_undefined2;
	private String m_undefined3;
	private String m_undefined4;
	private String m_undefined5;
	/**
	 * From here to m_otheruserdata the keys run 301 to 309. Keys 310 to 313 are not fields but
	 * views onto the amount fields, with the side chosen by direction.
	 */
	private String m_accsubjcode;
	private String m_accsubjname;
	/**
	 * Key 303; clone gives the copy its own array, with each non-null element cloned.
	 */
	private AssVO[] m_ass;
	private String m_currtypecode;
	private String m_currtypename;
	private String m_checkstylename;
	/**
	 * Key 307, a UFBoolean that is null until set.
	 */
	private UFBoolean m_ismatched;
	/**
	 * Key 308 takes any object without a cast. clone does not replace it, so a copy keeps whatever
	 * reference the base class copy leaves.
	 */
	private Object m_userData;
	/**
	 * Key 309; clone makes a new Vector for the copy.
	 */
	private Vector m_otheruserdata;
	/**
	 * Key 350; clone replaces it with a clone when it is present.
	 */
	private SubjfreevalueVO m_subjfreevalue;
	/**
	 * Keys 400, 402 and 420 cover this field, the error text and the difference analyses. clone
	 * copies the two arrays element by element.
	 */
	private CashflowcaseVO[] m_cashFlow;
	private String m_errmessageh;
	private DiffAnalyzeVO[] m_diffanalys;
	/**
	 * This field and every one below it has no key in getValue or setValue, so code that moves
	 * values by key never sees them; only their own accessors reach them.
	 */
	private String m_pk_glorgbook;
	private String m_pk_glbook;
	private String m_pk_glorg;
	private String m_year;
	private String m_period;
	private String m_pk_offerdetail;
	private String m_bankaccount;
	private UFDate m_prepareddate;
	private UFDate m_business_date;
	/**
	 * Not replaced in clone, so a copy refers to the same object.
	 */
	private Object m_convert;
	/**
	 * A primitive, so it reads false until set, while the other fields read null.
	 */
	private boolean m_verify;

	public String getPk_detail() {
		return m_pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.m_pk_detail = pk_detail;
	}

	public String getPk_voucher() {
		return m_pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.m_pk_voucher = pk_voucher;
	}

	public String getPk_accsubj() {
		return m_pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.m_pk_accsubj = pk_accsubj;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.m_pk_currtype = pk_currtype;
	}

	public String getPk_sob() {
		return m_pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.m_pk_sob = pk_sob;
	}

	public String getPk_corp() {
		return m_pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.m_pk_corp = pk_corp;
	}

	public Integer getDetailindex() {
		return m_detailindex;
	}

	public void setDetailindex(Integer detailindex) {
		this.m_detailindex = detailindex;
	}

	public String getAssid() {
		return m_assid;
	}

	public void setAssid(String assid) {
		this.m_assid = assid;
	}

	public String getExplanation() {
		return m_explanation;
	}

	public void setExplanation(String explanation) {
		this.m_explanation = explanation;
	}

	public UFDouble getPrice() {
		return m_price;
	}

	public void setPrice(UFDouble price) {
		this.m_price = price;
	}

	public UFDouble getExcrate1() {
		return m_excrate1;
	}

	public void setExcrate1(UFDouble excrate1) {
		this.m_excrate1 = excrate1;
	}

	public UFDouble getExcrate2() {
		return m_excrate2;
	}

	public void setExcrate2(UFDouble excrate2) {
		this.m_excrate2 = excrate2;
	}

	public UFDouble getDebitquantity() {
		return m_debitquantity;
	}

	public void setDebitquantity(UFDouble debitquantity) {
		this.m_debitquantity = debitquantity;
	}

	public UFDouble getDebitamount() {
		return m_debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.m_debitamount = debitamount;
	}

	public UFDouble getFracdebitamount() {
		return m_fracdebitamount;
	}

	public void setFracdebitamount(UFDouble fracdebitamount) {
		this.m_fracdebitamount = fracdebitamount;
	}

	public UFDouble getLocaldebitamount() {
		return m_localdebitamount;
	}

	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.m_localdebitamount = localdebitamount;
	}

	public UFDouble getCreditquantity() {
		return m_creditquantity;
	}

	public void setCreditquantity(UFDouble creditquantity) {
		this.m_creditquantity = creditquantity;
	}

	public UFDouble getCreditamount() {
		return m_creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.m_creditamount = creditamount;
	}

	public UFDouble getFraccreditamount() {
		return m_fraccreditamount;
	}

	public void setFraccreditamount(UFDouble fraccreditamount) {
		this.m_fraccreditamount = fraccreditamount;
	}

	public UFDouble getLocalcreditamount() {
		return m_localcreditamount;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.m_localcreditamount = localcreditamount;
	}

	public String getModifyflag() {
		return m_modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.m_modifyflag = modifyflag;
	}

	public String getRecieptclass() {
		return m_recieptclass;
	}

	public void setRecieptclass(String recieptclass) {
		this.m_recieptclass = recieptclass;
	}

	public String getOppositesubj() {
		return m_oppositesubj;
	}

	public void setOppositesubj(String oppositesubj) {
		this.m_oppositesubj = oppositesubj;
	}

	public Integer getContrastflag() {
		return m_contrastflag;
	}

	public void setContrastflag(Integer contrastflag) {
		this.m_contrastflag = contrastflag;
	}

	public String getErrmessage() {
		return m_errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.m_errmessage = errmessage;
	}

	public String getCheckstyle() {
		return m_checkstyle;
	}

	public void setCheckstyle(String checkstyle) {
		this.m_checkstyle = checkstyle;
	}

	public String getCheckno() {
		return m_checkno;
	}

	public void setCheckno(String checkno) {
		this.m_checkno = checkno;
	}

	public UFDate getCheckdate() {
		return m_checkdate;
	}

	public void setCheckdate(UFDate checkdate) {
		this.m_checkdate = checkdate;
	}

	public String getPk_innersob() {
		return m_pk_innersob;
	}

	public void setPk_innersob(String pk_innersob) {
		this.m_pk_innersob = pk_innersob;
	}

	public String getPk_innercorp() {
		return m_pk_innercorp;
	}

	public void setPk_innercorp(String pk_innercorp) {
		this.m_pk_innercorp = pk_innercorp;
	}

	public String getFree1() {
		return m_free1;
	}

	public void setFree1(String free1) {
		this.m_free1 = free1;
	}

	public String getFree2() {
		return m_free2;
	}

	public void setFree2(String free2) {
		this.m_free2 = free2;
	}

	public String getFree3() {
		return m_free3;
	}

	public void setFree3(String free3) {
		this.m_free3 = free3;
	}

	public String getFree4() {
		return m_free4;
	}

	public void setFree4(String free4) {
		this.m_free4 = free4;
	}

	public String getFree5() {
		return m_free5;
	}

	public void setFree5(String free5) {
		this.m_free5 = free5;
	}

	public String getFreevalue1() {
		return m_freevalue1;
	}

	public void setFreevalue1(String freevalue1) {
		this.m_freevalue1 = freevalue1;
	}

	public String getFreevalue2() {
		return m_freevalue2;
	}

	public void setFreevalue2(String freevalue2) {
		this.m_freevalue2 = freevalue2;
	}

	public String getFreevalue3() {
		return m_freevalue3;
	}

	public void setFreevalue3(String freevalue3) {
		this.m_freevalue3 = freevalue3;
	}

	public String getFreevalue4() {
		return m_freevalue4;
	}

	public void setFreevalue4(String freevalue4) {
		this.m_freevalue4 = freevalue4;
	}

	public String getFreevalue5() {
		return m_freevalue5;
	}

	public void setFreevalue5(String freevalue5) {
		this.m_freevalue5 = freevalue5;
	}

	public String getFreevalue6() {
		return m_freevalue6;
	}

	public void setFreevalue6(String freevalue6) {
		this.m_freevalue6 = freevalue6;
	}

	public String getFreevalue7() {
		return m_freevalue7;
	}

	public void setFreevalue7(String freevalue7) {
		this.m_freevalue7 = freevalue7;
	}

	public String getFreevalue8() {
		return m_freevalue8;
	}

	public void setFreevalue8(String freevalue8) {
		this.m_freevalue8 = freevalue8;
	}

	public String getFreevalue9() {
		return m_freevalue9;
	}

	public void setFreevalue9(String freevalue9) {
		this.m_freevalue9 = freevalue9;
	}

	public String getFreevalue10() {
		return m_freevalue10;
	}

	public void setFreevalue10(String freevalue10) {
		this.m_freevalue10 = freevalue10;
	}

	public String getFreevalue11() {
		return m_freevalue11;
	}

	public void setFreevalue11(String freevalue11) {
		this.m_freevalue11 = freevalue11;
	}

	public String getFreevalue12() {
		return m_freevalue12;
	}

	public void setFreevalue12(String freevalue12) {
		this.m_freevalue12 = freevalue12;
	}

	public String getFreevalue13() {
		return m_freevalue13;
	}

	public void setFreevalue13(String freevalue13) {
		this.m_freevalue13 = freevalue13;
	}

	public String getFreevalue14() {
		return m_freevalue14;
	}

	public void setFreevalue14(String freevalue14) {
		this.m_freevalue14 = freevalue14;
	}

	public String getFreevalue15() {
		return m_freevalue15;
	}

	public void setFreevalue15(String freevalue15) {
		this.m_freevalue15 = freevalue15;
	}

	public String getFreevalue16() {
		return m_freevalue16;
	}

	public void setFreevalue16(String freevalue16) {
		this.m_freevalue16 = freevalue16;
	}

	public String getFreevalue17() {
		return m_freevalue17;
	}

	public void setFreevalue17(String freevalue17) {
		this.m_freevalue17 = freevalue17;
	}

	public String getFreevalue18() {
		return m_freevalue18;
	}

	public void setFreevalue18(String freevalue18) {
		this.m_freevalue18 = freevalue18;
	}

	public String getFreevalue19() {
		return m_freevalue19;
	}

	public void setFreevalue19(String freevalue19) {
		this.m_freevalue19 = freevalue19;
	}

	public String getFreevalue20() {
		return m_freevalue20;
	}

	public void setFreevalue20(String freevalue20) {
		this.m_freevalue20 = freevalue20;
	}

	public String getFreevalue21() {
		return m_freevalue21;
	}

	public void setFreevalue21(String freevalue21) {
		this.m_freevalue21 = freevalue21;
	}

	public String getFreevalue22() {
		return m_freevalue22;
	}

	public void setFreevalue22(String freevalue22) {
		this.m_freevalue22 = freevalue22;
	}

	public String getFreevalue23() {
		return m_freevalue23;
	}

	public void setFreevalue23(String freevalue23) {
		this.m_freevalue23 = freevalue23;
	}

	public String getFreevalue24() {
		return m_freevalue24;
	}

	public void setFreevalue24(String freevalue24) {
		this.m_freevalue24 = freevalue24;
	}

	public String getFreevalue25() {
		return m_freevalue25;
	}

	public void setFreevalue25(String freevalue25) {
		this.m_freevalue25 = freevalue25;
	}

	public String getFreevalue26() {
		return m_freevalue26;
	}

	public void setFreevalue26(String freevalue26) {
		this.m_freevalue26 = freevalue26;
	}

	public String getFreevalue27() {
		return m_freevalue27;
	}

	public void setFreevalue27(String freevalue27) {
		this.m_freevalue27 = freevalue27;
	}

	public String getFreevalue28() {
		return m_freevalue28;
	}

	public void setFreevalue28(String freevalue28) {
		this.m_freevalue28 = freevalue28;
	}

	public String getFreevalue29() {
		return m_freevalue29;
	}

	public void setFreevalue29(String freevalue29) {
		this.m_freevalue29 = freevalue29;
	}

	public String getFreevalue30() {
		return m_freevalue30;
	}

	public void setFreevalue30(String freevalue30) {
		this.m_freevalue30 = freevalue30;
	}

	public String getBank_relate_no() {
		return m_bank_relate_no;
	}

	public void setBank_relate_no(String bank_relate_no) {
		this.m_bank_relate_no = bank_relate_no;
	}

	public String getUndefined1() {
		return m_undefined1;
	}

	public void setUndefined1(String undefined1) {
		this.m_undefined1 = undefined1;
	}

	public String getUndefined2() {
		return m_undefined2;
	}

	public void setUndefined2(String undefined2) {
		this.m_undefined2 = undefined2;
	}

	public String getUndefined3() {
		return m_undefined3;
	}

	public void setUndefined3(String undefined3) {
		this.m_undefined3 = undefined3;
	}

	public String getUndefined4() {
		return m_undefined4;
	}

	public void setUndefined4(String undefined4) {
		this.m_undefined4 = undefined4;
	}

	public String getUndefined5() {
		return m_undefined5;
	}

	public void setUndefined5(String undefined5) {
		this.m_undefined5 = undefined5;
	}

	public String getAccsubjcode() {
		return m_accsubjcode;
	}

	public void setAccsubjcode(String accsubjcode) {
		this.m_accsubjcode = accsubjcode;
	}

	public String getAccsubjname() {
		return m_accsubjname;
	}

	public void setAccsubjname(String accsubjname) {
		this.m_accsubjname = accsubjname;
	}

	public AssVO[] getAss() {
		return m_ass;
	}

	public void setAss(AssVO[] ass) {
		this.m_ass = ass;
	}

	public String getCurrtypecode() {
		return m_currtypecode;
	}

	public void setCurrtypecode(String currtypecode) {
		this.m_currtypecode = currtypecode;
	}

	public String getCurrtypename() {
		return m_currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.m_currtypename = currtypename;
	}

	public String getCheckstylename() {
		return m_checkstylename;
	}

	public void setCheckstylename(String checkstylename) {
		this.m_checkstylename = checkstylename;
	}

	public UFBoolean getIsmatched() {
		return m_ismatched;
	}

	public void setIsmatched(UFBoolean ismatched) {
		this.m_ismatched = ismatched;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		this.m_userData = userData;
	}

	public Vector getOtheruserdata() {
		return m_otheruserdata;
	}

	public void setOtheruserdata(Vector otheruserdata) {
		this.m_otheruserdata = otheruserdata;
	}

	public SubjfreevalueVO getSubjfreevalue() {
		return m_subjfreevalue;
	}

	public void setSubjfreevalue(SubjfreevalueVO subjfreevalue) {
		this.m_subjfreevalue = subjfreevalue;
	}

	public CashflowcaseVO[] getCashFlow() {
		return m_cashFlow;
	}

	public void setCashFlow(CashflowcaseVO[] cashFlow) {
		this.m_cashFlow = cashFlow;
	}

	public String getErrmessageh() {
		return m_errmessageh;
	}

	public void setErrmessageh(String errmessageh) {
		this.m_errmessageh = errmessageh;
	}

	public DiffAnalyzeVO[] getDiffanalys() {
		return m_diffanalys;
	}

	public void setDiffanalys(DiffAnalyzeVO[] diffanalys) {
		this.m_diffanalys = diffanalys;
	}

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.m_pk_glorgbook = pk_glorgbook;
	}

	public String getPk_glbook() {
		return m_pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.m_pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return m_pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.m_pk_glorg = pk_glorg;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String year) {
		this.m_year = year;
	}

	public String getPeriod() {
		return m_period;
	}

	public void setPeriod(String period) {
		this.m_period = period;
	}

	public String getPk_offerdetail() {
		return m_pk_offerdetail;
	}

	public void setPk_offerdetail(String pk_offerdetail) {
		this.m_pk_offerdetail = pk_offerdetail;
	}

	public String getBankaccount() {
		return m_bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.m_bankaccount = bankaccount;
	}

	public UFDate getPrepareddate() {
		return m_prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.m_prepareddate = prepareddate;
	}

	public UFDate getBusiness_date() {
		return m_business_date;
	}

	public void setBusiness_date(UFDate business_date) {
		this.m_business_date = business_date;
	}

	public Object getConvert() {
		return m_convert;
	}

	public void setConvert(Object convert) {
		this.m_convert = convert;
	}

	public boolean isVerify() {
		return m_verify;
	}

	public void setVerify(boolean verify) {
		m_verify = verify;
	}

	/** Numbers the line: the same as its detail index. */
	public void setCurrentDetailVOIndex(int index) {
		// After this call, getDetailindex and getValue(107) both return the boxed index.
		m_detailindex = Integer.valueOf(index);
	}

	/** True for a debit line: one that has no credit amount, original or local. */
	public boolean getDirection() {
		// Only the credit fields are tested. Debit 100 with credit null gives true, and credit 50
		// gives false. A line with nothing on either side gives true, and debit 100 with credit 50
		// gives false. Credit quantity is ignored, so a line whose only credit value is a quantity
		// still counts as debit.
		return isZero(m_creditamount) && isZero(m_localcreditamount) && isZero(m_fraccreditamount);
	}

	/** A line with no subject and no amount or quantity on either side. */
	public boolean isEmpty() {
		// Explanation, currency, assistant values and exchange rates are not looked at, so a line
		// that has only those filled still counts as empty.
		return m_pk_accsubj == null && isZero(m_debitamount) && isZero(m_creditamount)
				&& isZero(m_localdebitamount) && isZero(m_localcreditamount)
				&& isZero(m_fracdebitamount) && isZero(m_fraccreditamount)
				&& isZero(m_debitquantity) && isZero(m_creditquantity);
	}

	private static boolean isZero(UFDouble d) {
		// Null counts as zero, so an unset field and an explicit 0 behave alike. The test is
		// exact, so a small remainder such as 0.001 is not zero.
		return d == null || d.doubleValue() == 0;
	}

	/**
	 * Any key the switch does not list returns null, which a caller cannot tell apart from a
	 * stored null.
	 */
	public Object getValue(int key) {
		switch (key) {
		case 1:
			// Key 1 returns the line itself rather than a field. setValue has no matching case, so
			// writing key 1 does nothing.
			return this;
		case 101:
			return m_pk_detail;
		case 102:
			return m_pk_voucher;
		case 103:
			return m_pk_accsubj;
		case 104:
			return m_pk_currtype;
		case 105:
			return m_pk_sob;
		case 106:
			return m_pk_corp;
		case 107:
			return m_detailindex;
		case 108:
			return m_assid;
		case 109:
			return m_explanation;
		case 110:
			return m_price;
		case 111:
			return m_excrate1;
		case 112:
			return m_excrate2;
		case 113:
			return m_debitquantity;
		case 114:
			return m_debitamount;
		case 115:
			return m_fracdebitamount;
		case 116:
			return m_localdebitamount;
		case 117:
			return m_creditquantity;
		case 118:
			return m_creditamount;
		case 119:
			return m_fraccreditamount;
		case 120:
			return m_localcreditamount;
		case 121:
			return m_modifyflag;
		case 122:
			return m_recieptclass;
		case 123:
			return m_oppositesubj;
		case 124:
			return m_contrastflag;
		case 125:
			return m_errmessage;
		case 126:
			return m_checkstyle;
		case 127:
			return m_checkno;
		case 128:
			return m_checkdate;
		case 129:
			return m_pk_innersob;
		case 130:
			return m_pk_innercorp;
		case 131:
			return m_free1;
		case 132:
			return m_free2;
		case 133:
			return m_free3;
		case 134:
			return m_free4;
		case 135:
			return m_free5;
		// Keys 151 to 180 follow freevalueN = 150 + N.
		case 151:
			return m_freevalue1;
		case 152:
			return m_freevalue2;
		case 153:
			return m_freevalue3;
		case 154:
			return m_freevalue4;
		case 155:
			return m_freevalue5;
		case 156:
			return m_freevalue6;
		case 157:
			return m_freevalue7;
		case 158:
			return m_freevalue8;
		case 159:
			return m_freevalue9;
		case 160:
			return m_freevalue10;
		case 161:
			return m_freevalue11;
		case 162:
			return m_freevalue12;
		case 163:
			return m_freevalue13;
		case 164:
			return m_freevalue14;
		case 165:
			return m_freevalue15;
		case 166:
			return m_freevalue16;
		case 167:
			return m_freevalue17;
		case 168:
			return m_freevalue18;
		case 169:
			return m_freevalue19;
		case 170:
			return m_freevalue20;
		case 171:
			return m_freevalue21;
		case 172:
			return m_freevalue22;
		case 173:
			return m_freevalue23;
		case 174:
			return m_freevalue24;
		case 175:
			return m_freevalue25;
		case 176:
			return m_freevalue26;
		case 177:
			return m_freevalue27;
		case 178:
			return m_freevalue28;
		case 179:
			return m_freevalue29;
		case 180:
			return m_freevalue30;
		case 188:
			return m_bank_relate_no;
		case 191:
			return m_undefined1;
		case 192:
			return m_undefined2;
		case 193:
			return m_undefined3;
		case 194:
			return m_undefined4;
		case 195:
			return m_undefined5;
		case 301:
			return m_accsubjcode;
		case 302:
			return m_accsubjname;
		case 303:
			return m_ass;
		case 304:
			return m_currtypecode;
		case 305:
			return m_currtypename;
		case 306:
			return m_checkstylename;
		case 307:
			return m_ismatched;
		case 308:
			return m_userData;
		case 309:
			return m_otheruserdata;
		case 350:
			return m_subjfreevalue;
		case 400:
			return m_cashFlow;
		case 402:
			return m_errmessageh;
		case 420:
			return m_diffanalys;
		// Each of keys 310 to 313 calls getDirection every time, so the side it reads can change
		// when a credit field changes. With credit amount 50, key 310 returns 50. If that credit
		// amount is then set to zero while local and fractional credit are also zero, the same key
		// returns the debit amount instead.
		case 310:
			return getDirection() ? m_debitamount : m_creditamount;
		case 311:
			return getDirection() ? m_debitquantity : m_creditquantity;
		case 312:
			return getDirection() ? m_fracdebitamount : m_fraccreditamount;
		case 313:
			return getDirection() ? m_localdebitamount : m_localcreditamount;
		// This covers the gaps, such as 136 to 150, and every key above 420.
		default:
			return null;
		}
	}

	/**
	 * Each value is cast to its field's type, so a value of the wrong type throws
	 * ClassCastException and leaves the field unchanged. Null passes every cast and clears the
	 * field. Keys not listed, including 1, are ignored.
	 */
	public void setValue(int key, Object value) {
		switch (key) {
		case 101:
			m_pk_detail = (String) value;
			break;
		case 102:
			m_pk_voucher = (String) value;
			break;
		case 103:
			m_pk_accsubj = (String) value;
			break;
		case 104:
			m_pk_currtype = (String) value;
			break;
		case 105:
			m_pk_sob = (String) value;
			break;
		case 106:
			m_pk_corp = (String) value;
			break;
		case 107:
			m_detailindex = (Integer) value;
			break;
		case 108:
			m_assid = (String) value;
			break;
		case 109:
			m_explanation = (String) value;
			break;
		case 110:
			m_price = (UFDouble) value;
			break;
		case 111:
			m_excrate1 = (UFDouble) value;
			break;
		case 112:
			m_excrate2 = (UFDouble) value;
			break;
		case 113:
			m_debitquantity = (UFDouble) value;
			break;
		case 114:
			m_debitamount = (UFDouble) value;
			break;
		case 115:
			m_fracdebitamount = (UFDouble) value;
			break;
		case 116:
			m_localdebitamount = (UFDouble) value;
			break;
		case 117:
			m_creditquantity = (UFDouble) value;
			break;
		case 118:
			m_creditamount = (UFDouble) value;
			break;
		case 119:
			m_fraccreditamount = (UFDouble) value;
			break;
		case 120:
			m_localcreditamount = (UFDouble) value;
			break;
		case 121:
			m_modifyflag = (String) value;
			break;
		case 122:
			m_recieptclass = (String) value;
			break;
		case 123:
			m_oppositesubj = (String) value;
			break;
		case 124:
			m_contrastflag = (Integer) value;
			break;
		case 125:
			m_errmessage = (String) value;
			break;
		case 126:
			m_checkstyle = (String) value;
			break;
		case 127:
			m_checkno = (String) value;
			break;
		case 128:
			m_checkdate = (UFDate) value;
			break;
		case 129:
			m_pk_innersob = (String) value;
			break;
		case 130:
			m_pk_innercorp = (String) value;
			break;
		case 131:
			m_free1 = (String) value;
			break;
		case 132:
			m_free2 = (String) value;
			break;
		case 133:
			m_free3 = (String) value;
			break;
		case 134:
			m_free4 = (String) value;
			break;
		case 135:
			m_free5 = (String) value;
			break;
		case 151:
			m_freevalue1 = (String) value;
			break;
		case 152:
			m_freevalue2 = (String) value;
			break;
		case 153:
			m_freevalue3 = (String) value;
			break;
		case 154:
			m_freevalue4 = (String) value;
			break;
		case 155:
			m_freevalue5 = (String) value;
			break;
		case 156:
			m_freevalue6 = (String) value;
			break;
		case 157:
			m_freevalue7 = (String) value;
			break;
		case 158:
			m_freevalue8 = (String) value;
			break;
		case 159:
			m_freevalue9 = (String) value;
			break;
		case 160:
			m_freevalue10 = (String) value;
			break;
		case 161:
			m_freevalue11 = (String) value;
			break;
		case 162:
			m_freevalue12 = (String) value;
			break;
		case 163:
			m_freevalue13 = (String) value;
			break;
		case 164:
			m_freevalue14 = (String) value;
			break;
		case 165:
			m_freevalue15 = (String) value;
			break;
		case 166:
			m_freevalue16 = (String) value;
			break;
		case 167:
			m_freevalue17 = (String) value;
			break;
		case 168:
			m_freevalue18 = (String) value;
			break;
		case 169:
			m_freevalue19 = (String) value;
			break;
		case 170:
			m_freevalue20 = (String) value;
			break;
		case 171:
			m_freevalue21 = (String) value;
			break;
		case 172:
			m_freevalue22 = (String) value;
			break;
		case 173:
			m_freevalue23 = (String) value;
			break;
		case 174:
			m_freevalue24 = (String) value;
			break;
		case 175:
			m_freevalue25 = (String) value;
			break;
		case 176:
			m_freevalue26 = (String) value;
			break;
		case 177:
			m_freevalue27 = (String) value;
			break;
		case 178:
			m_freevalue28 = (String) value;
			break;
		case 179:
			m_freevalue29 = (String) value;
			break;
		case 180:
			m_freevalue30 = (String) value;
			break;
		case 188:
			m_bank_relate_no = (String) value;
			break;
		case 191:
			m_undefined1 = (String) value;
			break;
		case 192:
			m_undefined2 = (String) value;
			break;
		case 193:
			m_undefined3 = (String) value;
			break;
		case 194:
			m_undefined4 = (String) value;
			break;
		case 195:
			m_undefined5 = (String) value;
			break;
		case 301:
			m_accsubjcode = (String) value;
			break;
		case 302:
			m_accsubjname = (String) value;
			break;
		case 303:
			m_ass = (AssVO[]) value;
			break;
		case 304:
			m_currtypecode = (String) value;
			break;
		case 305:
			m_currtypename = (String) value;
			break;
		case 306:
			m_checkstylename = (String) value;
			break;
		case 307:
			m_ismatched = (UFBoolean) value;
			break;
		// Unlike the other keys, 308 stores the value without a cast.
		case 308:
			m_userData = value;
			break;
		case 309:
			m_otheruserdata = (Vector) value;
			break;
		case 350:
			m_subjfreevalue = (SubjfreevalueVO) value;
			break;
		case 400:
			m_cashFlow = (CashflowcaseVO[]) value;
			break;
		case 402:
			m_errmessageh = (String) value;
			break;
		case 420:
			m_diffanalys = (DiffAnalyzeVO[]) value;
			break;
		// The side is chosen before the write, from the credit fields as they stand then. On a new
		// line every credit field is null, so setValue(313, x) writes the local debit amount. To
		// put values on the credit side, set a credit key such as 118 or 120 directly first; after
		// that, 310 to 313 address credit. Writing zero through 310 on a line whose other credit
		// amounts are zero turns it into a debit line for later reads.
		case 310:
			if (getDirection())
				m_debitamount = (UFDouble) value;
			else
				m_creditamount = (UFDouble) value;
			break;
		case 311:
			if (getDirection())
				m_debitquantity = (UFDouble) value;
			else
				m_creditquantity = (UFDouble) value;
			break;
		case 312:
			if (getDirection())
				m_fracdebitamount = (UFDouble) value;
			else
				m_fraccreditamount = (UFDouble) value;
			break;
		case 313:
			if (getDirection())
				m_localdebitamount = (UFDouble) value;
			else
				m_localcreditamount = (UFDouble) value;
			break;
		// Unknown keys are dropped without any error.
		default:
			break;
		}
	}

	/** A deep copy of the line with its assistant values, cash flows and difference analyses. */
	@Override
	public Object clone() {
		// The base class copy comes first, and the blocks below then give the copy its own arrays
		// and nested objects. Fields not handled here, such as m_userData and m_convert, are left
		// as the base copy set them.
		DetailVO vo = (DetailVO) super.clone();
		// A null array stays null in the copy, and a null element stays null instead of being
		// cloned.
		if (m_ass != null) {
			vo.m_ass = new AssVO[m_ass.length];
			for (int i = 0; i < m_ass.length; i++)
				vo.m_ass[i] = m_ass[i] == null ? null : (AssVO) m_ass[i].clone();
		}
		if (m_cashFlow != null) {
			vo.m_cashFlow = new CashflowcaseVO[m_cashFlow.length];
			for (int i = 0; i < m_cashFlow.length; i++)
				vo.m_cashFlow[i] = m_cashFlow[i] == null ? null : (CashflowcaseVO) m_cashFlow[i].clone();
		}
		if (m_diffanalys != null) {
			vo.m_diffanalys = new DiffAnalyzeVO[m_diffanalys.length];
			for (int i = 0; i < m_diffanalys.length; i++)
				vo.m_diffanalys[i] = m_diffanalys[i] == null ? null : (DiffAnalyzeVO) m_diffanalys[i].clone();
		}
		if (m_subjfreevalue != null)
			vo.m_subjfreevalue = (SubjfreevalueVO) m_subjfreevalue.clone();
		// Vector.clone copies the list but not its elements, so both lines still share each
		// element object.
		if (m_otheruserdata != null)
			vo.m_otheruserdata = (Vector) m_otheruserdata.clone();
		return vo;
	}

	/**
	 * The same field as key 101 and getPk_detail.
	 */
	@Override
	public String getPrimaryKey() {
		return m_pk_detail;
	}

	@Override
	public void setPrimaryKey(String key) {
		m_pk_detail = key;
	}

	/**
	 * A fixed name, the same for every instance.
	 */
	@Override
	public String getEntityName() {
		return "gl_detail";
	}
}
