/*
 * Holds one column of an extended report, keyed by pk_extendreport_b and tied to its report
 * through pk_extendreport. GlExtendVOTools maps it to a plane-book item: columnname becomes the
 * item's pk_item, coordinateflag becomes the item type minus one, and itemvalues is split on
 * commas into the item's values. Besides the persisted fields, it has three public fields with no
 * accessors, for its source and its attached properties and rules.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * A column of an extended report: the document type or property it shows, its caption, whether it is a row (0) or column coordinate, its order, code/name display and chosen values.
 */
public class ExtendreportBVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_extendreport_b;
	private String pk_extendreport;
	private String columnname;
	private String pk_prop;
	/**
	 * When not null, this must parse as an integer, because convertExtendVO adds one to it to get
	 * the item type; "0" gives type 1 and "1" gives type 2.
	 */
	private String coordinateflag;
	private String bdinfotype;
	private String pk_extendreportprop;
	private Integer itemorder;
	private String codenameflag;
	/**
	 * Chosen value keys joined by commas without spaces. A null or empty string yields an item
	 * with no values array.
	 */
	private String itemvalues;

	/** Where the column came from: "item" or "prop". */
	public String m_source;
	public ExtendreportPropVO[] props;
	public ExtendreportRuleVO[] rules;

	public String getPk_extendreport_b() {
		return pk_extendreport_b;
	}

	public void setPk_extendreport_b(String pk_extendreport_b) {
		this.pk_extendreport_b = pk_extendreport_b;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	public String getPk_prop() {
		return pk_prop;
	}

	public void setPk_prop(String pk_prop) {
		this.pk_prop = pk_prop;
	}

	public String getCoordinateflag() {
		return coordinateflag;
	}

	public void setCoordinateflag(String coordinateflag) {
		this.coordinateflag = coordinateflag;
	}

	public String getBdinfotype() {
		return bdinfotype;
	}

	public void setBdinfotype(String bdinfotype) {
		this.bdinfotype = bdinfotype;
	}

	public String getPk_extendreportprop() {
		return pk_extendreportprop;
	}

	public void setPk_extendreportprop(String pk_extendreportprop) {
		this.pk_extendreportprop = pk_extendreportprop;
	}

	public Integer getItemorder() {
		return itemorder;
	}

	public void setItemorder(Integer itemorder) {
		this.itemorder = itemorder;
	}

	public String getCodenameflag() {
		return codenameflag;
	}

	public void setCodenameflag(String codenameflag) {
		this.codenameflag = codenameflag;
	}

	public String getItemvalues() {
		return itemvalues;
	}

	public void setItemvalues(String itemvalues) {
		this.itemvalues = itemvalues;
	}

	/**
	 * Returns only the column name, which is null until set.
	 */
	public String toString() {
		return columnname;
	}
}
