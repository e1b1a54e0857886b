/*
 * Stand-in for the platform's language resources on the value-object side: there are no resource
 * files here, so a lookup answers with its id.
 */
package nc.vo.ml;

public class NCLangRes4VoTransl {
	private static final NCLangRes4VoTransl INSTANCE = new NCLangRes4VoTransl();

	public static NCLangRes4VoTransl getNCLangRes() {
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
