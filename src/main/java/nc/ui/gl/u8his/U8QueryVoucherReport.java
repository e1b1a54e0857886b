/*
 * Opens its report in the browser by passing this already-encoded path to
 * U8HistoryReport.browseReport, which adds sign-on parameters.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：凭证查询
 *
 */
public class U8QueryVoucherReport implements ICheckLienceBrowser {

    private static String url = "/seePaiReport/5Yet6K%2BB5p%2Bl6K%2Bi/YDOOLZER?pageId=F237821361D04744BCD3644F54505C2A";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
