/*
 * Localized titles for the query, refresh and print buttons, read from resource bundles once when
 * the class loads.
 */
package nc.ui.gl.subjassemble;

import nc.ui.ml.NCLangRes;

/**
 * 按钮标题
 */
public class ButtonKey {

	public static String bnQRY = NCLangRes.getInstance().getStrByID("20023030",
			"UPP20023030-000176"); //查询

	public static String bnRefresh = NCLangRes.getInstance().getStrByID(
			"20021005", "UPP20021005-000477"); //刷新

	public static String bnPrint = NCLangRes.getInstance().getStrByID("20023030",
	"UPP20023030-000181");//打印

}
