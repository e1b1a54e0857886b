/*
 * Stand-in for the platform's Column: a named, captioned, typed column of a data set.
 */
package com.borland.dx.dataset;

public class Column implements Cloneable {
	private String columnName;
	private String caption;
	private int dataType;
	int ordinal = -1;

	public Column() {
	}

	public Column(String columnName, String caption, int dataType) {
		this.columnName = columnName;
		this.caption = caption;
		this.dataType = dataType;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getColumnName() { return columnName; }
	public void setColumnName(String columnName) { this.columnName = columnName; }
	/** The caption defaults to the name. */
	public String getCaption() { return caption == null ? columnName : caption; }
	public void setCaption(String caption) { this.caption = caption; }
	/** The position in its data set, as last looked up by name. */
	public int getOrdinal() { return ordinal; }
	public int getDataType() { return dataType; }
	public void setDataType(int dataType) { this.dataType = dataType; }
	/** Not set in memory: -1, as for an unsized column. */
	public int getPrecision() { return -1; }
	public int getScale() { return -1; }
}
