/*
 * Stand-in for the platform's NCTableModel: a DefaultTableModel whose cells are editable only
 * where the whole model (setAndEditable) and the column (setColEditable) allow it.
 */
package nc.ui.pub.beans.table;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

public class NCTableModel extends DefaultTableModel {
	private boolean editable = true;
	private final Set<Integer> lockedCols = new HashSet<Integer>();

	public NCTableModel() {
		super();
	}

	public NCTableModel(Object[][] data, Object[] names) {
		super(data, names);
	}

	public NCTableModel(Vector data, Vector names) {
		super(data, names);
	}

	/** Replaces the rows, keeping the columns. */
	public void setDataVector(Vector rows) {
		setDataVector(rows, columnIdentifiers);
	}

	public void setAndEditable(boolean b) {
		editable = b;
	}

	public void setColEditable(int col, boolean b) {
		if (b)
			lockedCols.remove(col);
		else
			lockedCols.add(col);
	}

	public boolean isCellEditable(int row, int col) {
		return editable && !lockedCols.contains(col);
	}
}
