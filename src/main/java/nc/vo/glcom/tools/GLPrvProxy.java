package nc.vo.glcom.tools;

import nc.itf.gl.voucher.IVoucherQuery;

/**
 * The ledger's private services, as the locator hands them out by interface name.
 */
public class GLPrvProxy {
	public static IVoucherQuery getRemoteIVoucherquery() {
		return GLPubProxy.lookup(IVoucherQuery.class);
	}
}
