/*
 * Stand-in for the platform's AccsubjBO_Client: the client's static access to accounting subjects
 * (bd_accsubj) by key or code. Subjects have one version here, so a version year and period do
 * not change the answer.
 */
package nc.ui.bd.b02;

import nc.stub.server.BaseData;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.pub.BusinessException;

public class AccsubjBO_Client {
	public static AccsubjVO[] queryByPks(String[] pk_accsubjs) throws BusinessException {
		return BaseData.subjectsByPks(pk_accsubjs);
	}

	public static AccsubjVO[] queryByPks(String[] pk_accsubjs, String versionYear, String versionPeriod) throws BusinessException {
		return BaseData.subjectsByPks(pk_accsubjs);
	}

	/** The subjects of the codes in an org book (or a company's default org book). */
	public static AccsubjVO[] queryByCodes(String pk_orgbookOrCorp, String[] codes) throws BusinessException {
		return AccsubjBookBO_Client.queryByCodes(BaseData.toOrgbook(pk_orgbookOrCorp), null, codes);
	}
}
