package nc.itf.gl.accbook;

import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;

/**
 * The ledger's book queries: balances, occurrences and detail rows computed from the vouchers for
 * a GlQueryVO, grouped by its group fields (GlBalanceVO indexes). Results of the books' own VOs
 * (detail-book result, subject summary rows) are typed by the caller.
 */
public interface ICommAccBookPub {
	/** Opening, occurrence and accumulated occurrence of the range (bsVo[0..2]). */
	BalanceResultVO getBalance(GlQueryVO qryVO) throws BusinessException;

	/** The same per day of a date range. */
	BalanceResultVO getDayBalance(GlQueryVO qryVO) throws BusinessException;

	GlBalanceVO[] getOccur(GlQueryVO qryVO) throws BusinessException;

	GlBalanceVO[] getBeginBalance(GlQueryVO qryVO) throws BusinessException;

	GlBalanceVO[] getEndBalance(GlQueryVO qryVO) throws BusinessException;

	/** The voucher entries of the range. */
	GlDetailVO[] getDetailBook(GlQueryVO qryVO) throws BusinessException;

	/** Pks and codes ([0], [1]) of the subjects with occurrences in the range. */
	String[][] getOccurSubjs(GlQueryVO qryVO) throws BusinessException;

	/** The detail books' data (a DetailResultVO). */
	<T> T getDetailBooksData(GlQueryVO qryVO) throws BusinessException;

	/** Detail rows of the multi-column book for its split queries and its own query VO. */
	DetailBSVO[] getDetailBSVOs(GlQueryVO[] qryVOs, Object multiQryVO) throws BusinessException;

	/** Subject summary rows (SubjAssembleVO[]) of a subject-summary query. */
	<T> T getAssembleFromVoucher(Object subjAssembleQryVO) throws BusinessException;

	/** First and last voucher numbers covered by a subject-summary query. */
	String[] getVoucherScope(Object subjAssembleQryVO) throws BusinessException;
}
