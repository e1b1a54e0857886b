package nc.vo.gl.accbook;

/**
 * The currency choices of the book query dialogs that are not a currency: all currencies, the
 * local currency and the group (auxiliary) currency. Each is a field and, for the language-aware
 * callers, a method giving the same text.
 */
public class CurrTypeConst {
	public static final String ALL_CURRTYPE = "所有币种";

	public static final String LOC_CURRTYPE = "本币";

	public static final String AUX_CURRTYPE = "辅币";

	public static String ALL_CURRTYPE() {
		return ALL_CURRTYPE;
	}

	public static String LOC_CURRTYPE() {
		return LOC_CURRTYPE;
	}

	public static String AUX_CURRTYPE() {
		return AUX_CURRTYPE;
	}

	/** The title of the currency choice. */
	public static String CURRTYPE() {
		return "币种";
	}
}
