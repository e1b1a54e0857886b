package nc.ui.gl.common;

import java.math.BigDecimal;

import javax.swing.JTable;

/**
 * Adds up the numbers in the selected cells of a list (the total shown below it).
 */
public class ListSelectedCalculateTool {
	/** The sum of the selected cells that hold numbers ("1,234.50" counts), as text. */
	public static String calculateToal(JTable table) {
		BigDecimal sum = BigDecimal.ZERO;
		int[] rows = table.getSelectedRows();
		int[] cols = table.getColumnSelectionAllowed() ? table.getSelectedColumns() : allColumns(table);
		for (int r : rows)
			for (int c : cols) {
				Object v = table.getValueAt(r, c);
				if (v == null || v instanceof Boolean)
					continue;
				try {
					BigDecimal d = new BigDecimal(v.toString().replace(",", "").trim());
					sum = sum.add(d);
				} catch (NumberFormatException e) {
					// not a number: codes, names, dates
				}
			}
		return sum.toPlainString();
	}

	private static int[] allColumns(JTable table) {
		int[] cols = new int[table.getColumnCount()];
		for (int i = 0; i < cols.length; i++)
			cols[i] = i;
		return cols;
	}
}
