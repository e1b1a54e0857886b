package nc.vo.gl.summarylist;

import nc.vo.pub.lang.UFDouble;

/**
 * The summary list's display conditions: the subject shown, the range of closing balances to
 * list and how many leading characters of the explanation group the rows.
 */
public class DisplayDataVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private String disSubjCode;
	private String disSubjName;
	private UFDouble balanceStart;
	private UFDouble balanceEnd;
	private int bitCounter;

	public void setDisSubjCode(String disSubjCode) {
		this.disSubjCode = disSubjCode;
	}

	public void setDisSubjName(String disSubjName) {
		this.disSubjName = disSubjName;
	}

	public UFDouble getBalanceStart() {
		return balanceStart;
	}

	public void setBalanceStart(UFDouble balanceStart) {
		this.balanceStart = balanceStart;
	}

	public UFDouble getBalanceEnd() {
		return balanceEnd;
	}

	public void setBalanceEnd(UFDouble balanceEnd) {
		this.balanceEnd = balanceEnd;
	}

	public int getBitCounter() {
		return bitCounter;
	}

	public void setBitCounter(int bitCounter) {
		this.bitCounter = bitCounter;
	}
}
