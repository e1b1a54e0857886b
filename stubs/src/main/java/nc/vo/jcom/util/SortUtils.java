/*
 * Stand-in for the platform's SortUtils: a stable sort that also reports where each row came
 * from (noldrow[new] = old, when given) and moves parallel lists and arrays along.
 */
package nc.vo.jcom.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
	private static Integer[] order(List data, Comparator comparator) {
		Integer[] idx = new Integer[data.size()];
		for (int i = 0; i < idx.length; i++)
			idx[i] = i;
		Arrays.sort(idx, (a, b) -> comparator.compare(data.get(a), data.get(b)));
		return idx;
	}

	private static void apply(List list, Integer[] idx) {
		List old = new ArrayList(list);
		for (int i = 0; i < idx.length; i++)
			list.set(i, old.get(idx[i]));
	}

	public static void sort(Object[] data, int[] noldrow, Comparator comparator) {
		sort(Arrays.asList(data), null, null, noldrow, comparator);
	}

	/** Sorts data; others (lists) and arrays (arrays) of the same length follow its order. */
	public static void sort(List data, List[] others, Object[][] arrays, int[] noldrow, Comparator comparator) {
		Integer[] idx = order(data, comparator);
		apply(data, idx);
		for (int i = 0; others != null && i < others.length; i++)
			apply(others[i], idx);
		for (int i = 0; arrays != null && i < arrays.length; i++)
			apply(Arrays.asList(arrays[i]), idx);
		for (int i = 0; noldrow != null && i < noldrow.length && i < idx.length; i++)
			noldrow[i] = idx[i];
	}
}
