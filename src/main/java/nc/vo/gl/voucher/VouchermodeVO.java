/*
 * Holds the column layout of a voucher table as an array of column modes, set and read as a whole.
 */
package nc.vo.gl.voucher;

import nc.vo.pub.ValueObject;

/**
 * The column layout of a voucher table.
 */
public class VouchermodeVO extends ValueObject {
	private static final long serialVersionUID = 1L;

	private ColumnmodeVO[] m_columnsmode;

	public ColumnmodeVO[] getColumnsmode() {
		return m_columnsmode;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later changes to that array show through the
	 * getter.
	 */
	public void setColumnsmode(ColumnmodeVO[] columnsmode) {
		this.m_columnsmode = columnsmode;
	}
}
