/*
 * Stand-in for the platform's UILabelLayout: lays a panel's components out as rows of label and
 * field pairs (columns counts the pairs a row holds), from a top-left margin.
 */
package nc.ui.pub.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

public class UILabelLayout extends GridLayout {
	private static final long serialVersionUID = 1L;

	private int top;
	private int left;

	public UILabelLayout() {
		super(0, 2, 5, 5);
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	@Override
	public void setColumns(int pairs) {
		super.setColumns(2 * pairs);
	}

	@Override
	public void layoutContainer(Container parent) {
		super.layoutContainer(parent);
		for (Component c : parent.getComponents())
			c.setLocation(c.getX() + left, c.getY() + top);
	}
}
