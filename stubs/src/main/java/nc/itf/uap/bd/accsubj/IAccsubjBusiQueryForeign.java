/*
 * Stand-in for the platform's IAccsubjBusiQueryForeign: the server's queries of accounting
 * subjects for other modules.
 */
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public interface IAccsubjBusiQueryForeign {
	/** The subject of the code in the org book, or null. */
	AccsubjVO findByCodeAndCorp(String subjcode, String pk_glorgbook) throws BusinessException;

	/** The subjects matching a where clause on bd_accsubj (alias acc). */
	AccsubjVO[] findAccSubjVOsByWhereClauseWithSub(String where) throws BusinessException;
}
