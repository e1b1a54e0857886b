package nc.vo.gl.reconcileinit;

import nc.vo.glcom.inteltool.AppendVO;

/**
 * The carry-forward settings a model voucher's line takes along (as its user data).
 */
public class ModelsetvoucherVO extends AppendVO {
	private static final long serialVersionUID = 1L;
}
