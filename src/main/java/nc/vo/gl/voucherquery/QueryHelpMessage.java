/*
 * Maps a query item key to the help text shown for it in the user-defined query tab.
 */
package nc.vo.gl.voucherquery;

/**
 * 自定义查询页签的输入说明，按查询项键取。
 */
public class QueryHelpMessage {
	public static String getMessage(int key) {
		switch (key) {
		case 126:
			return "选择结算方式，可多选。";
		case 127:
		// Keys 127 and 188 share the same range-of-numbers help.
		case 188:
			return "输入起止号码；只输入一个时按该号码查询。";
		case 128:
			return "输入起止日期（yyyy-mm-dd）。";
		case 150:
			return "按分录自定义项的值查询，* 表示任意字符。";
		case 303:
			return "选择辅助核算类型和值，可多次选择，各组之间为“或”。";
		case 311:
			return "选择方向，输入数量的范围。";
		case 350:
			return "按科目自定义项的值查询。";
		// Any unknown key gets an empty string, never null, so callers can show the result
		// directly.
		default:
			return "";
		}
	}
}
