/*
 * Stand-in for the platform's DefaultConstEnum: a value with the name it is shown by.
 */
package nc.ui.pub.beans.constenum;

public class DefaultConstEnum implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final Object value;
	private final String name;

	public DefaultConstEnum(Object value, String name) {
		this.value = value;
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DefaultConstEnum && java.util.Objects.equals(value, ((DefaultConstEnum) o).value);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hashCode(value);
	}
}
