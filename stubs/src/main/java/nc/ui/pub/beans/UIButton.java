/*
 * Stand-in for the platform's UIButton: a Swing button with the platform's default size.
 */
package nc.ui.pub.beans;

public class UIButton extends javax.swing.JButton {
	public UIButton() {
		super();
		setDefaultSize();
	}

	public UIButton(String text) {
		super(text);
		setDefaultSize();
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, 75);
	}

	public void setBoundsDefaultSize(int x, int y) {
		BeanLayout.setBoundsDefaultSize(this, x, y, 75);
	}
}
