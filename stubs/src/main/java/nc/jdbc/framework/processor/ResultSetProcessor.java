/*
 * Stand-in for the platform's ResultSetProcessor: turns the rows of a query's result set into the
 * object the caller wants.
 */
package nc.jdbc.framework.processor;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public interface ResultSetProcessor extends Serializable {
	Object handleResultSet(ResultSet rs) throws SQLException;
}
