package nc.vo.gl.balancebooks;

import nc.vo.glcom.balance.GlBalanceVO;

/**
 * The server's answer to a balance query: bsVo[0] the opening balances, bsVo[1] the occurrences
 * of the period range, bsVo[2] the accumulated occurrences of the year.
 */
public class BalanceResultVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public GlBalanceVO[][] bsVo = new GlBalanceVO[3][];
}
