/*
 * Fixed positions of the four daily report buttons, counting from zero.
 */
package nc.ui.gl.dailyreport;

public class ButtonKeyPos {
	public static final int intPosQRY = 0;
	public static final int intPosDetail = 1;
	public static final int intPosPrint = 2;
	public static final int intPosRefresh = 3;
}
