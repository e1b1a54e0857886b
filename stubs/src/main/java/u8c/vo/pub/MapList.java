/*
 * Stand-in for the platform's MapList: a map from a key to the list of values put under it.
 */
package u8c.vo.pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapList<K, V> implements Serializable {
	private final Map<K, List<V>> map;

	public MapList() {
		this(new HashMap<K, List<V>>());
	}

	public MapList(Map<K, List<V>> map) {
		this.map = map;
	}

	public void put(K key, V value) {
		List<V> l = map.get(key);
		if (l == null) {
			l = new ArrayList<V>();
			map.put(key, l);
		}
		l.add(value);
	}

	public List<V> get(K key) {
		return map.get(key);
	}

	public Set<K> keySet() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}
}
