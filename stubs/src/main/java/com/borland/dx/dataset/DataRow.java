/*
 * Stand-in for the platform's DataRow: one detached row with the columns of a data set.
 */
package com.borland.dx.dataset;

public class DataRow extends ReadWriteRow {
	private final DataSet dataSet;
	final Variant[] values;

	public DataRow(DataSet dataSet) {
		this.dataSet = dataSet;
		values = new Variant[dataSet.getColumnCount()];
		for (int i = 0; i < values.length; i++) {
			values[i] = new Variant();
		}
	}

	Variant cell(int col) {
		return values[col];
	}

	public int findOrdinal(String name) {
		return dataSet.findOrdinal(name);
	}
}
