/*
 * Stand-in for the platform's UIPanel: a plain Swing panel.
 */
package nc.ui.pub.beans;

public class UIPanel extends javax.swing.JPanel {
	static {
		UIManager.getInt(""); // puts the platform's look-and-feel values into Swing's defaults
	}

	public UIPanel() {
		super();
	}

	public UIPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	public UIPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	public UIPanel(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	/** Sets a matte border (lines of given widths in one colour), as configured screens do. */
	public void setBorderForFI(javax.swing.border.MatteBorder border) {
		setBorder(border);
	}
}
