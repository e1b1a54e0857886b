/*
 * The server stand-in's implementation of the ledger's cycle vouchers: amortization settings
 * (gl_amortize, lines in gl_amordetail) and the transfer that makes a setting's voucher for a
 * month (ITransfer). A period's amount is the total divided by the periods (the last takes what
 * is left); a line takes its share of it on its side. Making the voucher counts the period as
 * executed in that month.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.List;

import nc.itf.gl.amortize.setting.IAmorSettingQryService;
import nc.itf.gl.transfer.ITransfer;
import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.stub.server.ServerDB;
import nc.vo.gl.amortize.setting.AggAmortizeVO;
import nc.vo.gl.amortize.setting.AmorDetailVO;
import nc.vo.gl.amortize.setting.AmortizeVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferDetailVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;
import nc.vo.glcom.exception.GLBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

public class AmortizeImpl implements IAmorSettingQryService, ITransfer {
	private static AggAmortizeVO agg(AmortizeVO a) {
		return new AggAmortizeVO(a, BeanRows.array(AmorDetailVO.class, "select * from gl_amordetail where pk_amortize=? order by pk_amordetail",
				a.getPk_amortize()));
	}

	public AggAmortizeVO[] getVOUnexcused(String pk_accperiodmonth, String pk_glorgbook, UFBoolean all) throws GLBusinessException {
		List<AmortizeVO> l = BeanRows.list(AmortizeVO.class, "select a.* from gl_amortize a join bd_accperiodmonth b on a.pk_beginmonth=b.pk_accperiodmonth"
				+ " where isnull(a.dr,0)=0 and a.pk_glorgbook=? and isnull(a.executednum,0)<a.periodnum"
				+ " and b.begindate<=(select begindate from bd_accperiodmonth where pk_accperiodmonth=?)"
				+ " and (?='Y' or a.lastmonth is null or a.lastmonth<>?) order by a.code", pk_glorgbook, pk_accperiodmonth,
				all != null && all.booleanValue() ? "Y" : "N", pk_accperiodmonth);
		AggAmortizeVO[] r = new AggAmortizeVO[l.size()];
		for (int i = 0; i < r.length; i++)
			r[i] = agg(l.get(i));
		return r;
	}

	public AggAmortizeVO getAggCycleVOByParent(String pk_amortize) throws GLBusinessException {
		AmortizeVO a = BeanRows.first(AmortizeVO.class, "select * from gl_amortize where pk_amortize=?", pk_amortize);
		if (a == null)
			throw new GLBusinessException("摊销设置不存在: " + pk_amortize);
		return agg(a);
	}

	public VoucherVO[] transfer(TransferVO[] transfers, String pk_transferbatch, TransferEnvVO env) throws BusinessException {
		List<VoucherVO> out = new ArrayList<VoucherVO>();
		for (TransferVO t : transfers) {
			AmortizeVO a = getAggCycleVOByParent(t.getAggAmortizeVO().getParentVO().getPk_amortize()).getParentVO();
			int done = a.getExecutednum() == null ? 0 : a.getExecutednum().intValue();
			if (done >= a.getPeriodnum().intValue())
				throw new BusinessException("摊销已完成: " + a.getName());
			UFDouble each = a.getTotalamount().div(a.getPeriodnum().intValue()).setScale(2, UFDouble.ROUND_HALF_UP);
			UFDouble amount = done == a.getPeriodnum().intValue() - 1 ? a.getTotalamount().sub(each.multiply((double) done)) : each;
			VoucherVO v = new VoucherVO();
			v.setPk_glorgbook(t.getPk_glorgbook());
			v.setPk_corp(BaseData.corpOfOrgbook(t.getPk_glorgbook()));
			v.setPk_glbook(BaseData.orgbook(t.getPk_glorgbook()).getPk_glbook());
			v.setPk_glorg(BaseData.orgbook(t.getPk_glorgbook()).getPk_glorg());
			v.setPk_vouchertype(t.getPk_vouchertype());
			v.setYear(env.getAccYear());
			v.setPeriod(env.getAccMouth());
			v.setPrepareddate(env.getDate());
			v.setPk_prepared(env.getPk_operator());
			v.setPk_system("GL");
			v.setVoucherkind(Integer.valueOf(0));
			v.setExplanation(t.getExplanation());
			v.setAttachment(Integer.valueOf(0));
			v.setNo(Integer.valueOf(0));
			TransferDetailVO[] ds = t.getDetailVOs();
			DetailVO[] lines = new DetailVO[ds.length];
			UFDouble debit = new UFDouble(0), credit = new UFDouble(0);
			for (int i = 0; i < ds.length; i++) {
				UFDouble part = amount.multiply(ds[i].getRatio() == null ? new UFDouble(100) : ds[i].getRatio()).div(100).setScale(2,
						UFDouble.ROUND_HALF_UP);
				DetailVO d = new DetailVO();
				d.setPk_accsubj(ds[i].getPk_accsubj());
				d.setPk_currtype(BaseData.bookOfOrgbook(t.getPk_glorgbook()).getPk_main_currtype());
				d.setExplanation(t.getExplanation());
				d.setDetailindex(Integer.valueOf(i + 1));
				d.setExcrate2(new UFDouble(1));
				boolean isDebit = "D".equals(ds[i].getDirection());
				d.setDebitamount(isDebit ? part : new UFDouble(0));
				d.setLocaldebitamount(isDebit ? part : new UFDouble(0));
				d.setCreditamount(isDebit ? new UFDouble(0) : part);
				d.setLocalcreditamount(isDebit ? new UFDouble(0) : part);
				debit = debit.add(d.getLocaldebitamount());
				credit = credit.add(d.getLocalcreditamount());
				lines[i] = d;
			}
			v.setDetails(lines);
			v.setTotaldebit(debit);
			v.setTotalcredit(credit);
			ServerDB.update("update gl_amortize set executednum=isnull(executednum,0)+1, lastmonth=? where pk_amortize=?", t.getPk_accperiodmonth(),
					a.getPk_amortize());
			out.add(v);
		}
		return out.toArray(new VoucherVO[out.size()]);
	}
}
