/*
 * Stand-in for the platform's CorpVO: the company (corporation) record, a row of bd_corp.
 */
package nc.vo.bd;

import nc.vo.pub.SuperVO;

public class CorpVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_corp;
	private String unitcode;
	private String unitname;
	private String unitshortname;
	private String fathercorp;

	public CorpVO() {
	}

	@Override
	public String getTableName() {
		return "bd_corp";
	}

	@Override
	public String getPKFieldName() {
		return "pk_corp";
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getUnitcode() {
		return unitcode;
	}

	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getUnitshortname() {
		return unitshortname;
	}

	public void setUnitshortname(String unitshortname) {
		this.unitshortname = unitshortname;
	}

	public String getFathercorp() {
		return fathercorp;
	}

	public void setFathercorp(String fathercorp) {
		this.fathercorp = fathercorp;
	}
}
