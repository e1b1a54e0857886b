package nc.ui.gl.glref;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;

/**
 * The accounting periods of a ledger book: those of the book's period scheme.
 */
public class AccperiodRefModel extends nc.ui.bd.period.AccperiodRefModel {
	public AccperiodRefModel(String pk_glbook) {
		super();
		GlorgbookVO[] books = BDGLOrgBookAccessor.getGlOrgBookVOsByPk_GlBook(pk_glbook);
		if (books != null && books.length > 0)
			setPk_accperiodscheme(BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(books[0].getPk_glorgbook()).getPk_accperiodscheme());
	}
}
