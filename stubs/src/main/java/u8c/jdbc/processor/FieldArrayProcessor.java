/*
 * Stand-in for the platform's FieldArrayProcessor: the first column of every row, as text.
 */
package u8c.jdbc.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import nc.jdbc.framework.processor.ResultSetProcessor;

public class FieldArrayProcessor implements ResultSetProcessor {
	private static final long serialVersionUID = 1L;

	public Object handleResultSet(ResultSet rs) throws SQLException {
		List<String> l = new ArrayList<String>();
		while (rs.next())
			l.add(rs.getString(1));
		return l.toArray(new String[l.size()]);
	}
}
