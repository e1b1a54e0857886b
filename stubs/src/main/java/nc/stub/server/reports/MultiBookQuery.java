package nc.stub.server.reports;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.stub.server.ServerDB;
import nc.stub.server.gl.CommAccBookPubImpl;
import nc.stub.server.gl.FreevaluePubImpl;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * The rows of a multi-column book (ICommAccBookPub.getDetailBSVOs): for each query (one book and
 * year) the opening balance, the entries, and for every period with entries its total and the
 * year's total so far, one summary row per currency and analysis value (the value of the book's
 * analysis assistant type, else the subject). Key 3 tells the kind by the summary texts the book
 * reads (opening, month total, year total), key 67 orders them in a period; keys 17 to 24 carry the
 * analysis value's running debit and credit sums from the opening, in the order the book shows.
 */
public class MultiBookQuery {
	static final String OPENING = "UPP20023030-000000";
	static final String MONTH_TOTAL = "UPP20023030-000254";
	static final String YEAR_TOTAL = "UPP20023030-000253";

	private static final int[] GROUP = { GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.PK_CURRTYPE, GlBalanceVO.ASSID };

	public static DetailBSVO[] rows(CommAccBookPubImpl book, GlQueryVO[] qryVOs, Object multiQryVO) throws BusinessException {
		MultiQryVO mq = (MultiQryVO) multiQryVO;
		String type = mq == null || mq.getMultiFormat() == null ? null : mq.getMultiFormat().getAnalycolType();
		boolean byAss = type != null && !ServerDB.query("select 1 from bd_bdinfo where pk_bdinfo=?", type).isEmpty();
		int[] order = mq != null && mq.getFormatVO().getSortType() == 1 ? new int[] { 0, 25, 2 } : new int[] { 0, 1, 25, 2 };
		List<DetailBSVO> out = new ArrayList<DetailBSVO>();
		// each query's entries, and the periods with entries in any of them: each query gives their year totals
		GlDetailVO[][] entries = new GlDetailVO[qryVOs.length][];
		java.util.Set<String> active = new java.util.HashSet<String>();
		for (int i = 0; i < qryVOs.length; i++) {
			entries[i] = book.getDetailBook(qryVOs[i]);
			for (GlDetailVO d : entries[i])
				active.add(d.getYear().trim() + d.getPeriod().trim());
		}
		for (int qi = 0; qi < qryVOs.length; qi++) {
			GlQueryVO q = (GlQueryVO) qryVOs[qi].clone();
			q.setGroupFields(GROUP);
			String year = q.getYear(), from = q.getPeriod(), to = q.getEndPeriod() == null ? from : q.getEndPeriod();
			Map<String, DetailBSVO> opening = sumRows(book.getBeginBalance(q), q, year, from, OPENING, 0, type, byAss);
			for (DetailBSVO r : opening.values()) {
				for (int i = 0; i < 4; i++) {
					UFDouble n = amount(r.getValue(9 + i)).sub(amount(r.getValue(13 + i)));
					r.setValue(9 + i, n.doubleValue() > 0 ? n : UFDouble.ZERO_DBL);
					r.setValue(13 + i, n.doubleValue() < 0 ? UFDouble.ZERO_DBL.sub(n) : UFDouble.ZERO_DBL);
				}
				for (int k = 9; k <= 16; k++)
					r.setValue(k + 8, r.getValue(k));
				out.add(r);
			}
			List<DetailBSVO> details = new ArrayList<DetailBSVO>();
			for (GlDetailVO d : entries[qi]) {
				DetailBSVO r = new DetailBSVO(d);
				r.setValue(67, Integer.valueOf(1));
				for (Object[] t : ServerDB.query("select vouchtypename from bd_vouchertype where pk_vouchertype=?", d.getPk_vouchertype()))
					r.setValue(25, t[0]);
				assAndBook(r, d.getAssID(), q);
				details.add(r);
			}
			details.sort(inOrder(order));
			Map<String, UFDouble[]> run = start(opening);
			for (DetailBSVO r : details) {
				add(run, key(r, type, byAss), r);
				out.add(r);
			}
			run = start(opening);
			for (Object[] p : ServerDB.query("select distinct m.month from bd_accperiodmonth m join bd_accperiod a on a.pk_accperiod=m.pk_accperiod"
					+ " where a.periodyear=? and m.month between ? and ? order by m.month", year, from, to)) {
				String period = ((String) p[0]).trim();
				if (!active.contains(year + period))
					continue;
				GlQueryVO m = (GlQueryVO) q.clone();
				m.setPeriod(period);
				m.setEndPeriod(period);
				for (Map.Entry<String, DetailBSVO> e : sumRows(book.getOccur(m), q, year, period, MONTH_TOTAL, 2, type, byAss).entrySet()) {
					add(run, e.getKey(), e.getValue());
					out.add(e.getValue());
				}
				m.setPeriod("01");
				for (Map.Entry<String, DetailBSVO> e : sumRows(book.getOccur(m), q, year, period, YEAR_TOTAL, 3, type, byAss).entrySet()) {
					UFDouble[] bal = run.computeIfAbsent(e.getKey(), k -> zeros());
					for (int i = 0; i < 8; i++)
						e.getValue().setValue(17 + i, bal[i]);
					out.add(e.getValue());
				}
			}
		}
		return out.toArray(new DetailBSVO[out.size()]);
	}

