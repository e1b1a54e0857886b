/*
 * Builds a Swing tree from the value objects an ITreeDataFilter supplies. rebuildTree keeps only
 * the visible objects, sorts them by their code and hangs each object under the nearest object
 * whose code is a level prefix of its own; the grade rules give each level's length. The cell
 * renderer asks the same filter for each node's text, so the filter has to be set before the tree
 * is built or painted.
 */
package nc.ui.gl.beans;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import nc.ui.gl.beans.tree.ITreeDataFilter;
import nc.ui.pub.beans.UITree;

/**
 * A tree of value objects arranged by their codes: a code's parent is the object whose code is
 * the code cut at the level above (grade rules give each level's length). Each node holds its
 * value object; the filter gives the text.
 */
public class GLTree extends UITree {
	private static final long serialVersionUID = 1L;

	private ITreeDataFilter treedatafilter;

	public GLTree() {
		setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row,
					boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				// The root has no user object, so it keeps the default text.
				Object vo = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
				if (vo != null && treedatafilter != null)
					setText(treedatafilter.getDisplayText(vo));
				return this;
			}
		});
	}

	public ITreeDataFilter getTreedatafilter() {
		return treedatafilter;
	}

	public void setTreedatafilter(ITreeDataFilter filter) {
		treedatafilter = filter;
	}

	/** Builds the tree from the filter's visible value objects. */
	public void rebuildTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(null);
		Object[] vos = treedatafilter == null ? null : treedatafilter.getVOs();
		Map<String, DefaultMutableTreeNode> byCode = new HashMap<String, DefaultMutableTreeNode>();
		java.util.List<Object> sorted = new java.util.ArrayList<Object>();
		for (int i = 0; vos != null && i < vos.length; i++)
			if (treedatafilter.isVisible(vos[i]))
				sorted.add(vos[i]);
		// Sorting the codes as strings puts a prefix before every code that extends it, for
		// example "10" before "1001". A parent node is therefore always in byCode before its
		// children are placed.
		sorted.sort(new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				return String.valueOf(treedatafilter.getGradeRuleField(a)).compareTo(String.valueOf(treedatafilter.getGradeRuleField(b)));
			}
		});
		int[] rules = treedatafilter == null ? new int[0] : treedatafilter.getGraderules();
		for (Object vo : sorted) {
			String code = String.valueOf(treedatafilter.getGradeRuleField(vo));
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(vo);
			DefaultMutableTreeNode parent = root;
			int len = 0;
			// Adds one level length at a time, but only while the prefix stays shorter than the
			// code. With rules {2,2,2} and code "100102", the prefixes tried are "10" and then
			// "1001". The deepest prefix that has a node becomes the parent. If a level is
			// missing, the object falls back to a shallower match, or to the root when no prefix
			// matches.
			for (int i = 0; rules != null && i < rules.length && len + rules[i] < code.length(); i++) {
				len += rules[i];
				DefaultMutableTreeNode p = byCode.get(code.substring(0, len));
				if (p != null)
					parent = p;
			}
			parent.add(node);
			// If two objects share a code, the later one replaces the earlier in the map, so any
			// children placed afterwards attach to the later one.
			byCode.put(code, node);
		}
		setModel(new DefaultTreeModel(root));
		// getRowCount is read on every pass and grows as rows are expanded, so the loop opens
		// every level of the tree.
		for (int i = 0; i < getRowCount(); i++)
			expandRow(i);
	}
}
