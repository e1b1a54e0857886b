/*
 * Stand-in for the platform's DataPowerServ: data permissions on base documents. Table
 * sm_datapower (pk_org, resourcetable, pk_user, pk_doc) lists, per org (an org book or a company)
 * and document table, the documents each user may use; where an org has no row for a table,
 * data permission is not in force and every document may be used.
 */
package nc.ui.bd.datapower;

import java.util.List;

import nc.stub.server.ServerDB;
import nc.vo.pub.BusinessException;

public class DataPowerServ {
	public static boolean isUsedDataPowerByOrgTypeCode(String table, String resourceName, String orgType, String pk_org)
			throws BusinessException {
		return !ServerDB.query("select 1 from sm_datapower where pk_org = ? and resourcetable = ?", pk_org, table).isEmpty();
	}

	/** The keys of the documents of the table that the user may use in the org. */
	public static String[] hasPowerForGlOrgType(String orgType, String pk_org, String table, String resourceName, String pk_user,
			String pk_corp) throws BusinessException {
		List<Object[]> rows = ServerDB.query("select distinct pk_doc from sm_datapower where pk_org = ? and resourcetable = ? and pk_user = ?",
				pk_org, table, pk_user);
		String[] pks = new String[rows.size()];
		for (int i = 0; i < pks.length; i++)
			pks[i] = (String) rows.get(i)[0];
		return pks;
	}
}
