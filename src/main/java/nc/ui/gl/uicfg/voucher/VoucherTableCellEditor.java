package nc.ui.gl.uicfg.voucher;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;

/**
 * A table cell editor of the voucher's tables that edits with a text field or a ref pane; the
 * cell's value is the text it shows (Enter in a text field ends the edit).
 */
public class VoucherTableCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = 1L;

	private final JComponent component;

	public VoucherTableCellEditor(JComponent component) {
		this.component = component;
		if (component instanceof UITextField)
			((UITextField) component).addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stopCellEditing();
				}
			});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		String text = value == null ? null : value.toString();
		if (component instanceof UIRefPane)
			((UIRefPane) component).setText(text);
		else if (component instanceof UITextField)
			((UITextField) component).setText(text);
		return component;
	}

	public Object getCellEditorValue() {
		if (component instanceof UIRefPane)
			return ((UIRefPane) component).getText();
		if (component instanceof UITextField)
			return ((UITextField) component).getText();
		return null;
	}
}
