/*
 * Stand-in for the platform's UITablePane: a scroll pane holding a UITable.
 */
package nc.ui.pub.beans;

public class UITablePane extends UIScrollPane {
	private UITable table;

	public UITablePane() {
		super();
		setTable(new UITable());
	}

	public UITablePane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
		setTable(new UITable());
	}

	public UITable getTable() {
		return table;
	}

	public void setTable(UITable t) {
		table = t;
		setViewportView(t);
	}
}
