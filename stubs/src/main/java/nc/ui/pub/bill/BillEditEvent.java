/*
 * Stand-in for the platform's BillEditEvent: an edit of a bill cell — the item key, the row and
 * the value.
 */
package nc.ui.pub.bill;

public class BillEditEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final Object value;
	private final Object oldValue;
	private final String key;
	private final int row;

	public BillEditEvent(Object source, Object oldValue, Object value, String key, int row) {
		super(source);
		this.oldValue = oldValue;
		this.value = value;
		this.key = key;
		this.row = row;
	}

	public Object getValue() {
		return value;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public String getKey() {
		return key;
	}

	public int getRow() {
		return row;
	}
}
