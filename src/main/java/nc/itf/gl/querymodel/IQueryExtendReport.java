package nc.itf.gl.querymodel;

import java.util.Vector;

import nc.vo.pub.BusinessException;

/**
 * Runs the query-model (extended) reports: the conditions are the reports part's CondtionVO.
 */
public interface IQueryExtendReport {
	/** The report's result rows. */
	Vector GetResultSet(Object condition, String pk_corp, String pk_glorgbook) throws BusinessException;

	/** The summary and detail descriptors ([0], [1]) of the result, computed in memory. */
	Vector getMemoryResultSet(Object condition, String pk_corp, String pk_glorgbook) throws BusinessException;

	/** The subject codes the subject rules select. */
	String[] getAccsubjCode(Object accsubjRules) throws BusinessException;

	/** The report definition (ExtendreportVO) of the condition. */
	<T> T getExtendReportVO(Object condition) throws BusinessException;

	/** Subject code to name of the company (a HashMap). */
	<T> T getSubjCodeToName(String pk_corp) throws BusinessException;
}
