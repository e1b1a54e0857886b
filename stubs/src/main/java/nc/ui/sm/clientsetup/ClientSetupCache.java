/*
 * Stand-in for the platform's ClientSetupCache: the current user's client settings. They live
 * for the session here; storing keeps them in memory.
 */
package nc.ui.sm.clientsetup;

public class ClientSetupCache {
	private static final ClientSetup CURRENT = new ClientSetup();

	public static ClientSetup getCurrentClientSetup() {
		return CURRENT;
	}

	public static void storeCurrentClientSetup() {
	}
}
