package nc.ui.gl.mrbalancebooks;

/**
 *界面状态型:
 *0: 初始状态
 *1: 已经查询
 *2：多账簿查询
 **/
public class BlncState {
    //界面状态型:
    //0: 初始状态
    //1: 已经查询
    //2：多账簿查询
    public static final int iStateInit = 0;
    public static final int iStateQueryed = 1;
    /**
     * Set after a query across several account books.
     */
    public static final int iStateMultiOrgQueryed =2;
}
