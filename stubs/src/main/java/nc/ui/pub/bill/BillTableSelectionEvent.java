/*
 * Stand-in for the platform's BillTableSelectionEvent: the selected row of a bill table changed.
 */
package nc.ui.pub.bill;

public class BillTableSelectionEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;
	private final int selectIndex;

	public BillTableSelectionEvent(Object source, int selectIndex) {
		super(source);
		this.selectIndex = selectIndex;
	}

	public int getSelectIndex() {
		return selectIndex;
	}
}
