/*
 * Fixed toolbar indices for the query, refresh and print buttons.
 */
package nc.ui.gl.subjassemble;

/**
 * 按钮位置关键字
 */
public class ButtonKeyPos {
	public static final int intPosQRY = 0;
	public static final int intPosRefresh = 1;
	public static final int intPosPrint = 2;
}
