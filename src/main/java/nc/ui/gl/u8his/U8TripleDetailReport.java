/*
 * Opens its report in the browser by passing this path, which already holds a query string, to
 * U8HistoryReport.browseReport.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：三栏式明细账
 *
 */
public class U8TripleDetailReport implements ICheckLienceBrowser {

    private static String url = "/seePaiReport/5LiJ5qCP5byP5piO57uG6LSm/YDOOLZER?pageId=05E817B27179472AA844F7167B2F6AFA";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
