package nc.ui.gl.excel;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.Timer;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.host.User;
import nc.stub.server.ServerDB;
import nc.ui.gl.voucherlist.VoucherExportItem;
import nc.ui.gl.voucherlist.VoucherListTest;
import nc.ui.trade.excelimport.InputItem;
import nc.vo.pub.ExtendedAggregatedValueObject;

/**
 * The import/export files: rows written through a file manager come back from the importer with
 * the same values, in an Excel file and in a CSV file; the list's Export and Import buttons take
 * vouchers out to a CSV file and save them again, and tell a broken file.
 */
public class ExcelFileTest {
	/** The export's hint is answered OK. */
	@org.junit.ClassRule
	public static final org.junit.rules.TestRule BOXES = User.answerBoxes(javax.swing.JOptionPane.OK_OPTION);

	/** The platform's log (held, so that the handler added to it stays). */
	static final Logger LOG = Logger.getLogger("nc");

	static List<InputItem> items() {
		List<InputItem> l = new ArrayList<InputItem>();
		String[] keys = { "m_accsubjcode", "m_explanation", "m_debitamount" };
		for (int i = 0; i < keys.length; i++) {
			VoucherExportItem item = new VoucherExportItem();
			item.setItemKey(keys[i]);
			item.setShowName("列" + i);
			item.setTabCode("voucher");
			item.setPos(0);
			item.setOrder(i + 1);
			l.add(item);
		}
		return l;
	}

	static ExtendedAggregatedValueObject row(String subj, String explanation, String amount) {
		VoucherExportSubVO vo = new VoucherExportSubVO();
		vo.setAttributeValue("m_accsubjcode", subj);
		vo.setAttributeValue("m_explanation", explanation);
		vo.setAttributeValue("m_debitamount", amount);
		ExtendedAggregatedValueObject agg = new ExtendedAggregatedValueObject();
		agg.setParentVO(vo);
		return agg;
	}

	static void roundTrip(String suffix) throws Exception {
		File f = File.createTempFile("vouchers", suffix);
		f.deleteOnExit();
		ExtendedAggregatedValueObject[] data = { row("1001", "提取现金, 备用", "5000"), row("1002", "存入\"银行\"", "120.5") };
		DataFileManagerFactory.create(f).writeData(f, items(), data);
		List<ExtendedAggregatedValueObject> back = new ExcelImporter().doImport(f, items());
		assertEquals(2, back.size());
		for (int i = 0; i < data.length; i++)
			for (String key : new String[] { "m_accsubjcode", "m_explanation", "m_debitamount" })
				assertEquals(suffix + " " + key, data[i].getParentVO().getAttributeValue(key), back.get(i).getParentVO().getAttributeValue(key));
	}

	@Test
	public void exportedRowsImportAgain() throws Exception {
		roundTrip(".xls");
		roundTrip(".csv");
	}

