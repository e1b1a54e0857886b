/*
 * Stand-in for the platform's PrintCellData: one cell of a print layout (its text, size,
 * colours, borders and alignment).
 */
package nc.ui.pub.print.datastruct;

import java.awt.Color;

public class PrintCellData {
	private String str;
	private int width, height, contType, verAlign, horAlign;
	private Color background, foreground;
	private boolean[] lines = { true, true, true, true };

	public void setCellSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setContType(int type) {
		contType = type;
	}

	public void setStr(String s) {
		str = s;
	}

	public String getStr() {
		return str;
	}

	public void setCellColor(Color background, Color foreground) {
		this.background = background;
		this.foreground = foreground;
	}

	public void setLineVisible(boolean top, boolean left, boolean bottom, boolean right) {
		lines = new boolean[] { top, left, bottom, right };
	}

	public void setVerAlign(int a) {
		verAlign = a;
	}

	public void setHorAlign(int a) {
		horAlign = a;
	}
}
