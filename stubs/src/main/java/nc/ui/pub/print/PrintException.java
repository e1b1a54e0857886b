/*
 * Stand-in for the platform's PrintException: a print that cannot be done.
 */
package nc.ui.pub.print;

public class PrintException extends Exception {
	private static final long serialVersionUID = 1L;

	public PrintException(String msg) {
		super(msg);
	}
}
