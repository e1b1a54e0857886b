/*
 * Holds the captions of the view's buttons as static strings. Each is read once from the language
 * resource when the class loads, so the captions follow the client language but do not change
 * afterwards.
 */
package nc.ui.gl.assdetail;

import nc.ui.ml.NCLangRes;

public class ButtonKey {
	public final static String bnQRY = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000176");
	public final static String bnSwitch = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000183");
	public final static String bnPrint = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000181");
	public final static String bnLC = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000305");
	public final static String bnFilter = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000306");
	/**
	 * This caption is read from resource group 20021005, not 20023030 like the others.
	 */
	public final static String bnFresh = NCLangRes.getInstance().getStrByID(
	"20021005",
	"UPP20021005-000477");
	public final static String bnFirst = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000563");
	public final static String bnPriv = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000561");
	public final static String bnNext = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000562");
	public final static String bnEnd = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000564");
	public final static String bnReturn = NCLangRes.getInstance().getStrByID(
	"20023030",
	"UPP20023030-000184");
}
