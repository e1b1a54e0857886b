/*
 * Holds one row of a printed book page as a flat set of fields with a getter and setter each and
 * no logic: texts and keys for company, book, org, subject, currency and voucher, the dates day
 * and daybak, and debit, credit and balance figures as amount, frac amount, local amount and
 * quantity. Every field is an object type and starts null, so a field never set reads back as null
 * rather than zero. The class is made Serializable directly instead of through the ValueObject
 * base the other book VOs use.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * One row of the last printed page of a book (date, voucher, text, occurrences and balances), kept
 * so that the next print of the same query continues from it.
 */
public class LastpagedataVO implements java.io.Serializable {
	/**
	 * With the identifier fixed, rows written before a field was added still read back, the new
	 * field coming in as null; changing a field's type would make earlier streams fail to read.
	 */
	private static final long serialVersionUID = 1L;
	private String assid;
	private UFDouble averageprice;
	/**
	 * An Integer rather than an int, so a row can carry no direction at all; the class does not
	 * restrict it to particular codes.
	 */
	private Integer balancedirect;
	/**
	 * The four balance figures on each side are set independently; nothing here derives them from
	 * the debit and credit occurrences or checks that they agree.
	 */
	private UFDouble balcreditamount;
	private UFDouble balcreditfracamount;
	private UFDouble balcreditlocalamount;
	private UFDouble balcreditquant;
	private UFDouble baldebitamount;
	private UFDouble baldebitfracamount;
	private UFDouble baldebitlocalamount;
	private UFDouble baldebitquant;
	/**
	 * A UFBoolean left null is a third state besides true and false, so readers must test for null
	 * before using it.
	 */
	private UFBoolean bothoriflag;
	/**
	 * Code and name pairs such as corpcode and corpname are separate copies of display text kept
	 * beside the keys; changing one does not update the other.
	 */
	private String corpcode;
	private String corpname;
	private UFDouble creditamount;
	private UFDouble creditfracamount;
	private UFDouble creditlocalamount;
	private UFDouble creditquant;
	private String currtypename;
	/**
	 * day and daybak are two independent dates; neither setter touches the other.
	 */
	private UFDate day;
	private UFDate daybak;
	/**
	 * The debit and credit occurrence figures each carry amount, frac amount, local amount and
	 * quantity; a row may fill only some of them, the rest staying null.
	 */
	private UFDouble debitamount;
	private UFDouble debitfracamount;
	private UFDouble debitlocalamount;
	private UFDouble debitquant;
	/**
	 * Stored as given; the row rounds none of its figures by it.
	 */
	private Integer digitnum;
	/**
	 * excrate1 and excrate2 are stored as given, and the row does not apply them to any amount.
	 */
	private UFDouble excrate1;
	private UFDouble excrate2;
	private String explanation;
	private String glbookcode;
	private String glbookname;
	private String glorgcode;
	private String glorgname;
	/**
	 * Kept as strings with no range check, so a value such as an out-of-range month is stored as
	 * given.
	 */
	private String month;
	private String oppositesubj;
	/**
	 * The pk_ fields hold keys of related records; the row keeps them only as strings and never
	 * resolves them.
	 */
	private String pk_accsubj;
	private String pk_corp;
	private String pk_currtype;
	private String pk_glbook;
	private String pk_glorg;
	private String pk_glorgbook;
	private String pk_voucher;
	private String pk_vouchertype;
	/**
	 * price and averageprice sit beside the quantities but are not computed from them.
	 */
	private UFDouble price;
	/**
	 * rowproperty and subfieldproperty are free strings with no fixed set of values checked here.
	 */
	private String rowproperty;
	private String settleinfo;
	private String subfieldproperty;
	private String subjcode;
	private String subjname;
	/**
	 * A string, so leading zeros or prefixes are kept as entered.
	 */
	private String voucherno;
	private String vouchertypename;
	private String year;

	/**
	 * Each accessor only reads or replaces its field; the getters return the stored reference
	 * itself, with no copy made.
	 */
	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public UFDouble getAverageprice() {
		return averageprice;
	}

	public void setAverageprice(UFDouble averageprice) {
		this.averageprice = averageprice;
	}

	public Integer getBalancedirect() {
		return balancedirect;
	}

	/**
	 * Accepts null, which clears the direction.
	 */
	public void setBalancedirect(Integer balancedirect) {
		this.balancedirect = balancedirect;
	}

	public UFDouble getBalcreditamount() {
		return balcreditamount;
	}

	public void setBalcreditamount(UFDouble balcreditamount) {
		this.balcreditamount = balcreditamount;
	}

	public UFDouble getBalcreditfracamount() {
		return balcreditfracamount;
	}

	public void setBalcreditfracamount(UFDouble balcreditfracamount) {
		this.balcreditfracamount = balcreditfracamount;
	}

	public UFDouble getBalcreditlocalamount() {
		return balcreditlocalamount;
	}

	public void setBalcreditlocalamount(UFDouble balcreditlocalamount) {
		this.balcreditlocalamount = balcreditlocalamount;
	}

	public UFDouble getBalcreditquant() {
		return balcreditquant;
	}

