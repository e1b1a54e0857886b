/*
 * Stand-in for the platform's GlbookVO: the ledger book (its currencies, period scheme and chart), a row of bd_glbook.
 */
package nc.vo.bd.b52;

import nc.vo.pub.SuperVO;

public class GlbookVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	public String m_pk_glbook;
	public String m_glbookcode;
	public String m_glbookname;
	public String m_pk_main_currtype;
	public String m_pk_ass_currtype;
	public Integer m_currtypesys;
	public String m_pk_accperiodscheme;
	public String m_pk_subjscheme;

	public GlbookVO() {
	}

	@Override
	public String getTableName() {
		return "bd_glbook";
	}

	@Override
	public String getPKFieldName() {
		return "pk_glbook";
	}

	public String getPk_glbook() {
		return m_pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.m_pk_glbook = pk_glbook;
	}

	public String getGlbookcode() {
		return m_glbookcode;
	}

	public void setGlbookcode(String glbookcode) {
		this.m_glbookcode = glbookcode;
	}

	public String getGlbookname() {
		return m_glbookname;
	}

	public void setGlbookname(String glbookname) {
		this.m_glbookname = glbookname;
	}

	public String getPk_main_currtype() {
		return m_pk_main_currtype;
	}

	public void setPk_main_currtype(String pk_main_currtype) {
		this.m_pk_main_currtype = pk_main_currtype;
	}

	public String getPk_ass_currtype() {
		return m_pk_ass_currtype;
	}

	public void setPk_ass_currtype(String pk_ass_currtype) {
		this.m_pk_ass_currtype = pk_ass_currtype;
	}

	public Integer getCurrtypesys() {
		return m_currtypesys;
	}

	public void setCurrtypesys(Integer currtypesys) {
		this.m_currtypesys = currtypesys;
	}

	public String getPk_accperiodscheme() {
		return m_pk_accperiodscheme;
	}

	public void setPk_accperiodscheme(String pk_accperiodscheme) {
		this.m_pk_accperiodscheme = pk_accperiodscheme;
	}

	public String getPk_subjscheme() {
		return m_pk_subjscheme;
	}

	public void setPk_subjscheme(String pk_subjscheme) {
		this.m_pk_subjscheme = pk_subjscheme;
	}
}
