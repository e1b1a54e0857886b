package nc.ui.gl.balancebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

public class BalancebookTest {
	public static final String BOOK = "GLORGBOOK00000000001";

	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The conditions the query dialog sets for all subjects of the book, local currency. */
	public static GlQueryVO query(String period, String endPeriod, boolean untallied) throws Exception {
		AccsubjVO[] subjs = AccsubjBookBO_Client.query(BOOK, null, null, null, null, null, Boolean.FALSE, Boolean.TRUE, null, null, null);
		String[] pks = new String[subjs.length], codes = new String[subjs.length];
		for (int i = 0; i < subjs.length; i++) {
			pks[i] = subjs[i].getPk_accsubj();
			codes[i] = subjs[i].getSubjcode();
		}
		GlQueryVO q = new GlQueryVO();
		q.setPk_glorgbook(new String[] { BOOK });
		q.setBaseGlOrgBook(BOOK);
		q.setPk_accsubj(pks);
		q.setSubjCodes(codes);
		q.setAccsubjCode(codes);
		q.setYear("2026");
		q.setPeriod(period);
		q.setEndYear("2026");
		q.setEndPeriod(endPeriod);
		q.setCurrTypeName(CurrTypeConst.LOC_CURRTYPE);
		q.setIncludeUnTallyed(untallied);
		GlQryFormatVO format = new GlQryFormatVO();
		format.setShowHasBalanceButZeroOccur(true);
		q.setFormatVO(format);
		return q;
	}

	/** The table cell of the row with the code in the named column. */
	public static Object cell(BalancebookUI ui, String code, String column) {
		javax.swing.table.TableModel m = ui.getMyTablePane().getTable().getModel();
		int col = -1;
		for (int c = 0; c < m.getColumnCount(); c++)
			if (m.getColumnName(c).equals(column))
				col = c;
		for (int r = 0; r < m.getRowCount(); r++)
			if (code.equals(m.getValueAt(r, 0)))
				return m.getValueAt(r, col);
		return null;
	}

	@Test
	public void queriesTheBalanceBookFromTheNode() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("balancebooks"));
		try {
			BalancebookView view = find(frame.getPanel(), BalancebookView.class);
			assertNotNull(view);
			view.doQueryAction(query("01", "01", true));
			BalancebookUI ui = view.getBalancebookUI();
			// bank: 113000 received, 5000 drawn as cash (on the child subject 100201)
			assertEquals("113,000.00", cell(ui, "1002", "本期发生 借方"));
			assertEquals("5,000.00", cell(ui, "1002", "本期发生 贷方"));
			assertEquals("108,000.00", cell(ui, "1002", "期末余额 本币"));
			assertEquals("108,000.00", cell(ui, "100201", "期末余额 本币"));
			// cash: 5000 in, 3200 out on the untallied voucher
			assertEquals("1,800.00", cell(ui, "1001", "期末余额 本币"));
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void carriesTheClosingBalanceAndLeavesOutUntalliedVouchers() throws Exception {
		BalancebookView view = new BalancebookView(null);
		view.doQueryAction(query("02", "02", false));
		BalancebookUI ui = view.getBalancebookUI();
		// January's tallied vouchers give the opening; February's only voucher is not tallied
		assertEquals("108,000.00", cell(ui, "1002", "期初余额 本币"));
		assertEquals("108,000.00", cell(ui, "1002", "期末余额 本币"));
		assertEquals("5,000.00", cell(ui, "1001", "期初余额 本币"));
		view.doQueryAction(query("01", "02", true));
		assertEquals("106,500.00", cell(ui, "1002", "期末余额 本币"));
		assertEquals("6,500.00", cell(ui, "1002", "累计发生 贷方"));
	}
}
