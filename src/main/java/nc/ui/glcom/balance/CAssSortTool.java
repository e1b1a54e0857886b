/*
 * Orders assistant values for sorting: two AssVO[] element by element, two AssVO by type code then
 * value code, anything else by its text. A null sorts first, and a null code counts as empty text.
 */
package nc.ui.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.sorttool.ISortTool;

/**
 * Orders assistant values: item by item, by assistant type code, then value code; no value
 * comes first.
 */
public class CAssSortTool implements ISortTool {
	public int compare(Object x1, Object x2) throws Exception {
		if (x1 == x2)
			return 0;
		if (x1 == null)
			return -1;
		if (x2 == null)
			return 1;
		if (x1 instanceof AssVO[] && x2 instanceof AssVO[]) {
			AssVO[] a = (AssVO[]) x1;
			AssVO[] b = (AssVO[]) x2;
			for (int i = 0; i < Math.min(a.length, b.length); i++) {
				int c = compare(a[i], b[i]);
				if (c != 0)
					return c;
			}
			// When one array is a prefix of the other, the shorter comes first; for example,
			// lengths 2 and 3 give -1.
			return a.length - b.length;
		}
		if (x1 instanceof AssVO && x2 instanceof AssVO) {
			AssVO a = (AssVO) x1;
			AssVO b = (AssVO) x2;
			int c = text(a.getChecktypecode()).compareTo(text(b.getChecktypecode()));
			return c != 0 ? c : text(a.getCheckvaluecode()).compareTo(text(b.getCheckvaluecode()));
		}
		return x1.toString().compareTo(x2.toString());
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}
}
