/*
 * Stand-in for the platform's AbastractTreeCreateStrategy: builds a tree of objects under a root,
 * by code (each level's code length from a rule such as "4/2/2") when isCodeTree.
 */
package nc.vo.bd.access.tree;

import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbastractTreeCreateStrategy {
	public boolean isCodeTree() {
		return false;
	}

	public String getCodeRule() {
		return "";
	}

	public abstract DefaultMutableTreeNode getRootNode();

	public Object getCodeValue(Object obj) {
		return obj == null ? null : obj.toString();
	}

	/** The root with one node per object, each under the object whose code is its code's prefix. */
	public DefaultMutableTreeNode createTree(Object[] objs) {
		DefaultMutableTreeNode root = getRootNode();
		if (objs == null)
			return root;
		String[] parts = isCodeTree() && getCodeRule().length() > 0 ? getCodeRule().split("/") : new String[0];
		Map<String, DefaultMutableTreeNode> byCode = new HashMap<String, DefaultMutableTreeNode>();
		for (Object obj : objs) {
			String code = String.valueOf(getCodeValue(obj));
			DefaultMutableTreeNode node = new DefaultMutableTreeNode(obj);
			DefaultMutableTreeNode parent = root;
			int len = 0;
			for (String p : parts) {
				len += Integer.parseInt(p.trim());
				if (len >= code.length())
					break;
				if (byCode.containsKey(code.substring(0, len)))
					parent = byCode.get(code.substring(0, len));
			}
			parent.add(node);
			byCode.put(code, node);
		}
		return root;
	}
}
