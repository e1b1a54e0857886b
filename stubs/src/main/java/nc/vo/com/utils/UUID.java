/*
 * Stand-in for the platform's UUID: a new unique id, as text.
 */
package nc.vo.com.utils;

public class UUID {
	private final String id = java.util.UUID.randomUUID().toString();

	public String toString() {
		return id;
	}
}
