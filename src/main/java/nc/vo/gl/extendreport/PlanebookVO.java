/*
 * Holds an extended report in the form the definition screens edit: header fields, an array of
 * PlanebookitemVO items, and the document tables in m_exp. getValue lets a list read a few header
 * fields by numeric column key. GlExtendVOTools builds this from an ExtendreportVO and turns it
 * back, so a field added here needs a matching line in both converters.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.SuperVO;

/**
 * A plane book (the definition screens' form of an extended report).
 */
public class PlanebookVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_planebook;
	private String pk_corp;
	private String pk_glorgbook;
	private String pk_operator;
	private String defcode;
	private String defname;
	private String memo;
	private String applyrange;
	private Integer balanceorient;
	private UFBoolean includesubs;
	private UFBoolean issubextend;
	/** Whether the report is queried by org book; a new definition is not. */
	private UFBoolean qryGlorgbook = UFBoolean.FALSE;
	private UFBoolean sumcol;
	private UFBoolean sumrow;
	private String subjVersion;
	/**
	 * Each item carries its own values array. convertPlaneVO joins those values with commas in
	 * array order, and a null array leaves the column's itemvalues null.
	 */
	private PlanebookitemVO[] items;

	/**
	 * Public, and shared by reference with the ExtendreportVO it is converted from or to. When it
	 * is non-empty and no range is set, convertPlaneVO defaults the range to "P".
	 */
	public ExtendreportPVO[] m_exp;

	/** The list's columns: 9 code, 21 name, 22 memo, 3 org book, 10 include lower subjects, 13 operator, 12 range ("P" own). */
	public Object getValue(int key) {
		// Only the seven listed keys map to fields; any other key returns null instead of failing.
		// So getValue(9) gives defcode and getValue(1) gives null, and balanceorient, the sum
		// flags and the subject version cannot be read this way.
		switch (key) {
		case 9:
			return defcode;
		case 21:
			return defname;
		case 22:
			return memo;
		case 3:
			return pk_glorgbook;
		case 10:
			return includesubs;
		case 13:
			return pk_operator;
		case 12:
			return applyrange;
		default:
			return null;
		}
	}

	public String getApplyrange() {
		return applyrange;
	}

	public void setApplyrange(String applyrange) {
		this.applyrange = applyrange;
	}

	public String getPk_planebook() {
		return pk_planebook;
	}

	public void setPk_planebook(String pk_planebook) {
		this.pk_planebook = pk_planebook;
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

	public String getPk_operator() {
		return pk_operator;
	}

	public void setPk_operator(String pk_operator) {
		this.pk_operator = pk_operator;
	}

	public String getDefcode() {
		return defcode;
	}

	public void setDefcode(String defcode) {
		this.defcode = defcode;
	}

	public String getDefname() {
		return defname;
	}

	public void setDefname(String defname) {
		this.defname = defname;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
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

	public UFBoolean getQryGlorgbook() {
		return qryGlorgbook;
	}

	public void setQryGlorgbook(UFBoolean qryGlorgbook) {
		this.qryGlorgbook = qryGlorgbook;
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

	public String getSubjVersion() {
		return subjVersion;
	}

	public void setSubjVersion(String subjVersion) {
		this.subjVersion = subjVersion;
	}

	public PlanebookitemVO[] getItems() {
		return items;
	}

	public void setItems(PlanebookitemVO[] items) {
		this.items = items;
	}
}
