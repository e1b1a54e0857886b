/*
 * Stand-in for the platform's IDQueryBuilder: the condition that a field is one of many keys.
 */
package u8c.bs.dao;

import java.util.Collection;

public class IDQueryBuilder {
	public IDQueryBuilder(String name) {
	}

	/** "field in ('k1','k2',...)", the keys quoted. */
	public String buildSQL(String field, Collection<String> ids) {
		StringBuilder s = new StringBuilder(field).append(" in (");
		int i = 0;
		for (String id : ids)
			s.append(i++ == 0 ? "" : ",").append('\'').append(String.valueOf(id).replace("'", "''")).append('\'');
		return s.append(i == 0 ? "null)" : ")").toString();
	}
}
