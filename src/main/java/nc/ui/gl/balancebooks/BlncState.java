/*
 * Integer codes for the balance book's query state: initial, single query, combined multi-org
 * query, and a query reached through a UFO link.
 */
package nc.ui.gl.balancebooks;

public class BlncState {
    /**
     * 初始化状态。
     */
    public static final int iStateInit = 0;

    /**
     * 非合并查询状态。
     */
    public static final int iStateQueryed = 1;

    /**
     * 合并查询状态。
     */

    public static final int iStateMultiOrgQueryed = 2;

    /**
     * UFO查询状态。
     */
    public static final int iUFOLinkStateQueryed = 3;

}
