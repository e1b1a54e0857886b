package nc.vo.gl.multibooks;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * The query of a multi-column book: a ledger query with the book's format, how the columns are
 * analysed and whether entries of one voucher are combined.
 */
public class MultiQryVO extends GlQueryVO {
	private static final long serialVersionUID = 1L;

	private MultiFormatVO m_multiFormat;
	private int m_analyMode;
	private boolean m_combineVoucher;

	/** A query with an empty format, which the query dialog fills. */
	public MultiQryVO() {
		setFormatVO(new nc.vo.glcom.balance.GlQryFormatVO());
	}

	public MultiFormatVO getMultiFormat() {
		return m_multiFormat;
	}

	public void setMultiFormat(MultiFormatVO format) {
		m_multiFormat = format;
	}

	public int getAnalyMode() {
		return m_analyMode;
	}

	public void setAnalyMode(int mode) {
		m_analyMode = mode;
	}

	public boolean isCombineVoucher() {
		return m_combineVoucher;
	}

	public void setCombineVoucher(boolean combine) {
		m_combineVoucher = combine;
	}
}
