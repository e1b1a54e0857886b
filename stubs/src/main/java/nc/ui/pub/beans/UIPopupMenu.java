/*
 * Stand-in for the platform's UIPopupMenu: a Swing pop-up menu.
 */
package nc.ui.pub.beans;

public class UIPopupMenu extends javax.swing.JPopupMenu {
	public UIPopupMenu() {
		super();
	}
}
