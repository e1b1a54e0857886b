package nc.ui.gl.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.ui.pub.beans.UIDialog;
import nc.ui.pub.beans.UIRefPane;

/**
 * The detail book (and the other detail-book node) as a user runs it: the query dialog, the pages
 * of the subjects and the buttons. Figures from the sample vouchers: cash 1001 gets 5,000 drawn on
 * 5 January and pays 3,200 on the 20th; bank 100201 gives the 5,000, gets 113,000 on the 10th and
 * pays 1,500 on 3 February.
 */
public class DetailBookTest {
	/** A box that shows is answered OK, so an error box does not hold the test up. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/** Presses the dialog's button with this text; the dialog must close (else it is cancelled). */
	public static void ok(UIDialog d, String button) {
		User.click(d, button);
		if (d.isShowing()) {
			d.closeCancel();
			throw new AssertionError("the dialog stayed open: " + User.lastBox());
		}
	}

	/** Sets the from and to periods of the dialog's year-period pane. */
	@SuppressWarnings("rawtypes")
	public static void periods(Container d, String from, String to) {
		List<JComboBox> c = User.all(User.find(d, nc.ui.glcom.control.YearPeriodDatePane.class), JComboBox.class);
		c.get(1).setSelectedItem(from);
		c.get(3).setSelectedItem(to);
	}

	/** Types the from and to dates of the dialog's date chooser. */
	public static void dates(Container d, String from, String to) {
		List<JTextField> t = User.all(User.find(d, nc.ui.gl.accbook.DateChooser.class), JTextField.class);
		t.get(0).setText(from);
		t.get(0).postActionEvent();
		t.get(1).setText(to);
		t.get(1).postActionEvent();
	}

	/** The subjects 1001 to 100201 on levels 1 and 2, untallied vouchers included. */
	public static void subjects(Container d) {
		User.type(d, "refSubj0", "1001");
		User.type(d, "refSubj1", "100201");
		User.choose(d, "cbClass2", "2");
		User.tick(d, "ckUntallied", true);
	}

	/** The rows of the table, cells joined by "|", from the column with this header on. */
	public static String rows(JTable t, String from) {
		int c0 = 0;
		while (!from.equals(t.getColumnName(c0)))
			c0++;
		StringBuilder b = new StringBuilder();
		for (int r = 0; r < t.getRowCount(); r++) {
			for (int c = c0; c < t.getColumnCount(); c++)
				b.append(t.getValueAt(r, c)).append(c + 1 < t.getColumnCount() ? "|" : "\n");
		}
		return b.toString();
	}

	/** Runs the action; the print preview it opens gives its rows and is closed. */
	public static String preview(Runnable action) throws InterruptedException {
		JTable p = User.preview(action);
		return rows(p, p.getColumnName(0));
	}

