package nc.ui.gl.voucher.opmodels;

import java.awt.Component;

import nc.ui.pub.linkoperate.LinkOpener;
import nc.ui.pub.linkoperate.ILinkMaintainData;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 联查序时账: the sequence book of the voucher's period, on the vouchers with the selected entry's
 * subject (or one below it), handed to the book as voucher conditions to show (its link query
 * takes the budget's parameters).
 */
public class ShowSequenceBookOPModel extends LinkOperationModel {
	public ShowSequenceBookOPModel() {
		super("squencebooks", true);
	}

	private static QueryElementVO element(String field, String operator, String value) {
		QueryElementVO e = new QueryElementVO();
		e.setRestrictfield(field);
		e.setOperator(operator);
		e.setDatatype("String");
		e.setIsAnd(UFBoolean.TRUE);
		e.setDatas(new String[] { value });
		return e;
	}

	protected Object getUserObject(VoucherVO voucher, DetailVO detail) {
		VoucherQueryConditionVO c = new VoucherQueryConditionVO();
		c.setNormalconditionvo(new QueryElementVO[] { element("gl_voucher.pk_glorgbook", "=", voucher.getPk_glorgbook()),
				element("gl_voucher.year", "=", voucher.getYear()), element("gl_voucher.free1", ">=", voucher.getPeriod()),
				element("gl_voucher.year", "=", voucher.getYear()), element("gl_voucher.free1", "<=", voucher.getPeriod()),
				element("gl_voucher.discardflag", "!=", "Y") });
		String code = subjcode(voucher, detail);
		c.setSelfdefconditionvo(new QueryElementVO[] { element("bd_accsubj.subjcode", "like", code + "%") });
		return new VoucherQueryConditionVO[] { c };
	}

	protected void open(Component ui, String code, Object userObject) {
		LinkOpener.openLinkedMaintain(ui, code, new ILinkMaintainData() {
			public Object getUserObject() {
				return userObject;
			}
		});
	}
}
