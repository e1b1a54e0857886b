/*
 * UITable that reports finished edits and row changes to ICalTableSelectionListener objects held
 * in its own listener list. editingStopped sends afterEdit with the cell's committed value and the
 * row of the previous edit. valueChanged sends CalTableSelectionChanged when a settled selection
 * moves between rows. Both events always carry 0 as the before-column.
 */
package nc.ui.gl.accbookprint;

import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import nc.ui.pub.beans.UITable;

public class CalUITable extends UITable {
	protected transient EventListenerList m_listenerList = new EventListenerList();
	/**
	 * Row of the last finished edit; stays -1 until the first edit ends.
	 */
	private int m_beforerow = -1;
public CalUITable() {
	super();
}
public CalUITable(Object[][] rowData, Object[] columnNames) {
	super(rowData, columnNames);
}
public CalUITable(int numRows, int numColumns) {
	super(numRows, numColumns);
}
public CalUITable(Vector rowData, Vector columnNames) {
	super(rowData, columnNames);
}
public CalUITable(TableModel dm) {
	super(dm);
}
public CalUITable(TableModel dm, TableColumnModel cm) {
	super(dm, cm);
}
public CalUITable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
	super(dm, cm, sm);
}
public void addCalTableSelectionListener(ICalTableSelectionListener newListener) {
	m_listenerList.add(ICalTableSelectionListener.class,newListener);
}
/**
 * 编辑结束后通知监听者，并记下本次编辑行。
 */
public void editingStopped(ChangeEvent e) {
	// Captured before super.editingStopped, because ending the edit resets editingRow and
	// editingColumn.
	int row = editingRow;
	int col = editingColumn;
	super.editingStopped(e);
	// Read after the super call, so the value is the one the editor committed to the model.
	Object value = getValueAt(row, col);
	fireAfterEdit(new CalTableSelectionEvent( this, row,col,m_beforerow,0,value));
	m_beforerow = row;
}
protected void fireAfterEdit(CalTableSelectionEvent event) {
	Object[] listeners = m_listenerList.getListenerList();

	// EventListenerList stores class and listener pairs in one flat array; stepping back by two
	// from the end notifies listeners in reverse order of registration.
	for (int i = listeners.length - 2;i >= 0;i -= 2) {
		if (listeners[i] == ICalTableSelectionListener.class)
			((ICalTableSelectionListener) listeners[i + 1]).afterEdit(event);		
	}
}
protected void fireIMTableSelectionChanged(CalTableSelectionEvent event) {
	Object[] listeners = m_listenerList.getListenerList();

	for (int i = listeners.length - 2;i >= 0;i -= 2) {
		if (listeners[i] == ICalTableSelectionListener.class)
			((ICalTableSelectionListener) listeners[i + 1]).CalTableSelectionChanged(event);
	}
}
public void valueChanged(ListSelectionEvent e) {
	super.valueChanged(e);
	
	int row = getSelectedRow();
	int column = getSelectedColumn();
	int iFirstIndex = e.getFirstIndex();
	int iLastIndex = e.getLastIndex();
	if (row == -1)
		return;
	if (column == -1)
		return;
	if (e.getValueIsAdjusting())
		return;
	// Equal ends mean the selection stayed on one row, so nothing is fired.
	if (iFirstIndex == iLastIndex)
		return;

	// 另一端索引即为之前所在行
	if (iFirstIndex == row) {
		fireIMTableSelectionChanged(new CalTableSelectionEvent(this, row, column,iLastIndex,0));
	} else if (iLastIndex == row) {
		// Example: moving from row 2 to row 5 gives first index 2 and last index 5; the selected
		// row equals the last index, so 2 is sent as the before row. When neither end equals the
		// selected row, nothing is fired.
		fireIMTableSelectionChanged(new CalTableSelectionEvent(this, row, column,iFirstIndex,0));
	}

}
}
