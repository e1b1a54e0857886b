/*
 * Stand-in for the platform's InvocationInfoProxy: the caller's login as the server sees it; here
 * it is the client's login (ClientEnvironment).
 */
package nc.bs.framework.common;

import nc.ui.pub.ClientEnvironment;

public class InvocationInfoProxy {
	private static final InvocationInfoProxy INSTANCE = new InvocationInfoProxy();

	public static InvocationInfoProxy getInstance() {
		return INSTANCE;
	}

	/** The login company's key. */
	public String getCorpCode() {
		return ClientEnvironment.getInstance().getCorporation().getPk_corp();
	}
}
