/*
 * Carries a table selection change: the new row and column, the previous row and column, and
 * optionally a new value. Any position that is not given stays -1, and the value stays an empty
 * string when not given.
 */
package nc.ui.gl.uicfg.voucher;

import java.util.EventObject;

public class TableSelectionEvent extends EventObject  {
	protected int m_Row=-1;
	protected int m_Column=-1;
	protected int m_iBeforeRow=-1;
	protected int m_iBeforeColumn=-1;
	protected Object m_oNewValue = "";

/**
 * This constructor leaves the value as the empty string.
 */
public TableSelectionEvent(Object obj,int iRow,int iColumn,int iBeforeRow,int iBeforeColumn) {
	super(obj);
	m_Row 				= iRow;
	m_Column 			= iColumn;
	m_iBeforeColumn 	= iBeforeColumn;
	m_iBeforeRow 		= iBeforeRow;
}

/**
 * This constructor also stores the new value, which getValue returns.
 */
public TableSelectionEvent(Object obj,int iRow,int iColumn,int iBeforeRow,int iBeforeColumn,Object oValue) {
	super(obj);
	m_Row 				= iRow;
	m_Column 			= iColumn;
	m_iBeforeColumn 	= iBeforeColumn;
	m_iBeforeRow 		= iBeforeRow;
	m_oNewValue			= oValue;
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

public java.lang.Object getValue() {
	return m_oNewValue;
}
}
