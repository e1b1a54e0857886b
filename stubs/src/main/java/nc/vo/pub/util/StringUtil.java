/*
 * Stand-in for the platform's nc.vo.pub.util.StringUtil: string helpers.
 */
package nc.vo.pub.util;

public class StringUtil {

	/** Replaces every occurrence of from (taken literally) in s by to. */
	public static String replaceAllString(String s, String from, String to) {
		if (s == null || from == null || from.length() == 0)
			return s;
		return s.replace(from, to == null ? "" : to);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
