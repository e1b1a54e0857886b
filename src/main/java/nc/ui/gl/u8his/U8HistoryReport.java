/*
 * Opens pages of a separate data service in the desktop browser with the current user already
 * signed in. browseReport reads the data service and U8C addresses from system parameters, then
 * calls setSsoConfig, which posts sign-on settings through sendPost and succeeds only on status
 * 200. Only after that does browseReport request a token from ISsoTokenService and build a login
 * address whose url parameter carries the encoded target page plus company, login date and
 * year-month. Errors it handles are shown in message dialogs instead of being returned.
 */
package nc.ui.gl.u8his;

import java.awt.Desktop;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Scanner;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.ui.pub.ClientEnvironment;
import nc.ui.pub.beans.MessageDialog;
import nc.ui.pub.para.SysInitBO_Client;
import nc.vo.pub.BusinessException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import u8c.pubitf.sso.ISsoTokenService;

public class U8HistoryReport {

    /**
     * Obtained once when the class loads and reused by every browseReport call.
     */
    private static Desktop desktop = Desktop.getDesktop();
    /**
     * The first two paths are appended to the data service address, the last two to the U8C
     * address.
     */
    private static String loginUrl = "/sso/integrationConfig/login";
    private static String ssoConfigUrl = "/sso/integrationConfig/u8cSsoConfig";
    private static String tokenCheck = "/u8cloud/api/sso/token/check";
    private static String authCheck = "/u8cloud/api/sso/auth/check";

    /**
     * Codes of the system parameters holding the data service and U8C addresses, both read with
     * the first argument "0001".
     */
    private static String DATASRV_URL = "DSRV_URL";
    private static String U8C_URL = "U8C_URL";

    public static void browseReport(String url) {

        String datasrvURL = null;
        String u8cURL = null;
        try {
            // Both reads share one try, so if the first succeeds and the second throws, u8cURL
            // stays null and falls back to the client's server URL below.
            datasrvURL = SysInitBO_Client.getParaString("0001", DATASRV_URL);
            u8cURL = SysInitBO_Client.getParaString("0001", U8C_URL);
        } catch (BusinessException e) {
            // The dialog does not end the call; a missing data service address is caught again by
            // the check below.
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误", e.getMessage());
        }

        // A blank data service address ends the call, since every later address is built on it.
        if (datasrvURL == null || datasrvURL.trim().equals("")) {
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误", "请先设置参数DATASRV_URL");
            return;
        }
        ClientEnvironment environment = ClientEnvironment.getInstance();
        // Only null triggers the fallback; an empty parameter value is kept as it is.
        if (u8cURL == null) {
            u8cURL = environment.getServerURL().toString();
        }
        // The browser is opened only after the data service accepts the sign-on settings; any
        // other outcome ends here.
        boolean isSuccess = setSsoConfig(datasrvURL, u8cURL);
        if (!isSuccess) {
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误", "单点配置接口错误");
            return;
        }
        StringBuilder urlstr = new StringBuilder();
        // 先拼接数据服务的登录接口地址
        urlstr.append(datasrvURL + loginUrl).append("?");
        // 获取token，在token中传递用户信息
        ISsoTokenService service = (ISsoTokenService) NCLocator.getInstance().lookup(ISsoTokenService.class);
        // A failed token request ends the call before any browser is opened.
        try {
            String token = service.createToken(environment.getUser().getPrimaryKey());
            urlstr.append("token=").append(token);
        } catch (BusinessException e) {
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误", "获取token失败。" + e.getMessage());
            return;
        }
        urlstr.append("&url=");
        // Each report path passed in already holds a query string, so the parameters below are
        // joined with &.
        StringBuilder urlstr2 = new StringBuilder(datasrvURL + url);
        // 追加公司、登录日期和年月参数
        urlstr2.append("&unitcode=").append(environment.getCorporation().getUnitcode());
        // logindate uses the date's own string form, while vyearmonth formats the same date with
        // pattern yyyy-MM, keeping only year and month.
        urlstr2.append("&logindate=").append(environment.getDate());
        urlstr2.append("&vyearmonth=").append(new SimpleDateFormat("yyyy-MM").format(environment.getDate().toDate()));
        // 目标地址编码后作为登录接口的url参数
        try {
            // Encoding the whole target in UTF-8 turns its ? and & into percent escapes, so the
            // login endpoint receives it as one url value instead of extra parameters of its own.
            urlstr.append(URLEncoder.encode(urlstr2.toString(), "UTF-8"));
            // Without a supported browse action a BusinessException is thrown and lands in the
            // generic handler below, which shows its message as a warning.
            if (Desktop.isDesktopSupported() && desktop.isSupported(Desktop.Action.BROWSE)) {
                URI uri = new URI(urlstr.toString());
                desktop.browse(uri);
            } else {
                throw new BusinessException("请指定默认浏览器后进行跳转！");
            }
        } catch (UnsupportedEncodingException e) {
            MessageDialog.showWarningDlg(null, "提示", e.getMessage());
        } catch (Exception e) {
            MessageDialog.showWarningDlg(null, "提示", e.getMessage());
        }

    }

