package nc.vo.gl.diffanaly;

import nc.vo.pub.ValueObject;

/**
 * The condition of a difference analysis: the org books, the date range and whether only tallied
 * vouchers count.
 */
public class DiffQueryVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private String[] accountbooks;
	private String start_date;
	private String end_date;
	private boolean iszj;

	public String[] getAccountbooks() {
		return accountbooks;
	}

	public void setAccountbooks(String[] accountbooks) {
		this.accountbooks = accountbooks;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public boolean isIszj() {
		return iszj;
	}

	public void setIszj(boolean iszj) {
		this.iszj = iszj;
	}
}
