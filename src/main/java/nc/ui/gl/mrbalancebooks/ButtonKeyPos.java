/*
 * Integer positions from 0 to 6, one for each button key named by its constant, from query to
 * return.
 */
package nc.ui.gl.mrbalancebooks;

public class ButtonKeyPos {
	public static final int intPosQRY = 0;
	public static final int intPosDetail = 1;
	public static final int intPosTriAcc = 2;
	public static final int intPosAux = 3;
	public static final int intPosPrint = 4;
	public static final int intPosMultiOrg = 5;
	public static final int intPosReturn = 6;
}
