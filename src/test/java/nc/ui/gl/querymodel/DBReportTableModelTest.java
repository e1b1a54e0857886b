/*
 * Builds a small in-memory StorageDataSet and feeds it to DBReportTableModel. The checks read
 * getValueAt row by row to see how the model orders data rows, per-group subtotals and a final
 * grand total.
 */
package nc.ui.gl.querymodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

/** The query-model report's table: rows grouped with subtotals, and a grand total last. */
public class DBReportTableModelTest {

	@Test
	public void groupsRowsWithSubtotalsAndGrandTotal() {
		StorageDataSet ds = new StorageDataSet();
		ds.setColumns(new Column[] { new Column("subj", "subj", Variant.STRING), new Column("amount", "amount", Variant.DOUBLE) });
		ds.open();
		// Rows are deliberately out of group order (A, B, A), so the model has to regroup them
		// itself.
		Object[][] data = { { "A", 1d }, { "B", 2d }, { "A", 3d } };
		for (Object[] r : data) {
			DataRow row = new DataRow(ds);
			row.setString(0, (String) r[0]);
			row.setDouble(1, (Double) r[1]);
			ds.addRow(row);
		}
		DBReportTableModel model = new DBReportTableModel();
		model.setBookstyle("plain");
		model.setGroupByFields(new String[] { "subj" });
		model.setAggFields(new String[] { "amount" });
		model.setTotalFields(new String[] { "amount" });
		model.setDataSet(ds);

		// Three data rows, two subtotals (one per subj value) and one grand total make six rows.
		assertEquals(6, model.getRowCount());
		String subtotal = "UPP20021386001-000113";
		// Worked totals: group A is 1 + 3 = 4, group B is 2, and the grand total 1 + 2 + 3 = 6
		// carries null in the group column.
		Object[][] expected = { { "A", 1d }, { "A", 3d }, { subtotal, 4d }, { "B", 2d }, { subtotal, 2d }, { null, 6d } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals("row " + i, expected[i][0], model.getValueAt(i, 0));
			assertEquals("row " + i, expected[i][1], model.getValueAt(i, 1));
		}
	}

	@Test
	public void withoutGroupsTheRowAfterTheLastIsTheTotal() {
		StorageDataSet ds = new StorageDataSet();
		ds.setColumns(new Column[] { new Column("amount", "amount", Variant.DOUBLE) });
		ds.open();
		for (double d : new double[] { 1.5, 2.5 }) {
			DataRow row = new DataRow(ds);
			row.setDouble(0, d);
			ds.addRow(row);
		}
		DBReportTableModel model = new DBReportTableModel();
		model.setBookstyle("plain");
		model.setTotalFields(new String[] { "amount" });
		model.setDataSet(ds);

		assertEquals(1.5d, model.getValueAt(0, 0));
		// With no group fields the total follows right after the last data row: 1.5 + 2.5 = 4.0 at
		// row 2.
		assertEquals(4.0d, model.getValueAt(2, 0));
	}
}
