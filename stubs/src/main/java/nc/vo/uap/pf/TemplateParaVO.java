/*
 * Stand-in for the platform's TemplateParaVO: the parameters for finding a print template.
 */
package nc.vo.uap.pf;


public class TemplateParaVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;
	private String operator;
	private String funNode;
	private String orgType;
	private String pk_orgUnit;

	public TemplateParaVO() {
	}

	public String getFunNode() {
		return funNode;
	}

	public void setFunNode(String funNode) {
		this.funNode = funNode;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getPk_orgUnit() {
		return pk_orgUnit;
	}

	public void setPk_orgUnit(String pk_orgUnit) {
		this.pk_orgUnit = pk_orgUnit;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
