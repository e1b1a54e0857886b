/*
 * Server stand-in for the platform's ISubjassQry, reading bd_subjass and bd_accsubj.
 */
package nc.stub.server;

import java.util.ArrayList;
import java.util.List;

import nc.itf.uap.bd.accsubj.ISubjassQry;
import nc.vo.bd.b02.SubjassVO;

public class SubjassQryImpl implements ISubjassQry {
	public SubjassVO[] querySubjassVos(String[] pk_bdinfos, String pk_glorgbook, String where) {
		List<String> types = BaseData.nonNull(pk_bdinfos);
		List<Object> params = new ArrayList<Object>();
		params.add(pk_glorgbook);
		StringBuilder sql = new StringBuilder("select s.pk_accsubj, s.subjcode, s.subjname from bd_accsubj s where s.pk_glorgbook = ? and s.dr = 0");
		for (String t : types) {
			sql.append(" and exists (select 1 from bd_subjass a where a.pk_accsubj = s.pk_accsubj and a.pk_bdinfo = ? and a.dr = 0)");
			params.add(t);
		}
		if (where != null && where.trim().length() > 0)
			sql.append(" and (").append(where).append(")");
		List<SubjassVO> vos = new ArrayList<SubjassVO>();
		for (Object[] r : ServerDB.query(sql.append(" order by s.subjcode").toString(), params.toArray())) {
			SubjassVO vo = new SubjassVO();
			vo.setPk_accsubj((String) r[0]);
			vo.setSubjcode((String) r[1]);
			vo.setSubjName((String) r[2]);
			vos.add(vo);
		}
		return vos.toArray(new SubjassVO[0]);
	}

	public SubjassVO[] querySubjassVos(String[] pk_bdinfos, String pk_glorgbook, String where, String year, String period) {
		return querySubjassVos(pk_bdinfos, pk_glorgbook, where);
	}
}
