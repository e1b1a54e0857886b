package nc.ui.gl.extendreport;

import javax.swing.table.DefaultTableModel;

/**
 * The table of the extended-report list: rows of cells, read only.
 */
public class ListtabModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	/** Replaces the rows, keeping the headings. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void setDataVector(java.util.Vector rows) {
		setDataVector(rows, columnIdentifiers);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
