/*
 * Stand-in for the platform's Style: the look's colours, fonts and named icons.
 */
package nc.ui.pub.style;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class Style {
	public static final Color NCborderColor = new Color(0x9c, 0xb5, 0xd1);
	public static final Color defaultTextClr = Color.black;

	public static Font getDefaultFont() {
		Font f = UIManager.getFont("Label.font");
		return f != null ? f : new Font(Font.DIALOG, Font.PLAIN, 12);
	}

	public static Font getDefaultBoldFont() {
		return getDefaultFont().deriveFont(Font.BOLD);
	}

	/**
	 * The named icon; the list-to-list arrows ("ListToList.LBtnIcon", "LLBtnIcon", "RBtnIcon",
	 * "RRBtnIcon") are drawn as one or two triangles pointing left or right.
	 */
	public static ImageIcon getImage(String name) {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.darkGray);
		String n = name == null ? "" : name.substring(name.lastIndexOf('.') + 1);
		boolean left = n.startsWith("L");
		boolean two = n.startsWith("LL") || n.startsWith("RR");
		int[] xs = two ? new int[] { 2, 9 } : new int[] { 5 };
		for (int x : xs) {
			if (left)
				g.fillPolygon(new int[] { x, x + 6, x + 6 }, new int[] { 8, 3, 13 }, 3);
			else
				g.fillPolygon(new int[] { x + 6, x, x }, new int[] { 8, 3, 13 }, 3);
		}
		g.dispose();
		return new ImageIcon(img);
	}
}
