package nc.ui.gl.datacache;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.vo.bd.b19.BalatypeVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * The client's cache of the settlement (check) styles, read once.
 */
public class CheckStyleDataCache {
	private static final CheckStyleDataCache INSTANCE = new CheckStyleDataCache();

	private Map<String, BalatypeVO> styles;

	public static CheckStyleDataCache getInstance() {
		return INSTANCE;
	}

	private synchronized Map<String, BalatypeVO> styles() {
		if (styles == null) {
			styles = new HashMap<String, BalatypeVO>();
			try {
				for (Object o : (Collection<?>) NCLocator.getInstance().lookup(IUAPQueryBS.class).retrieveAll(BalatypeVO.class))
					styles.put(((BalatypeVO) o).getPk_balatype(), (BalatypeVO) o);
			} catch (BusinessException e) {
				styles = null;
				throw new GlBusinessException(e.getMessage());
			}
		}
		return styles;
	}

	/** The style of that key (kept for the company); null when there is none. */
	public BalatypeVO getCheckStyleBypk(String pk_corp, String pk_checkstyle) {
		return pk_checkstyle == null ? null : styles().get(pk_checkstyle);
	}
}
