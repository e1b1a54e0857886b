/*
 * Shows an array of OperationResultVO rows in a Swing table whose columns come from a
 * VouchermodeVO layout. setTableMode must be called before the table asks for columns, because
 * every column method reads the layout's column array; setVOs supplies the rows, and a null row
 * array shows as zero rows. Each cell is chosen by the column's integer key: keys -1 and -2 are
 * read from the result object's own fields, and any other key is passed to the row's attached
 * IVoAccess object.
 */
package nc.ui.gl.voucherlist;

import javax.swing.table.AbstractTableModel;

import nc.ui.ml.NCLangRes;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.gl.voucher.VouchermodeVO;
import nc.vo.glpub.IVoAccess;

public class VoucherResultTableModel extends AbstractTableModel {
	private VouchermodeVO tablemode = null;

	private Object[] m_datas = null;

	public int getColumnCount() {
		return getColumns().length;
	}

	public int getColumnKey(int col) {
		return getColumns()[col].getColumnkey();
	}

	public String getColumnName(int col) {
		return getColumns()[col].getColumnname();
	}

	private ColumnmodeVO[] getColumns() {
		return tablemode.getColumnsmode();
	}

	public int getRowCount() {
		if (getVOs() == null) {
			return 0;
		} else {

			return getVOs().length;
		}
	}

	public VouchermodeVO getTableMode() {
		return tablemode;
	}

	public Object getValueAt(int row, int col) {

		// Each row is cast to OperationResultVO before the try block, so setVOs must be given only
		// such objects.
		OperationResultVO tempVO = (OperationResultVO) getVOs()[row];
		int intKey = getColumnKey(col);
		try {

			switch (intKey) {
				case -1 :
					// description column
					return tempVO.m_strDescription;
				case -2 :
					{
						// result column: 2 and 0 are the known result states
						return tempVO.m_intSuccess == 2 ? NCLangRes
								.getInstance()
								.getStrByID("20021005", "UPP20021005-000216") : tempVO.m_intSuccess == 0 ? NCLangRes
								.getInstance().getStrByID("20021005",
										"UPP20021005-000217") : NCLangRes
								.getInstance().getStrByID("20021005",
										"UPP20021005-000048");
					}
			}
			// Any other key, for example 5, becomes getValue(5) on the row's m_userIdentical; a
			// failed cast or lookup is printed and the cell falls through to the fixed text below.
			return ((IVoAccess) tempVO.m_userIdentical).getValue(intKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NCLangRes.getInstance().getStrByID("20021005",
				"UPP20021005-000165");
	}

	public Object[] getVOs() {
		return m_datas;
	}

	public void setTableMode(VouchermodeVO newTablemode) {
		tablemode = newTablemode;
	}

	public void setVOs(Object[] newM_datas) {

		m_datas = newM_datas;
	}

}
