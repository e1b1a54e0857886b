/*
 * The server stand-in's ICommAccBookPub: opening balances, occurrences and
 * accumulated occurrences computed from gl_detail/gl_voucher for a GlQueryVO, one row per value
 * of its group fields (GlBalanceVO indexes). Entries of a queried subject's children count for
 * the child they were posted to; the books sum the levels themselves.
 */
package nc.stub.server.gl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.itf.gl.accbook.ICommAccBookPub;
import nc.stub.server.BaseData;
import nc.stub.server.ServerDB;
import nc.vo.gl.balancebooks.BalanceResultVO;
import nc.vo.gl.detailbooks.DetailBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

public class CommAccBookPubImpl implements ICommAccBookPub {
	/** Group field -> its column. */
	private static final Map<Integer, String> COLS = new LinkedHashMap<Integer, String>();
	static {
		COLS.put(GlBalanceVO.PK_CORP, "d.pk_corp");
		COLS.put(GlBalanceVO.PK_GLORGBOOK, "d.pk_glorgbook");
		COLS.put(GlBalanceVO.PK_GLORGBOOK_ALIAS, "d.pk_glorgbook");
		COLS.put(GlBalanceVO.PK_GLORG, "d.pk_glorg");
		COLS.put(GlBalanceVO.YEAR, "d.year");
		COLS.put(GlBalanceVO.PERIOD, "d.period");
		COLS.put(GlBalanceVO.PK_ACCSUBJ, "d.pk_accsubj");
		COLS.put(GlBalanceVO.ACCSUBJCODE, "acc.subjcode");
		COLS.put(GlBalanceVO.PK_CURRTYPE, "d.pk_currtype");
		COLS.put(GlBalanceVO.ASSID, "d.assid");
	}

	private static final String AMOUNTS = "sum(d.debitquantity), sum(d.debitamount), sum(d.fracdebitamount), sum(d.localdebitamount), "
			+ "sum(d.creditquantity), sum(d.creditamount), sum(d.fraccreditamount), sum(d.localcreditamount)";

	private static final int[] AMOUNT_KEYS = { GlBalanceVO.DEBITQUANTITY, GlBalanceVO.DEBITAMOUNT, GlBalanceVO.FRACDEBITAMOUNT,
			GlBalanceVO.LOCALDEBITAMOUNT, GlBalanceVO.CREDITQUANTITY, GlBalanceVO.CREDITAMOUNT, GlBalanceVO.FRACCREDITAMOUNT,
			GlBalanceVO.LOCALCREDITAMOUNT };

	public BalanceResultVO getBalance(GlQueryVO qryVO) throws BusinessException {
		BalanceResultVO r = new BalanceResultVO();
		r.bsVo[0] = getBeginBalance(qryVO);
		r.bsVo[1] = getOccur(qryVO);
		r.bsVo[2] = sum(qryVO, accumRange(qryVO), null);
		return r;
	}

	public BalanceResultVO getDayBalance(GlQueryVO qryVO) throws BusinessException {
		return getBalance(qryVO);
	}

	public GlBalanceVO[] getOccur(GlQueryVO qryVO) throws BusinessException {
		return sum(qryVO, range(qryVO), null);
	}

	public GlBalanceVO[] getBeginBalance(GlQueryVO qryVO) throws BusinessException {
		Object[] start = range(qryVO);
		// one sum of everything before the start, under the start's year and period
		String[] at = Boolean.TRUE.equals(start[2]) ? AssDetailQuery.period(qryVO.getDate()) : new String[] { qryVO.getYear(), qryVO.getPeriod() };
		return sum(qryVO, new Object[] { start[0], null, start[2] }, at);
	}

	public GlBalanceVO[] getEndBalance(GlQueryVO qryVO) throws BusinessException {
		Object[] r = range(qryVO);
		return sum(qryVO, new Object[] { null, r[1], r[2] }, null);
	}

	public String[][] getOccurSubjs(GlQueryVO qryVO) throws BusinessException {
		List<Object> p = new ArrayList<Object>();
		String where = where(qryVO, range(qryVO), p);
		List<Object[]> rows = ServerDB.query("select distinct d.pk_accsubj, acc.subjcode from gl_detail d join gl_voucher v on v.pk_voucher = d.pk_voucher"
				+ " join bd_accsubj acc on acc.pk_accsubj = d.pk_accsubj where " + where + " order by acc.subjcode", p.toArray());
		String[][] out = new String[2][rows.size()];
		for (int i = 0; i < rows.size(); i++) {
			out[0][i] = (String) rows.get(i)[0];
			out[1][i] = (String) rows.get(i)[1];
		}
		return out;
	}

