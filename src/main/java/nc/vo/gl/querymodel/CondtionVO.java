/*
 * Carries the conditions of one query-model report run as plain fields: the report and company
 * keys, the year and period range, the statistic-mode flags, the currency, the date range, the
 * voucher-inclusion flags, three SQL text fragments and two zero-suppression switches. Each field
 * is set and read through its own getter and setter, with no checks, conversion or copying, so
 * callers decide every value and its format.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

/**
 * The conditions of a query-model report, as a module receives them.
 */
public class CondtionVO extends ValueObject {
	/**
	 * A fixed ID keeps the serialized form stable when fields are added or removed, because the
	 * runtime then does not derive the ID from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	/** statmode: flags "1"/"0" for period-initial, debit, credit, period-end columns; currencyType: a currency key, or LOCAL / FRAC. */
	private String pk_extendreport;
	/**
	 * The year and periods are plain strings, and nothing here checks that beginPeriod comes
	 * before endPeriod or how lastPeriod relates to them.
	 */
	private String pk_corp;
	private String year;
	private String beginPeriod;
	private String endPeriod;
	private String lastPeriod;
	private String[] statmode;
	private String currencyType;
	private String currencyName;
	private String dateRange;
	private String iscontainVoucher;
	private String iscontainErrVoucher;
	/**
	 * These are stored as the caller supplies them and are not parsed here; the code that builds
	 * the query gives them meaning.
	 */
	private String periodinitsqlstr;
	private String periodendsqlstr;
	private String debitsqlstr;
	/**
	 * Both start false when never set, unlike the String fields, which start null.
	 */
	private boolean notShowZeroBalanceOccur;
	private boolean notShowZeroOccur;

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBeginPeriod() {
		return beginPeriod;
	}

	public void setBeginPeriod(String beginPeriod) {
		this.beginPeriod = beginPeriod;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public String getLastPeriod() {
		return lastPeriod;
	}

	public void setLastPeriod(String lastPeriod) {
		this.lastPeriod = lastPeriod;
	}

	public String[] getStatmode() {
		return statmode;
	}

	/**
	 * Keeps the caller's array itself, so later edits to that array change these conditions too,
	 * and getStatmode hands out that same array.
	 */
	public void setStatmode(String[] statmode) {
		this.statmode = statmode;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getDateRange() {
		return dateRange;
	}

	public void setDateRange(String dateRange) {
		this.dateRange = dateRange;
	}

	public String getIscontainVoucher() {
		return iscontainVoucher;
	}

	public void setIscontainVoucher(String iscontainVoucher) {
		this.iscontainVoucher = iscontainVoucher;
	}

	public String getIscontainErrVoucher() {
		return iscontainErrVoucher;
	}

	public void setIscontainErrVoucher(String iscontainErrVoucher) {
		this.iscontainErrVoucher = iscontainErrVoucher;
	}

	public String getPeriodinitsqlstr() {
		return periodinitsqlstr;
	}

	public void setPeriodinitsqlstr(String periodinitsqlstr) {
		this.periodinitsqlstr = periodinitsqlstr;
	}

	public String getPeriodendsqlstr() {
		return periodendsqlstr;
	}

	public void setPeriodendsqlstr(String periodendsqlstr) {
		this.periodendsqlstr = periodendsqlstr;
	}

	public String getDebitsqlstr() {
		return debitsqlstr;
	}

	public void setDebitsqlstr(String debitsqlstr) {
		this.debitsqlstr = debitsqlstr;
	}

	public boolean isNotShowZeroBalanceOccur() {
		return notShowZeroBalanceOccur;
	}

	public void setNotShowZeroBalanceOccur(boolean notShowZeroBalanceOccur) {
		this.notShowZeroBalanceOccur = notShowZeroBalanceOccur;
	}

	public boolean isNotShowZeroOccur() {
		return notShowZeroOccur;
	}

	public void setNotShowZeroOccur(boolean notShowZeroOccur) {
		this.notShowZeroOccur = notShowZeroOccur;
	}
}
