package nc.vo.gl.querymodel;

/**
 * A code, its name and a value (one cross column of the query-model report), and the level rules
 * of codes: a code rule such as "4ˉ2ˉ2" gives levels of 4, 6 and 8 characters.
 */
public class CodeNameValueDescriptor {
	private String code;
	private String name;
	private Object value;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }

	/** "4ˉ2ˉ2" gives {4, 2, 2}; an empty rule gives no levels. */
	public static int[] splitCodeRule(String codeRule) {
		if (codeRule == null || codeRule.trim().length() == 0) {
			return new int[0];
		}
		String[] parts = codeRule.split("\u02c9");
		int[] lens = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			lens[i] = Integer.parseInt(parts[i].trim());
		}
		return lens;
	}

	/** The level of the code: how many levels fit in its length. */
	public static int getLevelCount(String code, String codeRule, int[] codeRules) {
		int level = 0;
		for (int len = 0; level < codeRules.length && len + codeRules[level] <= code.length(); level++) {
			len += codeRules[level];
		}
		return level;
	}

	/** The code's ancestor at the level (1 = the top), or the code itself when it is not that long. */
	public static String getSubLevel(String code, String codeRule, int level, int[] codeRules) {
		int len = 0;
		for (int i = 0; i < level && i < codeRules.length; i++) {
			len += codeRules[i];
		}
		return len >= code.length() ? code : code.substring(0, len);
	}
}
