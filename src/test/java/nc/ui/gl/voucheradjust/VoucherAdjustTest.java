package nc.ui.gl.voucheradjust;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.server.ServerDB;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.glcom.tools.GLPrvProxy;

/**
 * Voucher-number adjustment: the gaps the break-number query finds, and the renumbering that
 * closes them.
 */
public class VoucherAdjustTest {
	static final String BOOK = "GLORGBOOK00000000001";
	static final String TYPE = "VTYPE000000000000003"; // one voucher in 2026-01, numbered 4
	static final String VOUCHER = "VOUCHER0000000000004";

	static Object storedNo() {
		return ServerDB.query("select no from gl_voucher where pk_voucher=?", VOUCHER).get(0)[0];
	}

	@Test
	public void adjustRenumbersFromOneAndClosesTheGaps() throws Exception {
		Launcher.open(Launcher.find("voucheradjust"));
		OperationResultVO[] gaps = GLPrvProxy.getRemoteIVoucherquery().queryBreakNoAddVt(BOOK, "2026", "01", TYPE);
		assertEquals("numbers 1 to 3 are missing", 3, gaps.length);
		ListModel model = new ListModel();
		ListUI ui = new ListUI();
		model.setListUI(ui);
		model.addPropertyChangeListener(ui);
		try {
			model.query(BOOK, "2026", "01", TYPE, "付款凭证");
			assertEquals(1, ui.getTablemodel().getRowCount());
			model.adjust(2, null, null);
			VoucherAdjustVO row = (VoucherAdjustVO) ui.getTablemodel().getVos()[0];
			assertEquals(Integer.valueOf(4), row.getNo());
			assertEquals(Integer.valueOf(1), row.getAdjusted_no());
			assertEquals(1, ((Number) storedNo()).intValue());
			assertEquals(0, GLPrvProxy.getRemoteIVoucherquery().queryBreakNoAddVt(BOOK, "2026", "01", TYPE).length);
			model.insertVoucherNo(Integer.valueOf(3), VOUCHER);
			assertEquals(3, ((Number) storedNo()).intValue());
		} finally {
			ServerDB.update("update gl_voucher set no=4 where pk_voucher=?", VOUCHER);
		}
	}
}
