package nc.vo.glcom.inteltool;

import nc.vo.glpub.IVoAccess;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * Decides what the summing engine puts out and labels the rows it makes. A source row is put out
 * only when detail output is on (the default). A group row gets, in the summary column, the
 * summary text of its sort key (summary[i] for the i-th sort column), or the opening text
 * (initSummary[i]) when the group holds only opening rows; a null text leaves the column as it is.
 * With simple summaries off the opening and summary texts are joined. The grand total row gets the
 * total text. Subclasses may override output to add or hold back rows.
 */
public class COutputTool implements IOutputTool {
	public static final String TOTAL_RES_DIR = "20023030";
	public static final String TOTAL_RES_ID = "UPP20023030-000115";

	private CGenTool m_genTool = null;
	private String[] m_summary = new String[0];
	private String[] m_initSummary = new String[0];
	private int m_summaryCol = -1;
	private boolean m_requireOutputDetail = true;
	private boolean m_simpleSummary = true;
	private boolean m_requireRowPro = false;
	private int[] m_sortIndex = null;

	public void setGenTool(CGenTool genTool) {
		m_genTool = genTool;
	}

	public CGenTool getGenTool() {
		return m_genTool;
	}

	public void setSummary(String[] summary) {
		m_summary = summary == null ? new String[0] : summary;
	}

	public void setInitSummary(String[] initSummary) {
		m_initSummary = initSummary == null ? new String[0] : initSummary;
	}

	public void setSummaryCol(int col) {
		m_summaryCol = col;
	}

	public int getSummaryCol() {
		return m_summaryCol;
	}

	public void setRequireOutputDetail(boolean b) {
		m_requireOutputDetail = b;
	}

	public boolean isRequireOutputDetail() {
		return m_requireOutputDetail;
	}

	public void setSimpleSummary(boolean b) {
		m_simpleSummary = b;
	}

	/** Every row put out carries an AppendVO (its row properties). */
	public void setRequireRowPro(boolean b) {
		m_requireRowPro = b;
	}

	public void setSortIndex(int[] sortIndex) {
		m_sortIndex = sortIndex;
	}

	public int[] getSortIndex() {
		return m_sortIndex != null ? m_sortIndex : (m_genTool == null ? null : m_genTool.getSortIndex());
	}

	/**
	 * The rows to put out for vo (null for none). vo is a source row when isOriginalRecord, else a
	 * row the engine made (already labelled); null marks the end of the data.
	 */
	public IVoAccess[] output(IVoAccess vo, boolean isOriginalRecord) throws Exception {
		if (vo == null)
			return null;
		if (isOriginalRecord && !m_requireOutputDetail)
			return null;
		if (m_requireRowPro && !(vo.getUserData() instanceof AppendVO))
			vo.setUserData(new AppendVO());
		return new IVoAccess[] { vo };
	}

	/** Writes the label of a group row: keyPos its sort key, -1 for the grand total. */
	public void label(IVoAccess vo, int keyPos, boolean initOnly) {
		if (m_summaryCol < 0)
			return;
		String text;
		if (keyPos < 0) {
			text = NCLangRes4VoTransl.getNCLangRes().getStrByID(TOTAL_RES_DIR, TOTAL_RES_ID);
		} else {
			String sum = keyPos < m_summary.length ? m_summary[keyPos] : null;
			String init = keyPos < m_initSummary.length ? m_initSummary[keyPos] : null;
			if (m_simpleSummary)
				text = initOnly && init != null ? init : sum;
			else if (init == null && sum == null)
				text = null;
			else
				text = (initOnly && init != null) || sum == null ? init : (init == null ? sum : init + sum);
		}
		if (text != null)
			vo.setValue(m_summaryCol, text);
	}
}
