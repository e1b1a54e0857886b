package nc.vo.gl.cashflowcase;

import nc.vo.bd.b02.AccsubjVO;

/**
 * One detail line of a voucher as the cash-flow estimate sees it: the analysis row with the
 * line's subject, and whether it is the line the user stands on.
 */
public class VoucherVO extends CashflowForVoucherVO {
	private static final long serialVersionUID = 1L;

	private AccsubjVO m_accsubj;
	private boolean m_mainsub;

	public AccsubjVO getAccsubj() {
		return m_accsubj;
	}

	public void setAccsubj(AccsubjVO accsubj) {
		m_accsubj = accsubj;
	}

	public boolean isMainsub() {
		return m_mainsub;
	}

	public void setMainsub(boolean mainsub) {
		m_mainsub = mainsub;
	}
}
