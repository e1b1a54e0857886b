/*
 * Fixed integer positions for the toolbar buttons, numbered 0 to 7 from the query button to the
 * return button.
 */
package nc.ui.gl.triaccbooks;

public class ButtonKeyPos {
    public ButtonKeyPos() {
        super();
    }
    
    public static final int intPosQRY=0;
    public static final int intPosPrint=1;
    public static final int intPosLC=2;
    public static final int intPosFirst=3;
    public static final int intPosPrev=4;
    public static final int intPosNext=5;
    public static final int intPosEnd=6;
    public static final int intPosReturn=7;
}
