/*
 * Stand-in for the platform's UIComboBox: a Swing combo box. getSelectdItemValue answers the
 * value of an item that carries one (an item with a getValue() method), else the item itself.
 */
package nc.ui.pub.beans;

public class UIComboBox extends javax.swing.JComboBox {
	public UIComboBox() {
		super();
	}

	public UIComboBox(Object[] items) {
		super(items);
	}

	public UIComboBox(java.util.Vector items) {
		super(items);
	}

	public void addItems(Object[] items) {
		if (items != null)
			for (Object o : items)
				addItem(o);
	}

	public Object getSelectdItemValue() {
		Object o = getSelectedItem();
		if (o == null || o instanceof String)
			return o;
		try {
			return o.getClass().getMethod("getValue").invoke(o);
		} catch (ReflectiveOperationException e) {
			return o;
		}
	}

	public void setDefaultSize() {
		BeanLayout.setDefaultSize(this, UIManager.getInt("TextField.standardWidth"));
	}

	public void setBoundsDefaultSize(int x, int y) {
		BeanLayout.setBoundsDefaultSize(this, x, y, UIManager.getInt("TextField.standardWidth"));
	}

	public int getHorizontalCompY() {
		return getY();
	}

	public int getHorizontalGroupCompX() {
		return BeanLayout.horizontalGroupCompX(this);
	}
}
