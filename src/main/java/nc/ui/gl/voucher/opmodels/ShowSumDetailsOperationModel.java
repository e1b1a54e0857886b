package nc.ui.gl.voucher.opmodels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import nc.ui.gl.vouchermodels.AbstractOperationModel;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.vouchertools.DetailTool;

/**
 * Shows the card's voucher with its lines summed up (one line a subject, currency and assistant
 * values, debit and credit apart) and, pressed again, the lines as they are.
 */
public class ShowSumDetailsOperationModel extends AbstractOperationModel {
	/** The voucher as it is, while the summed one is shown. */
	private VoucherVO m_voucher;

	public Object doOperation() {
		Boolean inSum = (Boolean) getMasterModel().getParameter("isInSumMode");
		if (inSum != null && inSum.booleanValue()) {
			getMasterModel().setParameter("isInSumMode", Boolean.FALSE);
			getMasterModel().setParameter("vouchervo", m_voucher);
			return null;
		}
		m_voucher = (VoucherVO) getMasterModel().getParameter("vouchervo");
		if (m_voucher == null)
			return null;
		getMasterModel().setParameter("vouchervo", sumDetails((VoucherVO) m_voucher.clone()));
		getMasterModel().setParameter("isInSumMode", Boolean.TRUE);
		return null;
	}

	/** The voucher with its debit lines and its credit lines each summed by subject, currency and assistant values. */
	public VoucherVO sumDetails(VoucherVO vo) {
		List<DetailVO> debit = new ArrayList<DetailVO>();
		List<DetailVO> credit = new ArrayList<DetailVO>();
		for (DetailVO d : vo.getDetails())
			(d.getLocalcreditamount() != null && d.getLocalcreditamount().doubleValue() != 0 ? credit : debit).add(d);
		int[] keys = { 103, 104, 108 };
		Vector<DetailVO> all = new Vector<DetailVO>();
		all.addAll(Arrays.asList(DetailTool.sumDetails(debit.toArray(new DetailVO[0]), keys)));
		all.addAll(Arrays.asList(DetailTool.sumDetails(credit.toArray(new DetailVO[0]), keys)));
		for (int i = 0; i < all.size(); i++)
			all.get(i).setDetailindex(Integer.valueOf(i + 1));
		vo.setDetail(all);
		return vo;
	}
}
