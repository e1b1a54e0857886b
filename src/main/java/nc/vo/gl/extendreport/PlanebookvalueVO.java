package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * A value chosen for an item of a plane book.
 */
public class PlanebookvalueVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_planebook;
	private String pk_value;

	public String getPk_planebook() {
		return pk_planebook;
	}

	public void setPk_planebook(String pk_planebook) {
		this.pk_planebook = pk_planebook;
	}

	public String getPk_value() {
		return pk_value;
	}

	public void setPk_value(String pk_value) {
		this.pk_value = pk_value;
	}
}
