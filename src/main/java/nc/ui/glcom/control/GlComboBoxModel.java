/*
 * Keeps a user object beside each combo item in the parallel userDatas vector, so index i in both
 * lists names the same entry. Each overridden add, insert and remove changes the vector along with
 * the item list.
 */
package nc.ui.glcom.control;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * A combo box model whose items each carry a user object (the VO behind the shown text).
 */
public class GlComboBoxModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	private final Vector<Object> userDatas = new Vector<Object>();

	@Override
	public void addElement(Object item) {
		addElement(item, null);
	}

	public void addElement(Object item, Object userData) {
		userDatas.add(userData);
		super.addElement(item);
	}

	@Override
	public void insertElementAt(Object item, int index) {
		// A plain insert carries no user object, so a null keeps the two lists aligned.
		userDatas.add(index, null);
		super.insertElementAt(item, index);
	}

	@Override
	public void removeElementAt(int index) {
		userDatas.remove(index);
		super.removeElementAt(index);
	}

	@Override
	public void removeElement(Object item) {
		int i = getIndexOf(item);
		if (i >= 0)
			removeElementAt(i);
	}

	@Override
	public void removeAllElements() {
		userDatas.clear();
		super.removeAllElements();
	}

	public Object getUserData(int index) {
		// An index out of range, such as -1 for no selection, gives null instead of throwing.
		return index < 0 || index >= userDatas.size() ? null : userDatas.get(index);
	}

	public Vector<Object> getUserDatas() {
		return userDatas;
	}
}
