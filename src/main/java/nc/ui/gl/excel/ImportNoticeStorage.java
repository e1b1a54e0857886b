/*
 * Loads six notice texts from the "glpub_0" resources once, when the class initializes, and hands
 * them out in a fixed order.
 */
package nc.ui.gl.excel;

import java.util.ArrayList;
import java.util.List;

import nc.ui.ml.NCLangRes;

public class ImportNoticeStorage {
    
    public static final String NOTICE0 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000000");
    public static final String NOTICE1 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000001");
    public static final String NOTICE2 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000002");
    public static final String NOTICE3 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000003");
    public static final String NOTICE4 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000004");
    public static final String NOTICE5 = NCLangRes.getInstance().getStrByID("glpub_0", "ImportNoticeStorage-000005");
    /**
     * Each call returns a new list, so callers may change it freely. The order sets the numbering
     * in ExportedFormatFileNotice, where NOTICE0 stays unnumbered. The texts keep the language
     * that was current at class load.
     */
    public static List<String> getAllNotices(){
        List<String> noticeList = new ArrayList<String>();
        noticeList.add(NOTICE0);
        noticeList.add(NOTICE1);
        noticeList.add(NOTICE2);
        noticeList.add(NOTICE3);
        noticeList.add(NOTICE4);
        noticeList.add(NOTICE5);
        return noticeList;
    }
}
