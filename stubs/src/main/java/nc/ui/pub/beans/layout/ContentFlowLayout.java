/*
 * Stand-in for the platform's ContentFlowLayout: places components in rows inside a container,
 * with the platform's border and gaps. Each addComponent call lays its components out in one row,
 * each at the preferred size set on it, else at its size if it has one, else at its preferred size;
 * VERTICAL stacks the rows, HORIZONTAL keeps adding to the current row until addComponentNewLin.
 * getSize() is the size of the content, getDlgSize() that of a dialog holding it.
 */
package nc.ui.pub.beans.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import nc.ui.pub.beans.UIManager;

public class ContentFlowLayout implements LayoutManager {
	private final Container target;
	private final int orientation;
	private boolean compDefaultSize;
	private final int left = UIManager.getInt("DialogContent.hEmptyBorder");
	private final int top = UIManager.getInt("DialogContent.vEmptyBorder");
	private int x = left;
	private int y = top;
	private int rowHeight;
	private int maxX = left;
	private int maxY = top;

	public ContentFlowLayout(Container target, int orientation) {
		this.target = target;
		this.orientation = orientation;
		target.setLayout(this);
	}

	public void setCompDefaultSize(boolean b) {
		compDefaultSize = b;
	}

	public ContentFlowLayout addComponent(JComponent[] comps) {
		if (orientation == SwingConstants.VERTICAL && x > left)
			newLine();
		else if (x > left)
			x += UIManager.getInt("Content.group-hgap");
		int hgap = UIManager.getInt("Content.label-box-hgap");
		for (int i = 0; comps != null && i < comps.length; i++) {
			JComponent c = comps[i];
			if (c == null)
				continue;
			Dimension d = c.getPreferredSize();
			if (!compDefaultSize && !c.isPreferredSizeSet() && c.getWidth() > 0 && c.getHeight() > 0)
				d = c.getSize();
			else if (compDefaultSize)
				d = new Dimension(d.width, Math.max(d.height, UIManager.getInt("TextField.height")));
			if (c.getParent() != target)
				target.add(c);
			c.setBounds(x, y, d.width, d.height);
			x += d.width + hgap;
			rowHeight = Math.max(rowHeight, d.height);
			maxX = Math.max(maxX, x - hgap);
			maxY = Math.max(maxY, y + rowHeight);
		}
		return this;
	}

	public ContentFlowLayout addComponentNewLin(JComponent[] comps) {
		if (x > left)
			newLine();
		return addComponent(comps);
	}

	private void newLine() {
		x = left;
		y += rowHeight + UIManager.getInt("Content.vgap");
		rowHeight = 0;
	}

	public Dimension getSize() {
		return new Dimension(maxX + left, maxY + top);
	}

	public Dimension getDlgSize() {
		Dimension d = getSize();
		return new Dimension(d.width + 16, d.height + UIManager.getInt("dialogTitlePane.height") + 8);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		return getSize();
	}

	public Dimension minimumLayoutSize(Container parent) {
		return getSize();
	}

	public void layoutContainer(Container parent) {
	}
}
