package nc.ui.gl.vouchercard;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import nc.ui.gl.uicfg.DefaultBasicView;
import nc.ui.gl.uicfg.IBasicModel;
import nc.ui.gl.uicfg.ValueChangeEvent;
import nc.ui.gl.uicfg.voucher.ISelectionIndexListener;
import nc.ui.gl.uicfg.voucher.MoneyTableCellRenderer;
import nc.ui.gl.uicfg.voucher.MoneyTableHeaderRenderer;
import nc.ui.gl.uicfg.voucher.VoucherCell;
import nc.ui.gl.uicfg.voucher.VoucherTableCellEditor;
import nc.ui.gl.uicfg.voucher.VoucherTablePane;
import nc.ui.gl.voucher.ref.DetailAssistantRefPane;
import nc.ui.gl.vouchermodels.IMasterModel;
import nc.ui.gl.vouchertools.VoucherDataCenter;
import nc.ui.glcom.displayformattool.DispnameModeSwitchUtil;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.voucher.ColumnmodeVO;
import nc.vo.glpub.GlBusinessException;

/**
 * The voucher card's view: the cells of its configuration, found by their voucher keys (header
 * keys below 100); the details (keys above 100) are the rows of the table that is the editor of
 * the cell of key 2.
 */
public class VoucherUI extends DefaultBasicView implements IVoucherView, ISelectionIndexListener {
	private static final long serialVersionUID = 1L;
	private static final Integer DETAILS = new Integer(2);
	private static final Integer BOOK = new Integer(55);
	private static final Integer ASS = new Integer(108);
	/** The amount keys of a line: debit and credit in the currency, the fraction and the local currency. */
	private static final java.util.List<Integer> MONEY = java.util.Arrays.asList(114, 115, 116, 118, 119, 120);

	private static boolean isDetailKey(Object okey) {
		return okey instanceof Integer && ((Integer) okey).intValue() > 100;
	}

	/**
	 * A change of the details shows them again in the table, which clears its selection, and the
	 * cells of every line key the first row's values, as on opening; every key's cells show the change,
	 * the assistant cell (key 108) the line's assistant values (key 303), as the table does, and
	 * the cell of year and period (key 620) a change of the year (14) or period (15). A row's line
	 * (key 1: the row selected or replaced) or a change in it shows that row's values in the cells
	 * of every line key.
	 */
	@Override
	public void refresh(int index, Object okey, Object value) {
		if (BOOK.equals(okey) || new Integer(0).equals(okey))
			setPk_glorgbook();
		// a change of a line's key (or of every line's, index -1) keeps the selected row
		int rows = getTable() == null ? 0 : getTable().getRowCount();
		if (isDetailKey(okey) && index < rows && rows > 0)
			((AbstractTableModel) getTable().getModel()).fireTableRowsUpdated(index < 0 ? 0 : index, index < 0 ? rows - 1 : index);
		else if ((isDetailKey(okey) || DETAILS.equals(okey) || new Integer(0).equals(okey)) && getTable() != null)
			((AbstractTableModel) getTable().getModel()).fireTableDataChanged();
		if ((new Integer(1).equals(okey) || isDetailKey(okey)) && index >= 0 && getKey_Cell_Map() != null) {
			for (Object key : getKey_Cell_Map().keySet())
				if (isDetailKey(key))
					show(index, key, null);
		} else
			show(index, okey, value);
		if (DETAILS.equals(okey))
			refresh(0, new Integer(1), null);
		if (new Integer(14).equals(okey) || new Integer(15).equals(okey))
			super.refresh(-1, new Integer(620), null);
	}

	/** The key's cells show the value (the row's value when null), the assistant cell the row's assistant values. */
	private void show(int index, Object okey, Object value) {
		if (ASS.equals(okey) || new Integer(303).equals(okey)) {
			Object ass = shown(getModel().getValue(index, new Integer(303)));
			super.refresh(index, ASS, ass == null ? "" : ass);
		} else
			super.refresh(index, okey, value);
	}

	@Override
	public void refreshAll() {
		setPk_glorgbook();
		super.refreshAll();
		refresh(0, ASS, null);
		refresh(-1, DETAILS, null);
	}

	/** A line's value as it is shown: a list of values (the assistant's) joined by spaces. */
	private static Object shown(Object v) {
		if (!(v instanceof Object[]))
			return v;
		StringBuilder s = new StringBuilder();
		for (Object o : (Object[]) v)
			s.append(s.length() == 0 ? "" : " ").append(o);
		return s.toString();
	}

