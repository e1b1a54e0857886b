/*
 * Stand-in for the platform's DataSetException: a failure while filling or reading a data set.
 */
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public DataSetException(String message) {
		super(message);
	}
}
