/*
 * Works the voucher-number adjustment node end to end. Three vouchers of one type are saved in one
 * period and the first is deleted, leaving numbers 2 and 3. The query lists those two, renumbering
 * closes the gap to 1 and 2, and the print preview shows old and new numbers side by side. The
 * number dialog then sets the first row's voucher to 5. storedNo reads the number straight from
 * gl_voucher, so each check sees the stored value and not the list's.
 */
package nc.ui.gl.voucheradjust;

import static nc.ui.gl.voucherlist.VoucherListTest.CASH;
import static nc.ui.gl.voucherlist.VoucherListTest.FU;
import static nc.ui.gl.voucherlist.VoucherListTest.OFFICE;
import static nc.ui.gl.voucherlist.VoucherListTest.cell;
import static nc.ui.gl.voucherlist.VoucherListTest.save;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.voucher.dlg.AdjustQueryDialog;
import nc.ui.glcom.control.PeriodComboBox;
import nc.ui.glcom.control.VoucherTypeComboBox;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * Voucher-number adjustment through its node: the query dialog, the list with the voucher type's
 * name, the renumbering that closes a gap, its print with the old and new numbers and the number
 * given to one voucher.
 */
public class VoucherAdjustTest {
	static int storedNo(String pk) {
		// Takes the first column of the first row, so an unknown key fails on get(0).
		return ((Number) ServerDB.query("select no from gl_voucher where pk_voucher=?", pk).get(0)[0]).intValue();
	}

	@Test
	public void adjustShowsTheTypeAndRenumbersFromOne() throws Exception {
		String first = save(FU, "04-03", "购买办公用品", OFFICE, CASH, 800, null);
		String second = save(FU, "04-08", "购买打印纸", OFFICE, CASH, 300, null);
		String third = save(FU, "04-09", "购买墨盒", OFFICE, CASH, 200, null);
		// Deleting the first voucher leaves a gap at its number.
		GLPubProxy.getRemoteVoucher().deleteByPks(new String[] { first }, "USER0000000000000001");

		Launcher.NodeFrame f = User.open("voucheradjust");
		User.press(f, "查询", AdjustQueryDialog.class, d -> {
			// The period and the voucher type are chosen before the confirming button is clicked.
			User.find(d, PeriodComboBox.class).setSelectedItem("04");
			User.find(d, VoucherTypeComboBox.class).setSelectedPk(FU);
			User.click(d, "UPP20021005-000158");
		});
		JTable t = User.table(f.getPanel());
		assertEquals(2, t.getRowCount());
		assertEquals("付款凭证", cell(t, 0, 1));
		// Column 2 still shows the old number, 2, of the first remaining voucher.
		assertEquals("2", cell(t, 0, 2));
		String shown = null;
		// The label is found by its component name; if more than one matches, the last one found
		// wins.
		for (JLabel l : User.all(f.getPanel(), JLabel.class))
			if ("LVoucherType".equals(l.getName()))
				shown = l.getText();
		assertEquals("the type above the list", "付款凭证", shown);

		// The renumbering dialog is answered with two clicks.
		User.press(f, "整理", ConformDialog.class, d -> {
			User.click(d, "UPP20021005-000529");
			User.click(d, "UPP20021005-000515");
		});
		// Column 3 shows the new number 1 for the former number 2.
		assertEquals("the gap is closed", "1", cell(t, 0, 3));
		assertEquals("付款凭证", cell(t, 0, 1));
		assertEquals(1, storedNo(second));
		assertEquals(2, storedNo(third));
		JTable p = User.preview(() -> User.press(f, "打印"));
		// The old and new number columns are found by their identifiers; both print as four digits
		// with leading zeros.
		int no = p.getColumnModel().getColumnIndex("voucher16"), adjusted = p.getColumnModel().getColumnIndex("voucher251");
		assertEquals("the old numbers", Arrays.asList("0002", "0003"), Arrays.asList(p.getValueAt(0, no), p.getValueAt(1, no)));
		assertEquals("the new numbers", Arrays.asList("0001", "0002"),
				Arrays.asList(p.getValueAt(0, adjusted), p.getValueAt(1, adjusted)));

		// Row 0 is the second voucher, which now carries number 1.
		t.setRowSelectionInterval(0, 0);
		User.press(f, "调整凭证号", AdjustNoDialog.class, d -> {
			User.type(d, "TBeginNo", "5");
			User.click(d, "UPP20021005-000515");
		});
		// The begin number typed as 5 becomes the stored number.
		assertEquals(5, storedNo(second));
	}
}
