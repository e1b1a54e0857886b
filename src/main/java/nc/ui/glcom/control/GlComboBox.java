package nc.ui.glcom.control;

import java.util.Vector;

import nc.ui.pub.beans.UIComboBox;

/**
 * A combo box whose items each carry a user object (addItem(text, object)), kept in a
 * GlComboBoxModel.
 */
public class GlComboBox extends UIComboBox {
	private static final long serialVersionUID = 1L;

	public GlComboBox() {
		super();
		setModel(new GlComboBoxModel());
	}

	private GlComboBoxModel glModel() {
		if (!(getModel() instanceof GlComboBoxModel))
			setModel(new GlComboBoxModel());
		return (GlComboBoxModel) getModel();
	}

	public void addItem(Object item, Object userData) {
		glModel().addElement(item, userData);
	}

	public Object getUserData(int index) {
		return glModel().getUserData(index);
	}

	public Vector<Object> getUserDatas() {
		return glModel().getUserDatas();
	}

	public Object getSelectedUserData() {
		return getUserData(getSelectedIndex());
	}

	/** The selected item's user object, else what the plain combo box answers. */
	@Override
	public Object getSelectdItemValue() {
		Object o = getSelectedUserData();
		return o != null ? o : super.getSelectdItemValue();
	}
}
