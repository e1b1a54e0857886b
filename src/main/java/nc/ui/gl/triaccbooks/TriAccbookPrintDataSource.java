package nc.ui.gl.triaccbooks;

import javax.swing.table.TableModel;

import nc.ui.gl.assbalance.BlncPrtDataSource;

/**
 * The print data of the three-column ledger's table: one data item per column.
 */
public class TriAccbookPrintDataSource extends BlncPrtDataSource {
	public TriAccbookPrintDataSource(TableModel model, String moduleName) {
		super(model, moduleName);
	}
}
