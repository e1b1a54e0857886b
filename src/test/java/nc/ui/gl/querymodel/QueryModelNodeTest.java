/*
 * Runs the query-model node on sample report 01 after adding a period 02 voucher of its own. It
 * compares the shown rows cell by cell, checks that the print dialog holds the same rows, and
 * checks that a widened column keeps its width after a saved format and a new query. february700,
 * query and rows are public static helpers that the test combines.
 */
package nc.ui.gl.querymodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The query-model node on the sample report "01" (administrative expenses 6602 and its lower
 * subjects by department): query, print, save the column widths.
 */
public class QueryModelNodeTest {
	/** A February voucher of one's own, saved through the voucher service: 660202 department 02, 700, paid in cash. */
	public static String february700() throws Exception {
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000004");
		// Key, number and checker are cleared on the copied voucher, so the saved copy carries
		// none of the source's.
		v.setPk_voucher(null);
		v.setNo(null);
		v.setPk_checked(null);
		v.setPeriod("02");
		v.setPrepareddate(new UFDate("2026-02-10"));
		for (int i = 0; i < v.getNumDetails(); i++) {
			DetailVO d = v.getDetail(i);
			d.setPk_detail(null);
			d.setPk_voucher(null);
			d.setPeriod("02");
			d.setPrepareddate(new UFDate("2026-02-10"));
			UFDouble amount = new UFDouble(700), zero = new UFDouble(0);
			// The first detail takes the 700 as a debit and every later detail takes it as a
			// credit, in both the amount and the local amount.
			boolean debit = i == 0;
			d.setDebitamount(debit ? amount : zero);
			d.setLocaldebitamount(debit ? amount : zero);
			d.setCreditamount(debit ? zero : amount);
			d.setLocalcreditamount(debit ? zero : amount);
		}
		// Returns the primary key of the first element of the save result.
		return GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	/** Queries the report over the periods, unposted vouchers included, from the node's query dialog. */
	public static void query(Launcher.NodeFrame f, String report, String from, String to) {
		// Types the report name, sets the begin and end periods, ticks ckUntallied so unposted
		// vouchers count, then clicks the dialog's confirm key.
		User.press(f, "UPP20021386001-000092", QueryDlg.class, d -> {
			User.type(d, "cbtablename", report);
			YearPeriodDatePane p = User.find(d, YearPeriodDatePane.class);
			p.setBeginperiod(from);
			p.setEndperiod(to);
			User.tick(d, "ckUntallied", true);
			User.click(d, "UPP20021386001-000126");
		});
	}

	/** The table's rows, cells joined by "|". */
	public static List<String> rows(JTable t) {
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < t.getRowCount(); r++) {
			StringBuilder s = new StringBuilder();
			for (int c = 0; c < t.getColumnCount(); c++)
				s.append(c == 0 ? "" : "|").append(t.getValueAt(r, c));
			rows.add(s.toString());
		}
		return rows;
	}

	@Test
	public void februarysReportShowsTheSubjectsByDepartmentPrintsAndKeepsItsWidths() throws Exception {
		february700();
		Launcher.NodeFrame f = User.open("querymodel");
		query(f, "01", "02", "02");

		// opening = January's 3,200 (660202, department 02); February: 1,500 (660201, 01) and 700 (660202, 02)
		JTable t = User.table(f.getPanel());
		// Worked numbers: 6602 closes at 3,200 opening + 2,200 debit (1,500 + 700) = 5,400, split
		// by department into 1,500 and 3,200 + 700 = 3,900.
		String total = "UPP20021386001-000103", dept = "[部门:综合办公室]ˉUPP20021386001-000090";
		assertEquals(dept, t.getColumnName(4));
		assertEquals(String.join("\n",
				"6602 管理费用|期初|借|3,200.00|0.00|3,200.00",
				"6602 管理费用|借方|借|2,200.00|1,500.00|700.00",
				"6602 管理费用|贷方|借|0.00|0.00|0.00",
				"6602 管理费用|期末|借|5,400.00|1,500.00|3,900.00",
				"660201 管理费用\\办公费|借方|借|1,500.00|1,500.00|0.00",
				"660201 管理费用\\办公费|贷方|借|0.00|0.00|0.00",
				"660201 管理费用\\办公费|期末|借|1,500.00|1,500.00|0.00",
				"660202 管理费用\\差旅费|期初|借|3,200.00|0.00|3,200.00",
				"660202 管理费用\\差旅费|借方|借|700.00|0.00|700.00",
				"660202 管理费用\\差旅费|贷方|借|0.00|0.00|0.00",
				"660202 管理费用\\差旅费|期末|借|3,900.00|0.00|3,900.00",
				total + "|期初|借|3,200.00|0.00|3,200.00",
				total + "|借方|借|2,200.00|1,500.00|700.00",
				total + "|贷方|借|0.00|0.00|0.00",
				total + "|期末|借|5,400.00|1,500.00|3,900.00"), String.join("\n", rows(t)));

		List<String> printed = new ArrayList<String>();
		// The dialog handler records the title and the rows and then disposes the dialog; the
		// press given last is what opens it.
		User.answer(JDialog.class, d -> {
			printed.add(d.getTitle());
			printed.addAll(rows(User.table(d)));
			d.dispose();
		}, () -> User.press(f, "UPP20021386001-000019"));
		assertEquals("管理费用部门表", printed.get(0));
		assertEquals(rows(t), printed.subList(1, printed.size()));

		// the subject column made wider is as wide after the next query
		t.getColumnModel().getColumn(0).setWidth(180);
		User.press(f, "UPP20021386001-000200");
		assertEquals("UPP2002GL502-000200", f.getMessage());
		User.press(f, "UPP20021005-000477");
		t = User.table(f.getPanel());
		assertEquals(180, t.getColumnModel().getColumn(0).getPreferredWidth());
		assertTrue(t.getRowCount() > 0);
	}
}
