/*
 * Answers function-power queries from table sm_userpower: org books through the client call, users
 * by whether they have any matching rows.
 */
package nc.stub.server.reports;

import java.util.List;

import nc.itf.uap.rbac.function.IFuncPower;
import nc.stub.server.BeanRows;
import nc.ui.sm.user.UserPowerBO_Client;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

/**
 * Stand-in for the platform's function-power service: table sm_userpower (a user with no rows
 * there is unrestricted).
 */
public class FuncPowerImpl implements IFuncPower {
	public String[] queryPowerOrgBook(String pk_user, String funcode, String pk_corp) throws BusinessException {
		try {
			return UserPowerBO_Client.queryOrgBookByUserAndFunc(pk_user, funcode);
		} catch (Exception e) {
			throw new BusinessException(e.getMessage());
		}
	}

	public UserVO[] queryUserByFuncode(String pk_corp, String funcode, String pk_glorgbook) {
		List<UserVO> l = BeanRows.list(UserVO.class, "select * from sm_user u where isnull(u.dr,0)=0 and (not exists"
				+ " (select 1 from sm_userpower p where p.cuserid=u.cuserid) or exists (select 1 from sm_userpower p where"
				+ " p.cuserid=u.cuserid and (p.funcode is null or p.funcode=?) and (p.pk_glorgbook is null or p.pk_glorgbook=?)))"
				+ " order by u.user_code", funcode, pk_glorgbook);
		return l.toArray(new UserVO[0]);
	}
}
