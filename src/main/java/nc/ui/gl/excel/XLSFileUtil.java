/*
 * Writes a workbook to a file and reads one back in the xls (HSSF) format. try-with-resources
 * closes the stream even when writing or reading throws.
 */
package nc.ui.gl.excel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 读写 Excel（xls）文件。
 */
public class XLSFileUtil {
	public static void write(HSSFWorkbook workbook, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			workbook.write(out);
		}
	}

	public static HSSFWorkbook read(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			return new HSSFWorkbook(in);
		}
	}
}
