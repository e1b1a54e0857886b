package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

/**
 * How a query-model result is rotated into a cross table: the row, column and value fields, and the captions of its fields.
 */
public class CacheRotateCrossVO extends ValueObject {
	private static final long serialVersionUID = 1L;
	private String[] strRows;
	private String[] strCols;
	private String[] strVals;
	private ColFieldVO[] colFieldVO;

	public String[] getStrRows() {
		return strRows;
	}

	public void setStrRows(String[] strRows) {
		this.strRows = strRows;
	}

	public String[] getStrCols() {
		return strCols;
	}

	public void setStrCols(String[] strCols) {
		this.strCols = strCols;
	}

	public String[] getStrVals() {
		return strVals;
	}

	public void setStrVals(String[] strVals) {
		this.strVals = strVals;
	}

	public ColFieldVO[] getColFieldVO() {
		return colFieldVO;
	}

	public void setColFieldVO(ColFieldVO[] colFieldVO) {
		this.colFieldVO = colFieldVO;
	}
}
