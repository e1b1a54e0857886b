/*
 * Opens its report in the browser by handing this fixed relative path to
 * U8HistoryReport.browseReport for sign-on and launch.
 */
package nc.ui.gl.u8his;

import nc.ui.pub.ICheckLienceBrowser;

/**
 * 报表中心：三栏式总账
 *
 */
public class U8TripleGLReport implements ICheckLienceBrowser {

    private static String url = "/seePaiReport/5LiJ5qCP5byP5oC76LSm/YDOOLZER?pageId=D53D8BF753DF423E9DA03C493CDD6469";

    public static void main(String[] args) {
        U8HistoryReport.browseReport(url);
    }

}
