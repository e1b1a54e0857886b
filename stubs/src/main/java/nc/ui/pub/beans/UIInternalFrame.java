/*
 * Stand-in for the platform's UIInternalFrame: a Swing internal frame.
 */
package nc.ui.pub.beans;

public class UIInternalFrame extends javax.swing.JInternalFrame {
	private static final long serialVersionUID = 1L;

	public UIInternalFrame() {
		super();
	}

	public UIInternalFrame(String title) {
		super(title);
	}
}
