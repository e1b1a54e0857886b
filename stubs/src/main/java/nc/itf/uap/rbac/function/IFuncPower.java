/*
 * Stand-in for the platform's IFuncPower: which org books a user may use in a function node, and
 * which users may use a node.
 */
package nc.itf.uap.rbac.function;

import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

public interface IFuncPower {
	String[] queryPowerOrgBook(String pk_user, String funcode, String pk_corp) throws BusinessException;

	UserVO[] queryUserByFuncode(String pk_corp, String funcode, String pk_glorgbook) throws BusinessException;
}
