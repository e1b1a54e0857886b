/*
 * Immutable event carrying a cell's row and column, the row and column that were current before,
 * and an optional new value; CalUITable sends it to ICalTableSelectionListener.
 */
package nc.ui.gl.accbookprint;

import java.util.EventObject;

public class CalTableSelectionEvent extends EventObject {
	// 选中行
	protected int m_Row = -1;
	protected int m_Column = -1;
	protected int m_iBeforeRow = -1;
	protected int m_iBeforeColumn = -1;
	/**
	 * Stays an empty string when the constructor without a value is used, so getValue does not
	 * return null on that path.
	 */
	protected java.lang.Object m_oNewValue = "";
public CalTableSelectionEvent(Object source, int row,int column,int before_row,int before_col) {
	super(source);
	m_Row = row;
	m_Column = column;
	m_iBeforeColumn = before_col;
	m_iBeforeRow = before_row;
}
public CalTableSelectionEvent(Object source, int row,int column,int before_row,int before_col,Object oValue) {
	super(source);
	m_Row = row;
	m_Column = column;
	m_iBeforeColumn = before_col;
	m_iBeforeRow = before_row;
	m_oNewValue = oValue;
}
public int getBeforeColumn() {
	return m_iBeforeColumn;
}
public int getBeforeRow() {
	return m_iBeforeRow;
}
public int getColumn() {
	return m_Column;
}
public int getRow() {
	return m_Row;
}
public Object getValue() {
	return m_oNewValue;
}
}
