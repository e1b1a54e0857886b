/*
 * Stand-in for the platform's BusinessDelegator: the business-object queries of a node, done
 * through HYPubBO_Client.
 */
package nc.ui.trade.bsdelegate;

import nc.ui.trade.business.HYPubBO_Client;
import nc.vo.pub.SuperVO;

public class BusinessDelegator {
	public SuperVO[] queryByCondition(Class<?> c, String where) throws Exception {
		return HYPubBO_Client.queryByCondition(c, where);
	}

	public SuperVO queryByPrimaryKey(Class<?> c, String pk) throws Exception {
		return HYPubBO_Client.queryByPrimaryKey(c, pk);
	}
}
