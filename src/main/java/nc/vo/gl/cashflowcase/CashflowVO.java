/*
 * Holds one cash-flow item as a record of table bd_cashflow keyed by pk_cashflow, belonging to a
 * company or org book, with its code, name and parent. CfVOAdapter caches items by key, and the
 * estimate matches them by key to copy code and name into a case.
 */
package nc.vo.gl.cashflowcase;

import nc.vo.pub.SuperVO;

/**
 * A cash-flow item (bd_cashflow) of a company or org book.
 */
public class CashflowVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_cashflow;
	private String pk_corp;
	private String pk_glorgbook;
	private String cfitemcode;
	private String cfitemname;
	/**
	 * Read by the estimate: null or "0" gives a case cashflowFlag 0, a main item, and any other
	 * value gives 1, an attached item.
	 */
	private String itemflag;
	private String pk_parent;
	private Integer cftype;

	public String getPk_cashflow() {
		return pk_cashflow;
	}

	public void setPk_cashflow(String pk_cashflow) {
		this.pk_cashflow = pk_cashflow;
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

	public String getCfitemcode() {
		return cfitemcode;
	}

	public void setCfitemcode(String cfitemcode) {
		this.cfitemcode = cfitemcode;
	}

	public String getCfitemname() {
		return cfitemname;
	}

	public void setCfitemname(String cfitemname) {
		this.cfitemname = cfitemname;
	}

	public String getItemflag() {
		return itemflag;
	}

	public void setItemflag(String itemflag) {
		this.itemflag = itemflag;
	}

	public String getPk_parent() {
		return pk_parent;
	}

	public void setPk_parent(String pk_parent) {
		this.pk_parent = pk_parent;
	}

	public Integer getCftype() {
		return cftype;
	}

	public void setCftype(Integer cftype) {
		this.cftype = cftype;
	}

	@Override
	public String getTableName() {
		return "bd_cashflow";
	}

	@Override
	public String getPKFieldName() {
		return "pk_cashflow";
	}
}
