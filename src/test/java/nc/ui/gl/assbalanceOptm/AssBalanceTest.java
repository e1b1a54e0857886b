package nc.ui.gl.assbalanceOptm;

import static org.junit.Assert.assertEquals;

import nc.stub.host.Launcher;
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

	@Test
	public void showsBalancePerCustomer() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("assbalance"));
		BalanceSubjAssView view = find(f.getContentPane(), BalanceSubjAssView.class);
		GlQueryVO q = query();
		q.setAssVos(new AssVO[] { value("00010000000000000003", null, null, null) });
		q.setPk_accsubj(new String[] { "ACCSUBJ0000000000005" });
		view.query(q);
		javax.swing.table.TableModel m = view.getAssUI().getUITablePane().getTable().getModel();
		for (int r = 0; r < m.getRowCount(); r++) {
			StringBuilder b = new StringBuilder();
			for (int c = 0; c < m.getColumnCount(); c++) b.append(m.getValueAt(r, c)).append(" | ");
			System.out.println("ROW " + b + " fix " + view.getAssUI().fixTable.getModel().getValueAt(r, 0)+ view.getAssUI().fixTable.getModel().getValueAt(r, 2));
		}
		System.out.println("MSG " + f.getMessage() + " rows " + m.getRowCount() + " cols " + m.getColumnCount());
		f.dispose();
	}
}
