/*
 * Stand-in for the platform's ISubjassQry: the assistant types of accounting subjects.
 */
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.SubjassVO;
import nc.vo.pub.BusinessException;

public interface ISubjassQry {
	/**
	 * The subjects of an org book that carry every one of the assistant types (with the subject's
	 * code and name); where narrows the subjects (a condition on bd_accsubj, or null).
	 */
	SubjassVO[] querySubjassVos(String[] pk_bdinfos, String pk_glorgbook, String where) throws BusinessException;

	/** The same for a subject version (year, period); the stand-in keeps one version. */
	SubjassVO[] querySubjassVos(String[] pk_bdinfos, String pk_glorgbook, String where, String year, String period) throws BusinessException;
}
