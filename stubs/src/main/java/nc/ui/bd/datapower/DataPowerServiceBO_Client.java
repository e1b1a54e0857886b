/*
 * Stand-in for the platform's DataPowerServiceBO_Client: whether data permission is used for a
 * kind of document in an org (as DataPowerServ answers it).
 */
package nc.ui.bd.datapower;

import nc.vo.pub.BusinessException;

public class DataPowerServiceBO_Client {
	public static boolean isUsedDataPowerByOrgTypeCode(String table, String resourceName, String orgType, String pk_org, String pk_user)
			throws BusinessException {
		return DataPowerServ.isUsedDataPowerByOrgTypeCode(table, resourceName, orgType, pk_org);
	}
}
