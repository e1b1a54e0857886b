/*
 * Holds the shared text color that BalanceBookCellRender applies to rows whose subject has
 * auxiliary accounting.
 */
package nc.ui.gl.balancebooks;

import java.awt.Color;

public class ColorFactory {

    //辅助核算余额表专用
    public static  Color CLISFREEVALUEFORBLC = new Color(0x1C, 0x7E,
            0xD9);
    /**
     * ColorFactory 构造子注解。
     */
    public ColorFactory() {
        super();
    }
}
