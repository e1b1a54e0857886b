/*
 * Stand-in for the platform's Desktop: the client's desktop applet; its parameter USER_IP is the
 * address of this machine.
 */
package nc.ui.sm.cmenu;

@SuppressWarnings({ "deprecation", "removal" })
public class Desktop extends java.applet.Applet {
	private static final long serialVersionUID = 1L;
	private static final Desktop APPLET = new Desktop();

	public static Desktop getApplet() {
		return APPLET;
	}

	@Override
	public String getParameter(String name) {
		if (!"USER_IP".equals(name))
			return null;
		try {
			return java.net.InetAddress.getLocalHost().getHostAddress();
		} catch (java.net.UnknownHostException e) {
			return null;
		}
	}
}
