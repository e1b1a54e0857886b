/*
 * Stand-in for the platform's AccperiodVO: the accounting year, a row of bd_accperiod.
 */
package nc.vo.bd.period;

import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.SuperVO;

public class AccperiodVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String pk_accperiod;
	private String periodyear;
	private String pk_accperiodscheme;
	private UFDate begindate;
	private UFDate enddate;
	private AccperiodmonthVO[] vosMonth;

	public AccperiodVO() {
	}

	@Override
	public String getTableName() {
		return "bd_accperiod";
	}

	@Override
	public String getPKFieldName() {
		return "pk_accperiod";
	}

	public String getPk_accperiod() {
		return pk_accperiod;
	}

	public void setPk_accperiod(String pk_accperiod) {
		this.pk_accperiod = pk_accperiod;
	}

	public String getPeriodyear() {
		return periodyear;
	}

	public void setPeriodyear(String periodyear) {
		this.periodyear = periodyear;
	}

	public String getPk_accperiodscheme() {
		return pk_accperiodscheme;
	}

	public void setPk_accperiodscheme(String pk_accperiodscheme) {
		this.pk_accperiodscheme = pk_accperiodscheme;
	}

	public UFDate getBegindate() {
		return begindate;
	}

	public void setBegindate(UFDate begindate) {
		this.begindate = begindate;
	}

	public UFDate getEnddate() {
		return enddate;
	}

	public void setEnddate(UFDate enddate) {
		this.enddate = enddate;
	}

	public AccperiodmonthVO[] getVosMonth() {
		return vosMonth;
	}

	public void setVosMonth(AccperiodmonthVO[] vosMonth) {
		this.vosMonth = vosMonth;
	}
}
