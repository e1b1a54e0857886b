/*
 * Stand-in for the platform's RefPaneIconFactory: the icons of a ref pane's button by name and
 * state; here a small drawn "..." icon of the button's size.
 */
package nc.ui.pub.beans;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class RefPaneIconFactory {
	public static final int REFENABLE = 0;
	public static final int REFDISABLE = 1;

	private static final RefPaneIconFactory INSTANCE = new RefPaneIconFactory();

	public static RefPaneIconFactory getInstance() {
		return INSTANCE;
	}

	public ImageIcon getImageIcon(String name, int state) {
		BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setColor(state == REFENABLE ? Color.DARK_GRAY : Color.LIGHT_GRAY);
		for (int i = 0; i < 3; i++)
			g.fillRect(4 + i * 5, 9, 2, 2);
		g.dispose();
		return new ImageIcon(img);
	}
}
