/*
 * Links an extended report, through pk_extendreport, to one document table given by pk_bdinfo and
 * pk_bdtable. ExtendreportVO and PlanebookVO each hold an array of these in their public m_exp
 * field. GlExtendVOTools passes that array between them by reference in both directions.
 */
package nc.vo.gl.extendreport;

import nc.vo.pub.SuperVO;

/**
 * A document table of an extended report.
 */
public class ExtendreportPVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_extendreport_p;
	private String pk_extendreport;
	private String pk_bdinfo;
	private String pk_bdtable;

	public String getPk_extendreport_p() {
		return pk_extendreport_p;
	}

	public void setPk_extendreport_p(String pk_extendreport_p) {
		this.pk_extendreport_p = pk_extendreport_p;
	}

	public String getPk_extendreport() {
		return pk_extendreport;
	}

	public void setPk_extendreport(String pk_extendreport) {
		this.pk_extendreport = pk_extendreport;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getPk_bdtable() {
		return pk_bdtable;
	}

	public void setPk_bdtable(String pk_bdtable) {
		this.pk_bdtable = pk_bdtable;
	}
}
