package nc.vo.gl.querymodel.dp;

import java.util.Comparator;

/**
 * Orders values by their text.
 */
public class StringCompare implements Comparator<Object> {
	public int compare(Object a, Object b) {
		return String.valueOf(a).compareTo(String.valueOf(b));
	}
}
