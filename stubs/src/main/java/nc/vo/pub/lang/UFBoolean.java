/*
 * Stand-in for the platform's UFBoolean: an immutable yes/no value that reads "Y"/"N" and "true".
 */
package nc.vo.pub.lang;

public final class UFBoolean implements java.io.Serializable, Comparable<UFBoolean> {
	public static final UFBoolean TRUE = new UFBoolean(true);
	public static final UFBoolean FALSE = new UFBoolean(false);

	private final boolean value;

	public UFBoolean(boolean b) {
		value = b;
	}

	public UFBoolean(char c) {
		value = c == 'Y' || c == 'y';
	}

	public UFBoolean(String s) {
		value = s != null && (s.trim().equalsIgnoreCase("Y") || s.trim().equalsIgnoreCase("true"));
	}

	public static UFBoolean valueOf(boolean b) {
		return b ? TRUE : FALSE;
	}

	public static UFBoolean valueOf(String s) {
		return new UFBoolean(s).booleanValue() ? TRUE : FALSE;
	}

	public boolean booleanValue() {
		return value;
	}

	public int compareTo(UFBoolean o) {
		return Boolean.compare(value, o.value);
	}

	public boolean equals(Object o) {
		if (o instanceof UFBoolean)
			return ((UFBoolean) o).value == value;
		if (o instanceof Boolean)
			return ((Boolean) o).booleanValue() == value;
		return false;
	}

	public int hashCode() {
		return value ? 1 : 0;
	}

	public String toString() {
		return value ? "Y" : "N";
	}
}
