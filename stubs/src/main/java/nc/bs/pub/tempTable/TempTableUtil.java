/*
 * Stand-in for the platform's TempTableUtil: turns a list of keys into the right side of an
 * "in" condition (the platform puts long lists into a temporary table; here a quoted list).
 */
package nc.bs.pub.tempTable;

public class TempTableUtil {
	/** "('k1','k2',...)" of the keys, quotes doubled. */
	public String getSubSql(String[] keys) {
		StringBuilder s = new StringBuilder("(");
		for (int i = 0; i < keys.length; i++)
			s.append(i == 0 ? "'" : ",'").append(keys[i].replace("'", "''")).append("'");
		return s.append(keys.length == 0 ? "null)" : ")").toString();
	}
}
