/*
 * Stand-in for the platform's UserPowerBO_Client: the companies and org books a user may use in a
 * function node (table sm_userpower; a user with no rows there is unrestricted).
 */
package nc.ui.sm.user;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import nc.stub.server.ServerDB;

public class UserPowerBO_Client {
	public static String[] queryCorpByUserAndFunc(String pk_user, String funcode) throws Exception {
		return query("pk_corp", "bd_corp", pk_user, funcode);
	}

	public static String[] queryOrgBookByUserAndFunc(String pk_user, String funcode) throws Exception {
		return query("pk_glorgbook", "bd_glorgbook", pk_user, funcode);
	}

	private static String[] query(String col, String table, String pk_user, String funcode) {
		List<Object[]> rows = ServerDB.query("select " + col + " from sm_userpower where cuserid = ? and " + col
				+ " is not null and (funcode is null or funcode = ?) order by " + col, pk_user, funcode);
		if (ServerDB.query("select 1 from sm_userpower where cuserid = ?", pk_user).isEmpty())
			rows = ServerDB.query("select " + col + " from " + table + " order by " + col);
		Set<String> s = new LinkedHashSet<String>();
		for (Object[] r : rows)
			s.add(String.valueOf(r[0]));
		return s.toArray(new String[0]);
	}
}
