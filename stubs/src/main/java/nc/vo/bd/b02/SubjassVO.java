/*
 * Stand-in for the platform's SubjassVO: the assistant type of an accounting subject, a row of bd_subjass.
 */
package nc.vo.bd.b02;

import nc.vo.pub.SuperVO;

public class SubjassVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_subjass;
	private String pk_accsubj;
	private String pk_bdinfo;
	private String subjcode;
	private String subjName;
	private Boolean isbalancecontrol = Boolean.FALSE;
	private boolean sumPrint;

	public SubjassVO() {
	}

	@Override
	public String getTableName() {
		return "bd_subjass";
	}

	@Override
	public String getPKFieldName() {
		return "pk_subjass";
	}

	public String getPk_subjass() {
		return pk_subjass;
	}

	public void setPk_subjass(String pk_subjass) {
		this.pk_subjass = pk_subjass;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_bdinfo() {
		return pk_bdinfo;
	}

	public void setPk_bdinfo(String pk_bdinfo) {
		this.pk_bdinfo = pk_bdinfo;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getSubjName() {
		return subjName;
	}

	public void setSubjName(String subjName) {
		this.subjName = subjName;
	}

	public Boolean getIsbalancecontrol() {
		return isbalancecontrol;
	}

	public void setIsbalancecontrol(Boolean isbalancecontrol) {
		this.isbalancecontrol = isbalancecontrol;
	}

	public boolean isSumPrint() {
		return sumPrint;
	}

	public void setSumPrint(boolean sumPrint) {
		this.sumPrint = sumPrint;
	}
}
