/*
 * Stand-in for the platform's ISsoTokenService: the single sign-on token of a user. Nothing
 * implements it here: the history reports that use it stay behind the licence check.
 */
package u8c.pubitf.sso;

import nc.vo.pub.BusinessException;

public interface ISsoTokenService {
	String createToken(String pk_user) throws BusinessException;
}
