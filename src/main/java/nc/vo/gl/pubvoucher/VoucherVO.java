/*
 * Holds one voucher's header as typed fields and its lines as a DetailVO array. Each header field
 * has a getter and setter, and most are also reached by an integer key through getValue and
 * setValue, which cover the same set of keys, so a value written under a key reads back under it.
 * Calls that change the number of lines replace m_details with a new array. By contrast,
 * setDetails stores the caller's array itself and an in-range setDetail writes into the current
 * one, so an array taken earlier from getDetails sees some later changes and not others. clone
 * gives a copy with its own array and cloned lines.
 */
package nc.vo.gl.pubvoucher;

import java.util.Vector;

import nc.vo.glpub.IVoAccess;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * A voucher: its header (gl_voucher) and its detail lines (gl_detail). The lines are kept in an
 * array that getDetails() hands out as it is, so a caller that puts a line into a slot changes
 * the voucher.
 */
public class VoucherVO extends CircularlyAccessibleValueObject implements IVoAccess {
	private static final long serialVersionUID = 1L;

	/**
	 * Key 10; the same field that getPrimaryKey and setPrimaryKey use.
	 */
	private String m_pk_voucher;
	private String m_pk_vouchertype;
	private String m_pk_sob;
	private String m_pk_corp;
	/**
	 * Key 55, apart from the run of keys that its neighbours take; the export passes it to the
	 * book, subject and document lookups of each line.
	 */
	private String m_pk_glorgbook;
	/**
	 * m_pk_glbook and m_pk_glorg have no key, so getValue and setValue never reach them.
	 */
	private String m_pk_glbook;
	private String m_pk_glorg;
	private String m_year;
	private String m_period;
	/**
	 * Key 16; setValue casts to Integer here, so a number given as a String throws
	 * ClassCastException.
	 */
	private Integer m_no;
	private UFDate m_prepareddate;
	private UFDate m_tallydate;
	/**
	 * No key: only getSigndate and setSigndate reach it.
	 */
	private UFDate m_signdate;
	/**
	 * Key 19; either setAttachment overload writes it.
	 */
	private Integer m_attachment;
	private String m_pk_prepared;
	private String m_pk_checked;
	private String m_pk_casher;
	private String m_pk_manager;
	private UFBoolean m_signflag;
	private String m_modifyflag;
	private UFBoolean m_detailmodflag;
	private UFBoolean m_discardflag;
	private String m_pk_system;
	private String m_addclass;
	private String m_modifyclass;
	private String m_deleteclass;
	private Integer m_voucherkind;
	private UFDouble m_totaldebit;
	private UFDouble m_totalcredit;
	private String m_explanation;
	private Integer m_contrastflag;
	/**
	 * m_errmessage sits under key 37, while m_errmessageh sits under key 403, far from the run of
	 * header keys.
	 */
	private String m_errmessage;
	private String m_errmessageh;
	/**
	 * m_free1 to m_free10 take keys 38 to 47 in order, and m_freevalue1 to m_freevalue5 take keys
	 * 48 to 52; for example, key 42 is m_free5 and key 50 is m_freevalue3.
	 */
	private String m_free1;
	private String m_free2;
	private String m_free3;
	private String m_free4;
	private String m_free5;
	private String m_free6;
	private String m_free7;
	private String m_free8;
	private String m_free9;
	private String m_free10;
	private String m_freevalue1;
	private String m_freevalue2;
	private String m_freevalue3;
	private String m_freevalue4;
	private String m_freevalue5;
	/**
	 * Keys 60 and 61; unlike those of the other fields, their getters and setters keep the m_
	 * prefix in their names.
	 */
	private UFDouble m_budgettotaldebit;
	private UFDouble m_budgettotalcredit;
	private Integer m_iprintcount;
	/**
	 * The display names take keys 201 to 207 in declaration order: for example, 203 is
	 * m_preparedname and 206 is m_managername.
	 */
	private String m_vouchertypename;
	private String m_corpname;
	private String m_preparedname;
	private String m_checkedname;
	private String m_cashername;
	private String m_managername;
	private String m_systemname;
	/**
	 * A java.lang.Boolean under key 209, unlike the UFBoolean flags, so setValue(209, ...) needs a
	 * Boolean and throws ClassCastException on a UFBoolean.
	 */
	private Boolean m_ismatched;
	/**
	 * No key, while m_isdifflag below takes key 401.
	 */
	private UFBoolean m_convertflag;
	private UFBoolean m_isdifflag;
	private UFBoolean m_isOutSubj;
	/**
	 * m_isOutSubj, m_pk_sourcepk and m_offervoucher have no key; m_accvouchertype takes 5555 and
	 * m_isQcCashflowVoucher takes 510.
	 */
	private String m_pk_sourcepk;
	private String m_offervoucher;
	private String m_accvouchertype;
	private String m_isQcCashflowVoucher;
	/**
	 * Key 217, the only key that setValue stores without a cast, so it takes an object of any
	 * type.
	 */
	private Object m_userData;
	/**
	 * The three digit counts start at 2 and change only through their setters; none of them, nor
	 * m_verify or m_hasCashflowModified, has a key.
	 */
	private int m_maxDigitalAmount = 2;
	private int m_maxDigitalLocAmount = 2;
	private int m_maxDigitalFraAmount = 2;
	private boolean m_verify;
	private boolean m_hasCashflowModified;
	/**
	 * Never null: it starts empty, and every assignment in this class puts an array here, turning
	 * a null argument into an empty array; slots inside it may still hold null.
	 */
	private DetailVO[] m_details = new DetailVO[0];

