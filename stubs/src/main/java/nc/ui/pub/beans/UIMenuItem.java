/*
 * Stand-in for the platform's UIMenuItem: a Swing menu item.
 */
package nc.ui.pub.beans;

public class UIMenuItem extends javax.swing.JMenuItem {
	public UIMenuItem() {
		super();
	}
}
