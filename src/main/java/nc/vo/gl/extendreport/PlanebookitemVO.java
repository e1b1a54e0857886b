/*
 * Holds one item of a plane book and the values chosen for it. GlExtendVOTools produces it from an
 * ExtendreportBVO and turns it back. pk_item carries the column name, and itemtype is the column's
 * coordinate flag plus one, so type 1 pairs with "0" and type 2 with "1".
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * An item of a plane book: the property it analyses by, its type and order, code/name display and chosen values.
 */
public class PlanebookitemVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_planebook;
	private String pk_item;
	private String pk_prop;
	/**
	 * convertPlaneVO maps null to a null coordinate flag, and any other value v to the string of v
	 * - 1.
	 */
	private Integer itemtype;
	private Integer itemorder;
	private String codenameflag;
	private PlanebookvalueVO[] values;

	public String getPk_planebook() {
		return pk_planebook;
	}

	public void setPk_planebook(String pk_planebook) {
		this.pk_planebook = pk_planebook;
	}

	public String getPk_item() {
		return pk_item;
	}

	public void setPk_item(String pk_item) {
		this.pk_item = pk_item;
	}

	public String getPk_prop() {
		return pk_prop;
	}

	public void setPk_prop(String pk_prop) {
		this.pk_prop = pk_prop;
	}

	public Integer getItemtype() {
		return itemtype;
	}

	public void setItemtype(Integer itemtype) {
		this.itemtype = itemtype;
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

	public PlanebookvalueVO[] getValues() {
		return values;
	}

	public void setValues(PlanebookvalueVO[] values) {
		this.values = values;
	}
}