	/** The detail keys shown instead of a key that holds a document's key. */
	private static final int[][] SHOWN = { { 104, 305 }, { 108, 303 }, { 126, 306 } };

	/**
	 * The details of the model as the rows of the table, a column for each detail key of the
	 * table's columns; an entered value goes to the model as the cells' values do.
	 */
	private class DetailTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private final Integer[] keys;
		private final boolean[] editable;

		DetailTableModel(Integer[] keys, boolean[] editable) {
			this.keys = keys;
			this.editable = editable;
		}

		/** The voucher's value of the header key (55 org book, 14 year, 15 period). */
		private String head(int key) {
			return (String) getModel().getValue(-1, new Integer(key));
		}

		public int getRowCount() {
			Object details = getModel().getValue(-1, new Integer(0)) == null ? null : getModel().getValue(-1, DETAILS);
			return details == null ? 0 : ((Object[]) details).length;
		}

		public int getColumnCount() {
			return keys.length;
		}

		public Object getValueAt(int row, int col) {
			if (keys[col] == null)
				return null;
			int key = keys[col].intValue();
			for (int[] s : SHOWN)
				if (s[0] == key)
					key = s[1];
			Object v;
			try {
				v = getModel().getValue(row, new Integer(key));
			} catch (GlBusinessException e) {
				return null; // a column drawn by the table alone holds no value of the line
			}
			if (key == 103) {
				AccsubjVO subj = v == null ? null : VoucherDataCenter.getAccsubjByPK(head(55), (String) v, head(14), head(15));
				return subj == null ? v : DispnameModeSwitchUtil.getSubjDispNameGL011((Integer) ((IMasterModel) getModel()).getParameter("subjDispMode"),
						((Boolean) ((IMasterModel) getModel()).getParameter("subjDispForeign")).booleanValue(), subj);
			}
			return shown(v);
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return isEditable() && keys[col] != null && editable[col];
		}

