/*
 * Stand-in for the platform's SubjtypeVO: the subject type (asset, liability, income, cost ...), a row of bd_subjtype.
 */
package nc.vo.bd.b02;

import nc.vo.pub.SuperVO;

public class SubjtypeVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_subjtype;
	private String subjtypecode;
	private String subjtypename;
	private String typeproperty;
	private String pk_glorgbook;

	public SubjtypeVO() {
	}

	@Override
	public String getTableName() {
		return "bd_subjtype";
	}

	@Override
	public String getPKFieldName() {
		return "pk_subjtype";
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public String getSubjtypecode() {
		return subjtypecode;
	}

	public void setSubjtypecode(String subjtypecode) {
		this.subjtypecode = subjtypecode;
	}

	public String getSubjtypename() {
		return subjtypename;
	}

	public void setSubjtypename(String subjtypename) {
		this.subjtypename = subjtypename;
	}

	public String getTypeproperty() {
		return typeproperty;
	}

	public void setTypeproperty(String typeproperty) {
		this.typeproperty = typeproperty;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}
}
