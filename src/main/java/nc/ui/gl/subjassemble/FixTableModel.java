/*
 * Table model over SubjAssembleVO rows whose columns come from a TableFormatTackle. The column
 * count is its fixed size, and each column's key picks the row value. setData and setFormatVO
 * replace either side without firing change events.
 */
package nc.ui.gl.subjassemble;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.glcom.balance.SubjAssembleVO;

public class FixTableModel extends AbstractTableModel{
	TableFormatTackle vo = new TableFormatTackle();
	/**
	 * Starts empty rather than null because getRowCount reads data.length directly.
	 */
	SubjAssembleVO[] data = new SubjAssembleVO[0];

	public int getColumnCount() {
		return vo.getFixedSize();
	}

	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col].getColName();
	}

	public SubjAssembleVO[] getData() {
		return data;
	}

	public int getRowCount() {
		return data.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// The column's key, not its position, selects which row field is read.
		int iKey = vo.getColFormatVOs()[columnIndex].getColKey();
        Object objtemp = null;
        Object value = null;
		try {
			objtemp = data[rowIndex].getValue(iKey);
			// 键17有值时，键0显示该值，键1显示为空
			switch (iKey) {
			// Value 17 overrides the pair: if key 17 holds "X", column key 0 shows "X" and key 1
			// shows empty. If it is null or blank, both show their own values.
			case 0:
				value = data[rowIndex].getValue(17);
				if (value != null && !value.toString().trim().equals("")){
					objtemp = value.toString();
				}
				break;
			case 1:
				value = data[rowIndex].getValue(17);
				if (value != null && !value.toString().trim().equals("")){
					objtemp = null;
				}
				break;

			}
		} catch (Exception e) {
			// On an exception the raw value already read, or null, is returned.
			e.printStackTrace();
		}

		return objtemp;
	}

	public void setData(SubjAssembleVO[] p_data) {
		data = p_data;
	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}
}
