/*
 * Holds the header of an extended report as the server keeps it, plus its columns in m_extendre_b
 * and its document tables in m_exp. GlExtendVOTools copies each header field to and from
 * PlanebookVO under other names: pk_psndoc becomes the operator, reportcode and reportname the
 * code and name, and comment the memo. The two public arrays have no getters or setters, and that
 * converter assigns them directly.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.SuperVO;

/**
 * An extended report: its code, name, owner, range and comment, the extras of its plane book, its columns (m_extendre_b) and its document tables (m_exp).
 */
public class ExtendreportVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_extendreport;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_psndoc;
	private String reportcode;
	private String reportname;
	/**
	 * convertPlaneVO never leaves this null. When the plane book has no range, it becomes "P" if
	 * m_exp holds entries and "C" otherwise.
	 */
	private String applyrange;
	private String comment;
	private Integer balanceorient;
	private UFBoolean includesubs;
	private UFBoolean issubextend;
	/**
	 * This starts null here, while PlanebookVO starts it at FALSE. convertExtendVO copies it only
	 * when it is not null, so a null keeps the plane book's FALSE.
	 */
	private UFBoolean qryglorgbook;
	private UFBoolean sumcol;
	private UFBoolean sumrow;
	private String subjversion;

	/**
	 * convertPlaneVO always sets this, one column per plane-book item in item order. With no
	 * items, it becomes an empty array.
	 */
	public ExtendreportBVO[] m_extendre_b;
	public ExtendreportPVO[] m_exp;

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

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_psndoc() {
		return pk_psndoc;
	}

	public void setPk_psndoc(String pk_psndoc) {
		this.pk_psndoc = pk_psndoc;
	}

	public String getReportcode() {
		return reportcode;
	}

	public void setReportcode(String reportcode) {
		this.reportcode = reportcode;
	}

	public String getReportname() {
		return reportname;
	}

	public void setReportname(String reportname) {
		this.reportname = reportname;
	}

	public String getApplyrange() {
		return applyrange;
	}

	public void setApplyrange(String applyrange) {
		this.applyrange = applyrange;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getBalanceorient() {
		return balanceorient;
	}

	public void setBalanceorient(Integer balanceorient) {
		this.balanceorient = balanceorient;
	}

	public UFBoolean getIncludesubs() {
		return includesubs;
	}

	public void setIncludesubs(UFBoolean includesubs) {
		this.includesubs = includesubs;
	}

	public UFBoolean getIssubextend() {
		return issubextend;
	}

	public void setIssubextend(UFBoolean issubextend) {
		this.issubextend = issubextend;
	}

	public UFBoolean getQryglorgbook() {
		return qryglorgbook;
	}

	public void setQryglorgbook(UFBoolean qryglorgbook) {
		this.qryglorgbook = qryglorgbook;
	}

	public UFBoolean getSumcol() {
		return sumcol;
	}

	public void setSumcol(UFBoolean sumcol) {
		this.sumcol = sumcol;
	}

	public UFBoolean getSumrow() {
		return sumrow;
	}

	public void setSumrow(UFBoolean sumrow) {
		this.sumrow = sumrow;
	}

	public String getSubjversion() {
		return subjversion;
	}

	public void setSubjversion(String subjversion) {
		this.subjversion = subjversion;
	}
}
