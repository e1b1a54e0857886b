/*
 * Stand-in for the platform's AttributiveCellTableModel: a table model whose cells may carry
 * attributes (here a plain DefaultTableModel).
 */
package nc.ui.pub.beans.table;

import javax.swing.table.DefaultTableModel;

public class AttributiveCellTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	public AttributiveCellTableModel(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}
}
