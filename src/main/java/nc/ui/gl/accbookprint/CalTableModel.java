/*
 * Decides per-cell editability from two Vectors of "row+column" string keys, kept alongside the
 * table data. setEditableRowColumn and setEditDisableRowColumn each add a key to their own list
 * and take it out of the other list. isCellEditable resolves a cell against both lists and records
 * the row it was asked about, which getCurrentRow returns. The class of each column comes from the
 * value in the first row.
 */
package nc.ui.gl.accbookprint;

import java.util.Vector;

import nc.ui.pub.beans.table.NCTableModel;

public class CalTableModel extends NCTableModel {
	// 是否可编辑标志向量
	private Vector m_vEditableRows = null;
	private Vector m_vEditDisableRows = null; //不可以编辑的单元

	// 可编辑行
	private int m_iEditableRow = -1;

	// 可编辑列
	private int m_iEditableColumn = -1;
	private int m_currentRow = -1; //在处理几行编辑事件

public CalTableModel() {
	super();
}
public CalTableModel(Object[][] data, Object[] names) {
	super(data, names);
}
public CalTableModel(Vector data, Vector names) {
	super(data, names);
}
public Class getColumnClass(int columnIndex) {
	// A null in row 0 makes the whole column report Object.class.
	if (getValueAt(0,columnIndex)!=null)
		return getValueAt(0,columnIndex).getClass();
	else return Object.class;
}
/**
 * 键为 "行+列"，-99 表示整行或整列。
 */
public boolean isCellEditable(int row, int column) 
{
		// Recorded before any check, so getCurrentRow gives the row of the latest query even when
		// the answer is false.
		m_currentRow= row; 
	if(m_vEditableRows != null)
	{
		String s = row + "+" + (-99);
		String h = (-99) + "+" + column;
		String sRowColumn = row + "+" + column; 
		// Disable keys are matched by whole column and by exact cell only. Example: editable holds
		// "2+-99" and disabled holds "-99+3"; cell (2,3) falls to the next branch and is false,
		// while cell (2,1) is true.
		if (m_vEditableRows.contains(s) && 
			 m_vEditDisableRows!=null && !m_vEditDisableRows.contains(h) 
			 && !m_vEditDisableRows.contains(sRowColumn)) 
			 return true;
		else if (m_vEditDisableRows!=null && m_vEditDisableRows.contains(h))
				return false;
		else if (m_vEditDisableRows!=null && m_vEditDisableRows.contains(sRowColumn))
					return false;
		else if (m_vEditableRows.contains(s))
				return true;
		else if (m_vEditableRows.contains(h))
				return true;
		else if (m_vEditableRows.contains(sRowColumn))
			return true;
		else
			return false;
	}
	// When nothing has ever been granted, every cell is read-only.
	return false;
}
/**
 * 行列均为 -99 时清空所有设置。
 */
public void setEditableRowColumn(int iEditableRow, int iEditableColumn) {
	// Both lists are created lazily, so either setter can be called first.
	if(m_vEditableRows == null)
		m_vEditableRows = new Vector();
	if (m_vEditDisableRows==null)
		m_vEditDisableRows = new Vector(); 
	// (-99,-99) empties both lists, which makes every cell read-only again.
	if (iEditableRow == -99 && iEditableColumn == -99){
		m_vEditableRows.removeAllElements();
		m_vEditDisableRows.removeAllElements();
	} else{
		m_vEditableRows.addElement(iEditableRow+"+"+iEditableColumn);
		// Granting a cell removes only the first matching disable key from the disabled list.
		if (m_vEditDisableRows.contains(iEditableRow+"+"+iEditableColumn))
			m_vEditDisableRows.removeElement(iEditableRow+"+"+iEditableColumn);
	}
}
public void setEditDisableRowColumn(int iEditDisableRow,int  iEditDisableColumn){
	if(m_vEditableRows == null)
		m_vEditableRows = new Vector(); 
	if (m_vEditDisableRows==null)
		m_vEditDisableRows = new Vector(); 
	// Unlike the editable setter, (-99,-99) here empties only the disabled list and keeps every
	// grant.
	if (iEditDisableRow == -99 && iEditDisableColumn == -99){
		m_vEditDisableRows.removeAllElements();
	} else{
		m_vEditDisableRows.addElement(iEditDisableRow+"+"+iEditDisableColumn);
		// Loops until no copy is left, because the same grant key can have been added more than
		// once.
		while (m_vEditableRows.contains(iEditDisableRow+"+"+iEditDisableColumn))
			m_vEditableRows.removeElement(iEditDisableRow+"+"+iEditDisableColumn);
	}
}
	/** 当前的行 */
	public int getCurrentRow(){
		
		return this.m_currentRow;
	}
}
