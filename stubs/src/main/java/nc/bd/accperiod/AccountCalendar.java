/*
 * Stand-in for the platform's AccountCalendar: the accounting years (bd_accperiod) and months
 * (bd_accperiodmonth) of a period scheme, with a current year and month that set(...) and
 * setDate(...) move. Months whose code ends in "A" are adjustment periods.
 */
package nc.bd.accperiod;

import java.util.ArrayList;
import java.util.List;

import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.period.AccperiodVO;
import nc.vo.bd.period2.AccperiodmonthVO;
import nc.vo.pub.lang.UFDate;

public class AccountCalendar {
	private final String pk_scheme;
	private AccperiodVO year;
	private AccperiodmonthVO month;

	private AccountCalendar(String pk_scheme) {
		this.pk_scheme = pk_scheme;
		try {
			setDate(new UFDate(System.currentTimeMillis()));
		} catch (InvalidAccperiodExcetion e) {
			AccperiodVO[] years = getYearVOsOfCurrentScheme();
			if (years.length > 0) {
				year = years[years.length - 1];
				AccperiodmonthVO[] months = getMonthVOsOfCurrentYear();
				month = months.length > 0 ? months[0] : null;
			}
		}
	}

	/** The calendar of the default (first) period scheme. */
	public static AccountCalendar getInstance() {
		List<Object[]> r = ServerDB.query("select min(pk_accperiodscheme) from bd_accperiod");
		return new AccountCalendar(r.isEmpty() || r.get(0)[0] == null ? "" : r.get(0)[0].toString());
	}

	/** The calendar of the period scheme of an org book's book. */
	public static AccountCalendar getInstanceByGlorgbook(String pk_glorgbook) {
		GlbookVO book = BaseData.bookOfOrgbook(pk_glorgbook);
		if (book == null || book.getPk_accperiodscheme() == null)
			return getInstance();
		return new AccountCalendar(book.getPk_accperiodscheme());
	}

	public AccperiodVO[] getYearVOsOfCurrentScheme() {
		return BeanRows.array(AccperiodVO.class, "select * from bd_accperiod where pk_accperiodscheme = ? order by periodyear", pk_scheme);
	}

	private AccperiodmonthVO[] months(boolean adjust) {
		if (year == null)
			return new AccperiodmonthVO[0];
		List<AccperiodmonthVO> l = new ArrayList<AccperiodmonthVO>();
		for (AccperiodmonthVO m : BeanRows.list(AccperiodmonthVO.class,
				"select * from bd_accperiodmonth where pk_accperiod = ? order by month", year.getPk_accperiod()))
			if (m.getMonth() != null && m.getMonth().endsWith("A") == adjust)
				l.add(m);
		return l.toArray(new AccperiodmonthVO[l.size()]);
	}

	public AccperiodmonthVO[] getMonthVOsOfCurrentYear() {
		return months(false);
	}

	public AccperiodmonthVO[] getAdjustMonthVOsOfCurrentYear() {
		return months(true);
	}

	public AccperiodVO getYearVO() {
		return year;
	}

	public AccperiodmonthVO getMonthVO() {
		return month;
	}

	/** Makes the year current, with its first month. */
	public void set(String periodyear) throws InvalidAccperiodExcetion {
		AccperiodVO y = BeanRows.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiodscheme = ? and periodyear = ?", pk_scheme, periodyear);
		if (y == null)
			throw new InvalidAccperiodExcetion("no accounting year " + periodyear);
		year = y;
		AccperiodmonthVO[] months = getMonthVOsOfCurrentYear();
		month = months.length > 0 ? months[0] : null;
	}

	/** Makes the year and its month (e.g. "05", or "12A" for an adjustment period) current. */
	public void set(String periodyear, String periodmonth) throws InvalidAccperiodExcetion {
		set(periodyear);
		AccperiodmonthVO m = BeanRows.first(AccperiodmonthVO.class, "select * from bd_accperiodmonth where pk_accperiod = ? and month = ?",
				year.getPk_accperiod(), periodmonth);
		if (m == null)
			throw new InvalidAccperiodExcetion("no accounting month " + periodyear + "-" + periodmonth);
		month = m;
	}

	/** Makes the (regular) month holding the date, and its year, current. */
	public void setDate(UFDate date) throws InvalidAccperiodExcetion {
		AccperiodmonthVO[] found = getMonthVOsByDates(date, date);
		if (found.length == 0)
			throw new InvalidAccperiodExcetion("no accounting month holds " + date);
		month = found[0];
		year = BeanRows.first(AccperiodVO.class, "select * from bd_accperiod where pk_accperiod = ?", month.getPk_accperiod());
	}

	/** The regular months that overlap the dates from begin to end, in date order. */
	public AccperiodmonthVO[] getMonthVOsByDates(UFDate begin, UFDate end) throws InvalidAccperiodExcetion {
		if (begin == null || end == null)
			throw new InvalidAccperiodExcetion("no date");
		List<AccperiodmonthVO> l = new ArrayList<AccperiodmonthVO>();
		for (AccperiodmonthVO m : BeanRows.list(AccperiodmonthVO.class,
				"select m.* from bd_accperiodmonth m join bd_accperiod y on y.pk_accperiod = m.pk_accperiod where y.pk_accperiodscheme = ?"
						+ " and m.begindate <= ? and m.enddate >= ? order by m.begindate, m.month",
				pk_scheme, end.toString(), begin.toString()))
			if (m.getMonth() != null && !m.getMonth().endsWith("A"))
				l.add(m);
		return l.toArray(new AccperiodmonthVO[l.size()]);
	}
}
