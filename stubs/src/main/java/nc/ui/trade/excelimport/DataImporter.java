/*
 * Stand-in for the platform's DataImporter: puts the rows of an import file into an importable
 * editor; the base keeps the rows and the state of the import.
 */
package nc.ui.trade.excelimport;

import java.util.List;

import nc.itf.trade.excelimport.IImportableEditor;

public class DataImporter {
	/** The state of an import: running, paused by the user or on an error, finished. */
	public enum STATU {
		IMPORTING, PAUSE, END
	}

	private final List<?> datas;
	private STATU statu = STATU.PAUSE;

	public DataImporter(IImportableEditor editor, List<?> datas, String logFilePath) {
		this.datas = datas;
	}

	public synchronized STATU getStatu() {
		return statu;
	}

	public synchronized void setStatu(STATU statu) {
		this.statu = statu;
	}

	public List<?> getDatas() {
		return datas;
	}
}
