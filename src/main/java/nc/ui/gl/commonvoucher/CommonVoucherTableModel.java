/*
 * Read-only two-column Swing table model over an array of CommonvoucherVO, with one row per
 * element. A null array shows no rows.
 */
package nc.ui.gl.commonvoucher;

import javax.swing.table.AbstractTableModel;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.commonvoucher.CommonvoucherVO;

/**
 * 公用凭证列表的表格模型。
 */
public class CommonVoucherTableModel extends AbstractTableModel {
	//公用凭证VO
	CommonvoucherVO[] commonvoucher;

	public CommonVoucherTableModel() {
		super();
	}
	/**
	 * 返回要显示的表格的列数。
	 *
	 * @return 表列
	 */
	public int getColumnCount() {
		// Fixed at two columns. getColumnName and getValueAt handle only indexes 0 and 1 and give
		// "" for any other index.
		return 2;
	}
	/**
	 * 返回 columnIndex 所指的列的名字，无效列返回空字串。
	 */
	public String getColumnName(int col) {
		String name = "";
		switch (col) {
		    case 0 :
				name = NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000474");
			  break;
		    case 1 :
		    	name = NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000475");
				break;
		}
		return name;
	}
	/**
	 * 返回此 Table 中所显示数据的行数。
	 *
	 * @return 表行
	 */
	public int getRowCount() {
		return commonvoucher == null ? 0 : commonvoucher.length;
	}
	/**
	 * 返回 rowIndex 和 columnIndex 处的属性值，无效列返回空字串。
	 */
	public Object getValueAt(int row, int col) {
	  	String name="";
		switch(col){
			case 0: // 编码
				  // row must lie within the array; with a null array getRowCount is 0, so the
				  // table requests no rows.
				  name=commonvoucher[row].getCommoncode();
				  break;
			case 1: // 摘要
				  name=commonvoucher[row].getCommonsummary();
				  break;
		}
		return name;
	}

	public CommonvoucherVO[] getVOs() {
		return commonvoucher;
	}

	/**
	 * 任何单元格都不可编辑。
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void setVOs(CommonvoucherVO[] newCommonvoucher) {
		// Replaces the whole array without firing a model event; the dialog calls updateUI on the
		// table after each call.
		commonvoucher = newCommonvoucher;
	}
}
