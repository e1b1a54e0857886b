package nc.vo.glcom.ass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.glpub.IVoAccess;

/**
 * Builds the inner codes of assistant values and finds lower-level documents. The inner code of a
 * document is the codes of its ancestors and itself, each closed by '.', so a lower document's
 * inner code starts with (and contains) its superior's, and sorting by it gives tree order.
 */
public class AssCodeConstructor {
	private final Map<String, String> m_innerCodes = new HashMap<String, String>();

	/** Fills the inner code (and a missing code or name) of every AssVO under assKey of the rows. */
	public void constructAssCode(String pk_corp, IVoAccess[] vos, int assKey) {
		for (int i = 0; vos != null && i < vos.length; i++) {
			if (vos[i] == null)
				continue;
			Object v = vos[i].getValue(assKey);
			if (!(v instanceof AssVO[]))
				continue;
			AssVO[] ass = (AssVO[]) v;
			for (int j = 0; j < ass.length; j++)
				fill(pk_corp, ass[j]);
		}
	}

	/** The same for rows whose assistant values come from document attributes. */
	public void constructAttrAssCode(String pk_corp, IVoAccess[] vos, int assKey) {
		constructAssCode(pk_corp, vos, assKey);
	}

	private void fill(String pk_corp, AssVO ass) {
		if (ass == null || ass.getPk_Checktype() == null || ass.getPk_Checkvalue() == null)
			return;
		String pk = ass.getPk_Checkvalue();
		if (pk.indexOf(',') >= 0)
			pk = pk.substring(0, pk.indexOf(','));
		IBDAccessor acc = AccessorManager.getAccessor(ass.getPk_Checktype(), pk_corp);
		if (acc == null)
			return;
		BddataVO doc = acc.getDocByPk(pk);
		if (doc == null)
			return;
		if (ass.getCheckvaluecode() == null)
			ass.setCheckvaluecode(doc.getCode());
		if (ass.getCheckvaluename() == null)
			ass.setCheckvaluename(doc.getName());
		ass.setInnerCode(innerCode(acc, ass.getPk_Checktype(), doc));
	}

	private String innerCode(IBDAccessor acc, String type, BddataVO doc) {
		String key = type + "\u0001" + doc.getPk();
		String code = m_innerCodes.get(key);
		if (code != null)
			return code;
		StringBuilder sb = new StringBuilder();
		List<BddataVO> chain = new ArrayList<BddataVO>();
		for (BddataVO d = doc; d != null && chain.size() < 64; d = d.getParentPk() == null ? null : acc.getDocByPk(d.getParentPk()))
			chain.add(0, d);
		for (BddataVO d : chain)
			sb.append(d.getCode() == null ? d.getPk() : d.getCode()).append('.');
		code = sb.toString();
		m_innerCodes.put(key, code);
		return code;
	}

	/** Every document below the given one (all levels), nearest first. */
	public BddataVO[] getallSubLevelBasedoc(String pk_corp, String pk_checktype, String pk_checkvalue) {
		List<BddataVO> result = new ArrayList<BddataVO>();
		if (pk_checktype == null || pk_checkvalue == null)
			return new BddataVO[0];
		IBDAccessor acc = AccessorManager.getAccessor(pk_checktype, pk_corp);
		if (acc == null)
			return new BddataVO[0];
		List<String> todo = new ArrayList<String>();
		todo.add(pk_checkvalue);
		while (!todo.isEmpty() && result.size() < 100000) {
			BddataVO[] children = acc.getChildDocs(todo.remove(0));
			for (int i = 0; children != null && i < children.length; i++) {
				result.add(children[i]);
				todo.add(children[i].getPk());
			}
		}
		return result.toArray(new BddataVO[0]);
	}

	/**
	 * A page-head object keeps its values (one page each); any other object's values become one
	 * value whose key, code and name are the values' joined by ','.
	 */
	public static AssVO[] dealAssVO(AssVO[] range, boolean isHeadEle) {
		if (range == null || isHeadEle || range.length <= 1)
			return range;
		AssVO r = (AssVO) range[0].clone();
		StringBuilder pk = new StringBuilder(str(range[0].getPk_Checkvalue()));
		StringBuilder code = new StringBuilder(str(range[0].getCheckvaluecode()));
		StringBuilder name = new StringBuilder(str(range[0].getCheckvaluename()));
		for (int i = 1; i < range.length; i++) {
			pk.append(',').append(str(range[i].getPk_Checkvalue()));
			code.append(',').append(str(range[i].getCheckvaluecode()));
			name.append(',').append(str(range[i].getCheckvaluename()));
		}
		r.setPk_Checkvalue(pk.toString());
		r.setCheckvaluecode(code.toString());
		r.setCheckvaluename(name.toString());
		return new AssVO[] { r };
	}

	private static String str(String s) {
		return s == null ? "" : s;
	}
}
