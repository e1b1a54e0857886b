package nc.vo.gl.cyfx.subj;

import nc.vo.pub.SuperVO;

/**
 * The difference item (pk_diff) that the lines of a subject in a direction ("D"/"C") go to: for
 * one assistant combination (assid), for one assistant value (checktype, checkvalue), or by
 * default (none of them set).
 */
public class CYSubrelationVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_cysubrelation;
	private String pk_accsubj;
	private String direction;
	private String assid;
	private String checktype;
	private String checkvalue;
	private String pk_diff;

	@Override
	public String getTableName() {
		return "gl_cysubrelation";
	}

	@Override
	public String getPKFieldName() {
		return "pk_cysubrelation";
	}

	public String getPk_cysubrelation() {
		return pk_cysubrelation;
	}

	public void setPk_cysubrelation(String pk_cysubrelation) {
		this.pk_cysubrelation = pk_cysubrelation;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getChecktype() {
		return checktype;
	}

	public void setChecktype(String checktype) {
		this.checktype = checktype;
	}

	public String getCheckvalue() {
		return checkvalue;
	}

	public void setCheckvalue(String checkvalue) {
		this.checkvalue = checkvalue;
	}

	public String getPk_diff() {
		return pk_diff;
	}

	public void setPk_diff(String pk_diff) {
		this.pk_diff = pk_diff;
	}
}