	public String getPk_voucher() {
		return m_pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.m_pk_voucher = pk_voucher;
	}

	public String getPk_vouchertype() {
		return m_pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.m_pk_vouchertype = pk_vouchertype;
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

	public Integer getNo() {
		return m_no;
	}

	public void setNo(Integer no) {
		this.m_no = no;
	}

	public UFDate getPrepareddate() {
		return m_prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.m_prepareddate = prepareddate;
	}

	public UFDate getTallydate() {
		return m_tallydate;
	}

	public void setTallydate(UFDate tallydate) {
		this.m_tallydate = tallydate;
	}

	public UFDate getSigndate() {
		return m_signdate;
	}

	public void setSigndate(UFDate signdate) {
		this.m_signdate = signdate;
	}

	public Integer getAttachment() {
		return m_attachment;
	}

	public void setAttachment(Integer attachment) {
		this.m_attachment = attachment;
	}

	public String getPk_prepared() {
		return m_pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.m_pk_prepared = pk_prepared;
	}

	public String getPk_checked() {
		return m_pk_checked;
	}

	public void setPk_checked(String pk_checked) {
		this.m_pk_checked = pk_checked;
	}

	public String getPk_casher() {
		return m_pk_casher;
	}

	public void setPk_casher(String pk_casher) {
		this.m_pk_casher = pk_casher;
	}

	public String getPk_manager() {
		return m_pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.m_pk_manager = pk_manager;
	}

	public UFBoolean getSignflag() {
		return m_signflag;
	}

	public void setSignflag(UFBoolean signflag) {
		this.m_signflag = signflag;
	}

	public String getModifyflag() {
		return m_modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.m_modifyflag = modifyflag;
	}

	public UFBoolean getDetailmodflag() {
		return m_detailmodflag;
	}

	public void setDetailmodflag(UFBoolean detailmodflag) {
		this.m_detailmodflag = detailmodflag;
	}

	public UFBoolean getDiscardflag() {
		return m_discardflag;
	}

	public void setDiscardflag(UFBoolean discardflag) {
		this.m_discardflag = discardflag;
	}

	public String getPk_system() {
		return m_pk_system;
	}

	public void setPk_system(String pk_system) {
		this.m_pk_system = pk_system;
	}

	public String getAddclass() {
		return m_addclass;
	}

	public void setAddclass(String addclass) {
		this.m_addclass = addclass;
	}

	public String getModifyclass() {
		return m_modifyclass;
	}

	public void setModifyclass(String modifyclass) {
		this.m_modifyclass = modifyclass;
	}

	public String getDeleteclass() {
		return m_deleteclass;
	}

	public void setDeleteclass(String deleteclass) {
		this.m_deleteclass = deleteclass;
	}

	public Integer getVoucherkind() {
		return m_voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.m_voucherkind = voucherkind;
	}

	public UFDouble getTotaldebit() {
		return m_totaldebit;
	}

	public void setTotaldebit(UFDouble totaldebit) {
		this.m_totaldebit = totaldebit;
	}

	public UFDouble getTotalcredit() {
		return m_totalcredit;
	}

	public void setTotalcredit(UFDouble totalcredit) {
		this.m_totalcredit = totalcredit;
	}

	public String getExplanation() {
		return m_explanation;
	}

	public void setExplanation(String explanation) {
		this.m_explanation = explanation;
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

	public String getErrmessageh() {
		return m_errmessageh;
	}

	public void setErrmessageh(String errmessageh) {
		this.m_errmessageh = errmessageh;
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

	public String getFree6() {
		return m_free6;
	}

	public void setFree6(String free6) {
		this.m_free6 = free6;
	}

	public String getFree7() {
		return m_free7;
	}

	public void setFree7(String free7) {
		this.m_free7 = free7;
	}

	public String getFree8() {
		return m_free8;
	}

	public void setFree8(String free8) {
		this.m_free8 = free8;
	}

	public String getFree9() {
		return m_free9;
	}

	public void setFree9(String free9) {
		this.m_free9 = free9;
	}

	public String getFree10() {
		return m_free10;
	}

	public void setFree10(String free10) {
		this.m_free10 = free10;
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

	public UFDouble getM_budgettotaldebit() {
		return m_budgettotaldebit;
	}

	public void setM_budgettotaldebit(UFDouble m_budgettotaldebit) {
		this.m_budgettotaldebit = m_budgettotaldebit;
	}

	public UFDouble getM_budgettotalcredit() {
		return m_budgettotalcredit;
	}

	public void setM_budgettotalcredit(UFDouble m_budgettotalcredit) {
		this.m_budgettotalcredit = m_budgettotalcredit;
	}

	public Integer getIprintcount() {
		return m_iprintcount;
	}

	public void setIprintcount(Integer iprintcount) {
		this.m_iprintcount = iprintcount;
	}

	public String getVouchertypename() {
		return m_vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.m_vouchertypename = vouchertypename;
	}

	public String getCorpname() {
		return m_corpname;
	}

	public void setCorpname(String corpname) {
		this.m_corpname = corpname;
	}

	public String getPreparedname() {
		return m_preparedname;
	}

	public void setPreparedname(String preparedname) {
		this.m_preparedname = preparedname;
	}

	public String getCheckedname() {
		return m_checkedname;
	}

	public void setCheckedname(String checkedname) {
		this.m_checkedname = checkedname;
	}

	public String getCashername() {
		return m_cashername;
	}

	public void setCashername(String cashername) {
		this.m_cashername = cashername;
	}

	public String getManagername() {
		return m_managername;
	}

	public void setManagername(String managername) {
		this.m_managername = managername;
	}

	public String getSystemname() {
		return m_systemname;
	}

	public void setSystemname(String systemname) {
		this.m_systemname = systemname;
	}

	public Boolean getIsmatched() {
		return m_ismatched;
	}

	public void setIsmatched(Boolean ismatched) {
		this.m_ismatched = ismatched;
	}

	public UFBoolean getConvertflag() {
		return m_convertflag;
	}

	public void setConvertflag(UFBoolean convertflag) {
		this.m_convertflag = convertflag;
	}

	public UFBoolean getIsdifflag() {
		return m_isdifflag;
	}

	public void setIsdifflag(UFBoolean isdifflag) {
		this.m_isdifflag = isdifflag;
	}

	public UFBoolean getIsOutSubj() {
		return m_isOutSubj;
	}

	public void setIsOutSubj(UFBoolean isOutSubj) {
		this.m_isOutSubj = isOutSubj;
	}

	public String getPk_sourcepk() {
		return m_pk_sourcepk;
	}

	public void setPk_sourcepk(String pk_sourcepk) {
		this.m_pk_sourcepk = pk_sourcepk;
	}

	public String getOffervoucher() {
		return m_offervoucher;
	}

	public void setOffervoucher(String offervoucher) {
		this.m_offervoucher = offervoucher;
	}

	public String getAccvouchertype() {
		return m_accvouchertype;
	}

	public void setAccvouchertype(String accvouchertype) {
		this.m_accvouchertype = accvouchertype;
	}

	public String getIsQcCashflowVoucher() {
		return m_isQcCashflowVoucher;
	}

	public void setIsQcCashflowVoucher(String isQcCashflowVoucher) {
		this.m_isQcCashflowVoucher = isQcCashflowVoucher;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object userData) {
		this.m_userData = userData;
	}

	/**
	 * Boxes the int; a call with an int picks this overload and a call with an Integer picks the
	 * other, and both write the field that key 19 reads.
	 */
	public void setAttachment(int attachment) {
		m_attachment = Integer.valueOf(attachment);
	}

	/**
	 * Works like setAttachment(int), for the field under key 32.
	 */
	public void setVoucherkind(int voucherkind) {
		m_voucherkind = Integer.valueOf(voucherkind);
	}

	public int getMaxDigitalAmount() {
		return m_maxDigitalAmount;
	}

	/**
	 * Stores any int as given, with no range check.
	 */
	public void setMaxDigitalAmount(int digit) {
		m_maxDigitalAmount = digit;
	}

	public int getMaxDigitalLocAmount() {
		return m_maxDigitalLocAmount;
	}

	public void setMaxDigitalLocAmount(int digit) {
		m_maxDigitalLocAmount = digit;
	}

	public int getMaxDigitalFraAmount() {
		return m_maxDigitalFraAmount;
	}

	public void setMaxDigitalFraAmount(int digit) {
		m_maxDigitalFraAmount = digit;
	}

	public boolean isVerify() {
		return m_verify;
	}

	public void setVerify(boolean verify) {
		m_verify = verify;
	}

	public boolean isHasCashflowModified() {
		return m_hasCashflowModified;
	}

	public void setHasCashflowModified(boolean modified) {
		m_hasCashflowModified = modified;
	}


	/**
	 * The header value under the card's voucher key (10 to 65 the stored fields, 201 to 207 the
	 * names, 5555 the accounting voucher type); null for any other key.
	 */
	public Object getValue(int key) {
		// One case per key and no fall-through. Keys between the listed ones, such as 53 or 62,
		// reach default like any unknown key, so a null result can mean either an unknown key or
		// an unset field.
		switch (key) {
		case 10:
			return m_pk_voucher;
		case 11:
			return m_pk_vouchertype;
		case 12:
			return m_pk_sob;
		case 13:
			return m_pk_corp;
		case 14:
			return m_year;
		case 15:
			return m_period;
		case 16:
			return m_no;
		case 17:
			return m_prepareddate;
		case 18:
			return m_tallydate;
		case 19:
			return m_attachment;
		case 20:
			return m_pk_prepared;
		case 21:
			return m_pk_checked;
		case 22:
			return m_pk_casher;
		case 23:
			return m_pk_manager;
		case 24:
			return m_signflag;
		case 25:
			return m_modifyflag;
		case 26:
			return m_detailmodflag;
		case 27:
			return m_discardflag;
		case 28:
			return m_pk_system;
		case 29:
			return m_addclass;
		case 30:
			return m_modifyclass;
		case 31:
			return m_deleteclass;
		case 32:
			return m_voucherkind;
		case 33:
			return m_totaldebit;
		case 34:
			return m_totalcredit;
		case 35:
			return m_explanation;
		case 36:
			return m_contrastflag;
		case 37:
			return m_errmessage;
		case 38:
			return m_free1;
		case 39:
			return m_free2;
		case 40:
			return m_free3;
		case 41:
			return m_free4;
		case 42:
			return m_free5;
		case 43:
			return m_free6;
		case 44:
			return m_free7;
		case 45:
			return m_free8;
		case 46:
			return m_free9;
		case 47:
			return m_free10;
		case 48:
			return m_freevalue1;
		case 49:
			return m_freevalue2;
		case 50:
			return m_freevalue3;
		case 51:
			return m_freevalue4;
		case 52:
			return m_freevalue5;
		// Key 55 follows 52 with nothing at 53 or 54.
		case 55:
			return m_pk_glorgbook;
		case 60:
			return m_budgettotaldebit;
		case 61:
			return m_budgettotalcredit;
		case 65:
			return m_iprintcount;
		case 201:
			return m_vouchertypename;
		case 202:
			return m_corpname;
		case 203:
			return m_preparedname;
		case 204:
			return m_checkedname;
		case 205:
			return m_cashername;
		case 206:
			return m_managername;
		case 207:
			return m_systemname;
		case 209:
			return m_ismatched;
		case 217:
			return m_userData;
		case 401:
			return m_isdifflag;
		case 403:
			return m_errmessageh;
		case 510:
			return m_isQcCashflowVoucher;
		case 5555:
			return m_accvouchertype;
		default:
			return null;
		}
	}


	/** Writes the header value under the card's voucher key; other keys are ignored. */
	public void setValue(int key, Object value) {
		// Each case casts to the field's type, so a value of another type throws
		// ClassCastException, while null clears the field under any key. An unknown key leaves the
		// voucher unchanged and is not reported.
		switch (key) {
		case 10:
			m_pk_voucher = (String) value;
			break;
		case 11:
			m_pk_vouchertype = (String) value;
			break;
		case 12:
			m_pk_sob = (String) value;
			break;
		case 13:
			m_pk_corp = (String) value;
			break;
		case 14:
			m_year = (String) value;
			break;
		case 15:
			m_period = (String) value;
			break;
		case 16:
			m_no = (Integer) value;
			break;
		case 17:
			m_prepareddate = (UFDate) value;
			break;
		case 18:
			m_tallydate = (UFDate) value;
			break;
		case 19:
			m_attachment = (Integer) value;
			break;
		case 20:
			m_pk_prepared = (String) value;
			break;
		case 21:
			m_pk_checked = (String) value;
			break;
		case 22:
			m_pk_casher = (String) value;
			break;
		case 23:
			m_pk_manager = (String) value;
			break;
		case 24:
			m_signflag = (UFBoolean) value;
			break;
		case 25:
			m_modifyflag = (String) value;
			break;
		case 26:
			m_detailmodflag = (UFBoolean) value;
			break;
		case 27:
			m_discardflag = (UFBoolean) value;
			break;
		case 28:
			m_pk_system = (String) value;
			break;
		case 29:
			m_addclass = (String) value;
			break;
		case 30:
			m_modifyclass = (String) value;
			break;
		case 31:
			m_deleteclass = (String) value;
			break;
		case 32:
			m_voucherkind = (Integer) value;
			break;
		case 33:
			m_totaldebit = (UFDouble) value;
			break;
		case 34:
			m_totalcredit = (UFDouble) value;
			break;
		case 35:
			m_explanation = (String) value;
			break;
		case 36:
			m_contrastflag = (Integer) value;
			break;
		case 37:
			m_errmessage = (String) value;
			break;
		case 38:
			m_free1 = (String) value;
			break;
		case 39:
			m_free2 = (String) value;
			break;
		case 40:
			m_free3 = (String) value;
			break;
		case 41:
			m_free4 = (String) value;
			break;
		case 42:
			m_free5 = (String) value;
			break;
		case 43:
			m_free6 = (String) value;
			break;
		case 44:
			m_free7 = (String) value;
			break;
		case 45:
			m_free8 = (String) value;
			break;
		case 46:
			m_free9 = (String) value;
			break;
		case 47:
			m_free10 = (String) value;
			break;
		case 48:
			m_freevalue1 = (String) value;
			break;
		case 49:
			m_freevalue2 = (String) value;
			break;
		case 50:
			m_freevalue3 = (String) value;
			break;
		case 51:
			m_freevalue4 = (String) value;
			break;
		case 52:
			m_freevalue5 = (String) value;
			break;
		case 55:
			m_pk_glorgbook = (String) value;
			break;
		case 60:
			m_budgettotaldebit = (UFDouble) value;
			break;
		case 61:
			m_budgettotalcredit = (UFDouble) value;
			break;
		case 65:
			m_iprintcount = (Integer) value;
			break;
		case 201:
			m_vouchertypename = (String) value;
			break;
		case 202:
			m_corpname = (String) value;
			break;
		case 203:
			m_preparedname = (String) value;
			break;
		case 204:
			m_checkedname = (String) value;
			break;
		case 205:
			m_cashername = (String) value;
			break;
		case 206:
			m_managername = (String) value;
			break;
		case 207:
			m_systemname = (String) value;
			break;
		case 209:
			m_ismatched = (Boolean) value;
			break;
		case 217:
			m_userData = value;
			break;
		case 401:
			m_isdifflag = (UFBoolean) value;
			break;
		case 403:
			m_errmessageh = (String) value;
			break;
		case 510:
			m_isQcCashflowVoucher = (String) value;
			break;
		case 5555:
			m_accvouchertype = (String) value;
			break;
		default:
			break;
		}
	}

	/** The lines as a new Vector. */
	public Vector getDetail() {
		// A new Vector holding the same line objects: adding or removing elements leaves the
		// voucher alone, but editing a line edits the voucher's own line. Null slots become null
		// elements.
		Vector<DetailVO> v = new Vector<DetailVO>(m_details.length);
		for (DetailVO d : m_details)
			v.addElement(d);
		return v;
	}

	/** The line at index, or null past the end. */
	public DetailVO getDetail(int index) {
		// A negative index, an index past the end and a slot holding null all give null, so the
		// result does not tell them apart.
		if (index < 0 || index >= m_details.length)
			return null;
		return m_details[index];
	}

	public DetailVO[] getDetails() {
		return m_details;
	}

	public DetailVO[] getDetailS() {
		// Returns the same array as getDetails, not a copy.
		return getDetails();
	}

	/**
	 * Counts null slots too, so after setDetail grows past the end, the empty slots are included.
	 */
	public int getNumDetails() {
		return m_details.length;
	}

	public void setDetail(Vector details) {
		// A null Vector empties the voucher rather than keeping the old lines.
		if (details == null) {
			m_details = new DetailVO[0];
			return;
		}
		// copyInto fills a fresh array, so later changes to the Vector do not reach the voucher;
		// an element that is not a DetailVO makes copyInto throw ArrayStoreException.
		DetailVO[] a = new DetailVO[details.size()];
		details.copyInto(a);
		m_details = a;
	}

	public void setDetails(DetailVO[] details) {
		// Stores the caller's array itself, so the caller's later writes to its slots change the
		// voucher.
		m_details = details == null ? new DetailVO[0] : details;
	}

	public void setDetailS(DetailVO[] details) {
		// Same as setDetails, storing the caller's array the same way.
		setDetails(details);
	}

	/** Puts the line into slot index, growing the array when index is past the end. */
	public void setDetail(DetailVO detail, int index) {
		// Grows to exactly index + 1 slots: with 3 lines and index 5, the new array has 6 slots,
		// with the old lines in 0 to 2, slots 3 and 4 null, and the line in 5. A negative index
		// throws ArrayIndexOutOfBoundsException at the write below.
		if (index >= m_details.length) {
			DetailVO[] a = new DetailVO[index + 1];
			System.arraycopy(m_details, 0, a, 0, m_details.length);
			m_details = a;
		}
		// When index is in range, the current array is written in place, so an array a caller took
		// from getDetails sees this line.
		m_details[index] = detail;
	}

	/** Puts the line in at index, moving the lines from there one place on. */
	public void insertDetail(DetailVO detail, int index) {
		// An index below 0 or past the length appends instead of failing, as an index equal to the
		// length does.
		if (index < 0 || index > m_details.length)
			index = m_details.length;
		// Always a new array one slot longer: with lines A, B, C and index 1, A is copied to slot
		// 0, the new line goes to slot 1, and B and C move to slots 2 and 3.
		DetailVO[] a = new DetailVO[m_details.length + 1];
		System.arraycopy(m_details, 0, a, 0, index);
		a[index] = detail;
		System.arraycopy(m_details, index, a, index + 1, m_details.length - index);
		m_details = a;
	}

	public void addDetail(DetailVO detail) {
		// Goes through setDetail with the current length, so each call builds a new array exactly
		// one slot longer.
		setDetail(detail, m_details.length);
	}

	public void clearDetail() {
		// A new empty array, so an array taken earlier from getDetails keeps its lines.
		m_details = new DetailVO[0];
	}

	/** Drops null lines and lines that have neither a subject nor any amount or quantity. */
	public void clearEmptyDetail() {
		Vector<DetailVO> v = new Vector<DetailVO>();
		// Null slots, such as those left when setDetail grows past the end, are dropped here too;
		// the kept lines stay in their order.
		for (DetailVO d : m_details)
			if (d != null && !d.isEmpty())
				v.addElement(d);
		// Rebuilds through setDetail(Vector), so the voucher gets a new array even when nothing
		// was dropped.
		setDetail(v);
	}

	/** A deep copy: the lines are cloned too. */
	@Override
	public Object clone() {
		// The header fields come from super.clone(); m_details is the one field replaced here.
		VoucherVO vo = (VoucherVO) super.clone();
		// A fresh array of the same length, so the copy and the original share no slots; each
		// non-null line is cloned through DetailVO.clone, and null slots stay null.
		vo.m_details = new DetailVO[m_details.length];
		for (int i = 0; i < m_details.length; i++)
			vo.m_details[i] = m_details[i] == null ? null : (DetailVO) m_details[i].clone();
		return vo;
	}

	@Override
	public String getPrimaryKey() {
		// The same field as key 10 and getPk_voucher.
		return m_pk_voucher;
	}

	@Override
	public void setPrimaryKey(String key) {
		m_pk_voucher = key;
	}

	@Override
	public String getEntityName() {
		// The header table name, the same for every instance.
		return "gl_voucher";
	}
}
