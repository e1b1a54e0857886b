/*
 * Holds the localized query and print button captions, looked up once at class load and reused as
 * button tags.
 */
package nc.ui.gl.summarylist;

public class ButtonKey {

	//象形按钮项目ID定义

	public static final String bnQRY   = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");
	public static final String bnPrint = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181");
	
}
