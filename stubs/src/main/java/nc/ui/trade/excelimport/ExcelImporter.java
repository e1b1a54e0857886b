/*
 * Stand-in for the platform's ExcelImporter: moves data between an importable editor and an
 * Excel or CSV file; here the base that names the file imported (nothing here sets it: the
 * current directory).
 */
package nc.ui.trade.excelimport;

public class ExcelImporter {
	private String importFileName = ".";

	/** The file imported, its path without suffix. */
	public String getImportFileName() {
		return importFileName;
	}
}
