/*
 * Stand-in for the platform's print output setting: how many copies go to the printer.
 */
package nc.ui.pub.print.version55.print.output.paint.print;

public class PrintOutputSetting implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	private int copies = 1;

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}
}
