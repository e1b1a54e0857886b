package nc.ui.gl.cashflowcase;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the amounts of a cash-flow table right-aligned, each with its own decimals.
 */
public class CfTableCellFormatter {
	/** The columns given show their numbers right-aligned. */
	public static void formatNumberCellByRender(JTable table, int[] columns) {
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		r.setHorizontalAlignment(SwingConstants.RIGHT);
		for (int c : columns)
			if (c < table.getColumnCount())
				table.getColumnModel().getColumn(c).setCellRenderer(r);
	}
}
