/*
 * Caches each org book's company, asking the org-book accessor once per book.
 */
package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.ui.bd.BDGLOrgBookAccessor;

/**
 * The client's cache of which company an org book belongs to.
 */
public class OrgBookCorpTransCatch {
	private static final OrgBookCorpTransCatch INSTANCE = new OrgBookCorpTransCatch();
	private final Map<String, String> corps = new HashMap<String, String>();

	public static OrgBookCorpTransCatch getInstance() {
		return INSTANCE;
	}

	public synchronized String getPk_CorpByPk_orgbook(String pk_glorgbook) {
		// Checks containsKey, not null, so a book whose company comes back null is remembered too
		// and not asked for again.
		if (!corps.containsKey(pk_glorgbook))
			corps.put(pk_glorgbook, BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));
		return corps.get(pk_glorgbook);
	}
}
