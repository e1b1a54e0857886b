/*
 * Opens its report in the browser by passing this path, which already holds a query string, to
 * U8HistoryReport.browseReport.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：科目余额表
 *
 */
public class U8AccountBalanceReport implements ICheckLienceBrowser {

    private static String url = "/seePaiReport/56eR55uu5L2Z6aKd6KGo/YDOOLZER?pageId=759D318D0AA249B89FAAE6CD5D428CCF";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }


}
