package nc.ui.gl.datacache;

import java.util.HashMap;
import java.util.Map;

import nc.vo.sm.UserVO;

/**
 * The client's cache of the users' names, read once.
 */
public class UserDataCache {
	private static final UserDataCache INSTANCE = new UserDataCache();

	private Map<String, UserVO> users;

	public static UserDataCache getInstance() {
		return INSTANCE;
	}

	private synchronized Map<String, UserVO> users() {
		if (users == null) {
			users = new HashMap<String, UserVO>();
			for (UserVO vo : AccsubjDataCache.qry().queryUsers())
				users.put(vo.getCuserid(), vo);
		}
		return users;
	}

	/** The user's name; null for no or an unknown user. */
	public String getUserNameBypk(String pk_user) {
		UserVO vo = pk_user == null ? null : users().get(pk_user);
		return vo == null ? null : vo.getUserName();
	}

	public String getUserNameBypk(String pk_user, String pk_corp) {
		return getUserNameBypk(pk_user);
	}

	/** The users of those keys that are known. */
	public UserVO[] getUsersBypkS(String[] pk_users) {
		java.util.List<UserVO> l = new java.util.ArrayList<UserVO>();
		for (int i = 0; pk_users != null && i < pk_users.length; i++)
			if (users().get(pk_users[i]) != null)
				l.add(users().get(pk_users[i]));
		return l.toArray(new UserVO[l.size()]);
	}
}
