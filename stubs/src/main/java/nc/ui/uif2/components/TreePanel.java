/*
 * Stand-in for the platform's TreePanel: a scrolled JTree showing a HierachicalDataAppModel and
 * selecting the node of the model's selected object.
 */
package nc.ui.uif2.components;

import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import nc.ui.uif2.model.HierachicalDataAppModel;

public class TreePanel extends JScrollPane {
	private static final long serialVersionUID = 1L;

	private final JTree m_tree = new JTree();

	private HierachicalDataAppModel m_model;

	public TreePanel() {
		setViewportView(m_tree);
	}

	public JTree getTree() {
		return m_tree;
	}

	public HierachicalDataAppModel getModel() {
		return m_model;
	}

	public void setModel(final HierachicalDataAppModel model) {
		m_model = model;
		m_tree.setModel(model.getTreeModel());
		model.addSelectionListener(new Runnable() {
			public void run() {
				DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getTreeModel().getRoot();
				for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
					DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
					if (n.getUserObject() != null && n.getUserObject().equals(model.getSelectedData())) {
						TreePath path = new TreePath(n.getPath());
						m_tree.setSelectionPath(path);
						m_tree.scrollPathToVisible(path);
						return;
					}
				}
			}
		});
	}
}
