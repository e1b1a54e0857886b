/*
 * Stand-in for the platform's GlorgbookVO: the org book (a ledger organisation keeping one book),
 * a row of bd_glorgbook.
 */
package nc.vo.bd.b54;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;

public class GlorgbookVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	public String m_pk_glorgbook;
	public String m_glorgbookcode;
	public String glorgbookname;
	public String m_pk_glorg;
	public String m_pk_glbook;
	public UFBoolean m_isbook;
	public UFBoolean m_isstartuse;

	@Override
	public String getTableName() {
		return "bd_glorgbook";
	}

	@Override
	public String getPKFieldName() {
		return "pk_glorgbook";
	}

	public String getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		m_pk_glorgbook = pk_glorgbook;
	}

	public String getGlorgbookcode() {
		return m_glorgbookcode;
	}

	public void setGlorgbookcode(String glorgbookcode) {
		m_glorgbookcode = glorgbookcode;
	}

	public String getGlorgbookname() {
		return glorgbookname;
	}

	public void setGlorgbookname(String glorgbookname) {
		this.glorgbookname = glorgbookname;
	}

	public String getPk_glorg() {
		return m_pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		m_pk_glorg = pk_glorg;
	}

	public String getPk_glbook() {
		return m_pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		m_pk_glbook = pk_glbook;
	}

	public UFBoolean getIsbook() {
		return m_isbook;
	}

	public void setIsbook(UFBoolean isbook) {
		m_isbook = isbook;
	}

	public UFBoolean getIsstartuse() {
		return m_isstartuse;
	}

	public void setIsstartuse(UFBoolean isstartuse) {
		m_isstartuse = isstartuse;
	}
}
