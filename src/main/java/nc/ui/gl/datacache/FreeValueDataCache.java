/*
 * Turns a set of assistant values into their combination key through the remote free-value
 * service, with nothing cached.
 */
package nc.ui.gl.datacache;

import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;

/**
 * 辅助核算组合的标识：按一组辅助核算值取（没有时新建）其 assid。
 */
public class FreeValueDataCache {
	private static final FreeValueDataCache INSTANCE = new FreeValueDataCache();

	public static FreeValueDataCache getInstance() {
		return INSTANCE;
	}

	public String getIdByAssvos(AssVO[] assvos) throws Exception {
		// Null or empty input yields null without a server call.
		if (assvos == null || assvos.length == 0)
			return null;
		return GLPubProxy.getRemoteFreevaluePub().getAssID(assvos, Boolean.TRUE);
	}
}
