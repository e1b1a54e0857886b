/*
 * Stand-in for the platform's UILabel: a Swing label with the platform's layout helpers; label
 * type 1 is a title (bold).
 */
package nc.ui.pub.beans;

import java.awt.Font;

public class UILabel extends javax.swing.JLabel {
	private boolean translate;

	public UILabel() {
		super();
	}

	public UILabel(String text) {
		super(text);
	}

	public UILabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	public void setILabelType(int type) {
		Font f = getFont();
		if (f != null)
			setFont(f.deriveFont(type == 1 ? Font.BOLD : Font.PLAIN));
	}

	/** Whether the text is a resource id to translate; the ids are shown as they are here. */
	public void setTranslate(boolean b) {
		translate = b;
	}

	public void setAutoSize() {
		setSize(getPreferredSize());
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, 0);
	}

	public void setBoundsAutoSize(int x, int y) {
		BeanLayout.setBoundsAutoSize(this, x, y);
	}

	public int getHorizontalCompX() {
		return BeanLayout.horizontalCompX(this);
	}

	public int getHorizontalCompY() {
		return getY();
	}

	public int getVerticalCompX() {
		return getX();
	}

	public int getVerticalCompY() {
		return BeanLayout.verticalCompY(this);
	}
}
