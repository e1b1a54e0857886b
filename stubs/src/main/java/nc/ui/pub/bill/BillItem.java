/*
 * Stand-in for the platform's BillItem: one field of a bill's head or one column of its body —
 * key, shown name, data type, width, whether it is shown and editable, its editing component and
 * its load formulas.
 */
package nc.ui.pub.bill;

import javax.swing.JComponent;

import nc.ui.pub.beans.UICheckBox;
import nc.ui.pub.beans.UIComboBox;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.UITextField;

public class BillItem implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	/** Data types: 0 string, 1 integer, 2 decimal, 3 date, 4 boolean, 5 reference, 6 combo box. */
	public static final int STRING = 0, INTEGER = 1, DECIMAL = 2, DATE = 3, BOOLEAN = 4, UFREF = 5, COMBO = 6;
	private String key;
	private String name;
	private int dataType;
	private int width = 80;
	private boolean edit = true;
	private boolean show = true;
	private boolean nullable = true;
	private boolean lock;
	private JComponent component;
	private String[] loadFormula;
	private int decimalDigits = 2;
	private final BillItemNumberFormat numberFormat = new BillItemNumberFormat();

	public BillItemNumberFormat getNumberFormat() {
		return numberFormat;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void setNull(boolean b) {
		nullable = b;
	}

	public boolean isNull() {
		return nullable;
	}

	public void setLock(boolean b) {
		lock = b;
	}

	public void setComponent(JComponent c) {
		component = c;
	}

	/** The editing component; made for the data type when none was set. */
	public JComponent getComponent() {
		if (component == null) {
			switch (dataType) {
			case UFREF:
				component = new UIRefPane();
				break;
			case COMBO:
				component = new UIComboBox();
				break;
			case BOOLEAN:
				component = new UICheckBox();
				break;
			default:
				component = new UITextField();
			}
		}
		return component;
	}

	boolean hasComponent() {
		return component != null;
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public void setDecimalDigits(int n) {
		decimalDigits = n;
	}

	public String[] getLoadFormula() {
		return loadFormula;
	}

	public void setLoadFormula(String[] f) {
		loadFormula = f;
	}

	public String toString() {
		return name;
	}
}
