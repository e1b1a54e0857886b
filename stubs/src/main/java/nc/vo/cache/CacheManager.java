/*
 * Stand-in for the platform's CacheManager: hands out cache regions by name. Regions live in
 * memory for the life of the client (settings such as display choices last for the session).
 */
package nc.vo.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.vo.cache.config.CacheConfig;

public class CacheManager {
	private static final CacheManager INSTANCE = new CacheManager();
	private final Map<String, ICache> regions = new HashMap<String, ICache>();

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized ICache getCache(CacheConfig config) {
		String name = config == null || config.getRegionName() == null ? "" : config.getRegionName();
		ICache cache = regions.get(name);
		if (cache == null) {
			final Map<Object, Object> map = new ConcurrentHashMap<Object, Object>();
			cache = new ICache() {
				public Object get(Object key) {
					return key == null ? null : map.get(key);
				}

				public void put(Object key, Object value) {
					if (key != null && value != null)
						map.put(key, value);
					else if (key != null)
						map.remove(key);
				}

				public void remove(Object key) {
					if (key != null)
						map.remove(key);
				}
			};
			regions.put(name, cache);
		}
		return cache;
	}
}
