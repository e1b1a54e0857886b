package nc.vo.gl.accbook;

/**
 * How a balance direction is shown in the books: debit (stored as 1), credit (2) or even.
 */
public class OrientConst {
	public static final String DEBIT = "借";

	public static final String CREDIT = "贷";

	public static final String ZERO = "平";
}
