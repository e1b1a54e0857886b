/*
 * Holds, in memory for each print template and user, the output setting and paper last stored;
 * they sit in two separate maps, so storing one leaves the other as it was.
 */
package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.ui.pub.print.version55.print.output.paint.print.PrintOutputSetting;
import nc.ui.pub.print.version55.print.template.Paper;

/**
 * The print settings and paper a user last chose for a print template, kept for the session.
 */
public class PrintSettingCache {
	private static final PrintSettingCache INSTANCE = new PrintSettingCache();

	private final Map<String, PrintOutputSetting> settings = new HashMap<String, PrintOutputSetting>();
	private final Map<String, Paper> papers = new HashMap<String, Paper>();

	public static PrintSettingCache getInstance() {
		return INSTANCE;
	}

	private static String key(String templateid, String user) {
		// Joins the two ids with a slash, e.g. template T1 and user U1 give T1/U1; a null id
		// becomes the text null.
		return templateid + "/" + user;
	}

	public synchronized PrintOutputSetting getPrintSetting(String templateid, String user) {
		return settings.get(key(templateid, user));
	}

	public synchronized void setPrintSetting(String templateid, String user, PrintOutputSetting setting) {
		settings.put(key(templateid, user), setting);
	}

	public synchronized Paper getPaper(String templateid, String user) {
		return papers.get(key(templateid, user));
	}

	public synchronized void setPaper(String templateid, String user, Paper paper) {
		papers.put(key(templateid, user), paper);
	}
}