	/** The entries of the range, by date, voucher type and number. */
	public GlDetailVO[] getDetailBook(GlQueryVO qryVO) throws BusinessException {
		List<Object> p = new ArrayList<Object>();
		String where = where(qryVO, range(qryVO), p);
		List<GlDetailVO> out = new ArrayList<GlDetailVO>();
		Map<String, List<Object[]>> entries = new java.util.HashMap<String, List<Object[]>>();
		for (Object[] r : ServerDB.query("select d.pk_glorgbook, d.year, d.period, v.prepareddate, v.pk_voucher, v.pk_vouchertype, v.no,"
				+ " d.pk_accsubj, acc.subjcode, d.pk_currtype, d.explanation, d.assid, d.debitamount, d.creditamount, d.localdebitamount,"
				+ " d.localcreditamount, acc.dispname from gl_detail d join gl_voucher v on v.pk_voucher = d.pk_voucher"
				+ " join bd_accsubj acc on acc.pk_accsubj = d.pk_accsubj where " + where
				+ " order by v.prepareddate, v.pk_vouchertype, v.no, d.detailindex", p.toArray())) {
			GlDetailVO vo = new GlDetailVO();
			vo.setPk_glorgbook((String) r[0]);
			vo.setYear((String) r[1]);
			vo.setPeriod((String) r[2]);
			vo.setPrepareddate(new nc.vo.pub.lang.UFDate(((String) r[3]).trim()));
			vo.setPk_voucher((String) r[4]);
			vo.setPk_vouchertype((String) r[5]);
			vo.setVoucherNo(r[6] == null ? null : ((Number) r[6]).intValue());
			vo.setPk_accsubj((String) r[7]);
			vo.setAccsubjCode((String) r[8]);
			vo.setPk_currtype((String) r[9]);
			vo.setExplanation((String) r[10]);
			vo.setAssID((String) r[11]);
			vo.setDebitamount(new UFDouble(new BigDecimal(r[12].toString())));
			vo.setCreditamount(new UFDouble(new BigDecimal(r[13].toString())));
			vo.setLocaldebitamount(new UFDouble(new BigDecimal(r[14].toString())));
			vo.setLocalcreditamount(new UFDouble(new BigDecimal(r[15].toString())));
			vo.setAccsubjName((String) r[16]);
			vo.setOppositeSubj(opposite(vo, entries));
			out.add(vo);
		}
		return out.toArray(new GlDetailVO[out.size()]);
	}

	/**
	 * The opposite subjects of an entry, the distinct codes of its voucher's
	 * entries on the other side (credit for a debit entry, else debit) in entry order, joined by ",".
	 */
	private static String opposite(GlDetailVO e, Map<String, List<Object[]>> entries) {
		List<Object[]> rows = entries.get(e.getPk_voucher());
		if (rows == null)
			entries.put(e.getPk_voucher(), rows = ServerDB.query("select acc.subjcode, d.debitamount, d.localdebitamount from gl_detail d"
					+ " join bd_accsubj acc on acc.pk_accsubj = d.pk_accsubj where d.pk_voucher = ? and isnull(d.dr,0)=0 order by d.detailindex",
					e.getPk_voucher()));
		boolean debit = e.getDebitamount().doubleValue() != 0 || e.getLocaldebitamount().doubleValue() != 0;
		List<String> codes = new ArrayList<String>();
		for (Object[] r : rows) {
			boolean rowDebit = new BigDecimal(r[1].toString()).signum() != 0 || new BigDecimal(r[2].toString()).signum() != 0;
			if (rowDebit != debit && !codes.contains(r[0]))
				codes.add((String) r[0]);
		}
		return String.join(",", codes);
	}

	/** The assistant detail book's data (a DetailResultVO), see AssDetailQuery. */
	@SuppressWarnings("unchecked")
	public <T> T getDetailBooksData(GlQueryVO qryVO) throws BusinessException {
		return (T) AssDetailQuery.query(this, qryVO);
	}

