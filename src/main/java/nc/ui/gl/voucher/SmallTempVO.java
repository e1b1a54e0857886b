package nc.ui.gl.voucher;

/**
 * Pairs an offset index with a value; both fields are public and unchecked.
 */
public class SmallTempVO {
    public  int iIndex;//offset index
    public  Object objValue;//data	

}
