/*
 * Stand-in for the platform's AccsubjParentVO: the main attributes of an accounting subject, a row of bd_accsubj.
 */
package nc.vo.bd.b02;

import nc.vo.pub.SuperVO;

public class AccsubjParentVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	public String pk_accsubj;
	public String subjcode;
	public String subjname;
	public String dispname;
	public String engsubjname;
	public String remcode;
	public Integer subjlev;
	public String pk_subjtype;
	public String pk_glorgbook;
	public String pk_corp;
	public Integer balanorient;

	public AccsubjParentVO() {
	}

	@Override
	public String getTableName() {
		return "bd_accsubj";
	}

	@Override
	public String getPKFieldName() {
		return "pk_accsubj";
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public String getDispname() {
		return dispname;
	}

	public void setDispname(String dispname) {
		this.dispname = dispname;
	}

	public String getEngsubjname() {
		return engsubjname;
	}

	public void setEngsubjname(String engsubjname) {
		this.engsubjname = engsubjname;
	}

	public String getRemcode() {
		return remcode;
	}

	public void setRemcode(String remcode) {
		this.remcode = remcode;
	}

	public Integer getSubjlev() {
		return subjlev;
	}

	public void setSubjlev(Integer subjlev) {
		this.subjlev = subjlev;
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public Integer getBalanorient() {
		return balanorient;
	}

	public void setBalanorient(Integer balanorient) {
		this.balanorient = balanorient;
	}
}
