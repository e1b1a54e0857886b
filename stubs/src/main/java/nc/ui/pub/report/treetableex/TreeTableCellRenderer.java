/*
 * Stand-in for the platform's TreeTableCellRenderer: the tree of a tree table, which also renders
 * the tree column: the cell's text indented by the row's depth, with + / - before a node that has
 * children.
 */
package nc.ui.pub.report.treetableex;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
	private static final long serialVersionUID = 1L;
	private final DefaultTableCellRenderer label = new DefaultTableCellRenderer();

	public TreeTableCellRenderer(TreeModel model) {
		super(model);
		setRootVisible(false);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		TreePath path = getPathForRow(row);
		int depth = path == null ? 0 : path.getPathCount() - 2;
		String mark = path == null || getModel().isLeaf(path.getLastPathComponent()) ? "  " : isExpanded(path) ? "- " : "+ ";
		label.getTableCellRendererComponent(table, mark + (value == null ? "" : value), isSelected, hasFocus, row, column);
		label.setBorder(BorderFactory.createEmptyBorder(0, 4 + depth * 12, 0, 0));
		return label;
	}
}
