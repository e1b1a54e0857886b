/*
 * Holds the localized captions for a report's buttons. Each caption is read from the language
 * resources once, when the class is first loaded, and is not refreshed later.
 */
package nc.ui.gl.bankreport;

import nc.ui.ml.NCLangRes;

public class ButtonKey
{
	public static String bnQRY = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000176");
	public static String bnVoucher = nc.ui.ml.NCLangRes.getInstance().getStrByID("common","UC000-0000472");
        /**
         * The four navigation captions are final; the other captions are plain static fields that
         * can be reassigned at run time.
         */
        public final static String bnFirst = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000563");
        public final static String bnPriv = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000561");
        public final static String bnNext = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000562");
        public final static String bnEnd = nc.ui.ml.NCLangRes.getInstance().getStrByID("20023030","UPP20023030-000564");
        public static String bnRefresh = nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005","UPP20021005-000477");
        public static String bnPrint=nc.ui.ml.NCLangRes.getInstance().getStrByID("common","UC001-0000007");	
        public static String  bnRecover = nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000001");
        public static String  bnLC = nc.ui.ml.NCLangRes.getInstance().getStrByID("2002004301","UPP2002004301-000002");
        public static String bnReturn = nc.ui.ml.NCLangRes.getInstance().getStrByID("common","UC001-0000038");
}
