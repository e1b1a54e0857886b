/*
 * Stand-in for the platform's Variant: one typed value of a data set cell (unassigned until set).
 */
package com.borland.dx.dataset;

import java.math.BigDecimal;

public class Variant {
	public static final int UNASSIGNED_NULL = 0, ASSIGNED_NULL = 1, BYTE = 2, SHORT = 3, INT = 4, LONG = 5,
			FLOAT = 6, DOUBLE = 7, BIG_DECIMAL = 10, BOOLEAN = 11, DATE = 13, TIME = 14, TIMESTAMP = 15,
			STRING = 16, OBJECT = 17;

	/** An assigned null value. */
	public static final Variant nullVariant = new Variant(ASSIGNED_NULL);

	private int type = UNASSIGNED_NULL;
	private Object value;

	public Variant() {
	}

	private Variant(int type) {
		this.type = type;
	}

	void set(int type, Object value) {
		this.type = value == null ? ASSIGNED_NULL : type;
		this.value = value;
	}

	public void setVariant(Variant v) {
		set(v.type, v.value);
	}

	public void setString(String s) {
		set(STRING, s);
	}

	public void setAsObject(Object value, int type) {
		set(type, value);
	}

	public boolean isNull() {
		return value == null;
	}

	public Object getAsObject() {
		return value;
	}

	public int getType() {
		return type;
	}

	/** result = this + v, numerically; an empty operand counts as nothing. */
	public void add(Variant v, Variant result) {
		if (v.value == null) {
			result.set(type, value);
			return;
		}
		if (value == null) {
			result.set(v.type, v.value);
			return;
		}
		BigDecimal sum = new BigDecimal(value.toString()).add(new BigDecimal(v.value.toString()));
		int t = Math.max(type, v.type);
		result.set(t, convert(t, sum));
	}

	static Object convert(int type, BigDecimal d) {
		switch (type) {
		case BYTE: return Byte.valueOf(d.byteValue());
		case SHORT: return Short.valueOf(d.shortValue());
		case INT: return Integer.valueOf(d.intValue());
		case LONG: return Long.valueOf(d.longValue());
		case FLOAT: return Float.valueOf(d.floatValue());
		case DOUBLE: return Double.valueOf(d.doubleValue());
		default: return d;
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof Variant)) {
			return false;
		}
		Object other = ((Variant) o).value;
		return value == null ? other == null : value.equals(other);
	}

	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	public String toString() {
		return value == null ? "" : value.toString();
	}
}
