/*
 * Stand-in for the platform's RowHeaderRenderer: renders row-header cells like the table's header.
 */
package nc.ui.pub.beans.table;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class RowHeaderRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public RowHeaderRenderer(JTable table) {
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		setFont(table.getTableHeader() == null ? table.getFont() : table.getTableHeader().getFont());
	}
}
