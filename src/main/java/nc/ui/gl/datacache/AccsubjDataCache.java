package nc.ui.gl.datacache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.datacache.IDataCacheQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.bd.datapower.DataPowerServ;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * The client's cache of accounting subjects: each org book's chart is read from the server once,
 * then subjects are found by key or code and the book's code-level scheme is worked out from it.
 * The subject version (year, period) does not change a subject here: there is one version.
 */
public class AccsubjDataCache {
	private static final AccsubjDataCache INSTANCE = new AccsubjDataCache();

	private final Map<String, AccsubjVO[]> byBook = new HashMap<String, AccsubjVO[]>();
	private final Map<String, AccsubjVO> byPk = new HashMap<String, AccsubjVO>();

	public static AccsubjDataCache getInstance() {
		return INSTANCE;
	}

	static IDataCacheQry qry() {
		return (IDataCacheQry) NCLocator.getInstance().lookup(IDataCacheQry.class.getName());
	}

	private synchronized AccsubjVO[] subjs(String pk_glorgbook) {
		AccsubjVO[] vos = byBook.get(pk_glorgbook);
		if (vos == null) {
			vos = pk_glorgbook == null ? new AccsubjVO[0] : qry().queryAccsubjs(pk_glorgbook);
			byBook.put(pk_glorgbook, vos);
			for (AccsubjVO vo : vos)
				byPk.put(vo.getPk_accsubj(), vo);
		}
		return vos;
	}

	public AccsubjVO getAccsubjVOByPK(String pk_accsubj) {
		if (pk_accsubj == null)
			return null;
		AccsubjVO vo;
		synchronized (this) {
			vo = byPk.get(pk_accsubj);
		}
		if (vo == null) {
			AccsubjVO[] vos = getAccsubjVOByPks(new String[] { pk_accsubj });
			vo = vos.length == 0 ? null : vos[0];
		}
		return vo;
	}

	public AccsubjVO getAccsubjVOByPK(String pk_glorgbook, String pk_accsubj) {
		return getAccsubjVOByPK(pk_accsubj);
	}

	public AccsubjVO getAccsubjVOByPK(String pk_accsubj, String year, String period) {
		return getAccsubjVOByPK(pk_accsubj);
	}

	public AccsubjVO getAccsubjVOByPK(String pk_glorgbook, String pk_accsubj, String year, String period) {
		return getAccsubjVOByPK(pk_accsubj);
	}

	/** The subjects of those keys, in the order of the keys; unknown keys are left out. */
	public AccsubjVO[] getAccsubjVOByPks(String[] pk_accsubjs) {
		if (pk_accsubjs == null)
			return new AccsubjVO[0];
		List<String> missing = new ArrayList<String>();
		synchronized (this) {
			for (String pk : pk_accsubjs)
				if (pk != null && !byPk.containsKey(pk))
					missing.add(pk);
		}
		if (!missing.isEmpty()) {
			AccsubjVO[] read = qry().queryAccsubjsByPks(missing.toArray(new String[missing.size()]));
			synchronized (this) {
				for (AccsubjVO vo : read)
					byPk.put(vo.getPk_accsubj(), vo);
			}
		}
		List<AccsubjVO> l = new ArrayList<AccsubjVO>();
		synchronized (this) {
			for (String pk : pk_accsubjs)
				if (byPk.get(pk) != null)
					l.add(byPk.get(pk));
		}
		return l.toArray(new AccsubjVO[l.size()]);
	}

	public AccsubjVO[] getAccsubjVOByPks(String[] pk_accsubjs, String year, String period) {
		return getAccsubjVOByPks(pk_accsubjs);
	}

	public AccsubjVO getAccsubjVOByCode(String pk_glorgbook, String subjcode) {
		if (subjcode == null)
			return null;
		for (AccsubjVO vo : subjs(pk_glorgbook))
			if (subjcode.equals(vo.getSubjcode()))
				return vo;
		return null;
	}

	public AccsubjVO getAccsubjVOByCode(String pk_glorgbook, String subjcode, String year, String period) {
		return getAccsubjVOByCode(pk_glorgbook, subjcode);
	}

	/** The subjects of those codes, in the order of the codes; unknown codes are left out. */
	public AccsubjVO[] getAccsubjVOByCodes(String pk_glorgbook, String[] subjcodes) {
		List<AccsubjVO> l = new ArrayList<AccsubjVO>();
		for (int i = 0; subjcodes != null && i < subjcodes.length; i++) {
			AccsubjVO vo = getAccsubjVOByCode(pk_glorgbook, subjcodes[i]);
			if (vo != null)
				l.add(vo);
		}
		return l.toArray(new AccsubjVO[l.size()]);
	}

	public AccsubjVO[] getAccsubjVOByCodes(String pk_glorgbook, String[] subjcodes, String year, String period) {
		return getAccsubjVOByCodes(pk_glorgbook, subjcodes);
	}

	/**
	 * The book's code scheme: the number of digits each level adds, worked out from the codes of
	 * its subjects (e.g. 4, 2, 2 for 1002, 100201, 10020101).
	 */
	public int[] getSubjLevelScheme(String pk_glorgbook) {
		Map<Integer, Integer> lengths = new HashMap<Integer, Integer>();
		int max = 0;
		for (AccsubjVO vo : subjs(pk_glorgbook)) {
			if (vo.getSubjlev() == null || vo.getSubjcode() == null)
				continue;
			lengths.put(vo.getSubjlev(), vo.getSubjcode().length());
			max = Math.max(max, vo.getSubjlev().intValue());
		}
		List<Integer> scheme = new ArrayList<Integer>();
		int before = 0;
		for (int lev = 1; lev <= max; lev++) {
			Integer len = lengths.get(lev);
			if (len == null)
				break;
			scheme.add(len - before);
			before = len;
		}
		int[] out = new int[scheme.size()];
		for (int i = 0; i < out.length; i++)
			out[i] = scheme.get(i);
		return out;
	}

	/** Whether the book limits subjects by data power (ledger parameter "datapower"). */
	public boolean isDataPowerUsed(String pk_glorgbook) {
		return GLParaDataCache.getInstance().bool(pk_glorgbook, "datapower", false);
	}

	/**
	 * The keys of the subjects the user may use: those granted to the user (table sm_datapower) when
	 * the book has data power, else every subject, as also when no user is given.
	 */
	public String[] getUsablePKs(String pk_glorgbook, String pk_user, String year, String period) {
		if (pk_user != null && isDataPowerUsed(pk_glorgbook))
			try {
				return DataPowerServ.hasPowerForGlOrgType("2", pk_glorgbook, "bd_accsubj", "会计科目", pk_user,
						BDGLOrgBookAccessor.getPk_corp(pk_glorgbook));
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
		AccsubjVO[] vos = subjs(pk_glorgbook);
		String[] pks = new String[vos.length];
		for (int i = 0; i < vos.length; i++)
			pks[i] = vos[i].getPk_accsubj();
		return pks;
	}
}
