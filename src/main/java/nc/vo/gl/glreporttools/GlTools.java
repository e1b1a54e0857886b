package nc.vo.gl.glreporttools;

/**
 * String helpers of the ledger reports.
 */
public class GlTools {
	/** The numbers joined by '/', for example a subject level scheme {4, 2, 2} gives "4/2/2". */
	public static String getStrFromAryInt(int[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; values != null && i < values.length; i++) {
			if (i > 0)
				sb.append('/');
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/** src with the characters from start up to (not including) end replaced by replacement. */
	public static String replaceAtPosition(String src, String replacement, int start, int end) {
		if (src == null)
			return replacement;
		return src.substring(0, start) + (replacement == null ? "" : replacement) + src.substring(end);
	}
}
