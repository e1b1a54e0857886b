/*
 * Stand-in for the platform's IPrintListener: told before and after a print and each page of it.
 */
package nc.ui.pub.print;

public interface IPrintListener {
	void beforePrint() throws PrintException;

	void beforePrintPage(int pageIndex, int rowCount) throws PrintException;

	void afterPrintPage(int pageIndex, int rowCount) throws PrintException;

	void afterPrint(int rowCount) throws PrintException;
}
