package nc.stub.server.reports;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.voucher.diffanaly.IDiffAnaly;
import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.stub.server.gl.VoucherImpl;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.diffanaly.DiffDetailVO;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDouble;

/**
 * Stand-in for the ledger server's difference analysis: the analysed amounts of voucher entries
 * (gl_diffanalyze, by item of bd_diffanalysis) summed over the vouchers of books and dates, the
 * entries behind items, and the vouchers whose budget result (subject kinds ys*) differs from
 * their financial result (cw*, bd_pxjzsubjtype).
 */
public class DiffAnalyImpl implements IDiffAnaly {
	private static final String LIVE = "isnull(a.dr,0)=0 and isnull(d.dr,0)=0 and isnull(v.dr,0)=0 and isnull(v.discardflag,'N')<>'Y'";

	/** The where clause of the query's vouchers. */
	private static String where(DiffQueryVO q, List<Object> p) {
		StringBuilder w = new StringBuilder(LIVE);
		List<String> books = BaseData.nonNull(q.getAccountbooks());
		if (!books.isEmpty()) {
			w.append(" and v.pk_glorgbook in (").append(BaseData.marks(books.size())).append(")");
			p.addAll(books);
		}
		if (q.getStart_date() != null && q.getStart_date().length() >= 10) {
			w.append(" and v.prepareddate >= ?");
			p.add(q.getStart_date().substring(0, 10));
		}
		if (q.getEnd_date() != null && q.getEnd_date().length() >= 10) {
			w.append(" and v.prepareddate <= ?");
			p.add(q.getEnd_date().substring(0, 10));
		}
		if (q.isIszj())
			w.append(" and v.tallydate is not null");
		return w.toString();
	}

	private static final String FROM = " from gl_diffanalyze a join gl_detail d on d.pk_detail=a.pk_detail join gl_voucher v on v.pk_voucher=d.pk_voucher";

	public DiffAnalyzeVO[] queryDiffByVoucher(String pk_voucher) {
		return BeanRows.array(DiffAnalyzeVO.class, "select a.*" + FROM + " where " + LIVE + " and v.pk_voucher=? order by d.detailindex, a.detailno",
				pk_voucher);
	}

	/** One row per item: its amount summed over the query's vouchers. */
	public DiffAnalyzeVO[] queryDiff(DiffQueryVO query) {
		List<Object> p = new ArrayList<Object>();
		List<DiffAnalyzeVO> out = new ArrayList<DiffAnalyzeVO>();
		for (Object[] r : ServerDB.query("select a.mainitem, v.pk_corp, sum(a.amount)" + FROM + " where " + where(query, p)
				+ " group by a.mainitem, v.pk_corp order by a.mainitem", p.toArray())) {
			DiffAnalyzeVO vo = new DiffAnalyzeVO();
			vo.setMainitem((String) r[0]);
			vo.setPk_corp((String) r[1]);
			vo.setAmount(new UFDouble(new BigDecimal(r[2].toString())));
			out.add(vo);
		}
		return out.toArray(new DiffAnalyzeVO[0]);
	}

	public DiffDetailVO[] queryDetail(List<String> pk_items, String pk_corp, DiffQueryVO query) {
		if (pk_items == null || pk_items.isEmpty())
			return new DiffDetailVO[0];
		List<Object> p = new ArrayList<Object>();
		String w = where(query, p) + " and a.mainitem in (" + BaseData.marks(pk_items.size()) + ") and v.pk_corp=?";
		p.addAll(pk_items);
		p.add(pk_corp);
		List<DiffDetailVO> out = new ArrayList<DiffDetailVO>();
		for (Object[] r : ServerDB.query("select v.no, d.explanation, d.pk_accsubj, d.assid, d.localdebitamount, d.localcreditamount, a.amount,"
				+ " t.vouchtypename, v.prepareddate, d.pk_detail" + FROM + " left join bd_vouchertype t on t.pk_vouchertype=v.pk_vouchertype where " + w
				+ " order by v.prepareddate, v.no, d.detailindex", p.toArray())) {
			DiffDetailVO vo = new DiffDetailVO();
			vo.setDetailindex(r[0] == null ? null : r[0].toString());
			vo.setExplanation((String) r[1]);
			vo.setPk_accasoa((String) r[2]);
			vo.setAssid((String) r[3]);
			vo.setDebit(new UFDouble(new BigDecimal(r[4].toString())));
			vo.setCredit(new UFDouble(new BigDecimal(r[5].toString())));
			vo.setDiffAmount(new UFDouble(new BigDecimal(r[6].toString())));
			vo.setVoucherType((String) r[7]);
			vo.setVoucherDate(((String) r[8]).trim());
			vo.setPk_detail((String) r[9]);
			out.add(vo);
		}
		return out.toArray(new DiffDetailVO[0]);
	}

	public void del(List<String> pk_diffs) {
		for (String pk : pk_diffs)
			ServerDB.update("update gl_diffanalyze set dr=1 where pk_diffanalyze=?", pk);
	}

	/** The period's vouchers whose budget surplus (ys income less ys expense) differs from the financial one. */
	public List<VoucherVO> hasDiffvouchers(String year, String month, String pk_glorgbook, boolean tallied) throws BusinessException {
		List<VoucherVO> out = new ArrayList<VoucherVO>();
		for (Object[] r : ServerDB.query("select v.pk_voucher, sum(case when t.pxjztype like 'ys%' then s.amt else 0 end),"
				+ " sum(case when t.pxjztype like 'cw%' then s.amt else 0 end) from gl_voucher v join (select d.pk_voucher, d.pk_accsubj,"
				+ " d.localcreditamount - d.localdebitamount amt from gl_detail d where isnull(d.dr,0)=0) s on s.pk_voucher=v.pk_voucher"
				+ " join bd_accsubj acc on acc.pk_accsubj=s.pk_accsubj join bd_pxjzsubjtype t on t.pk_subjtype=acc.pk_subjtype"
				+ " where isnull(v.dr,0)=0 and isnull(v.discardflag,'N')<>'Y' and v.year=? and v.period=? and v.pk_glorgbook=?"
				+ (tallied ? " and v.tallydate is not null" : "") + " group by v.pk_voucher order by v.pk_voucher", year, month, pk_glorgbook))
			if (new BigDecimal(r[1].toString()).compareTo(new BigDecimal(r[2].toString())) != 0)
				out.add(new VoucherImpl().queryByPk((String) r[0]));
		return out;
	}
}
