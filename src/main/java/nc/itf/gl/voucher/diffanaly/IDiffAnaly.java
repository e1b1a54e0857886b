package nc.itf.gl.voucher.diffanaly;

import java.util.List;

import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * The ledger's difference-analysis service (server side): the analysis rows kept for vouchers'
 * details, and the vouchers whose budget and financial results differ.
 */
public interface IDiffAnaly {
	DiffAnalyzeVO[] queryDiffByVoucher(String pk_voucher) throws BusinessException;

	DiffAnalyzeVO[] queryDiff(DiffQueryVO query) throws BusinessException;

	/** The analysed details of the given analysis items, for a company, within the query. */
	DiffDetailVO[] queryDetail(List<String> pk_items, String pk_corp, DiffQueryVO query) throws BusinessException;

	void del(List<String> pk_diffs) throws BusinessException;

	List<VoucherVO> hasDiffvouchers(String year, String month, String pk_glorgbook, boolean tallied) throws BusinessException;
}
