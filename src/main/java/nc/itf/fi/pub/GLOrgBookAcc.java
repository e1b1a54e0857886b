/*
 * Looks up org books and a book's company by handing each call straight to the platform's
 * BDGLOrgBookAccessor, adding nothing of its own.
 */
package nc.itf.fi.pub;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgbookVO;

/**
 * The org books, as the platform's org-book accessor gives them.
 */
public class GLOrgBookAcc {
	public static GlorgbookVO getGlOrgBookVOByPrimaryKey(String pk_glorgbook) {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
	}

	/**
	 * Calls the same accessor method as getGlOrgBookVOByPrimaryKey, so both give the same answer;
	 * only the declared exception differs for callers.
	 */
	public static GlorgbookVO getGlOrgBookVOByPk(String pk_glorgbook) throws nc.vo.pub.BusinessException {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_glorgbook);
	}

	public static GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_glorg, pk_glbook);
	}

	public static String getPk_corp(String pk_glorgbook) {
		return BDGLOrgBookAccessor.getPk_corp(pk_glorgbook);
	}
}
