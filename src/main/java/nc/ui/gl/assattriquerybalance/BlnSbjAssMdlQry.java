package nc.ui.gl.assattriquerybalance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.gl.glreporttools.GlAssVOTools;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttriVODealTool;
import nc.vo.glcom.balance.AttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.lang.UFDouble;

/**
 * Reads the raw balance rows of the assistant-attribute balance: the assistant balance's query,
 * run on the assistant values GlQueryVOAssTool has made of the attribute conditions; then each
 * row of a document gets its attribute values as assistant items (a reference attribute as an item
 * of the document kind it refers to, another one named "name(type)"), the rows of documents out of
 * the row's chosen range or whose attributes lack the chosen values are dropped, and rows alike but
 * for the document (queried only by its attributes) are summed.
 */
public class BlnSbjAssMdlQry extends nc.ui.gl.assbalance.BlnSbjAssMdlQry {
	public BalanceSubjAssBSVO[] queryOnly(GlQueryVO qryVO) throws Exception {
		BalanceSubjAssBSVO[] rows = super.queryOnly(qryVO);
		GLQueryObj[] objs = qryVO.getFormatVO().getQryObjs();
		if (rows == null || objs == null)
			return rows;
		String pk_corp = BDGLOrgBookAccessor.getPk_corp(qryVO.getBaseGlOrgBook());
		boolean[] coexist = GlQueryVOAssTool.judgeAssAndItsAttrsCoexist(objs);
		List<BalanceSubjAssBSVO> kept = new ArrayList<BalanceSubjAssBSVO>();
		for (BalanceSubjAssBSVO row : rows)
			kept.add(row);
		for (int i = 0; i < objs.length; i++) {
			if (!objs[i].getType().endsWith(GlPubLangConstant.get$_2002GL57_UPP2002gl57_000000()) || objs[i].getAttrsValues() == null)
				continue;
			String pk_bdinfo = objs[i].getAttrsValues()[0].getPkAssDoc();
			List<BalanceSubjAssBSVO> next = new ArrayList<BalanceSubjAssBSVO>();
			for (BalanceSubjAssBSVO row : kept) {
				AssVO doc = GlAssVOTools.getAssVOByPk_ChckTy(row.getAssVOs(), pk_bdinfo);
				List<AssVO> ass = new ArrayList<AssVO>();
				for (AssVO a : row.getAssVOs() == null ? new AssVO[0] : row.getAssVOs())
					if (a != null && (a != doc || coexist[i]))
						ass.add(a);
				boolean ok = doc != null && inRange(objs[i].getValueRange(), doc);
				for (AttrsValueVO attr : objs[i].getAttrsValues()) {
					AssVO value = attrValue(pk_corp, doc, attr, objs[i].getType());
					ok &= value != null && chosen(attr, value);
					ass.add(value);
				}
				if (ok) {
					row.setValue(0, ass.toArray(new AssVO[ass.size()]));
					next.add(row);
				}
			}
			kept = next;
		}
		return sum(kept);
	}

	/** The value of the document's attribute as an assistant item; null when it has none. */
	private static AssVO attrValue(String pk_corp, AssVO doc, AttrsValueVO attr, String type) throws Exception {
		if (doc == null || doc.getPk_Checkvalue() == null)
			return null;
		HashMap<String, String> values = GLPubProxy.getRemoteIDocAttribute().findAttrValues(new String[] { doc.getPk_Checkvalue() },
				attr.getQueryName());
		String v = values.get(doc.getPk_Checkvalue());
		if (v == null)
			return null;
		String name = attr.getName() + "(" + type + ")";
		if (GlQueryVOAssTool.isDocAttr(attr)) {
			AssVO a = AssAttriVODealTool.getAssvoByAttr(pk_corp, v, attr, "(" + type + ")");
			a.setChecktypename(name);
			return a;
		}
		AssVO a = new AssVO();
		a.setPk_Checktype("null");
		a.setChecktypename(name);
		a.setCheckvaluecode(v);
		a.setCheckvaluename(v);
		return a;
	}

	/** Whether the document is in the row's chosen range (any when none is chosen, or all: a value without key). */
	public static boolean inRange(AssVO[] range, AssVO doc) {
		for (AssVO v : range == null ? new AssVO[1] : range)
			if (v == null || v.getPk_Checkvalue() == null || v.getPk_Checkvalue().equals(doc.getPk_Checkvalue()))
				return true;
		return false;
	}

	/** Whether the value is one the attribute asks for (any when none is chosen). */
	private static boolean chosen(AttrsValueVO attr, AssVO value) {
		Object[] wanted = attr.getAttrValues();
		if (wanted == null || wanted.length == 0)
			return true;
		for (Object w : wanted)
			if (w instanceof AssVO ? value.getPk_Checkvalue() != null && value.getPk_Checkvalue().equals(((AssVO) w).getPk_Checkvalue())
					: String.valueOf(w).equals(value.getCheckvaluecode()))
				return true;
		return false;
	}

	/** Rows of the same book, subject, currency and items summed (opening, occurrence, accumulated). */
	private static BalanceSubjAssBSVO[] sum(List<BalanceSubjAssBSVO> rows) {
		Map<String, BalanceSubjAssBSVO> sums = new LinkedHashMap<String, BalanceSubjAssBSVO>();
		for (BalanceSubjAssBSVO row : rows) {
			StringBuilder key = new StringBuilder().append(row.getValue(43)).append('|').append(row.getValue(42)).append('|')
					.append(row.getValue(49));
			for (AssVO a : row.getAssVOs())
				key.append('|').append(a.getPk_Checktype()).append('=').append(a.getPk_Checkvalue()).append('/').append(a.getCheckvaluecode());
			BalanceSubjAssBSVO s = sums.get(key.toString());
			if (s == null)
				sums.put(key.toString(), row);
			else
				for (int k = 3; k <= 26; k++)
					s.setValue(k, amount(s, k).add(amount(row, k)));
		}
		return sums.values().toArray(new BalanceSubjAssBSVO[sums.size()]);
	}

	private static UFDouble amount(BalanceSubjAssBSVO vo, int key) {
		Object o = vo.getValue(key);
		return o == null ? UFDouble.ZERO_DBL : new UFDouble(o.toString());
	}
}
