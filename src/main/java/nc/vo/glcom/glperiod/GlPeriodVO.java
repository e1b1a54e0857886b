/*
 * Pairs an org book's year and month with the first and last day of that month.
 */
package nc.vo.glcom.glperiod;

/**
 * One accounting period of an org book: year and month ("01".."12") with its first and last day.
 */
public class GlPeriodVO implements java.io.Serializable {
	public GlPeriodVO() {
	}

	/**
	 * Leaves pk_glorgbook null; only setPk_glorgbook fills it.
	 */
	public GlPeriodVO(String year, String month, nc.vo.pub.lang.UFDate start, nc.vo.pub.lang.UFDate end) {
		this.year = year;
		this.month = month;
		this.monthStartDay = start;
		this.monthEndDay = end;
	}

	private String pk_glorgbook;
	private String year;
	private String month;
	private nc.vo.pub.lang.UFDate monthStartDay;
	private nc.vo.pub.lang.UFDate monthEndDay;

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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public nc.vo.pub.lang.UFDate getMonthStartDay() {
		return monthStartDay;
	}

	public void setMonthStartDay(nc.vo.pub.lang.UFDate monthStartDay) {
		this.monthStartDay = monthStartDay;
	}

	public nc.vo.pub.lang.UFDate getMonthEndDay() {
		return monthEndDay;
	}

	public void setMonthEndDay(nc.vo.pub.lang.UFDate monthEndDay) {
		this.monthEndDay = monthEndDay;
	}

	public String toString() {
		// Example: year "2020" and month "03" give "2020.03"; an unset part prints as "null".
		return year + "." + month;
	}
}
