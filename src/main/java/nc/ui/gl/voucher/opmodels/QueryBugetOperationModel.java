package nc.ui.gl.voucher.opmodels;

import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.ntb.outer.NtbParamVO;

/**
 * 联查预算: the budget of the selected entry's subject in the voucher's period, handed to the
 * budget's node as its parameters (the book as accounting entity, the subject as a dimension).
 */
public class QueryBugetOperationModel extends LinkOperationModel {
	public QueryBugetOperationModel() {
		super(BUDGET, true);
	}

	protected Object getUserObject(VoucherVO voucher, DetailVO detail) {
		NtbParamVO p = new NtbParamVO();
		p.setPkcorp(voucher.getPk_corp());
		p.setPk_Accentity(voucher.getPk_glorgbook());
		p.setPk_currency(detail.getPk_currtype());
		p.setKjqj(true);
		p.setBegDate(voucher.getYear() + "-" + voucher.getPeriod());
		p.setEndDate(voucher.getYear() + "-" + voucher.getPeriod());
		p.setTypeDim(new String[] { NCLangRes4VoTransl.getNCLangRes().getStrByID("2002gl56", "UPP2002gl56-000075") });
		p.setBusiAttrs(new String[] { null });
		p.setPkDim(new String[] { detail.getPk_accsubj() });
		p.setIncludelower(new boolean[] { true });
		return p;
	}
}
