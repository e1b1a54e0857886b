package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

/**
 * A query-model report definition (gl_extendreport) as the report screens read it: its flags are the text "Y" / "N".
 */
public class ExtendreportVO extends ValueObject {
	private static final long serialVersionUID = 1L;
	private String pk_extendreport;
	private String reportname;
	private String balanceorient;
	private String iscontainsub;
	private String colsummaryflag;
	private String rowsummaryflag;
	private String subjVersion;

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getReportname() {
		return reportname;
	}

	public void setReportname(String reportname) {
		this.reportname = reportname;
	}

	/** The balance direction as text; "1" picks the first of its two labels. */
	public String getBalanceorient() {
		return balanceorient;
	}

	public void setBalanceorient(String balanceorient) {
		this.balanceorient = balanceorient;
	}

	/** "Y": the subject rows carry subtotals of their subordinates. */
	public String getIscontainsub() {
		return iscontainsub;
	}

	public void setIscontainsub(String iscontainsub) {
		this.iscontainsub = iscontainsub;
	}

	/** "Y": a sum column. */
	public String getColsummaryflag() {
		return colsummaryflag;
	}

	public void setColsummaryflag(String colsummaryflag) {
		this.colsummaryflag = colsummaryflag;
	}

	/** "Y": sum rows. */
	public String getRowsummaryflag() {
		return rowsummaryflag;
	}

	public void setRowsummaryflag(String rowsummaryflag) {
		this.rowsummaryflag = rowsummaryflag;
	}

	/** The subject version as "yyyy-mm", or empty. */
	public String getSubjVersion() {
		return subjVersion;
	}

	public void setSubjVersion(String subjVersion) {
		this.subjVersion = subjVersion;
	}
}
