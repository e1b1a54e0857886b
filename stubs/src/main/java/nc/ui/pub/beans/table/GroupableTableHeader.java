/*
 * Stand-in for the platform's GroupableTableHeader: a table header that draws ColumnGroups as
 * header cells spanning their columns, one row per group level, the columns' own titles below.
 * Columns cannot be dragged while groups are set.
 */
package nc.ui.pub.beans.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GroupableTableHeader extends JTableHeader {
	private final List<ColumnGroup> groups = new ArrayList<ColumnGroup>();

	public GroupableTableHeader(TableColumnModel model) {
		super(model);
	}

	public void updateUI() {
		setUI(new GroupableUI());
	}

	public void addColumnGroup(ColumnGroup g) {
		if (g != null) {
			groups.add(g);
			setReorderingAllowed(false);
			resizeAndRepaint();
		}
	}

	public void clearColumnGroups() {
		groups.clear();
		resizeAndRepaint();
	}

	public ColumnGroup[] getColumnGroups() {
		return groups.toArray(new ColumnGroup[groups.size()]);
	}

	/** The groups above the column, outermost first; null if it is in none. */
	public Enumeration getColumnGroups(TableColumn col) {
		for (ColumnGroup g : groups) {
			Vector path = g.getColumnGroups(col, new Vector());
			if (path != null)
				return path.elements();
		}
		return null;
	}

	private boolean hasGroups() {
		return groups != null && !groups.isEmpty();
	}

	private int depth(TableColumn col) {
		int d = 0;
		for (Enumeration e = getColumnGroups(col); e != null && e.hasMoreElements(); e.nextElement())
			d++;
		return d;
	}

	private class GroupableUI extends BasicTableHeaderUI {
		private TableCellRenderer rendererFor(TableCellRenderer own) {
			return own != null ? own : header.getDefaultRenderer();
		}

		private Component cell(TableCellRenderer r, Object value, int col) {
			JTable t = header.getTable();
			return rendererFor(r).getTableCellRendererComponent(t, value, false, false, -1, col);
		}

		private int rowHeight() {
			int h = 0;
			TableColumnModel cm = header.getColumnModel();
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn c = cm.getColumn(i);
				h = Math.max(h, cell(c.getHeaderRenderer(), c.getHeaderValue(), i).getPreferredSize().height);
			}
			return Math.max(h, 18);
		}

		private int levels() {
			int max = 0;
			TableColumnModel cm = header.getColumnModel();
			for (int i = 0; i < cm.getColumnCount(); i++)
				max = Math.max(max, depth(cm.getColumn(i)));
			return max + 1;
		}

		public Dimension getPreferredSize(JComponent c) {
			Dimension d = super.getPreferredSize(c);
			if (hasGroups())
				d.height = Math.max(d.height, rowHeight() * levels());
			return d;
		}

		public void paint(Graphics g, JComponent c) {
			if (!hasGroups()) {
				super.paint(g, c);
				return;
			}
			TableColumnModel cm = header.getColumnModel();
			int rh = rowHeight();
			int total = header.getHeight();
			Rectangle clip = g.getClipBounds();
			Set<ColumnGroup> painted = new HashSet<ColumnGroup>();
			for (int i = 0; i < cm.getColumnCount(); i++) {
				TableColumn col = cm.getColumn(i);
				Rectangle r = header.getHeaderRect(i);
				if (clip != null && !r.intersects(clip))
					continue;
				int y = 0;
				for (Enumeration e = getColumnGroups(col); e != null && e.hasMoreElements();) {
					ColumnGroup grp = (ColumnGroup) e.nextElement();
					if (painted.add(grp)) {
						Rectangle gr = groupRect(grp, cm);
						gr.y = y;
						gr.height = rh;
						rendererPane.paintComponent(g, cell(grp.getHeaderRenderer(), grp.getHeaderValue(), i), header,
								gr.x, gr.y, gr.width, gr.height, true);
					}
					y += rh;
				}
				rendererPane.paintComponent(g, cell(col.getHeaderRenderer(), col.getHeaderValue(), i), header, r.x, y,
						r.width, total - y, true);
			}
			rendererPane.removeAll();
		}

		private Rectangle groupRect(ColumnGroup grp, TableColumnModel cm) {
			Vector cols = new Vector();
			grp.collectColumns(cols);
			Rectangle r = null;
			for (int i = 0; i < cm.getColumnCount(); i++) {
				if (cols.contains(cm.getColumn(i))) {
					Rectangle cr = header.getHeaderRect(i);
					r = r == null ? cr : r.union(cr);
				}
			}
			return r == null ? new Rectangle() : r;
		}
	}
}
