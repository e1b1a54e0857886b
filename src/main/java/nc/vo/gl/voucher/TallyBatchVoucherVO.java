/*
 * Carries the parameters of a batch tally or untally run over one org book's period: direction
 * flag, book, year, period, tally date and manager key. Each field is set and read independently,
 * with no checks or defaults.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * A batch tally request: tally (or untally) every voucher of one org book's period.
 */
public class TallyBatchVoucherVO extends ValueObject {
	/**
	 * A UFBoolean object rather than a primitive, so it can be true, false or unset (null);
	 * callers must handle null.
	 */
	private UFBoolean istally;
	private String pk_glorgbook;
	/**
	 * Year and period are plain strings with no format check here.
	 */
	private String year;
	private String period;
	/**
	 * Tally date is kept as a string, not a date type, so parsing is left to the reader.
	 */
	private String tallydate;
	private String pk_manager;

	public UFBoolean getIstally() { return istally; }
	public void setIstally(UFBoolean istally) { this.istally = istally; }
	public String getPk_glorgbook() { return pk_glorgbook; }
	public void setPk_glorgbook(String pk_glorgbook) { this.pk_glorgbook = pk_glorgbook; }
	public String getYear() { return year; }
	public void setYear(String year) { this.year = year; }
	public String getPeriod() { return period; }
	public void setPeriod(String period) { this.period = period; }
	public String getTallydate() { return tallydate; }
	public void setTallydate(String tallydate) { this.tallydate = tallydate; }
	public String getPk_manager() { return pk_manager; }
	public void setPk_manager(String pk_manager) { this.pk_manager = pk_manager; }
}
