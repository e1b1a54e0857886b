/*
 * Stand-in for the platform's PrintDirectEntry: prints a table given as data — title, header rows,
 * lines above and below, column widths and alignments — without a template. preview() shows it
 * in the host's preview window, from where it is printed through java.awt.print.
 */
package nc.ui.pub.print;

import java.awt.Font;

import javax.swing.table.AbstractTableModel;

public class PrintDirectEntry {
	private String title;
	private Font titleFont;
	private Font contentFont;
	private String[][] colNames;
	private Object[][] data = new Object[0][];
	private int[] colWidth;
	private int[] alignFlag;
	private String[][] topStr;
	private String[][] bottomStr;
	private boolean pageNumDisp;

	public void setTitle(String s) {
		title = s;
	}

	public void setTitleFont(Font f) {
		titleFont = f;
	}

	public void setContentFont(Font f) {
		contentFont = f;
	}

	/** The header rows; a column's heading joins its distinct names from the top row down. */
	public void setColNames(String[][] names) {
		colNames = names;
	}

	public void setData(Object[][] d) {
		data = d == null ? new Object[0][] : d;
	}

	public void setColWidth(int[] w) {
		colWidth = w;
	}

	/** 0 left, 1 centre, 2 right, per column. */
	public void setAlignFlag(int[] a) {
		alignFlag = a;
	}

	public void setTopStr(String[][] s) {
		topStr = s;
	}

	public void setBottomStr(String[][] s) {
		bottomStr = s;
	}

	public void setPageNumDisp(boolean b) {
		pageNumDisp = b;
	}

	// Placement details the preview window lays out by itself.
	public void setTopStrAlign(int[] a) {
	}

	public void setTopStrColRange(int[] r) {
	}

	/** Header cells printed merged; the preview shows the header rows as they are. */
	public void setCombinCellRange(nc.ui.pub.print.datastruct.CellRange[] ranges) {
	}

	public void setTopStrFixed(boolean b) {
	}

	public void setBottomStrAlign(int a) {
	}

	public void setBottomStrAlign(int[] a) {
	}

	public void setBStrColRange(int[] r) {
	}

	public void setBottomStrFixed(boolean b) {
	}

	public void setFixedRows(int n) {
	}

	public void setFixedCols(int n) {
	}

	public void setPageNumAlign(int a) {
	}

	public void setMargin(int top, int left, int bottom, int right) {
	}

	public void setRowHeight(int[] h) {
	}

	public void setColExcelAutoNumber(boolean[] b) {
	}

	private String heading(int c) {
		StringBuilder sb = new StringBuilder();
		String prev = null;
		for (int r = 0; colNames != null && r < colNames.length; r++) {
			String s = colNames[r] != null && c < colNames[r].length ? colNames[r][c] : null;
			if (s != null && s.length() > 0 && !s.equals(prev))
				sb.append(sb.length() > 0 ? " - " : "").append(s);
			prev = s;
		}
		return sb.toString();
	}

	public void preview() {
		int n = 0;
		for (int r = 0; colNames != null && r < colNames.length; r++)
			n = Math.max(n, colNames[r] == null ? 0 : colNames[r].length);
		for (Object[] row : data)
			n = Math.max(n, row == null ? 0 : row.length);
		final int cols = n;
		AbstractTableModel m = new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			public int getRowCount() {
				return data.length;
			}

			public int getColumnCount() {
				return cols;
			}

			public String getColumnName(int c) {
				return heading(c);
			}

			public Object getValueAt(int r, int c) {
				return data[r] != null && c < data[r].length ? data[r][c] : null;
			}
		};
		PrintPreview.show(null, title, titleFont, topStr,
				new javax.swing.JTable[] { PrintPreview.table(m, colWidth, alignFlag, contentFont) }, bottomStr,
				pageNumDisp, null);
	}
}