	/**
	 * Adds the calendar years 2024 and 2025, starts the org book in 2024-01 and adds four tallied
	 * vouchers on cash 1001 against the bank 100201: 2024-06-15 Dr 1,000; 2024-11-20 Cr 200;
	 * 2025-03-10 Dr 500; 2025-12-31 Cr 100. Cash 1001 ends 2024 at 800 and 2025 at 1,200.
	 */
	public static void earlierYears() {
		for (String y : new String[] { "2024", "2025" }) {
			nc.stub.server.ServerDB.update("insert into bd_accperiod (pk_accperiod, pk_accperiodscheme, periodyear, begindate, enddate) values (?, 'PSCHEME0000000000001', ?, ?, ?)",
					"PERIOD0000000000" + y, y, y + "-01-01", y + "-12-31");
			for (int m = 1; m <= 12; m++) {
				java.time.LocalDate d = java.time.LocalDate.of(Integer.parseInt(y), m, 1);
				nc.stub.server.ServerDB.update("insert into bd_accperiodmonth (pk_accperiodmonth, pk_accperiod, month, begindate, enddate) values (?, ?, ?, ?, ?)",
						String.format("PMONTH00000000%s%02d", y, m), "PERIOD0000000000" + y, String.format("%02d", m), d.toString(), d.plusMonths(1).minusDays(1).toString());
			}
		}
		nc.stub.server.ServerDB.update("update gl_para set paravalue = '2024-01' where paracode = 'startperiod'");
		String[] dates = { "2024-06-15", "2024-11-20", "2025-03-10", "2025-12-31" };
		double[] cash = { 1000, -200, 500, -100 };
		for (int i = 0; i < dates.length; i++) {
			String v = "VOUCHEREARLIER00000" + i, y = dates[i].substring(0, 4), p = dates[i].substring(5, 7);
			nc.stub.server.ServerDB.update("insert into gl_voucher (pk_voucher, pk_vouchertype, pk_sob, pk_corp, pk_glorgbook, pk_glbook, pk_glorg, year, period, no, prepareddate, tallydate, attachment, pk_prepared, pk_checked, pk_manager, signflag, detailmodflag, discardflag, pk_system, voucherkind, totaldebit, totalcredit, explanation, ismatched, dr) "
					+ "values (?, 'VTYPE000000000000001', 'GLBOOK00000000000001', '1001', 'GLORGBOOK00000000001', 'GLBOOK00000000000001', 'GLORG000000000000001', ?, ?, ?, ?, ?, 1, 'USER0000000000000001', 'USER0000000000000002', 'USER0000000000000003', 'N', 'Y', 'N', 'GL', 0, ?, ?, '现金往来', 'N', 0)",
					v, y, p, i + 1, dates[i], dates[i], Math.abs(cash[i]), Math.abs(cash[i]));
			for (int l = 0; l < 2; l++) {
				double dr = l == 0 ? cash[i] : -cash[i];
				nc.stub.server.ServerDB.update("insert into gl_detail (pk_detail, pk_voucher, pk_accsubj, pk_currtype, pk_sob, pk_corp, pk_glorgbook, pk_glbook, pk_glorg, year, period, prepareddate, business_date, detailindex, assid, explanation, excrate1, excrate2, debitamount, localdebitamount, creditamount, localcreditamount, dr) "
						+ "values (?, ?, ?, 'CURR0000000000000001', 'GLBOOK00000000000001', '1001', 'GLORGBOOK00000000001', 'GLBOOK00000000000001', 'GLORG000000000000001', ?, ?, ?, ?, ?, null, '现金往来', 0, 1, ?, ?, ?, ?, 0)",
						"DETAILEARLIER000" + i + l, v, l == 0 ? "ACCSUBJ0000000000001" : "ACCSUBJ0000000000003", y, p, dates[i], dates[i], l + 1,
						Math.max(dr, 0), Math.max(dr, 0), Math.max(-dr, 0), Math.max(-dr, 0));
			}
		}
	}

	/** As a client started since: the client keeps no calendar or parameters read before. */
	@SuppressWarnings("rawtypes")
	public static void forgetCachedCalendar() throws ReflectiveOperationException {
		for (String cache : new String[] { "periods", "paras" }) {
			java.lang.reflect.Field c = nc.ui.gl.datacache.GLParaDataCache.class.getDeclaredField(cache);
			c.setAccessible(true);
			((java.util.Map) c.get(nc.ui.gl.datacache.GLParaDataCache.getInstance())).clear();
		}
	}

	/** The printer of printedPages, the only one the print jobs find. */
	private static javax.print.PrintService printer;