	/** An amount typed into the Excel file as a number (a numeric cell) comes back as typed. */
	@Test
	public void aNumberTypedInExcelImportsAsTyped() throws Exception {
		File f = File.createTempFile("vouchers", ".xls");
		f.deleteOnExit();
		DataFileManagerFactory.create(f).writeData(f, items(), new ExtendedAggregatedValueObject[] { row("1001", "提取现金", "120.5") });
		try (org.apache.poi.hssf.usermodel.HSSFWorkbook wb = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f))) {
			for (org.apache.poi.ss.usermodel.Row r : wb.getSheetAt(0))
				for (org.apache.poi.ss.usermodel.Cell c : r)
					if ("120.5".equals(c.toString()))
						c.setCellValue(120.1);
			try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
				wb.write(out);
			}
		}
		assertEquals("120.1", new ExcelImporter().doImport(f, items()).get(0).getParentVO().getAttributeValue("m_debitamount"));
	}

	/** Runs the action; the file chooser it opens is answered with the file, as a user picks it. */
	public static void chooseFile(File file, Runnable action) {
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				JFileChooser c = w.isShowing() ? User.find(w, JFileChooser.class) : null;
				if (c != null) {
					t.stop();
					c.setSelectedFile(file);
					c.approveSelection();
				}
			}
		});
		t.start();
		try {
			action.run();
		} finally {
			t.stop();
		}
	}

	@Test
	public void selectedVouchersGoToACsvFileAndComeBackAsNewVouchers() throws Exception {
		VoucherListTest.march();
		List<LogRecord> severe = new ArrayList<LogRecord>();
		LOG.addHandler(new Handler() {
			public void publish(LogRecord r) {
				if (r.getLevel() == Level.SEVERE)
					severe.add(r);
			}

			public void flush() {
			}

			public void close() {
			}
		});
		Launcher.NodeFrame f = User.open("voucherquery");
		JTable t = VoucherListTest.query(f, "查询", "03", "03", d -> User.type(d, "FirstTextField", "办公"));
		t.selectAll();
		File csv = File.createTempFile("vouchers", ".csv");
		csv.delete();
		csv.deleteOnExit();
		chooseFile(csv, () -> User.press(f, "导出", BillItemImportSetDlg.class, d -> {
			User.click(d, ">>");
			User.click(d, "ExcelImporter-000014");
		}));
		for (int i = 0; i < 100 && !"UPP2002100555-000010".equals(User.lastBox()); i++)
			Thread.sleep(100);
		assertEquals("the export is written", "UPP2002100555-000010", User.lastBox());

		chooseFile(csv, () -> User.press(f, "导入"));
		assertEquals("both vouchers saved", "2/2", f.getMessage());
		assertEquals("nothing went wrong", 0, severe.size());
		assertEquals("the list shows the copies", Arrays.asList("办公设备维修", "办公设备维修", "购买办公用品", "购买办公用品"),
				VoucherListTest.column(t, 3));
		assertEquals(2, ((Number) ServerDB.query("select count(*) from gl_voucher where period='03' and explanation='购买办公用品'"
				+ " and totaldebit=800 and isnull(dr,0)=0").get(0)[0]).intValue());

		// the first voucher alone with a credit of 700 is not saved: the importer's message is the error
		List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8), unbalanced = new ArrayList<String>();
		for (String l : lines)
			if (!l.startsWith("\"2\"") && !l.startsWith("\"3\""))
				unbalanced.add(l.replace("\"0\",\"800\",\"800\"", "\"0\",\"700\",\"700\""));
		Files.write(csv.toPath(), unbalanced, StandardCharsets.UTF_8);
		chooseFile(csv, () -> User.press(f, "导入"));
		assertEquals("DataImporter-000010", f.getMessage());
		// both vouchers, the repair (saved first) with a credit of 500: the import stops at its error
		List<String> repair = new ArrayList<String>();
		for (String l : lines)
			repair.add(l.replace("\"0\",\"600\",\"600\"", "\"0\",\"500\",\"500\""));
		Files.write(csv.toPath(), repair, StandardCharsets.UTF_8);
		chooseFile(csv, () -> User.press(f, "导入"));
		assertEquals("DataImporter-000010", f.getMessage());
		// the office supplies with the department in the second assistant column, the first blank: the copy keeps it
		List<String> dept = new ArrayList<String>();
		for (String l : lines)
			if (!l.startsWith("\"2\"") && !l.startsWith("\"3\""))
				dept.add(l.replaceFirst("^(\"0\".*)(\"\",){8}$", "$1\"部门:01\"," + "\"\",".repeat(7)));
		Files.write(csv.toPath(), dept, StandardCharsets.UTF_8);
		chooseFile(csv, () -> User.press(f, "导入"));
		assertEquals("1/1", f.getMessage());
		assertEquals(1, ServerDB.query("select 1 from gl_detail d join gl_voucher v on v.pk_voucher=d.pk_voucher where isnull(v.dr,0)=0"
				+ " and v.period='03' and v.explanation='购买办公用品' and d.assid is not null").size());
		// rows with no head area (a cash-flow row alone) are refused as no file of bills
		String cashflow = lines.stream().filter(l -> l.startsWith("\"\"\"cashflow")).findFirst().get();
		Files.write(csv.toPath(), Arrays.asList(lines.get(0), cashflow, "\"0\",\"2\",\"3\",\"4\",\"4\",\"4\",\"4\",\"4\""), StandardCharsets.UTF_8);
		chooseFile(csv, () -> User.press(f, "导入"));
		assertEquals("The file has rows without a head area: it is not a file of bills.", f.getMessage());
	}
}
