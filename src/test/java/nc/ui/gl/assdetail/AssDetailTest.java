package nc.ui.gl.assdetail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import nc.ui.gl.accbook.TableDataModel;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;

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

	@Test
	public void pagesTheDetailByCustomer() throws Exception {
		DetailList list = new DetailList();
		list.setBillModel(new AssDetailModel());
		list.setQueryVO(query());
		TableDataModel page = (TableDataModel) list.first();
		assertNotNull(page);
		IVoAccess[] rows = page.getData();
		for (IVoAccess r : rows) {
			StringBuilder b = new StringBuilder();
			for (int k : new int[] { 0, 3, 4, 35, 40, 60, 61, 62, 77 })
				b.append(k).append('=').append(r.getValue(k) instanceof Object[] ? java.util.Arrays.toString((Object[]) r.getValue(k)) : r.getValue(k)).append(' ');
			System.out.println(b);
		}
		assertTrue(list.getPageNums() > 0);
	}
}
