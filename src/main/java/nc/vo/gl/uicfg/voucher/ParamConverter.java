/*
 * Produces the value half of a ParameterVO. Plain values become text that
 * ParameterVO.newValueInstance parses back by its declared class. Color, Dimension, Point,
 * Rectangle, Insets, Font and colored MatteBorder become ParameterVO arrays ordered like their
 * constructor arguments.
 */
package nc.vo.gl.uicfg.voucher;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.border.MatteBorder;

import nc.vo.gl.uicfg.ParameterVO;

/**
 * Turns a value set on a cell into the value a ParameterVO keeps: plain values as text, the
 * common AWT values as their constructor arguments, anything else as it is.
 */
public class ParamConverter {
	public static Object convert(Object v) {
		if (v == null)
			return null;
		if (v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Character)
			return v.toString();
		if (v instanceof Color) {
			Color c = (Color) v;
			// Alpha is kept only when the color is not opaque. Color(255, 0, 0) gives three ints,
			// and the four-int form appears only when alpha is below 255, matching the two Color
			// constructors.
			return c.getAlpha() == 255 ? ints(c.getRed(), c.getGreen(), c.getBlue())
					: ints(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
		}
		if (v instanceof Dimension)
			return ints(((Dimension) v).width, ((Dimension) v).height);
		if (v instanceof Point)
			return ints(((Point) v).x, ((Point) v).y);
		if (v instanceof Rectangle) {
			Rectangle r = (Rectangle) v;
			return ints(r.x, r.y, r.width, r.height);
		}
		if (v instanceof Insets) {
			Insets i = (Insets) v;
			// The order is top, left, bottom, right, as the Insets constructor takes them.
			return ints(i.top, i.left, i.bottom, i.right);
		}
		if (v instanceof Font) {
			Font f = (Font) v;
			return new ParameterVO[] { param(String.class, f.getName()), param(int.class, String.valueOf(f.getStyle())),
					param(int.class, String.valueOf(f.getSize())) };
		}
		// A MatteBorder without a color falls through and is kept as the object itself. With a
		// color, the color is converted too and nested as a Color-typed ParameterVO after the four
		// insets.
		if (v instanceof MatteBorder && ((MatteBorder) v).getMatteColor() != null) {
			MatteBorder b = (MatteBorder) v;
			Insets i = b.getBorderInsets();
			ParameterVO[] ps = ints(i.top, i.left, i.bottom, i.right);
			ParameterVO[] all = new ParameterVO[5];
			System.arraycopy(ps, 0, all, 0, 4);
			all[4] = param(Color.class, convert(b.getMatteColor()));
			return all;
		}
		return v;
	}

	private static ParameterVO[] ints(int... values) {
		ParameterVO[] ps = new ParameterVO[values.length];
		for (int i = 0; i < values.length; i++)
			ps[i] = param(int.class, String.valueOf(values[i]));
		return ps;
	}

	private static ParameterVO param(Class c, Object value) {
		ParameterVO p = new ParameterVO();
		p.setParamClass(c);
		p.setValue(value);
		return p;
	}
}
