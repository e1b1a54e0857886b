/*
 * Stand-in for the platform's BillTableSelectionChangeListener: told when the selected row of a
 * bill table changes.
 */
package nc.ui.pub.bill;

public interface BillTableSelectionChangeListener extends java.util.EventListener {
	void selectionChanged(BillTableSelectionEvent e);
}
