package nc.ui.gl.voucher.dlg;

import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.ui.gl.uicfg.voucher.TableCellEditorCreator;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;

/**
 * Table model with column 0 as the item name (read-only) and column 1 as its value. The array from
 * setData is held as given, so edits change its elements directly.
 */
public class SubjFreevalueTableModel extends AbstractTableModel {
	SubjFreeValueInputVO[] m_data = null;
	JTable table = null;

	/**
	 * Editor cache keyed by free item, so each key's editor is created once and then reused.
	 */
	HashMap celleditor = new HashMap();

	public TableCellEditor getCellEditor(GLFreeItemVO freeitem) {
		TableCellEditor editor = (TableCellEditor) celleditor.get(freeitem);
		if (editor == null) {
			editor = TableCellEditorCreator.createCellEditorByDataType(freeitem);
			celleditor.put(freeitem, editor);
		}
		return editor;
	}

	/**
	 * Returns the number of columns in the model. A <code>JTable</code> uses
	 * this method to determine how many columns it should create and display by
	 * default.
	 * 
	 * @return the number of columns in the model
	 * @see #getRowCount
	 *  
	 */
	public int getColumnCount() {
		return 2;
	}

	/**
	 * Returns the name of the column at <code>columnIndex</code>. This is
	 * used to initialize the table's column header name. Note: this name does
	 * not need to be unique; two columns in a table can have the same name.
	 * 
	 * @param columnIndex
	 *            the index of the column
	 * @return the name of the column
	 */
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000176");
		case 1:
			return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000177");
		}
		// Any other index has no name.
		return null;
	}

	public SubjFreeValueInputVO[] getData() {
		return m_data;
	}

	/**
	 * Returns the number of rows in the model. A <code>JTable</code> uses
	 * this method to determine how many rows it should display. This method
	 * should be quick, as it is called frequently during rendering.
	 * 
	 * @return the number of rows in the model
	 * @see #getColumnCount
	 */
	public int getRowCount() {
		// With no data the table has zero rows, so getValueAt and isCellEditable are not reached
		// with a null array.
		return m_data == null ? 0 : m_data.length;
	}

	private JTable getTable() {
		return table;
	}

	/**
	 * Returns the value for the cell at <code>columnIndex</code> and <code>
     * rowIndex</code>.
	 * 
	 * @param rowIndex
	 *            the row whose value is to be queried
	 * @param columnIndex
	 *            the column whose value is to be queried
	 * @return the value Object at the specified cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			if (m_data[rowIndex].getFreeitem() == null || m_data[rowIndex].getFreeitem().getDetail() == null)
				return null;
			return m_data[rowIndex].getFreeitem().getDetail().getDefname();
		case 1:
			return m_data[rowIndex].getValue();
		}
		return null;
	}

	/**
	 * Returns true if the cell at <code>row</code> and
     * <code>column</code> is editable. Otherwise, setValueAt on the cell
     * will not change the value of that cell.
	 * 
	 * @param row
	 *            the row whose value to be queried
	 * @param column
	 *            the column whose value to be queried
	 * @return true if the cell is editable
	 * @see #setValueAt
	 */
	public boolean isCellEditable(int row, int column) {
		// Side effect: installs this row's editor on the whole value column just before JTable
		// starts editing. All rows share column 1, but each free item may need its own editor
		// type. This needs setTable to have been called.
		if (column == 1 && m_data[row].getFreeitem() != null && m_data[row].getFreeitem().getDetail() != null) {
			getTable().getColumnModel().getColumn(column)
					.setCellEditor(getCellEditor(m_data[row].getFreeitem()));
			return true;
		}
		return false;
	}

	public void setData(SubjFreeValueInputVO[] newData) {
		m_data = newData;
	}

	public void setTable(JTable newTable) {
		table = newTable;
	}

	/**
	 * Sets the value in the cell at <code>columnIndex</code> and
     * <code>rowIndex</code> to <code>aValue</code>.
	 * 
	 * @param aValue
	 *            the new value
	 * @param rowIndex
	 *            the row whose value is to be changed
	 * @param columnIndex
	 *            the column whose value is to be changed
	 * @see #getValueAt
	 * @see #isCellEditable
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Only the value column takes writes. Writes to column 0 are ignored.
		switch (columnIndex) {
		case 1:
			m_data[rowIndex].setValue(aValue);
		}
	}

}
