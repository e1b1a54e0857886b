/*
 * Stores one saved column width of a query-model report for one org book, as a row of
 * gl_extendreport_format keyed by pk_extendreport_format; the report key, the org book key and the
 * column name tell which column the width belongs to.
 */
package nc.vo.gl.querymodel;

import nc.vo.pub.SuperVO;

/**
 * A saved column width of a query-model report, per report and org book (gl_extendreport_format).
 */
public class ExtendreportFormatVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_extendreport_format;
	private String pk_extendreport;
	private String pk_glorgbook;
	private String columnname;
	/**
	 * An Integer, not an int, so a width that was never set stays null instead of 0.
	 */
	private Integer columnwidth;

	public String getPk_extendreport_format() {
		return pk_extendreport_format;
	}

	public void setPk_extendreport_format(String pk_extendreport_format) {
		this.pk_extendreport_format = pk_extendreport_format;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/** The column header (group headers and the column joined by the separator). */
	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public Integer getColumnwidth() {
		return columnwidth;
	}

	public void setColumnwidth(Integer columnwidth) {
		this.columnwidth = columnwidth;
	}

	/**
	 * This and getPKFieldName tell SuperVO which table and primary-key column this object maps to,
	 * so they must match the database.
	 */
	@Override
	public String getTableName() {
		return "gl_extendreport_format";
	}

	@Override
	public String getPKFieldName() {
		return "pk_extendreport_format";
	}
}
