/*
 * Stand-in for the platform's AccsubjBookBO_Client: the client's static access to the accounting
 * subjects of an org book (bd_accsubj), by key, code or a code/level range.
 */
package nc.ui.bd.b02;

import java.util.ArrayList;
import java.util.List;

import nc.stub.server.BaseData;
import nc.stub.server.BeanRows;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public class AccsubjBookBO_Client {
	public static AccsubjVO[] queryByPks(String[] pk_accsubjs) throws BusinessException {
		return BaseData.subjectsByPks(pk_accsubjs);
	}

	/** The subjects of the org book with the given codes, in code order. */
	public static AccsubjVO[] queryByCodes(String pk_glorgbook, String pk_corp, String[] codes) throws BusinessException {
		List<String> l = BaseData.nonNull(codes);
		if (l.isEmpty())
			return new AccsubjVO[0];
		l.add(0, pk_glorgbook);
		return BaseData.subjects("acc.pk_glorgbook = ? and acc.subjcode in (" + BaseData.marks(l.size() - 1) + ")", l.toArray());
	}

	public static AccsubjVO[] queryByCodes(String pk_glorgbook, String pk_corp, String[] codes, String versionYear, String versionPeriod)
			throws BusinessException {
		return queryByCodes(pk_glorgbook, pk_corp, codes);
	}

	/**
	 * The subjects of the org book from code1 to code2 (with code2's children; a null code leaves
	 * that end open), of level class1 to class2 (numbers; else any level), plus every end subject
	 * when withEnd is set; off-balance subjects only when withOut is set; and the where part on
	 * bd_accsubj.
	 */
	public static AccsubjVO[] query(String pk_glorgbook, String pk_corp, String code1, String code2, String class1, String class2,
			Boolean withEnd, Boolean withOut, String wherePart, String versionYear, String versionPeriod) throws BusinessException {
		StringBuilder sql = new StringBuilder("select * from bd_accsubj where pk_glorgbook = ?");
		List<Object> p = new ArrayList<Object>();
		p.add(pk_glorgbook);
		if (code1 != null && code1.trim().length() > 0) {
			sql.append(" and subjcode >= ?");
			p.add(code1.trim());
		}
		if (code2 != null && code2.trim().length() > 0) {
			sql.append(" and (subjcode <= ? or subjcode like ?)");
			p.add(code2.trim());
			p.add(code2.trim() + "%");
		}
		Integer lev1 = level(class1), lev2 = level(class2);
		if (lev1 != null || lev2 != null) {
			sql.append(" and ((subjlev >= ? and subjlev <= ?)");
			p.add(lev1 == null ? 0 : lev1);
			p.add(lev2 == null ? Integer.MAX_VALUE : lev2);
			sql.append(withEnd != null && withEnd.booleanValue() ? " or endflag = 'Y')" : ")");
		}
		if (withOut == null || !withOut.booleanValue())
			sql.append(" and (outflag is null or outflag <> 'Y')");
		if (wherePart != null && wherePart.trim().length() > 0)
			sql.append(" and (").append(wherePart).append(")");
		sql.append(" order by subjcode");
		return BeanRows.array(AccsubjVO.class, sql.toString(), p.toArray());
	}

	public static AccsubjVO[] query(String pk_glorgbook, String pk_corp, String code1, String code2, String class1, String class2,
			boolean withEnd, Boolean withOut, String wherePart, String versionYear, String versionPeriod) throws BusinessException {
		return query(pk_glorgbook, pk_corp, code1, code2, class1, class2, Boolean.valueOf(withEnd), withOut, wherePart, versionYear,
				versionPeriod);
	}

	private static Integer level(String s) {
		try {
			return s == null ? null : Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
