/*
 * Shows MultiFormatVO rows as two read-only columns, code and name, and reads each cell through an
 * integer column key passed to MultiFormatVO.getValue.
 */
package nc.ui.gl.multibooksdef;

import nc.bs.logging.Log;
import nc.ui.bd.b02.PatternInfo;
import nc.ui.pub.beans.table.VOTableModel;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.pub.ValueObject;

public class MultiFormatTableModel extends VOTableModel{
	/**
	 * Column descriptors built lazily; the array index is the table column and m_intColKey is the
	 * VO field key.
	 */
	private PatternInfo[] m_colName = null;
	public MultiFormatTableModel(ValueObject[] vos) {
		super(vos);
	}

	public MultiFormatTableModel(Class c) {
		super(c);
	}

	public MultiFormatTableModel(ValueObject vo) {
		super(vo);
	}

	public int getColumnCount() {
		// Fixed at two to match the array built in getColumns.
		return 2;
	}

	public int getColumnKey(int col) {
		return getColumns()[col].m_intColKey;
	}

	public String getColumnName(int col) {
		return getColumns()[col].m_strColName;
	}

	private PatternInfo[] getColumns() {
		if (m_colName == null) {
			m_colName = new PatternInfo[2];
			// Column 0 reads VO key 2 and column 1 reads key 3.
			m_colName[0] = new PatternInfo(2, nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000034")/** @res* "代码" */
					);
			m_colName[1] = new PatternInfo(3,nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000422")/** @res* "名称" */
					);
		}
		return m_colName;
	}

	public Object getValueAt(int row, int col) {
		Object ret = null;
		try {
			MultiFormatVO tempVO = (MultiFormatVO) getVO(row);
			int intKey = this.getColumnKey(col);
			ret = tempVO.getValue(intKey);
		} catch (Exception e) {
			Log.getInstance(this.getClass()).error(e);
			ret = "";
		}
		return ret;
	}
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
