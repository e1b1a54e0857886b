/*
 * Stand-in for the platform's BillCellEditor: the cell editor of a bill column, editing with a
 * text field, combo box, check box or reference pane (whose value is the chosen key, or its
 * text where none is chosen; text typed and not yet matched is matched first).
 */
package nc.ui.pub.bill;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import nc.ui.pub.beans.UIRefPane;

public class BillCellEditor extends DefaultCellEditor {
	private static final long serialVersionUID = 1L;
	private UIRefPane ref;

	public BillCellEditor(JTextField f) {
		super(f);
		setClickCountToStart(1);
	}

	public BillCellEditor(JComboBox c) {
		super(c);
	}

	public BillCellEditor(JCheckBox c) {
		super(c);
	}

	public BillCellEditor(UIRefPane r) {
		super(r.getUITextField());
		ref = r;
		setClickCountToStart(1);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
		if (ref == null)
			return super.getTableCellEditorComponent(table, value, isSelected, row, col);
		ref.setTable(table);
		ref.setPK(value);
		if (ref.getRefPK() == null)
			ref.setText(value == null ? "" : value.toString());
		return ref;
	}

	public Object getCellEditorValue() {
		if (ref == null)
			return super.getCellEditorValue();
		if (ref.getRefPK() == null && ref.getText() != null && ref.getText().length() > 0) {
			ref.setProcessFocusLost(true);
			ref.processFocusLost();
		}
		return ref.getRefPK() != null ? ref.getRefPK() : ref.getText();
	}
}
