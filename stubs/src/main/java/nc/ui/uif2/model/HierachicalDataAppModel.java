/*
 * Stand-in for the platform's HierachicalDataAppModel: the tree model of an application screen,
 * built from its data by the tree strategy, with a selected object.
 */
package nc.ui.uif2.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import nc.vo.bd.access.tree.AbastractTreeCreateStrategy;

public class HierachicalDataAppModel {
	private AbastractTreeCreateStrategy m_strategy;

	private final DefaultTreeModel m_tree = new DefaultTreeModel(new DefaultMutableTreeNode());

	private Object m_selected;

	private final java.util.List<Runnable> m_selectionListeners = new java.util.ArrayList<Runnable>();

	public void setBusinessObjectAdapterFactory(Object factory) {
	}

	public void setTreeCreateStrategy(AbastractTreeCreateStrategy strategy) {
		m_strategy = strategy;
	}

	public DefaultTreeModel getTreeModel() {
		return m_tree;
	}

	public void initModel(Object data) {
		Object[] objs = data instanceof Object[] ? (Object[]) data : null;
		m_tree.setRoot(objs == null || m_strategy == null ? new DefaultMutableTreeNode() : m_strategy.createTree(objs));
	}

	public Object getSelectedData() {
		return m_selected;
	}

	public void setSelectedData(Object obj) {
		m_selected = obj;
		for (Runnable r : m_selectionListeners)
			r.run();
	}

	/** Told when the selected object changes (the tree panel selects its node). */
	public void addSelectionListener(Runnable r) {
		m_selectionListeners.add(r);
	}
}
