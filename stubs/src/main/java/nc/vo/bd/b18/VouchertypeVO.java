/*
 * Stand-in for the platform's VouchertypeVO: the voucher type, a row of bd_vouchertype.
 */
package nc.vo.bd.b18;

import nc.vo.pub.SuperVO;

public class VouchertypeVO extends SuperVO implements nc.vo.glpub.IVoAccess {
	private static final long serialVersionUID = 1L;
	private String pk_vouchertype;
	private String vouchtypecode;
	private String vouchtypename;
	private String forshort;
	private String pk_currtype;
	private String pk_glorgbook;
	private String pk_corp;

	public VouchertypeVO() {
	}

	@Override
	public String getTableName() {
		return "bd_vouchertype";
	}

	@Override
	public String getPKFieldName() {
		return "pk_vouchertype";
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getVouchtypecode() {
		return vouchtypecode;
	}

	public void setVouchtypecode(String vouchtypecode) {
		this.vouchtypecode = vouchtypecode;
	}

	public String getVouchtypename() {
		return vouchtypename;
	}

	public void setVouchtypename(String vouchtypename) {
		this.vouchtypename = vouchtypename;
	}

	public String getForshort() {
		return forshort;
	}

	public void setForshort(String forshort) {
		this.forshort = forshort;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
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

	/** By column key, as the ledger's VO tools join rows to voucher types: 0 the code, 1 the key, 3 the name. */
	public Object getValue(int key) {
		return key == 0 ? getVouchtypecode() : key == 1 ? getPk_vouchertype() : key == 3 ? getVouchtypename() : null;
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
