package nc.pub.gl.query;

import java.util.ArrayList;
import java.util.List;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.ml.NCLangRes4VoTransl;

/**
 * The assistant balance query's tool: that of the assistant-attribute balance (the query's subject
 * and assistant conditions from its query objects), plus the query of one page by its key and the
 * link objects of rows that include lower levels. Several values of one object travel as one value
 * whose key, code and name are joined by ','.
 */
public class GlQueryVOAssTool extends nc.ui.gl.assattriquerybalance.GlQueryVOAssTool {
	/** The type text of a subject row. */
	static String subjectType() {
		return NCLangRes4VoTransl.getNCLangRes().getStrByID("20023030", "UPP20023030-000031");
	}

	static boolean isSubject(GLQueryObj o) {
		return o.getType() != null && o.getType().equals(subjectType());
	}

	/** Gives each assistant row that includes lower levels its values, one each, as link objects. */
	public static GLQueryObj[] getSuplyedGLQueryObj(GLQueryObj[] qryObjs) {
		for (int i = 0; qryObjs != null && i < qryObjs.length; i++) {
			if (isSubject(qryObjs[i]) || !qryObjs[i].getIncludeSub() || qryObjs[i].getValueRange() == null)
				continue;
			AssVO[] range = qryObjs[i].getValueRange();
			qryObjs[i].setLinkObj(range.length == 1 ? splitValue(range[0]) : range);
		}
		return qryObjs;
	}

	/**
	 * The query of one page. The page key is "subjectcode:pk_checktype&code:..." (the subject part
	 * only when a subject row is in the page head); the page's query has that subject and those
	 * assistant values.
	 */
	public static GlQueryVO getGlQueryVOMultiPage(GlQueryVO oriQryVO, String assCodes) throws Exception {
		GlQueryVO q = (GlQueryVO) oriQryVO.clone();
		if (assCodes == null)
			return q;
		String[] parts = assCodes.split(":");
		for (int p = 0; p < parts.length; p++) {
			String part = parts[p];
			if (part.length() == 0)
				continue;
			int amp = part.indexOf('&');
			if (amp < 0) {
				String pk = null;
				String[] codes = oriQryVO.getSubjCodes();
				for (int i = 0; codes != null && i < codes.length; i++)
					if (part.equals(codes[i]) && oriQryVO.getPk_accsubj() != null && i < oriQryVO.getPk_accsubj().length)
						pk = oriQryVO.getPk_accsubj()[i];
				q.setSubjCodes(new String[] { part });
				q.setPk_accsubj(pk == null ? null : new String[] { pk });
				continue;
			}
			String type = part.substring(0, amp);
			String code = part.substring(amp + 1);
			AssVO[] ass = q.getAssVos();
			for (int i = 0; ass != null && i < ass.length; i++) {
				if (ass[i] == null || !type.equals(ass[i].getPk_Checktype()))
					continue;
				AssVO found = findValue(oriQryVO, type, code);
				ass[i].setCheckvaluecode(code);
				ass[i].setPk_Checkvalue(found == null ? null : found.getPk_Checkvalue());
				ass[i].setCheckvaluename(found == null ? code : found.getCheckvaluename());
				break;
			}
		}
		return q;
	}

	private static AssVO findValue(GlQueryVO q, String type, String code) {
		GLQueryObj[] objs = q.getFormatVO() == null ? null : q.getFormatVO().getQryObjs();
		for (int i = 0; objs != null && i < objs.length; i++) {
			AssVO[][] lists = { objs[i].getValueRange(), objs[i].getLinkObj() };
			for (AssVO[] list : lists)
				for (int j = 0; list != null && j < list.length; j++)
					for (AssVO one : splitValue(list[j]))
						if (type.equals(one.getPk_Checktype()) && code.equals(one.getCheckvaluecode()))
							return one;
		}
		return null;
	}

	/** A joined value split back into one AssVO per value. */
	static AssVO[] splitValue(AssVO vo) {
		if (vo == null)
			return new AssVO[0];
		List<String> pks = new ArrayList<String>(), codes = new ArrayList<String>(), names = new ArrayList<String>();
		split(vo.getPk_Checkvalue(), pks);
		split(vo.getCheckvaluecode(), codes);
		split(vo.getCheckvaluename(), names);
		int n = Math.max(pks.size(), codes.size());
		if (n <= 1)
			return new AssVO[] { vo };
		AssVO[] r = new AssVO[n];
		for (int i = 0; i < n; i++) {
			r[i] = (AssVO) vo.clone();
			r[i].setPk_Checkvalue(i < pks.size() ? pks.get(i) : null);
			r[i].setCheckvaluecode(i < codes.size() ? codes.get(i) : null);
			r[i].setCheckvaluename(i < names.size() ? names.get(i) : null);
		}
		return r;
	}

	private static void split(String s, List<String> into) {
		if (s == null)
			return;
		for (String t : s.split(","))
			if (t.length() > 0)
				into.add(t);
	}
}
