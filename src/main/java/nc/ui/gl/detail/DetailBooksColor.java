/*
 * Static, reassignable AWT colors for detail book rows; changing one affects every later reader.
 */
package nc.ui.gl.detail;

import java.awt.Color;

public class DetailBooksColor{
	//未记账颜色
	public static Color corWJZ = new Color(220, 250, 220);
	//已记账颜色
	public static Color corYJZ = new Color(230, 230, 230);
	//其它记录
	public static Color corOther = Color.white;
	public DetailBooksColor(){
		
	}
}
