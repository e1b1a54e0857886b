/*
 * The server stand-in's implementation of the platform's IBillQueryVoucher: the bank receipts of a
 * voucher, from dap_yhhd.
 */
package nc.stub.server;

import java.util.List;

import nc.itf.dap.pub.IBillQueryVoucher;
import nc.vo.pub.BusinessException;

public class BillQueryVoucherImpl implements IBillQueryVoucher {
	public String[] queryYHHDByVoucher(String pk_voucher) throws BusinessException {
		List<Object[]> r = ServerDB.query("select yhhdno from dap_yhhd where pk_voucher=? order by yhhdno", pk_voucher);
		String[] no = new String[r.size()];
		for (int i = 0; i < no.length; i++)
			no[i] = (String) r.get(i)[0];
		return no;
	}
}
