/*
 * Stand-in for the platform's CellRange: a rectangle of cells (first and last row and column) that
 * print as one merged cell.
 */
package nc.ui.pub.print.datastruct;

public class CellRange {
	final int startRow, startCol, endRow, endCol;

	public CellRange(int startRow, int startCol, int endRow, int endCol) {
		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
	}
}
