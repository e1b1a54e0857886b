/*
 * Stand-in for the platform's CrossTable0: turns a result set into a cross table. The row fields
 * stay columns (one row per distinct row key, in the order met); each distinct value of the
 * column fields, times each value field ("&type" stands for the value fields), becomes a column
 * named value(s) + QueryConst.CROSS_SEPERATOR + value field, holding the sum of that field.
 */
package nc.vo.pub.cquery;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import nc.vo.pub.querymodel.QueryConst;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.rs.MemoryResultSetMetaData;

public class CrossTable0 {
	private MemoryResultSet mrsOrg;
	private String[] crsRows;
	private String[] crsCols;
	private String[] crsVals;
	private String[] colDisNames;

	public void setMrsOrg(MemoryResultSet mrsOrg) { this.mrsOrg = mrsOrg; }
	/** Each entry may hold several field names separated by spaces. */
	public void setCrsRows(String[] crsRows) { this.crsRows = crsRows; }
	public void setCrsCols(String[] crsCols) { this.crsCols = crsCols; }
	public void setCrsVals(String[] crsVals) { this.crsVals = crsVals; }
	/** The display names of the original columns (for headers). */
	public void setMrsOrgColDisNames(String[] names) { this.colDisNames = names; }

	private static List<String> fields(String[] entries, boolean withType) {
		List<String> f = new ArrayList<String>();
		for (String e : entries) {
			for (String s : e.trim().split("\\s+")) {
				if (s.length() > 0 && (withType || !s.equalsIgnoreCase("&type"))) {
					f.add(s);
				}
			}
		}
		return f;
	}

	private int[] ordinals(List<String> names) throws SQLException {
		MemoryResultSetMetaData md = mrsOrg.getMetaData0();
		int[] idx = new int[names.size()];
		for (int i = 0; i < idx.length; i++) {
			idx[i] = -1;
			for (int c = 1; c <= md.getColumnCount(); c++) {
				if (md.getColumnName(c).equalsIgnoreCase(names.get(i))) {
					idx[i] = c - 1;
				}
			}
			if (idx[i] < 0) {
				throw new SQLException("no column " + names.get(i));
			}
		}
		return idx;
	}

	private static String key(List row, int[] idx) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < idx.length; i++) {
			b.append(i == 0 ? "" : QueryConst.CROSS_SEPERATOR).append(row.get(idx[i]));
		}
		return b.toString();
	}

	public MemoryResultSet getCrossTableMrs() throws SQLException {
		List<String> rowNames = fields(crsRows, false);
		int[] rowIdx = ordinals(rowNames), colIdx = ordinals(fields(crsCols, false)), valIdx = ordinals(fields(crsVals, false));
		Map<String, List> rows = new LinkedHashMap<String, List>();
		Map<String, Map<String, BigDecimal>> sums = new LinkedHashMap<String, Map<String, BigDecimal>>();
		TreeSet<String> colKeys = new TreeSet<String>();
		for (Object o : mrsOrg.getResultArrayList()) {
			List r = (List) o;
			String rk = key(r, rowIdx), ck = key(r, colIdx);
			if (!rows.containsKey(rk)) {
				List head = new ArrayList();
				for (int i : rowIdx) {
					head.add(r.get(i));
				}
				rows.put(rk, head);
				sums.put(rk, new LinkedHashMap<String, BigDecimal>());
			}
			for (int v = 0; v < valIdx.length; v++) {
				String col = ck + QueryConst.CROSS_SEPERATOR + crsVals[v];
				colKeys.add(col);
				Object x = r.get(valIdx[v]);
				BigDecimal add = x == null ? BigDecimal.ZERO : new BigDecimal(x.toString());
				BigDecimal old = sums.get(rk).get(col);
				sums.get(rk).put(col, old == null ? add : old.add(add));
			}
		}
		String[] names = new String[rowNames.size() + colKeys.size()];
		int[] types = new int[names.length];
		MemoryResultSetMetaData md = mrsOrg.getMetaData0();
		for (int i = 0; i < rowIdx.length; i++) {
			names[i] = md.getColumnName(rowIdx[i] + 1);
			types[i] = md.getColumnType(rowIdx[i] + 1);
		}
		int c = rowIdx.length;
		for (String col : colKeys) {
			names[c] = col;
			types[c++] = Types.DECIMAL;
		}
		ArrayList out = new ArrayList();
		for (String rk : rows.keySet()) {
			ArrayList r = new ArrayList(rows.get(rk));
			for (String col : colKeys) {
				r.add(sums.get(rk).get(col));
			}
			out.add(r);
		}
		return new MemoryResultSet(out, new MemoryResultSetMetaData(names, types));
	}
}
