/*
 * The server stand-in's voucher renumbering (IVoucherAdjust): gives the vouchers of a book's
 * period and type the numbers 1, 2, ... (or a range of them) in gl_voucher and answers each
 * voucher with its old and new number; recomputes the opposite subjects of the entries.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.itf.gl.voucheradjust.IVoucherAdjust;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucheradjust.VoucherAdjustVO;
import nc.vo.pub.BusinessException;

public class VoucherAdjustImpl implements IVoucherAdjust {
	private static final String LIVE = "isnull(dr,0)=0";

	/** The vouchers of each book, period and type (a null type: every type), in the order type's order. */
	private static List<VoucherVO> vouchers(String pk_glorgbook, String year, String period, String pk_vouchertype, int ordertype) {
		String order = ordertype == 2 ? "pk_vouchertype, prepareddate, no" : "pk_vouchertype, no, prepareddate";
		List<VoucherVO> l = pk_vouchertype == null
				? BeanRows.list(VoucherVO.class, "select * from gl_voucher where " + LIVE
						+ " and pk_glorgbook=? and year=? and period=? order by " + order, pk_glorgbook, year, period)
				: BeanRows.list(VoucherVO.class, "select * from gl_voucher where " + LIVE
						+ " and pk_glorgbook=? and year=? and period=? and pk_vouchertype=? order by " + order, pk_glorgbook, year, period,
						pk_vouchertype);
		for (VoucherVO v : l)
			VoucherImpl.names(v);
		return l;
	}

	/**
	 * Numbers the vouchers of each type from 1 (ordertype 2: by prepared date, else by number);
	 * with a range only the vouchers numbered in it, from beginNo on.
	 */
	private static VoucherAdjustVO[] renumber(String[] books, String[] years, String[] periods, String[] types, int ordertype,
			Integer beginNo, Integer endNo) {
		List<VoucherAdjustVO> result = new ArrayList<VoucherAdjustVO>();
		for (int b = 0; b < books.length; b++) {
			Map<String, Integer> next = new LinkedHashMap<String, Integer>();
			for (VoucherVO v : vouchers(books[b], years[b], periods[b], types == null ? null : types[b], ordertype)) {
				VoucherAdjustVO a = new VoucherAdjustVO(v);
				int no = v.getNo() == null ? 0 : v.getNo().intValue();
				boolean inRange = (beginNo == null || no >= beginNo.intValue()) && (endNo == null || no <= endNo.intValue());
				if (inRange) {
					Integer n = next.get(v.getPk_vouchertype());
					n = n == null ? (beginNo == null ? 1 : beginNo.intValue()) : n;
					a.setAdjusted_no(n);
					next.put(v.getPk_vouchertype(), n + 1);
					ServerDB.update("update gl_voucher set no=? where pk_voucher=?", n, v.getPk_voucher());
				} else
					a.setAdjusted_no(v.getNo());
				result.add(a);
			}
		}
		return result.toArray(new VoucherAdjustVO[result.size()]);
	}

	@SuppressWarnings("unchecked")
	public <T> T adjustVoucherNo(String[] books, String[] years, String[] periods, String[] types, Integer ordertype)
			throws BusinessException {
		return (T) renumber(books, years, periods, types, ordertype == null ? 1 : ordertype.intValue(), null, null);
	}

	@SuppressWarnings("unchecked")
	public <T> T adjustVoucherNoLimited(String[] books, String[] years, String[] periods, String[] types, Integer ordertype,
			Integer beginNo, Integer endNo) throws BusinessException {
		if (beginNo == null)
			throw new BusinessException("起始凭证号不能为空");
		return (T) renumber(books, years, periods, types, ordertype == null ? 1 : ordertype.intValue(), beginNo, endNo);
	}

	/** The voucher takes beginNo; the others of its type numbered from beginNo on move up by one. */
	@SuppressWarnings("unchecked")
	public <T> T insertVoucherNo(String[] books, String[] years, String[] periods, String[] types, Integer beginNo, String pk_voucher)
			throws BusinessException {
		List<VoucherVO> l = BeanRows.list(VoucherVO.class, "select * from gl_voucher where pk_voucher=?", pk_voucher);
		if (l.isEmpty())
			throw new BusinessException("凭证不存在：" + pk_voucher);
		VoucherVO target = l.get(0);
		List<VoucherAdjustVO> result = new ArrayList<VoucherAdjustVO>();
		for (int b = 0; b < books.length; b++)
			for (VoucherVO v : vouchers(books[b], years[b], periods[b], types == null ? null : types[b], 1)) {
				VoucherAdjustVO a = new VoucherAdjustVO(v);
				a.setAdjusted_no(v.getNo());
				if (v.getPk_voucher().equals(pk_voucher))
					a.setAdjusted_no(beginNo);
				else if (v.getPk_vouchertype().equals(target.getPk_vouchertype()) && v.getNo() != null
						&& v.getNo().intValue() >= beginNo.intValue())
					a.setAdjusted_no(Integer.valueOf(v.getNo().intValue() + 1));
				ServerDB.update("update gl_voucher set no=? where pk_voucher=?", a.getAdjusted_no(), v.getPk_voucher());
				result.add(a);
			}
		return (T) result.toArray(new VoucherAdjustVO[result.size()]);
	}

	/** The stand-in keeps each entry's assistant values with the entry: there is nothing to repair. */
	public void adjustAss() throws BusinessException {
	}

	public void adjustAssByMaxAss() throws BusinessException {
	}

	/** Each entry's opposite subjects: the codes of the subjects on the other side of its voucher. */
	public void adjustOppsubj(String[] pk_vouchers) throws BusinessException {
		for (String pk : pk_vouchers) {
			List<Object[]> lines = ServerDB.query("select d.pk_detail, s.subjcode, isnull(d.localdebitamount,0), isnull(d.debitquantity,0)"
					+ " from gl_detail d left join bd_accsubj s on s.pk_accsubj=d.pk_accsubj where d.pk_voucher=? and isnull(d.dr,0)=0"
					+ " order by d.detailindex", pk);
			for (Object[] line : lines) {
				boolean debit = isDebit(line);
				StringBuilder opp = new StringBuilder();
				for (Object[] other : lines)
					if (isDebit(other) != debit && other[1] != null && opp.indexOf(other[1].toString()) < 0)
						opp.append(opp.length() == 0 ? "" : ",").append(other[1]);
				ServerDB.update("update gl_detail set oppositesubj=? where pk_detail=?", opp.toString(), line[0]);
			}
		}
	}

	private static boolean isDebit(Object[] line) {
		return ((Number) line[2]).doubleValue() != 0 || ((Number) line[3]).doubleValue() != 0;
	}

	/** The stand-in's vouchers carry no cash-or-bank mark: nothing to set. */
	public void adjustCashbankSubjVoucher(String pk_corp) throws BusinessException {
	}
}
