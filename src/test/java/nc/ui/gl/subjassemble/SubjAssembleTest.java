package nc.ui.gl.subjassemble;

import static nc.ui.gl.assbalanceOptm.AssBalanceTest.printed;
import static nc.ui.gl.assbalanceOptm.AssBalanceTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.accbook.PrintDialog;
import nc.ui.gl.assbalanceOptm.AssBalanceTest;

import org.junit.BeforeClass;
import org.junit.Test;

/** The subject summary over the sample vouchers and those of AssBalanceTest. */
public class SubjAssembleTest {
	@BeforeClass
	public static void vouchers() throws Exception {
		AssBalanceTest.vouchers();
	}

	/** Queries levels 1 to 2 of January to March through the node's dialog, every voucher. */
	static Launcher.NodeFrame query() throws Exception {
		return query(false);
	}

	/** The same query, by subject then currency when subjectFirst. */
	static Launcher.NodeFrame query(boolean subjectFirst) throws Exception {
		Launcher.NodeFrame f = User.open("subjassemble");
		User.press(f, "查询", QueryDlg.class, d -> {
			AssBalanceTest.periods(d.getContentPane(), "01", "03");
			User.choose(d.getContentPane(), "cbClass1", "1");
			User.choose(d.getContentPane(), "cbClass2", "2");
			User.tick(d.getContentPane(), "rdAll", true);
			if (subjectFirst)
				User.tick(d.getContentPane(), "rbAccsujPlusCurr", true);
			User.click(d.getContentPane(), AssBalanceTest.OK);
		});
		return f;
	}

	/**
	 * Levels 1 to 2 list the level-2 subjects under theirs: the bank's ICBC account took the
	 * receipts of 113,000 and 80,000 and paid 5,000, 1,500 and the 50,000 freight; receivables
	 * 226,000 and 50,000 debit, 113,000 and 80,000 credit. Cancel leaves the table.
	 */
	@Test
	public void levelsOneToTwoOverThreePeriods() throws Exception {
		Launcher.NodeFrame f = query();
		try {
			String rows = rows(f.getContentPane());
			assertTrue(rows, rows.contains("1002 | 银行存款 | 人民币 | 借 | 193,000.00 | 56,500.00\n"));
			assertTrue(rows, rows.contains("100201 | 银行存款\\工商银行 | 人民币 | 借 | 193,000.00 | 56,500.00\n"));
			assertTrue(rows, rows.contains("1122 | 应收账款 | 人民币 | 借 | 276,000.00 | 193,000.00\n"));
			assertTrue(rows, rows.contains("660202 | 管理费用\\差旅费 | 人民币 | 借 | 3,200.00 | 0.00\n"));
			User.press(f, "查询", QueryDlg.class, d -> User.click(d.getContentPane(), AssBalanceTest.CANCEL));
			assertEquals(rows, rows(f.getContentPane()));
		} finally {
			f.dispose();
		}
	}

	/**
	 * By subject then currency, each subject gets its currency subtotal and each subject type its
	 * subtotal: receivables' 276,000 and 193,000, the assets' 474,000 and 252,700.
	 */
	@Test
	public void bySubjectThenCurrencyWithTheSubtotals() throws Exception {
		Launcher.NodeFrame f = query(true);
		try {
			String rows = rows(f.getContentPane());
			assertTrue(rows, rows.contains("1122 | 应收账款 | 人民币 | 借 | 276,000.00 | 193,000.00\nUPP20023030-000263 | null | null | 借 | 276,000.00 | 193,000.00\n"));
			assertTrue(rows, rows.contains("UPP20023030-000000UPP20023030-000115 | null | null | null | 474,000.00 | 252,700.00\n"));
		} finally {
			f.dispose();
		}
	}

	/** Print's OK prints the summary by its print template: a line per row. */
	@Test
	public void printsTheSummary() throws Exception {
		Launcher.NodeFrame f = query();
		try {
			String printed = printed(() -> User.press(f, "打印", PrintDialog.class, d -> User.click(d.getContentPane(), AssBalanceTest.OK)));
			// the template's columns: the subject, the currency, debit and credit (quantity, amount, fraction, local)
			assertTrue(printed, printed.contains("| 1122 | 应收账款 | 人民币 | 0.00 | 276,000.00 |  | 276,000.00 | 0.00 | 193,000.00 |  | 193,000.00\n"));
		} finally {
			f.dispose();
		}
	}
}
