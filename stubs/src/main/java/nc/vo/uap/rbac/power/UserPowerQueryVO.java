/*
 * Stand-in for the platform's UserPowerQueryVO: the condition of a user-power query.
 */
package nc.vo.uap.rbac.power;


public class UserPowerQueryVO extends nc.vo.pub.ValueObject {
	private static final long serialVersionUID = 1L;
	private Integer orgTypeCode;
	private String userPK;

	public UserPowerQueryVO() {
	}

	public Integer getOrgTypeCode() {
		return orgTypeCode;
	}

	public void setOrgTypeCode(Integer orgTypeCode) {
		this.orgTypeCode = orgTypeCode;
	}

	public String getUserPK() {
		return userPK;
	}

	public void setUserPK(String userPK) {
		this.userPK = userPK;
	}
}
