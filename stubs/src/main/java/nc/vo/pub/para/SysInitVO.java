/*
 * Stand-in for the platform's SysInitVO: one system parameter (table pub_sysinit).
 */
package nc.vo.pub.para;

public class SysInitVO extends nc.vo.pub.SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_org;
	private String initcode;
	private String value;

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getInitcode() {
		return initcode;
	}

	public void setInitcode(String initcode) {
		this.initcode = initcode;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
