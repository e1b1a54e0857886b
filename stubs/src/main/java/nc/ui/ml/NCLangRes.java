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

	/** A string of a resource directory by its id; the id, as there are no resource files. */
	public String getString(String resDir, String defaultValue, String id) {
		return id;
	}

	/** The client's language: simplified Chinese, texts in UTF-8. */
	public nc.vo.ml.Language getCurrLanguage() {
		return new nc.vo.ml.Language("simpchn", "UTF-8");
	}
}
