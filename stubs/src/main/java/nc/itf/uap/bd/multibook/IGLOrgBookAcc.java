/*
 * Stand-in for the platform's IGLOrgBookAcc: the server's org-book queries (ledger organisation of
 * a company, an organisation's or a company's default org book, the org book of an organisation
 * and a book).
 */
package nc.itf.uap.bd.multibook;

import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.pub.BusinessException;

public interface IGLOrgBookAcc {
	GlorgVO getGlOrgVOByPk_EntityOrg(String pk_corp) throws BusinessException;

	GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) throws BusinessException;

	GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) throws BusinessException;

	GlorgbookVO getDefaultGlOrgBookVOByPk_EntityOrg(String pk_corp) throws BusinessException;
}
