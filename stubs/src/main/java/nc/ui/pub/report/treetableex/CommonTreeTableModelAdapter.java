/*
 * Stand-in for the platform's CommonTreeTableModelAdapter: the table model of a tree table. Its
 * rows are the tree's visible rows (they change as nodes expand and collapse), its columns the
 * attributes of the nodes' value objects (BY_VO) or the cells of their Vectors (BY_VECTOR).
 */
package nc.ui.pub.report.treetableex;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class CommonTreeTableModelAdapter extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	public static final int BY_VO = 0, BY_VECTOR = 1;
	protected String[] colNames = new String[0];
	protected int colCount;
	private final JTree tree;
	private final int type;

	public CommonTreeTableModelAdapter(DefaultTreeModel treeModel, JTree tree, int type) {
		this.tree = tree;
		this.type = type;
		tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent e) {
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent e) {
				fireTableDataChanged();
			}
		});
		treeModel.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				fireTableDataChanged();
			}

			public void treeNodesInserted(TreeModelEvent e) {
				fireTableDataChanged();
			}

			public void treeNodesRemoved(TreeModelEvent e) {
				fireTableDataChanged();
			}

			public void treeStructureChanged(TreeModelEvent e) {
				fireTableDataChanged();
			}
		});
		getColumnInfo();
	}

	/** Column names from the first row's value object. */
	protected void getColumnInfo() {
		Object node = getRowCount() > 0 ? nodeForRow(0) : null;
		if (type == BY_VO && node instanceof VOTreeNode)
			colNames = ((VOTreeNode) node).getData().getAttributeNames();
		else if (node instanceof RecordTreeNode) {
			colNames = new String[((RecordTreeNode) node).getData().size()];
			for (int i = 0; i < colNames.length; i++)
				colNames[i] = super.getColumnName(i);
		}
		colCount = colNames.length;
	}

	public Object nodeForRow(int row) {
		TreePath p = tree.getPathForRow(row);
		return p == null ? null : p.getLastPathComponent();
	}

	public int getRowCount() {
		return tree.getRowCount();
	}

	public int getColumnCount() {
		return colCount;
	}

	public String getColumnName(int column) {
		return colNames != null && column < colNames.length ? colNames[column] : super.getColumnName(column);
	}

	public Object getValueAt(int row, int column) {
		Object node = nodeForRow(row);
		if (node instanceof VOTreeNode)
			return ((VOTreeNode) node).getData().getAttributeValue(colNames[column]);
		if (node instanceof RecordTreeNode)
			return ((RecordTreeNode) node).getData().get(column);
		return null;
	}

	@SuppressWarnings("unchecked")
	public void setValueAt(Object value, int row, int column) {
		Object node = nodeForRow(row);
		if (node instanceof VOTreeNode) {
			CircularlyAccessibleValueObject vo = ((VOTreeNode) node).getData();
			vo.setAttributeValue(colNames[column], value);
		} else if (node instanceof RecordTreeNode)
			((java.util.Vector<Object>) ((RecordTreeNode) node).getData()).set(column, value);
		fireTableCellUpdated(row, column);
	}
}
