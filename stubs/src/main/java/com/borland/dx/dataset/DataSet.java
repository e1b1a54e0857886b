/*
 * Stand-in for the platform's DataSet: an in-memory table of columns and rows with a current-row
 * cursor, that can be sorted and read cell by cell.
 */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class DataSet extends ReadWriteRow {
	protected Column[] columns = new Column[0];
	protected final List<Variant[]> rows = new ArrayList<Variant[]>();
	/** The order the rows were added in, by row, which a data set without a sort shows. */
	private final List<Long> added = new ArrayList<Long>();
	private long lastAdded;
	private boolean open;
	private int row;

	/**
	 * The rows keep their values under the columns of the same name; a new column starts empty,
	 * and a null entry keeps the column that is at its place.
	 */
	public void setColumns(Column[] newColumns) {
		newColumns = newColumns.clone();
		int[] from = new int[newColumns.length];
		for (int c = 0; c < newColumns.length; c++) {
			if (newColumns[c] == null && c < columns.length) {
				newColumns[c] = columns[c];
			}
			from[c] = findOrdinal(newColumns[c].getColumnName());
		}
		for (int i = 0; i < rows.size(); i++) {
			Variant[] r = new Variant[newColumns.length];
			for (int c = 0; c < r.length; c++) {
				r[c] = from[c] < 0 ? new Variant() : rows.get(i)[from[c]];
			}
			rows.set(i, r);
		}
		this.columns = newColumns;
	}

	public Column[] getColumns() {
		return columns;
	}

	public void addColumn(Column column) {
		columns = Arrays.copyOf(columns, columns.length + 1);
		columns[columns.length - 1] = column;
		for (int i = 0; i < rows.size(); i++) {
			Variant[] r = Arrays.copyOf(rows.get(i), columns.length);
			r[columns.length - 1] = new Variant();
			rows.set(i, r);
		}
	}

	/** Drops the column of that column's name. */
	public void dropColumn(Column column) {
		int col = findOrdinal(column.getColumnName());
		if (col < 0) {
			return;
		}
		List<Column> cols = new ArrayList<Column>(Arrays.asList(columns));
		cols.remove(col);
		columns = cols.toArray(new Column[0]);
		for (int i = 0; i < rows.size(); i++) {
			List<Variant> r = new ArrayList<Variant>(Arrays.asList(rows.get(i)));
			r.remove(col);
			rows.set(i, r.toArray(new Variant[0]));
		}
	}

	public int getColumnCount() {
		return columns.length;
	}

	public Column getColumn(int col) {
		return columns[col];
	}

	public Column getColumn(String name) {
		Column c = hasColumn(name);
		if (c == null) {
			throw new DataSetException("no column " + name);
		}
		return c;
	}

	/** The column of that name (any case), or null. */
	public Column hasColumn(String name) {
		int col = findOrdinal(name);
		return col < 0 ? null : columns[col];
	}

	public int findOrdinal(String name) {
		for (int c = 0; c < columns.length; c++) {
			columns[c].ordinal = c;
			if (columns[c].getColumnName().equalsIgnoreCase(name)) {
				return c;
			}
		}
		return -1;
	}

	public boolean columnIsVisible(String name) {
		return findOrdinal(name) >= 0;
	}

	public void open() {
		open = true;
	}

	public void close() {
		open = false;
	}

	public boolean isOpen() {
		return open;
	}

	public int getRowCount() {
		return rows.size();
	}

	public boolean first() {
		row = 0;
		return inBounds();
	}

	public boolean next() {
		if (row < rows.size()) {
			row++;
		}
		return inBounds();
	}

	public boolean goToRow(int r) {
		row = r;
		return inBounds();
	}

	public boolean inBounds() {
		return row >= 0 && row < rows.size();
	}

	/** Appends a copy of the row and makes it the current row. */
	public void addRow(DataRow r) {
		Variant[] copy = new Variant[columns.length];
		for (int i = 0; i < copy.length; i++) {
			copy[i] = new Variant();
			copy[i].setVariant(r.values[i]);
		}
		rows.add(copy);
		added.add(Long.valueOf(++lastAdded));
		row = rows.size() - 1;
	}

	/** Removes the current row; the next row takes its place. */
	public void deleteRow() {
		rows.remove(row);
		added.remove(row);
	}

	Variant cell(int col) {
		if (!inBounds()) {
			throw new DataSetException("no current row");
		}
		return rows.get(row)[col];
	}

	/** A row past the end reads as unassigned. */
	public void getVariant(int col, int r, Variant v) {
		if (r < 0 || r >= rows.size()) {
			v.setVariant(new Variant());
		} else {
			v.setVariant(rows.get(r)[col]);
		}
	}

	public void getDisplayVariant(int col, int r, Variant v) {
		getVariant(col, r, v);
	}

	/**
	 * Sorts the rows by the keys, rows of equal keys in the order they were added; a null sort is no
	 * sort: the rows in the order they were added.
	 */
	public void setSort(SortDescriptor sort) {
		final int[] idx = new int[sort == null ? 0 : sort.getKeys().length];
		for (int k = 0; k < idx.length; k++) {
			idx[k] = findOrdinal(sort.getKeys()[k]);
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < rows.size(); i++) {
			order.add(Integer.valueOf(i));
		}
		order.sort(new Comparator<Integer>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Integer i, Integer j) {
				Variant[] a = rows.get(i), b = rows.get(j);
				for (int c : idx) {
					if (c < 0) {
						continue;
					}
					Object x = a[c].getAsObject(), y = b[c].getAsObject();
					int r = x == null ? (y == null ? 0 : -1) : y == null ? 1 : ((Comparable) x).compareTo(y);
					if (r != 0) {
						return r;
					}
				}
				return added.get(i).compareTo(added.get(j));
			}
		});
		List<Variant[]> sortedRows = new ArrayList<Variant[]>();
		List<Long> sortedAdded = new ArrayList<Long>();
		for (Integer i : order) {
			sortedRows.add(rows.get(i));
			sortedAdded.add(added.get(i));
		}
		rows.clear();
		rows.addAll(sortedRows);
		added.clear();
		added.addAll(sortedAdded);
		row = 0;
	}
}
