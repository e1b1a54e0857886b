/*
 * Stand-in for the platform's BillTableCellRenderer: renders a bill cell by its item's data type
 * (numbers to the right, booleans as Y/N), optionally zeros as blanks and with per-cell colours.
 */
package nc.ui.pub.bill;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class BillTableCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;
	private final BillItem item;
	private boolean showZeroLikeNull;
	private BillItemNumberFormat numberFormat = new BillItemNumberFormat();
	private final Map<String, Color> foreground = new HashMap<String, Color>();

	public BillTableCellRenderer() {
		this(null);
	}

	public BillTableCellRenderer(BillItem item) {
		this.item = item;
	}

	public BillItemNumberFormat getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(BillItemNumberFormat f) {
		numberFormat = f;
	}

	public void setShowZeroLikeNull(boolean b) {
		showZeroLikeNull = b;
	}

	public void setForeGround(int row, int col, Color c) {
		foreground.put(row + "," + col, c);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		BillItem it = item;
		if (it == null && table.getModel() instanceof BillModel) {
			BillItem[] items = ((BillModel) table.getModel()).getBodyItems();
			int mc = table.convertColumnIndexToModel(column);
			it = mc >= 0 && mc < items.length ? items[mc] : null;
		}
		int type = it == null ? -1 : it.getDataType();
		boolean number = type == BillItem.INTEGER || type == BillItem.DECIMAL || value instanceof Number
				|| value instanceof nc.vo.pub.lang.UFDouble;
		if (showZeroLikeNull && number && value != null && value.toString().length() > 0) {
			try {
				if (new java.math.BigDecimal(value.toString()).signum() == 0)
					value = null;
			} catch (NumberFormatException e) {
				// not a number: shown as it is
			}
		}
		if (type == BillItem.DECIMAL && value != null && value.toString().length() > 0) {
			try {
				// a number the code rounded itself (a UFDouble given a power) keeps its digits
				int n = value instanceof nc.vo.pub.lang.UFDouble && ((nc.vo.pub.lang.UFDouble) value).getPower() != nc.vo.pub.lang.UFDouble.DEFAULT_POWER
						? Math.abs(((nc.vo.pub.lang.UFDouble) value).getPower()) : it.getDecimalDigits();
				java.math.BigDecimal d = new java.math.BigDecimal(value.toString()).setScale(n,
						java.math.RoundingMode.HALF_UP);
				value = numberFormat.isShowThMark() ? String.format(java.util.Locale.ROOT, "%,." + n + "f", d)
						: d.toPlainString();
			} catch (NumberFormatException e) {
				// not a number: shown as it is
			}
		}
		if (type == BillItem.BOOLEAN && value != null)
			value = Boolean.TRUE.equals(value) || "Y".equalsIgnoreCase(value.toString())
					|| "true".equalsIgnoreCase(value.toString()) ? "Y" : "N";
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setHorizontalAlignment(number ? SwingConstants.RIGHT : SwingConstants.LEFT);
		Color fg = foreground.get(row + "," + column);
		if (!isSelected)
			setForeground(fg != null ? fg : table.getForeground());
		return c;
	}
}
