package nc.vo.gl.cashflowcase.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import nc.ui.gl.datacache.AccsubjDataCache;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.cashflowcase.CFPubProxy;
import nc.vo.gl.cashflowcase.CashflowcaseVO;
import nc.vo.gl.cashflowcase.CfVOAdapter;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

import org.junit.Test;

/** The cash-flow estimate of a voucher from the relations of subjects to items. */
public class CashflowAnalyzeExecutorTest {
	private static final String BOOK = "GLORGBOOK00000000001";

	/** Estimates the lines (the marked one at that index, -1 none) with the book's relations. */
	private static Vector<CashflowcaseVO> estimate(final DetailVO[] details, final int marked) throws Exception {
		Map<String, AccsubjVO> subjs = new HashMap<String, AccsubjVO>();
		for (DetailVO d : details)
			subjs.put(d.getPk_accsubj(), AccsubjDataCache.getInstance().getAccsubjVOByPK(BOOK, d.getPk_accsubj()));
		final CfAnalyzeEnvVO env = new CfAnalyzeEnvVO();
		env.setM_pk_glorgbook(BOOK);
		env.setVos(CfVOAdapter.transferToVoucherVO(details, subjs));
		if (marked >= 0)
			env.getVos()[marked].setMainsub(true);
		env.fillSubRelation(CFPubProxy.getRemoteCashFlowCase().querySubrelationBySubjSpread(BOOK));
		final Vector<CashflowcaseVO> got = new Vector<CashflowcaseVO>();
		new CashflowAnalyzeExecutor(() -> env, new IAnalyzeAction() {
			public boolean beforeAnalyze() {
				return true;
			}

			public void afterAnalyze(Vector<CashflowcaseVO> r) {
				got.addAll(r);
			}
		}, true).execute();
		return got;
	}

	private static DetailVO line(String pk, String subj, double debit, double credit) {
		DetailVO d = new DetailVO();
		d.setPk_detail(pk);
		d.setPk_accsubj(subj);
		d.setPk_currtype("CURR0000000000000001");
		d.setDebitamount(new UFDouble(debit));
		d.setLocaldebitamount(new UFDouble(debit));
		d.setCreditamount(new UFDouble(credit));
		d.setLocalcreditamount(new UFDouble(credit));
		return d;
	}

	@Test
	public void theBankLineOfAReceiptFlowsToTheItemOfTheReceivable() throws Exception {
		DetailVO[] v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000002").getDetails();
		Vector<CashflowcaseVO> cases = estimate(v, -1);
		assertEquals(1, cases.size());
		assertEquals("DETAIL00000000000003", cases.get(0).getPk_detail());
		assertEquals("CASHFLOW000000000001", cases.get(0).getPk_cashflow());
		assertEquals(113000, cases.get(0).getMoneymain().doubleValue(), 0.001);
	}

	@Test
	public void theCashIsSharedOutAsFarAsTheOtherLinesReachAndLowerSubjectsTakeTheirUppersItem() throws Exception {
		// bank 1000 = sales 600101 (item of 6001) 700 + office expenses 660201 (item of 6602) 200 + capital 100 (no item)
		Vector<CashflowcaseVO> cases = estimate(new DetailVO[] { line("B", "ACCSUBJ0000000000003", 1000, 0),
				line("S", "ACCSUBJ0000000000014", 0, 700), line("E", "ACCSUBJ0000000000018", 0, 200),
				line("K", "ACCSUBJ0000000000011", 0, 100) }, -1);
		assertEquals(2, cases.size());
		assertEquals("CASHFLOW000000000001", cases.get(0).getPk_cashflow());
		assertEquals(700, cases.get(0).getMoneymain().doubleValue(), 0.001);
		assertEquals("CASHFLOW000000000004", cases.get(1).getPk_cashflow());
		assertEquals(200, cases.get(1).getMoneymain().doubleValue(), 0.001);
	}

	@Test
	public void aVoucherThatMovesNoCashHasNoCashFlow() throws Exception {
		assertTrue(estimate(new DetailVO[] { line("R", "ACCSUBJ0000000000005", 500, 0), line("S", "ACCSUBJ0000000000014", 0, 500) }, -1)
				.isEmpty());
	}

	@Test
	public void onlyTheMarkedCashLineIsEstimated() throws Exception {
		Vector<CashflowcaseVO> cases = estimate(new DetailVO[] { line("C", "ACCSUBJ0000000000001", 300, 0),
				line("B", "ACCSUBJ0000000000003", 200, 0), line("R", "ACCSUBJ0000000000005", 0, 500) }, 1);
		assertEquals(1, cases.size());
		assertEquals("B", cases.get(0).getPk_detail());
		assertEquals(200, cases.get(0).getMoneymain().doubleValue(), 0.001);
	}
}
