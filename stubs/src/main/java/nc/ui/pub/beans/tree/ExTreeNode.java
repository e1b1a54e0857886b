/*
 * Stand-in for the platform's ExTreeNode: a tree node that shows a label and carries a value
 * object.
 */
package nc.ui.pub.beans.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import nc.vo.pub.ValueObject;

public class ExTreeNode extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	private ValueObject vo;

	public ExTreeNode() {
	}

	public ExTreeNode(String label, ValueObject vo) {
		super(label);
		this.vo = vo;
	}

	public ValueObject getVO() {
		return vo;
	}

	public void setVO(ValueObject vo) {
		this.vo = vo;
	}
}
