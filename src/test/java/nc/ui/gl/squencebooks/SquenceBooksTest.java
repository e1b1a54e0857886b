package nc.ui.gl.squencebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nc.vo.gl.squencebooks.SquenceVO;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.vo.gl.vouchertools.QueryElementVO;
import nc.vo.pub.lang.UFBoolean;

public class SquenceBooksTest {
	static QueryElementVO element(String field, String op, String value) {
		QueryElementVO e = new QueryElementVO();
		e.setRestrictfield(field);
		e.setOperator(op);
		e.setDatatype("String");
		e.setIsAnd(UFBoolean.TRUE);
		e.setDatas(new String[] { value });
		return e;
	}

	@Test
	public void listsTheEntriesOfEachPeriodInVoucherOrder() throws Exception {
		VoucherQueryConditionVO cond = new VoucherQueryConditionVO();
		cond.setNormalconditionvo(new QueryElementVO[] { element("gl_voucher.pk_glorgbook", "=", "GLORGBOOK00000000001"),
				element("gl_voucher.year", "=", "2026"), element("gl_voucher.free1", ">=", "01"),
				element("gl_voucher.year", "=", "2026"), element("gl_voucher.free1", "<=", "02") });
		SquenceList list = new SquenceList();
		list.setBillModel(new SquenceModel());
		list.setQueryVO(cond, false);
		list.first();
		SquenceVO[] rows = (SquenceVO[]) list.getCurrentData();
		// period 01: four vouchers, each entry once in voucher and entry order, then the total
		StringBuilder entries = new StringBuilder();
		for (SquenceVO r : rows)
			if (r.getUserData() == null)
				entries.append(r.getValue(4)).append('/').append(r.getValue(31)).append(' ').append(r.getValue(6)).append(';');
		assertEquals("0001/1 1001;0001/2 100201;0002/1 100201;0002/2 1122;0003/1 1122;0003/2 600101;0003/3 222101;"
				+ "0004/1 660202;0004/2 1001;", entries.toString());
		SquenceVO total = rows[rows.length - 1];
		assertEquals("UPP20023030-000115", total.getValue(5));
		assertEquals(347200, ((nc.vo.pub.lang.UFDouble) total.getValue(12)).intValue());
		assertEquals(347200, ((nc.vo.pub.lang.UFDouble) total.getValue(16)).intValue());
		// the second page is period 02
		list.next();
		SquenceVO first = ((SquenceVO[]) list.getCurrentData())[0];
		assertEquals("2026-02-03", first.getValue(41).toString());
		assertEquals("660201", first.getValue(6));
	}
}
