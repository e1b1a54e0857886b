/*
 * Checks the checker's sign-error buttons and the card's save-and-new. copy() stores a fresh
 * voucher built from the first sample, so marking it never touches the sample row, and sign()
 * answers the SignErrorDialog a button opens. The first test opens a checking card and keeps it in
 * CardOperationsTest.card, the frame the shared helpers press through. Each test deletes the
 * voucher it stores at its end, so the next one starts with the same gl_voucher rows.
 */
package nc.ui.gl.voucher.opmodels;

import static nc.ui.gl.voucher.opmodels.CardOperationsTest.button;
import static nc.ui.gl.voucher.opmodels.CardOperationsTest.lines;
import static nc.ui.gl.voucher.opmodels.CardOperationsTest.open;
import static nc.ui.gl.voucher.opmodels.CardOperationsTest.press;
import static nc.ui.gl.voucher.opmodels.CardOperationsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.glpub.UiManager;
import nc.ui.gl.voucher.dlg.SignErrorDialog;
import nc.ui.gl.voucherdata.VoucherDataBridge;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

/** The card's sign-error buttons (voucher and line) and save-and-new. */
public class SignErrorSaveNewTest {
	/** A stored copy of the first sample voucher, neither tallied nor discarded. */
	static String copy() throws Exception {
		// The sample is read back from the server rather than built here, so the copy carries its
		// lines and amounts.
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001");
		// Clearing the key, number and manager makes save insert a new, untallied voucher instead
		// of overwriting the sample.
		v.setPk_voucher(null);
		v.setNo(null);
		v.setPk_manager(null);
		// Each line loses its own key and its link to the sample as well, or the saved lines would
		// point at the sample's rows.
		for (int i = 0; i < v.getNumDetails(); i++) {
			v.getDetail(i).setPk_detail(null);
			v.getDetail(i).setPk_voucher(null);
		}
		// save gives one result per voucher, and the first result's m_strPK is the key of the
		// inserted row.
		return GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	/**
	 * press runs the lambda on the SignErrorDialog the named button opens: it types the text and
	 * confirms with OK.
	 */
	static void sign(VoucherToftPanel p, String button, String text) {
		press(p, button, SignErrorDialog.class, d -> {
			d.setText(text);
			d.closeOK();
		});
	}

	@Test
	public void signErrorMarksTheVoucherAndTheSelectedLine() throws Exception {
		// the sign-error buttons are the checker's: the card opened for checking
		Launcher.Node check = Launcher.find("voucher");
		// This module code opens the card for checking, where the sign-error buttons are offered.
		check.parameters.setProperty("modulecode", "20021015");
		CardOperationsTest.card = Launcher.open(check);
		VoucherToftPanel p = (VoucherToftPanel) ((UiManager) CardOperationsTest.card.getPanel()).getCurrentPanel();
		String pk = copy();
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk(pk), "showVoucher");
		p.getVoucherPanel().getVoucherModel().setParameter("selectedindexes", new int[] { 1 });
		sign(p, "分录标错", "科目错误");
		VoucherVO stored = GLPubProxy.getRemoteVoucher().queryByPk(pk);
		assertEquals("科目错误", stored.getDetail(1).getErrmessage());
		assertNull(stored.getDetail(0).getErrmessage());
		// A line mark also gives the voucher a message, a fixed resource code rather than the
		// line's own text.
		assertEquals("UPP20021005-000116", stored.getErrmessage()); // the voucher tells of its line
		sign(p, "凭证标错", "金额错误");
		// A voucher mark replaces that code with the typed text, both in the stored row and on the
		// card's shown voucher.
		assertEquals("金额错误", GLPubProxy.getRemoteVoucher().queryByPk(pk).getErrmessage());
		assertEquals("金额错误", shown(p).getErrmessage());
		// blank clears
		p.getVoucherPanel().getVoucherModel().setParameter("selectedindexes", new int[] { 1 });
		// Both an empty text and a single space clear: the stored messages come back null.
		sign(p, "分录标错", "");
		sign(p, "凭证标错", " ");
		stored = GLPubProxy.getRemoteVoucher().queryByPk(pk);
		assertNull(stored.getErrmessage());
		assertNull(stored.getDetail(1).getErrmessage());
		// Removes the copy through the client bridge under the current user's key.
		VoucherDataBridge.getInstance().deleteByPks(new String[] { pk }, ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}

	/**
	 * Collects every stored voucher key, so the set difference taken after a press shows which
	 * rows it added.
	 */
	static Set<String> pks() {
		Set<String> s = new HashSet<String>();
		for (Object[] r : ServerDB.query("select pk_voucher from gl_voucher"))
			s.add((String) r[0]);
		return s;
	}

	@Test
	public void saveAndNewStoresTheVoucherAndStartsAnother() throws Exception {
		VoucherToftPanel p = open();
		p.invoke(GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000001"), "showVoucher");
		// The copy is put on the card unsaved, and the press runs on the event thread.
		User.onEdt(() -> CardOperationsTest.card.press(button(p.getButtons(), "复制凭证")));
		// Taken after the copy and before save-and-new, so only that button's insert shows in the
		// difference.
		Set<String> before = pks();
		User.onEdt(() -> CardOperationsTest.card.press(button(p.getButtons(), "保存新增")));
		Set<String> added = pks();
		added.removeAll(before);
		assertEquals(1, added.size());
		String pk = added.iterator().next();
		// The copy keeps the sample's total debit of 5000.
		assertEquals(new UFDouble(5000), GLPubProxy.getRemoteVoucher().queryByPk(pk).getTotaldebit());
		VoucherDataBridge.getInstance().deleteByPks(new String[] { pk }, ClientEnvironment.getInstance().getUser().getPrimaryKey());
		// After save-and-new the card holds a new voucher with no key and no lines.
		assertNull(shown(p).getPk_voucher());
		assertEquals(0, lines(shown(p)));
	}
}
