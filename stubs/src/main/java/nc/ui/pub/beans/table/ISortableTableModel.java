/*
 * Stand-in for the platform's ISortableTableModel: a table model its table sorts by a column
 * (noldrow receives, for each new row, the row it came from).
 */
package nc.ui.pub.beans.table;

public interface ISortableTableModel {
	void sortByColumn(int column, boolean ascending, int[] noldrow);

	int getSortColumn();
}
