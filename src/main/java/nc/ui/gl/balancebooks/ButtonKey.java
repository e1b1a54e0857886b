package nc.ui.gl.balancebooks;

import nc.ui.ml.NCLangRes;

/**
 * The balance books' button captions, used as the buttons' names and tags (the same resource
 * ids the ToftPanelViews give their buttons).
 */
public class ButtonKey {
	public static String bnQRY = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176");/*@res "查询"*/
	public static String bnDetail = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000178");/*@res "明细"*/
	public static String bnTriAcc = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000490");/*@res "总账"*/
	public static String bnAux = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000491");/*@res "辅助"*/
	public static String bnFresh = NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477");/*@res "刷新"*/
	public static String bnPrint = NCLangRes.getInstance().getStrByID("20020401", "UPP20020401-000100");/*@res "打印"*/
	public static String bnListMultiOrg = NCLangRes.getInstance().getStrByID("20023005", "UPT20023005-000052");/*@res "多主体列示"*/
	public static String bnReturn = NCLangRes.getInstance().getStrByID("20023005", "UPT20023005-000053");/*@res "返回"*/
}
