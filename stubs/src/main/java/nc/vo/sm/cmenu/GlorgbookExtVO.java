/*
 * Stand-in for the platform's GlorgbookExtVO: the login's org book together with the accounting
 * year and month of the business date.
 */
package nc.vo.sm.cmenu;

import nc.vo.bd.b54.GlorgbookVO;

public class GlorgbookExtVO extends GlorgbookVO {
	private static final long serialVersionUID = 1L;
	private String periodYear;
	private String periodMonth;

	public String getPeriodYear() {
		return periodYear;
	}

	public void setPeriodYear(String periodYear) {
		this.periodYear = periodYear;
	}

	public String getPeriodMonth() {
		return periodMonth;
	}

	public void setPeriodMonth(String periodMonth) {
		this.periodMonth = periodMonth;
	}
}
