/*
 * Cash-flow items fetched once from the data-cache service on first use, then found by key or by
 * code among those a company can see; each lookup scans them in the service's order and returns
 * the first match.
 */
package nc.ui.gl.datacache;

import nc.vo.bd.b60.CashflowVO;

/**
 * The client's cache of cash-flow items, read once. An item of the group (0001) belongs to every
 * company.
 */
public class CashFlowDataCache {
	private static final CashFlowDataCache INSTANCE = new CashFlowDataCache();

	private CashflowVO[] items;

	public static CashFlowDataCache getInstance() {
		return INSTANCE;
	}

	private synchronized CashflowVO[] items() {
		if (items == null)
			items = AccsubjDataCache.qry().queryCashflows();
		return items;
	}

	private static boolean ofCorp(CashflowVO vo, String pk_corp) {
		// A null company or a null item company matches anything; for company 1002, items of 1002
		// or 0001 match and items of 1003 do not.
		return pk_corp == null || vo.getPk_corp() == null || "0001".equals(vo.getPk_corp()) || pk_corp.equals(vo.getPk_corp());
	}

	public CashflowVO getCashflowVOByPkcorpandPk(String pk_corp, String pk_cashflow) {
		for (CashflowVO vo : items())
			if (ofCorp(vo, pk_corp) && vo.getPk_cashflow().equals(pk_cashflow))
				return vo;
		return null;
	}

	public CashflowVO getCashflowVOByPkcorpandCode(String pk_corp, String code) {
		for (CashflowVO vo : items())
			if (ofCorp(vo, pk_corp) && vo.getCfitemcode() != null && vo.getCfitemcode().equals(code))
				return vo;
		return null;
	}
}
