/*
 * The server stand-in's IAccsubjBusiQueryForeign and IAccsubjDataQuery: accounting subjects from
 * bd_accsubj. Subjects have one version here, so a version year and period change nothing.
 */
package nc.stub.server;

import java.util.ArrayList;
import java.util.List;

import nc.itf.uap.bd.accsubj.IAccsubjBusiQueryForeign;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.ui.bd.b02.AccsubjBookBO_Client;
import nc.vo.bd.b02.AccsubjParentVO;
import nc.vo.bd.b02.AccsubjSimpleVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public class AccsubjQueryImpl implements IAccsubjBusiQueryForeign, IAccsubjDataQuery {
	public AccsubjVO findByCodeAndCorp(String subjcode, String pk_glorgbook) throws BusinessException {
		AccsubjVO[] vos = BaseData.subjects("acc.subjcode = ? and acc.pk_glorgbook = ?", subjcode, BaseData.toOrgbook(pk_glorgbook));
		return vos.length > 0 ? vos[0] : null;
	}

	public AccsubjVO[] findAccSubjVOsByWhereClauseWithSub(String where) throws BusinessException {
		try {
			return BaseData.subjects(where == null || where.trim().length() == 0 ? "1 = 1" : where);
		} catch (RuntimeException e) {
			throw new BusinessException(e.getMessage(), e);
		}
	}

	public AccsubjVO findAccsubjVOByPrimaryKey(String pk_accsubj) throws BusinessException {
		AccsubjVO[] vos = BaseData.subjectsByPks(new String[] { pk_accsubj });
		return vos.length > 0 ? vos[0] : null;
	}

	public AccsubjParentVO[] querySubjVoByCodesAndGlorgBooks(String[] codes, String[] pk_glorgbooks, String year, String period)
			throws BusinessException {
		List<String> c = BaseData.nonNull(codes), b = BaseData.nonNull(pk_glorgbooks);
		if (c.isEmpty() || b.isEmpty())
			return new AccsubjParentVO[0];
		List<Object> p = new ArrayList<Object>(c);
		p.addAll(b);
		return BaseData.subjects("acc.subjcode in (" + BaseData.marks(c.size()) + ") and acc.pk_glorgbook in (" + BaseData.marks(b.size()) + ")",
				p.toArray());
	}

	public AccsubjVO[] queryAccsubjVos(String pk_glorgbook, String pk_corp, String code1, String code2, String class1, String class2,
			boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period) throws BusinessException {
		return AccsubjBookBO_Client.query(pk_glorgbook, pk_corp, code1, code2, class1, class2, isEndClass, isOutSubj, wherePart, year, period);
	}

	public AccsubjSimpleVO[] querySimpleAccsubjVos(String[] pk_glorgbooks, String pk_corp, String code1, String code2, String class1,
			String class2, boolean isEndClass, Boolean isOutSubj, String wherePart, String year, String period) throws BusinessException {
		List<AccsubjSimpleVO> l = new ArrayList<AccsubjSimpleVO>();
		for (String book : BaseData.nonNull(pk_glorgbooks))
			for (AccsubjVO vo : queryAccsubjVos(book, pk_corp, code1, code2, class1, class2, isEndClass, isOutSubj, wherePart, year, period))
				l.add(new AccsubjSimpleVO(vo));
		return l.toArray(new AccsubjSimpleVO[0]);
	}
}
