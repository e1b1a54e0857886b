/*
 * Stand-in for the platform's CurrtypeQuery: the client's query of the currencies (bd_currtype).
 */
package nc.ui.bd.b21;

import nc.ui.bd.b20.CurrtypeBO_Client;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.pub.BusinessException;

public class CurrtypeQuery {
	private static final CurrtypeQuery INSTANCE = new CurrtypeQuery();

	public static CurrtypeQuery getInstance() {
		return INSTANCE;
	}

	public CurrtypeVO[] getAllCurrtypeVOs() throws BusinessException {
		return CurrtypeBO_Client.queryAll(null);
	}
}
