/*
 * Carries one voucher of a difference-analysis result as a plain SuperVO bean: its key, the
 * voucher type's name, its number and a description. Each field is read and written through a
 * getter and setter pair with no checks, and stays null until set.
 */
package nc.vo.gl.diffanaly;

import nc.vo.pub.SuperVO;

/**
 * A voucher whose budget and financial results differ: its type, number and a description.
 */
public class DiffQueryCyfxVo extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_voucher;
	private String vouchetypename;
	private String no;
	private String descript;

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getVouchetypename() {
		return vouchetypename;
	}

	public void setVouchetypename(String vouchetypename) {
		this.vouchetypename = vouchetypename;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}
}
