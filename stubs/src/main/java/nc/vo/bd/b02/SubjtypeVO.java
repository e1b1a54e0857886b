/*
 * Stand-in for the platform's SubjtypeVO: the subject type (asset, liability, income, cost ...), a row of bd_subjtype.
 * By key (IVoAccess): 1 pk, 3 code, 4 name.
 */
package nc.vo.bd.b02;

import nc.vo.pub.SuperVO;

public class SubjtypeVO extends SuperVO implements nc.vo.glpub.IVoAccess {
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

	public Object getValue(int key) {
		return key == 1 ? pk_subjtype : key == 3 ? subjtypecode : key == 4 ? subjtypename : null;
	}

	public void setValue(int key, Object value) {
		if (key == 1)
			pk_subjtype = (String) value;
		else if (key == 3)
			subjtypecode = (String) value;
		else if (key == 4)
			subjtypename = (String) value;
	}

	private Object userData;

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}
}
