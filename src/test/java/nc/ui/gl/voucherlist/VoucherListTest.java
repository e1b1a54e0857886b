package nc.ui.gl.voucherlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.glpub.UiManager;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;

public class VoucherListTest {
	static ListView open(String code) throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find(code));
		return (ListView) ((UiManager) f.getPanel()).getCurrentPanel();
	}

	/** The query dialog's conditions for the period, as its OK button hands them to the model. */
	static void query(ListView view, String year, String period) throws Exception {
		view.getQuerydlg().setYearPeriod(year, period);
		view.getListModel().query(new VoucherQueryConditionVO[] { view.getQuerydlg().getConditionVO() });
	}

	@Test
	public void queryListsThePeriodsVouchers() throws Exception {
		ListView view = open("vouchersign");
		query(view, "2026", "01");
		assertEquals(4, view.getListModel().size());
		assertEquals(4, view.getListUi().getAccsubjList().getTable().getRowCount());
		query(view, "2026", "02");
		assertEquals(1, view.getListModel().size());
	}
}
