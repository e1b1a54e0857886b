/*
 * Stand-in for the platform's print engine exception (version 5.5 engine).
 */
package nc.ui.pub.print.version55.print;

public class PrintException extends Exception {
	private static final long serialVersionUID = 1L;

	public PrintException(String msg) {
		super(msg);
	}
}
