package nc.ui.gl.util;

import java.awt.Color;

/**
 * 凭证界面的公用常量。
 */
public class GLVoucherUtil {
	/** 平行记账中“财务+预算”两类凭证行的底色 */
	public static final Color two_ys_color = new Color(235, 230, 245);
}
