/*
 * Holds toolbar button labels, each read once from the multi-language resource by module and
 * resource id when the class is initialized.
 */
package nc.ui.gl.multibooks;

import nc.ui.ml.NCLangRes;

/**
 * 按钮名称常量。
 */
public class ButtonKey {
    /**
     * These non-final labels can be reassigned by any code, while bnFirst through bnSwitch are
     * final. bnRefresh alone comes from a different resource module.
     */
    public static  String bnQRY = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");
    public static  String bnLC = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000305");
    public static  String bnFormat = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000335");
    public static  String bnPrint = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181");
    public static  String bnReturn = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000336");
    public static  String bnRefresh = NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477");
    public final static  String bnFirst = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000563");
    public final static  String bnPriv = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000561");
    public final static  String bnNext = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000562");
    public final static  String bnEnd = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000564");
    public final static  String bnSwitch = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000183");
    public static  String bnSaveFormat = NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000337");

}