    /**
     * 设置数据服务的单点登录配置信息
     * 
     * @param paikeURL
     *            数据服务地址，最后一个冒号后为端口
     * @param u8cURL
     *            当前服务地址
     * @return 配置接口返回状态为200时为true
     */
    private static boolean setSsoConfig(String paikeURL, String u8cURL) {
        int index = paikeURL.lastIndexOf(":");
        String domainOrIp = paikeURL.substring(0, index);
        String port = paikeURL.substring(index + 1);
        int portNum;
        try {
            portNum = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            Logger.error(e);
            return false;
        }
        // Two elements: index 0 is read back by sendPost as request headers, empty here, and index
        // 1 is the JSON body it posts.
        JSONArray param = new JSONArray();
        JSONObject param_body = new JSONObject();
        // The U8C address with the token and permission check paths appended travels under these
        // two keys.
        param_body.put("ssoVerifyUrl", u8cURL + tokenCheck);
        param_body.put("u8cPermissionVerifyUrl", u8cURL + authCheck);
        param_body.put("domainOrIp", domainOrIp);
        param_body.put("port", portNum);
        param.add("{}");
        param.add(param_body);
        Logger.debug("调用参数：" + paikeURL + ssoConfigUrl + "," + param.toString());
        String result = sendPost(paikeURL + ssoConfigUrl, param);
        Logger.debug("返回参数：" + result);
        // A null result means sendPost has already shown a dialog for a bad URL or an I/O failure.
        if (result == null) {
            return false;
        }

        JSONObject retjson = JSONObject.fromObject(result);
        // Only the status field of the reply decides success.
        int status = retjson.getInt("status");
        return status == 200;
    }

    /**
     * Milliseconds applied to both the connect and read timeouts of each request.
     */
    public static int DEFAULT_TIME = 10000;
    public static String TIMEOUT = "timeout";

    /**
     * Posts param's second element as a UTF-8 body to urlStr with param's first element as request
     * headers, and returns the reply lines joined together; on a bad URL or any I/O failure it
     * shows a dialog and returns null.
     */
    public static String sendPost(String urlStr, JSONArray param) {
        Writer writer = null;
        Scanner scanner = null;
        try {
            URL url = new URL(urlStr);
            URLConnection connection = url.openConnection();

            // 设置文件类型:
            connection.setRequestProperty("content-type", "application/json;charset=utf-8");
            // Header entries are set after content-type, so an entry with that same name replaces
            // it.
            Map<String, Object> head = param.getJSONObject(0);
            for (Map.Entry<String, Object> entry : head.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue().toString());
            }
            connection.setConnectTimeout(DEFAULT_TIME);
            connection.setReadTimeout(DEFAULT_TIME);

            // 设置是否向HttpURLConnection输出
            connection.setDoOutput(true);
            // 设置传递参数:
            writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            // getOutputStream above works only because setDoOutput(true) was set first; for an
            // HTTP URL that also makes the request a POST.
            System.out.println(param.getString(1));
            writer.write(param.getString(1));
            writer.flush();

            // Reading the input stream completes the exchange; an HTTP error status surfaces as an
            // IOException and so as a null return.
            scanner = new Scanner(connection.getInputStream(), "UTF-8");
            StringBuilder sb = new StringBuilder();
            // Lines are appended without separators, so a multi-line JSON reply is parsed as one
            // string.
            while (scanner.hasNextLine()) {
                String mess = scanner.nextLine();
                sb.append(mess);
                System.out.println("返回的数据：" + mess);
            }
            return sb.toString();
        } catch (MalformedURLException e) {
            Logger.error(e);
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误",
                    "调用URL:" + urlStr + ",调用参数：" + param.toString() + ",返回消息：" + e.getMessage());
        } catch (IOException e) {
            Logger.error(e);
            MessageDialog.showErrorDlg(null, "U8C请求数据服务错误",
                    "调用URL:" + urlStr + ",调用参数：" + param.toString() + ",返回消息：" + e.getMessage());
        } finally {
            // Cleanup runs on success and failure alike; of the two, only the writer's close can
            // throw IOException.
            try {
                if (writer != null)
                    writer.close();
                if (scanner != null)
                    scanner.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after a caught exception, since the try block returns on success.
        return null;
    }

}
