/*
 * The server stand-in's implementation of the ledger's voucher state services: checking
 * (IVoucherAudit), the cashier's signature (IVoucherSign), tallying (IVoucherTally) and abandoning
 * (IVoucherList) stored vouchers (gl_voucher). A voucher the rules refuse answers a result with
 * m_intSuccess 2, the reason and the voucher; one done answers nothing.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.voucher.IVoucherAudit;
import nc.itf.gl.voucher.IVoucherList;
import nc.itf.gl.voucher.IVoucherSign;
import nc.itf.gl.voucher.IVoucherTally;
import nc.stub.server.ServerDB;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.voucher.TallyBatchVoucherVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDate;

public class VoucherStateImpl implements IVoucherAudit, IVoucherSign, IVoucherTally, IVoucherList {
	private static final String COLS = "pk_voucher, pk_checked, pk_casher, pk_manager, discardflag, errmessage, year, period, no";

	/** The live vouchers of those keys: key, checker, cashier, tallier, abandoned, error, year, period, no. */
	private static List<Object[]> read(String[] pks) {
		List<Object[]> l = new ArrayList<Object[]>();
		for (int i = 0; pks != null && i < pks.length; i++)
			l.addAll(ServerDB.query("select " + COLS + " from gl_voucher where isnull(dr,0)=0 and pk_voucher=?", pks[i]));
		return l;
	}

	private static OperationResultVO refuse(Object[] v, String why) throws BusinessException {
		OperationResultVO r = new OperationResultVO();
		r.m_intSuccess = 2;
		r.m_strPK = (String) v[0];
		r.m_userIdentical = new VoucherImpl().queryByPk(r.m_strPK);
		r.m_strDescription = v[6] + "-" + v[7] + " No." + v[8] + ": " + why;
		return r;
	}

	private static boolean abandoned(Object[] v) {
		return "Y".equals(v[4] == null ? null : v[4].toString().trim());
	}

	private static OperationResultVO[] answer(List<OperationResultVO> l) {
		return l.isEmpty() ? null : l.toArray(new OperationResultVO[l.size()]);
	}

	public OperationResultVO[] checkVoucherByPksForglorgbook(String[] pk_vouchers, String pk_user, Boolean op, String[] pk_glorgbooks)
			throws BusinessException {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] v : read(pk_vouchers)) {
			if (v[3] != null)
				l.add(refuse(v, "已记账"));
			else if (op.booleanValue() && abandoned(v))
				l.add(refuse(v, "已作废"));
			else if (op.booleanValue() && v[5] != null)
				l.add(refuse(v, "是错误凭证"));
			else if (op.booleanValue() && v[1] != null)
				l.add(refuse(v, "已审核"));
			else if (!op.booleanValue() && v[1] == null)
				l.add(refuse(v, "未审核"));
			else
				ServerDB.update("update gl_voucher set pk_checked=? where pk_voucher=?", op.booleanValue() ? pk_user : null, v[0]);
		}
		return answer(l);
	}

	public OperationResultVO[] signVoucherByPks(String[] pk_vouchers, String pk_user, UFDate date, Boolean op) throws BusinessException {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] v : read(pk_vouchers)) {
			if (v[3] != null)
				l.add(refuse(v, "已记账"));
			else if (op.booleanValue() && abandoned(v))
				l.add(refuse(v, "已作废"));
			else if (op.booleanValue() && v[2] != null)
				l.add(refuse(v, "已签字"));
			else if (!op.booleanValue() && v[2] == null)
				l.add(refuse(v, "未签字"));
			else
				ServerDB.update("update gl_voucher set pk_casher=?, signdate=? where pk_voucher=?", op.booleanValue() ? pk_user : null,
						op.booleanValue() && date != null ? date.toString() : null, v[0]);
		}
		return answer(l);
	}

	public OperationResultVO[] signVoucherByPks(String[] pk_vouchers, String pk_user, Boolean op) throws BusinessException {
		return signVoucherByPks(pk_vouchers, pk_user, new UFDate(new java.util.Date()), op);
	}

	public OperationResultVO[] tallyVoucherByPks(String[] pk_vouchers, String pk_user, UFDate date, Boolean op) throws BusinessException {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] v : read(pk_vouchers)) {
			if (op.booleanValue() && abandoned(v))
				l.add(refuse(v, "已作废"));
			else if (op.booleanValue() && v[1] == null)
				l.add(refuse(v, "未审核"));
			else if (op.booleanValue() && v[3] != null)
				l.add(refuse(v, "已记账"));
			else if (!op.booleanValue() && v[3] == null)
				l.add(refuse(v, "未记账"));
			else
				ServerDB.update("update gl_voucher set pk_manager=?, tallydate=? where pk_voucher=?", op.booleanValue() ? pk_user : null,
						op.booleanValue() && date != null ? date.toString() : null, v[0]);
		}
		return answer(l);
	}

	/** Tallies the checked vouchers of the period (or untallies the tallied ones); the refused, else one done row. */
	public OperationResultVO[] tallyBatchPeriod(TallyBatchVoucherVO vo) throws BusinessException {
		boolean tally = vo.getIstally() != null && vo.getIstally().booleanValue();
		List<String> pks = new ArrayList<String>();
		for (Object[] r : ServerDB.query("select pk_voucher from gl_voucher where isnull(dr,0)=0 and pk_glorgbook=? and year=? and period=?"
				+ " and isnull(discardflag,'N')<>'Y' and pk_manager is " + (tally ? "null" : "not null") + " order by pk_vouchertype, no",
				vo.getPk_glorgbook(), vo.getYear(), vo.getPeriod()))
			pks.add((String) r[0]);
		String[] a = pks.toArray(new String[pks.size()]);
		OperationResultVO[] refused = tallyVoucherByPks(a, vo.getPk_manager(), vo.getTallydate() == null ? null : new UFDate(vo.getTallydate()),
				Boolean.valueOf(tally));
		OperationResultVO done = new OperationResultVO();
		done.m_intSuccess = 0;
		return refused != null ? refused : new OperationResultVO[] { done };
	}

	public OperationResultVO[] abandonVoucherByPks(String[] pk_vouchers, String pk_user, Boolean op) throws BusinessException {
		List<OperationResultVO> l = new ArrayList<OperationResultVO>();
		for (Object[] v : read(pk_vouchers)) {
			if (op.booleanValue() && (v[1] != null || v[2] != null || v[3] != null))
				l.add(refuse(v, "已审核、签字或记账"));
			else if (op.booleanValue() == abandoned(v))
				l.add(refuse(v, op.booleanValue() ? "已作废" : "未作废"));
			else
				ServerDB.update("update gl_voucher set discardflag=? where pk_voucher=?", op.booleanValue() ? "Y" : "N", v[0]);
		}
		return answer(l);
	}
}
