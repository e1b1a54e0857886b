/*
 * Holds one shared map of preparer keys to names for all export rows.
 */
package nc.ui.gl.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 导出时的制单人名称（主键到名称），导出前一次取好，各导出行共用。
 */
public class PrepareSingleton {
	private static final PrepareSingleton INSTANCE = new PrepareSingleton();
	private Map map = new HashMap();

	public static PrepareSingleton getInstance() {
		return INSTANCE;
	}

	public Map getMap() {
		return map;
	}

	public void setMap(Map map) {
		// Null becomes an empty map, so getMap never returns null.
		this.map = map == null ? new HashMap() : map;
	}
}
