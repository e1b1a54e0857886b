/*
 * Stand-in for the platform's PrintProfileCache: remembers, per node, operator, org type and org,
 * the print template last chosen (for the session).
 */
package nc.ui.pub.print.cache;

import java.util.HashMap;
import java.util.Map;

import nc.vo.uap.pf.TemplateParaVO;

public class PrintProfileCache {
	private static final PrintProfileCache INSTANCE = new PrintProfileCache();

	private final Map<String, String> last = new HashMap<String, String>();

	public static PrintProfileCache getInstance() {
		return INSTANCE;
	}

	private static String key(TemplateParaVO p) {
		return p.getFunNode() + "|" + p.getOperator() + "|" + p.getOrgType() + "|" + p.getPk_orgUnit();
	}

	public synchronized void storeLastSelectedTemplate(String templateid, TemplateParaVO para) {
		last.put(key(para), templateid);
	}

	public synchronized String loadLastSelectedTemplate(TemplateParaVO para) {
		return last.get(key(para));
	}
}
