package nc.ui.gl.excel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import nc.stub.host.Launcher;
import nc.stub.server.ServerDB;
import nc.ui.gl.voucherlist.EditorAgent;
import nc.ui.gl.voucherlist.GlDataImporter;
import nc.ui.gl.voucherlist.ListView;
import nc.ui.gl.voucherlist.VoucherExportItem;
import nc.ui.glpub.UiManager;
import nc.vo.gl.voucherquery.VoucherQueryConditionVO;
import nc.ui.trade.excelimport.InputItem;
import nc.vo.pub.ExtendedAggregatedValueObject;

/**
 * The import/export files: rows written through a file manager come back from the importer
 * with the same values, in an Excel file and in a CSV file.
 */
public class ExcelFileTest {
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

	@Test
	public void selectedVoucherIsExportedAndImportedAgain() throws Exception {
		ListView view = (ListView) ((UiManager) Launcher.open(Launcher.find("voucherquery")).getPanel()).getCurrentPanel();
		view.getQuerydlg().setYearPeriod("2026", "02");
		view.getListModel().query(new VoucherQueryConditionVO[] { view.getQuerydlg().getConditionVO() });
		view.getListUi().getAccsubjList().getTable().setRowSelectionInterval(0, 0);
		EditorAgent agent = new EditorAgent(view);
		List<InputItem> items = agent.getInputItems();
		ExportDataInfo info = agent.getValue(items);
		File f = File.createTempFile("export", ".xls");
		f.deleteOnExit();
		DataFileManagerFactory.create(f).writeData(f, items, info.getExportDatas());
		List<ExtendedAggregatedValueObject> back = new ExcelImporter().doImport(f, items);
		int details = nc.vo.glcom.tools.GLPubProxy.getRemoteVoucher().queryByPk(view.getListModel().getVoucherVO(0).getPk_voucher())
				.getNumDetails();
		assertEquals("one line a detail", details, back.size());
		assertEquals("1", back.get(0).getParentVO().getAttributeValue("main_m_no"));
		assertEquals("2026-02-03", back.get(0).getParentVO().getAttributeValue("main_m_prepareddate"));

		ExcelImportInfo importInfo = new ExcelImportInfo();
		importInfo.setFile(f);
		importInfo.setVos(back);
		GlDataImporter importer = new GlDataImporter(agent, importInfo, f.getPath() + "_log");
		new File(f.getPath() + "_log.txt").deleteOnExit();
		try {
			importer.start();
			assertEquals(importer.getDetailMessage(), true, importer.isAllOK());
			java.util.List<Object[]> copies = ServerDB.query("select pk_voucher, totaldebit from gl_voucher where year='2026' and period='02'"
					+ " and pk_voucher<>'VOUCHER0000000000005' and isnull(dr,0)=0 and explanation=(select explanation from gl_voucher"
					+ " where pk_voucher='VOUCHER0000000000005')");
			assertEquals("the exported voucher is imported as a new one", 1, copies.size());
			assertEquals(0, new java.math.BigDecimal("1500").compareTo((java.math.BigDecimal) copies.get(0)[1]));
		} finally {
			ServerDB.update("delete from gl_detail where pk_voucher in (select pk_voucher from gl_voucher where year='2026' and period='02'"
					+ " and pk_voucher<>'VOUCHER0000000000005')");
			ServerDB.update("delete from gl_voucher where year='2026' and period='02' and pk_voucher<>'VOUCHER0000000000005'");
		}
	}
}
