/*
 * Stand-in for the platform's DiffanalysisVO: the difference-analysis item, a row of bd_diffanalysis.
 */
package nc.vo.diffanalysis;

import nc.vo.pub.SuperVO;

public class DiffanalysisVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_diffanaly;
	private String vcode;
	private String vname;
	private String pk_parent;
	private Integer grade;
	private String dealtype;
	private String pk_corp;

	public DiffanalysisVO() {
	}

	@Override
	public String getTableName() {
		return "bd_diffanalysis";
	}

	@Override
	public String getPKFieldName() {
		return "pk_diffanaly";
	}

	public String getPk_diffanaly() {
		return pk_diffanaly;
	}

	public void setPk_diffanaly(String pk_diffanaly) {
		this.pk_diffanaly = pk_diffanaly;
	}

	public String getVcode() {
		return vcode;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

	public String getPk_parent() {
		return pk_parent;
	}

	public void setPk_parent(String pk_parent) {
		this.pk_parent = pk_parent;
	}

	public Integer getGrade() {
		return grade;
	}

	public void setGrade(Integer grade) {
		this.grade = grade;
	}

	/** "1" the item adds to the difference, "2" it subtracts. */
	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
