/*
 * Stand-in for the platform's UIList: a Swing list.
 */
package nc.ui.pub.beans;

public class UIList extends javax.swing.JList {
	public UIList() {
		super();
	}
}
