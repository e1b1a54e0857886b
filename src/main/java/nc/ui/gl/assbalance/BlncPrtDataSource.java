/*
 * Adapts a Swing TableModel to the print framework's data source. Each column becomes one data
 * item whose expression is "col" plus the column index and whose name is the column header.
 * getItemValuesByExpress reads the index back out of that expression and returns the column's
 * cells as text.
 */
package nc.ui.gl.assbalance;

import javax.swing.table.TableModel;

import nc.ui.pub.print.IDataSource;

/**
 * The print data of a balance table: one data item per column (named by its header), with the
 * cell texts of every row.
 */
public class BlncPrtDataSource implements IDataSource {
	private final TableModel model;
	private final String moduleName;

	public BlncPrtDataSource(TableModel model, String moduleName) {
		this.model = model;
		this.moduleName = moduleName;
	}

	public String[] getAllDataItemExpress() {
		String[] e = new String[model.getColumnCount()];
		for (int i = 0; i < e.length; i++)
			e[i] = "col" + i;
		return e;
	}

	public String[] getAllDataItemNames() {
		String[] n = new String[model.getColumnCount()];
		for (int i = 0; i < n.length; i++)
			n[i] = model.getColumnName(i);
		return n;
	}

	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}

	public String[] getItemValuesByExpress(String itemExpress) {
		// Drops the three-character "col" prefix, so "col5" reads column 5; an expression without
		// a numeric tail throws NumberFormatException.
		int c = Integer.parseInt(itemExpress.substring(3));
		String[] v = new String[model.getRowCount()];
		for (int r = 0; r < v.length; r++) {
			Object o = model.getValueAt(r, c);
			// A null cell prints as an empty string.
			v[r] = o == null ? "" : o.toString();
		}
		return v;
	}

	public boolean isNumber(String itemExpress) {
		return false;
	}

	public String getModuleName() {
		return moduleName;
	}
}
