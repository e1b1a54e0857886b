/*
 * Runs sign, tally and abandon on the vouchers selected in the list nodes, and calls the server
 * directly to see which state changes it refuses. list() opens a node, sets the query dialog's
 * year and period and runs that query, giving the ListModel the operations act on. row() finds a
 * voucher's row by its number, and stored() reads the voucher back from the server to see what an
 * operation wrote. Tests whose operations may be refused start closeResults() first and stop its
 * timer in finally, so a result dialog cannot block the run.
 */
package nc.ui.gl.voucher.opmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Window;

import javax.swing.Timer;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.voucher.dlg.OperationResultDialog;
import nc.ui.gl.voucherlist.ListModel;
import nc.ui.gl.voucherlist.ListView;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

/**
 * The sign, tally and abandon operations as the voucher lists run them on the selected vouchers,
 * and the server's rules behind them.
 */
public class VoucherStateOperationsTest {
	/**
	 * The condition comes from the dialog after setYearPeriod and is passed as an array of one.
	 */
	static ListModel list(String node, String year, String period) throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find(node));
		ListView view = (ListView) ((UiManager) f.getPanel()).getCurrentPanel();
		view.getQuerydlg().setYearPeriod(year, period);
		view.getListModel().query(new nc.vo.gl.voucherquery.VoucherQueryConditionVO[] { view.getQuerydlg().getConditionVO() });
		return view.getListModel();
	}

	/**
	 * Looks the row up by voucher number each time instead of trusting a position. A missing
	 * number fails with that number in the message.
	 */
	static int row(ListModel m, int no) {
		for (int i = 0; i < m.size(); i++)
			if (m.getVoucherVO(i).getNo().intValue() == no)
				return i;
		throw new AssertionError("no voucher " + no);
	}

	static VoucherVO stored(String pk) throws Exception {
		return GLPubProxy.getRemoteVoucher().queryByPk(pk);
	}

	/** Closes the result dialog a refused operation shows. */
	static Timer closeResults() {
		// The Swing timer fires every 200 ms on the event thread and presses OK on any visible
		// result dialog. It repeats until stopped, so each caller stops it in finally.
		Timer t = new Timer(200, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof OperationResultDialog && w.isVisible())
					((OperationResultDialog) w).closeOK();
		});
		t.start();
		return t;
	}

	@Test
	public void tallyAndUntallyTheSelectedVoucher() throws Exception {
		Timer t = closeResults();
		try {
			tallyAndUntally();
		} finally {
			t.stop();
		}
	}

	private void tallyAndUntally() throws Exception {
		ListModel m = list("vouchertally", "2026", "01");
		// Voucher number 4 of the first sample period is the one expected to be checked but not
		// tallied.
		int r = row(m, 4); // checked, not tallied
		String pk = m.getVoucherVO(r).getPk_voucher();
		m.setCurrentIndex(new int[] { r }, false);
		m.doOperation("TALLY");
		// A tally stores the current user's key as the voucher's manager.
		assertEquals(ClientEnvironment.getInstance().getUser().getPrimaryKey(), stored(pk).getPk_manager());
		// The row is looked up again, so untally does not depend on the row keeping its place
		// after the tally.
		m.setCurrentIndex(new int[] { row(m, 4) }, false);
		m.doOperation("UNTALLY");
		// Untally clears the manager again.
		assertNull(stored(pk).getPk_manager());
	}

	@Test
	public void aCheckInTheCheckListIsStoredAndTheListStaysPut() throws Exception {
		// A fresh voucher is saved on the card, so the check does not depend on the sample rows.
		Launcher.NodeFrame f = nc.ui.gl.vouchercard.VoucherCardTest.saved("审核测试", "1001", "600101", "20");
		VoucherVO v = stored(CardOperationsTest.shown(nc.ui.gl.vouchercard.VoucherCardTest.card(f.getPanel())).getPk_voucher());
		v.setPk_prepared("USER0000000000000002"); // a checker may not check his own vouchers
		// The preparer is changed on the server to another user before the list is opened.
		GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE);
		Launcher.NodeFrame l = User.open("vouchercheck");
		ListView view = (ListView) ((UiManager) l.getPanel()).getCurrentPanel();
		// Card display is pressed before any query, and the frame's status line shows a
		// resource-code message.
		User.press(l, "卡片显示");
		assertEquals("UPP20021005-000082", l.getMessage());
		// The query uses the saved voucher's own year and period, so it appears in the list.
		User.press(l, "查询", nc.ui.gl.voucherquery.QueryConditionDialog.class, d -> {
			d.setYearPeriod(v.getYear(), v.getPeriod());
			d.closeOK();
		});
		assertEquals("the next press starts from an empty status line", "", l.getMessage().trim());
		int r = row(view.getListModel(), v.getNo().intValue());
		// The row is selected in the list's table on the event thread, as a user would select it.
		User.onEdt(() -> User.table(l.getPanel()).setRowSelectionInterval(r, r));
		User.press(l, "批审核");
		// No error message and a stored checker equal to the current user show the batch check
		// went through.
		assertEquals("", view.getErrorMessage());
		assertEquals(ClientEnvironment.getInstance().getUser().getPrimaryKey(), stored(v.getPk_voucher()).getPk_checked());
	}

	@Test
	public void abandonOnlyWhatIsNotChecked() throws Exception {
		Timer t = closeResults();
		try {
			ListModel m = list("voucherquery", "2026", "01");
			// Voucher 4 is checked, so abandoning it leaves its discard flag false.
			String checked = m.getVoucherVO(row(m, 4)).getPk_voucher();
			m.setCurrentIndex(new int[] { row(m, 4) }, false);
			m.doOperation("ABANDON");
			assertEquals(UFBoolean.FALSE, stored(checked).getDiscardflag());
			// In the next period the first row is a voucher that has only been prepared, so it may
			// be abandoned.
			m = list("voucherquery", "2026", "02");
			String pk = m.getVoucherVO(0).getPk_voucher(); // just prepared
			m.setCurrentIndex(new int[] { 0 }, false);
			m.doOperation("ABANDON");
			assertEquals(UFBoolean.TRUE, stored(pk).getDiscardflag());
			// Row 0 is selected again before unabandon.
			m.setCurrentIndex(new int[] { 0 }, false);
			m.doOperation("UNABANDON");
			assertEquals(UFBoolean.FALSE, stored(pk).getDiscardflag());
		} finally {
			t.stop();
		}
	}

	@Test
	public void serverRefusesWhatTheRulesForbid() throws Exception {
		ListModel m = list("vouchertally", "2026", "02");
		String pk = m.getVoucherVO(0).getPk_voucher(); // not checked
		String user = ClientEnvironment.getInstance().getUser().getPrimaryKey();
		// These calls bypass the list. A tally of an unchecked voucher returns 2 in the first
		// result's m_intSuccess, the value these tests expect for each refusal.
		OperationResultVO[] r = GLPubProxy.getRemoteVoucherTally().tallyVoucherByPks(new String[] { pk }, user, null, Boolean.TRUE);
		assertEquals(2, r[0].m_intSuccess);
		r = GLPubProxy.getRemoteVoucherAudit().checkVoucherByPksForglorgbook(new String[] { pk }, user, Boolean.FALSE, null);
		assertEquals(2, r[0].m_intSuccess); // unchecking what is not checked
		// The first sign returns null, a second sign of the same voucher is refused with 2, and an
		// unsign returns null.
		assertNull(GLPubProxy.getRemoteVoucherSign().signVoucherByPks(new String[] { pk }, user, Boolean.TRUE));
		assertEquals(2, GLPubProxy.getRemoteVoucherSign().signVoucherByPks(new String[] { pk }, user, Boolean.TRUE)[0].m_intSuccess);
		assertNull(GLPubProxy.getRemoteVoucherSign().signVoucherByPks(new String[] { pk }, user, Boolean.FALSE));
		// The cashier is null after the unsign, and the manager is null because the tally was
		// refused.
		assertNull(stored(pk).getPk_casher());
		assertNull(stored(pk).getPk_manager());
	}

	@Test
	public void batchTallyTalliesTheCheckedVouchersOfThePeriod() throws Exception {
		ListModel m = list("vouchertally", "2026", "01");
		// The batch is built for the book of the listed vouchers, one period, a manager and a
		// tally date.
		TallyBatchVoucherVO vo = new TallyBatchVoucherVO();
		vo.setPk_glorgbook(m.getVoucherVO(0).getPk_glorgbook());
		vo.setYear("2026");
		vo.setPeriod("01");
		vo.setIstally(UFBoolean.TRUE);
		vo.setPk_manager(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		vo.setTallydate("2026-01-31");
		OperationResultVO[] r = GLPubProxy.getRemoteVoucherTally().tallyBatchPeriod(vo);
		// Only the last result is checked, and it must report 0.
		assertEquals(0, r[r.length - 1].m_intSuccess);
		String pk = m.getVoucherVO(row(m, 4)).getPk_voucher();
		// Voucher 4, untallied before the batch, now carries the batch's tally date.
		assertEquals("2026-01-31", stored(pk).getTallydate().toString());
		for (int i = 0; i < m.size(); i++) // the others stay tallied
			assertNotNull(stored(m.getVoucherVO(i).getPk_voucher()).getPk_manager());
		// Untallies voucher 4 again, so it returns to the checked-but-not-tallied state that
		// tallyAndUntally starts from.
		GLPubProxy.getRemoteVoucherTally().tallyVoucherByPks(new String[] { pk }, vo.getPk_manager(), null, Boolean.FALSE);
	}
}
