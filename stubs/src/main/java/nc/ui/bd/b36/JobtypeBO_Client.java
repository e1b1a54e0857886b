/*
 * Stand-in for the platform's JobtypeBO_Client: the client's static access to the project type (bd_jobtype).
 */
package nc.ui.bd.b36;

import nc.stub.server.BeanRows;
import nc.vo.bd.b36.JobtypeVO;
import nc.vo.pub.BusinessException;

public class JobtypeBO_Client {
	public static JobtypeVO findByPrimaryKey(String pk) throws BusinessException {
		return BeanRows.first(JobtypeVO.class, "select * from bd_jobtype where pk_jobtype = ?", pk);
	}
}
