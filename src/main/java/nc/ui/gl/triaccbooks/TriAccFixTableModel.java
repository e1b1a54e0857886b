/*
 * Swing table model for the fixed columns. The column count and names come from the
 * TableFormatTackle's fixed size and column format VOs, and the row count from the
 * TableDataModel's data. Each cell is read from the data model by row and column key.
 */
package nc.ui.gl.triaccbooks;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.gl.triaccbooks.TriAccVO;

public class TriAccFixTableModel extends AbstractTableModel {
	TableFormatTackle vo = new TableFormatTackle();

	TriAccVO[] data = new TriAccVO[0];

	private TableDataModel dataModel;
public int getColumnCount() {
	return vo.getFixedSize();
}
public String getColumnName(int col) {
	return vo.getColFormatVOs()[col].getColName();
}
public int getRowCount() {
	int iRow = 0;
	// With no data model, or a model without data, the table has zero rows.
	if(dataModel != null && dataModel.getData() != null){
		iRow = dataModel.getData().length;
	}
	return iRow;
}

public Object getValueAt(int arg1, int arg2) {
	try {
		// Any error is printed and the cell value is returned as null rather than thrown.
		return dataModel.getValue(arg1, vo.getColFormatVOs()[arg2].getColKey(),6);
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
}
public void setData(TriAccVO[] p_data) {
	data = p_data;
}
/**
 * 设置 DataModel 特性值。
 * @param newDataModel nc.ui.gl.accbook.TableDataModel
 */
public void setDataModel(TableDataModel newDataModel) {
	dataModel = newDataModel;
}
public void setFormatVO(TableFormatTackle p_vo) {
	// Replacing the format fires no table event here.
	vo = p_vo;
}
}
