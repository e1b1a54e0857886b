package nc.ui.gl.multibooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.pubvoucher.VoucherBridge;
import nc.ui.gl.vouchercard.VoucherToftPanel;
import nc.ui.glcom.control.YearPeriodDatePane;
import nc.ui.glpub.UiManager;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.UILabel;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The multi-column book, queried through its Query button and dialog, on the sample data and a
 * voucher of the test's own: 2026-01-20 3,200 travel (财务部, 钱芳), 2026-02-03 1,500 office
 * (综合办公室), 2026-02-10 700 travel (财务部, 赵明).
 */
public class MultiBooksTest {
	/** Switch's input box is answered OK, on the page it offers (the one shown). */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	static final String BOOK = "GLORGBOOK00000000001";
	static String voucher;

	/** 700 of travel expenses (660202) of 财务部 and 赵明 paid in cash on 2026-02-10, saved through the voucher service. */
	@BeforeClass
	public static void saveVoucher() throws Exception {
		VoucherVO v = GLPubProxy.getRemoteVoucher().queryByPk("VOUCHER0000000000004");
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
			d.setPrepareddate(v.getPrepareddate());
			d.setExplanation("赵明报销差旅费");
			UFDouble amount = new UFDouble(i == 0 ? 700 : 0), other = new UFDouble(i == 0 ? 0 : 700);
			d.setDebitamount(amount);
			d.setLocaldebitamount(amount);
			d.setCreditamount(other);
			d.setLocalcreditamount(other);
		}
		// the line's department (财务部) stays, its person becomes 赵明
		v.getDetail(0).setAssid(null);
		for (AssVO a : v.getDetail(0).getAss())
			if ("00010000000000000002".equals(a.getPk_Checktype())) {
				a.setPk_Checkvalue("BDDATA00000000000006");
				a.setCheckvaluecode("001");
				a.setCheckvaluename("赵明");
			}
		voucher = GLPubProxy.getRemoteVoucher().save(v, Boolean.TRUE)[0].m_strPK;
	}

	@AfterClass
	public static void deleteVoucher() throws Exception {
		GLPubProxy.getRemoteVoucher().deleteByPks(new String[] { voucher }, ClientEnvironment.getInstance().getUser().getPrimaryKey());
	}

	/** Opens the book and queries the definition (with the subject, if any). */
	static Launcher.NodeFrame query(String definition, String subject) throws Exception {
		Launcher.NodeFrame f = User.open("multibooks");
		User.onEdt(() -> f.setVisible(true));
		query(f, definition, subject);
		return f;
	}

	/** Queries the definition for 2026.01 to 02 with untallied vouchers, in the book's Query dialog. */
	static void query(Launcher.NodeFrame f, String definition, String subject) {
		User.press(f, "查询", QryDlg.class, d -> {
			User.choose(d, "multibooksName", definition);
			YearPeriodDatePane period = User.find(d, YearPeriodDatePane.class);
			period.setBeginperiod("01");
			period.setEndperiod("02");
			if (subject != null)
				User.type(d, "refSubj", subject);
			User.tick(d, "ckUnTallied", true);
			User.click(d, "UPP20023030-000382");
		});
	}

	/** Each row as shown: month, day, explanation, then the amount columns (the voucher number left out). */
	static List<String> rows(Launcher.NodeFrame f) {
		List<JTable> tables = User.all(f, JTable.class);
		if (!(tables.get(0).getModel() instanceof MultiFixTableModel))
			tables.add(tables.remove(0));
		List<String> rows = new ArrayList<String>();
		for (int r = 0; r < tables.get(0).getRowCount(); r++) {
			List<String> cells = new ArrayList<String>();
			for (JTable t : tables)
				for (int c = 0; c < t.getColumnCount(); c++)
					if (t != tables.get(0) || c != 2)
						cells.add(t.getValueAt(r, c) == null ? "" : t.getValueAt(r, c).toString());
			rows.add(String.join("|", cells));
		}
		return rows;
	}

	/**
	 * Columns 综合办公室, 财务部 (debit), then debit, credit, direction and balance; each period's totals
	 * follow its entries. The window keeps its title until a query gives the definition's name.
	 */
	@Test
	public void balanceRunsOnAcrossPeriodsWithItsDirection() throws Exception {
		Launcher.NodeFrame f = User.open("multibooks");
		User.onEdt(() -> f.setVisible(true));
		assertEquals("Multi-column book - UPP20023030-000353", f.getTitle());
		query(f, "管理费用部门多栏账", null);
		assertEquals("管理费用部门多栏账", f.getTitle());
		assertEquals(Arrays.asList("01|20|钱芳报销差旅费||3,200.00|3,200.00|0.00|借|3,200.00",
				"||UPP20023030-000254||3,200.00|3,200.00|0.00|借|3,200.00",
				"||UPP20023030-000253||3,200.00|3,200.00|0.00|借|3,200.00",
				"02|03|购买办公用品|1,500.00||1,500.00|0.00|借|4,700.00",
				"02|10|赵明报销差旅费||700.00|700.00|0.00|借|5,400.00",
				"||UPP20023030-000254|1,500.00|700.00|2,200.00|0.00|借|5,400.00",
				"||UPP20023030-000253|1,500.00|3,900.00|5,400.00|0.00|借|5,400.00"), rows(f));
		// by person (赵明, 钱芳): February's year total keeps 钱芳's January 3,200
		ServerDB.update("insert into gl_multicol (pk_multicol, pk_corp, pk_glorgbook, multicolname, format, statcoltype, analycoltype, analymode)"
				+ " values ('MULTICOL000000000009', '1001', ?, '人员分析多栏账', 1, 1, '00010000000000000002', 1)", BOOK);
		for (int i = 0; i < 2; i++)
			ServerDB.update("insert into gl_multicol_analy (pk_multicol, idx, analycolcode, analycolname, analyori, pk_analycolvalue)"
					+ " values ('MULTICOL000000000009', ?, ?, ?, 1, ?)", i, "00" + (i + 1), i == 0 ? "赵明" : "钱芳", "BDDATA0000000000000" + (6 + i));
		ServerDB.update("insert into gl_multicol_stat (pk_multicol, idx, pk_value, statcolcode, statcolname, statcoldispname, dislocation)"
				+ " values ('MULTICOL000000000009', 0, 'ACCSUBJ0000000000017', '6602', '管理费用', '管理费用', 'N')");
		f.dispose();
		Launcher.NodeFrame g = query("人员分析多栏账", null);
		assertEquals("||UPP20023030-000253|700.00|3,200.00|3,900.00|0.00|借|3,900.00", rows(g).get(5));
		g.dispose();
	}

	@Test
	public void buttonsOfAQueriedBookDoTheirWork() throws Exception {
		Launcher.NodeFrame f = query("管理费用部门多栏账", null);
		for (String b : new String[] { "联查凭证", "打印", ButtonKey.bnSaveFormat, "刷新", "首页", "上一页", "下一页", "末页", "转换" })
			assertTrue(b, User.button(f, b).isEnabled());
		JTable table = User.table(f);
		UiManager ui = (UiManager) f.getPanel();

		User.onEdt(() -> table.setRowSelectionInterval(0, 0));
		User.press(f, "联查凭证");
		VoucherToftPanel card = User.find((VoucherBridge) ui.getCurrentPanel(), VoucherToftPanel.class);
		assertEquals("VOUCHER0000000000004", ((VoucherVO) card.getVoucherPanel().getVoucherModel().getParameter("vouchervo")).getPk_voucher());
		User.press(f, "返回");
		assertTrue(ui.getCurrentPanel() instanceof ToftPanelView);

		List<String> printed = new ArrayList<String>();
		User.press(f, "打印", JDialog.class, d -> {
			JTable t = User.table(d);
			printed.add(t.getColumnName(8) + "|" + t.getColumnName(9));
			for (int r = 0; r < t.getRowCount(); r++)
				printed.add(t.getValueAt(r, 3) + "|" + t.getValueAt(r, 6) + "|" + t.getValueAt(r, 7) + "|" + t.getValueAt(r, 8) + "|" + t.getValueAt(r, 9));
			User.click(d, "Close");
		});
		// the book's columns, then the departments' as on the screen
		assertEquals(8, printed.size());
		assertEquals("综合办公室 UPP20023030-000074|财务部 UPP20023030-000074", printed.get(0));
		assertEquals("购买办公用品|借|4,700.00|1,500.00| ", printed.get(4));
		assertEquals("UPP20023030-000253|借|5,400.00|1,500.00|3,900.00", printed.get(7));

		// the balance column dragged to the front and widened, the format saved: a refreshed book shows it so
		User.onEdt(() -> {
			table.moveColumn(5, 0);
			table.getColumnModel().getColumn(0).setPreferredWidth(150);
			table.getColumnModel().getColumn(0).setWidth(150);
		});
		User.press(f, ButtonKey.bnSaveFormat);
		User.press(f, "刷新");
		try {
			assertEquals(MultiUI.OrientName.BALANCE, table.getColumnName(0));
			assertEquals(150, table.getColumnModel().getColumn(0).getWidth());
			assertEquals("5,400.00|1,500.00|3,900.00|5,400.00|0.00|借", rows(f).get(6).substring("||UPP20023030-000253|".length()));
		} finally {
			GLPubProxy.getRemoteMulti().removeColFormatbykey("MULTICOL000000000001");
		}

		// a page for each person with entries, by code: 赵明 (001), 钱芳 (002)
		query(f, "人员多栏账", "6602");
		String qian = "01|20|钱芳报销差旅费||3,200.00|3,200.00|0.00|借|3,200.00", zhao = "02|10|赵明报销差旅费||700.00|700.00|0.00|借|700.00";
		assertEquals(Arrays.asList(zhao, "||UPP20023030-000254||700.00|700.00|0.00|借|700.00", "||UPP20023030-000253||700.00|700.00|0.00|借|700.00"),
				rows(f));
		User.press(f, "下一页");
		assertEquals(qian, rows(f).get(0));
		assertEquals(3, rows(f).size());
		User.press(f, "下一页");
		assertEquals(qian, rows(f).get(0));
		User.press(f, "首页");
		assertEquals(zhao, rows(f).get(0));
		User.press(f, "上一页");
		assertEquals(zhao, rows(f).get(0));
		User.press(f, "末页");
		assertEquals(qian, rows(f).get(0));
		User.press(f, "转换");
		assertEquals(qian, rows(f).get(0));
		UILabel head = User.find(User.find(f, MultiUI.class), UILabel.class);
		assertEquals("2026.01 - 2026.02  本币  [人员:钱芳]", head.getText());

		// the department book queried next, over 6401 with no entries: its head names no person, its print has no rows
		query(f, "管理费用部门多栏账", "6401");
		assertEquals("2026.01 - 2026.02  本币", head.getText());
		User.press(f, "打印", JDialog.class, d -> {
			assertEquals(0, User.table(d).getRowCount());
			User.click(d, "Close");
		});
		f.dispose();
	}
}
