/*
 * Joins string values with commas. A null array gives an empty string, and a null element is
 * written as the text "null".
 */
package nc.vo.gl.glreport.publictool;

/**
 * 账表查询条件的字符串工具。
 */
public class GlTools {
	/** 数组各值以逗号连接，例如 {"1001","1002"} 得到 "1001,1002"；空数组得到空串。 */
	public static String getValuesFromStrArray2(String[] values) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; values != null && i < values.length; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(values[i]);
		}
		return sb.toString();
	}
}