		/**
		 * A subject is entered by its code; the assistant column takes the line its editor hands
		 * back (its assistant id and values), never the values' text; an entry on the blank last
		 * row first makes it a line of the voucher.
		 */
		@Override
		public void setValueAt(Object value, int row, int col) {
			Integer key = keys[col];
			if (key.intValue() == 108 && !(value instanceof DetailVO))
				return;
			if (row == getRowCount() - 1 && getModel().getValue(row, new Integer(107)) == null && getModel() instanceof IMasterModel)
				((IMasterModel) getModel()).doOperation("ADDEMPTYDETAIL");
			if (key.intValue() == 103 && value != null) {
				AccsubjVO subj = VoucherDataCenter.getAccsubjByCode(head(55), value.toString().trim(), head(14), head(15));
				if (subj != null)
					value = subj.getPk_accsubj();
			}
			if (value instanceof DetailVO && getValueChangeListener() != null) {
				getValueChangeListener().valueChanged(new ValueChangeEvent(getTable(), row, key, getModel().getValue(row, key),
						((DetailVO) value).getAssid()));
				key = new Integer(303);
				value = ((DetailVO) value).getAss();
			}
			if (getValueChangeListener() != null)
				getValueChangeListener().valueChanged(new ValueChangeEvent(getTable(), row, key, getValueAt(row, col), value));
		}
	}

	/** The view shows the rows the model selects. */
	@Override
	public void setBasicModel(IBasicModel model) {
		super.setBasicModel(model);
		if (model instanceof IVoucherModel)
			((IVoucherModel) model).addListener("selectionindexlistener", this);
	}

	public void rowSelectionIndexChanged(int[] rows) {
		JTable table = getTable();
		if (table == null)
			return;
		table.clearSelection();
		for (int i = 0; rows != null && i < rows.length; i++)
			if (rows[i] >= 0 && rows[i] < table.getRowCount())
				table.addRowSelectionInterval(rows[i], rows[i]);
	}

	/** The table of key 2 shows the model's details; the rows selected there are the model's selection. */
	@Override
	public void afterUILoad() {
		JTable table = getTable();
		if (table == null)
			return;
		Integer[] keys = new Integer[table.getColumnCount()];
		boolean[] editable = new boolean[keys.length];
		ColumnmodeVO[] modes = getTablePane().getColumnModes();
		for (int i = 0; i < keys.length; i++) {
			for (int j = 0; modes != null && j < modes.length && keys[i] == null; j++)
				if (modes[j] != null && String.valueOf(modes[j].getColumnname()).equals(table.getColumnName(i))) {
					keys[i] = modes[j].getColumnkey();
					editable[i] = modes[j].getColumneditable() == null || modes[j].getColumneditable().booleanValue();
				}
			table.getColumnModel().getColumn(i).setIdentifier(keys[i]);
			// the amount columns draw as the display setting says (classic: a digit grid)
			if (keys[i] != null && MONEY.contains(keys[i])) {
				table.getColumnModel().getColumn(i).setCellRenderer(new MoneyTableCellRenderer());
				table.getColumnModel().getColumn(i).setHeaderRenderer(new MoneyTableHeaderRenderer());
			}
			// the assistant column edits the line in its assistant dialog ("...")
			if (ASS.equals(keys[i])) {
				final DetailAssistantRefPane ass = new DetailAssistantRefPane();
				table.getColumnModel().getColumn(i).setCellEditor(new VoucherTableCellEditor(ass) {
					@Override
					public Component getTableCellEditorComponent(JTable t, Object value, boolean selected, int row, int column) {
						ass.setVoucherModel((IVoucherModel) getModel());
						ass.setDetail((DetailVO) getModel().getValue(row, new Integer(1)));
						return super.getTableCellEditorComponent(t, value, selected, row, column);
					}

					@Override
					public Object getCellEditorValue() {
						return ass.getDetail();
					}
				});
			}
		}
		table.setAutoCreateColumnsFromModel(false);
		table.setModel(new DetailTableModel(keys, editable));
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (!e.getValueIsAdjusting() && getModel() instanceof IVoucherModel)
					((IVoucherModel) getModel()).setSelectedIndex(table.getSelectedRows(), false);
			}
		});
	}

	/** Every cell learns the voucher's org book (key 55): the voucher type (key 11) offers that book's types. */
	private void setPk_glorgbook() {
		Object book = getModel() == null || getModel().getValue(-1, new Integer(0)) == null ? null : getModel().getValue(-1, BOOK);
		if (getKey_Cell_Map() != null)
			for (Object cells : getKey_Cell_Map().values())
				for (Object cell : (Vector) cells)
					if (cell instanceof VoucherCell)
						((VoucherCell) cell).setPk_glorgbook((String) book);
	}

	/** The first cell of the key. */
	private Object getCell(Object okey) {
		Vector cells = getKey_Cell_Map() == null ? null : (Vector) getKey_Cell_Map().get(okey);
		return cells == null || cells.isEmpty() ? null : cells.elementAt(0);
	}

	/** The table of key 2, a cell itself or the editor of its cell. */
	public VoucherTablePane getTablePane() {
		Object cell = getCell(DETAILS);
		if (cell instanceof VoucherCell)
			cell = ((VoucherCell) cell).getEditor();
		return cell instanceof VoucherTablePane ? (VoucherTablePane) cell : null;
	}

	private JTable getTable() {
		return getTablePane() == null ? null : getTablePane().getTable();
	}

	/** The table's column of the detail key, -1 when it shows none. */
	private int getColumn(JTable table, Object okey) {
		for (int i = 0; table != null && i < table.getColumnCount(); i++)
			if (String.valueOf(table.getColumnModel().getColumn(i).getIdentifier()).equals(String.valueOf(okey)))
				return i;
		return -1;
	}

	/** A header cell (row below 0) or the table's editor of the row and detail key. */
	public Object getVoucherCellEditor(int row, Object column) {
		return row < 0 ? getCell(column) : getCellEditor(row, column);
	}

	public Object getCellEditor(int row, Object column) {
		if (row < 0)
			return getCell(column) instanceof VoucherCell ? ((VoucherCell) getCell(column)).getEditor() : getCell(column);
		JTable table = getTable();
		int col = getColumn(table, column);
		return col < 0 ? null : table.getCellEditor(row, col);
	}

	public Object getCellRenderer(int row, Object column) {
		if (row < 0)
			return getCell(column);
		JTable table = getTable();
		int col = getColumn(table, column);
		return col < 0 ? null : table.getCellRenderer(row, col);
	}

	/** Shows the details again after the display of the key's codes and names changed. */
	public void convertCode_Name(Object eo) {
		refresh(-1, DETAILS, null);
	}

	/** A row of 0 or more selects the detail key's column in that row of the table. */
	@Override
	public void setFocus(int index, Object okey) {
		if (index < 0 || !isDetailKey(okey)) {
			super.setFocus(index, okey);
			return;
		}
		JTable table = getTable();
		int col = getColumn(table, okey);
		if (col >= 0 && index < table.getRowCount()) {
			table.changeSelection(index, col, false, false);
			table.requestFocusInWindow();
		}
	}
}
