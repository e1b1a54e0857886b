/*
 * The server stand-in's IGLOrgBookAcc: org books and ledger organisations
 * from bd_glorgbook and bd_glorg.
 */
package nc.stub.server.uap;

import nc.itf.uap.bd.multibook.IGLOrgBookAcc;
import nc.stub.server.BeanRows;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;

public class GLOrgBookAccImpl implements IGLOrgBookAcc {
	public GlorgVO getGlOrgVOByPk_EntityOrg(String pk_corp) {
		return BeanRows.first(GlorgVO.class, "select * from bd_glorg where pk_entityorg = ? order by glorgcode", pk_corp);
	}

	public GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) {
		return BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_glorg, pk_glbook);
	}

	public GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) {
		return BDGLOrgBookAccessor.getDefaultGLOrgBookVOByPk_GlOrg(pk_glorg);
	}

	public GlorgbookVO getDefaultGlOrgBookVOByPk_EntityOrg(String pk_corp) {
		GlorgVO org = getGlOrgVOByPk_EntityOrg(pk_corp);
		return org == null ? null : getDefaultGLOrgBookVOByPk_GlOrg(org.getPrimaryKey());
	}
}
