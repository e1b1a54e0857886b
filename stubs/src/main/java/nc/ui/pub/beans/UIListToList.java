/*
 * Stand-in for the platform's UIListToList: a panel offering two lists to move items between.
 */
package nc.ui.pub.beans;

public class UIListToList extends UIPanel {
	private static final long serialVersionUID = 1L;

	public UIListToList() {
		super(new java.awt.GridLayout(1, 2, 6, 6));
		add(new javax.swing.JScrollPane(new UIList()));
		add(new javax.swing.JScrollPane(new UIList()));
		setSize(420, 260);
	}
}
