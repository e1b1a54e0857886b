/*
 * Stand-in for the platform's UserVO: the user record, a row of sm_user.
 */
package nc.vo.sm;

import nc.vo.pub.SuperVO;

public class UserVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String cuserid;
	private String user_code;
	private String user_name;
	private String pk_corp;

	public UserVO() {
	}

	@Override
	public String getTableName() {
		return "sm_user";
	}

	@Override
	public String getPKFieldName() {
		return "cuserid";
	}

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	public String getUserCode() {
		return user_code;
	}

	public void setUserCode(String user_code) {
		this.user_code = user_code;
	}

	public String getUserName() {
		return user_name;
	}

	public void setUserName(String user_name) {
		this.user_name = user_name;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	/** The column's own name for the user name. */
	public String getUser_name() {
		return user_name;
	}
}
