/*
 * Stand-in for the platform's BillMouseEnent: a mouse event on a bill table's row.
 */
package nc.ui.pub.bill;

public class BillMouseEnent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	private final int row;

	public BillMouseEnent(Object source, int row) {
		super(source);
		this.row = row;
	}

	public int getRow() {
		return row;
	}
}
