/*
 * Stand-in for the platform's BillTableMouseListener: told of a double-click on a bill table's row.
 */
package nc.ui.pub.bill;

public interface BillTableMouseListener {
	void mouse_doubleclick(BillMouseEnent e);
}
