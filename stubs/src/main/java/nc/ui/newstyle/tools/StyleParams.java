/*
 * Stand-in for the platform's StyleParams: the sizes, gaps, colours and borders that dialogs use
 * to place their components by hand.
 */
package nc.ui.newstyle.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import nc.ui.pub.style.Style;

public class StyleParams {
	public static int getEmptyX() {
		return 10;
	}

	public static int getEmptyY() {
		return 10;
	}

	public static int getSpace() {
		return 4;
	}

	public static int getSpaceX() {
		return 10;
	}

	public static int getSpaceY() {
		return 8;
	}

	public static int getTextHeight() {
		return 22;
	}

	public static int getTextFieldWidth() {
		return 140;
	}

	/** The width the text takes in the default font, plus a little room. */
	public static int getTextWidth(String text) {
		Font f = Style.getDefaultFont();
		return new JLabel().getFontMetrics(f).stringWidth(text == null ? "" : text) + 6;
	}

	/** The width of a check box with that text. */
	public static int getCbxTxtWidth(String text) {
		return getTextWidth(text) + 24;
	}

	/** The x just right of the component: a small gap for level 0, level × getSpaceX() otherwise. */
	public static int getXByBefore(Component c, int level) {
		return c.getX() + c.getWidth() + (level <= 0 ? getSpace() : level * getSpaceX());
	}

	/** The y just below the component. */
	public static int getYByBefore(Component c) {
		return c.getY() + c.getHeight() + getSpaceY();
	}

	public static int getSmallPaneEmpX() {
		return 8;
	}

	public static int getSmallPaneEmpY() {
		return 8;
	}

	public static Color getSmallPaneBgcolor() {
		return new Color(0xf4, 0xf7, 0xfb);
	}

	public static Border getSmallPaneBorder() {
		return BorderFactory.createLineBorder(Style.NCborderColor);
	}

	public static int getDlgSouthHeight() {
		return 40;
	}

	public static LayoutManager getDlgSouthBtnLayout() {
		return new FlowLayout(FlowLayout.RIGHT, 6, 8);
	}

	public static Border getDlgSouthBorder() {
		return BorderFactory.createMatteBorder(1, 0, 0, 0, Style.NCborderColor);
	}
}
