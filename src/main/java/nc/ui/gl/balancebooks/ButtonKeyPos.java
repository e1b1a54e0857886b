/*
 * Fixed position numbers of the balance book's buttons, from 0 for query through 7 for return. 8
 * is the subject-name display mode switch and 9 is the foreign display toggle.
 */
package nc.ui.gl.balancebooks;

public class ButtonKeyPos {

    //按钮位置编号
    public static final int intPosQRY = 0;
    public static final int intPosDetail = 1;
    public static final int intPosTriAcc = 2;
    public static final int intPosAux = 3;
    public static final int intPosRefresh = 4;
    public static final int intPosPrint = 5;
    public static final int intPosMultiOrg = 6;
    public static final int intPosReturn = 7;

    //科目显示名称方式切换
    public static final int intPosDispMode = 8;
    //是否显示外币
    public static final int intPosForeign = 9;
}
