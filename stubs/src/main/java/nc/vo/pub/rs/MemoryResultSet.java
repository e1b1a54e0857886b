/*
 * Stand-in for the platform's MemoryResultSet: a result set held in memory as a list of rows (each
 * an ArrayList of column values), read with a cursor that starts before the first row.
 */
package nc.vo.pub.rs;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class MemoryResultSet implements Serializable {
	private static final long serialVersionUID = 1L;
	private final ArrayList rows;
	private final MemoryResultSetMetaData metaData;
	private int row = -1;

	public MemoryResultSet(ArrayList rows, MemoryResultSetMetaData metaData) {
		this.rows = rows;
		this.metaData = metaData;
	}

	public MemoryResultSetMetaData getMetaData0() {
		return metaData;
	}

	public MemoryResultSetMetaData getMetaData() {
		return metaData;
	}

	public ArrayList getResultArrayList() {
		return rows;
	}

	public boolean first() throws SQLException {
		row = 0;
		return row < rows.size();
	}

	public boolean next() throws SQLException {
		if (row < rows.size()) {
			row++;
		}
		return row < rows.size();
	}

	/** The current row. */
	public ArrayList getRowArrayList() throws SQLException {
		if (row < 0 || row >= rows.size()) {
			throw new SQLException("no current row");
		}
		return (ArrayList) rows.get(row);
	}

	private Object value(String name) throws SQLException {
		int col = metaData.indexOf(name);
		if (col == 0) {
			throw new SQLException("no column " + name);
		}
		return getRowArrayList().get(col - 1);
	}

	public String getString(String name) throws SQLException {
		Object o = value(name);
		return o == null ? null : o.toString();
	}

	public BigDecimal getBigDecimal(String name) throws SQLException {
		Object o = value(name);
		return o == null ? null : o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString().trim());
	}
}
