/*
 * Server stand-in for IDocAttribute: the visible attributes of kinds of
 * assistant document, from bd_docattribute, and the documents' attribute values (bd_docattrvalue).
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nc.itf.gl.assattriquerybalance.IDocAttribute;
import nc.stub.server.BaseData;
import nc.stub.server.ServerDB;
import nc.vo.glcom.balance.AssAttributeVO;

public class DocAttributeImpl implements IDocAttribute {
	public HashMap<String, AssAttributeVO[]> findVisibleAttrsByDocsAndCorp(String[] pks_bdinfo, String pk_corp) {
		HashMap<String, AssAttributeVO[]> map = new HashMap<String, AssAttributeVO[]>();
		List<String> pks = BaseData.nonNull(pks_bdinfo);
		if (pks.isEmpty())
			return map;
		List<Object> p = new ArrayList<Object>(pks);
		p.add(pk_corp);
		HashMap<String, List<AssAttributeVO>> lists = new HashMap<String, List<AssAttributeVO>>();
		for (Object[] r : ServerDB.query("select a.pk_bdinfo, b.dispname, a.name, a.displayname, a.attrtype, a.queryname, a.attr_bdpk, a.items"
				+ " from bd_docattribute a join bd_bdinfo b on b.pk_bdinfo = a.pk_bdinfo where a.pk_bdinfo in (" + BaseData.marks(pks.size())
				+ ") and (a.pk_corp = ? or a.pk_corp is null) and a.visible = 'Y' and a.dr = 0 order by a.pk_bdinfo, a.pk_docattr", p.toArray())) {
			AssAttributeVO vo = new AssAttributeVO();
			vo.setPkAssDoc((String) r[0]);
			vo.setAssDocName((String) r[1]);
			vo.setName((String) r[2]);
			vo.setDisplayName((String) r[3]);
			vo.setAttributeType(((Number) r[4]).intValue());
			vo.setQueryName((String) r[5]);
			vo.setAttrBdpk((String) r[6]);
			vo.setItems(r[7] == null ? null : ((String) r[7]).split("\\|"));
			lists.computeIfAbsent(vo.getPkAssDoc(), k -> new ArrayList<AssAttributeVO>()).add(vo);
		}
		for (String k : lists.keySet())
			map.put(k, lists.get(k).toArray(new AssAttributeVO[0]));
		return map;
	}

	public HashMap<String, String> findAttrValues(String[] pks_doc, String queryName) {
		HashMap<String, String> map = new HashMap<String, String>();
		List<Object> p = new ArrayList<Object>(BaseData.nonNull(pks_doc));
		if (p.isEmpty())
			return map;
		String marks = BaseData.marks(p.size());
		p.add(queryName);
		for (Object[] r : ServerDB.query("select pk_bddata, attrvalue from bd_docattrvalue where pk_bddata in (" + marks + ") and queryname = ?",
				p.toArray()))
			map.put((String) r[0], (String) r[1]);
		return map;
	}
}
