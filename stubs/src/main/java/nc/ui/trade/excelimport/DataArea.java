/*
 * Stand-in for the platform's DataArea: one area of an import file, named by its table code: its
 * fields (the names, then the codes) and its rows. A row's cells are the values of the codes in
 * order, then the bill index that ties body rows to their head row.
 */
package nc.ui.trade.excelimport;

import java.util.ArrayList;
import java.util.List;

import nc.vo.pub.CircularlyAccessibleValueObject;

public class DataArea {
	/** A row as a value object: the value of each field code, and the bill index. */
	public static class Row extends CircularlyAccessibleValueObject {
		private static final long serialVersionUID = 1L;
		private final java.util.LinkedHashMap<String, Object> values = new java.util.LinkedHashMap<String, Object>();
		private String rowIndex;

		public String getRowIndex() {
			return rowIndex;
		}

		public String[] getAttributeNames() {
			return values.keySet().toArray(new String[values.size()]);
		}

		public Object getAttributeValue(String name) {
			return values.get(name);
		}

		public void setAttributeValue(String name, Object value) {
			values.put(name, value);
		}

		public String getEntityName() {
			return null;
		}

		public void validate() {
		}
	}

	private final String name;
	private final List<String> fields = new ArrayList<String>();
	private final List<String[]> rows = new ArrayList<String[]>();

	public DataArea(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addFields(String[] f) {
		for (String s : f)
			fields.add(s);
	}

	/** The field codes: the second half of the fields. */
	public List<String> getCodes() {
		return fields.subList(fields.size() / 2, fields.size());
	}

	public void addRow(String[] cells) {
		rows.add(cells);
	}

	public int getRowCount() {
		return rows.size();
	}

	public Row getRow(int index) {
		String[] cells = rows.get(index);
		List<String> codes = getCodes();
		Row r = new Row();
		for (int i = 0; i < codes.size(); i++)
			r.setAttributeValue(codes.get(i), i < cells.length - 1 ? cells[i] : null);
		r.rowIndex = cells.length == 0 ? null : cells[cells.length - 1];
		return r;
	}
}
