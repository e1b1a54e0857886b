/*
 * Stand-in for the platform's DatasetUtil: a data set made from a result set, and a cell of the
 * current row read by its SQL type.
 */
package nc.vo.pub.querymodel;

import java.sql.Types;
import java.util.List;

import nc.vo.iuforeport.businessquery.QueryUtil;
import nc.vo.pub.lang.UFDouble;
import nc.vo.pub.rs.MemoryResultSet;
import nc.vo.pub.rs.MemoryResultSetMetaData;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

public class DatasetUtil {
	/** The columns and rows of the result set, opened, on the first row. */
	public static StorageDataSet getDatasetByMrs(MemoryResultSet mrs) {
		MemoryResultSetMetaData md = mrs.getMetaData0();
		Column[] cols = new Column[md.getColumnCount()];
		for (int i = 0; i < cols.length; i++) {
			cols[i] = new Column(md.getColumnName(i + 1), md.getColumnName(i + 1), QueryUtil.sqlTypeToVariantType(md.getColumnType(i + 1)));
		}
		StorageDataSet sds = new StorageDataSet();
		sds.setColumns(cols);
		sds.open();
		Variant v = new Variant();
		for (Object o : mrs.getResultArrayList()) {
			List r = (List) o;
			DataRow row = new DataRow(sds);
			for (int i = 0; i < cols.length; i++) {
				v.setAsObject(r.get(i), cols[i].getDataType());
				row.setVariant(i, v);
			}
			sds.addRow(row);
		}
		sds.first();
		return sds;
	}

	/** Integer kinds give an Integer, other numbers a UFDouble, anything else its text. */
	public static Object fetchDataRow(StorageDataSet ds, String col, int sqlType) {
		if (!QueryUtil.isNumberType(sqlType)) {
			return ds.getString(col);
		}
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			return Integer.valueOf(ds.getInt(col));
		default:
			return new UFDouble(ds.getBigDecimal(col));
		}
	}
}
