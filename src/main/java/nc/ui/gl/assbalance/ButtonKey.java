/*
 * Holds localized captions for the auxiliary balance screen's buttons, each looked up by key from
 * NCLangRes resource module "20023030". The fields are public, static and not final, so assigning
 * one changes the caption for every later reader.
 */
package nc.ui.gl.assbalance;

import nc.ui.ml.NCLangRes;

/**
 * 辅助余额表界面按钮名称
 */
public class ButtonKey {

	/**
	 * The lookups run once, at class initialization, so they use the language in effect at that
	 * moment; a later change is not reflected.
	 */
	public static String bnQRY = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176");
	public static String bnLocate = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000177");
	public static String bnDetail = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000178");
	public static String bnAccum = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000179");
	public static String bnRefresh = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000180");
	public static String bnPrint = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181");
	public static String bnRecover = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000182");
	public static String bnSwitch = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000183");
	public static String bnMyBook = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000647");
	public static String bnFirst = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563");
	public static String bnPriv = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561");
	public static String bnNext = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562");
	public static String bnEnd = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564");
	public static String bnReturn = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184");
}
