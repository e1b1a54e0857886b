package nc.itf.gl.accbookprint;

import nc.vo.gl.accbookprint.PrintInfoAllVO;
import nc.vo.gl.accbookprint.QueryconditionVO;
import nc.vo.gl.accbookprint.PrintdealclassVO;
import nc.vo.gl.accbookprint.PrintitemVO;

/**
 * The print centre's server: the stored print items (jobs) and the registered print deal classes.
 */
public interface IPrintDeal {
	PrintitemVO[] getPrintItem(PrintitemVO condVO) throws Exception;

	void savePrintItem(PrintitemVO vo) throws Exception;

	void deletePrintItem(PrintitemVO vo) throws Exception;

	PrintdealclassVO[] getPrintDealClass() throws Exception;

	/** What was kept of the last print of a book query (page number, last page rows), or null. */
	PrintInfoAllVO getPrintInfo(QueryconditionVO queryConVO) throws Exception;

	void savePrintInfo(QueryconditionVO queryConVO, PrintInfoAllVO printInfo) throws Exception;
}
