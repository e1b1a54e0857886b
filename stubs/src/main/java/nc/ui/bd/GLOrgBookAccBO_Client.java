/*
 * Stand-in for the platform's GLOrgBookAccBO_Client: the org books, read as BDGLOrgBookAccessor
 * reads them.
 */
package nc.ui.bd;

import nc.vo.bd.b54.GlorgbookVO;

public class GLOrgBookAccBO_Client {
	public static GlorgbookVO[] getGlOrgBookVOsByPk_GlBook(String pk_glbook) {
		return BDGLOrgBookAccessor.getGlOrgBookVOsByPk_GlBook(pk_glbook);
	}
}
