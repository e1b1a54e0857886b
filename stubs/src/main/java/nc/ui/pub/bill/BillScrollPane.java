/*
 * Stand-in for the platform's BillScrollPane: a scroll pane with the table of a bill body. The
 * table shows the shown items of its BillModel at their widths, edits editable items with their
 * components (typed text takes the item's data type), asks BillEditListener2s before an edit,
 * tells BillEditListeners after it and when the selected row changes, and
 * BillTableSelectionChangeListeners of the new row.
 */
package nc.ui.pub.bill;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITable;

public class BillScrollPane extends javax.swing.JScrollPane {
	private static final long serialVersionUID = 1L;
	private final List<BillEditListener> editListeners = new ArrayList<BillEditListener>();
	private final List<BillEditListener2> editListeners2 = new ArrayList<BillEditListener2>();
	private final List<BillTableSelectionChangeListener> selListeners = new ArrayList<BillTableSelectionChangeListener>();
	private BillModel model;
	private final java.util.Map<Integer, TableColumn> hidden = new java.util.HashMap<Integer, TableColumn>();
	private boolean bodyMenuShow = true;
	private final UITable table = new UITable() {
		private static final long serialVersionUID = 1L;
		private Object oldValue;

		public boolean editCellAt(int row, int col, EventObject e) {
			if (model == null || row < 0 || col < 0 || !isCellEditable(row, col))
				return false;
			int mc = convertColumnIndexToModel(col);
			oldValue = model.getValueAt(row, mc);
			BillEditEvent be = new BillEditEvent(BillScrollPane.this, oldValue, oldValue, model.getBodyKeyByCol(mc), row);
			for (BillEditListener2 l : new ArrayList<BillEditListener2>(editListeners2))
				if (!l.beforeEdit(be))
					return false;
			return super.editCellAt(row, col, e);
		}

		public void tableChanged(javax.swing.event.TableModelEvent e) {
			super.tableChanged(e);
			if (e != null && e.getFirstRow() == javax.swing.event.TableModelEvent.HEADER_ROW && model != null) {
				hidden.clear();
				BillItem[] items = model.getBodyItems();
				for (int i = 0; i < getColumnCount(); i++) {
					TableColumn tc = getColumnModel().getColumn(i);
					if (tc.getModelIndex() < items.length)
						setup(tc, items[tc.getModelIndex()]);
				}
				layoutColumns();
			}
		}

		public void setValueAt(Object value, int row, int col) {
			super.setValueAt(model == null ? value : model.typed(value, convertColumnIndexToModel(col)), row, col);
		}

		public void editingStopped(ChangeEvent e) {
			int row = getEditingRow();
			int col = getEditingColumn();
			super.editingStopped(e);
			if (model != null && row >= 0 && col >= 0 && row < model.getRowCount()) {
				int mc = convertColumnIndexToModel(col);
				BillEditEvent be = new BillEditEvent(BillScrollPane.this, oldValue, model.getValueAt(row, mc),
						model.getBodyKeyByCol(mc), row);
				for (BillEditListener l : new ArrayList<BillEditListener>(editListeners))
					l.afterEdit(be);
			}
		}
	};

	public BillScrollPane() {
		super();
		table.setAutoResizeMode(UITable.AUTO_RESIZE_OFF);
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.setDefaultRenderer(Object.class, new BillTableCellRenderer());
		table.getSelectionModel().addListSelectionListener(e -> {
			if (e.getValueIsAdjusting())
				return;
			int row = table.getSelectedRow();
			BillEditEvent be = new BillEditEvent(this, null, null, null, row);
			for (BillEditListener l : new ArrayList<BillEditListener>(editListeners))
				l.bodyRowChange(be);
			BillTableSelectionEvent se = new BillTableSelectionEvent(this, row);
			for (BillTableSelectionChangeListener l : new ArrayList<BillTableSelectionChangeListener>(selListeners))
				l.selectionChanged(se);
		});
		setViewportView(table);
	}

	public UITable getTable() {
		return table;
	}

	public BillModel getTableModel() {
		return model;
	}

	public void setTableModel(BillModel m) {
		model = m;
		if (table.getModel() != m)
			table.setModel(m);
		layoutColumns();
	}

	/**
	 * Lays the columns out from the items: a column whose item is no longer shown is taken out (and
	 * kept, with its renderer), one whose item is shown again is put back in model order.
	 */
	public void updateColumns() {
		layoutColumns();
	}

	private void layoutColumns() {
		if (model == null)
			return;
		BillItem[] items = model.getBodyItems();
		TableColumnModel cm = table.getColumnModel();
		for (int i = cm.getColumnCount() - 1; i >= 0; i--) {
			TableColumn tc = cm.getColumn(i);
			if (tc.getModelIndex() < items.length && !items[tc.getModelIndex()].isShow()) {
				hidden.put(tc.getModelIndex(), tc);
				cm.removeColumn(tc);
			}
		}
		for (int mc = 0; mc < items.length; mc++) {
			if (!items[mc].isShow() || table.convertColumnIndexToView(mc) >= 0)
				continue;
			TableColumn tc = hidden.remove(mc);
			if (tc == null) {
				tc = new TableColumn(mc);
				tc.setHeaderValue(items[mc].getName());
				setup(tc, items[mc]);
			}
			cm.addColumn(tc);
			int to = 0;
			while (to < cm.getColumnCount() - 1 && cm.getColumn(to).getModelIndex() < mc)
				to++;
			cm.moveColumn(cm.getColumnCount() - 1, to);
		}
	}

	/** Width, renderer and editor of a new column. */
	private void setup(TableColumn tc, BillItem it) {
		tc.setPreferredWidth(it.getWidth() > 0 ? it.getWidth() : 80);
		tc.setCellRenderer(new BillTableCellRenderer(it));
		if (it.isEdit() && (it.hasComponent() || it.getDataType() == BillItem.COMBO || it.getDataType() == BillItem.UFREF
				|| it.getDataType() == BillItem.BOOLEAN)) {
			JComponent c = it.getComponent();
			if (c instanceof JComboBox)
				tc.setCellEditor(new BillCellEditor((JComboBox) c));
			else if (c instanceof JCheckBox)
				tc.setCellEditor(new BillCellEditor((JCheckBox) c));
			else if (c instanceof UIRefPane)
				tc.setCellEditor(new BillCellEditor((UIRefPane) c));
			else if (c instanceof JTextField)
				tc.setCellEditor(new BillCellEditor((JTextField) c));
		}
	}

	/** A double-click on a row of the table is told to l. */
	public void addMouseListener(final BillTableMouseListener l) {
		getTable().addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2)
					l.mouse_doubleclick(new BillMouseEnent(BillScrollPane.this, getTable().rowAtPoint(e.getPoint())));
			}
		});
	}

	public void addEditListener(BillEditListener l) {
		editListeners.add(l);
	}

	public void addEditListener2(BillEditListener2 l) {
		editListeners2.add(l);
	}

	public void addRowSelectionChangeListener(BillTableSelectionChangeListener l) {
		selListeners.add(l);
	}

	/** Whether the body's right-click menu is offered. */
	public void setBBodyMenuShow(boolean b) {
		// Nothing in this stub reads the flag, so the table gets no right-click menu either way,
		// whereas the platform's pane shows or hides its body menu by it.
		bodyMenuShow = b;
	}
}
