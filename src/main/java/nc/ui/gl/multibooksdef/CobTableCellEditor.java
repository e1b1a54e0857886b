package nc.ui.gl.multibooksdef;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import nc.ui.glcom.control.GlComboBox;

/**
 * A combo box of document types that edits a table cell: the value it gives is the chosen item's
 * user object; cells are editable only while m_blnEditable is set.
 */
public class CobTableCellEditor extends GlComboBox implements TableCellEditor {
	private static final long serialVersionUID = 1L;

	public boolean m_blnEditable = true;

	private final EventListenerList editorListeners = new EventListenerList();

	public CobTableCellEditor() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isShowing())
					fireEditingStopped();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		setSelectedItem(value);
		return this;
	}

	public Object getCellEditorValue() {
		return getSelectedUserData();
	}

	public boolean isCellEditable(EventObject e) {
		return m_blnEditable;
	}

	public boolean shouldSelectCell(EventObject e) {
		return true;
	}

	public boolean stopCellEditing() {
		fireEditingStopped();
		return true;
	}

	public void cancelCellEditing() {
		for (CellEditorListener l : editorListeners.getListeners(CellEditorListener.class))
			l.editingCanceled(new ChangeEvent(this));
	}

	public void addCellEditorListener(CellEditorListener l) {
		editorListeners.add(CellEditorListener.class, l);
	}

	public void removeCellEditorListener(CellEditorListener l) {
		editorListeners.remove(CellEditorListener.class, l);
	}

	/** Ends the edit: the table takes the chosen value. */
	public void fireEditingStopped() {
		for (CellEditorListener l : editorListeners.getListeners(CellEditorListener.class))
			l.editingStopped(new ChangeEvent(this));
	}
}
