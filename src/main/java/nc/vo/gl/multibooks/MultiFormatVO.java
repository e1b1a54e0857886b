package nc.vo.gl.multibooks;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * A multi-column book definition (the card's keys): 0 its key, 1 company, 2 name, 3 remark,
 * 4 format, 5 kind of statistic columns, 6 kind of analysis columns, 7 analysis mode,
 * 8 analysis columns, 9 statistic columns, 10 org book.
 */
public class MultiFormatVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private Object[] m_values = new Object[11];

	public Object getValue(int key) {
		return key >= 0 && key < m_values.length ? m_values[key] : null;
	}

	public void setValue(int key, Object value) {
		if (key >= 0 && key < m_values.length)
			m_values[key] = value;
	}

	/**
	 * A new definition as the card first shows it: no columns yet, no statistic columns (1), the
	 * first analysis kind of the card ("会计科目", as the card stores it), debit output (1), analysis
	 * columns on the left (1).
	 */
	public void initVO() {
		m_values = new Object[11];
		setAnalyVOs(new AnalysisVO[0]);
		setStatVOs(new StatVO[0]);
		setStatcolType(Integer.valueOf(1));
		setAnalycolType("会计科目");
		setAnalyMode(Integer.valueOf(1));
		setFormat(Integer.valueOf(1));
	}

	/** Takes over every field of vo (its columns are shared). */
	public void copy(MultiFormatVO vo) {
		m_values = vo.m_values.clone();
	}

	/** A copy with its own analysis and statistic columns. */
	@Override
	public Object clone() {
		MultiFormatVO vo = (MultiFormatVO) super.clone();
		vo.m_values = m_values.clone();
		if (getAnalyVOs() != null) {
			AnalysisVO[] a = new AnalysisVO[getAnalyVOs().length];
			for (int i = 0; i < a.length; i++)
				a[i] = (AnalysisVO) getAnalyVOs()[i].clone();
			vo.setAnalyVOs(a);
		}
		if (getStatVOs() != null) {
			StatVO[] s = new StatVO[getStatVOs().length];
			for (int i = 0; i < s.length; i++)
				s[i] = (StatVO) getStatVOs()[i].clone();
			vo.setStatVOs(s);
		}
		return vo;
	}

	@Override
	public String getPrimaryKey() {
		return getPk_multicol();
	}

	@Override
	public String toString() {
		return getMulticolName() == null ? "" : getMulticolName();
	}

	public String getPk_multicol() {
		return (String) m_values[0];
	}

	public void setPk_multicol(String pk) {
		m_values[0] = pk;
	}

	public String getPk_corp() {
		return (String) m_values[1];
	}

	public void setPk_corp(String pk) {
		m_values[1] = pk;
	}

	public String getMulticolName() {
		return (String) m_values[2];
	}

	public void setMulticolName(String name) {
		m_values[2] = name;
	}

	public String getRemark() {
		return (String) m_values[3];
	}

	public void setRemark(String remark) {
		m_values[3] = remark;
	}

	public Integer getFormat() {
		return (Integer) m_values[4];
	}

	public void setFormat(Integer format) {
		m_values[4] = format;
	}

	public Integer getStatcolType() {
		return (Integer) m_values[5];
	}

	public void setStatcolType(Integer type) {
		m_values[5] = type;
	}

	public String getAnalycolType() {
		return (String) m_values[6];
	}

	public void setAnalycolType(String type) {
		m_values[6] = type;
	}

	public Integer getAnalyMode() {
		return (Integer) m_values[7];
	}

	public void setAnalyMode(Integer mode) {
		m_values[7] = mode;
	}

	public AnalysisVO[] getAnalyVOs() {
		return (AnalysisVO[]) m_values[8];
	}

	public void setAnalyVOs(AnalysisVO[] vos) {
		m_values[8] = vos;
	}

	public StatVO[] getStatVOs() {
		return (StatVO[]) m_values[9];
	}

	public void setStatVOs(StatVO[] vos) {
		m_values[9] = vos;
	}

	public String getPk_glorgbook() {
		return (String) m_values[10];
	}

	public void setPk_glorgbook(String pk) {
		m_values[10] = pk;
	}
}
