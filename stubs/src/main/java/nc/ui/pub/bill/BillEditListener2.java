/*
 * Stand-in for the platform's BillEditListener2: asked before a body cell is edited; false keeps
 * the cell from being edited.
 */
package nc.ui.pub.bill;

public interface BillEditListener2 extends java.util.EventListener {
	boolean beforeEdit(BillEditEvent e);
}
