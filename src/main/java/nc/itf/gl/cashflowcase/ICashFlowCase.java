package nc.itf.gl.cashflowcase;

import nc.vo.gl.cashflowcase.CashflowVO;
import nc.vo.gl.cashflowcase.SubrelationVO;

/**
 * The ledger server's cash-flow service: cash-flow items, subject relations and free reads of
 * the cash-flow tables.
 */
public interface ICashFlowCase {
	/** The rows of a select as text, one String[] per row; with the first flag the column names come first. */
	String[][] queryInData(String sql, boolean withColumnNames) throws Exception;

	/** The cash-flow items matching the example's org book (and key, when set); all levels when all is true, else leaf items only. */
	CashflowVO[] queryCashflow(CashflowVO example, Boolean all) throws Exception;

	/** The relations of subjects to cash-flow items of the org book, subjects spread to their leaf subjects. */
	SubrelationVO[] querySubrelationBySubjSpread(String pk_glorgbook) throws Exception;
}
