/*
 * Stand-in for the platform's ReadWriteRow: typed reads and writes of the cells of one row, by
 * column ordinal or name (the current row of a data set, or a detached row).
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;

/**
 * In this stub, each numeric getter reads the cell through a BigDecimal: a text cell such as " 12
 * " gives 12, a null or blank cell gives zero, and each setter stores its own type whatever the
 * column's data type. The platform's row instead reads and writes each cell as its column's data
 * type.
 */
public abstract class ReadWriteRow {
	/** The cell of column col in this row. */
	abstract Variant cell(int col);

	public abstract int findOrdinal(String name);

	private Variant cell(String name) {
		int col = findOrdinal(name);
		if (col < 0) {
			throw new DataSetException("no column " + name);
		}
		return cell(col);
	}

	private static BigDecimal num(Variant v) {
		Object o = v.getAsObject();
		if (o == null || o.toString().trim().length() == 0) {
			return BigDecimal.ZERO;
		}
		return o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString().trim());
	}

	private static String str(Variant v) {
		return v.getAsObject() == null ? null : v.getAsObject().toString();
	}

	public void setVariant(int col, Variant v) { cell(col).setVariant(v); }
	public void getVariant(int col, Variant v) { v.setVariant(cell(col)); }

	public String getString(int col) { return str(cell(col)); }
	public String getString(String name) { return str(cell(name)); }
	public byte getByte(int col) { return num(cell(col)).byteValue(); }
	public byte getByte(String name) { return num(cell(name)).byteValue(); }
	public short getShort(int col) { return num(cell(col)).shortValue(); }
	public short getShort(String name) { return num(cell(name)).shortValue(); }
	public int getInt(int col) { return num(cell(col)).intValue(); }
	public int getInt(String name) { return num(cell(name)).intValue(); }
	public float getFloat(int col) { return num(cell(col)).floatValue(); }
	public float getFloat(String name) { return num(cell(name)).floatValue(); }
	public double getDouble(int col) { return num(cell(col)).doubleValue(); }
	public double getDouble(String name) { return num(cell(name)).doubleValue(); }
	public BigDecimal getBigDecimal(int col) { return num(cell(col)); }
	public BigDecimal getBigDecimal(String name) { return num(cell(name)); }

	public void setString(int col, String s) { cell(col).set(Variant.STRING, s); }
	public void setString(String name, String s) { cell(name).set(Variant.STRING, s); }
	public void setByte(int col, byte b) { cell(col).set(Variant.BYTE, Byte.valueOf(b)); }
	public void setShort(int col, short s) { cell(col).set(Variant.SHORT, Short.valueOf(s)); }
	public void setInt(int col, int i) { cell(col).set(Variant.INT, Integer.valueOf(i)); }
	public void setFloat(int col, float f) { cell(col).set(Variant.FLOAT, Float.valueOf(f)); }
	public void setDouble(int col, double d) { cell(col).set(Variant.DOUBLE, Double.valueOf(d)); }
	public void setDouble(String name, double d) { cell(name).set(Variant.DOUBLE, Double.valueOf(d)); }
	public void setBigDecimal(int col, BigDecimal d) { cell(col).set(Variant.BIG_DECIMAL, d); }
	public void setBigDecimal(String name, BigDecimal d) { cell(name).set(Variant.BIG_DECIMAL, d); }
}
