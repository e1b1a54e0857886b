/*
 * The server stand-in's voucher-number queries (IVoucherQuery): gaps and repeats in the numbers of
 * a book's period and type, and the last prepared date of a type, computed from gl_voucher.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.voucher.IVoucherQuery;
import nc.stub.server.ServerDB;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

public class VoucherQueryImpl implements IVoucherQuery {
	private static final String LIVE = "isnull(v.dr,0)=0 and isnull(v.discardflag,'N')<>'Y'";

	/** The latest prepared date of the type's vouchers in the month of the date given. */
	public String queryLastPrepareddateByType(String pk_glorgbook, String pk_vouchertype, UFDate prepareddate) throws BusinessException {
		List<Object[]> r = ServerDB.query("select max(v.prepareddate) from gl_voucher v where " + LIVE
				+ " and v.pk_glorgbook=? and v.pk_vouchertype=? and v.prepareddate like ?", pk_glorgbook, pk_vouchertype,
				prepareddate.toString().substring(0, 7) + "%");
		return r.isEmpty() || r.get(0)[0] == null ? null : r.get(0)[0].toString().trim();
	}

	public Boolean isExistBreakNo(VoucherVO voucher) throws BusinessException {
		return Boolean.valueOf(breakNos(voucher.getPk_glorgbook(), voucher.getYear(), voucher.getPeriod(), voucher.getPk_vouchertype()).size() > 0);
	}

	public OperationResultVO[] queryBreakNoAddVt(String pk_glorgbook, String year, String period, String pk_vouchertype)
			throws BusinessException {
		List<OperationResultVO> l = breakNos(pk_glorgbook, year, period, pk_vouchertype);
		return l.toArray(new OperationResultVO[l.size()]);
	}

	/** One result a missing number: numbers below the type's greatest that no voucher carries. */
	private static List<OperationResultVO> breakNos(String pk_glorgbook, String year, String period, String pk_vouchertype) {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] type : types(pk_glorgbook, pk_vouchertype)) {
			List<Object[]> nos = ServerDB.query("select distinct v.no from gl_voucher v where " + LIVE
					+ " and v.pk_glorgbook=? and v.year=? and v.period=? and v.pk_vouchertype=? and v.no is not null order by v.no",
					pk_glorgbook, year, period, type[0]);
			int expected = 1;
			for (Object[] n : nos) {
				int no = ((Number) n[0]).intValue();
				for (; expected < no; expected++)
					l.add(result(type[0], type[1] + " " + expected + " 断号"));
				expected = Math.max(expected, no + 1);
			}
		}
		return l;
	}

	/** One result a number carried by more than one voucher of the type. */
	public OperationResultVO[] queryRepeatNo(String pk_glorgbook, String pk_vouchertype, String year, String period) throws BusinessException {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] type : types(pk_glorgbook, pk_vouchertype))
			for (Object[] n : ServerDB.query("select v.no, count(*) from gl_voucher v where " + LIVE
					+ " and v.pk_glorgbook=? and v.year=? and v.period=? and v.pk_vouchertype=? and v.no is not null"
					+ " group by v.no having count(*)>1 order by v.no", pk_glorgbook, year, period, type[0]))
				l.add(result(type[0], type[1] + " " + n[0] + " 重号（" + n[1] + "张）"));
		return l.toArray(new OperationResultVO[l.size()]);
	}

	/** The book's voucher types (key, name); the one given, or all when none is given. */
	private static List<Object[]> types(String pk_glorgbook, String pk_vouchertype) {
		if (pk_vouchertype != null)
			return ServerDB.query("select pk_vouchertype, vouchtypename from bd_vouchertype where pk_vouchertype=?", pk_vouchertype);
		return ServerDB.query("select pk_vouchertype, vouchtypename from bd_vouchertype where pk_glorgbook=? order by vouchtypecode",
				pk_glorgbook);
	}

	private static OperationResultVO result(Object pk, String description) {
		OperationResultVO r = new OperationResultVO();
		r.m_intSuccess = 1;
		r.m_strPK = pk.toString();
		r.m_strDescription = description;
		return r;
	}
}
