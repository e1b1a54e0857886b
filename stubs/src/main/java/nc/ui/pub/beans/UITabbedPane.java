/*
 * Stand-in for the platform's UITabbedPane: a Swing tabbed pane.
 */
package nc.ui.pub.beans;

public class UITabbedPane extends javax.swing.JTabbedPane {
	public UITabbedPane() {
		super();
	}
}
