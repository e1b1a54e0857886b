package nc.ui.gl.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * The sizes and spacings the ledger's dialogs lay out their controls with (absolute layout): a
 * control is placed after (right of) or below the one before it, widths follow their text.
 */
public class CompConsts {
	private static final int TEXT_HEIGHT = 22;
	private static final int SPACE = 5;
	private static final int EMPTY = 15;
	private static final JLabel MEASURE = new JLabel();

	/** The width of the text in the dialogs' font. */
	private static int textWidth(String text) {
		Font f = MEASURE.getFont();
		return text == null ? 0 : MEASURE.getFontMetrics(f).stringWidth(text);
	}

	public static int getTextHeight() {
		return TEXT_HEIGHT;
	}

	public static int getSpace() {
		return SPACE;
	}

	public static int getSpaceX() {
		return SPACE;
	}

	public static int getSpaceY() {
		return SPACE;
	}

	/** The left margin of a dialog's content. */
	public static int getEmptyX() {
		return EMPTY;
	}

	/** The top margin of a dialog's content. */
	public static int getEmptyY() {
		return EMPTY;
	}

	public static int getListAboveEmpH() {
		return 10;
	}

	public static int getListAboveEmpV() {
		return 8;
	}

	/** x just right of the component, plus the gap. */
	public static int getXByBefore(Component before, int gap) {
		return before.getX() + before.getWidth() + SPACE + gap;
	}

	/** y just below the component. */
	public static int getYByBefore(Component before) {
		return before.getY() + before.getHeight() + SPACE;
	}

	/** A label just wide enough for its text. */
	public static int getTextWidth(String text) {
		return textWidth(text) + 8;
	}

	/** A combo box wide enough for that item text and its arrow. */
	public static int getSelWidth(String text) {
		return textWidth(text) + 40;
	}

	/** A check box with that text. */
	public static int getCbxTxtWidth(String text) {
		return textWidth(text) + 28;
	}

	/** A radio button with that text. */
	public static int getRbtnTxtWidth(String text) {
		return textWidth(text) + 28;
	}

	/** A radio button without text: as wide (and as high) as its circle with the button's border. */
	public static int getRbtnWidth() {
		return 21;
	}

	public static int getTextFieldWidth() {
		return 120;
	}

	public static int getTextFieldMinWidth() {
		return 60;
	}

	public static int getTextFieldMaxWidth() {
		return 240;
	}

	public static int getNumberWidth() {
		return 80;
	}

	public static int getRefWidth() {
		return 150;
	}

	public static int getSubjWidth() {
		return 160;
	}

	/** The width of "to" between a from-field and a to-field. */
	public static int getToCharWidth() {
		return getTextWidth("--");
	}

	/** The width of the comparison box (=, >, <, ...). */
	public static int getMlEqWidth() {
		return 50;
	}

	public static int getYearWidth() {
		return getSelWidth("2000");
	}

	public static int getMonWidth() {
		return getSelWidth("12");
	}

	/** A date field (year-month-day) with its button. */
	public static int getYmdWidth() {
		return 110;
	}

	public static int getYearPeriodDatePaneWidth() {
		return 420;
	}

	/** The year-period pane without its period/date radio buttons. */
	public static int getYearPeriodDatePaneNoRtbWidth() {
		return 340;
	}

	public static int getYearPeriodDatePaneHeight() {
		return 2 * TEXT_HEIGHT + SPACE;
	}

	/** The height of a small pane holding one row of the component. */
	public static int getSmallPaneHeight(Component c) {
		return Math.max(c.getHeight(), TEXT_HEIGHT) + 2 * SPACE;
	}

	public static Color getSmallPaneBgcolor() {
		return new Color(0xF4F6FA);
	}

	public static Border getSmallPaneBorder() {
		return BorderFactory.createLineBorder(new Color(0xA0A8B8));
	}

	public static Border getDlgSouthBorder() {
		return BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0xA0A8B8));
	}

	public static LayoutManager getDlgSouthBtnLayout() {
		return new FlowLayout(FlowLayout.RIGHT, 6, 6);
	}

	public static Dimension getDlgSouthDimension() {
		return new Dimension(100, TEXT_HEIGHT + 14);
	}
}
