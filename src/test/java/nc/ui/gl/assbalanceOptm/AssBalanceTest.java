package nc.ui.gl.assbalanceOptm;

import static org.junit.Assert.assertEquals;

import javax.swing.table.TableModel;

import nc.stub.host.Launcher;
import nc.ui.gl.assbalance.ButtonKey;
import nc.ui.pub.ButtonObject;
import nc.ui.ml.NCLangRes;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

import org.junit.Test;

public class AssBalanceTest {
	private static AssVO value(String type, String pk, String code, String name) {
		AssVO a = new AssVO();
		a.setPk_Checktype(type);
		a.setPk_Checkvalue(pk);
		a.setCheckvaluecode(code);
		a.setCheckvaluename(name);
		a.setChecktypename("客户档案");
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
	 * The assistant balance pages the receivables by customer: C001's page shows its receipt as
	 * the period's credit and a credit closing balance; Next shows C002's sale as debit.
	 */
	@Test
	public void pagesBalanceByCustomer() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("assbalance"));
		try {
			BalanceSubjAssView view = find(f.getContentPane(), BalanceSubjAssView.class);
			GlQueryVO q = query();
			q.setAssVos(new AssVO[] { value("00010000000000000003", null, null, null) });
			view.query(q); // what the query dialog's OK leads to
			TableModel fix = view.getAssUI().fixTable.getModel();
			TableModel m = view.getAssUI().getUITablePane().getTable().getModel();
			assertEquals(1, m.getRowCount());
			assertEquals("华东商贸有限公司", fix.getValueAt(0, 2));
			// columns: opening orientation, debit, credit; occurrence debit, credit; closing orientation, debit, credit
			assertEquals("113000", m.getValueAt(0, 4).toString().replaceAll("[.,]0*$|,", ""));
			assertEquals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000026"), m.getValueAt(0, 5));
			assertEquals("113000", m.getValueAt(0, 7).toString().replaceAll("[.,]0*$|,", ""));
			for (ButtonObject b : f.getPanel().getButtons())
				if (ButtonKey.bnNext.equals(b.getTag()))
					f.press(b);
			assertEquals(1, view.getPageIndex());
			assertEquals("北方电子股份有限公司", fix.getValueAt(0, 2));
			assertEquals("226000", m.getValueAt(0, 3).toString().replaceAll("[.,]0*$|,", ""));
			assertEquals(NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000025"), m.getValueAt(0, 5));
		} finally {
			f.dispose();
		}
	}
}
