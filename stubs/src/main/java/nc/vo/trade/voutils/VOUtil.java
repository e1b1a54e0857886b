/*
 * Stand-in for the platform's VOUtil: sorts value objects in place by named attributes.
 */
package nc.vo.trade.voutils;

import java.util.Arrays;
import java.util.Comparator;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class VOUtil {
	/** Ascending by the first key, then the next; nulls first. */
	public static void ascSort(CircularlyAccessibleValueObject[] vos, final String[] keys) {
		if (vos == null || keys == null)
			return;
		Arrays.sort(vos, new Comparator<CircularlyAccessibleValueObject>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(CircularlyAccessibleValueObject a, CircularlyAccessibleValueObject b) {
				for (String k : keys) {
					Object x = a == null ? null : a.getAttributeValue(k);
					Object y = b == null ? null : b.getAttributeValue(k);
					int c;
					if (x == null || y == null)
						c = x == null ? (y == null ? 0 : -1) : 1;
					else if (x instanceof Comparable && x.getClass() == y.getClass())
						c = ((Comparable) x).compareTo(y);
					else
						c = x.toString().compareTo(y.toString());
					if (c != 0)
						return c;
				}
				return 0;
			}
		});
	}
}
