/*
 * Stand-in for the platform's JobbasfilVO: the project (bd_jobbasfil).
 */
package nc.vo.bd.b38;

import nc.vo.pub.SuperVO;

public class JobbasfilVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_jobbasfil;
	private String pk_jobtype;

	@Override
	public String getTableName() {
		return "bd_jobbasfil";
	}

	@Override
	public String getPKFieldName() {
		return "pk_jobbasfil";
	}

	public void setPk_jobbasfil(String pk) {
		this.pk_jobbasfil = pk;
	}

	public String getPk_jobtype() {
		return pk_jobtype;
	}

	public void setPk_jobtype(String pk_jobtype) {
		this.pk_jobtype = pk_jobtype;
	}
}
