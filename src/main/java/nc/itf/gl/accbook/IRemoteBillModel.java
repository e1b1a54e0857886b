package nc.itf.gl.accbook;

import nc.vo.glcom.balance.GlQueryVO;

/**
 * The server's book models: the assistant balance of a query.
 */
public interface IRemoteBillModel {
	/** The assistant balance rows (BalanceSubjAssBSVO[]) of a query. */
	Object dealQueryAssBalance(GlQueryVO qryVO) throws Exception;
}
