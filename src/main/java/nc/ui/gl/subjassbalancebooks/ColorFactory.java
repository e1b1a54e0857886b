/*
 * Public, non-final static color RGB 28, 126, 217; assigning to it changes the color for every
 * reader.
 */
package nc.ui.gl.subjassbalancebooks;

import java.awt.Color;

public class ColorFactory {

	/**
	 * 自定义科目显示颜色常量
	 */
	public static Color CLISFREEVALUEFORBLC = new Color(28,
			126, 217);
}
