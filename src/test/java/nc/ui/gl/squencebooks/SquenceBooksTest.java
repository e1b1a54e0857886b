package nc.ui.gl.squencebooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.gl.detail.DetailBookTest;
import nc.ui.pub.beans.UIDialog;

public class SquenceBooksTest {
	/**
	 * January and February page by page: every entry of the period's vouchers in voucher and entry
	 * order, with its assistant values, then the period's total; the text export writes the page's
	 * entries that carry a department.
	 */
	@Test
	public void pagesThePeriodsEntriesAndExportsThePage() throws Exception {
		Launcher.NodeFrame f = User.open("squencebooks");
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				// the dialog opens at a size that holds its OK button whole
				AbstractButton ok = User.all(d, AbstractButton.class).stream().filter(b -> "UPP20021005-000158".equals(b.getText())).findFirst().get();
				assertEquals(ok.getSize(), ok.getVisibleRect().getSize());
				DetailBookTest.periods(d, "01", "02");
				User.tick(d, "ChkIsAddQuery", false); // a page a period
				DetailBookTest.ok(d, "UPP20021005-000158");
			});
			JTable fixed = User.all(f, JTable.class).get(1);
			String jan = DetailBookTest.rows(fixed, "UPP20023030-000485");
			assertEquals(10, fixed.getRowCount());
			assertEquals("2026|01|20|0004|1|钱芳报销差旅费|660202|660202|管理费用\\差旅费|人民币|[部门:财务部][人员:钱芳]", jan.split("\n")[7]);
			assertEquals("null|null|null|null|null|UPP20023030-000115|null|null|null|null|", jan.split("\n")[9]);
			JTable amounts = User.all(f, JTable.class).get(0);
			assertEquals("347,200.00|347,200.00", DetailBookTest.rows(amounts, amounts.getColumnName(0)).split("\n")[9].substring(0, 21));
			assertEquals("2026.01-2026.01", User.find(f, SquenceUI.class).getlbPeriod().getText());
			User.press(f, "下一页");
			assertEquals("2026|02|03|0001|1|购买办公用品|660201|660201|管理费用\\办公费|人民币|[部门:综合办公室]\n"
					+ "2026|02|03|0001|2|购买办公用品|100201|100201|银行存款\\工商银行|人民币|\n"
					+ "null|null|null|null|null|UPP20023030-000115|null|null|null|null|\n", DetailBookTest.rows(fixed, "UPP20023030-000485"));
			assertEquals("2026.02-2026.02", User.find(f, SquenceUI.class).getlbPeriod().getText());
			assertFalse(User.button(f, "下一页").isEnabled() || User.button(f, "末页").isEnabled());
			User.press(f, "查询", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20021005-000157")); // Cancel
			assertEquals(3, fixed.getRowCount());
			// the print reads each row's company for its quantity digits, the total's too: no trace
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger("nc");
			java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
			java.util.logging.StreamHandler h = new java.util.logging.StreamHandler(log, new java.util.logging.SimpleFormatter());
			logger.addHandler(h);
			DetailBookTest.preview(() -> User.press(f, "打印", UIDialog.class, d -> DetailBookTest.ok(d, "UPP20023030-000054")));
			logger.removeHandler(h);
			h.flush();
			assertFalse(log.toString(), log.toString().contains("NullPointerException"));
			File out = File.createTempFile("squence", ".txt");
			User.answer(JDialog.class, d -> {
				JFileChooser c = User.find(d, JFileChooser.class);
				c.setSelectedFile(out);
				c.approveSelection();
			}, () -> User.press(f, "输出"));
			// the office expenses entry of 3 February (its department): 1,500.00 debit
			assertEquals(" " + " ".repeat(16) + "22 2026-02-03      0     1,500.0001" + " ".repeat(9) + "76381000017638" + " ".repeat(17) + "\r\n",
					new String(Files.readAllBytes(out.toPath()), "GBK"));
			out.delete();
		} finally {
			f.dispose();
		}
	}
}
