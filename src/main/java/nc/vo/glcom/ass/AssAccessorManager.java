package nc.vo.glcom.ass;

import java.util.HashMap;

import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.IBDAccessor;

/**
 * The accessors of kinds of base document a query needs, kept per kind and company.
 */
public class AssAccessorManager {
	private final HashMap<String, IBDAccessor> accessors = new HashMap<String, IBDAccessor>();

	public IBDAccessor getDBAccess(String pk_bdinfo, String pk_corp) {
		String key = pk_bdinfo + "/" + pk_corp;
		IBDAccessor accessor = accessors.get(key);
		if (accessor == null) {
			accessor = AccessorManager.getAccessor(pk_bdinfo, pk_corp);
			accessors.put(key, accessor);
		}
		return accessor;
	}
}
