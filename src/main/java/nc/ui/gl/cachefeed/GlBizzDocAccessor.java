package nc.ui.gl.cachefeed;

import java.util.HashMap;
import java.util.Map;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.voucher.IVoucherLoad;
import nc.vo.gl.uicfg.UIConfigVO;
import nc.vo.glpub.GlBusinessException;
import nc.vo.pub.BusinessException;

/**
 * The client's cache of the ledger's business documents, fed from the server on first use: the
 * voucher card's configurations (key: org book + user + module code) and the org books'
 * parameters (key: org book + parameter code).
 */
public class GlBizzDocAccessor {
	private static final GlBizzDocAccessor INSTANCE = new GlBizzDocAccessor();

	private final Map<String, UIConfigVO> configs = new HashMap<String, UIConfigVO>();
	private final Map<String, String> paras = new HashMap<String, String>();

	public static GlBizzDocAccessor getInstance() {
		return INSTANCE;
	}

	private static IVoucherLoad load() {
		return (IVoucherLoad) NCLocator.getInstance().lookup(IVoucherLoad.class.getName());
	}

	public synchronized UIConfigVO getVoucherConfigVO(String key) {
		if (!configs.containsKey(key))
			try {
				configs.put(key, load().getVoucherConfigVO(key));
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
		return configs.get(key);
	}

	public synchronized Object getPara(String key) {
		if (!paras.containsKey(key))
			try {
				paras.put(key, load().getPara(key));
			} catch (BusinessException e) {
				throw new GlBusinessException(e.getMessage());
			}
		return paras.get(key);
	}
}
