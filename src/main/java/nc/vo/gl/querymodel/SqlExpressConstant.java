package nc.vo.gl.querymodel;

/**
 * Names and markers shared by the query-model report's server query and its screens.
 */
public class SqlExpressConstant {
	/** The sum columns of amount and of quantity. */
	public static final String fsamountsumcol = "FSAMOUNTSUM";
	public static final String fsnumsumcol = "FSNUMSUM";
	/** Marks a subtotal row's code, and begins the names of the value columns; strRoot9 marks the grand total. */
	public static final String strRoot = "ROOT";
	public static final String strRoot9 = "ROOT9";
	/** In the names of the columns of check values. */
	public static final String strCheck = "check";
	/** Stands for the separator ˉ while column names are sorted. */
	public static final String SortTag = "\ufe68";
}
