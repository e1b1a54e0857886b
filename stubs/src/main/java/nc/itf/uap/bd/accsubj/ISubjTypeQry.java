/*
 * Stand-in for the platform's ISubjTypeQry: the query of subject types (assets, liabilities,
 * profit and loss, ...).
 */
package nc.itf.uap.bd.accsubj;

import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.pub.BusinessException;

public interface ISubjTypeQry {
	SubjtypeVO findSubjTypeVosByPrimaryKey(String pk_subjtype) throws BusinessException;
}
