/*
 * Stand-in for the platform's BeanListProcessor: maps each row to a new bean of the given class,
 * filling the bean's properties of the same names as the columns; answers an ArrayList.
 */
package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import nc.stub.server.BeanRows;

public class BeanListProcessor implements ResultSetProcessor {
	private final Class<?> type;

	public BeanListProcessor(Class<?> type) {
		this.type = type;
	}

	public Object handleResultSet(ResultSet rs) throws SQLException {
		ArrayList<Object> list = new ArrayList<Object>();
		while (rs.next())
			list.add(BeanRows.toBean(type, rs));
		return list;
	}
}
