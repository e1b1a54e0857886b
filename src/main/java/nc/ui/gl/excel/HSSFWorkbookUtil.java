/*
 * Builds an xls workbook from the same text the CSV import and export produce. The notice lines
 * come first, each in the first cell and prefixed with the notice flag unless it already starts
 * with it. Each CSV line then becomes one row, split into cells by CSVUtil, and blank lines stay
 * as empty rows. read walks the first sheet, joins each row's cells back into a CSV line and drops
 * notice rows, so its lines match what the CSV parser expects. getPreparedMap maps preparer keys
 * to user names through the user cache.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.ui.gl.datacache.UserDataCache;
import nc.ui.trade.excelimport.InputItem;
import nc.ui.trade.excelimport.parser.CSVUtil;
import nc.vo.pub.ExtendedAggregatedValueObject;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;

/**
 * Excel 导入导出文件的工作簿：与 CSV 文件同样的版式（说明行、各区域的表头行和数据行、区域间空行），
 * 每行一行单元格；读出时每行还原为 CSV 行。
 */
public class HSSFWorkbookUtil implements IFileParserConstants {

	/** 导入模板：说明行和各区域的表头行 */
	public static HSSFWorkbook create(List<InputItem> inputItems) {
		return toWorkbook(ExportedFormatFileNotice.getNoticeByFileSuffix(XLS_SUFFIX),
				new CSVGenerator(new CSVLineParser2()).generateCSVTemplate(inputItems));
	}

	/** 导出数据：说明行，再各区域的表头行和数据行 */
	public static HSSFWorkbook create(List<InputItem> exportItems, ExtendedAggregatedValueObject[] datas) {
		return toWorkbook(ExportedFormatFileNotice.getNoticeByFileSuffix(XLS_SUFFIX),
				new CSVGenerator(new CSVLineParser2()).generateCSVContent(exportItems, datas));
	}

	private static HSSFWorkbook toWorkbook(String notice, String csv) {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet(SHEET);
		int r = 0;
		for (String line : notice.split(ENTER))
			sheet.createRow(r++).createCell(0).setCellValue(line.startsWith(NOTICE_LINE_FLAG) ? line : NOTICE_LINE_FLAG + line);
		// The limit of -1 keeps trailing empty strings, so blank lines between sections still
		// become empty rows and row positions match the CSV text.
		for (String line : csv.split(ENTER, -1)) {
			HSSFRow row = sheet.createRow(r++);
			if (line.trim().length() == 0)
				continue;
			String[] cells = CSVUtil.parse(line);
			for (int c = 0; c < cells.length; c++)
				row.createCell(c).setCellValue(cells[c]);
		}
		return workbook;
	}

	/** 第一张表的各行（说明行除外），每行为 CSV 行；空行为空串 */
	public static List<String> read(HSSFWorkbook workbook) {
		List<String> lines = new ArrayList<String>();
		HSSFSheet sheet = workbook.getSheetAt(0);
		for (int r = 0; r <= sheet.getLastRowNum(); r++) {
			HSSFRow row = sheet.getRow(r);
			StringBuilder line = new StringBuilder();
			// getLastCellNum is one past the last cell index. A missing row yields an empty
			// string, which stands for a blank line between sections.
			for (int c = 0; row != null && c < row.getLastCellNum(); c++) {
				Cell cell = row.getCell(c);
				// Numbers lose trailing zeros and exponent notation. For example, 100.0 becomes
				// "100" and 12.50 becomes "12.5", so a code typed as a number reads back as it was
				// written.
				String v = cell == null ? "" : cell.getCellType() == org.apache.poi.ss.usermodel.CellType.NUMERIC
						? java.math.BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString()
						: cell.toString();
				line.append(c == 0 ? "" : COMMA).append(v.length() == 0 ? "" : CSVUtil.csvEncode(v));
			}
			if (isStartWithNoticeLineFlag(line.toString()))
				continue;
			lines.add(line.toString());
		}
		return lines;
	}

	public static boolean isStartWithNoticeLineFlag(String line) {
		// Also matches a line whose first cell was quoted by csvEncode, which puts a quote before
		// the flag.
		return line != null && (line.startsWith(NOTICE_LINE_FLAG) || line.startsWith(QUOTE + NOTICE_LINE_FLAG));
	}

	/** 制单人主键到名称 */
	public static Map<String, String> getPreparedMap(String[] pk_users) {
		Map<String, String> map = new HashMap<String, String>();
		// Null keys are skipped. An unknown user maps to a null name.
		for (int i = 0; pk_users != null && i < pk_users.length; i++)
			if (pk_users[i] != null)
				map.put(pk_users[i], UserDataCache.getInstance().getUserNameBypk(pk_users[i]));
		return map;
	}
}
