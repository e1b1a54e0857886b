/*
 * Stand-in for the platform's ISysInitGetValue: the system parameter rows of a parameter code that
 * hold for an org (company or org book, falling back as ISysInitQry does).
 */
package nc.itf.uap.busibean;

import nc.vo.pub.BusinessException;
import nc.vo.pub.para.SysInitVO;

public interface ISysInitGetValue {
	SysInitVO[] getParaByOrgAndCode(String pk_org, String initcode) throws BusinessException;
}
