/*
 * Stand-in for the platform's RecordTreeNode: a tree-table node holding one row as a Vector of
 * cell values.
 */
package nc.ui.pub.report.treetableex;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class RecordTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	public RecordTreeNode(Vector<?> data) {
		super(data);
	}

	public Vector<?> getData() {
		return (Vector<?>) getUserObject();
	}
}
