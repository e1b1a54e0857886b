/*
 * Stand-in for the platform's UIFileChooser: a Swing file chooser.
 */
package nc.ui.pub.beans;

public class UIFileChooser extends javax.swing.JFileChooser {
	public UIFileChooser() {
		super();
	}
}
