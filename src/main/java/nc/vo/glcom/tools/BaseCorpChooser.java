package nc.vo.glcom.tools;

/**
 * Chooses the base org book of a query over several books: the login book when it is among them,
 * else the first of them.
 */
public class BaseCorpChooser {
	public static String getPk_BasCorp(String[] pk_glorgbooks, String pk_login) {
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return pk_login;
		for (int i = 0; i < pk_glorgbooks.length; i++)
			if (pk_glorgbooks[i] != null && pk_glorgbooks[i].equals(pk_login))
				return pk_login;
		for (int i = 0; i < pk_glorgbooks.length; i++)
			if (pk_glorgbooks[i] != null)
				return pk_glorgbooks[i];
		return pk_login;
	}
}
