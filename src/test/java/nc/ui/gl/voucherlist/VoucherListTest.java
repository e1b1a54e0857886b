package nc.ui.gl.voucherlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.voucherquery.QueryConditionDialog;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ButtonObject;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;

/**
 * The voucher lists: the query dialog's conditions as the list runs them, and the card a list
 * opens.
 */
public class VoucherListTest {
	static UiManager node(String code) throws Exception {
		return (UiManager) Launcher.open(Launcher.find(code)).getPanel();
	}

	/** Runs the dialog's conditions as its OK button hands them to the list. */
	static int query(ListView view) throws Exception {
		view.getListModel().query(new VoucherQueryConditionVO[] { view.getQuerydlg().getConditionVO() });
		return view.getListModel().size();
	}

	static ButtonObject button(ListView view, String code) {
		for (ButtonObject b : view.getButtons())
			if (code.equals(b.getCode()))
				return b;
		throw new AssertionError(code);
	}

	@Test
	public void queryListsThePeriodsVouchers() throws Exception {
		ListView view = (ListView) node("vouchersign").getCurrentPanel();
		view.getQuerydlg().setYearPeriod("2026", "01");
		assertEquals(4, query(view));
		assertEquals(4, view.getListUi().getAccsubjList().getTable().getRowCount());
		view.getQuerydlg().setYearPeriod("2026", "02");
		assertEquals(1, query(view));
	}

	@Test
	public void conditionsNarrowTheList() throws Exception {
		ListView view = (ListView) node("voucherquery").getCurrentPanel();
		QueryConditionDialog dlg = view.getQuerydlg();
		dlg.setYearPeriod("2026", "01");
		dlg.setEndPeriod("02");
		assertEquals("two periods", 5, query(view));
		dlg.setYearPeriod("2026", "01");
		dlg.setVoucherState("未记账");
		assertEquals("only the untallied voucher", 1, query(view));
		assertEquals(Integer.valueOf(4), view.getListModel().getVoucherVO(0).getNo());
		dlg.setVoucherState("全部");
		dlg.setYearPeriod("2026", "01");
		view.getListModel().query(new VoucherQueryConditionVO[] { dlg.getConditionVO() });
		int before = view.getListModel().size();
		view.getListModel().refresh();
		assertEquals("refresh runs the last query again", before, view.getListModel().size());
	}

	@Test
	public void viewButtonOpensTheSelectedVoucherInTheCard() throws Exception {
		UiManager ui = node("vouchercheck");
		ListView view = (ListView) ui.getCurrentPanel();
		view.getQuerydlg().setYearPeriod("2026", "02");
		query(view);
		view.getListUi().getAccsubjList().getTable().setRowSelectionInterval(0, 0);
		view.onButtonClicked(button(view, "卡片显示"));
		assertTrue(ui.getCurrentPanel() instanceof VoucherBridge);
		ui.closeMe();
		assertTrue(ui.getCurrentPanel() == view);
	}

	static JTable table(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTable)
				return (JTable) child;
			if (child instanceof Container && table((Container) child) != null)
				return table((Container) child);
		}
		return null;
	}

	@Test
	public void voucherListViewQueriesThroughItsDialog() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("voucherlist"));
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof QueryConditionDialog && w.isVisible()) {
					QueryConditionDialog d = (QueryConditionDialog) w;
					d.setPk_orgbook("GLORGBOOK00000000001");
					d.setYearPeriod("2026", "01");
					d.closeOK();
				}
		});
		t.start();
		try {
			for (ButtonObject b : f.getPanel().getButtons())
				if (b.getName().equals(nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000242")))
					f.press(b);
		} finally {
			t.stop();
		}
		assertEquals(4, table(f.getPanel()).getRowCount());
	}
}
