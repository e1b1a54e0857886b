package nc.ui.gl.triaccbooks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.table.TableModel;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.glcom.balance.GlQryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

public class TriAccbooksTest {
	static final String BOOK = "GLORGBOOK00000000001";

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

	/** The query the dialog gives for subjects (pks and codes), local currency, 2026 periods. */
	public static GlQueryVO query(String[] pks, String[] codes, String period, String endPeriod) {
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
		q.setQueryByPeriod(true);
		q.setCurrTypeName(CurrTypeConst.LOC_CURRTYPE);
		q.setIncludeUnTallyed(true);
		q.setFormatVO(new GlQryFormatVO());
		return q;
	}

	static String dump(TableModel m) {
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < m.getRowCount(); r++) {
			for (int c = 0; c < m.getColumnCount(); c++)
				b.append(m.getValueAt(r, c)).append('|');
			b.append('\n');
		}
		return b.toString();
	}

	@Test
	public void showsTheLedgerOfEachSubjectWithRows() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("triaccbooks"));
		try {
			TriAccbooksView view = find(frame.getPanel(), TriAccbooksView.class);
			assertNotNull(view);
			view.setQueryVO(query(new String[] { "ACCSUBJ0000000000001", "ACCSUBJ0000000000008", "ACCSUBJ0000000000002" },
					new String[] { "1001", "2202", "1002" }, "01", "01"));
			String page = dump(view.getTriAccbook().getModel());
			// cash: 5000 drawn, 3200 paid out in January, debit balance 1800
			assertTrue(page, page.contains("5,000.00|null|5,000.00|0.00|3,200.00|null|3,200.00|借|0.00|1,800.00"));
			// accounts payable has no entries, so the next page is the bank: 113000 in, 5000 out
			view.tackleBnsEvent(ButtonKey.bnNext);
			page = dump(view.getTriAccbook().getModel());
			assertTrue(page, page.contains("借|0.00|108,000.00"));
			assertTrue(view.getDataList().isEndRecord());
		} finally {
			frame.dispose();
		}
	}
}
