/*
 * Tests the printed form of vouchers in two ways. One test saves a voucher through the card UI,
 * presses the print button, confirms the print dialog and reads the preview's table column by
 * column. The other two tests load stored vouchers through the remote voucher service into a
 * VoucherPrintVO and read item values per page by expression.
 */
package nc.vo.gl.pubvoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import nc.itf.gl.voucher.IVoucher;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

import java.util.Arrays;

import javax.swing.JTable;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.voucher.dlg.VoucherPrintDlg;
import nc.ui.gl.vouchercard.VoucherCardTest;

import org.junit.Test;

/** The print data of a voucher: header items on every page, totals on the last one. */
public class VoucherPrintVOTest {
	/**
	 * Loads the voucher by key and passes it through catVouchers, keeping the single result. The
	 * page length of 1 makes the page-based assertions below depend on how many pages the voucher
	 * spans.
	 */
	private static VoucherPrintVO print(String pk, boolean pxjz) throws Exception {
		IVoucher service = GLPubProxy.getRemoteVoucher();
		VoucherPrintVO p = new VoucherPrintVO();
		p.setVoucherVO(service.catVouchers(new VoucherVO[] { service.queryByPk(pk) })[0]);
		p.setPrintpagelength(1);
		p.setIsPxjz(UFBoolean.valueOf(pxjz));
		return p;
	}

	/** The column of the preview's table whose name is the item. */
	private static String[] column(JTable t, String item) {
		// Matches the item against column names exactly. Each cell is cast to String, so a
		// non-text cell fails with ClassCastException rather than the AssertionError used for a
		// missing column.
		for (int c = 0; c < t.getColumnCount(); c++)
			if (item.equals(t.getColumnName(c))) {
				String[] v = new String[t.getRowCount()];
				for (int r = 0; r < v.length; r++)
					v[r] = (String) t.getValueAt(r, c);
				return v;
			}
		throw new AssertionError("no item " + item);
	}

	@Test
	public void thePreviewOfAVoucherSavedOnTheCardShowsItsLinesByTheDefaultItems() throws Exception {
		Launcher.NodeFrame f = VoucherCardTest.saved("打印测试", "1001", "600101", "75");
		// Captures the table shown in the preview while the print button is pressed on the frame
		// and the control with that resource code is clicked in the print dialog.
		JTable preview = User.preview(() -> User.press(f, "打印", VoucherPrintDlg.class, d -> User.click(d, "UPP2002gl55-000352")));
		// The first two rows hold the two account codes passed to saved, in the same order.
		assertEquals(Arrays.asList("1001", "600101"), Arrays.asList(column(preview, "voucher77")).subList(0, 2));
		// The amount 75 entered on the card appears with two decimals: in the first row under one
		// item and in the second row under another.
		assertEquals("75.00", column(preview, "voucher59")[0]);
		assertEquals("75.00", column(preview, "voucher69")[1]);
		assertEquals("打印测试", column(preview, "voucher79")[0]);
		assertEquals(nc.ui.pub.ClientEnvironment.getInstance().getBusinessDate().toString(), column(preview, "voucher56")[0]);
		assertEquals("记账凭证", column(preview, "voucher36")[0]);
	}

	@Test
	public void theNumberIsOnEveryPageAndTheBalancedTotalsOnTheLast() throws Exception {
		VoucherPrintVO p = print("VOUCHER0000000000003", false);
		// With stored voucher 3, the number appears once per page, three values in all.
		String[] no = p.getItemValuesByExpress("voucher16");
		assertEquals(3, no.length);
		assertEquals("0003", no[2]);
		String[] debit = p.getItemValuesByExpress("voucher33");
		// Totals are blank on every page but the last. On the last page the two total items are
		// non-empty and equal.
		assertEquals("", debit[0]);
		assertFalse(debit[2].length() == 0);
		assertEquals(debit[2], p.getItemValuesByExpress("voucher34")[2]);
	}

	@Test
	public void theTotalInWordsIsPrintedForABalancedVoucher() throws Exception {
		String[] words = print("VOUCHER0000000000002", true).getItemValuesByPxjzExpress("voucher208");
		assertEquals("the total 113000.00 in words", "壹拾壹万叁仟元整", words[words.length - 1]);
	}
}
