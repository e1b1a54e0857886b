/*
 * Carries a subject summary's conditions as plain fields behind getters and setters with no checks
 * or derived values. Every boolean starts false, talliedScope starts at 0 and every reference
 * starts null. Unlike GlQueryVO it names one org book, has no end-year fallback and does not
 * default to a period range.
 */
package nc.vo.glcom.balance;

/**
 * The conditions of a subject summary: the org book and subjects, a period range (year/startPeriod
 * to endYear/endPeriod) or a date range, voucher types and a voucher-number range, the maker
 * (operator), tallied scope (0 all, 1 tallied, 2 untallied), whether error vouchers count, the
 * row order (currency before subject) and the subject kind and version.
 */
public class SubjAssembleQryVO extends nc.vo.pub.ValueObject {
	/**
	 * A single org book key, not an array, so a summary over several books needs one of these per
	 * book.
	 */
	private String pk_glorgbook;
	private String[] pk_subjs;
	private String[] subjCodes;
	/**
	 * Starts false, so a new summary is bounded by date/endDate until setBlnQueryByPeriod(true).
	 */
	private boolean blnQueryByPeriod;
	/**
	 * Kept apart from the single voucherType string below; neither is derived from the other.
	 */
	private String[] pk_vouchertype;
	private String year;
	private String startPeriod;
	/**
	 * No fallback here: getEndYear returns null when only year was set.
	 */
	private String endYear;
	private String endPeriod;
	private nc.vo.pub.lang.UFDate date;
	private nc.vo.pub.lang.UFDate endDate;
	private String voucherType;
	/**
	 * Voucher numbers are kept as strings, with no check here that the start comes before the end.
	 */
	private String startVoucherNO;
	private String endVoucherNO;
	private String operator;
	private Object userData;
	private String pk_user;
	/**
	 * Starts at 0, which means all vouchers in the scope listed above.
	 */
	private int talliedScope;
	/**
	 * Starts false, so rows are not ordered by currency before subject until this is set.
	 */
	private boolean currTypePlusSubj;
	private String accsubjType;
	private boolean includeError;
	private boolean useSubjVersion;
	private String subjVersionYear;
	private String subjVerisonPeriod;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String[] getPk_subjs() {
		return pk_subjs;
	}

	public void setPk_subjs(String[] pk_subjs) {
		this.pk_subjs = pk_subjs;
	}

	public String[] getSubjCodes() {
		return subjCodes;
	}

	public void setSubjCodes(String[] subjCodes) {
		this.subjCodes = subjCodes;
	}

	public boolean isBlnQueryByPeriod() {
		return blnQueryByPeriod;
	}

	public void setBlnQueryByPeriod(boolean blnQueryByPeriod) {
		this.blnQueryByPeriod = blnQueryByPeriod;
	}

	public String[] getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String[] pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getStartPeriod() {
		return startPeriod;
	}

	public void setStartPeriod(String startPeriod) {
		this.startPeriod = startPeriod;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public nc.vo.pub.lang.UFDate getDate() {
		return date;
	}

	public void setDate(nc.vo.pub.lang.UFDate date) {
		this.date = date;
	}

	public nc.vo.pub.lang.UFDate getEndDate() {
		return endDate;
	}

	public void setEndDate(nc.vo.pub.lang.UFDate endDate) {
		this.endDate = endDate;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public String getStartVoucherNO() {
		return startVoucherNO;
	}

	public void setStartVoucherNO(String startVoucherNO) {
		this.startVoucherNO = startVoucherNO;
	}

	public String getEndVoucherNO() {
		return endVoucherNO;
	}

	public void setEndVoucherNO(String endVoucherNO) {
		this.endVoucherNO = endVoucherNO;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public String getPk_user() {
		return pk_user;
	}

	public void setPk_user(String pk_user) {
		this.pk_user = pk_user;
	}

	public int getTalliedScope() {
		return talliedScope;
	}

	public void setTalliedScope(int talliedScope) {
		this.talliedScope = talliedScope;
	}

	public boolean isCurrTypePlusSubj() {
		return currTypePlusSubj;
	}

	public void setCurrTypePlusSubj(boolean currTypePlusSubj) {
		this.currTypePlusSubj = currTypePlusSubj;
	}

	public String getAccsubjType() {
		return accsubjType;
	}

	public void setAccsubjType(String accsubjType) {
		this.accsubjType = accsubjType;
	}

	public boolean isIncludeError() {
		return includeError;
	}

	public void setIncludeError(boolean includeError) {
		this.includeError = includeError;
	}

	public boolean isUseSubjVersion() {
		return useSubjVersion;
	}

	public void setUseSubjVersion(boolean useSubjVersion) {
		this.useSubjVersion = useSubjVersion;
	}

	public String getSubjVersionYear() {
		return subjVersionYear;
	}

	public void setSubjVersionYear(String subjVersionYear) {
		this.subjVersionYear = subjVersionYear;
	}

	public String getSubjVerisonPeriod() {
		return subjVerisonPeriod;
	}

	public void setSubjVerisonPeriod(String subjVerisonPeriod) {
		this.subjVerisonPeriod = subjVerisonPeriod;
	}
}
