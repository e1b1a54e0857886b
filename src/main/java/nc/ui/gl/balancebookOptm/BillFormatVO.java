/*
 * Holds the layout switches for an account book view and has no logic of its own. The flags say
 * whether rows are detailed by corp, summed over several books, shown in two currencies, shown
 * with local and auxiliary currency, shown with quantities, spread across years or shown as
 * two-way balances. An int assShowType goes with them. Every boolean starts false. The first six
 * flags are package-private, so classes in this package can also set them directly instead of
 * through the setters.
 */
package nc.ui.gl.balancebookOptm;

/**
 * 账簿外观配置VO。
 */
public class BillFormatVO {

    //是否明细到核算单位
    boolean isDespCorp = false;
    //是否汇总（多核算账簿）
    boolean isMultiOrg = false;

    //是否双币种余额表
    boolean isMultiCurrType = false;

    //是否本位币辅币
    boolean LocAuxCurrType = false;

    //是否数量格式
    boolean isNumberFormat = false;

    //是否多年
    boolean  isMultiyear = false;

    /**
     * Starts at 1, and setAssShowType stores any int without a range check.
     */
    private int assShowType = 1;
    // 是否显示本位币
    private boolean LocCurrType = false;
    // 是否显示辅助币种
    private boolean AuxCurrType = false;
    // 是否双向余额
    private boolean twoWayBalance = false;

    public BillFormatVO(){
    }

    public int getAssShowType() {
        return assShowType;
    }

    public boolean isAuxCurrType() {
        return AuxCurrType;
    }

    /**
     * The accessor names repeat the field's is prefix, giving isIsMultiyear and setIsMultiyear.
     */
    public boolean isIsMultiyear() {
        return isMultiyear;
    }

    public boolean isTwoWayBalance() {
        return twoWayBalance;
    }

    public boolean isLocAuxCurrType() {
        return LocAuxCurrType;
    }

    public boolean isLocCurrType() {
        return LocCurrType;
    }

    public boolean isMultiCurrType() {
        return isMultiCurrType;
    }

    public boolean isNumberFormat() {
        return isNumberFormat;
    }

    public void setAssShowType(int newAssShowType) {
        assShowType = newAssShowType;
    }

    public void setAuxCurrType(boolean newAuxCurrType) {
        AuxCurrType = newAuxCurrType;
    }

    public void setIsMultiyear(boolean newIsMultiyear) {
        isMultiyear = newIsMultiyear;
    }

    public void setLocAuxCurrType(boolean newLocAuxCurrType) {
        LocAuxCurrType = newLocAuxCurrType;
    }

    public void setLocCurrType(boolean newLocCurrType) {
        LocCurrType = newLocCurrType;
    }

    /**
     * Like the other setters, this only stores the flag and does not check it against the other
     * flags.
     */
    public void setMultiCurrType(boolean p_isMultiCurrType) {
        isMultiCurrType = p_isMultiCurrType;
    }

    public void setNumberFormat(boolean p_isNumberFormat){
        isNumberFormat = p_isNumberFormat;
    }

    // twoWayBalance
    public void setTwoWayBalance(boolean p_isTwoWayBalance) {
        twoWayBalance = p_isTwoWayBalance;
    }

    public boolean isMultiOrg() {
        return isMultiOrg;
    }

    public void setMultiOrg(boolean isMultiOrg) {
        this.isMultiOrg = isMultiOrg;
    }

    public boolean isDespCorp() {
        return isDespCorp;
    }

    public void setDespCorp(boolean isDespCorp) {
        this.isDespCorp = isDespCorp;
    }

}
