/*
 * Holds the sequence book's button labels, which serve as their keys. All but one are looked up in
 * module 20023030's language resources once, when the class loads, so they keep the language that
 * is current at that moment.
 */
package nc.ui.gl.squencebooks;

import nc.ui.ml.NCLangRes;

/**
 * 按钮的KEY
 */
public class ButtonKey {
	public final static String bnQRY = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176");
	public final static String bnVoucher = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333");
	public final static String bnPrint = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181");
	/**
	 * Unlike the others, this label is a fixed literal and is not looked up, so it stays the same
	 * in every language.
	 */
	public final static String bnOutput = "输出";
	public final static String bnReturn = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000184");
	public final static String bnFirst = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563");
	public final static String bnPriv = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561");
	public final static String bnNext = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562");
	public final static String bnEnd = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564");
}
