/*
 * Hands this framed page path to U8HistoryReport.browseReport, which signs the user in and opens
 * it.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：单据数据采集管理
 *
 */
public class U8BillDataExtract implements ICheckLienceBrowser {

    private static String url = "/newdw/indexConfig?isFrame=1";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
