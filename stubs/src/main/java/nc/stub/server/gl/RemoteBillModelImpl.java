/*
 * Server stand-in for IRemoteBillModel: the assistant balance rows of a query,
 * one per subject and assistant combination that has entries up to the end of the range (an
 * opening balance or occurrences), with the combination's items (key 0) in the order of the
 * query's assistant types.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.accbook.IRemoteBillModel;
import nc.stub.server.ServerDB;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;

public class RemoteBillModelImpl implements IRemoteBillModel {
	public Object dealQueryAssBalance(GlQueryVO qryVO) throws Exception {
		Object[] range = CommAccBookPubImpl.range(qryVO);
		List<Object> p = new ArrayList<Object>();
		String where = CommAccBookPubImpl.where(qryVO, new Object[] { null, range[1], range[2] }, p);
		List<BalanceSubjAssBSVO> out = new ArrayList<BalanceSubjAssBSVO>();
		for (Object[] r : ServerDB.query("select distinct d.pk_accsubj, d.assid from gl_detail d join gl_voucher v on v.pk_voucher = d.pk_voucher"
				+ " join bd_accsubj acc on acc.pk_accsubj = d.pk_accsubj where d.assid is not null and " + where + " order by d.pk_accsubj, d.assid",
				p.toArray())) {
			AssVO[] items = new FreevaluePubImpl().queryAssvosByid((String) r[1]);
			AssVO[] types = qryVO.getAssVos();
			if (items != null && types != null && types.length > 0) {
				AssVO[] ordered = new AssVO[types.length];
				for (int i = 0; i < types.length; i++)
					for (AssVO a : items)
						if (a.getPk_Checktype().equals(types[i].getPk_Checktype()))
							ordered[i] = a;
				items = ordered;
			}
			BalanceSubjAssBSVO vo = new BalanceSubjAssBSVO();
			vo.setAssVOs(items);
			out.add(vo);
		}
		return out.toArray(new BalanceSubjAssBSVO[out.size()]);
	}
}
