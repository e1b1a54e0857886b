package nc.ui.gl.cachefeed;

import java.util.concurrent.Callable;

import nc.bs.framework.common.NCLocator;
import nc.itf.gl.transfer.ITransfer;
import nc.ui.gl.datacache.CashFlowDataCache;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.transfer.TransferEnvVO;
import nc.vo.gl.transfer.TransferVO;

/**
 * Requests a voucher operation sends through GlRemoteCallProxy: filling the client's caches ahead
 * of use, and running a transfer on the server.
 */
public class CacheRequestFactory {
	/** The code of the cash-flow item cache in generalRequset's list. */
	public static final String CASHFLOW = "17";

	/** Fills the client's caches named by their codes (see CASHFLOW) for the company; answers nothing. */
	public static Callable<Object> generalRequset(final String pk_corp, final String pk_glorgbook, final String year, final String[] caches) {
		return new Callable<Object>() {
			public Object call() throws Exception {
				for (int i = 0; caches != null && i < caches.length; i++)
					if (CASHFLOW.equals(caches[i]))
						CashFlowDataCache.getInstance().getCashflowVOByPkcorpandPk(pk_corp, "");
				return null;
			}
		};
	}

	/** Makes the transfers' vouchers on the server (VoucherVO[]). */
	public static Callable<VoucherVO[]> transferRequest(final TransferVO[] transfers, final String pk_transferbatch, final TransferEnvVO env) {
		return new Callable<VoucherVO[]>() {
			public VoucherVO[] call() throws Exception {
				return ((ITransfer) NCLocator.getInstance().lookup(ITransfer.class.getName())).transfer(transfers, pk_transferbatch, env);
			}
		};
	}
}
