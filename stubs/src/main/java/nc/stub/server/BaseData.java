/*
 * The server stand-in's reads of the base data shared by several services: org books, their
 * organisations, books and companies, and accounting subjects.
 */
package nc.stub.server;

import java.util.ArrayList;
import java.util.List;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;

public final class BaseData {
	private BaseData() {
	}

	public static GlorgbookVO orgbook(String pk_glorgbook) {
		return pk_glorgbook == null ? null
				: BeanRows.first(GlorgbookVO.class, "select * from bd_glorgbook where pk_glorgbook = ?", pk_glorgbook);
	}

	public static GlorgVO orgOfOrgbook(String pk_glorgbook) {
		return BeanRows.first(GlorgVO.class, "select o.* from bd_glorg o join bd_glorgbook b on b.pk_glorg = o.pk_glorg where b.pk_glorgbook = ?",
				pk_glorgbook);
	}

	public static GlbookVO bookOfOrgbook(String pk_glorgbook) {
		return BeanRows.first(GlbookVO.class, "select k.* from bd_glbook k join bd_glorgbook b on b.pk_glbook = k.pk_glbook where b.pk_glorgbook = ?",
				pk_glorgbook);
	}

	/** The company of an org book (its organisation's entity), or null when it is no org book. */
	public static String corpOfOrgbook(String pk_glorgbook) {
		GlorgVO org = pk_glorgbook == null ? null : orgOfOrgbook(pk_glorgbook);
		return org == null ? null : org.getPk_entityorg();
	}

	/** The org books of a company, in code order. */
	public static GlorgbookVO[] orgbooksOfCorp(String pk_corp) {
		return BeanRows.array(GlorgbookVO.class, "select b.* from bd_glorgbook b join bd_glorg o on b.pk_glorg = o.pk_glorg"
				+ " where o.pk_entityorg = ? order by b.glorgbookcode", pk_corp);
	}

	/** The org book a key stands for: an org book itself, else the first org book of a company. */
	public static String toOrgbook(String pk) {
		if (orgbook(pk) != null)
			return pk;
		GlorgbookVO[] books = orgbooksOfCorp(pk);
		return books.length > 0 ? books[0].getPk_glorgbook() : pk;
	}

	/** Subjects of bd_accsubj (alias acc) matching the where clause, in code order. */
	public static AccsubjVO[] subjects(String where, Object... params) {
		return BeanRows.array(AccsubjVO.class, "select acc.* from bd_accsubj acc where " + where + " order by acc.subjcode", params);
	}

	/** The subjects with the given keys, in code order. */
	public static AccsubjVO[] subjectsByPks(String[] pks) {
		if (pks == null || pks.length == 0)
			return new AccsubjVO[0];
		return subjects("acc.pk_accsubj in (" + marks(pks.length) + ")", (Object[]) pks);
	}

	/** "?, ?, ..." for n parameters. */
	public static String marks(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(i == 0 ? "?" : ", ?");
		return sb.length() == 0 ? "null" : sb.toString();
	}

	public static List<String> nonNull(String[] a) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; a != null && i < a.length; i++)
			if (a[i] != null)
				l.add(a[i]);
		return l;
	}
}
