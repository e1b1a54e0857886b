/*
 * Stand-in for the platform's UICheckBox: a Swing check box with the platform's layout helpers.
 */
package nc.ui.pub.beans;

public class UICheckBox extends javax.swing.JCheckBox {
	private boolean translate;

	public UICheckBox() {
		super();
	}

	public UICheckBox(String text) {
		super(text);
	}

	public UICheckBox(javax.swing.Icon icon) {
		super(icon);
	}

	/** Whether the text is a resource id to translate; the ids are shown as they are here. */
	public void setTranslate(boolean b) {
		translate = b;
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

	public int getVerticalCompX() {
		return getX();
	}

	public int getVerticalCompY() {
		return BeanLayout.verticalCompY(this);
	}
}
