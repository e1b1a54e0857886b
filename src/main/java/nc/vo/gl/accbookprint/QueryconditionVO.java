/*
 * Holds eleven fields with a getter and setter each and no logic: org-book, subject and currency
 * keys, a year with start and end periods, the booknode string, three UFBoolean flags and a sort
 * style.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;

/**
 * The query condition a book print centre keeps for one book node.
 */
public class QueryconditionVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Keys start null and are stored as given, without lookup.
	 */
	private String m_pk_glorgbook;
	private String m_pk_accsubj;
	private String m_pk_currtype;
	/**
	 * Year and periods are strings, and nothing checks their form or that the start period comes
	 * no later than the end period.
	 */
	private String m_year;
	private String m_startperiod;
	private String m_endperiod;
	private String m_booknode;
	/**
	 * Each flag is a UFBoolean that starts null, so it has three states and readers must decide
	 * how null counts.
	 */
	private UFBoolean m_includerealtimeflag;
	private UFBoolean m_includeuntalliedflag;
	private UFBoolean m_showsettleinfoflag;
	/**
	 * An Integer that starts null; no set of sort codes is enforced here.
	 */
	private Integer m_sortstyle;

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.m_pk_glorgbook = pk_glorgbook;
	}

	public String getPk_accsubj() {
		return m_pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.m_pk_accsubj = pk_accsubj;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.m_pk_currtype = pk_currtype;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String year) {
		this.m_year = year;
	}

	public String getStartperiod() {
		return m_startperiod;
	}

	public void setStartperiod(String startperiod) {
		this.m_startperiod = startperiod;
	}

	public String getEndperiod() {
		return m_endperiod;
	}

	public void setEndperiod(String endperiod) {
		this.m_endperiod = endperiod;
	}

	public String getBooknode() {
		return m_booknode;
	}

	public void setBooknode(String booknode) {
		this.m_booknode = booknode;
	}

	public UFBoolean getIncluderealtimeflag() {
		return m_includerealtimeflag;
	}

	public void setIncluderealtimeflag(UFBoolean includerealtimeflag) {
		this.m_includerealtimeflag = includerealtimeflag;
	}

	public UFBoolean getIncludeuntalliedflag() {
		return m_includeuntalliedflag;
	}

	public void setIncludeuntalliedflag(UFBoolean includeuntalliedflag) {
		this.m_includeuntalliedflag = includeuntalliedflag;
	}

	public UFBoolean getShowsettleinfoflag() {
		return m_showsettleinfoflag;
	}

	public void setShowsettleinfoflag(UFBoolean showsettleinfoflag) {
		this.m_showsettleinfoflag = showsettleinfoflag;
	}

	public Integer getSortstyle() {
		return m_sortstyle;
	}

	public void setSortstyle(Integer sortstyle) {
		this.m_sortstyle = sortstyle;
	}
}
