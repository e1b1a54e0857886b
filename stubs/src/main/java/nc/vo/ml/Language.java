/*
 * Stand-in for the platform's Language: the client's language, its code and the character set its
 * texts are written in.
 */
package nc.vo.ml;

public class Language {
	private final String code;
	private final String charsetName;

	public Language(String code, String charsetName) {
		this.code = code;
		this.charsetName = charsetName;
	}

	public String getCode() {
		return code;
	}

	public String getCharsetName() {
		return charsetName;
	}
}
