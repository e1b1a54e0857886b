/*
 * Stand-in for the platform's UISpanTable: a table whose cells may span (here a plain UITable).
 */
package nc.ui.pub.beans;

import javax.swing.table.TableModel;

public class UISpanTable extends UITable {
	private static final long serialVersionUID = 1L;

	public UISpanTable(TableModel model) {
		super(model);
	}
}
