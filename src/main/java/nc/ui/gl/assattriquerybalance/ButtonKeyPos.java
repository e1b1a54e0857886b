/*
 * Fixed indices 0 through 12 for the thirteen buttons, in the same order as the caption fields of
 * ButtonKey.
 */
package nc.ui.gl.assattriquerybalance;

public class ButtonKeyPos {
	public static final int intPosQRY=0;
	public static final int intPosLocate=1;
	public static final int intPosDetail=2;
	public static final int intPosAccum=3;
	public static final int intPosRefresh=4;
	public static final int intPosPrint=5;
	public static final int intPosRecover=6;
	public static final int intPosSwitch=7;
	public static final int intPosFirst=8;
	public static final int intPosPriv=9;
	public static final int intPosNext=10;
	public static final int intPosEnd=11;
	public static final int intPosReturn=12;


}
