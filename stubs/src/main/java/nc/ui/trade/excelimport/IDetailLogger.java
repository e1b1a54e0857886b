/*
 * Stand-in for the platform's IDetailLogger: the log of an import, line by line.
 */
package nc.ui.trade.excelimport;

public interface IDetailLogger {
	void writeln(String line);

	String getMessage();
}
