/*
 * Stand-in for the platform's ICache: a named region of the client cache.
 */
package nc.vo.cache;

public interface ICache {
	Object get(Object key);

	void put(Object key, Object value);

	void remove(Object key);
}
