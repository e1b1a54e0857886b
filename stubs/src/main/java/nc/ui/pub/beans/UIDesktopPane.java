/*
 * Stand-in for the platform's UIDesktopPane: a Swing desktop pane holding internal frames.
 */
package nc.ui.pub.beans;

public class UIDesktopPane extends javax.swing.JDesktopPane {
	private static final long serialVersionUID = 1L;
}
