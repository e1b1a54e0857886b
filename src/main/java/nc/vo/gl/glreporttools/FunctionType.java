package nc.vo.gl.glreporttools;

/**
 * The ledger's report functions a linked query may come from: QC (opening balance) and QM
 * (closing balance) are balance functions, the others (occurrences) are not.
 */
public class FunctionType {
	public static final String BEGIN_BALANCE = "QC";
	public static final String END_BALANCE = "QM";

	public static boolean isBalanceFunction(String funname) {
		String f = funname == null ? "" : funname.trim().toUpperCase();
		return f.equals(BEGIN_BALANCE) || f.equals(END_BALANCE);
	}
}
