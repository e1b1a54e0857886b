/*
 * Stand-in for the platform's DapsystemVO: a business system vouchers come from, a row of
 * dap_dapsystem.
 */
package nc.vo.pub.billtype;

import nc.vo.pub.SuperVO;

public class DapsystemVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String systypecode;
	private String systypename;

	@Override
	public String getTableName() {
		return "dap_dapsystem";
	}

	@Override
	public String getPKFieldName() {
		return "systypecode";
	}

	public String getSystypecode() {
		return systypecode;
	}

	public void setSystypecode(String systypecode) {
		this.systypecode = systypecode;
	}

	public String getSystypename() {
		return systypename;
	}

	public void setSystypename(String systypename) {
		this.systypename = systypename;
	}
}
