/*
 * Stand-in for the platform's SFServiceFacility: the platform's services; here the operate log,
 * written into sm_operatelog.
 */
package nc.bs.uap.sf.facility;

import nc.stub.server.ServerDB;
import nc.vo.pub.BusinessException;
import nc.vo.sm.log.OperatelogVO;

public class SFServiceFacility {
	/** The operate log service. */
	public static class OperateLogService {
		public void insert(OperatelogVO log) throws BusinessException {
			ServerDB.update("insert into sm_operatelog (companyname, logintime, enterip, operatetype, opratorname, operatorid, enterfunction,"
					+ " enterfunctioncode, enterbutton, billcode) values (?,?,?,?,?,?,?,?,?,?)", log.getCompanyname(), log.getLoginTime(),
					log.getEnterip(), log.getOperatetype(), log.getOpratorname(), log.getOperatorId(), log.getEnterfunction(),
					log.getEnterfunctioncode(), log.getEnterbutton(), log.getBillcode());
		}

		public void insertArray(OperatelogVO[] logs) throws BusinessException {
			for (OperatelogVO log : logs)
				insert(log);
		}
	}

	private static final OperateLogService LOG = new OperateLogService();

	public static OperateLogService getOperateLogService() {
		return LOG;
	}
}
