/*
 * Business systems read once through the platform's query service; every later call hands out that
 * same array.
 */
package nc.ui.gl.datacache;

import java.util.Collection;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.IUAPQueryBS;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;
import nc.vo.pub.billtype.DapsystemVO;

/**
 * The client's cache of the business systems vouchers come from, read once.
 */
public class DapSystemDataCache {
	private static final DapSystemDataCache INSTANCE = new DapSystemDataCache();

	private DapsystemVO[] systems;

	public static DapSystemDataCache getInstance() {
		return INSTANCE;
	}

	public synchronized DapsystemVO[] getDapSystem() {
		if (systems == null)
			try {
				Collection<?> c = NCLocator.getInstance().lookup(IUAPQueryBS.class).retrieveAll(DapsystemVO.class);
				systems = c.toArray(new DapsystemVO[c.size()]);
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
		return systems;
	}
}
