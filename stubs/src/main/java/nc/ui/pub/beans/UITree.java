/*
 * Stand-in for the platform's UITree: a Swing tree.
 */
package nc.ui.pub.beans;

public class UITree extends javax.swing.JTree {
	public UITree() {
		super();
	}

	public UITree(javax.swing.tree.TreeNode root) {
		super(root);
	}
}
