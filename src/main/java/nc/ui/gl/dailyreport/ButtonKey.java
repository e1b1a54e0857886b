/*
 * Holds the localized captions of the daily report's query, LC, print and refresh buttons, read
 * from the language resource when the class loads.
 */
package nc.ui.gl.dailyreport;

public class ButtonKey {
	public static  String bnQRY = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");
	public static  String bnLC = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000178");
	public static  String bnPrint = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181");
	public static  String bnRefresh = nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477");
}
