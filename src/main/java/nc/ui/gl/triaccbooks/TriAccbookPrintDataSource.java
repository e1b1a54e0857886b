package nc.ui.gl.triaccbooks;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nc.ui.gl.assbalance.BlncPrtDataSource;

/**
 * The print data of the three-column ledger's table: one data item per column. A page of the
 * ledger prints as it is shown: its fixed columns (period, explanation, ...), then its amount
 * columns, under the subject of the page.
 */
public class TriAccbookPrintDataSource extends BlncPrtDataSource {
	public TriAccbookPrintDataSource(TableModel model, String moduleName) {
		super(model, moduleName);
	}

	/** The page the ledger shows now. */
	public TriAccbookPrintDataSource(TriAccbookUI ui) {
		this(shown(ui), ui.getSubjName());
	}

	private static TableModel shown(TriAccbookUI ui) {
		JTable[] tables = { ui.fixTable, table(ui, ui.getModel()) };
		DefaultTableModel m = new DefaultTableModel(ui.fixTable.getRowCount(), 0);
		for (JTable t : tables)
			for (int c = 0; t != null && c < t.getColumnCount(); c++) {
				Object[] col = new Object[m.getRowCount()];
				for (int r = 0; r < col.length && r < t.getRowCount(); r++)
					col[r] = t.getValueAt(r, c);
				m.addColumn(t.getColumnModel().getColumn(c).getHeaderValue(), col);
			}
		return m;
	}

	/** The table of the ledger that shows the model. */
	private static JTable table(Container c, TableModel model) {
		for (Component k : c.getComponents()) {
			if (k instanceof JTable && ((JTable) k).getModel() == model)
				return (JTable) k;
			JTable t = k instanceof Container ? table((Container) k, model) : null;
			if (t != null)
				return t;
		}
		return null;
	}
}
