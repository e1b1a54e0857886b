/*
 * Hands this framed page path to U8HistoryReport.browseReport, which signs the user in and opens
 * it.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 基础数据设置：维度档案抽数
 *
 */
public class U8BaseDocExtract implements ICheckLienceBrowser {

    private static String url = "/newdw/dimension?isFrame=1";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
