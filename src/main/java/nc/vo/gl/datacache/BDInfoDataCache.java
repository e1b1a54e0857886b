package nc.vo.gl.datacache;

import java.util.HashMap;

import nc.ui.bd.b02.BdinfoBO_Client;
import nc.vo.bd.b02.BdinfoVO;
import nc.vo.pub.BusinessException;

/**
 * Caches, per org book, the kinds of base document that assistant accounting can use.
 */
public class BDInfoDataCache {
	private static BDInfoDataCache s_instance;

	private final HashMap<String, BdinfoVO[]> m_byOrgbook = new HashMap<String, BdinfoVO[]>();

	public static synchronized BDInfoDataCache getInstance() {
		if (s_instance == null)
			s_instance = new BDInfoDataCache();
		return s_instance;
	}

	/** Every kind the org book can use, read once. */
	public synchronized BdinfoVO[] queryBdinfoAll(String pk_glorgbook) throws BusinessException {
		BdinfoVO[] vos = m_byOrgbook.get(pk_glorgbook);
		if (vos == null) {
			vos = BdinfoBO_Client.queryAllByGlorgbook(pk_glorgbook, null);
			m_byOrgbook.put(pk_glorgbook, vos == null ? new BdinfoVO[0] : vos);
		}
		return vos;
	}

	/** The kind with the primary key, or null. */
	public BdinfoVO getBDNameByPK(String pk_bdinfo, String pk_glorgbook) throws BusinessException {
		BdinfoVO[] vos = queryBdinfoAll(pk_glorgbook);
		for (int i = 0; vos != null && i < vos.length; i++)
			if (vos[i].getPk_bdinfo() != null && vos[i].getPk_bdinfo().equals(pk_bdinfo))
				return vos[i];
		return null;
	}
}
