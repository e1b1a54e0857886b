/*
 * Stand-in for the platform's TableCellRendererCheckBox: shows a Boolean (or UFBoolean, "Y")
 * cell as a check box.
 */
package nc.ui.pub.beans.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class TableCellRendererCheckBox extends JCheckBox implements TableCellRenderer {
	private static final long serialVersionUID = 1L;

	public TableCellRendererCheckBox() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setSelected(value != null && (Boolean.TRUE.equals(value) || "Y".equals(value.toString()) || "true".equals(value.toString())));
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return this;
	}
}
