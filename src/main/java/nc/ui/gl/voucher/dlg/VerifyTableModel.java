/*
 * Supplies rows and columns for the verification table shown by VerifyPanel. Column definitions
 * are built once, on first use, as two ColumnmodeVOs keyed 131 and 132. Each cell is read or
 * written through IVoAccess on the row object, using its column's key. Rows are whatever array
 * setVOs last stored, and no change events are fired, so the owning view must refresh itself.
 */
package nc.ui.gl.voucher.dlg;

import javax.swing.table.AbstractTableModel;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFBoolean;

public class VerifyTableModel extends AbstractTableModel {
	private VouchermodeVO tablemode = null;
	private Object[] m_datas = null;
	boolean isEditable = true;
	public VerifyTableModel() {
		super();
	}
	public int getColumnCount() {
		return getColumns().length;
	}
	public int getColumnKey(int col) {
		return getColumns()[col].getColumnkey().intValue();
	}
	public String getColumnName(int col) {
		return getColumns()[col].getColumnname();
	}
	public ColumnmodeVO[] getColumns() {
		// Built only when no mode is set, so a mode passed to setTableMode before first use
		// replaces these defaults.
		if (tablemode == null) {
			tablemode = new VouchermodeVO();
			ColumnmodeVO vo1 = new ColumnmodeVO();
			vo1.setColumnname(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000163"));
			vo1.setColumneditable(new UFBoolean(false));
			vo1.setColumnindex(new Integer(1));
			vo1.setColumnkey(new Integer(131));
			vo1.setColumnwidth(new Integer(40));
			vo1.setAlignment(new Integer(1));
			vo1.setColumnvisiable(new UFBoolean(true));
			vo1.setIslinewrap(new UFBoolean(false));
			ColumnmodeVO vo2 = new ColumnmodeVO();
			vo2.setColumnname(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000164"));
			vo2.setColumneditable(new UFBoolean(true));
			vo2.setColumnindex(new Integer(2));
			vo2.setColumnkey(new Integer(132));
			vo2.setColumnwidth(new Integer(120));
			vo2.setAlignment(new Integer(1));
			vo2.setColumnvisiable(new UFBoolean(true));
			vo2.setIslinewrap(new UFBoolean(true));
			ColumnmodeVO[] m_columnmode = { vo1, vo2 };
			tablemode.setColumnsmode(m_columnmode);
		}
		return tablemode.getColumnsmode();
	}
	public int getRowCount() {
		// A null row array reads as an empty table.
		if (getVOs() == null)
			return 0;
		else
			return getVOs().length;
	}
	public VouchermodeVO getTableMode() {
		return tablemode;
	}
	public Object getValueAt(int row, int col) {
		int intKey = getColumnKey(col);
		// Any failure, such as a row that is not an IVoAccess, shows a localized placeholder
		// string instead of breaking rendering.
		try {
			return ((IVoAccess) m_datas[row]).getValue(intKey);
		} catch (Exception e) {
			e.printStackTrace();
			return NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000165");
		}
	}
	public Object[] getVOs() {
		return m_datas;
	}
	public boolean isCellEditable(int row, int column) {
		// Ignores row and column, including each column's own editable setting; only the flag set
		// by setEditable counts.
		return isEditable;
	}

	public boolean isEditable() {
		return isEditable;
	}
	public void setEditable(boolean newIsEditable) {
		isEditable = newIsEditable;
	}
	public void setTableMode(VouchermodeVO newTablemode) {
		tablemode = newTablemode;
	}
	public void setValueAt(Object value, int row, int col) {
		// Any exception is swallowed, so a rejected value leaves the row unchanged without notice.
		try {
			((IVoAccess) m_datas[row]).setValue(getColumns()[col].getColumnkey().intValue(), value);
		} catch (Exception e) {
		}
	}
	public void setVOs(Object[] newM_datas) {
		m_datas = newM_datas;
	}
}