	/** The summary rows of the balances, one per currency and analysis value, in the order first met. */
	private static Map<String, DetailBSVO> sumRows(GlBalanceVO[] bs, GlQueryVO q, String year, String period, String kind, int order,
			String type, boolean byAss) throws BusinessException {
		Map<String, DetailBSVO> rows = new LinkedHashMap<String, DetailBSVO>();
		int[] from = { GlBalanceVO.DEBITQUANTITY, GlBalanceVO.DEBITAMOUNT, GlBalanceVO.FRACDEBITAMOUNT, GlBalanceVO.LOCALDEBITAMOUNT };
		for (GlBalanceVO b : bs) {
			DetailBSVO r = new DetailBSVO();
			r.setValue(35, year);
			r.setValue(0, period);
			r.setValue(3, kind);
			r.setValue(67, Integer.valueOf(order));
			r.setValue(62, b.getPk_accsubj());
			r.setValue(63, b.getValue(GlBalanceVO.ACCSUBJCODE));
			r.setValue(40, b.getPk_currtype());
			for (int i = 0; i < 4; i++) {
				r.setValue(9 + i, amount(b.getValue(from[i])));
				r.setValue(13 + i, amount(b.getValue(from[i] + 4)));
			}
			assAndBook(r, (String) b.getValue(GlBalanceVO.ASSID), q);
			DetailBSVO first = rows.putIfAbsent(key(r, type, byAss), r);
			for (int k = 9; first != null && k <= 16; k++)
				first.setValue(k, amount(first.getValue(k)).add(amount(r.getValue(k))));
		}
		return rows;
	}

	/** The currency and analysis value of a row. */
	private static String key(DetailBSVO r, String type, boolean byAss) {
		Object value = byAss ? null : r.getValue(62);
		for (AssVO a : byAss ? (AssVO[]) r.getValue(60) : new AssVO[0])
			if (type.equals(a.getPk_Checktype()))
				value = a.getPk_Checkvalue();
		return r.getValue(40) + "|" + value;
	}

	/** The running sums of each key, starting from the opening rows. */
	private static Map<String, UFDouble[]> start(Map<String, DetailBSVO> opening) {
		Map<String, UFDouble[]> run = new HashMap<String, UFDouble[]>();
		for (Map.Entry<String, DetailBSVO> e : opening.entrySet())
			add(run, e.getKey(), e.getValue());
		return run;
	}

	/** Adds the row's amounts (9 to 16) to the running sums of its key and puts them in its keys 17 to 24. */
	private static void add(Map<String, UFDouble[]> run, String key, DetailBSVO r) {
		UFDouble[] bal = run.computeIfAbsent(key, k -> zeros());
		for (int i = 0; i < 8; i++) {
			bal[i] = bal[i].add(amount(r.getValue(9 + i)));
			r.setValue(17 + i, bal[i]);
		}
	}

	private static UFDouble[] zeros() {
		UFDouble[] z = new UFDouble[8];
		java.util.Arrays.fill(z, UFDouble.ZERO_DBL);
		return z;
	}

	/** The entries in the book's order: by the keys given, each compared as it is. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Comparator<DetailBSVO> inOrder(int[] keys) {
		return (a, b) -> {
			for (int k : keys) {
				Comparable x = (Comparable) a.getValue(k), y = (Comparable) b.getValue(k);
				int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
				if (c != 0)
					return c;
			}
			return 0;
		};
	}

	private static void assAndBook(DetailBSVO r, String assid, GlQueryVO q) throws BusinessException {
		r.setValue(77, q.getPk_glorgbook() == null ? null : q.getPk_glorgbook()[0]);
		for (Object[] c : ServerDB.query("select currtypename from bd_currtype where pk_currtype=?", r.getValue(40)))
			r.setValue(4, c[0]);
		r.setValue(61, assid);
		r.setValue(60, assid == null ? new AssVO[0] : new FreevaluePubImpl().queryAssvosByid(assid));
		for (int k = 9; k <= 16; k++)
			if (r.getValue(k) == null)
				r.setValue(k, UFDouble.ZERO_DBL);
	}

	private static UFDouble amount(Object o) {
		return o instanceof UFDouble ? (UFDouble) o : o == null ? UFDouble.ZERO_DBL : new UFDouble(o.toString());
	}
}
