package nc.vo.gl.querymodel;

import java.util.ArrayList;

import nc.vo.iuforeport.businessquery.QueryUtil;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.rs.MemoryResultSetMetaData;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

/**
 * Turns a query-model data set back into a result set: the columns keep their names, their types
 * become SQL types, and the rows are read from the current row to the last, in the data set's order.
 */
public class GLMRSTool {
	private final StorageDataSet ds;

	public GLMRSTool(StorageDataSet ds) {
		this.ds = ds;
	}

	public MemoryResultSet ds2Mrs() {
		Column[] cols = ds.getColumns();
		String[] names = new String[cols.length];
		int[] types = new int[cols.length];
		for (int i = 0; i < cols.length; i++) {
			names[i] = cols[i].getColumnName();
			types[i] = QueryUtil.variantTypeToSqlType(cols[i].getDataType());
		}
		ArrayList rows = new ArrayList();
		Variant v = new Variant();
		for (; ds.inBounds(); ds.next()) {
			ArrayList row = new ArrayList(cols.length);
			for (int i = 0; i < cols.length; i++) {
				ds.getVariant(i, v);
				row.add(v.getAsObject());
			}
			rows.add(row);
		}
		return new MemoryResultSet(rows, new MemoryResultSetMetaData(names, types));
	}
}
