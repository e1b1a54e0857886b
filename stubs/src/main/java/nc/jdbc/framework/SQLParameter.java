/*
 * Stand-in for the platform's SQLParameter: the values of a statement's '?' marks, in order.
 */
package nc.jdbc.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SQLParameter implements Serializable {
	private final List<Object> params = new ArrayList<Object>();

	public void addParam(Object value) {
		params.add(value);
	}

	public Object[] toArray() {
		return params.toArray();
	}
}