	public DetailBSVO[] getDetailBSVOs(GlQueryVO[] qryVOs, Object multiQryVO) throws BusinessException {
		// the rows of the multi-column book
		return nc.stub.server.reports.MultiBookQuery.rows(this, qryVOs, multiQryVO);
	}

	/** The subject summary rows (SubjAssembleVO[]), see SubjAssembleQuery. */
	@SuppressWarnings("unchecked")
	public <T> T getAssembleFromVoucher(Object subjAssembleQryVO) throws BusinessException {
		return (T) SubjAssembleQuery.assemble((nc.vo.glcom.balance.SubjAssembleQryVO) subjAssembleQryVO);
	}

	public String[] getVoucherScope(Object subjAssembleQryVO) throws BusinessException {
		return SubjAssembleQuery.voucherScope((nc.vo.glcom.balance.SubjAssembleQryVO) subjAssembleQryVO);
	}

	/**
	 * The range of the query: {from (inclusive, null = open), to (inclusive, null = open), by
	 * date}; periods as "yyyymm", dates as "yyyy-mm-dd".
	 */
	static Object[] range(GlQueryVO q) {
		// a query that does not include its last period (day) ends before it
		if (!q.isQueryByPeriod() && q.getDate() != null)
			return new Object[] { q.getDate().toString(), q.getEndDate() == null ? null
					: (q.isIncludeLast() ? q.getEndDate() : q.getEndDate().getDateBefore(1)).toString(), Boolean.TRUE };
		String endYear = q.getEndYear() == null ? q.getYear() : q.getEndYear();
		String endPeriod = q.getEndPeriod() == null ? q.getPeriod() : q.getEndPeriod();
		if (!q.isIncludeLast())
			endPeriod = String.format("%02d", Integer.parseInt(endPeriod) - 1);
		return new Object[] { q.getYear() + q.getPeriod(), endYear + endPeriod, Boolean.FALSE };
	}

	/** From the first period of the end year through the end of the range. */
	private static Object[] accumRange(GlQueryVO q) {
		Object[] r = range(q);
		String to = (String) r[1];
		if (Boolean.TRUE.equals(r[2]))
			return new Object[] { to == null ? null : to.substring(0, 4) + "-01-01", to, r[2] };
		return new Object[] { to.substring(0, 4) + "00", to, r[2] };
	}

	/** The where clause of the query's entries in the range; from is inclusive, an opening passes from as "to" exclusive. */
	static String where(GlQueryVO q, Object[] range, List<Object> p) {
		StringBuilder w = new StringBuilder("isnull(d.dr,0)=0 and isnull(v.dr,0)=0 and isnull(v.discardflag,'N')<>'Y'");
		List<String> books = BaseData.nonNull(q.getPk_glorgbook());
		if (!books.isEmpty()) {
			w.append(" and d.pk_glorgbook in (").append(BaseData.marks(books.size())).append(")");
			p.addAll(books);
		}
		if (!q.isIncludeUnTallyed())
			w.append(" and v.tallydate is not null");
		if (!q.isIncludeError())
			w.append(" and v.errmessage is null");
		String key = Boolean.TRUE.equals(range[2]) ? "d.prepareddate" : "(d.year || d.period)";
		if (range[0] != null && range[1] != null) {
			w.append(" and ").append(key).append(" between ? and ?");
			p.add(range[0]);
			p.add(range[1]);
		} else if (range[1] != null) {
			w.append(" and ").append(key).append(" <= ?");
			p.add(range[1]);
		} else if (range[0] != null) {
			w.append(" and ").append(key).append(" < ?");
			p.add(range[0]);
		}
		// every currency, in its local (or auxiliary) amounts, stands under the names of those amounts
		String curr = q.getPk_currtype();
		if (curr != null && curr.trim().length() > 0 && !curr.equals(nc.vo.gl.accbook.CurrTypeConst.ALL_CURRTYPE)
				&& !curr.equals(nc.vo.gl.accbook.CurrTypeConst.LOC_CURRTYPE) && !curr.equals(nc.vo.gl.accbook.CurrTypeConst.AUX_CURRTYPE)) {
			w.append(" and d.pk_currtype = ?");
			p.add(curr);
		}
		// the queried subjects and their children
		List<String> codes = new ArrayList<String>(BaseData.nonNull(q.getSubjCodes()));
		List<String> pks = BaseData.nonNull(q.getPk_accsubj());
		if (!pks.isEmpty())
			for (Object[] r : ServerDB.query("select subjcode from bd_accsubj where pk_accsubj in (" + BaseData.marks(pks.size()) + ")", pks.toArray()))
				codes.add((String) r[0]);
		if (!codes.isEmpty()) {
			w.append(" and (");
			for (int i = 0; i < codes.size(); i++) {
				w.append(i == 0 ? "" : " or ").append("acc.subjcode like ?");
				p.add(codes.get(i) + "%");
			}
			w.append(")");
		}
		if (q.getAssVos() != null && q.getAssVos().length > 0) {
			String[] ids;
			try {
				ids = new FreevaluePubImpl().getAssIDs(q.getAssVos());
			} catch (BusinessException e) {
				throw new IllegalStateException(e);
			}
			if (ids.length == 0)
				w.append(" and 1 = 0");
			else {
				w.append(" and d.assid in (").append(BaseData.marks(ids.length)).append(")");
				for (String id : ids)
					p.add(id);
			}
		}
		return w.toString();
	}

