/*
 * Holds one voucher entry of a detail listing. It records where the entry sits (book, year,
 * period, prepared date) and which voucher and subject it belongs to. It also keeps the entry's
 * explanation, its opposite subjects, its assistant combination key, and its amounts in original
 * and local currency. The four amounts start at UFDouble.ZERO_DBL instead of null, so an entry set
 * only on its debit side still reads zero on its credit side. clone is shallow, so the copy shares
 * the UFDate and UFDouble objects and every other reference with the original.
 */
package nc.vo.glcom.balance;

/**
 * One voucher entry as the ledger server lists it for the detail queries (summary list).
 */
public class GlDetailVO implements Cloneable, java.io.Serializable {
	/**
	 * The pk_ fields hold keys of the book, voucher, voucher type, subject and currency; the
	 * subject's code and name are kept alongside its key.
	 */
	private String pk_glorgbook;
	private String year;
	private String period;
	private nc.vo.pub.lang.UFDate prepareddate;
	private String pk_voucher;
	private String pk_vouchertype;
	/**
	 * Integer, so an entry whose number was never set reads as null rather than 0.
	 */
	private Integer voucherNo;
	private String pk_accsubj;
	private String accsubjCode;
	private String accsubjName;
	private String pk_currtype;
	private String explanation;
	/**
	 * Only the combination key is kept; the entry carries no AssVO items.
	 */
	private String assID;
	private String oppositeSubj;
	/**
	 * The zero default holds only until a setter is called; passing null there stores null.
	 */
	private nc.vo.pub.lang.UFDouble debitamount = nc.vo.pub.lang.UFDouble.ZERO_DBL;
	private nc.vo.pub.lang.UFDouble creditamount = nc.vo.pub.lang.UFDouble.ZERO_DBL;
	private nc.vo.pub.lang.UFDouble localdebitamount = nc.vo.pub.lang.UFDouble.ZERO_DBL;
	private nc.vo.pub.lang.UFDouble localcreditamount = nc.vo.pub.lang.UFDouble.ZERO_DBL;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public nc.vo.pub.lang.UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(nc.vo.pub.lang.UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public Integer getVoucherNo() {
		return voucherNo;
	}

	public void setVoucherNo(Integer voucherNo) {
		this.voucherNo = voucherNo;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getAccsubjCode() {
		return accsubjCode;
	}

	public void setAccsubjCode(String accsubjCode) {
		this.accsubjCode = accsubjCode;
	}

	/** The subject's name (its display name, with its parents'). */
	public String getAccsubjName() {
		return accsubjName;
	}

	public void setAccsubjName(String accsubjName) {
		this.accsubjName = accsubjName;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getAssID() {
		return assID;
	}

	public void setAssID(String assID) {
		this.assID = assID;
	}

	/** The codes of the subjects on the other side of the entry's voucher, joined by ",". */
	public String getOppositeSubj() {
		return oppositeSubj;
	}

	public void setOppositeSubj(String oppositeSubj) {
		this.oppositeSubj = oppositeSubj;
	}

	public nc.vo.pub.lang.UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(nc.vo.pub.lang.UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public nc.vo.pub.lang.UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(nc.vo.pub.lang.UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public nc.vo.pub.lang.UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	public void setLocaldebitamount(nc.vo.pub.lang.UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	public nc.vo.pub.lang.UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public void setLocalcreditamount(nc.vo.pub.lang.UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public Object clone() {
		try {
			// Cannot fail, since the class implements Cloneable; the catch only meets the checked
			// exception.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
