/*
 * Stand-in for the platform's ColumnGroup: a header cell spanning the columns (TableColumns) and
 * sub-groups added to it; a GroupableTableHeader draws it above them.
 */
package nc.ui.pub.beans.table;

import java.util.Vector;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ColumnGroup {
	protected Vector v = new Vector();
	protected String text;
	protected TableCellRenderer renderer;

	public ColumnGroup(String text) {
		this(null, text);
	}

	public ColumnGroup(TableCellRenderer renderer, String text) {
		this.renderer = renderer;
		this.text = text;
	}

	/** Adds a TableColumn or a ColumnGroup. */
	public void add(Object obj) {
		if (obj != null)
			v.addElement(obj);
	}

	public String getText() {
		return text;
	}

	public Object getHeaderValue() {
		return text;
	}

	public TableCellRenderer getHeaderRenderer() {
		return renderer;
	}

	/** The groups from this one down to the column, or null if the column is not under it. */
	Vector getColumnGroups(TableColumn c, Vector path) {
		path.addElement(this);
		for (Object o : v) {
			if (o == c)
				return path;
			if (o instanceof ColumnGroup) {
				Vector found = ((ColumnGroup) o).getColumnGroups(c, (Vector) path.clone());
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The table columns under this group, sub-groups included. */
	void collectColumns(Vector out) {
		for (Object o : v) {
			if (o instanceof ColumnGroup)
				((ColumnGroup) o).collectColumns(out);
			else if (o instanceof TableColumn)
				out.addElement(o);
		}
	}
}
