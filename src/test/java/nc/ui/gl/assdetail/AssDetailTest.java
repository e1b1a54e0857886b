package nc.ui.gl.assdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nc.stub.host.Launcher;
import nc.ui.pub.ButtonObject;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

import org.junit.Test;

public class AssDetailTest {
	private static AssVO value(String type, String pk, String code, String name) {
		AssVO a = new AssVO();
		a.setPk_Checktype(type);
		a.setPk_Checkvalue(pk);
		a.setCheckvaluecode(code);
		a.setCheckvaluename(name);
		a.setChecktypename("客户");
		return a;
	}

	static GlQueryVO query() {
		GlQueryVO q = new GlQueryVO();
		q.setPk_glorgbook(new String[] { "GLORGBOOK00000000001" });
		q.setBaseGlOrgBook("GLORGBOOK00000000001");
		q.setPk_corp(new String[] { "1001" });
		q.setYear("2026");
		q.setPeriod("01");
		q.setEndYear("2026");
		q.setEndPeriod("12");
		q.setQueryByPeriod(true);
		q.setIncludeUnTallyed(true);
		q.setCurrTypeName(CurrTypeConst.ALL_CURRTYPE);
		GLQueryObj subj = new GLQueryObj();
		subj.setType(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031"));
		AssVO s = new AssVO();
		s.setPk_Checkvalue("ACCSUBJ0000000000005");
		s.setCheckvaluecode("1122");
		s.setCheckvaluename("应收账款");
		subj.setValueRange(new AssVO[] { s });
		subj.setHeadEle(true);
		subj.setAccEle(true);
		GLQueryObj cust = new GLQueryObj();
		cust.setType("客户");
		cust.setValueRange(new AssVO[] { value("00010000000000000003", "BDDATA00000000000009", "C001", "华东商贸有限公司"),
				value("00010000000000000003", "BDDATA00000000000010", "C002", "北方电子股份有限公司") });
		cust.setHeadEle(true);
		cust.setAccEle(true);
		GlQryFormatVO f = new GlQryFormatVO();
		f.setQryObjs(new GLQueryObj[] { subj, cust });
		q.setFormatVO(f);
		return q;
	}

	private static <T> T find(java.awt.Container c, Class<T> type) {
		for (java.awt.Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof java.awt.Container) {
				T t = find((java.awt.Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * The assistant detail node pages a query (as the balance hands it on) by customer: the first
	 * page (C001) shows its entry of the range with the voucher's amount, then the month's and
	 * year's totals; Next shows C002's entry.
	 */
	@Test
	public void pagesTheDetailByCustomer() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("assdetail"));
		try {
			ToftPanelView node = find(frame.getContentPane(), ToftPanelView.class);
			node.invoke(query(), "setQryVO");
			AssDetailView view = find(node, AssDetailView.class);
			IVoAccess[] rows = view.getDataList().getDataModel().getData();
			assertEquals(2, view.getDataList().getPageNums());
			assertEquals("收到华东商贸货款", rows[0].getValue(3));
			assertEquals("0002", rows[0].getValue(2));
			assertEquals(0, new UFDouble(113000).compareTo((UFDouble) rows[0].getValue(16)));
			for (IVoAccess r : rows)
				assertFalse("销售产品给北方电子".equals(r.getValue(3)));
			assertTrue(rows.length > 1);
			assertEquals(rows.length, view.getAssDetailUI().getMyTablePane().getTable().getRowCount());
			for (ButtonObject b : node.getButtons())
				if (ButtonKey.bnNext.equals(b.getTag()))
					frame.press(b);
			rows = view.getDataList().getDataModel().getData();
			assertEquals("销售产品给北方电子", rows[0].getValue(3));
			assertEquals(0, new UFDouble(226000).compareTo((UFDouble) rows[0].getValue(12)));
		} finally {
			frame.dispose();
		}
	}
}
