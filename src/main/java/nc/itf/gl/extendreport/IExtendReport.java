package nc.itf.gl.extendreport;

import nc.vo.pub.BusinessException;

/**
 * Definitions of the extended reports (the reports part's ExtendreportVO and its items).
 */
public interface IExtendReport {
	/** The report items of the company (ExtendreportItemVO[]). */
	<T> T queryAllItem(String pk_corp) throws BusinessException;

	/** The reports of the org book visible to the user (ExtendreportVO[]). */
	<T> T queryAll(String pk_glorgbook, String pk_user) throws BusinessException;

	<T> T insert(Object report) throws BusinessException;

	void update(Object report) throws BusinessException;

	void delete(Object report) throws BusinessException;

	/** Whether another report of the book has the code or the name. */
	boolean isCodeNameRepeat(String code, String name, String pk_report, String pk_glorgbook) throws BusinessException;

	/** Brings the report items in line with the assistant types. */
	void sysBdInfo() throws BusinessException;
}
