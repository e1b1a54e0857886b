/*
 * The server stand-in's implementation of the ledger's IFreevaluePub: assistant ids and their
 * values, read from and stored in gl_freevalue.
 */
package nc.stub.server.gl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nc.itf.gl.pub.IFreevaluePub;
import nc.stub.server.ServerDB;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.pub.BusinessException;

public class FreevaluePubImpl implements IFreevaluePub {
	public GlAssVO[] queryAllByIDs(String[] assids, String pk_corp) throws BusinessException {
		return new DataCacheQryImpl().queryAssVOs(assids);
	}

	public AssVO[] queryAssvosByid(String assid) throws BusinessException {
		GlAssVO[] g = new DataCacheQryImpl().queryAssVOs(new String[] { assid });
		return g.length == 0 || g[0].getAssVos().length == 0 ? null : g[0].getAssVos();
	}

	public String getAssID(AssVO[] assvos, Boolean create) throws BusinessException {
		if (assvos == null || assvos.length == 0)
			return null;
		for (String id : getAssIDs(assvos))
			if (values(id).size() == assvos.length)
				return id;
		return create != null && create.booleanValue() ? VoucherImpl.storeAss(assvos, null) : null;
	}

	public String[] getAssIDs(AssVO[] assvos) throws BusinessException {
		List<String> out = new ArrayList<String>();
		for (Object[] r : ServerDB.query("select distinct assid from gl_freevalue where isnull(dr,0)=0 order by assid")) {
			Map<String, String> v = values(r[0].toString());
			boolean all = true;
			for (int i = 0; assvos != null && i < assvos.length && all; i++) {
				String want = assvos[i].getPk_Checkvalue();
				all = v.containsKey(assvos[i].getPk_Checktype())
						&& (want == null || want.trim().length() == 0 || want.equals("null")
								|| java.util.Arrays.asList(want.split(",")).contains(v.get(assvos[i].getPk_Checktype()))); // a list of values: any of them
			}
			if (all)
				out.add(r[0].toString());
		}
		return out.toArray(new String[out.size()]);
	}

	/** Type to value of an id. */
	private static Map<String, String> values(String assid) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (Object[] r : ServerDB.query("select checktype, checkvalue from gl_freevalue where assid=? and isnull(dr,0)=0", assid))
			m.put(String.valueOf(r[0]), r[1] == null ? null : r[1].toString());
		return m;
	}
}
