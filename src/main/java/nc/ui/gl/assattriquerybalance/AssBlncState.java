/*
 * Integer codes for the screen state: 0 initial, 1 after a query.
 */
package nc.ui.gl.assattriquerybalance;

public class AssBlncState
{
	public static final int iStateInit=0;
	public static final int iStateQueryed=1;	
}
