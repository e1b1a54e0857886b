/*
 * Stand-in for the platform's language resources: there are no resource files here, so a lookup
 * answers with its id.
 */
package nc.ui.ml;

public class NCLangRes {
	private static final NCLangRes INSTANCE = new NCLangRes();

	public static NCLangRes getInstance() {
		return INSTANCE;
	}

	public String getStrByID(String module, String id) {
		return id;
	}

	public String getStrByID(String module, String id, String defaultValue) {
		return id;
	}

	public String getStrByID(String module, String id, String defaultValue, String[] params) {
		return id;
	}
}
