/*
 * Lays out a voucher table's columns for editing: a UITablePane shows the TableModeDefineModel,
 * and a one-column header table beside it lists the model's property labels row by row.
 * Right-clicking the table opens a popup with a delete item, an add submenu and an advanced item.
 * Delete and add change the model and then call setColumnModes, which re-sorts the columns,
 * reapplies widths and editors, and rebuilds the add submenu from ColumnsFinder's in-use columns,
 * minus those already shown. setColumnModes, advance_ActionPerformed and actionPerformed share
 * columncache and itemcache. Property changes from the model reapply widths or re-sort the
 * columns, and valueChanged keeps the selected row of the two tables in step.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.DefaultCellEditor;
import javax.swing.JMenuItem;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import nc.bs.logging.Logger;
import nc.ui.gl.beans.sort.Quicksort;
import nc.ui.gl.common.CompConsts;
import nc.ui.ml.NCLangRes;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIMenu;
import nc.ui.pub.beans.UIMenuItem;
import nc.ui.pub.beans.UIPanel;
import nc.ui.pub.beans.UIPopupMenu;
import nc.ui.pub.beans.UITable;
import nc.ui.pub.beans.UITablePane;
import nc.ui.pub.beans.UITextField;
import nc.vo.gl.voucher.ColumnCompareForSort;
import nc.vo.gl.voucher.ColumnmodeVO;

public class TableModeDefinePanel extends UIPanel implements ActionListener,
		MouseListener, PropertyChangeListener, ListSelectionListener {
	/**
	 * Supplies the header's single column of labels. The default array holds ten localized labels
	 * followed by five blank entries, so it shows 15 rows until setData replaces it.
	 */
	public class RowHeaderModel extends AbstractTableModel {
		private String columnproperties[] = { NCLangRes.getInstance()
				.getStrByID("20021005", "UPP20021005-000302"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000303"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000304"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000305"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000306"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000307"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000308"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000309"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000310"),
				NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000311"),
				"", "", "", "", "" };

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public int getRowCount() {
			// With no data the header still reports 10 rows, but getValueAt then returns null for
			// each of them.
			return columnproperties == null ? 10 : columnproperties.length;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			return columnproperties == null ? null : columnproperties[rowIndex];
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * getRowHeader passes the model's property labels here, replacing the default array, and
		 * the array is kept as given.
		 */
		public void setData(String columnproperties[]) {
			this.columnproperties = columnproperties;
		}

	}

	private UITablePane ivjUITablePane = null;
	/**
	 * Holds the last column layout applied by setColumnModes or by a columnindex re-sort, and
	 * getColumnModes returns it unchanged.
	 */
	private ColumnmodeVO m_columnmodes[] = null;
	private TableModeDefineModel m_tablemodel = null;
	private UITable m_rowheader = null;

	/**
	 * Routes the delete and advanced menu items to their handlers through connEtoC1 and connEtoC2,
	 * which pass any Throwable to handleException instead of letting it reach the event thread.
	 */
	class IvjEventHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == TableModeDefinePanel.this.getMIDel())
				connEtoC1(e);
			if (e.getSource() == TableModeDefinePanel.this.getAdvance())
				connEtoC2(e);
		}
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private UIMenuItem ivjMIDel = null;

	private UIPopupMenu ivjPropertyMenu = null;

	/**
	 * Maps a column key to the ColumnmodeVO currently shown; a key present here is left out
	 * whenever the add submenu is rebuilt.
	 */
	private HashMap columncache = new HashMap(); // 避免重复添加
	/**
	 * Maps each add-submenu item to the ColumnmodeVO it adds; actionPerformed looks up the clicked
	 * item here.
	 */
	private HashMap itemcache = new HashMap();
	private UIMenu ivjAddSubMenu = null;

	private UIMenuItem ivjAdvance = null;

	/**
	 * Only this constructor calls initialize; the others build an empty panel with no table pane,
	 * row header or listeners wired.
	 */
	public TableModeDefinePanel() {
		super();
		initialize();
	}

	public TableModeDefinePanel(LayoutManager layout) {
		super(layout);
	}

	public TableModeDefinePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public TableModeDefinePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	/**
	 * Receives clicks from the add-submenu items, whose listener is this panel; a menu item with
	 * no entry in itemcache is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof javax.swing.JMenuItem) {
			ColumnmodeVO cm = (ColumnmodeVO) itemcache.get(e.getSource());
			if (cm != null) {
				getTableModel().addColumn(cm);
				// The structure change makes the table rebuild its columns for the new column
				// count before setColumnModes re-sorts them; setColumnModes then rebuilds the
				// submenu, so the column just added drops out of it.
				getTableModel().fireTableStructureChanged();
				setColumnModes(getTableModel().getColumnModes());
			}
		}
	}

	/**
	 * Opens a ColumnChooser seeded with all usable columns and the columns currently in use.
	 */
	public void advance_ActionPerformed(
			ActionEvent actionEvent) {
		ColumnChooser c = new ColumnChooser(this);
		c.setAllColumns(ColumnsFinder.getAllUsableColumns());
		c.setSelectedColumns(ColumnsFinder.getUsingColumns());
		// Only a dialog result of OK applies the selection; any other result leaves everything as
		// it was.
		if (c.showModal() == UIDialog.ID_OK) {
			// Stores the chosen columns as the in-use set, then refills the add submenu from them.
			ColumnsFinder.setUsingColumns(c.getSelectedColumns());
			getAddSubMenu().removeAll();
			for (int i = 0; i < c.getSelectedColumns().length; i++) {
				// A chosen column that is already displayed gets no menu item, so the submenu
				// offers only columns that can still be added.
				if (columncache.get(c.getSelectedColumns()[i].getColumnkey()) == null) {
					JMenuItem itm = new JMenuItem(ColumnsFinder.getNameByKey(c
							.getSelectedColumns()[i].getColumnkey().intValue()));
					itm.addActionListener(this);
					getAddSubMenu().add(itm);
					itemcache.put(itm, c.getSelectedColumns()[i]);
				}
			}
		}
	}

	/**
	 * connEtoC1: (MIDel.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * TableModeDefinePanel.mIDel_ActionPerformed()V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.mIDel_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (Advance.action.actionPerformed(java.awt.event.ActionEvent) -->
	 * TableModeDefinePanel.advance_ActionPerformed()V)
	 * 
	 * @param e
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent e) {
		try {
			advance_ActionPerformed(e);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the AddSubMenu property value.
	 * 
	 * @return nc.ui.pub.beans.UIMenu
	 */
	public UIMenu getAddSubMenu() {
		// Created on the first call and reused afterwards, so the popup and both rebuild paths
		// refill the same submenu instance.
		if (ivjAddSubMenu == null) {
			try {
				ivjAddSubMenu = new nc.ui.pub.beans.UIMenu();
				ivjAddSubMenu.setName("AddSubMenu");
				ivjAddSubMenu.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000039"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddSubMenu;
	}

	/**
	 * Return the Advance property value.
	 * 
	 * @return nc.ui.pub.beans.UIMenuItem
	 */
	private UIMenuItem getAdvance() {
		if (ivjAdvance == null) {
			try {
				ivjAdvance = new nc.ui.pub.beans.UIMenuItem();
				ivjAdvance.setName("Advance");
				ivjAdvance.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000397"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdvance;
	}

	public ColumnmodeVO[] getColumnModes() {
		return m_columnmodes;
	}

	/**
	 * Return the MIDel property value.
	 * 
	 * @return nc.ui.pub.beans.UIMenuItem
	 */
	private UIMenuItem getMIDel() {
		if (ivjMIDel == null) {
			try {
				ivjMIDel = new nc.ui.pub.beans.UIMenuItem();
				ivjMIDel.setName("MIDel");
				ivjMIDel.setText(NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000013"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMIDel;
	}

	/**
	 * Return the PropertyMenu property value.
	 * 
	 * @return nc.ui.pub.beans.UIPopupMenu
	 */
	private UIPopupMenu getPropertyMenu() {
		// Built on the first right-click, with the delete item, the add submenu and the advanced
		// item in that order.
		if (ivjPropertyMenu == null) {
			try {
				ivjPropertyMenu = new nc.ui.pub.beans.UIPopupMenu();
				ivjPropertyMenu.setName("PropertyMenu");
				ivjPropertyMenu.add(getMIDel());
				ivjPropertyMenu.add(getAddSubMenu());
				ivjPropertyMenu.add(getAdvance()); // 高级
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPropertyMenu;
	}

	/**
	 * Return the row header table.
	 * 
	 * @return nc.ui.pub.beans.UITable
	 */
	private UITable getRowHeader() {
		// The labels are read from the model only when the header table is first built.
		if (m_rowheader == null) {
			String columnproperties[] = getTableModel().getColumnproperties();
			m_rowheader = new UITable();
			RowHeaderModel rhm = new RowHeaderModel();
			rhm.setData(columnproperties);

			m_rowheader.setModel(rhm);
			m_rowheader
					.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			m_rowheader.getColumnModel().getColumn(0).setPreferredWidth(60);
			// This panel listens to the header's selection so that valueChanged can mirror it onto
			// the main table.
			m_rowheader.getSelectionModel().addListSelectionListener(this);
		}
		return m_rowheader;
	}

	public TableModeDefineModel getTableModel() {
		// Registers this panel for the model's property changes, which drive the columnwidth and
		// columnindex branches of propertyChange.
		if (m_tablemodel == null) {
			m_tablemodel = new TableModeDefineModel();
			m_tablemodel.addPropertyChangeListener(this);
		}
		return m_tablemodel;
	}

	/**
	 * Return the UITablePane property value.
	 * 
	 * @return nc.ui.pub.beans.UITablePane
	 */
	public UITablePane getUITablePane() {
		if (ivjUITablePane == null) {
			try {
				ivjUITablePane = new nc.ui.pub.beans.UITablePane();
				ivjUITablePane.setName("UITablePane");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUITablePane;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Errors are logged and printed to standard output, then swallowed, so the caller carries
		// on after the failure.
		Logger.debug("--------- 未捕捉到的异常 ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getMIDel().addActionListener(ivjEventHandler);
		getAdvance().addActionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// The table pane must exist before the mouse listener is attached and before initTable
		// installs the row header.
		try {
			setName("TableModeDefinePanel");
			setLayout(new java.awt.BorderLayout());
			setSize(588, 379);
			add(getUITablePane(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// This call sits outside the try block, so it still runs if the wiring above threw.
		getUITablePane().getTable().addMouseListener(this);
		initTable();
	}

	private void initTable() {
		getUITablePane().setRowHeaderView(getRowHeader());
		// The row header width is a fixed label's text width plus two spacing units, and its
		// height is a fixed 3000 pixels.
		getUITablePane()
				.getRowHeader()
				.setSize(
						CompConsts.getTextWidth("对齐方式")
								+ CompConsts.getSpace() * 2, 3000);
		getUITablePane()
				.getRowHeader()
				.setPreferredSize(
						new java.awt.Dimension(CompConsts.getTextWidth("对齐方式")
								+ CompConsts.getSpace() * 2, 3000));

		// Column reordering is turned off here; column order comes only from the sort on column
		// modes.
		getUITablePane().getTable().setUI(new VoucherTableUI());

		getUITablePane().getTable().getTableHeader().setReorderingAllowed(false);
		getUITablePane().getTable().setAutoResizeMode(
				javax.swing.JTable.AUTO_RESIZE_OFF);
		getUITablePane().getTable().setSelectionMode(
				javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Only columns are selectable because delete removes the selected column; the row
		// selection model still records the clicked row, which valueChanged mirrors.
		getUITablePane().getTable().setRowSelectionAllowed(false);
		getUITablePane().getTable().setColumnSelectionAllowed(true);
		getUITablePane().getTable().getSelectionModel()
				.addListSelectionListener(this);
	}

	/**
	 * Method to handle events for the ActionListener interface.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void mIDel_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// getSelectedColumn returns -1 when no column is selected, and in that case nothing is
		// removed.
		int column = getUITablePane().getTable().getSelectedColumn();
		if (column >= 0) {
			getTableModel().removeColumn(column);
			getTableModel().fireTableStructureChanged();
			setColumnModes(getTableModel().getColumnModes());
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// This compares the modifiers exactly, so a right-click made while Shift or Ctrl is held
		// does not open the menu.
		if (e.getModifiers() == InputEvent.BUTTON3_MASK)
			getPropertyMenu().show(getUITablePane().getTable(), e.getX(),
					e.getY());
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void propertyChange(java.beans.PropertyChangeEvent evt) {
		// For columnwidth, each column's width comes from its mode, or 60 where none is set. For
		// example, widths of 80, null and 120 become 80, 60 and 120.
		if (evt.getPropertyName().equals("columnwidth")) {
			int widths[] = new int[getTableModel().getColumnModes().length];
			for (int i = 0; i < getTableModel().getColumnModes().length; i++)
				widths[i] = getTableModel().getColumnModes()[i]
						.getColumnwidth() == null ? 60 : getTableModel()
						.getColumnModes()[i].getColumnwidth().intValue();
			getUITablePane().getTable().setColumnWidth(widths);
			getUITablePane().updateUI();
		} else if (evt.getPropertyName().equals("columnindex")) {
			// The selected row is saved first because resetting the model and firing a structure
			// change clear the selection; it is restored afterwards.
			int selectedrow = getUITablePane().getTable().getSelectedRow();
			// 需要重新排序
			ColumnmodeVO cms[] = getTableModel().getColumnModes();
			Quicksort.sort(cms, new ColumnCompareForSort());
			getTableModel().setColumnModes(cms);
			getUITablePane().getTable().setModel(getTableModel());
			getTableModel().fireTableStructureChanged();
			if (selectedrow >= 0)
				getUITablePane().getTable().getSelectionModel()
						.setSelectionInterval(selectedrow, selectedrow);
			int widths[] = new int[cms.length];
			// Each width is set on its TableColumn and is also passed to setColumnWidth as a whole
			// array.
			for (int i = 0; i < cms.length; i++) {
				widths[i] = cms[i].getColumnwidth() == null ? 60 : cms[i]
						.getColumnwidth().intValue();
				getUITablePane()
						.getTable()
						.getColumnModel()
						.getColumn(i)
						.setWidth(
								widths[i]);
			}
			getUITablePane().getTable().setColumnWidth(widths);
			getUITablePane().getTable().validate();
			getUITablePane().updateUI();
			// Unlike setColumnModes, this branch leaves both caches and the add submenu untouched.
			m_columnmodes = cms;
		}
	}

	/**
	 * Replaces the whole layout. cms must not be null and is sorted in place (so the caller's array
	 * is reordered); column 4, where there is one, is widened below. The caches are cleared first
	 * and rebuilt from cms, so the add menu reflects exactly these columns.
	 */
	public void setColumnModes(ColumnmodeVO[] cms) {
		columncache.clear();
		itemcache.clear();
		Quicksort.sort(cms, new ColumnCompareForSort());
		getTableModel().setColumnModes(cms);
		// Setting the same model again makes the table rebuild its columns from the newly sorted
		// modes.
		getUITablePane().getTable().setModel(getTableModel());
		int widths[] = new int[cms.length];
		for (int i = 0; i < cms.length; i++) {
			widths[i] = cms[i].getColumnwidth() == null ? 60 : cms[i]
					.getColumnwidth().intValue();
			columncache.put(cms[i].getColumnkey(), cms[i]);
		}
		getUITablePane().getTable().setColumnWidth(widths);
		getUITablePane().getTable().updateUI();
		m_columnmodes = cms;
		// Each column gets a new text-field editor that starts on a single click; this has to
		// follow the model reset, which recreates the columns.
		for (int i=0; i<getUITablePane().getTable().getColumnCount();i++){
			getUITablePane().getTable().getColumnModel().getColumn(i).setCellEditor(new DefaultCellEditor(new UITextField()));
			((DefaultCellEditor)getUITablePane().getTable().getColumnModel().getColumn(i).getCellEditor()).setClickCountToStart(1);
		}
		// Column 4 receives a preferred width of 100.
		if (getUITablePane().getTable().getColumnCount() > 4)
			getUITablePane().getTable().getColumnModel().getColumn(4).setPreferredWidth(100);
		// offer the columns in use that are not shown yet in the add menu
		ColumnmodeVO allcol[] = ColumnsFinder.getUsingColumns();
		getAddSubMenu().removeAll();
		for (int i = 0; i < allcol.length; i++) {
			if (columncache.get(allcol[i].getColumnkey()) == null) {
				JMenuItem itm = new JMenuItem(ColumnsFinder
						.getNameByKey(allcol[i].getColumnkey().intValue()));
				itm.addActionListener(this);
				getAddSubMenu().add(itm);
				itemcache.put(itm, allcol[i]);
			}
		}
	}

	/**
	 * Asks the active cell editor, if there is one, to stop editing; its result is ignored and the
	 * method always returns true.
	 */
	public boolean stopEditing() {
		javax.swing.table.TableCellEditor ce = getUITablePane().getTable()
				.getCellEditor();
		if (ce != null)
			ce.stopCellEditing();
		return true;
	}

	@Override
	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		// Copies the selected row from whichever table changed onto the other table. Setting an
		// interval that is already selected fires no further event, so the two listeners do not
		// keep calling each other.
		if (e.getSource() == getUITablePane().getTable().getSelectionModel()) {
			getRowHeader()
					.getSelectionModel()
					.setSelectionInterval(
							getUITablePane().getTable().getSelectedRow(),
							getUITablePane().getTable().getSelectedRow());
		} else {
			getUITablePane()
					.getTable()
					.getSelectionModel()
					.setSelectionInterval(getRowHeader().getSelectedRow(),
							getRowHeader().getSelectedRow());
			// After a click in the row header, the main table scrolls to show the selected cell.
			getUITablePane().getTable().scrollRectToVisible(
					getUITablePane().getTable().getCellRect(
							getUITablePane().getTable().getSelectedRow(),
							getUITablePane().getTable().getSelectedColumn(),
							true));
		}
	}
	
	public HashMap getColumncache() {
		return columncache;
	}
	/**
	 * The setters swap in the maps that setColumnModes clears and refills and that actionPerformed
	 * reads from.
	 */
	public void setColumncache(HashMap columncache) {
		this.columncache = columncache;
	}
	public HashMap getItemcache() {
		return itemcache;
	}
	public void setItemcache(HashMap itemcache) {
		this.itemcache = itemcache;
	}
}
