/*
 * Stand-in for the platform's JobtypeVO: the project type (bd_jobtype).
 */
package nc.vo.bd.b36;

import nc.vo.pub.SuperVO;

public class JobtypeVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_jobtype;
	private String jobclclass;

	@Override
	public String getTableName() {
		return "bd_jobtype";
	}

	@Override
	public String getPKFieldName() {
		return "pk_jobtype";
	}

	public void setPk_jobtype(String pk) {
		this.pk_jobtype = pk;
	}

	public String getJobclclass() {
		return jobclclass;
	}

	public void setJobclclass(String jobclclass) {
		this.jobclclass = jobclclass;
	}
}
