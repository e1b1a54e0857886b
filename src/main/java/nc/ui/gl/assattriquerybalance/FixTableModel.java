/*
 * Shows the leading, fixed columns of a balance grid as a Swing table model. The column count
 * comes from the format object's fixed size, and each cell looks up its column's key in that
 * format and reads that key from the row's BalanceSubjAssBSVO. setData, setFormatVO and setVo
 * replace state outright and fire no model event.
 */
package nc.ui.gl.assattriquerybalance;

import javax.swing.table.AbstractTableModel;

import nc.ui.gl.accbook.TableFormatTackle;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;

public class FixTableModel extends AbstractTableModel {
	TableFormatTackle vo = new TableFormatTackle();
	BalanceSubjAssBSVO[] data = new BalanceSubjAssBSVO[0];

	public FixTableModel() {
		super();
	}

	public int getColumnCount() {
		return vo.getFixedSize();
	}

	public String getColumnName(int col) {
		return vo.getColFormatVOs()[col].getColName();
	}

	public BalanceSubjAssBSVO[] getData() {
		return data;
	}

	public int getRowCount() {
		if (data == null) {
			return 0;
		} else {
			return data.length;
		}
	}

	public Object getValueAt(int row, int col) {

		// col indexes the format array with no offset, so the fixed columns must sit first in that
		// array.
		int iKey = vo.getColFormatVOs()[col].getColKey();
		Object objtemp = null;
		try {
			objtemp = data[row].getValue(iKey);
			if (iKey == 0) {
				// 辅助核算列：列的附加信息给出辅助项序号和取值键
				int[] info = (int[]) (vo.getColFormatVOs()[col]).getUserData();
				// info[0] picks which AssVO in the array is shown and info[1] is the key read from
				// it; for example, info {1, 3} reads value 3 of the second AssVO. An empty array
				// is left as the cell value.
				if (objtemp != null && ((AssVO[]) objtemp).length > 0) {
					objtemp = ((AssVO[]) objtemp)[info[0]].getValue(info[1]);
				}
			} else if (iKey == 45) {
				objtemp = data[row].getValue(45);

			} else if (iKey == 46) {
				objtemp = data[row].getValue(46);

			} else if (iKey == 43) {
				objtemp = data[row].getValue(43);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return objtemp;

	}

	public TableFormatTackle getVo() {
		return vo;
	}

	public void setData(BalanceSubjAssBSVO[] p_data) {
		data = p_data;

	}

	public void setFormatVO(TableFormatTackle p_vo) {
		vo = p_vo;
	}

	public void setVo(TableFormatTackle newVo) {
		vo = newVo;
	}

}
