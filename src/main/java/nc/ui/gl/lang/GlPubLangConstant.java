package nc.ui.gl.lang;

import nc.ui.ml.NCLangRes;

/**
 * Shared language strings of the ledger's queries: the name of the subject query object, of the
 * opposite-subject object, and the suffix that marks an assistant-attribute query object.
 */
public class GlPubLangConstant {
	/** Suffix of the query-object names of assistant-document attributes. */
	public static final String $_2002GL57_UPP2002gl57_000000 = get$_2002GL57_UPP2002gl57_000000();

	public static String get$_2002GL57_UPP2002gl57_000000() {
		return NCLangRes.getInstance().getStrByID("2002gl57", "UPP2002gl57-000000");
	}

	/** The subject query object. */
	public static String getLangRes_ACCOUNT() {
		return NCLangRes.getInstance().getStrByID("20023030", "UPP20023030-000031");
	}

	/** The opposite-subject query object. */
	public static String getLangRes_OTHERSUBJECT() {
		return "对方科目";
	}
}
