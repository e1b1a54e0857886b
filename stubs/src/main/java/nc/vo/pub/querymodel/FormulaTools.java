/*
 * Stand-in for the platform's FormulaTools: cell formulas over a table; the engine is the
 * platform's and is not stood in for (nothing in the ledger's jobs reaches it).
 */
package nc.vo.pub.querymodel;

import java.util.Hashtable;

public class FormulaTools {
	public static void calCells(Object[][] cells, String[] formulas, int[] types, Hashtable changedTypes) {
		throw new UnsupportedOperationException("cell formulas are not stood in for");
	}
}
