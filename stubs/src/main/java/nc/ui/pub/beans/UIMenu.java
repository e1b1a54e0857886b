/*
 * Stand-in for the platform's UIMenu: a Swing menu.
 */
package nc.ui.pub.beans;

public class UIMenu extends javax.swing.JMenu {
	private static final long serialVersionUID = 1L;

	public UIMenu() {
		super();
	}

	public UIMenu(String text) {
		super(text);
	}
}
