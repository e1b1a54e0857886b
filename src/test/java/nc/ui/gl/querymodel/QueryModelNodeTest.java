package nc.ui.gl.querymodel;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;

import org.junit.Test;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import nc.stub.host.Launcher;
import nc.ui.pub.beans.UITable;
import nc.vo.pub.cquery.FldgroupVO;

/** The query-model node: it shows a report's data set, and keeps the column widths it saves. */
public class QueryModelNodeTest {

	@Test
	public void showsTheReportAndKeepsSavedColumnWidths() throws Exception {
		ClientUI ui = (ClientUI) Launcher.open(Launcher.find("querymodel")).getPanel();
		Field dlg = ClientUI.class.getDeclaredField("m_queryDlg");
		dlg.setAccessible(true);
		dlg.set(ui, new QueryDlg(ui));

		StorageDataSet ds = new StorageDataSet();
		ds.setColumns(new Column[] { new Column("subj", "subj", Variant.STRING), new Column("amount", "amount", Variant.DOUBLE) });
		ds.open();
		for (Object[] r : new Object[][] { { "1001", 100.5 }, { "1002", 20d } }) {
			DataRow row = new DataRow(ds);
			row.setString(0, (String) r[0]);
			row.setDouble(1, (Double) r[1]);
			ds.addRow(row);
		}
		ui.setCurrTypePK("UPP20021386001-000114"); // the local currency
		ui.setfixColumnSize(1);
		ui.setQueryDef(ds, ds, new FldgroupVO[0]);

		UITable table = find(ui, QueryBrowsePanel.class).getTable();
		assertEquals(2, table.getRowCount());
		assertEquals("1002", table.getValueAt(1, 0));
		assertEquals("100.50", table.getValueAt(0, 1));

		table.getColumnModel().getColumn(1).setWidth(140);
		ui.onSaveFormat();
		table.getColumnModel().getColumn(1).setPreferredWidth(60);
		ui.setQueryDef(ds, ds, new FldgroupVO[0]);
		assertEquals(140, table.getColumnModel().getColumn(1).getPreferredWidth());
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
			if (k instanceof Container) {
				T t = find((Container) k, type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
