/*
 * Stand-in for the platform's AccperiodRefModel: the reference of accounting periods (months of
 * bd_accperiodmonth with their year from bd_accperiod), by year then month, kept to one year by
 * setyear.
 */
package nc.ui.bd.period;

import java.util.ArrayList;
import java.util.List;

import nc.ui.bd.ref.AbstractRefModel;

public class AccperiodRefModel extends AbstractRefModel {
	private String scheme;
	private String year;

	public AccperiodRefModel() {
		setRefTitle("会计期间");
		setTableName("bd_accperiodmonth a join bd_accperiod b on a.pk_accperiod = b.pk_accperiod");
		setFieldCode(new String[] { "b.periodyear", "a.month", "a.begindate", "a.enddate" });
		setFieldName(new String[] { "年度", "期间", "开始日期", "结束日期" });
		setHiddenFieldCode(new String[] { "a.pk_accperiodmonth" });
		setPkFieldCode("a.pk_accperiodmonth");
	}

	/** Keeps the periods to one accounting period scheme. */
	public void setPk_accperiodscheme(String pk_accperiodscheme) {
		scheme = pk_accperiodscheme;
		clearData();
	}

	/** Keeps the periods to one year (null: all years). */
	public void setyear(String year) {
		this.year = year;
		clearData();
	}

	@Override
	public String getWherePart() {
		StringBuilder w = new StringBuilder("isnull(a.dr,0)=0");
		if (scheme != null)
			w.append(" and b.pk_accperiodscheme = ?");
		if (year != null)
			w.append(" and b.periodyear = ?");
		return w.toString();
	}

	@Override
	protected Object[] getWhereParams() {
		List<Object> p = new ArrayList<Object>();
		if (scheme != null)
			p.add(scheme);
		if (year != null)
			p.add(year);
		return p.toArray();
	}
}
