/*
 * A table model with one row per PropertyDescriptor. Column 0 holds the display name, and column 1
 * passes the descriptor itself so that the renderer and setValueAt can reach its editor through
 * propertyEditorCache. The ColumnmodeVO array supplies the column count and headers, so with no
 * columns set the table has zero columns.
 */
package nc.ui.gl.uicfg;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import nc.vo.gl.voucher.ColumnmodeVO;

public class PropertyTableModel extends javax.swing.table.AbstractTableModel {

	ColumnmodeVO[] m_columns;
	private PropertyDescriptor [] properties;
public PropertyTableModel() {
	super();
}
public int getColumnCount() {
	return getColumns() == null ? 0 : getColumns().length;
}
public String getColumnName(int col) {
	return getColumns()[col].getColumnname();
}
public ColumnmodeVO[] getColumns() {
	return m_columns;
}
public PropertyDescriptor [] getProperties()
{
	return properties;
}
public int getRowCount() {
	return properties == null ? 0 : properties.length;
}
public Object getValueAt(int row, int col) {
switch(col){
case 0:	return properties[row].getDisplayName();
case 1:	return properties[row] ;// 使用editor定制属性值

default: return null;
}



}
/**
 * Only column 0 is read-only. Every other column index reports editable.
 */
public boolean isCellEditable(int row, int col) {
	switch (col){
	case 0: return false;
	default: return true;
	}
}
public void setColumns(ColumnmodeVO[] newM_columns) {
	m_columns = newM_columns;
}
public void setProperties(PropertyDescriptor[] newProperties)
{
	properties = newProperties;
}
/**
 * The edit goes to the row's cached PropertyEditor, not to the descriptor, and the column index is
 * ignored.
 */
public void setValueAt(Object value,  int row, int col) {

	((PropertyEditor)PropertySheetCache.propertyEditorCache.get(properties[row])).setValue(value);
}
}
