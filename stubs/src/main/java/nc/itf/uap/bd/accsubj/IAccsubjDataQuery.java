/*
 * Stand-in for the platform's IAccsubjDataQuery: the server's reads of accounting subjects.
 */
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.AccsubjParentVO;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public interface IAccsubjDataQuery {
	AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj) throws BusinessException;

	/** The subjects of the codes in the org books (a version year and period may be null). */
	AccsubjParentVO[] querySubjVoByCodesAndGlorgBooks(String[] codes, String[] pk_glorgbooks, String year, String period)
			throws BusinessException;

	/**
	 * The subjects of the org book from code1 to code2, of level class1 to class2 (plus every end
	 * subject when isEndClass), off-balance ones only when isOutSubj, and the where part.
	 */
	AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_corp, String code1, String code2, String class1, String class2,
			boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period) throws BusinessException;

	/** The same for each of the org books, as simple subjects. */
	AccsubjSimpleVO[] querySimpleAccsubjVos(String[] pk_glorgbooks, String pk_corp, String code1, String code2, String class1,
			String class2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period) throws BusinessException;
}
