/*
 * Stand-in for the platform's SortDescriptor: the column names a data set is sorted by, ascending.
 */
package com.borland.dx.dataset;

public class SortDescriptor {
	private final String[] keys;

	public SortDescriptor(String[] keys) {
		this.keys = keys;
	}

	public String[] getKeys() {
		return keys;
	}
}
