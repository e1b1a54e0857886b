/*
 * Stand-in for the platform's CurrtypeVO: the currency, a row of bd_currtype.
 */
package nc.vo.bd.b20;

import nc.vo.pub.SuperVO;

public class CurrtypeVO extends SuperVO implements nc.vo.glpub.IVoAccess {
	private static final long serialVersionUID = 1L;
	private String pk_currtype;
	private String currtypecode;
	private String currtypename;
	private String currtypesign;
	private Integer currdigit;

	public CurrtypeVO() {
	}

	@Override
	public String getTableName() {
		return "bd_currtype";
	}

	@Override
	public String getPKFieldName() {
		return "pk_currtype";
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getCurrtypecode() {
		return currtypecode;
	}

	public void setCurrtypecode(String currtypecode) {
		this.currtypecode = currtypecode;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	public String getCurrtypesign() {
		return currtypesign;
	}

	public void setCurrtypesign(String currtypesign) {
		this.currtypesign = currtypesign;
	}

	public Integer getCurrdigit() {
		return currdigit;
	}

	public void setCurrdigit(Integer currdigit) {
		this.currdigit = currdigit;
	}

	/** By column key, as the ledger's VO tools join rows to currencies: 0 the key, 1 the code, 2 the name. */
	public Object getValue(int key) {
		return key == 0 ? getPk_currtype() : key == 1 ? getCurrtypecode() : key == 2 ? getCurrtypename() : null;
	}

	public void setValue(int key, Object value) {
	}

	private Object userData;

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}
}
