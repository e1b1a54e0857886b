/*
 * Stand-in for the platform's print template paper: a sheet's size and printable area (in 1/72
 * inch), A4 unless set otherwise.
 */
package nc.ui.pub.print.version55.print.template;

public class Paper extends java.awt.print.Paper implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public Paper() {
		setSize(595, 842);
		setImageableArea(36, 36, 523, 770);
	}
}
