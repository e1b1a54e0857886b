/*
 * Installs click-to-edit and an Enter action on the table this UI is set on. Enter stops the
 * current edit first, then walks the cells in row-major order from the selected one, wrapping past
 * the end, and starts editing the first editable cell.
 */
package nc.ui.gl.uicfg.voucher;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * The voucher card's way of editing a table: one click on a cell edits it, and Enter goes on to
 * the next editable cell (along the row, then to the next row) and edits it.
 */
public class VoucherTableUI extends BasicTableUI {
	private static final String NEXT_CELL = "voucherNextCell";

	private final MouseAdapter clickEdit = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			JTable t = (JTable) e.getSource();
			int r = t.rowAtPoint(e.getPoint());
			int c = t.columnAtPoint(e.getPoint());
			// Editing starts only when no cell is already being edited.
			if (r >= 0 && c >= 0 && t.isCellEditable(r, c) && !t.isEditing())
				t.editCellAt(r, c, e);
		}
	};

	@Override
	protected void installListeners() {
		super.installListeners();
		table.addMouseListener(clickEdit);
	}

	@Override
	protected void uninstallListeners() {
		// The listener is removed before the base class uninstalls its own, which is the reverse
		// of the order installListeners uses.
		table.removeMouseListener(clickEdit);
		super.uninstallListeners();
	}

	@Override
	protected void installKeyboardActions() {
		super.installKeyboardActions();
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(enter, NEXT_CELL);
		table.getActionMap().put(NEXT_CELL, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				nextCell((JTable) e.getSource());
			}
		});
	}

	private static void nextCell(JTable t) {
		// If the editor refuses to stop, for example on a rejected value, the selection stays
		// where it is.
		if (t.isEditing() && !t.getCellEditor().stopCellEditing())
			return;
		int rows = t.getRowCount();
		int cols = t.getColumnCount();
		if (rows == 0 || cols == 0)
			return;
		// With no selection, start is cell (0,0). Cells are numbered row times columns plus
		// column, so with 3 rows and 4 columns, cell (1,3) is 7.
		int start = Math.max(0, t.getSelectedRow()) * cols + Math.max(0, t.getSelectedColumn());
		for (int i = 1; i <= rows * cols; i++) {
			// The modulo wraps the walk: from cell 11 (2,3), i=1 gives 0, which is (0,0). The last
			// step, i=rows*cols, comes back to the start cell.
			int k = (start + i) % (rows * cols);
			int r = k / cols;
			int c = k % cols;
			if (t.isCellEditable(r, c)) {
				t.changeSelection(r, c, false, false);
				t.editCellAt(r, c);
				if (t.getEditorComponent() != null)
					t.getEditorComponent().requestFocusInWindow();
				return;
			}
		}
	}
}
