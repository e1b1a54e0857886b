/*
 * Stand-in for the platform's OperatelogVO: one record of the operate log, a row of
 * sm_operatelog.
 */
package nc.vo.sm.log;

import nc.vo.pub.SuperVO;

public class OperatelogVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String companyname;
	private String loginTime;
	private String enterip;
	private String operatetype;
	private String opratorname;
	private String operatorId;
	private String enterfunction;
	private String enterfunctioncode;
	private String enterbutton;
	private String billcode;

	@Override
	public String getTableName() {
		return "sm_operatelog";
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public String getEnterip() {
		return enterip;
	}

	public void setEnterip(String enterip) {
		this.enterip = enterip;
	}

	public String getOperatetype() {
		return operatetype;
	}

	public void setOperatetype(String operatetype) {
		this.operatetype = operatetype;
	}

	public String getOpratorname() {
		return opratorname;
	}

	public void setOpratorname(String opratorname) {
		this.opratorname = opratorname;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public String getEnterfunction() {
		return enterfunction;
	}

	public void setEnterfunction(String enterfunction) {
		this.enterfunction = enterfunction;
	}

	public String getEnterfunctioncode() {
		return enterfunctioncode;
	}

	public void setEnterfunctioncode(String enterfunctioncode) {
		this.enterfunctioncode = enterfunctioncode;
	}

	public String getEnterbutton() {
		return enterbutton;
	}

	public void setEnterbutton(String enterbutton) {
		this.enterbutton = enterbutton;
	}

	public String getBillcode() {
		return billcode;
	}

	public void setBillcode(String billcode) {
		this.billcode = billcode;
	}
}
