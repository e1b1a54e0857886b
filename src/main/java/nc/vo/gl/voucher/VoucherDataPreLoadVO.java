package nc.vo.gl.voucher;

import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFDate;

/**
 * What the voucher card loads before it opens, for an org book, a user, a module and a date:
 * the card's UI configuration.
 */
public class VoucherDataPreLoadVO extends ValueObject {
	private static final long serialVersionUID = 1L;
	private String pk_glorgbook;
	private String userid;
	private String modulecode;
	private UFDate date;
	private UIConfigVO uiconfig;

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getModulecode() {
		return modulecode;
	}

	public void setModulecode(String modulecode) {
		this.modulecode = modulecode;
	}

	public UFDate getDate() {
		return date;
	}

	public void setDate(UFDate date) {
		this.date = date;
	}

	public UIConfigVO getUiconfig() {
		return uiconfig;
	}

	public void setUiconfig(UIConfigVO uiconfig) {
		this.uiconfig = uiconfig;
	}
}
