/*
 * Holds button captions in static strings that are set once when the class loads. Query, print,
 * bnLC and return use localized text. The first, previous, next and last navigation buttons use
 * literal arrow symbols.
 */
package nc.ui.gl.assattributedetail;

import nc.ui.ml.NCLangRes;

public class ButtonKey {
public static String bnQRY;
public static String bnPrint;
public static String bnLC;
public static String bnFirst;
public static String bnPriv;
public static String bnNext;
public static String bnEnd;
public static String bnReturn;

static{
   	bnQRY = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");
	bnPrint = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181");
	bnLC = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000305");
	// The navigation captions are fixed symbols, so they are the same in every language.
	bnFirst = "|<"; 
	bnPriv = "<";
	bnNext = ">";
	bnEnd = ">|";
	bnReturn = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000184");

}
}
