/*
 * Keeps one shared instance that caches each org book's subject types after the first query for
 * that book. Later calls for the same book return the same array from the map.
 */
package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.ui.bd.b02.SubjtypeBO_Client;
import nc.vo.bd.b02.SubjtypeVO;

/**
 * The client's cache of subject types per org book, each read once.
 */
public class SubjTypeCache {
	private static final SubjTypeCache INSTANCE = new SubjTypeCache();

	private final Map<String, SubjtypeVO[]> types = new HashMap<String, SubjtypeVO[]>();

	public static SubjTypeCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Synchronized, so two threads asking for the same uncached book cannot both query it. A null
	 * result is stored but still reads as missing, so that book is queried again on the next call.
	 */
	public synchronized SubjtypeVO[] getSubjtypeVOBypk_glorgbook(String pk_glorgbook) {
		SubjtypeVO[] t = types.get(pk_glorgbook);
		if (t == null) {
			t = SubjtypeBO_Client.queryAll(pk_glorgbook);
			types.put(pk_glorgbook, t);
		}
		return t;
	}
}
