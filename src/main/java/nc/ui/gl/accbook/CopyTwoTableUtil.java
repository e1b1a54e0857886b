package nc.ui.gl.accbook;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Makes Ctrl+C on a book's table copy whole rows of a table split in two (its fixed columns and
 * the rest side by side): the selected rows of both, tab between cells, a line a row, ready to
 * paste into a spreadsheet.
 */
public class CopyTwoTableUtil {
	private static final CopyTwoTableUtil INSTANCE = new CopyTwoTableUtil();

	public static CopyTwoTableUtil getInstance() {
		return INSTANCE;
	}

	/** Replaces the copy of both tables (the second may be null) by the copy of their rows. */
	public void replaceCopy(final JTable first, final JTable second) {
		AbstractAction copy = new AbstractAction("copy") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				JTable source = e.getSource() instanceof JTable ? (JTable) e.getSource() : first;
				String text = rowsText(first, second, source.getSelectedRows());
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
			}
		};
		install(first, copy);
		if (second != null)
			install(second, copy);
	}

	private static void install(JTable t, AbstractAction copy) {
		t.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), "copy");
		t.getActionMap().put("copy", copy);
	}

	static String rowsText(JTable first, JTable second, int[] rows) {
		StringBuilder s = new StringBuilder();
		for (int r : rows) {
			StringBuilder line = new StringBuilder();
			cells(first, r, line);
			if (second != null && r < second.getRowCount()) {
				if (first.getColumnCount() > 0 && second.getColumnCount() > 0)
					line.append('\t');
				cells(second, r, line);
			}
			s.append(line).append('\n');
		}
		return s.toString();
	}

	private static void cells(JTable t, int r, StringBuilder line) {
		for (int c = 0; c < t.getColumnCount(); c++) {
			if (c > 0)
				line.append('\t');
			Object v = t.getValueAt(r, c);
			line.append(v == null ? "" : v.toString().replace('\t', ' ').replace('\n', ' '));
		}
	}
}
