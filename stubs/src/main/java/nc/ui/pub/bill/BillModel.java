/*
 * Stand-in for the platform's BillModel: the table model of a bill body. Its columns are the body
 * items in order (model column i is item i; the table hides the items not shown); rows are filled
 * from and read back into value objects by item key; a reference item holds its pk with its name
 * (DefaultConstEnum), the value object takes the pk.
 */
package nc.ui.pub.bill;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.DefaultTableModel;

import nc.stub.server.ServerDB;
import nc.ui.bd.ref.AbstractRefModel;
import nc.ui.pub.beans.UIRefPane;
import nc.ui.pub.beans.constenum.DefaultConstEnum;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFDouble;

public class BillModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private static final Pattern GETCOLVALUE = Pattern
			.compile("\\s*(\\w+)\\s*->\\s*getColValue\\(\\s*(\\w+)\\s*,\\s*(\\w+)\\s*,\\s*(\\w+)\\s*,\\s*(\\w+)\\s*\\)\\s*");
	private BillItem[] bodyItems = new BillItem[0];
	private boolean enabled = true;
	private final DefaultTableModel rowNOTableModel = new DefaultTableModel();

	/** The model of the row-number column beside the body. */
	public DefaultTableModel getRowNOTableModel() {
		return rowNOTableModel;
	}

	public BillModel() {
		super();
	}

	public void setBodyItems(BillItem[] items) {
		bodyItems = items == null ? new BillItem[0] : items;
		Vector<String> names = new Vector<String>();
		for (BillItem it : bodyItems)
			names.add(it.getName());
		setColumnIdentifiers(names);
	}

	public BillItem[] getBodyItems() {
		return bodyItems;
	}

	public BillItem getItemByKey(String key) {
		int i = getItemIndex(key);
		return i < 0 ? null : bodyItems[i];
	}

	/** The model column of the item, or -1. */
	public int getItemIndex(String key) {
		for (int i = 0; i < bodyItems.length; i++)
			if (bodyItems[i].getKey() != null && bodyItems[i].getKey().equals(key))
				return i;
		return -1;
	}

	public String getBodyKeyByCol(int col) {
		return col >= 0 && col < bodyItems.length ? bodyItems[col].getKey() : null;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean isCellEditable(int row, int col) {
		return enabled && col < bodyItems.length && bodyItems[col].isEdit();
	}

	/** A reference item (data type 5) holds DefaultConstEnum(pk, name), whether its pk, code or name is set. */
	@Override
	public void setValueAt(Object value, int row, int col) {
		super.setValueAt(toRef(value, col), row, col);
	}

	private Object toRef(Object value, int col) {
		if (!(value instanceof String) || col >= bodyItems.length || bodyItems[col].getDataType() != BillItem.UFREF)
			return value;
		String text = (String) value;
		UIRefPane ref = new UIRefPane();
		AbstractRefModel model = bodyItems[col].getComponent() instanceof UIRefPane ? ((UIRefPane) bodyItems[col].getComponent()).getRefModel() : null;
		Vector chosen = model == null ? null : model.getSelectedData();
		ref.setRefModel(model);
		ref.setPK(text);
		for (int input = 0; input < 2 && ref.getRefName() == null; input++) {
			ref.setRefInputType(input);
			ref.setText(text);
			ref.processFocusLost();
		}
		DefaultConstEnum e = ref.getRefName() == null ? new DefaultConstEnum(text, text) : new DefaultConstEnum(ref.getRefPK(), ref.getRefName());
		if (model != null)
			model.setSelectedData(chosen); // the item's own pane keeps its choice
		return e;
	}

	/** Text typed into a cell as its item's data type: integer → Integer, decimal → UFDouble, blank → null. */
	Object typed(Object value, int col) {
		int type = col < bodyItems.length ? bodyItems[col].getDataType() : -1;
		if (!(value instanceof String) || (type != BillItem.INTEGER && type != BillItem.DECIMAL))
			return value;
		String text = ((String) value).trim();
		return text.length() == 0 ? null : type == BillItem.INTEGER ? Integer.valueOf(text) : new UFDouble(text);
	}

	public Object getValueAt(int row, String key) {
		int c = getItemIndex(key);
		return c < 0 || row < 0 || row >= getRowCount() ? null : getValueAt(row, c);
	}

	public void setValueAt(Object value, int row, String key) {
		int c = getItemIndex(key);
		if (c >= 0 && row >= 0 && row < getRowCount())
			setValueAt(value, row, c);
	}

	public void addLine() {
		addRow(new Object[bodyItems.length]);
	}

	/** Inserts an empty line before that row. */
	public void insertRow(int row) {
		insertRow(row, new Object[getColumnCount()]);
	}

	public void delLine(int[] rows) {
		if (rows == null)
			return;
		int[] r = rows.clone();
		java.util.Arrays.sort(r);
		for (int i = r.length - 1; i >= 0; i--)
			if (r[i] >= 0 && r[i] < getRowCount())
				removeRow(r[i]);
	}

	public void clearBodyData() {
		setRowCount(0);
	}

	public void clearRowData(int row, String[] keys) {
		for (int i = 0; keys != null && i < keys.length; i++)
			setValueAt(null, row, keys[i]);
	}

	public void setBodyDataVO(CircularlyAccessibleValueObject[] vos) {
		setRowCount(0);
		for (int i = 0; vos != null && i < vos.length; i++) {
			addLine();
			setBodyRowVO(vos[i], i);
		}
	}

	public void setBodyRowVO(CircularlyAccessibleValueObject vo, int row) {
		if (vo == null || row < 0 || row >= getRowCount())
			return;
		for (int c = 0; c < bodyItems.length; c++)
			if (bodyItems[c].getKey() != null)
				setValueAt(vo.getAttributeValue(bodyItems[c].getKey()), row, c);
	}

	/** The row as a new value object of the named class, its attributes set by item key (null for no row). */
	public CircularlyAccessibleValueObject getBodyValueRowVO(int row, String className) {
		if (row < 0 || row >= getRowCount())
			return null;
		try {
			CircularlyAccessibleValueObject vo = (CircularlyAccessibleValueObject) Class.forName(className)
					.getDeclaredConstructor().newInstance();
			for (int c = 0; c < bodyItems.length; c++)
				if (bodyItems[c].getKey() != null) {
					Object v = getValueAt(row, c);
					vo.setAttributeValue(bodyItems[c].getKey(), v instanceof DefaultConstEnum ? ((DefaultConstEnum) v).getValue() : v);
				}
			return vo;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(className, e);
		}
	}

	public CircularlyAccessibleValueObject[] getBodyValueVOs(String className) {
		try {
			CircularlyAccessibleValueObject[] vos = (CircularlyAccessibleValueObject[]) Array
					.newInstance(Class.forName(className), getRowCount());
			for (int r = 0; r < vos.length; r++)
				vos[r] = getBodyValueRowVO(r, className);
			return vos;
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(className, e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sortByColumn(final int col, final boolean asc) {
		List<Vector> rows = new ArrayList<Vector>(getDataVector());
		Collections.sort(rows, (a, b) -> {
			Object x = a.get(col), y = b.get(col);
			int c;
			if (x == null || y == null)
				c = x == null ? (y == null ? 0 : -1) : 1;
			else if (x instanceof Comparable && x.getClass() == y.getClass())
				c = ((Comparable) x).compareTo(y);
			else
				c = x.toString().compareTo(y.toString());
			return asc ? c : -c;
		});
		getDataVector().clear();
		getDataVector().addAll(rows);
		fireTableDataChanged();
	}

	public void updateValue() {
		fireTableDataChanged();
	}

	/**
	 * Runs the items' load formulas on every row. The form understood is
	 * "target->getColValue(table,column,keyColumn,keyItem)": the target item gets the column of the
	 * table's row whose key column equals the row's keyItem value.
	 */
	public void execLoadFormula() {
		for (BillItem it : bodyItems) {
			String[] fs = it.getLoadFormula();
			for (int f = 0; fs != null && f < fs.length; f++) {
				Matcher m = GETCOLVALUE.matcher(fs[f]);
				if (!m.matches())
					continue;
				String sql = "select " + m.group(3) + " from " + m.group(2) + " where " + m.group(4) + " = ?";
				for (int r = 0; r < getRowCount(); r++) {
					Object k = getValueAt(r, m.group(5));
					if (k == null)
						continue;
					List<Object[]> rows = ServerDB.query(sql, k);
					setValueAt(rows.isEmpty() ? null : rows.get(0)[0], r, m.group(1));
				}
			}
		}
	}
}
