/*
 * Stand-in for the platform's CreateTreeTableTool: turns a table into a tree table. The rows are
 * nested by their codes under a code rule ("4/4/3/3": level lengths; any non-digits separate
 * them): a row's parent is the row whose code is its longest level prefix. All levels start
 * expanded; a click on the tree column expands or collapses the row.
 */
package nc.ui.pub.report.treetableex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import nc.ui.pub.beans.UITable;
import nc.vo.pub.CircularlyAccessibleValueObject;

public class CreateTreeTableTool {
	private final UITable table;
	private final TreeTableCellRenderer tree = new TreeTableCellRenderer(new DefaultTreeModel(new DefaultMutableTreeNode()));
	private DefaultTreeModel treeModel;
	private CommonTreeTableModelAdapter adapter;
	private String nameField;

	public CreateTreeTableTool(UITable table) {
		this.table = table;
		table.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				int row = CreateTreeTableTool.this.table.rowAtPoint(e.getPoint());
				int col = CreateTreeTableTool.this.table.columnAtPoint(e.getPoint());
				if (adapter == null || row < 0 || col < 0 || e.getClickCount() != 1
						|| !String.valueOf(CreateTreeTableTool.this.table.getColumnModel().getColumn(col).getIdentifier()).equals(nameField))
					return;
				if (tree.isExpanded(row))
					tree.collapseRow(row);
				else
					tree.expandRow(row);
			}
		});
	}

	public void createTreeTableByCode(CircularlyAccessibleValueObject[] vos, String idField, String codeRule, String nameField) {
		this.nameField = nameField;
		List<Integer> levels = new ArrayList<Integer>();
		int sum = 0;
		for (String n : codeRule.split("\\D+"))
			if (n.length() > 0)
				levels.add(sum += Integer.parseInt(n));
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		Map<String, VOTreeNode> byCode = new LinkedHashMap<String, VOTreeNode>();
		for (int i = 0; vos != null && i < vos.length; i++) {
			Object code = vos[i].getAttributeValue(idField);
			byCode.put(code == null ? "#" + i : code.toString(), new VOTreeNode(vos[i]));
		}
		for (Map.Entry<String, VOTreeNode> e : byCode.entrySet()) {
			DefaultMutableTreeNode parent = root;
			for (int l = levels.size() - 1; l >= 0; l--)
				if (levels.get(l) < e.getKey().length() && byCode.containsKey(e.getKey().substring(0, levels.get(l)))) {
					parent = byCode.get(e.getKey().substring(0, levels.get(l)));
					break;
				}
			parent.add(e.getValue());
		}
		treeModel = new DefaultTreeModel(root);
		tree.setModel(treeModel);
		for (int r = 0; r < tree.getRowCount(); r++)
			tree.expandRow(r);
		adapter = createTreeTableModelAdapter(treeModel, tree, CommonTreeTableModelAdapter.BY_VO);
		table.setModel(adapter);
		for (int c = 0; c < table.getColumnCount(); c++)
			if (nameField.equals(table.getColumnModel().getColumn(c).getIdentifier()))
				table.getColumnModel().getColumn(c).setCellRenderer(tree);
	}

	protected CommonTreeTableModelAdapter createTreeTableModelAdapter(DefaultTreeModel treeModel,
			TreeTableCellRenderer treeCellRenderer, int type) {
		return new CommonTreeTableModelAdapter(treeModel, treeCellRenderer, type);
	}

	public void addTreeExpansionListener(TreeExpansionListener l) {
		tree.addTreeExpansionListener(l);
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	public CommonTreeTableModelAdapter getTreetableModel() {
		return adapter;
	}

}
