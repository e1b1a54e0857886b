/*
 * Stand-in for the platform's UITextArea: a Swing text area.
 */
package nc.ui.pub.beans;

public class UITextArea extends javax.swing.JTextArea {
	public UITextArea() {
		super();
	}
}
