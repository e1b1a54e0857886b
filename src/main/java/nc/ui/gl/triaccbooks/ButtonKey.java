/*
 * Holds the toolbar button captions as static strings. Each is looked up once from the NCLangRes
 * resource bundle, by a module code and a resource id, when the class is first loaded.
 */
package nc.ui.gl.triaccbooks;

import nc.ui.ml.NCLangRes;

public class ButtonKey {
    public ButtonKey() {
        super();
    }
    /**
     * ToftPanelView uses each of these strings as both the caption and the tag of its button, and
     * passes the tag to the view's tackleBnsEvent. The caption text therefore also serves as the
     * event key.
     */
    public static String bnQRY=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");  
    
    public static String bnPrint=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000181");
    
    public static String bnLC=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000178");
    
    /**
     * Unlike the others, this caption comes from module 20021005.
     */
    public static String bnFresh=NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477");/*@res "刷新"*/
    public static String bnFirst=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000563");
    public static String bnPriv=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000561");
    public static String bnNext=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000562");
    public static String bnEnd=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000564");
    public static String bnReturn=NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000184");
}
