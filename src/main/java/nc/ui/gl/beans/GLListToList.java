/*
 * Keeps two list models, the items to choose from and the chosen items, and shows each in a
 * scrolled list with a column of four buttons between them. The buttons move the selected items,
 * or every item, from one model to the other, and each move appends the items to the end of the
 * target list in their original order. fill stores the element type of the array it is given. data
 * uses that type to build the array it returns, so getLeftData and getRightData hand back arrays
 * of the same type that came in.
 */
package nc.ui.gl.beans;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;

import nc.ui.pub.beans.UIPanel;

/**
 * Two lists, the items to choose from (left) and the chosen ones (right), with buttons moving the
 * selected items between them. The data come back as arrays of the type they were given in.
 */
public class GLListToList extends UIPanel {
	private static final long serialVersionUID = 1L;

	private final DefaultListModel<Object> left = new DefaultListModel<Object>();
	private final DefaultListModel<Object> right = new DefaultListModel<Object>();
	private final JList<Object> leftList = new JList<Object>(left);
	private final JList<Object> rightList = new JList<Object>(right);
	private Class<?> itemClass = Object.class;

	public GLListToList() {
		// The panel has one row of three cells: the left list, the buttons kept at the top of the
		// middle cell, and the right list.
		super(new GridLayout(1, 3, 6, 6));
		UIPanel buttons = new UIPanel(new GridLayout(4, 1, 4, 4));
		JButton toRight = new JButton(">");
		JButton allRight = new JButton(">>");
		JButton toLeft = new JButton("<");
		JButton allLeft = new JButton("<<");
		toRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(leftList, left, right, false);
			}
		});
		allRight.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(leftList, left, right, true);
			}
		});
		toLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(rightList, right, left, false);
			}
		});
		allLeft.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				move(rightList, right, left, true);
			}
		});
		buttons.add(toRight);
		buttons.add(allRight);
		buttons.add(toLeft);
		buttons.add(allLeft);
		add(new JScrollPane(leftList));
		UIPanel middle = new UIPanel(new BorderLayout());
		middle.add(buttons, BorderLayout.NORTH);
		add(middle);
		add(new JScrollPane(rightList));
	}

	/**
	 * Works from the highest index down, so removing an item does not shift the indices still to
	 * be moved. Each item is inserted at the target's old size, so the items keep their order. For
	 * example, with selected indices [1, 3] and a target of size 2, item 3 goes to position 2,
	 * then item 1 goes to position 2 and pushes item 3 to position 3. With nothing selected, n is
	 * 0 and nothing moves.
	 */
	private void move(JList<Object> from, DefaultListModel<Object> src, DefaultListModel<Object> dst, boolean all) {
		int[] idx = all ? null : from.getSelectedIndices();
		int n = all ? src.size() : idx.length;
		int base = dst.size();
		for (int i = n - 1; i >= 0; i--) {
			int k = all ? i : idx[i];
			dst.add(base, src.get(k));
			src.remove(k);
		}
	}

	public void setLeftData(Object[] data) {
		fill(left, data);
	}

	public void setRightData(Object[] data) {
		fill(right, data);
	}

	public Object[] getLeftData() {
		return data(left);
	}

	public Object[] getRightData() {
		return data(right);
	}

	private void fill(DefaultListModel<Object> m, Object[] data) {
		m.clear();
		if (data == null)
			return;
		// One item type is shared by both lists, and each non-null fill replaces it. A null array
		// empties the list and leaves the type as it was.
		itemClass = data.getClass().getComponentType();
		for (Object o : data)
			m.addElement(o);
	}

	private Object[] data(DefaultListModel<Object> m) {
		// The array is created with the item type stored by the last non-null fill, not Object, so
		// the caller can cast it to that array type.
		Object[] a = (Object[]) Array.newInstance(itemClass, m.size());
		for (int i = 0; i < a.length; i++)
			a[i] = m.get(i);
		return a;
	}
}
