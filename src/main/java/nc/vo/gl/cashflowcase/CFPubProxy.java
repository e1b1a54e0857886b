package nc.vo.gl.cashflowcase;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.cashflowcase.ICashFlowCase;

/**
 * Looks up the ledger server's cash-flow service.
 */
public class CFPubProxy {
	public static ICashFlowCase getRemoteCashFlowCase() {
		return (ICashFlowCase) NCLocator.getInstance().lookup(ICashFlowCase.class.getName());
	}
}