	/** The sums of the range by the query's group fields; a year and period "at" (not null) stand for the entries' own. */
	private static GlBalanceVO[] sum(GlQueryVO q, Object[] range, String[] at) {
		List<Integer> keys = new ArrayList<Integer>();
		int[] g = q.getGroupFields() == null ? new int[] { GlBalanceVO.PK_GLORGBOOK, GlBalanceVO.PK_ACCSUBJ, GlBalanceVO.PK_CURRTYPE } : q.getGroupFields();
		for (int k : g)
			if (COLS.containsKey(k) && !keys.contains(k) && (at == null || k != GlBalanceVO.YEAR && k != GlBalanceVO.PERIOD))
				keys.add(k);
		StringBuilder cols = new StringBuilder();
		for (int k : keys)
			cols.append(COLS.get(k)).append(", ");
		List<Object> p = new ArrayList<Object>();
		String where = where(q, range, p);
		String sql = "select " + cols + AMOUNTS + " from gl_detail d join gl_voucher v on v.pk_voucher = d.pk_voucher"
				+ " join bd_accsubj acc on acc.pk_accsubj = d.pk_accsubj where " + where
				+ (keys.isEmpty() ? "" : " group by " + cols.substring(0, cols.length() - 2));
		List<GlBalanceVO> out = new ArrayList<GlBalanceVO>();
		for (Object[] r : ServerDB.query(sql, p.toArray())) {
			GlBalanceVO vo = new GlBalanceVO();
			for (int i = 0; i < keys.size(); i++)
				vo.setValue(keys.get(i), r[i]);
			for (int k : g)
				if (at != null && (k == GlBalanceVO.YEAR || k == GlBalanceVO.PERIOD))
					vo.setValue(k, at[k - GlBalanceVO.YEAR]);
			for (int i = 0; i < AMOUNT_KEYS.length; i++) {
				Object a = r[keys.size() + i];
				vo.setValue(AMOUNT_KEYS[i], a == null ? UFDouble.ZERO_DBL : new UFDouble(new BigDecimal(a.toString())));
			}
			names(vo);
			out.add(vo);
		}
		return out.toArray(new GlBalanceVO[out.size()]);
	}

	/** Codes and names of the row's subject, currency and company. */
	private static void names(GlBalanceVO vo) {
		if (vo.getPk_accsubj() != null)
			for (Object[] r : ServerDB.query("select subjcode, subjname from bd_accsubj where pk_accsubj = ?", vo.getPk_accsubj())) {
				vo.setValue(GlBalanceVO.ACCSUBJCODE, r[0]);
				vo.setValue(GlBalanceVO.ACCSUBJNAME, r[1]);
			}
		if (vo.getPk_currtype() != null)
			for (Object[] r : ServerDB.query("select currtypename from bd_currtype where pk_currtype = ?", vo.getPk_currtype()))
				vo.setValue(GlBalanceVO.CURRTYPENAME, r[0]);
		if (vo.getPk_corp() != null)
			for (Object[] r : ServerDB.query("select unitname from bd_corp where pk_corp = ?", vo.getPk_corp()))
				vo.setValue(GlBalanceVO.CORPNAME, r[0]);
	}
}
