/*
 * Stand-in for the platform's BillEditListener: told after a body cell is edited and when the
 * selected body row changes.
 */
package nc.ui.pub.bill;

public interface BillEditListener extends java.util.EventListener {
	void afterEdit(BillEditEvent e);

	void bodyRowChange(BillEditEvent e);
}
