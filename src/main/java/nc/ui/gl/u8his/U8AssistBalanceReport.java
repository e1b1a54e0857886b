/*
 * Opens its report in the browser by handing this fixed relative path to
 * U8HistoryReport.browseReport for sign-on and launch.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：辅助余额表
 *
 */
public class U8AssistBalanceReport implements ICheckLienceBrowser {

    private static String url = "/seePaiReport/6L6F5Yqp5L2Z6aKd6KGo/YDOOLZER?pageId=44BA2A9815CB493EBF5E00556020426B";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
