/*
 * Helper of the UI bean stand-ins (not a platform class): the platform beans' sizing and
 * "where does the next component go" rules, shared by UILabel, UIButton, UITextField, ...
 */
package nc.ui.pub.beans;

import java.awt.Component;
import java.awt.Dimension;

final class BeanLayout {
	private BeanLayout() {
	}

	/** Preferred width (at least the given minimum), standard text height. */
	static Dimension defaultSize(Component c, int minWidth) {
		Dimension d = c.getPreferredSize();
		return new Dimension(Math.max(d.width, minWidth), UIManager.getInt("TextField.height"));
	}

	static void setDefaultSize(Component c, int minWidth) {
		c.setSize(defaultSize(c, minWidth));
	}

	static void setBoundsDefaultSize(Component c, int x, int y, int minWidth) {
		Dimension d = defaultSize(c, minWidth);
		c.setBounds(x, y, d.width, d.height);
	}

	static void setBoundsAutoSize(Component c, int x, int y) {
		Dimension d = c.getPreferredSize();
		c.setBounds(x, y, d.width, Math.max(d.height, UIManager.getInt("TextField.height")));
	}

	static int horizontalCompX(Component c) {
		return c.getX() + c.getWidth() + UIManager.getInt("Content.label-box-hgap");
	}

	static int horizontalGroupCompX(Component c) {
		return c.getX() + c.getWidth() + UIManager.getInt("Content.group-hgap");
	}

	static int verticalCompY(Component c) {
		return c.getY() + c.getHeight() + UIManager.getInt("Content.vgap");
	}
}
