/*
 * Stand-in for the platform's StringUtil: string helpers.
 */
package nc.vo.jcom.lang;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
