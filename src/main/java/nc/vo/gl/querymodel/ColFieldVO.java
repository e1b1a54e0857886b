package nc.vo.gl.querymodel;

import nc.vo.pub.ValueObject;

/**
 * A field of a rotated (cross) report: its column alias, caption and row/column flag (the columns of fields flagged "0" take the caption).
 */
public class ColFieldVO extends ValueObject {
	private static final long serialVersionUID = 1L;
	private String colAlias;
	private String caption;
	private String rowColFlag;

	public String getColAlias() {
		return colAlias;
	}

	public void setColAlias(String colAlias) {
		this.colAlias = colAlias;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getRowColFlag() {
		return rowColFlag;
	}

	public void setRowColFlag(String rowColFlag) {
		this.rowColFlag = rowColFlag;
	}
}
