/*
 * Drives the difference-analysis node through its panels. The first test builds the query the
 * dialog would leave, plants that dialog in the panel by reflection and presses refresh, then
 * checks the rolled-up rows and opens the detail panel of the first row. The second test opens the
 * check dialog for January and reads its table. The two reflection helpers reach private fields by
 * name.
 */
package nc.ui.gl.diffanaly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ButtonObject;
import nc.ui.pub.bill.BillModel;
import nc.vo.gl.diffanaly.DIffReport;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.diffanaly.DiffQueryVO;

/** The difference analysis: item amounts rolled up the item tree, and the entries behind an item. */
public class DiffAnalyzeTest {
	/**
	 * getDeclaredField looks only at the object's runtime class, so a field declared on a
	 * superclass throws NoSuchFieldException here.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * Writes a private field the same way; below it puts a prepared dialog into the panel, so that
	 * refresh reads its query VO instead of opening a dialog.
	 */
	private static void set(Object o, String name, Object v) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, v);
	}

	@Test
	public void itemsRollUpByTheirDealTypeAndDetailListsTheEntries() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("diffanaly"));
		UiManager manager = (UiManager) f.getPanel();
		DiffAnalyzeExUI ui = (DiffAnalyzeExUI) manager.getCurrentPanel();
		// the query dialog as its OK button leaves it
		DiffAnalyQueryDialog dlg = new DiffAnalyQueryDialog();
		DiffQueryVO q = new DiffQueryVO();
		q.setAccountbooks(new String[] { "GLORGBOOK00000000001" });
		q.setStart_date("2026-01-01");
		q.setEnd_date("2026-12-31");
		dlg.setQueryvo(q);
		set(dlg, "m_pk_glorgbook", "GLORGBOOK00000000001");
		set(ui, "queryUI", dlg);
		// Pressing the button object directly runs the refresh with the planted dialog and book
		// key.
		f.press((ButtonObject) field(ui, "btn_refresh"));

		BillModel body = ((nc.ui.pub.bill.BillScrollPane) field(ui, "bodyTable")).getTableModel();
		assertEquals(3, body.getRowCount());
		DIffReport top = (DIffReport) body.getBodyValueRowVO(0, DIffReport.class.getName());
		// stripTrailingZeros and toPlainString make the check ignore the amount's scale:
		// 500.00000000 becomes "500", not "5E+2".
		assertEquals("800 added less 300 subtracted", "500", new java.math.BigDecimal(top.getAmount()).stripTrailingZeros().toPlainString());

		// Detail with no row chosen stays on the list
		String shown = f.getMessage();
		// The message and the current panel are unchanged, which shows that detail with no
		// selection neither reports anything nor switches panels.
		User.press(f, "明细");
		assertEquals(shown, f.getMessage());
		assertSame(ui, manager.getCurrentPanel());

		((nc.ui.pub.bill.BillScrollPane) field(ui, "bodyTable")).getTable().setRowSelectionInterval(0, 0);
		// With row 0 selected, the detail button makes the detail UI the manager's current panel,
		// which is read back next.
		f.press((ButtonObject) field(ui, "btn_detail"));
		DIffDetailUI detail = (DIffDetailUI) manager.getCurrentPanel();
		BillModel rows = ((nc.ui.pub.bill.BillScrollPane) field(detail, "bodyTable")).getTableModel();
		assertEquals(2, rows.getRowCount());
		DiffDetailVO first = (DiffDetailVO) rows.getBodyValueRowVO(0, DiffDetailVO.class.getName());
		assertEquals("DETAIL00000000000008", first.getPk_detail());
		assertEquals(800, first.getDiffAmount().doubleValue(), 0.001);
	}

	@Test
	public void theDifferenceCheckListsThePeriodsVouchersWhoseSurplusesDiffer() throws Exception {
		Launcher.NodeFrame f = User.open("diffanaly");
		User.press(f, "差异检查", DiffQueryCyfxDialog.class, d -> {
			User.choose(d, "cboPeriod", "01");
			User.click(d, "查询");
			// The table is taken before the dialog is disposed, and its cells are read afterwards.
			JTable t = User.table(d);
			d.dispose();
			// January's sales (financial income) and travel expenses (financial expenses), no budget amounts
			assertEquals("转账凭证 3, 付款凭证 4", t.getValueAt(0, 0) + " " + t.getValueAt(0, 1) + ", " + t.getValueAt(1, 0) + " " + t.getValueAt(1, 1));
		});
	}
}
