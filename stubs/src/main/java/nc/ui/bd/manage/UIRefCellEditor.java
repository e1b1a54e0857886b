/*
 * Stand-in for the platform's UIRefCellEditor: a table cell editor that edits with a ref pane;
 * the cell's value is the text the pane shows.
 */
package nc.ui.bd.manage;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UIRefPane;

public class UIRefCellEditor extends AbstractCellEditor implements TableCellEditor {
	private final UIRefPane refPane;

	public UIRefCellEditor(UIRefPane refPane) {
		this.refPane = refPane;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		refPane.setTable(table);
		refPane.setText(value == null ? null : value.toString());
		return refPane;
	}

	public Object getCellEditorValue() {
		return refPane.getText();
	}
}
