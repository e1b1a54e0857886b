/*
 * Holds the diary-book button identifiers as localized strings from the multilingual resource,
 * resolved once when the class is first loaded.
 */
package nc.ui.gl.diarybooks;

import nc.ui.ml.NCLangRes;

/**
 * 日记账按钮标识，取自多语资源。
 */

public class ButtonKey {
	/**
	 * Each value is both a button's constructor text and its tag, and the tag is what the view
	 * receives on a click, so changing a resource text changes the identifier too.
	 */
	public final static String bnQRY = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000176");
	public final static String bnVoucher = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000333");
	public final static String bnFirst = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000563");
	public final static String bnPriv = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000561");
	public final static String bnNext = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000562");
	public final static String bnEnd = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000564");
	public final static String bnRefresh = NCLangRes.getInstance().getStrByID("20021005", "UPP20021005-000477");
	public final static String bnPrint = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000181");
	public final static String bnRecover = NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000182");

}
