/*
 * Passes a fixed fill-in report path with its isFrame query to U8HistoryReport.browseReport, which
 * prefixes the data service address.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：公司对照设置
 *
 */
public class U8CorpContrastSetting implements ICheckLienceBrowser {

    private static String url = "/freport/xfillInReport/0/4A7AC68198A542DFA8FC8CDF5B412852/6156EF01D07D42ABA279C9AD93B81427?isFrame=1";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
