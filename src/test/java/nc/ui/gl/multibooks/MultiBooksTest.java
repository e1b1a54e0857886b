package nc.ui.gl.multibooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.pub.ClientEnvironment;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.multibooks.MultiFormatVO;
import nc.vo.gl.multibooks.MultiQryVO;
import nc.vo.gl.multibooks.MultiUIVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.tools.GLPubProxy;

/** The multi-column book: a definition's query, its rows and analysis columns. */
public class MultiBooksTest {
	static final String BOOK = "GLORGBOOK00000000001";

	/** The query as the query dialog builds it for the stored definition. */
	static MultiQryVO query(MultiFormatVO format) {
		MultiQryVO q = new MultiQryVO();
		q.setMultiFormat(format);
		q.setQueryByPeriod(true);
		q.setYear("2026");
		q.setPeriod("01");
		q.setEndYear("2026");
		q.setEndPeriod("02");
		q.setPk_glorgbook(new String[] { BOOK });
		q.setCurrTypeName(CurrTypeConst.LOC_CURRTYPE());
		q.setIncludeUnTallyed(true);
		q.setAnalyMode(1);
		q.setPk_accsubj(new String[] { "ACCSUBJ0000000000017" });
		q.getFormatVO().setQryObjs(new GLQueryObj[] { new GLQueryObj() });
		q.getFormatVO().setSortType(0);
		q.setBaseGlOrgBook(BOOK);
		q.setPk_user(ClientEnvironment.getInstance().getUser().getPrimaryKey());
		return q;
	}

	@Test
	public void bookShowsEachEntryUnderItsDepartmentsColumn() throws Exception {
		Launcher.NodeFrame f = Launcher.open(Launcher.find("multibooks"));
		ToftPanelView view = (ToftPanelView) ((nc.ui.glpub.UiManager) f.getPanel()).getCurrentPanel();
		MultiUI ui = (MultiUI) view.getComponent(0);
		MultiFormatVO[] formats = GLPubProxy.getRemoteMulti().searchByGlorgbook(BOOK);
		assertEquals("管理费用部门多栏账", formats[0].getMulticolName());
		ui.query(query(formats[0]));

		MultiTableModel table = (MultiTableModel) ui.getTable().getModel();
		List<String> cells = new ArrayList<String>();
		for (int r = 0; r < table.getRowCount(); r++) {
			MultiUIVO row = ui.getModel().getData()[r];
			StringBuilder s = new StringBuilder(String.valueOf(row.getValue(3)));
			for (int c = 0; c < table.getColumnCount(); c++)
				s.append('|').append(table.getValueAt(r, c) == null ? "" : table.getValueAt(r, c));
			cells.add(s.toString());
		}
		String all = String.join("\n", cells);
		assertTrue(all, all.contains("钱芳报销差旅费||3,200.00|3,200.00|"));
		assertTrue(all, all.contains("购买办公用品|1,500.00||1,500.00|"));
	}

	/** Each entry comes once, and the month total row carries the month's amounts once. */
	@Test
	public void bookShowsEachEntryOnceAndTotalsThemOnce() throws Exception {
		MultiModel model = new MultiModel();
		model.setQuerryVO(query(((MultiFormatVO[]) GLPubProxy.getRemoteMulti().searchByGlorgbook(BOOK))[0]));
		model.first();
		List<String> rows = new ArrayList<String>();
		for (MultiUIVO row : model.getData())
			rows.add(row.getValue(3) + "|" + row.getValue(0) + "|" + row.getValue(10) + "|" + row.getValue(14));
		String all = String.join("\n", rows);
		assertEquals(all, 1, rows.stream().filter(r -> r.startsWith("钱芳报销差旅费|01|")).count());
		assertTrue(all, rows.contains("UPP20023030-000254|01|3200|0"));
		assertTrue(all, rows.contains("UPP20023030-000254|02|1500|0"));
	}
}