	public void setBalcreditquant(UFDouble balcreditquant) {
		this.balcreditquant = balcreditquant;
	}

	public UFDouble getBaldebitamount() {
		return baldebitamount;
	}

	public void setBaldebitamount(UFDouble baldebitamount) {
		this.baldebitamount = baldebitamount;
	}

	public UFDouble getBaldebitfracamount() {
		return baldebitfracamount;
	}

	public void setBaldebitfracamount(UFDouble baldebitfracamount) {
		this.baldebitfracamount = baldebitfracamount;
	}

	public UFDouble getBaldebitlocalamount() {
		return baldebitlocalamount;
	}

	public void setBaldebitlocalamount(UFDouble baldebitlocalamount) {
		this.baldebitlocalamount = baldebitlocalamount;
	}

	public UFDouble getBaldebitquant() {
		return baldebitquant;
	}

	public void setBaldebitquant(UFDouble baldebitquant) {
		this.baldebitquant = baldebitquant;
	}

	public UFBoolean getBothoriflag() {
		return bothoriflag;
	}

	/**
	 * Passing null restores the unset state, distinct from false.
	 */
	public void setBothoriflag(UFBoolean bothoriflag) {
		this.bothoriflag = bothoriflag;
	}

	public String getCorpcode() {
		return corpcode;
	}

	public void setCorpcode(String corpcode) {
		this.corpcode = corpcode;
	}

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public UFDouble getCreditfracamount() {
		return creditfracamount;
	}

	public void setCreditfracamount(UFDouble creditfracamount) {
		this.creditfracamount = creditfracamount;
	}

	public UFDouble getCreditlocalamount() {
		return creditlocalamount;
	}

	public void setCreditlocalamount(UFDouble creditlocalamount) {
		this.creditlocalamount = creditlocalamount;
	}

	public UFDouble getCreditquant() {
		return creditquant;
	}

	public void setCreditquant(UFDouble creditquant) {
		this.creditquant = creditquant;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	public UFDate getDay() {
		return day;
	}

	/**
	 * Setting day leaves daybak as it was.
	 */
	public void setDay(UFDate day) {
		this.day = day;
	}

	public UFDate getDaybak() {
		return daybak;
	}

	public void setDaybak(UFDate daybak) {
		this.daybak = daybak;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public UFDouble getDebitfracamount() {
		return debitfracamount;
	}

	public void setDebitfracamount(UFDouble debitfracamount) {
		this.debitfracamount = debitfracamount;
	}

	public UFDouble getDebitlocalamount() {
		return debitlocalamount;
	}

	public void setDebitlocalamount(UFDouble debitlocalamount) {
		this.debitlocalamount = debitlocalamount;
	}

	public UFDouble getDebitquant() {
		return debitquant;
	}

	public void setDebitquant(UFDouble debitquant) {
		this.debitquant = debitquant;
	}

	public Integer getDigitnum() {
		return digitnum;
	}

	public void setDigitnum(Integer digitnum) {
		this.digitnum = digitnum;
	}

	public UFDouble getExcrate1() {
		return excrate1;
	}

	public void setExcrate1(UFDouble excrate1) {
		this.excrate1 = excrate1;
	}

	public UFDouble getExcrate2() {
		return excrate2;
	}

	public void setExcrate2(UFDouble excrate2) {
		this.excrate2 = excrate2;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getGlbookcode() {
		return glbookcode;
	}

	public void setGlbookcode(String glbookcode) {
		this.glbookcode = glbookcode;
	}

	public String getGlbookname() {
		return glbookname;
	}

	public void setGlbookname(String glbookname) {
		this.glbookname = glbookname;
	}

	public String getGlorgcode() {
		return glorgcode;
	}

	public void setGlorgcode(String glorgcode) {
		this.glorgcode = glorgcode;
	}

	public String getGlorgname() {
		return glorgname;
	}

	public void setGlorgname(String glorgname) {
		this.glorgname = glorgname;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getOppositesubj() {
		return oppositesubj;
	}

	public void setOppositesubj(String oppositesubj) {
		this.oppositesubj = oppositesubj;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	/**
	 * The voucher key and its voucherno text are set separately; nothing keeps them consistent.
	 */
	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public UFDouble getPrice() {
		return price;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public String getRowproperty() {
		return rowproperty;
	}

	public void setRowproperty(String rowproperty) {
		this.rowproperty = rowproperty;
	}

	public String getSettleinfo() {
		return settleinfo;
	}

	public void setSettleinfo(String settleinfo) {
		this.settleinfo = settleinfo;
	}

	public String getSubfieldproperty() {
		return subfieldproperty;
	}

	public void setSubfieldproperty(String subfieldproperty) {
		this.subfieldproperty = subfieldproperty;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public String getVoucherno() {
		return voucherno;
	}

	public void setVoucherno(String voucherno) {
		this.voucherno = voucherno;
	}

	public String getVouchertypename() {
		return vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.vouchertypename = vouchertypename;
	}

	public String getYear() {
		return year;
	}

	/**
	 * Any string is accepted, including null or empty.
	 */
	public void setYear(String year) {
		this.year = year;
	}
}
