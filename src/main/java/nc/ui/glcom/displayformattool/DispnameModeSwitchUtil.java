package nc.ui.glcom.displayformattool;

import nc.vo.bd.b02.AccsubjVO;

/**
 * How a book shows a subject: its full name (with its parents', the display name) or its own
 * short name, in Chinese or in the foreign language; the two book buttons that switch them.
 */
public class DispnameModeSwitchUtil {
	/** The button (tag and name) that switches between full and short names, as the books name it. */
	public static final String BTN_MODESWITCH = nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000003");
	/** The button (tag and name) that switches the foreign-language names on and off, as the books name it. */
	public static final String BTN_FOREIGNNAME = nc.ui.ml.NCLangRes.getInstance().getStrByID("20021005", "UPT200210036-000004");

	/** Full name mode (also when no mode is set yet). */
	public static final int MODE_FULL = 0;
	/** Short name mode. */
	public static final int MODE_SHORT = 1;

	/** The mode after a click on BTN_MODESWITCH. */
	public static Integer switchDispMode(Integer mode) {
		return Integer.valueOf(mode == null || mode.intValue() == MODE_FULL ? MODE_SHORT : MODE_FULL);
	}

	/** The subject's name in the balance books. */
	public static String getSubjDispNameGL000(Integer mode, boolean foreign, AccsubjVO subj) {
		if (subj == null)
			return null;
		if (foreign && subj.getEngsubjname() != null && subj.getEngsubjname().trim().length() > 0)
			return subj.getEngsubjname();
		if (mode != null && mode.intValue() == MODE_SHORT || subj.getDispname() == null)
			return subj.getSubjname();
		return subj.getDispname();
	}

	/** The subject's name in the head of the detail and ledger books: its code and its name. */
	public static String getSubjDispNameGL011(Integer mode, boolean foreign, AccsubjVO subj) {
		return subj == null ? null : subj.getSubjcode() + " " + getSubjDispNameGL000(mode, foreign, subj);
	}
}
