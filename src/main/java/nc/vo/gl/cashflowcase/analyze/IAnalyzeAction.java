package nc.vo.gl.cashflowcase.analyze;

import java.util.Vector;

import nc.vo.gl.cashflowcase.CashflowcaseVO;

/**
 * What is done before and after a cash-flow estimate.
 */
public interface IAnalyzeAction {
	/** False stops the estimate. */
	boolean beforeAnalyze();

	/** Takes the cases the estimate gave (none when it gave none). */
	void afterAnalyze(Vector<CashflowcaseVO> analyzeResults);
}
