package nc.stub.server.reports;

import java.util.ArrayList;
import java.util.List;

import nc.stub.server.ServerDB;
import nc.stub.server.gl.CommAccBookPubImpl;
import nc.stub.server.gl.FreevaluePubImpl;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * The rows of a multi-column book (ICommAccBookPub.getDetailBSVOs): for each query (one book and
 * year) the opening balance of each subject, currency and assistant value, the entries, and for
 * every period with entries its total and the year's total so far. Key 3 tells the kind by the
 * summary texts the book reads (opening, month total, year total), key 67 orders them in a period.
 */
public class MultiBookQuery {
	static final String OPENING = "UPP20023030-000000";
	static final String MONTH_TOTAL = "UPP20023030-000254";
	static final String YEAR_TOTAL = "UPP20023030-000253";

	private static final int[] GROUP = { GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.PK_CURRTYPE, GlBalanceVO.ASSID };

	public static DetailBSVO[] rows(CommAccBookPubImpl book, GlQueryVO[] qryVOs) throws BusinessException {
		List<DetailBSVO> out = new ArrayList<DetailBSVO>();
		for (GlQueryVO q0 : qryVOs) {
			GlQueryVO q = (GlQueryVO) q0.clone();
			q.setGroupFields(GROUP);
			String year = q.getYear(), from = q.getPeriod(), to = q.getEndPeriod() == null ? from : q.getEndPeriod();
			for (GlBalanceVO b : book.getBeginBalance(q))
				out.add(sumRow(b, q, year, from, OPENING, 0, true));
			for (GlDetailVO d : book.getDetailBook(q)) {
				DetailBSVO r = new DetailBSVO(d);
				r.setValue(67, Integer.valueOf(1));
				for (Object[] t : ServerDB.query("select vouchtypename from bd_vouchertype where pk_vouchertype=?", d.getPk_vouchertype()))
					r.setValue(25, t[0]);
				assAndBook(r, d.getAssID(), q);
				out.add(r);
			}
			for (Object[] p : ServerDB.query("select distinct m.month from bd_accperiodmonth m join bd_accperiod a on a.pk_accperiod=m.pk_accperiod"
					+ " where a.periodyear=? and m.month between ? and ? order by m.month", year, from, to)) {
				String period = ((String) p[0]).trim();
				GlQueryVO m = (GlQueryVO) q.clone();
				m.setPeriod(period);
				m.setEndPeriod(period);
				GlBalanceVO[] month = book.getOccur(m);
				if (month.length == 0)
					continue;
				for (GlBalanceVO b : month)
					out.add(sumRow(b, q, year, period, MONTH_TOTAL, 2, false));
				m.setPeriod("01");
				for (GlBalanceVO b : book.getOccur(m))
					out.add(sumRow(b, q, year, period, YEAR_TOTAL, 3, false));
			}
		}
		return out.toArray(new DetailBSVO[out.size()]);
	}

	/** A summary row; an opening shows its balance on one side. */
	private static DetailBSVO sumRow(GlBalanceVO b, GlQueryVO q, String year, String period, String kind, int order, boolean net)
			throws BusinessException {
		DetailBSVO r = new DetailBSVO();
		r.setValue(35, year);
		r.setValue(0, period);
		r.setValue(3, kind);
		r.setValue(67, Integer.valueOf(order));
		r.setValue(62, b.getPk_accsubj());
		r.setValue(63, b.getValue(GlBalanceVO.ACCSUBJCODE));
		r.setValue(40, b.getPk_currtype());
		int[] from = { GlBalanceVO.DEBITQUANTITY, GlBalanceVO.DEBITAMOUNT, GlBalanceVO.FRACDEBITAMOUNT, GlBalanceVO.LOCALDEBITAMOUNT };
		for (int i = 0; i < 4; i++) {
			UFDouble d = amount(b.getValue(from[i])), c = amount(b.getValue(from[i] + 4));
			if (net) {
				UFDouble n = d.sub(c);
				d = n.doubleValue() > 0 ? n : UFDouble.ZERO_DBL;
				c = n.doubleValue() < 0 ? UFDouble.ZERO_DBL.sub(n) : UFDouble.ZERO_DBL;
			}
			r.setValue(9 + i, d);
			r.setValue(13 + i, c);
		}
		assAndBook(r, (String) b.getValue(GlBalanceVO.ASSID), q);
		return r;
	}

	private static void assAndBook(DetailBSVO r, String assid, GlQueryVO q) throws BusinessException {
		r.setValue(77, q.getPk_glorgbook() == null ? null : q.getPk_glorgbook()[0]);
		for (Object[] c : ServerDB.query("select currtypename from bd_currtype where pk_currtype=?", r.getValue(40)))
			r.setValue(4, c[0]);
		r.setValue(61, assid);
		r.setValue(60, assid == null ? new nc.vo.glcom.ass.AssVO[0] : new FreevaluePubImpl().queryAssvosByid(assid));
		for (int k = 9; k <= 16; k++) {
			if (r.getValue(k) == null)
				r.setValue(k, UFDouble.ZERO_DBL);
			r.setValue(k + 8, r.getValue(k));
		}
	}

	private static UFDouble amount(Object o) {
		return o instanceof UFDouble ? (UFDouble) o : o == null ? UFDouble.ZERO_DBL : new UFDouble(o.toString());
	}
}
