/*
 * Stand-in for the platform's ImportableInfo: what an importable editor tells of itself before
 * an import (whether it can import now, and why not).
 */
package nc.itf.trade.excelimport;

public class ImportableInfo {
	private boolean importable = true;
	private String reason;

	public boolean isImportable() {
		return importable;
	}

	public void setImportable(boolean importable) {
		this.importable = importable;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
