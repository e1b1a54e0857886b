package nc.vo.glcom.sorttool;

/**
 * Compares two values by their text: -1, 0 or 1; null sorts first.
 */
public class CStringSortTool implements ISortTool {
	public int compare(Object x1, Object x2) {
		if (x1 == null || x2 == null)
			return x1 == x2 ? 0 : x1 == null ? -1 : 1;
		return Integer.signum(x1.toString().compareTo(x2.toString()));
	}
}
