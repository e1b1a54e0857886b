/*
 * Stand-in for the platform's UIComboBox: a Swing combo box, 110x22 until placed (the platform's
 * default size). getSelectdItemValue answers the value of an item that carries one (an item with
 * a getValue() method), else the item itself. addItem(name, value) adds such an item, shown and
 * chosen by its name.
 */
package nc.ui.pub.beans;

public class UIComboBox extends javax.swing.JComboBox {
	public UIComboBox() {
		super();
		setSize(110, UIManager.getInt("TextField.height"));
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

	/** An item shown by its name that carries a value; it equals its name. */
	public static class NamedItem {
		private final Object name;
		private final Object value;

		public NamedItem(Object name, Object value) {
			this.name = name;
			this.value = value;
		}

		public Object getValue() {
			return value;
		}

		public String toString() {
			return String.valueOf(name);
		}

		public boolean equals(Object o) {
			return o == this || (o != null && (o instanceof NamedItem ? String.valueOf(name).equals(o.toString()) : o.equals(name)));
		}

		public int hashCode() {
			return String.valueOf(name).hashCode();
		}
	}

	public void addItem(Object name, Object value) {
		addItem(new NamedItem(name, value));
	}

	/** Chooses the item equal to o, a NamedItem also by its name. */
	public void setSelectedItem(Object o) {
		for (int i = 0; o != null && i < getItemCount(); i++)
			if (getItemAt(i) instanceof NamedItem && getItemAt(i).equals(o)) {
				super.setSelectedItem(getItemAt(i));
				return;
			}
		super.setSelectedItem(o);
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
