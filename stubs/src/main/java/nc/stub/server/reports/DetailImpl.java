package nc.stub.server.reports;

import nc.itf.gl.voucher.IDetail;
import nc.stub.server.BeanRows;
import nc.vo.gl.pubvoucher.DetailVO;

/**
 * Stand-in for the ledger server's entry service: reads gl_detail.
 */
public class DetailImpl implements IDetail {
	public DetailVO findByPKDetailVO(String pk_detail) {
		return BeanRows.first(DetailVO.class, "select * from gl_detail where pk_detail=? and isnull(dr,0)=0", pk_detail);
	}
}
