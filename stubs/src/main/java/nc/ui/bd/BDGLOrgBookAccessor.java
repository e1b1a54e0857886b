/*
 * Stand-in for the platform's BDGLOrgBookAccessor: the client's static access to org books
 * (bd_glorgbook), their ledger organisations (bd_glorg), books (bd_glbook) and companies.
 */
package nc.ui.bd;

import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;

public class BDGLOrgBookAccessor {
	public static GlorgbookVO getGlOrgBookVOByPrimaryKey(String pk_glorgbook) {
		return BaseData.orgbook(pk_glorgbook);
	}

	/** The org books of the keys, in the keys' order (null where a key is no org book). */
	public static GlorgbookVO[] getGlOrgBookVOByPrimaryKeys(String[] pk_glorgbooks) {
		GlorgbookVO[] vos = new GlorgbookVO[pk_glorgbooks == null ? 0 : pk_glorgbooks.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = BaseData.orgbook(pk_glorgbooks[i]);
		return vos;
	}

	public static GlbookVO getGlBookVOByPk_glOrgBook(String pk_glorgbook) {
		return BaseData.bookOfOrgbook(pk_glorgbook);
	}

	public static GlorgVO getGlOrgVOByPk_glOrgBook(String pk_glorgbook) {
		return BaseData.orgOfOrgbook(pk_glorgbook);
	}

	public static GlorgVO[] getGlOrgVOByPk_glOrgBooks(String[] pk_glorgbooks) {
		GlorgVO[] vos = new GlorgVO[pk_glorgbooks == null ? 0 : pk_glorgbooks.length];
		for (int i = 0; i < vos.length; i++)
			vos[i] = BaseData.orgOfOrgbook(pk_glorgbooks[i]);
		return vos;
	}

	/** The company of an org book. */
	public static String getPk_corp(String pk_glorgbook) {
		return BaseData.corpOfOrgbook(pk_glorgbook);
	}

	/** The org books kept for a company. */
	public static GlorgbookVO[] getGLOrgBookVOsByPk_Corp(String pk_corp) {
		return BaseData.orgbooksOfCorp(pk_corp);
	}

	/** The org books that keep the given book. */
	public static GlorgbookVO[] getGlOrgBookVOsByPk_GlBook(String pk_glbook) {
		return BeanRows.array(GlorgbookVO.class, "select * from bd_glorgbook where pk_glbook = ? order by glorgbookcode", pk_glbook);
	}

	/** The org book of an organisation (or a company) and a book. */
	public static GlorgbookVO getGlOrgBookVOByPk_GlorgAndPk_Glbook(String pk_glorg, String pk_glbook) {
		return BeanRows.first(GlorgbookVO.class, "select b.* from bd_glorgbook b join bd_glorg o on o.pk_glorg = b.pk_glorg"
				+ " where (b.pk_glorg = ? or o.pk_entityorg = ?) and b.pk_glbook = ?", pk_glorg, pk_glorg, pk_glbook);
	}

	/** The first (default) org book of an organisation. */
	public static GlorgbookVO getDefaultGLOrgBookVOByPk_GlOrg(String pk_glorg) {
		return BeanRows.first(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorg = ? order by glorgbookcode", pk_glorg);
	}

	/** For each key, the key itself when it is an org book, else its company's default org book. */
	public static String[] getDefaultPk_GLOrgBooks(String[] pks) {
		String[] books = new String[pks == null ? 0 : pks.length];
		for (int i = 0; i < books.length; i++)
			books[i] = BaseData.toOrgbook(pks[i]);
		return books;
	}
}
