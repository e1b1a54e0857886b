/*
 * Stand-in for the platform's MemoryResultSetMetaData: the column names and SQL types
 * (java.sql.Types) of a MemoryResultSet, indexed from 1; the other facts of a column take the
 * plain defaults.
 */
package nc.vo.pub.rs;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class MemoryResultSetMetaData implements ResultSetMetaData, Serializable {
	private static final long serialVersionUID = 1L;
	private final String[] names;
	private final int[] types;

	public MemoryResultSetMetaData(String[] names, int[] types) {
		this.names = names;
		this.types = types;
	}

	public int getColumnCount() {
		return names.length;
	}

	public String getColumnName(int column) {
		return names[column - 1];
	}

	public int getColumnType(int column) {
		return types[column - 1];
	}

	/** The 1-based index of the column (any case), or 0. */
	int indexOf(String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(name)) {
				return i + 1;
			}
		}
		return 0;
	}
	public boolean isAutoIncrement(int column) { return false; }
	public boolean isCaseSensitive(int column) { return true; }
	public boolean isSearchable(int column) { return true; }
	public boolean isCurrency(int column) { return false; }
	public int isNullable(int column) { return columnNullable; }
	public boolean isSigned(int column) { return true; }
	public int getColumnDisplaySize(int column) { return 0; }
	public String getColumnLabel(int column) { return getColumnName(column); }
	public String getSchemaName(int column) { return ""; }
	public int getPrecision(int column) { return 0; }
	public int getScale(int column) { return 0; }
	public String getTableName(int column) { return ""; }
	public String getCatalogName(int column) { return ""; }
	public String getColumnTypeName(int column) { return ""; }
	public boolean isReadOnly(int column) { return true; }
	public boolean isWritable(int column) { return false; }
	public boolean isDefinitelyWritable(int column) { return false; }
	public String getColumnClassName(int column) { return Object.class.getName(); }
	/**
	 * JDBC's unwrap returns the receiver when it implements the requested interface; this stub
	 * throws for every interface. Likewise, isWrapperFor answers false even for ResultSetMetaData,
	 * where JDBC would answer true.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("not a wrapper"); }
	public boolean isWrapperFor(Class<?> iface) { return false; }
}
