/*
 * Holds the shared foreground colour for rows whose subject has auxiliary items.
 */
package nc.ui.gl.mrbalancebooks;

import java.awt.Color;

public class ColorFactory {
  //科目为自由辅助核算时的颜色表示
  public static Color CLISFREEVALUEFORBLC = new Color(28,126,217);

}
