/*
 * Stand-in for the platform's StorageDataSet: the data set that keeps its rows in memory.
 */
package com.borland.dx.dataset;

public class StorageDataSet extends DataSet {
	public StorageDataSet() {
	}
}
