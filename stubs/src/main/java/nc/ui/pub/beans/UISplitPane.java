/*
 * Stand-in for the platform's UISplitPane: a Swing split pane.
 */
package nc.ui.pub.beans;

public class UISplitPane extends javax.swing.JSplitPane {
	public UISplitPane() {
		super();
	}

	public UISplitPane(int orientation) {
		super(orientation);
	}
}
