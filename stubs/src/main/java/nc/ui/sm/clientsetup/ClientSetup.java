/*
 * Stand-in for the platform's ClientSetup: the user's client-side settings, values by key.
 */
package nc.ui.sm.clientsetup;

import java.util.HashMap;

public class ClientSetup extends HashMap<Object, Object> {
	private static final long serialVersionUID = 1L;
}
