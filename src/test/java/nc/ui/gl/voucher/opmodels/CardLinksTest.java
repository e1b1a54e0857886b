/*
 * Checks the voucher card's link buttons on voucher 0001 and the adjustment-voucher button.
 * openOnBankEntry opens the card through CardOperationsTest.open, which sets the shared card
 * frame, shows the voucher and selects its bank line. link then presses a button and finds the one
 * new node frame it opened. The balance and sequence tests read that frame's tables. Links to
 * other products end in a message box, which the class rule answers OK.
 */
package nc.ui.gl.voucher.opmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.voucher.dlg.AdjustQueryDialog;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.gl.vouchercard.VoucherUI;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * The card's link buttons, pressed on the selected entry of an opened voucher (voucher 0001: cash
 * 1001 from the bank 100201, in January), and its adjustment voucher.
 */
public class CardLinksTest {
	/** The links' hints are answered OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/** The card on voucher 0001, its bank entry (row 1) selected. */
	static void openOnBankEntry() throws Exception {
		// The static card frame of CardOperationsTest is set here, and link presses on it.
		VoucherToftPanel p = CardOperationsTest.open();
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001"), "showVoucher");
		JTable t = ((VoucherUI) p.getVoucherPanel().getVoucherUI()).getTablePane().getTable();
		// Row 1 is the bank line; the selection is made on the event thread.
		User.onEdt(() -> t.setRowSelectionInterval(1, 1));
	}

	/** Presses the link button; answers the one node frame it opened. */
	static Launcher.NodeFrame link(String button) {
		// Windows open before the press, so the newly opened frames can be picked out afterwards.
		List<Window> before = Arrays.asList(Window.getWindows());
		User.press(CardOperationsTest.card, button);
		List<Launcher.NodeFrame> opened = new ArrayList<Launcher.NodeFrame>();
		for (Window w : Window.getWindows())
			if (w instanceof Launcher.NodeFrame && !before.contains(w) && w.isShowing())
				opened.add((Launcher.NodeFrame) w);
		// Exactly one new frame is expected; none or several fails here.
		assertEquals(1, opened.size());
		return opened.get(0);
	}

	static int column(JTable t, String name) {
		for (int c = 0; c < t.getColumnCount(); c++)
			if (t.getColumnName(c).equals(name))
				return c;
		// -1 when no column has that title; the sequence test uses this to skip tables.
		return -1;
	}

	@Test
	public void balanceLinkShowsTheEntrysSubjectInItsPeriod() throws Exception {
		openOnBankEntry();
		Launcher.NodeFrame f = link("联查余额");
		try {
			JTable t = User.table(f);
			assertEquals(2, t.getRowCount()); // the subject and the total
			assertEquals("100201", t.getValueAt(0, 0));
			assertEquals("113,000.00", t.getValueAt(0, column(t, "本期发生 借方")));
			// January's 113,000 received less the 5,000 paid out gives 108,000.
			assertEquals("108,000.00", t.getValueAt(0, column(t, "期末余额 本币")));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void sequenceLinkShowsTheVouchersOfTheEntrysSubject() throws Exception {
		openOnBankEntry();
		Launcher.NodeFrame f = link("联查序时账");
		try {
			StringBuilder entries = new StringBuilder();
			// Every table in the frame is scanned; the no >= 0 check skips tables without a number
			// column, and rows with no number are passed over.
			for (JTable t : User.all(f, JTable.class)) {
				int no = column(t, "UPP20023030-000008"), subj = column(t, "UPP20023030-000010");
				for (int r = 0; no >= 0 && r < t.getRowCount(); r++)
					if (t.getValueAt(r, no) != null)
						entries.append(t.getValueAt(r, no)).append(' ').append(t.getValueAt(r, subj)).append(';');
			}
			// January's entries of the bank subject
			assertEquals("0001 100201;0002 100201;", entries.toString());
		} finally {
			f.dispose();
		}
	}

	@Test
	public void otherProductsLinksAnswerThatTheirNodeIsNotInstalled() throws Exception {
		openOnBankEntry();
		String[][] links = { { "联查预算", "budget" }, { "联查单据", "sourcebill" }, { "联查回单", "bankreconcile" },
				{ "即时核销", "verify" }, { "即时折算", "convert" }, { "联查来源凭证", "convert" }, { "联查目的凭证", "convert" },
				{ "调用协同", "reconcile" }, { "套用协同", "reconcile" }, { "保存协同", "reconcile" } };
		for (String[] l : links) {
			// Boxes are cleared first, so lastBox holds the message of this press only.
			User.boxes().clear();
			User.press(CardOperationsTest.card, l[0]);
			assertEquals(l[0], "Node " + l[1] + " is not installed.", User.lastBox());
		}
	}

	@Test
	public void adjustmentVoucherStartsOnTheLastDayOfThePeriod() throws Exception {
		VoucherToftPanel p = CardOperationsTest.open();
		// The adjustment query dialog is confirmed as it opens, with nothing changed.
		User.press(CardOperationsTest.card, "调整凭证", AdjustQueryDialog.class, d -> User.click(d, "UPP20021005-000158"));
		VoucherVO v = (VoucherVO) p.getVoucherPanel().getVoucherModel().getParameter("vouchervo");
		assertEquals(Integer.valueOf(1), v.getVoucherkind());
		assertEquals("NYY", v.getModifyflag());
		// The voucher takes the login month as its period and that month's end date as its
		// prepared date.
		assertEquals(ClientEnvironment.getInstance().getAccountMonth(), v.getPeriod());
		assertEquals(ClientEnvironment.getInstance().getMonthVO().getEnddate(), v.getPrepareddate());
		assertNotNull(v.getPk_vouchertype());
	}
}