	/**
	 * Runs the action with a PostScript file as the printer, pressing Print in the print dialog it
	 * shows; the pages printed.
	 */
	@SuppressWarnings("unchecked")
	public static int printedPages(Runnable action) throws Exception {
		if (printer == null)
			javax.print.PrintServiceLookup.registerServiceProvider(new javax.print.PrintServiceLookup() {
				public javax.print.PrintService getDefaultPrintService() {
					return printer;
				}

				public javax.print.PrintService[] getPrintServices() {
					return new javax.print.PrintService[] { printer };
				}

				public javax.print.PrintService[] getPrintServices(javax.print.DocFlavor f, javax.print.attribute.AttributeSet a) {
					return getPrintServices();
				}

				public javax.print.MultiDocPrintService[] getMultiDocPrintServices(javax.print.DocFlavor[] f, javax.print.attribute.AttributeSet a) {
					return new javax.print.MultiDocPrintService[0];
				}
			});
		java.io.File ps = java.io.File.createTempFile("print", ".ps");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(ps)) {
			printer = java.awt.print.PrinterJob.lookupStreamPrintServices("application/postscript")[0].getPrintService(out);
			User.answer((Class<java.awt.Dialog>) Class.forName("sun.print.ServiceDialog"), d -> User.click(d, "Print"), action);
		}
		int pages = 0;
		for (String l : java.nio.file.Files.readAllLines(ps.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1))
			if (l.startsWith("%%Page:"))
				pages++;
		ps.delete();
		return pages;
	}

	static String head(Container c) {
		for (UIRefPane r : User.all(c, UIRefPane.class))
			if (r.getText().matches("\\d+ .*"))
				return r.getText();
		return null;
	}

	static Launcher.NodeFrame query(String node) throws Exception {
		Launcher.NodeFrame f = User.open(node);
		User.press(f, "查询", UIDialog.class, d -> {
			subjects(d);
			User.choose(d, "cbStartMon", "01");
			User.choose(d, "cbEndMon", "02");
			ok(d, "UPP20023030-000318");
		});
		return f;
	}

	@Test
	public void pagesTheSubjectsWithOppositeSubjectsAndCreditBalances() throws Exception {
		Launcher.NodeFrame f = query("detail");
		try {
			JTable t = User.table(f);
			assertEquals("2026|01|05|记账凭证-0001|提取现金|100201|5,000.00|0.00|借|5,000.00|null\n"
					+ "2026|01|20|付款凭证-0004|钱芳报销差旅费|660202|0.00|3,200.00|借|1,800.00|null\n"
					+ "2026|null|null||UPP2002004301-000004||5,000.00|3,200.00|借|1,800.00|null\n"
					+ "2026|null|null||UPP2002004301-000005||5,000.00|3,200.00|借|1,800.00|null\n", rows(t, "年"));
			// Cancel leaves the page as it was
			User.press(f, "查询", UIDialog.class, d -> ok(d, "UPP20023030-000317"));
			assertEquals(4, t.getRowCount());
			// Print previews the page with the items of the book's print template
			assertEquals("2026|01|20| |钱芳报销差旅费|付款凭证-0004|人民币| | | | |0.00| |0.00| |3,200.00| |3,200.00|借| |1,800.00| |1,800.00|660202|null| | ",
					preview(() -> User.press(f, "打印", UIDialog.class, d -> ok(d, "UPP20023030-000054"))).split("\n")[1]);
			User.press(f, "下一页"); // 1002
			User.press(f, "下一页");
			assertEquals("100201 银行存款\\工商银行", head(f));
			// the bank's 5,000 paid out leaves a credit balance; the month's and February's totals
			assertEquals("2026|01|05|记账凭证-0001|提取现金|1001|0.00|5,000.00|贷|5,000.00|null\n"
					+ "2026|01|10|收款凭证-0002|收到华东商贸货款|1122|113,000.00|0.00|借|108,000.00|null\n"
					+ "2026|null|null||UPP2002004301-000004||113,000.00|5,000.00|借|108,000.00|null\n"
					+ "2026|null|null||UPP2002004301-000005||113,000.00|5,000.00|借|108,000.00|null\n"
					+ "2026|02|03|付款凭证-0001|购买办公用品|660201|0.00|1,500.00|借|106,500.00|null\n"
					+ "2026|null|null||UPP2002004301-000004||0.00|1,500.00|借|106,500.00|null\n"
					+ "2026|null|null||UPP2002004301-000005||113,000.00|6,500.00|借|106,500.00|null\n", rows(t, "年"));
			assertTrue(!User.button(f, "下一页").isEnabled() && !User.button(f, "末页").isEnabled());
			User.press(f, "科目转换");
			assertEquals("100201 工商银行", head(f));
			User.press(f, "外文名称");
			assertEquals("100201 ICBC account", head(f));
			// Refresh runs the query again from its first subject
			User.press(f, "刷新");
			assertEquals(4, t.getRowCount());
			User.press(f, "末页");
			assertEquals(7, t.getRowCount());
			// Print to Excel writes every subject's page: the cash book's rows and the bank's
			java.io.File out = java.io.File.createTempFile("detail", ".xls");
			nc.ui.gl.excel.ExcelFileTest.chooseFile(out, () -> User.press(f, "打印", UIDialog.class, d -> {
				User.click(d, "UPP2002GL502-000171");
				ok(d, "UPP20023030-000054");
			}));
			try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(out))) {
				String xls = new org.apache.poi.hssf.extractor.ExcelExtractor(wb).getText();
				assertTrue(xls, xls.contains("钱芳报销差旅费") && xls.contains("收到华东商贸货款"));
			}
			out.delete();
			// Print of all subjects prints a page of each subject with entries: 1001, 1002 and 100201
			assertEquals(3, printedPages(() -> User.press(f, "打印", UIDialog.class, d -> {
				User.click(d, "UPP20023030-000099");
				ok(d, "UPP20023030-000054");
			})));
		} finally {
			f.dispose();
		}
	}

	@Test
	public void filterShowsTheEntriesFromTheRowsAmountInTheSequenceBook() throws Exception {
		Launcher.NodeFrame f = query("detail");
		try {
			User.press(f, "末页");
			JTable t = User.table(f);
			t.setRowSelectionInterval(4, 4); // 3 February, 1,500 paid out
			User.press(f, "过滤");
			// the bank entries of the query's two periods of at least 1,500 (not the other entries of their vouchers)
			JTable fixed = User.all(f, JTable.class).get(1);
			assertEquals("2026|01|05|0001|2|提取现金|100201|100201|银行存款\\工商银行|人民币|\n"
					+ "2026|01|10|0002|1|收到华东商贸货款|100201|100201|银行存款\\工商银行|人民币|\n"
					+ "2026|02|03|0001|2|购买办公用品|100201|100201|银行存款\\工商银行|人民币|\n"
					+ "null|null|null|null|null|UPP20023030-000115|null|null|null|null|\n", rows(fixed, "UPP20023030-000485"));
		} finally {
			f.dispose();
		}
	}

	/** Presses the subject button of the query dialog; the subject dialog it opens gets the step. */
	public static void subjectDialog(UIDialog d, java.util.function.Consumer<java.awt.Window> step) {
		javax.swing.Timer t = new javax.swing.Timer(100, null);
		t.addActionListener(e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if ("subjChooserDlg".equals(w.getName()) && w.isShowing()) {
					t.stop();
					step.accept(w);
				}
		});
		t.start();
		User.click(d, "UPP20023030-000102");
		t.stop();
	}

	/** In a book with parallel accounts, the cash subject picked in the subject dialog is queried. */
	@Test
	public void aParallelBookQueriesTheSubjectPickedInTheSubjectDialog() throws Exception {
		nc.stub.server.ServerDB.update("update pub_sysinit set value = '自动生成' where initcode = 'ZK001'");
		Launcher.NodeFrame f = User.open("detail");
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				subjects(d);
				User.type(d, "refSubj1", "1001");
				User.choose(d, "cbStartMon", "01");
				User.choose(d, "cbEndMon", "02");
				User.onEdt(() -> User.find(d, javax.swing.JTabbedPane.class).setSelectedIndex(1)); // the subject tab
				subjectDialog(d, w -> {
					User.all(w, javax.swing.AbstractButton.class).stream().filter(b -> "bnRR".equals(b.getName())).findFirst().get().doClick();
					User.click(w, "UPP20023030-000054");
				});
				ok(d, "UPP20023030-000318");
			});
			assertEquals("1001 库存现金", head(f));
			assertEquals(4, User.table(f).getRowCount());
		} finally {
			f.dispose();
			nc.stub.server.ServerDB.update("update pub_sysinit set value = '不生成' where initcode = 'ZK001'");
		}
	}

	@Test
	public void theOtherDetailBookNodeQueriesLikeTheDetailBook() throws Exception {
		Launcher.NodeFrame f = User.open("detailbooks");
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				subjects(d);
				periods(d, "01", "02");
				ok(d, "UPP20023030-000054");
			});
			assertEquals("2026|01|05|记账凭证-0001|提取现金|100201|5,000.00|0.00|借|5,000.00\n"
					+ "2026|01|20|付款凭证-0004|钱芳报销差旅费|660202|0.00|3,200.00|借|1,800.00\n"
					+ "2026|null|null||UPP2002004301-000004||5,000.00|3,200.00|借|1,800.00\n"
					+ "2026|null|null||UPP2002004301-000005||5,000.00|3,200.00|借|1,800.00\n", rows(User.table(f), "年"));
		} finally {
			f.dispose();
		}
	}

	/**
	 * Cash from June 2025 to January 2026 with entries in 2024 and 2025 before it: one opening
	 * row under the query's start, all the years before it (800 + 500), and the balance runs on
	 * from it into 2026.
	 */
	@Test
	@SuppressWarnings("rawtypes")
	public void opensOnOneBalanceOfAllTheYearsBeforeIt() throws Exception {
		earlierYears();
		forgetCachedCalendar();
		Launcher.NodeFrame f = User.open("detailbooks");
		try {
			User.press(f, "查询", UIDialog.class, d -> {
				subjects(d);
				User.type(d, "refSubj1", "1001");
				List<JComboBox> c = User.all(User.find(d, nc.ui.glcom.control.YearPeriodDatePane.class), JComboBox.class);
				c.get(0).setSelectedItem("2025");
				c.get(2).setSelectedItem("2026");
				periods(d, "06", "01");
				ok(d, "UPP20023030-000054");
			});
			assertEquals("2025|null|null||UPP2002004301-000006|null|null|null|借|1,300.00\n"
					+ "2025|12|31|记账凭证-0004|现金往来|100201|0.00|100.00|借|1,200.00\n"
					+ "2025|null|null||UPP2002004301-000004||0.00|100.00|借|1,200.00\n"
					+ "2025|null|null||UPP2002004301-000005||500.00|100.00|借|1,200.00\n"
					+ "2026|null|null||UPP2002004301-000006|null|null|null|借|1,200.00\n"
					+ "2026|01|05|记账凭证-0001|提取现金|100201|5,000.00|0.00|借|6,200.00\n"
					+ "2026|01|20|付款凭证-0004|钱芳报销差旅费|660202|0.00|3,200.00|借|3,000.00\n"
					+ "2026|null|null||UPP2002004301-000004||5,000.00|3,200.00|借|3,000.00\n"
					+ "2026|null|null||UPP2002004301-000005||5,000.00|3,200.00|借|3,000.00\n", rows(User.table(f), "年"));
		} finally {
			f.dispose();
			// the other tests' figures have no earlier years
			nc.stub.server.ServerDB.update("delete from gl_detail where pk_voucher like 'VOUCHEREARLIER%'");
			nc.stub.server.ServerDB.update("delete from gl_voucher where pk_voucher like 'VOUCHEREARLIER%'");
		}
	}
}
