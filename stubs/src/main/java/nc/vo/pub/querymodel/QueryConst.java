/*
 * Stand-in for the platform's QueryConst: constants of the query model (the separator of the parts
 * of a cross-table column name, the colours of a row header).
 */
package nc.vo.pub.querymodel;

import java.awt.Color;

public class QueryConst {
	/** Between the parts (code, name, value field) of a cross-table column name. */
	public static final String CROSS_SEPERATOR = "\u02c9";
	public static final Color HEADER_BACK_COLOR = new Color(0xE0E0E0);
	public static final Color HEADER_FORE_COLOR = Color.BLACK;
}
