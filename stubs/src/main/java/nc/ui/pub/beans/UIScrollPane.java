/*
 * Stand-in for the platform's UIScrollPane: a Swing scroll pane.
 */
package nc.ui.pub.beans;

public class UIScrollPane extends javax.swing.JScrollPane {
	public UIScrollPane() {
		super();
	}

	public UIScrollPane(int vsbPolicy, int hsbPolicy) {
		super(vsbPolicy, hsbPolicy);
	}
}
