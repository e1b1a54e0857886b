package nc.ui.gl.voucher.dlg.detaildef;

import java.util.HashMap;

import nc.ui.gl.uicfg.voucher.TableCellEditorCreator;
import nc.ui.ml.NCLangRes;

/**
 * Two columns: item name, read-only, and value, editable. Rows are the array given to setData,
 * held by reference.
 */
public class QueryDetailDefTableModel extends javax.swing.table.AbstractTableModel {
	nc.vo.gl.voucher.dlg.DetailDefInputVO[] m_data = null;
	
	java.util.HashMap celleditor = new HashMap();
	
	javax.swing.JTable table = null;

/**
 * 返回表模型的列数。
 * 
 * @return int
 */
public int getColumnCount() {
	return 2;
}
/**
 * 返回特定列的名字
 * 
 * @return java.lang.String
 * @param column int 列标识。
 */
public java.lang.String getColumnName(int column) {
	switch (column) {
		case 0:
			return "分录自定义项";
		case 1:
			return NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000177");
		default:
			return null;
	}
}
/**
 * @return javax.swing.JTable
 */
private javax.swing.JTable getTable() {
	return table;
}
/**
 * @param newTable javax.swing.JTable
 */
public void setTable(javax.swing.JTable newTable) {
	table = newTable;
}
/**
 * @return nc.vo.gl.voucher.dlg.DetailDefInputVO[]
 */
public nc.vo.gl.voucher.dlg.DetailDefInputVO[] getData() {
	return m_data;
}
/**
 * 返回表模型的行数。
 * 
 * @return int
 */
public int getRowCount() {
	// A null array shows as an empty table.
	return m_data == null ? 0 : m_data.length;
}
/**
 * @return java.lang.Object
 * @param row int
 * @param column int
 */
public Object getValueAt(int row, int column) {
	 
	switch (column) {
		case 0:
			// A null row shows a blank name.
			return m_data[row] == null ? null :
				   (m_data[row].getDetailDefItemName()!= null ? m_data[row].getDetailDefItemName(): null);
		case 1:
			return m_data[row].getValue();

		default:
			return null;
	}
}

/**
 * Returns the editor for the given free item, creating and caching it on first use.
 * @param freeitem nc.vo.bd.b02.GLFreeItemVO
 * @return javax.swing.table.TableCellEditor
 */
public javax.swing.table.TableCellEditor getCellEditor(nc.vo.bd.b02.GLFreeItemVO freeitem) {
   // One cached editor per key, with equality decided by GLFreeItemVO's equals and hashCode. A
   // null result is stored, but get then returns null, so it is recreated on every call.
   javax.swing.table.TableCellEditor editor = (javax.swing.table.TableCellEditor)celleditor.get(freeitem);    
	if (editor == null){
		editor = TableCellEditorCreator.createCellEditorByDataType(freeitem);
		celleditor.put(freeitem,editor);
	}    
    return editor;
}

/**
 * 返回 isCellEditable 特性值。
 * 
 * @return boolean
 * @param row int
 * @param column int
 */
public boolean isCellEditable(int row, int column) {
	if (column == 0){
		return false;
	}else{
		return true;
	}
}
	/**
	 * @param newM_data nc.vo.gl.voucher.dlg.DetailDefInputVO[]
	 */
	public void setData(nc.vo.gl.voucher.dlg.DetailDefInputVO [] newM_data) {
		// No copy is made and no event is fired. Callers must refresh the table themselves.
		m_data =  newM_data;
	}


/**
 * @param aValue java.lang.Object
 * @param rowIndex int
 * @param columnIndex int
 */
public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	// Only column 1 writes. The value goes into the caller's VO in place, so getData returns the
	// edited objects.
	switch (columnIndex) {
		case 1:
			m_data[rowIndex].setValue(aValue);
			}
	}


}
