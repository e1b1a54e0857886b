/*
 * Stand-in for the platform's JobbasfilBO_Client: the client's static access to the project (bd_jobbasfil).
 */
package nc.ui.bd.b38;

import nc.stub.server.BeanRows;
import nc.vo.bd.b38.JobbasfilVO;
import nc.vo.pub.BusinessException;

public class JobbasfilBO_Client {
	public static JobbasfilVO findByPrimaryKey(String pk) throws BusinessException {
		return BeanRows.first(JobbasfilVO.class, "select * from bd_jobbasfil where pk_jobbasfil = ?", pk);
	}
}
