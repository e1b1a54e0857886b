package nc.vo.gl.accbook;

import nc.vo.glcom.ass.AssVO;

/**
 * An assistant value chosen for a book query, with whether its subordinate values count too.
 */
public class AssBookVO extends AssVO {
	private static final long serialVersionUID = 1L;

	private boolean m_includeSub;

	public AssBookVO() {
	}

	/** A copy of the assistant value, not including subordinates. */
	public AssBookVO(AssVO ass) {
		if (ass == null)
			return;
		setPk_Checktype(ass.getPk_Checktype());
		setChecktypecode(ass.getChecktypecode());
		setChecktypename(ass.getChecktypename());
		setPk_Checkvalue(ass.getPk_Checkvalue());
		setCheckvaluecode(ass.getCheckvaluecode());
		setCheckvaluename(ass.getCheckvaluename());
		setInnerCode(ass.getInnerCode());
		setUserData(ass.getUserData());
		if (ass instanceof AssBookVO)
			m_includeSub = ((AssBookVO) ass).m_includeSub;
	}

	public boolean isIncludeSub() {
		return m_includeSub;
	}

	public void setIncludeSub(boolean includeSub) {
		m_includeSub = includeSub;
	}
}
