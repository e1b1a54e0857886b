/*
 * Stand-in for the platform's UITable: a Swing table whose header is a GroupableTableHeader, so
 * header columns can be grouped.
 */
package nc.ui.pub.beans;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import nc.ui.pub.beans.table.GroupableTableHeader;

public class UITable extends JTable {
	private UIPopupMenu headerPopupMenu;

	public UITable() {
		super();
	}

	public UITable(TableModel dm) {
		super(dm);
	}

	public UITable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	public UITable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		super(dm, cm, sm);
	}

	public UITable(int rows, int cols) {
		super(rows, cols);
	}

	public UITable(Object[][] data, Object[] names) {
		super(data, names);
	}

	public UITable(Vector data, Vector names) {
		super(data, names);
	}

	protected JTableHeader createDefaultTableHeader() {
		return new GroupableTableHeader(columnModel);
	}

	public void setHeaderHeight(int h) {
		JTableHeader header = getTableHeader();
		if (header != null) {
			header.setPreferredSize(new Dimension(header.getPreferredSize().width, h));
			header.revalidate();
		}
	}

	/**
	 * The menu shown on a right click in the header: select all, copy, fit the columns to their
	 * titles, clear the selection.
	 */
	public UIPopupMenu getHeaderPopupMenu() {
		if (headerPopupMenu == null) {
			headerPopupMenu = new UIPopupMenu();
			headerPopupMenu.add("全选").addActionListener(e -> selectAll());
			headerPopupMenu.add("复制").addActionListener(e -> TransferHandler.getCopyAction()
					.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "copy")));
			headerPopupMenu.add("列宽适应标题").addActionListener(e -> sizeColumnsToFitTitle());
			headerPopupMenu.add("清除选择").addActionListener(e -> clearSelection());
			if (getTableHeader() != null)
				getTableHeader().setComponentPopupMenu(headerPopupMenu);
		}
		return headerPopupMenu;
	}

	/** A click on a column header sorts a sortable model by that column, ascending then descending. */
	public void addSortListener() {
		getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
			private int last = -1;
			private boolean ascending;

			public void mouseClicked(java.awt.event.MouseEvent e) {
				int col = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
				if (col < 0 || !(getModel() instanceof nc.ui.pub.beans.table.ISortableTableModel))
					return;
				ascending = col != last || !ascending;
				last = col;
				((nc.ui.pub.beans.table.ISortableTableModel) getModel()).sortByColumn(col, ascending, new int[getRowCount()]);
				repaint();
			}
		});
	}

	/** Sets the preferred widths of the first columns. */
	public void setColumnWidth(int[] widths) {
		for (int i = 0; widths != null && i < widths.length && i < getColumnCount(); i++)
			getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
	}

	/** Widens every column so that its title shows in full. */
	public void sizeColumnsToFitTitle() {
		JTableHeader header = getTableHeader();
		if (header == null)
			return;
		for (int i = 0; i < getColumnCount(); i++) {
			TableColumn col = getColumnModel().getColumn(i);
			TableCellRenderer r = col.getHeaderRenderer() != null ? col.getHeaderRenderer() : header.getDefaultRenderer();
			Component c = r.getTableCellRendererComponent(this, col.getHeaderValue(), false, false, -1, i);
			int w = c.getPreferredSize().width + getIntercellSpacing().width + 4;
			if (col.getPreferredWidth() < w)
				col.setPreferredWidth(w);
		}
	}
}
