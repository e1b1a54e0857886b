/*
 * Stand-in for the platform's VOTreeNode: a tree-table node holding one value object (a row).
 */
package nc.ui.pub.report.treetableex;

import javax.swing.tree.DefaultMutableTreeNode;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class VOTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	public VOTreeNode(CircularlyAccessibleValueObject vo) {
		super(vo);
	}

	public CircularlyAccessibleValueObject getData() {
		return (CircularlyAccessibleValueObject) getUserObject();
	}
}
