/*
 * Stand-in for the platform's CurrinfoVO: how one currency converts to another (bd_currinfo):
 * the mode (true: multiply by the rate, false: divide), the largest conversion error allowed and
 * the rate's decimal digits.
 */
package nc.vo.bd.b21;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class CurrinfoVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_currtype;
	private String pk_oppcurrtype;
	private UFBoolean convmode;
	private UFDouble maxconverr;
	private Integer ratedigit;

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getPk_oppcurrtype() {
		return pk_oppcurrtype;
	}

	public void setPk_oppcurrtype(String pk_oppcurrtype) {
		this.pk_oppcurrtype = pk_oppcurrtype;
	}

	public UFBoolean getConvmode() {
		return convmode;
	}

	public void setConvmode(UFBoolean convmode) {
		this.convmode = convmode;
	}

	public UFDouble getMaxconverr() {
		return maxconverr;
	}

	public void setMaxconverr(UFDouble maxconverr) {
		this.maxconverr = maxconverr;
	}

	public Integer getRatedigit() {
		return ratedigit;
	}

	public void setRatedigit(Integer ratedigit) {
		this.ratedigit = ratedigit;
	}
}
