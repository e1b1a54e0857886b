/*
 * Stand-in for the platform's VOTableModel: a table model whose rows are value objects; the
 * subclass says how a row's fields map to columns.
 */
package nc.ui.pub.beans.table;

import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;

public abstract class VOTableModel extends AbstractTableModel {
	private final List<Object> vos = new ArrayList<Object>();

	public VOTableModel(Class voClass) {
		super();
	}

	public VOTableModel(Object[] newVos) {
		addVO(newVos);
	}

	public VOTableModel(Object vo) {
		addVO(vo);
	}

	public int getRowCount() {
		return vos.size();
	}

	public Object getVO(int row) {
		return row < 0 || row >= vos.size() ? null : vos.get(row);
	}

	public void addVO(Object vo) {
		if (vo == null)
			return;
		vos.add(vo);
		fireTableRowsInserted(vos.size() - 1, vos.size() - 1);
	}

	public void addVO(Object[] newVos) {
		if (newVos == null || newVos.length == 0)
			return;
		int first = vos.size();
		for (Object o : newVos)
			vos.add(o);
		fireTableRowsInserted(first, vos.size() - 1);
	}

	public void updateVO(Object vo) {
		int i = vos.indexOf(vo);
		if (i >= 0)
			fireTableRowsUpdated(i, i);
	}

	public void removeVO(Object vo) {
		int i = vos.indexOf(vo);
		if (i >= 0) {
			vos.remove(i);
			fireTableRowsDeleted(i, i);
		}
	}

	public void clearTable() {
		vos.clear();
		fireTableDataChanged();
	}
}
