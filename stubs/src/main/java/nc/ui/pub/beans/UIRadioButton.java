/*
 * Stand-in for the platform's UIRadioButton: a Swing radio button with the platform's layout helpers.
 */
package nc.ui.pub.beans;

public class UIRadioButton extends javax.swing.JRadioButton {
	public UIRadioButton() {
		super();
	}

	public UIRadioButton(String text) {
		super(text);
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, 0);
	}

	public void setBoundsAutoSize(int x, int y) {
		BeanLayout.setBoundsAutoSize(this, x, y);
	}

	public int getHorizontalCompY() {
		return getY();
	}

	public int getHorizontalGroupCompX() {
		return BeanLayout.horizontalGroupCompX(this);
	}
}
