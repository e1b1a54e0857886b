/*
 * Sorts the array in place with a Hoare-style partition around the middle element, and the order
 * of equal items is not kept. A null array is left as it is.
 */
package nc.ui.gl.beans.sort;

/**
 * Sorts an array in place by a comparison.
 */
public class Quicksort {
	public static void sort(Object[] a, ICompare c) {
		if (a != null)
			sort(a, 0, a.length - 1, c);
	}

	private static void sort(Object[] a, int lo, int hi, ICompare c) {
		if (lo >= hi)
			return;
		// Using >>> keeps the midpoint correct even when lo + hi overflows an int.
		Object pivot = a[(lo + hi) >>> 1];
		int i = lo, j = hi;
		while (i <= j) {
			while (c.compare(a[i], pivot) < 0)
				i++;
			while (c.compare(a[j], pivot) > 0)
				j--;
			if (i <= j) {
				Object t = a[i];
				a[i++] = a[j];
				a[j--] = t;
			}
		}
		sort(a, lo, j, c);
		sort(a, i, hi, c);
	}
}
