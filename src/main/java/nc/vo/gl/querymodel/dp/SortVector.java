package nc.vo.gl.querymodel.dp;

import java.util.Comparator;
import java.util.Vector;

/**
 * A vector that sorts its elements with the comparator it was made with.
 */
public class SortVector extends Vector<Object> {
	private static final long serialVersionUID = 1L;
	private final Comparator<Object> compare;

	public SortVector(Comparator<Object> compare) {
		this.compare = compare;
	}

	public void sort() {
		sort(compare);
	}
}
