/*
 * Presents a TableDataModel as a Swing table. Columns come from the format entries after the fixed
 * ones, and each cell's value is read by that column's key with a mode picked from the key.
 */
package nc.ui.gl.triaccbooks;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.gl.accbook.TableFormatTackle;

/**
 * 表格模型，按照格式进行重新的取值和赋值
 */
public class TriAccTableModel extends AbstractTableModel {
	// 表格格式
	TableFormatTackle vo = new TableFormatTackle();
	// 数据模型
	private TableDataModel dataModel;

	public TriAccTableModel() {
		super();
	}

	/**
	 * 获得数据的列
	 * 
	 * @return int
	 */
	public int getColumnCount() {
		// The visible count is the format entries minus the fixed ones, for example 20 entries
		// with 3 fixed give 17 columns.
		return vo.getColFormatVOs().length - vo.getFixedColSize();
	}

	/**
	 * 列的名字
	 * 
	 * @param col
	 *            int
	 * @return java.lang.String
	 */
	public String getColumnName(int col) {

		return vo.getColFormatVOs()[col + vo.getFixedColSize()].getColName();
	}

	public TableFormatTackle getFormatVO() {
		return vo;
	}

	/**
	 * 表格行数
	 * 
	 * @return int
	 */
	public int getRowCount() {
		// Shows zero rows when no model or no data is present.
		return dataModel != null && dataModel.getData() != null ? dataModel
				.getData().length : 0;
	}

	/**
	 * 返回数据
	 * 
	 * @param row
	 *            int
	 * @param iKey
	 *            int
	 * @return java.lang.Object
	 */
	public Object getValue(int row, int iKey) {
		// Keys share a mode number in groups: for example, key 13 reads with mode 3, key 41 with
		// mode 5, and any unlisted key with mode 6. Any exception, including one from a missing
		// model, is printed and the cell shows null.
		Object objtemp = null;
		try {
			// 按列键选择取值类型
			switch (iKey) {

			case 7:
			case 11:
			case 31:
				objtemp = dataModel.getValue(row, iKey,
						1);
				break;
			case 8:
			case 12:
			case 32:
				objtemp = dataModel.getValue(row, iKey,
						2);
				break;
			case 9:
			case 13:
			case 33:
				objtemp = dataModel.getValue(row, iKey,
						3);
				break;

			case 10:
			case 14:
			case 34:
				objtemp = dataModel.getValue(row, iKey,
						4);
				break;

			case 30:
			case 41:
				objtemp = dataModel.getValue(row, iKey,
						5);
				break;

			default:
				objtemp = dataModel.getValue(row, iKey,
						6);
			}
		} catch (Exception e) {
			e.printStackTrace();
			objtemp = null;
		};

		return objtemp;
	}

	public Object getValueAt(int row, int col) {
		// The view column is offset by getFixedSize to reach its format entry, and that entry's
		// key selects the value.
		int iKey = vo.getColFormatVOs()[col + vo.getFixedSize()].getColKey();

		return getValue(row, iKey);
	}

	public void setDataModel(TableDataModel newDataModel) {
		dataModel = newDataModel;
	}

	public TableDataModel getDataModel() {
		return dataModel;
	}

	public void setDefaultOrgbookPk(String pk_orgbook) {
		// Needs a data model set first, or this throws.
		dataModel.setPk_defaultGlorgbook(pk_orgbook);
	}

	/**
	 * 设置本币币种主键
	 * 
	 * @param pk_currtype
	 */
	public void setDefaultCurrtypePk(String pk_currtype) {
		dataModel.setLocCurrTypePK(pk_currtype);
	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}
}
