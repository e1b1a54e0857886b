package nc.ui.gl.beans.sort;

/**
 * The order Quicksort sorts by: negative, zero or positive as o1 comes before, with or after o2.
 */
public interface ICompare {
	int compare(Object o1, Object o2);
}
