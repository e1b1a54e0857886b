/*
 * Stand-in for the platform's PatternInfo: one column of a value-object table, the key its value
 * is read by and its heading.
 */
package nc.ui.bd.b02;

public class PatternInfo {
	public int m_intColKey;
	public String m_strColName;

	public PatternInfo(int key, String name) {
		m_intColKey = key;
		m_strColName = name;
	}
}
