/*
 * Checks that the detail-by-detail difference analysis picks each debit line's item from
 * gl_cysubrelation rows. A row that matches the line's subject, direction and assistant values
 * wins over the subject's row without assistant values. A line whose subject has no row gets no
 * item. The test inserts two rows, analyses three lines and deletes the rows in finally.
 */
package nc.ui.gl.vouchercard.diffanalyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import nc.stub.server.ServerDB;
import nc.vo.gl.diffanaly.DiffAnalyzeAdapterVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.lang.UFDouble;

import org.junit.Test;

/** The automatic difference analysis of expense lines: each line goes to its subject's difference item. */
public class EveryDetailAnalyzeTest {
	/**
	 * Builds a debit-only line in the test's book and currency, with the same figure as local and
	 * original amount and zero credit.
	 */
	private static DetailVO expense(int no, String subj, String assid, double debit) {
		DetailVO d = new DetailVO();
		d.setDetailindex(Integer.valueOf(no));
		d.setPk_glorgbook("GLORGBOOK00000000001");
		d.setPk_accsubj(subj);
		d.setAssid(assid);
		d.setPk_currtype("CURR0000000000000001");
		d.setLocaldebitamount(new UFDouble(debit));
		d.setLocalcreditamount(new UFDouble(0));
		d.setDebitamount(new UFDouble(debit));
		d.setCreditamount(new UFDouble(0));
		return d;
	}

	@Test
	public void aLineTakesTheItemOfItsAssistantValuesBeforeItsSubjectsDefaultAndNoneWithoutRelation() {
		// This relation is for subject 19 on the debit side, and only for assistant values
		// ASSID000000000000004.
		ServerDB.update("insert into gl_cysubrelation (pk_cysubrelation, pk_accsubj, direction, assid, pk_diff) values (?,?,?,?,?)",
				"CYSUBRELTEST0000001", "ACCSUBJ0000000000019", "D", "ASSID000000000000004", "DIFFANALY00000000003");
		// This relation has no assid, so it is the default for subject 19's other debit lines.
		ServerDB.update("insert into gl_cysubrelation (pk_cysubrelation, pk_accsubj, direction, pk_diff) values (?,?,?,?)",
				"CYSUBRELTEST0000002", "ACCSUBJ0000000000019", "D", "DIFFANALY00000000002");
		try {
			// Only the line list is given; the other arguments stay null.
			DiffAnalyzeAdapterVO[] r = new EveryDetailAnalyze().getAnalyzeResult(null, null,
					Arrays.asList(expense(1, "ACCSUBJ0000000000019", "ASSID000000000000004", 300),
							expense(2, "ACCSUBJ0000000000019", "ASSID000000000000005", 120), expense(3, "ACCSUBJ0000000000016", null, 50)),
					null);
			assertEquals(3, r.length);
			assertEquals("DIFFANALY00000000003", r[0].getmainitem());
			assertEquals(300, r[0].getAmount().doubleValue(), 0.001);
			assertEquals("DIFFANALY00000000002", r[1].getmainitem());
			// Subject 16 has no relation at all, so the line gets no item.
			assertNull(r[2].getmainitem());
		} finally {
			// The prefix deletes both inserted rows even when an assertion above has failed.
			ServerDB.update("delete from gl_cysubrelation where pk_cysubrelation like 'CYSUBRELTEST%'");
		}
	}
}
