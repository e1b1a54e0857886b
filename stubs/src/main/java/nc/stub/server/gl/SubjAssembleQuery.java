/*
 * Server stand-in: the subject summary, summed from the voucher entries
 * (gl_detail of live vouchers in gl_voucher) that a SubjAssembleQryVO selects.
 */
package nc.stub.server.gl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nc.stub.server.BaseData;
import nc.stub.server.ServerDB;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.pub.lang.UFDouble;

public final class SubjAssembleQuery {
	private SubjAssembleQuery() {
	}

	/** The where clause (on gl_detail d, gl_voucher v, bd_accsubj s) of a query; its values go into params. */
	private static String where(SubjAssembleQryVO q, List<Object> params) {
		StringBuilder w = new StringBuilder("v.pk_voucher = d.pk_voucher and s.pk_accsubj = d.pk_accsubj and v.dr = 0 and d.dr = 0"
				+ " and v.discardflag = 'N' and v.pk_glorgbook = ?");
		params.add(q.getPk_glorgbook());
		if (q.isBlnQueryByPeriod()) {
			w.append(" and v.year || v.period between ? and ?");
			params.add(q.getYear() + q.getStartPeriod());
			params.add(q.getEndYear() + q.getEndPeriod());
		} else {
			w.append(" and v.prepareddate between ? and ?");
			params.add(q.getDate().toString());
			params.add(q.getEndDate().toString());
		}
		List<String> types = BaseData.nonNull(q.getPk_vouchertype());
		if (!types.isEmpty()) {
			w.append(" and v.pk_vouchertype in (").append(BaseData.marks(types.size())).append(")");
			params.addAll(types);
		}
		if (q.getStartVoucherNO() != null && q.getStartVoucherNO().length() > 0) {
			w.append(" and v.no >= ?");
			params.add(Integer.valueOf(q.getStartVoucherNO()));
		}
		if (q.getEndVoucherNO() != null && q.getEndVoucherNO().length() > 0) {
			w.append(" and v.no <= ?");
			params.add(Integer.valueOf(q.getEndVoucherNO()));
		}
		if (q.getOperator() != null && q.getOperator().length() > 0) {
			w.append(" and v.pk_prepared = ?");
			params.add(q.getOperator());
		}
		if (q.getTalliedScope() == 1)
			w.append(" and v.tallydate is not null");
		else if (q.getTalliedScope() == 2)
			w.append(" and v.tallydate is null");
		if (!q.isIncludeError())
			w.append(" and v.errmessage is null");
		// the chosen subjects and their lower levels
		List<String> codes = BaseData.nonNull(q.getSubjCodes());
		if (!codes.isEmpty()) {
			w.append(" and (");
			for (int i = 0; i < codes.size(); i++) {
				w.append(i == 0 ? "" : " or ").append("s.subjcode like ?");
				params.add(codes.get(i) + "%");
			}
			w.append(")");
		}
		return w.toString();
	}

	/** One row per subject and currency: debit and credit quantity, amount, auxiliary and local amount. */
	public static SubjAssembleVO[] assemble(SubjAssembleQryVO q) {
		List<Object> params = new ArrayList<Object>();
		String sql = "select s.subjcode, s.subjname, c.currtypename, sum(d.debitquantity), sum(d.debitamount), sum(d.fracdebitamount),"
				+ " sum(d.localdebitamount), sum(d.creditquantity), sum(d.creditamount), sum(d.fraccreditamount), sum(d.localcreditamount),"
				+ " d.pk_currtype, t.subjtypename, t.subjtypecode, s.pk_accsubj, s.balanorient"
				+ " from gl_detail d, gl_voucher v, bd_accsubj s left join bd_subjtype t on t.pk_subjtype = s.pk_subjtype, bd_currtype c"
				+ " where c.pk_currtype = d.pk_currtype and " + where(q, params)
				+ " group by s.subjcode, s.subjname, c.currtypename, d.pk_currtype, t.subjtypename, t.subjtypecode, s.pk_accsubj, s.balanorient"
				+ " order by s.subjcode, d.pk_currtype";
		List<SubjAssembleVO> rows = new ArrayList<SubjAssembleVO>();
		for (Object[] r : ServerDB.query(sql, params.toArray())) {
			SubjAssembleVO vo = new SubjAssembleVO();
			for (int i = 0; i <= 2; i++)
				vo.setValue(i, r[i]);
			for (int i = 3; i <= 10; i++)
				vo.setValue(i, new UFDouble(r[i] == null ? BigDecimal.ZERO : (BigDecimal) r[i]));
			vo.setValue(11, r[11]);
			vo.setValue(12, "0");
			vo.setValue(13, r[12]);
			vo.setValue(14, r[13]);
			vo.setValue(15, r[14]);
			vo.setValue(16, Integer.valueOf(1).equals(r[15]) ? "借" : "贷");
			rows.add(vo);
		}
		return rows.toArray(new SubjAssembleVO[0]);
	}

	/** [0] the first and last voucher numbers ("1-3"), [1] the number of vouchers, of the query. */
	public static String[] voucherScope(SubjAssembleQryVO q) {
		List<Object> params = new ArrayList<Object>();
		Object[] r = ServerDB.query("select min(v.no), max(v.no), count(distinct v.pk_voucher) from gl_detail d, gl_voucher v, bd_accsubj s where "
				+ where(q, params), params.toArray()).get(0);
		return new String[] { r[0] == null ? "" : r[0] + "-" + r[1], String.valueOf(r[2]) };
	}
}
