/*
 * Stand-in for the platform's TableLayout: a grid of columns and rows of the sizes given (a size
 * of -1 fills the room left, between 0 and 1 a share of the room, else pixels); a component takes
 * the cells "col1,row1,col2,row2".
 */
package nc.ui.pub.beans.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class TableLayout implements LayoutManager2 {
	public static final double FILL = -1.0;

	private final double[][] sizes;
	private final Map<Component, int[]> cells = new HashMap<Component, int[]>();

	public TableLayout(double[][] sizes) {
		this.sizes = sizes;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		String[] p = String.valueOf(constraints).split(",");
		int[] c = new int[4];
		for (int i = 0; i < 4; i++)
			c[i] = Integer.parseInt(p[p.length == 2 ? i % 2 : i].trim());
		cells.put(comp, c);
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		cells.remove(comp);
	}

	/** The offsets of the columns or rows within the room given (one more than the sizes). */
	private static int[] offsets(double[] s, int room) {
		int fixed = 0, fills = 0;
		for (double d : s)
			if (d == FILL)
				fills++;
			else if (d >= 1)
				fixed += (int) d;
		int left = Math.max(0, room - fixed), shares = 0;
		for (double d : s)
			if (d > 0 && d < 1)
				shares += (int) (d * left);
		int fill = fills == 0 ? 0 : Math.max(0, left - shares) / fills;
		int[] o = new int[s.length + 1];
		for (int i = 0; i < s.length; i++)
			o[i + 1] = o[i] + (s[i] == FILL ? fill : s[i] < 1 ? (int) (s[i] * left) : (int) s[i]);
		return o;
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int[] x = offsets(sizes[0], parent.getWidth() - in.left - in.right);
		int[] y = offsets(sizes[1], parent.getHeight() - in.top - in.bottom);
		for (Component comp : parent.getComponents()) {
			int[] c = cells.get(comp);
			if (c == null)
				continue;
			int c1 = Math.min(c[0], x.length - 2), r1 = Math.min(c[1], y.length - 2);
			int c2 = Math.min(c[2], x.length - 2), r2 = Math.min(c[3], y.length - 2);
			comp.setBounds(in.left + x[c1], in.top + y[r1], x[c2 + 1] - x[c1], y[r2 + 1] - y[r1]);
		}
	}

	private static int total(double[] s) {
		int t = 0;
		for (double d : s)
			t += d >= 1 ? (int) d : 100;
		return t;
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		return new Dimension(total(sizes[0]) + in.left + in.right, total(sizes[1]) + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
