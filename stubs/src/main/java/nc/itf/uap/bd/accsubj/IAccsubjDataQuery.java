/*
 * Stand-in for the platform's IAccsubjDataQuery: the server's reads of accounting subjects.
 */
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.AccsubjParentVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public interface IAccsubjDataQuery {
	AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj) throws BusinessException;

	/** The subjects of the codes in the org books (a version year and period may be null). */
	AccsubjParentVO[] querySubjVoByCodesAndGlorgBooks(String[] codes, String[] pk_glorgbooks, String year, String period)
			throws BusinessException;
}
