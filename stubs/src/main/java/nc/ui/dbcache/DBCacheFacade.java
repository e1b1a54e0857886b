/*
 * Stand-in for the platform's DBCacheFacade: says whether the client keeps a table in its local
 * cache. This client has no local table cache, so every read goes to the server.
 */
package nc.ui.dbcache;

public class DBCacheFacade {
	public static boolean isTableCached(String table, String pk_corp) {
		return false;
	}
}
