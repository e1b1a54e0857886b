package nc.vo.gl.detailbooks;

import java.util.ArrayList;
import java.util.List;

import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.bd.access.IBDAccessor;
import nc.vo.glcom.ass.AssCodeConstructor;
import nc.vo.glcom.ass.AssVO;

/**
 * Assistant-value helpers of the books. An assistant value that stands for several documents
 * holds their keys and codes joined by ',' (the value itself first, then its subordinates).
 */
public class CAssTool {
	/**
	 * Gives the assistant values under assKey of every row their inner codes, for sorting and
	 * display, and puts the first nine by their place under the keys the books sort and subtotal
	 * by (80 to 83, then 100 to 104).
	 */
	public static void buildAssInnerCode(DetailBSVO[] vos, String pk_corp, int assKey) throws Exception {
		if (vos == null)
			return;
		new AssCodeConstructor().constructAttrAssCode(pk_corp, vos, assKey);
		for (int i = 0; i < vos.length; i++) {
			AssVO[] ass = vos[i] != null && vos[i].getValue(assKey) instanceof AssVO[] ? (AssVO[]) vos[i].getValue(assKey) : new AssVO[0];
			for (int j = 0; j < ass.length && j < 9; j++)
				vos[i].setValue(j < 4 ? 80 + j : 96 + j, ass[j] == null ? null : ass[j].getInnerCode());
		}
	}

	/** A copy of the assistant value that also stands for all its subordinate documents. */
	public static AssVO containSubDocsTackle(AssVO ass, String pk_corp) throws Exception {
		if (ass == null || ass.getPk_Checkvalue() == null)
			return ass;
		IBDAccessor accessor = AccessorManager.getAccessor(ass.getPk_Checktype(), pk_corp);
		List<BddataVO> docs = new ArrayList<BddataVO>();
		collectChildren(accessor, ass.getPk_Checkvalue(), docs);
		if (docs.isEmpty())
			return ass;
		AssVO r = (AssVO) ass.clone();
		StringBuilder pks = new StringBuilder(ass.getPk_Checkvalue());
		StringBuilder codes = new StringBuilder(ass.getCheckvaluecode() == null ? "" : ass.getCheckvaluecode());
		for (BddataVO d : docs) {
			pks.append(',').append(d.getPk());
			codes.append(',').append(d.getCode());
		}
		r.setPk_Checkvalue(pks.toString());
		r.setCheckvaluecode(codes.toString());
		return r;
	}

	private static void collectChildren(IBDAccessor accessor, String pk, List<BddataVO> into) {
		BddataVO[] children = accessor.getChildDocs(pk);
		for (int i = 0; children != null && i < children.length; i++) {
			into.add(children[i]);
			collectChildren(accessor, children[i].getPk(), into);
		}
	}

	/** One assistant value per document an assistant value stands for. */
	public static AssVO[] convertAssToAssVOs(AssVO ass) {
		if (ass == null)
			return new AssVO[0];
		String pk = ass.getPk_Checkvalue();
		if (pk == null || pk.indexOf(',') < 0)
			return new AssVO[] { ass };
		String[] pks = pk.split(",");
		String[] codes = ass.getCheckvaluecode() == null ? new String[0] : ass.getCheckvaluecode().split(",");
		AssVO[] r = new AssVO[pks.length];
		for (int i = 0; i < pks.length; i++) {
			r[i] = (AssVO) ass.clone();
			r[i].setPk_Checkvalue(pks[i]);
			r[i].setCheckvaluecode(i < codes.length ? codes[i] : null);
		}
		return r;
	}

	/**
	 * The assistant values of the base org book as each org book sees them: the same document
	 * found by code in the book's company ([i] for pk_glorgbooks[i]).
	 */
	public static AssVO[][] convertAss(String baseGlOrgBook, String[] pk_glorgbooks, AssVO[] ass) throws Exception {
		AssVO[][] r = new AssVO[pk_glorgbooks == null ? 0 : pk_glorgbooks.length][];
		String baseCorp = BDGLOrgBookAccessor.getPk_corp(baseGlOrgBook);
		for (int i = 0; i < r.length; i++) {
			r[i] = new AssVO[ass == null ? 0 : ass.length];
			String corp = BDGLOrgBookAccessor.getPk_corp(pk_glorgbooks[i]);
			for (int j = 0; j < r[i].length; j++) {
				r[i][j] = ass[j] == null ? null : (AssVO) ass[j].clone();
				if (r[i][j] == null || r[i][j].getCheckvaluecode() == null || corp == null || corp.equals(baseCorp))
					continue;
				BddataVO doc = AccessorManager.getAccessor(r[i][j].getPk_Checktype(), corp).getDocByCode(r[i][j].getCheckvaluecode());
				if (doc != null)
					r[i][j].setPk_Checkvalue(doc.getPk());
			}
		}
		return r;
	}

	/** Puts replacement into every field (by AssVO key) of keys that is null. */
	public static void convertNull(AssVO[] ass, int[] keys, String replacement) throws Exception {
		for (int i = 0; ass != null && i < ass.length; i++) {
			if (ass[i] == null)
				continue;
			for (int k : keys)
				if (ass[i].getValue(k) == null)
					ass[i].setValue(k, replacement);
		}
	}
}
