/*
 * Stand-in for the platform's ISysInitQry: reads the system parameters (by parameter code) that
 * hold for a company, an org book (falling back to its company) or the group.
 */
package nc.itf.uap.busibean;

import java.util.Hashtable;

import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

public interface ISysInitQry {
	String getParaString(String pk_org, String initcode) throws BusinessException;

	UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException;

	Hashtable<String, String> queryBatchParaValues(String pk_org, String[] initcodes) throws BusinessException;
}
