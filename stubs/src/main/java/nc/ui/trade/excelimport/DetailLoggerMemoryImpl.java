/*
 * Stand-in for the platform's DetailLoggerMemoryImpl: an import log kept in memory.
 */
package nc.ui.trade.excelimport;

public class DetailLoggerMemoryImpl implements IDetailLogger {
	private final StringBuilder log = new StringBuilder();

	public synchronized void writeln(String line) {
		log.append(line).append('\n');
	}

	public synchronized String getMessage() {
		return log.toString();
	}
}
