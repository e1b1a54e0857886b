package nc.ui.glcom.balance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.datacache.IDataCacheQry;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlAssVO;
import nc.vo.glpub.IVoAccess;

/**
 * Puts the assistant values into a book's rows: each row holds an assistant id at the matching
 * index; the AssVO[] of that id goes to the append index.
 */
public class GlAssDeal {
	private int matchingIndex;
	private int appendIndex;

	public void setMatchingIndex(int index) {
		matchingIndex = index;
	}

	public void setAppendIndex(int index) {
		appendIndex = index;
	}

	/**
	 * Reads the values of the rows' assistant ids from the server and appends them; with types
	 * given, only the values of those types are kept.
	 */
	public void dealWith(IVoAccess[] vos, String[] pk_checktypes) {
		if (vos == null || vos.length == 0)
			return;
		Set<String> ids = new LinkedHashSet<String>();
		for (IVoAccess vo : vos)
			if (vo != null && vo.getValue(matchingIndex) != null)
				ids.add(vo.getValue(matchingIndex).toString());
		GlAssVO[] read = ids.isEmpty() ? new GlAssVO[0] : ((IDataCacheQry) NCLocator.getInstance().lookup(IDataCacheQry.class.getName())).queryAssVOs(ids.toArray(new String[ids.size()]));
		if (pk_checktypes != null)
			for (GlAssVO g : read)
				g.setAssVos(onlyTypes(g.getAssVos(), pk_checktypes));
		dealWithAssVO(vos, read);
	}

	private static AssVO[] onlyTypes(AssVO[] ass, String[] types) {
		List<AssVO> l = new ArrayList<AssVO>();
		for (AssVO a : ass)
			for (String t : types)
				if (t != null && t.equals(a.getPk_Checktype()))
					l.add(a);
		return l.toArray(new AssVO[l.size()]);
	}

	/** Appends to each row the values of the GlAssVO with its assistant id (none: an empty array). */
	public void dealWithAssVO(IVoAccess[] vos, GlAssVO[] assVos) {
		if (vos == null)
			return;
		Map<String, AssVO[]> byId = new HashMap<String, AssVO[]>();
		for (int i = 0; assVos != null && i < assVos.length; i++)
			if (assVos[i] != null)
				byId.put(assVos[i].getAssID(), assVos[i].getAssVos());
		for (IVoAccess vo : vos) {
			if (vo == null)
				continue;
			Object id = vo.getValue(matchingIndex);
			AssVO[] ass = id == null ? null : byId.get(id.toString());
			vo.setValue(appendIndex, ass == null ? new AssVO[0] : ass);
		}
	}
}
