/*
 * The server stand-in's implementation of the ledger's run-time reconciliation (IReconcileExtend,
 * IPubReconcile): a voucher line with an inner company (pk_innercorp) is matched with an
 * unmatched line of that company that names this company and carries the opposite amount; both
 * are marked matched (gl_detail.ismatched).
 */
package nc.stub.server.gl;

import java.util.List;

import nc.itf.gl.pubreconcile.IPubReconcile;
import nc.itf.gl.reconcile.IReconcileExtend;
import nc.stub.server.ServerDB;
import nc.vo.gl.pubreconcile.PubReconcileInfoVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

public class ReconcileImpl implements IReconcileExtend, IPubReconcile {
	public boolean checkCanReconByVoucherPK(String pk_voucher, String pk_glorgbook) throws BusinessException {
		return !ServerDB.query("select 1 from gl_detail where isnull(dr,0)=0 and pk_voucher=? and pk_innercorp is not null", pk_voucher).isEmpty();
	}

	public void pubReconcile(VoucherVO voucher, PubReconcileInfoVO info) throws BusinessException {
		List<Object[]> lines = ServerDB.query("select d.pk_detail, d.pk_innercorp, d.localdebitamount, d.localcreditamount, v.pk_corp from gl_detail d"
				+ " join gl_voucher v on d.pk_voucher=v.pk_voucher where isnull(d.dr,0)=0 and d.pk_voucher=? and d.pk_innercorp is not null"
				+ " and isnull(d.ismatched,'N')<>'Y'", voucher.getPk_voucher());
		for (Object[] l : lines) {
			List<Object[]> other = ServerDB.query("select d.pk_detail from gl_detail d join gl_voucher v on d.pk_voucher=v.pk_voucher"
					+ " where isnull(d.dr,0)=0 and isnull(v.dr,0)=0 and v.pk_corp=? and d.pk_innercorp=? and d.localdebitamount=?"
					+ " and d.localcreditamount=? and isnull(d.ismatched,'N')<>'Y'", l[1], l[4], l[3], l[2]);
			if (other.isEmpty())
				continue;
			ServerDB.update("update gl_detail set ismatched='Y' where pk_detail in (?,?)", l[0], other.get(0)[0]);
		}
	}
}
