/*
 * Integer codes for the balance-book screen states: initial, queried, and queried across multiple
 * organizations.
 */
package nc.ui.gl.subjassbalancebooks;

public class BlncState {

	public static final int iStateInit=0;
	public static final int iStateQueryed=1;
	public static final int iStateMultiOrgQueryed=2;
}
