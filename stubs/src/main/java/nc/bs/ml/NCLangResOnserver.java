/*
 * Stand-in for the platform's NCLangResOnserver: the server's language resources. There are no
 * resource files here, so a lookup answers its id.
 */
package nc.bs.ml;

public class NCLangResOnserver {
	private static final NCLangResOnserver INSTANCE = new NCLangResOnserver();

	public static NCLangResOnserver getInstance() {
		return INSTANCE;
	}

	public String getStrByID(String module, String id) {
		return id;
	}
}
