/*
 * Stand-in for the platform's BalatypeVO: a settlement (check) style of a company, a row of
 * bd_balatype.
 */
package nc.vo.bd.b19;

import nc.vo.pub.SuperVO;

public class BalatypeVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_balatype;
	private String balancode;
	private String balanname;
	private String pk_corp;

	@Override
	public String getTableName() {
		return "bd_balatype";
	}

	@Override
	public String getPKFieldName() {
		return "pk_balatype";
	}

	public String getPk_balatype() {
		return pk_balatype;
	}

	public void setPk_balatype(String pk_balatype) {
		this.pk_balatype = pk_balatype;
	}

	public String getBalancode() {
		return balancode;
	}

	public void setBalancode(String balancode) {
		this.balancode = balancode;
	}

	public String getBalanname() {
		return balanname;
	}

	public void setBalanname(String balanname) {
		this.balanname = balanname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}
}
