package nc.vo.gl.pubvoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import nc.itf.gl.voucher.IVoucher;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFBoolean;

import org.junit.Test;

/** The print data of a voucher: header items on every page, totals on the last one. */
public class VoucherPrintVOTest {
	private static VoucherPrintVO print(String pk, boolean pxjz) throws Exception {
		IVoucher service = GLPubProxy.getRemoteVoucher();
		VoucherPrintVO p = new VoucherPrintVO();
		p.setVoucherVO(service.catVouchers(new VoucherVO[] { service.queryByPk(pk) })[0]);
		p.setPrintpagelength(1);
		p.setIsPxjz(UFBoolean.valueOf(pxjz));
		return p;
	}

	@Test
	public void theNumberIsOnEveryPageAndTheBalancedTotalsOnTheLast() throws Exception {
		VoucherPrintVO p = print("VOUCHER0000000000003", false);
		String[] no = p.getItemValuesByExpress("voucher16");
		assertEquals(3, no.length);
		assertEquals("0003", no[2]);
		String[] debit = p.getItemValuesByExpress("voucher33");
		assertEquals("", debit[0]);
		assertFalse(debit[2].length() == 0);
		assertEquals(debit[2], p.getItemValuesByExpress("voucher34")[2]);
	}

	@Test
	public void theTotalInWordsIsPrintedForABalancedVoucher() throws Exception {
		String[] words = print("VOUCHER0000000000002", true).getItemValuesByPxjzExpress("voucher207");
		assertFalse(words[words.length - 1].length() == 0);
	}
}
