/*
 * Hands this framed page path to U8HistoryReport.browseReport, which adds sign-on, company and
 * date parameters.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：数据源设置
 *
 */
public class U8DataSourceSetting implements ICheckLienceBrowser {

    private static String url = "/newdw/dataTotleSource?isFrame=1";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
