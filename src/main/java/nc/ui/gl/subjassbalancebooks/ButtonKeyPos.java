/*
 * Consecutive zero-based positions for the balance-book buttons, each one more than the previous,
 * so query is 0 and refresh is 8. Inserting a constant shifts every later position.
 */
package nc.ui.gl.subjassbalancebooks;

public class ButtonKeyPos {
	public final static int intPosQRY = 0;
	public final static int intPosDetail = intPosQRY + 1;
	public final static int intPosTriAcc = intPosDetail + 1;
	public final static int intPosPrint = intPosTriAcc+1;
	public final static int intPosMultiOrg = intPosPrint+1;
	public final static int intPosReturn = intPosMultiOrg + 1;
	public final static int intPosDispMode = intPosReturn + 1;
	public final static int intPosForeign = intPosDispMode + 1;
	public final static int intPosRefresh = intPosForeign + 1;
}
