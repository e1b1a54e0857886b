/*
 * Backs a two-column JTable in which each row is one SubjFreeValueInputVO. Column 0 shows the
 * display name from the row's free item detail, and column 1 holds the value the user enters. Rows
 * come from setData. The JTable given to setTable is used by isCellEditable to install the cached
 * editor for that row's free item on column 1.
 */
package nc.ui.gl.voucher.dlg;

import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.ui.gl.uicfg.voucher.TableCellEditorCreator;
import nc.ui.ml.NCLangRes;
import nc.vo.bd.b02.GLFreeItemVO;
import nc.vo.gl.voucher.dlg.SubjFreeValueInputVO;

@SuppressWarnings("all")
public class QuerySubjFreeTableModel extends AbstractTableModel {

	/**
	 * Row data. A null array gives zero rows.
	 */
	SubjFreeValueInputVO[] m_data = null;

	/**
	 * Editor cache keyed by free item. getCellEditor fills it lazily, so each item's editor is
	 * built at most once per model.
	 */
	HashMap celleditor = new HashMap();

	/**
	 * 返回列数。此表格两列。
	 */
	public int getColumnCount() {
		return 2;
	}

	/**
	 * 字符表列名
	 */
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000176");
		case 1:
			return NCLangRes.getInstance().getStrByID("20021005",
					"UPP20021005-000177");
		}
		return null;
	}

	JTable table = null;

	private JTable getTable() {
		return table;
	}

	/**
	 * 设置自由项目和多辅助core的table
	 */
	public void setTable(JTable newTable) {
		this.table = newTable;
	}

	public SubjFreeValueInputVO[] getData() {
		return m_data;
	}

	/**
	 * 返回行数
	 */
	public int getRowCount() {
		return m_data == null ? 0 : m_data.length;
	}

	/**
	 * 返回指定行、列的值，只能是Object。
	 */
	public Object getValueAt(int row, int column) {
		switch (column) {
		case 0:
			// Gives null instead of failing when the row, its free item or the item's detail is
			// missing, so a partly filled row shows an empty name cell.
			return m_data[row] == null ? null : (m_data[row].getFreeitem() != null
					&& m_data[row].getFreeitem().getDetail() != null ? m_data[row].getFreeitem()
					.getDetail().getDefname() : null);
		case 1:
			return m_data[row].getValue();
		}
		return null;
	}

	/**
	 * 用于记住自由项目定义项目的CellEditor
	 * */
	public TableCellEditor getCellEditor(GLFreeItemVO freeitem) {
		// The first request for an item creates an editor from the item's data type. Later
		// requests with an equal key return the cached instance.
		TableCellEditor editor = (TableCellEditor) celleditor.get(freeitem);
		if (editor == null) {
			editor = TableCellEditorCreator.createCellEditorByDataType(freeitem);
			celleditor.put(freeitem, editor);
		}
		return editor;
	}

	/**
	 * 返回cell 是否可编辑。此表格内仅数据输入栏是可编辑。
	 * 
	 * @param int row
	 * @param int column
	 */
	public boolean isCellEditable(int row, int column) {
		if (column == 1) {
			if (m_data[row] != null
					&& m_data[row].getFreeitem() != null
					&& m_data[row].getFreeitem().getDetail() != null) {
				// Column 1 has one editor slot shared by all rows, so it is reset to this row's
				// editor each time the table asks whether the cell can be edited. setTable must
				// have been called before this runs.
				TableCellEditor editor = getCellEditor(m_data[row].getFreeitem());
				getTable().getColumnModel().getColumn(column).setCellEditor(
						editor);
			}
			// This is the same test as the block above: a row without a free item detail has
			// nothing to edit.
			return m_data[row] != null
					&& m_data[row].getFreeitem() != null
					&& m_data[row].getFreeitem().getDetail() != null;
		}
		return false;
	}

	/**
	 * 设置表格数据。
	 * 
	 * @param newM_data
	 */
	public void setData(SubjFreeValueInputVO[] newM_data) {
		m_data = newM_data;
	}

	/**
	 * 设置指定行、列的值，类型只能为Object。此表格中仅需要对数据输入列的项目进行设置。
	 * 
	 * @param value
	 *            java.lang.Object
	 * @param row
	 *            int
	 * @param column
	 *            int
	 */
	public void setValueAt(Object value, int row, int column) {
		switch (column) {
		case 1:
			// 设置数据输入值
			m_data[row].setValue(value);
			break;
		}
	}
}
