package nc.ui.gl.subjassemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import nc.stub.host.Launcher;
import nc.vo.glcom.balance.SubjAssembleQryVO;
import nc.vo.glcom.balance.SubjAssembleVO;
import nc.vo.pub.lang.UFDouble;

import org.junit.Test;

public class SubjAssembleTest {
	private static SubjAssembleQryVO query(int talliedScope) {
		SubjAssembleQryVO q = new SubjAssembleQryVO();
		q.setPk_glorgbook("GLORGBOOK00000000001");
		q.setSubjCodes(new String[] { "1001", "1002", "1122", "6001" });
		q.setBlnQueryByPeriod(true);
		q.setYear("2026");
		q.setEndYear("2026");
		q.setStartPeriod("01");
		q.setEndPeriod("12");
		q.setTalliedScope(talliedScope);
		q.setCurrTypePlusSubj(true);
		q.setUserData(new String[] { "2026", "01", "2026-01-01" });
		return q;
	}

	private static SubjAssembleVO row(SubjAssembleVO[] rows, String code) {
		for (SubjAssembleVO r : rows)
			if (code.equals(r.getValue(0)) && r.getValue(17) == null)
				return r;
		return null;
	}

	/**
	 * The summary sums each chosen subject (its lower levels included) from the tallied vouchers of
	 * the range, then totals per subject type and in all.
	 */
	@Test
	public void summarisesTheTalliedVouchersBySubject() {
		SubjAssembleModel model = new SubjAssembleModel();
		model.query(query(1));
		SubjAssembleVO[] rows = model.getData();
		assertEquals(new UFDouble(5000), row(rows, "1001").getValue(6));
		assertEquals(new UFDouble(113000), row(rows, "1002").getValue(6));
		assertEquals(new UFDouble(5000), row(rows, "1002").getValue(10));
		assertEquals(new UFDouble(113000), row(rows, "1122").getValue(10));
		SubjAssembleVO total = rows[rows.length - 1];
		assertEquals(new UFDouble(344000), total.getValue(6));
		assertEquals(new UFDouble(318000), total.getValue(10));
		assertEquals("1-3", model.queryVoucherScope(query(1))[0]);
	}

	/** The node opens from the launcher with its summary table. */
	@Test
	public void opensFromTheLauncher() throws Exception {
		Launcher.NodeFrame frame = Launcher.open(Launcher.find("subjassemble"));
		try {
			assertNotNull(find(frame.getContentPane(), SubjAssembleUI.class));
		} finally {
			frame.dispose();
		}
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

	/** Untallied vouchers count only when the scope asks for them. */
	@Test
	public void untalliedScopeLeavesTheTalliedOut() {
		SubjAssembleModel model = new SubjAssembleModel();
		model.query(query(2));
		assertNull(row(model.getData(), "1122"));
		assertNotNull(model.queryVoucherScope(query(2)));
	}
}
